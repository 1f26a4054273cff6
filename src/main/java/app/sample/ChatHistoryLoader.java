/*
 * Fetches the room's chat history with a Volley GET and hands the loader itself to both the
 * success and the error listener.
 */
package app.sample;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import umcm.player.player.PlayerController;

/**
 * Asks for the chat history of the room; the answer opens ChatHistoryDialogFragment, a failure toasts.
 */
public class ChatHistoryLoader {
    public final PlayerController hostView;

    public ChatHistoryLoader(PlayerController hostView) {
        this.hostView = hostView;
    }

    public void load(String url) {
        // A new request queue is made on every load, from the host view's context.
        Volley.newRequestQueue(hostView.getContext()).add(new StringRequest(Request.Method.GET, url,
                new ChatHistoryResponseListener(this), new ErrorToastListener(this)));
    }
}
