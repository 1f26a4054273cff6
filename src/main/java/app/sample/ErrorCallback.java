/*
 * Volley error listener for ConfigFetcher.fetch that marks the fetcher running but not ready, then
 * notifies the listener.
 */
package app.sample;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorCallback implements Response.ErrorListener {
    public final ConfigListener listener;
    public final ConfigFetcher manager;

    public ErrorCallback(ConfigFetcher manager, ConfigListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        ConfigFetcher.setRunning(this.manager, true);
        ConfigFetcher.setReady(this.manager, false);
        // The flags are set first so the listener sees the failed state when it queries the
        // fetcher.
        this.listener.onConfig(this.manager);
    }
}
