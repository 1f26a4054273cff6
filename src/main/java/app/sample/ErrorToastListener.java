package app.sample;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows a toast when a network request fails.
 * */
public class ErrorToastListener implements Response.ErrorListener {

    public final RequestHost owner;

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!((Activity)(owner.view.getContext())).isFinishing())
            Toast.makeText(owner.view.getContext(), FrameBuilder.decode(
                    ""), Toast.LENGTH_LONG).show();
    }

    public ErrorToastListener(RequestHost owner) {
        this.owner = owner;
    }

}
