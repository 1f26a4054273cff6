/*
 * Frames a JSON body for the chat socket and sends it, returning what StreamRequest.stop reports.
 */
package app.sample;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends a JSON body behind the chat socket header, as ChatController.sendJoinMessage does.
 */
final class ChatFrames {

    private ChatFrames() {
    }

    static boolean send(Context context, int messageType, String nick, JSONObject body) {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        // The length passed is the body's UTF-8 byte count, not its character count, so "é" counts
        // as two.
        StreamRequest request = new StreamRequest(context, 3, messageType, nick, bytes.length);
        request.writeBytes(bytes, bytes.length);
        return request.stop();
    }
}
