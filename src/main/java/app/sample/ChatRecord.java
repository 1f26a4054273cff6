/*
 * Plain data holder with six public String fields and ten public int fields and no behaviour;
 * every field stays null or 0 until a caller sets it.
 */
package app.sample;

public class ChatRecord {

    public String sender;

    public String receiver;

    public String linkUrl;

    public String content;

    public String imageUrl;

    public String title;

    public int type;

    public int width;

    public int height;

    public int code;

    public int duration;

    public int status;

    public int lastIndex;

    public int maxIndex;

    public int level;

    public int count;

}
