/*
 * Volley error callback that shows a long toast on the owning ChatHistoryLoader's host view,
 * unless that view's activity is finishing.
 */
package app.sample;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a toast when a network request fails.
 * */
public class ErrorToastListener implements Response.ErrorListener {

    public final ChatHistoryLoader owner;

    @Override
    public void onErrorResponse(VolleyError error) {
        // Casts the host view's context to Activity, so that context must be an Activity; the
        // finishing check keeps the toast off a closing screen.
        if (!((Activity)(owner.hostView.getContext())).isFinishing())
            Toast.makeText(owner.hostView.getContext(), FrameBuilder.decode(
                    ""), Toast.LENGTH_LONG).show();
    }

    public ErrorToastListener(ChatHistoryLoader owner) {
        this.owner = owner;
    }

}
