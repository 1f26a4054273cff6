/*
 * Base view for the player's control overlay: a RelativeLayout whose subclasses implement the
 * calls the player forwards to it, such as adding chat messages, sending an enquete answer,
 * requesting or cancelling a consult, and adding flowers.
 */
package umcm.player.player;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class AbsPlayerController extends RelativeLayout {

    public abstract void sendEnqueteAnswer(int answerNum);
    public abstract void addChatMsg(String msg);
    public abstract void addChatMsg(int type, String msg, String remainColor);
    public abstract void cancelConsult(int minute);
    public abstract void requestConsult(String time, String msg, String answerCode);
    public abstract void addFlower(String gift1, int count);

    public AbsPlayerController(Context context) {
        super(context);
    }
}
