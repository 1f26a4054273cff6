/*
 * Receives messages on the Handler's thread and passes each message's byte array to the current
 * PlayerVideo viewer's beginInitVideoData, doing nothing when there is no viewer.
 */
package app.sample;

import android.os.Handler;
import android.os.Message;

import umcm.player.player.PlayerVideo;

public class VideoDataHandler extends Handler {
    public final VideoInitTask owner;
    public VideoDataHandler(VideoInitTask owner){
        this.owner=owner;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        PlayerVideo video = (PlayerVideo)PlayerState2.getPlayerParent().getViewer();

        if (video == null)
            return;

        byte[] bytes;
        // msg.obj must be a byte array or null; any other type throws ClassCastException.
        bytes = (byte[])msg.obj;

        video.beginInitVideoData(bytes);
    }
}
