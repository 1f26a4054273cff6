/*
 * Sends one frame of type 20006 in userNick's name whose body is {"master": masterNick,
 * "audioOnly": audioOnly} via ChatFrames.send; a JSONException only prints its trace, and then no
 * frame is sent.
 */
package app.sample;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the chat server whether the user only listens (message 20006), so that it sends no video.
 */
public final class UserStatusSender {
    public static final int MESSAGE_TYPE = 20006;

    private UserStatusSender() {
    }

    public static void sendStatus(Context context, String masterNick, String userNick, boolean audioOnly) {
        try {
            ChatFrames.send(context, MESSAGE_TYPE, userNick, new JSONObject().put("master", masterNick).put("audioOnly", audioOnly));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
