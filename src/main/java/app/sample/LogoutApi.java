/*
 * Sends a leave message whose JSON body holds the room and the user id.
 */
package app.sample;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the chat server that the user leaves the room (message 20002).
 */
public final class LogoutApi {
    public static final int MESSAGE_TYPE = 20002;

    private LogoutApi() {
    }

    public static void requestLogout(Context context, int room, String nick, String userId) {
        try {
            ChatFrames.send(context, MESSAGE_TYPE, nick, new JSONObject().put("room", room).put("userId", userId));
        } catch (JSONException e) {
            // If building the JSON fails, the error is printed and nothing is sent; the result of
            // send is dropped too.
            e.printStackTrace();
        }
    }
}
