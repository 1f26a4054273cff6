/*
 * Sends one frame of type 20001 in nick's name with the body {"room": room} through
 * ChatFrames.send; if building the JSON throws, only the stack trace is printed and no frame goes
 * out.
 */
package app.sample;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat socket's heartbeat (message 20001), sent every 30 s while in a room.
 */
public final class SocketStatusSender {
    public static final int MESSAGE_TYPE = 20001;

    private SocketStatusSender() {
    }

    public static void send(Context context, int room, String nick) {
        try {
            ChatFrames.send(context, MESSAGE_TYPE, nick, new JSONObject().put("room", room));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
