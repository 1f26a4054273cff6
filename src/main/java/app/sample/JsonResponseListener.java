/*
 * Volley listener for a config request. It logs the raw response, parses it as a JSON object,
 * takes an array from it, and asks ConfigFetcher.matchesConfig about each element in order. On the
 * first match the fetcher is marked running and ready, and the callback is notified. If nothing
 * matches, or parsing or lookup throws, the fetcher is marked running but not ready, and the
 * callback is still notified.
 */
package app.sample;

import android.util.Log;

import com.android.volley.Response;

import fcl.net.socket.NetUtility;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<String>
{
    public final ConfigFetcher configFetcher;
    public final ConfigListener callback;
    
    public JsonResponseListener(final ConfigFetcher configFetcher, final ConfigListener callback) {
        this.configFetcher = configFetcher;
        this.callback = callback;
    }
    
    public void onResponse(final String s) {
        try {
            Log.i(ConfigFetcher.getTag(), new StringBuilder().insert(0, TextDecoder.decode("")).append(s).toString());
            final JSONArray jsonArray = new JSONObject(s).getJSONArray(NetUtility.decodeText(""));
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Returns at the first matching element, so later elements are never checked.
                if (ConfigFetcher.matchesConfig(this.configFetcher, jsonArray.getJSONObject(i))) {
                    ConfigFetcher.setRunning(this.configFetcher, true);
                    ConfigFetcher.setReady(this.configFetcher, true);
                    this.callback.onConfig(this.configFetcher);
                    return;
                }
            }
            ConfigFetcher.setRunning(this.configFetcher, true);
            ConfigFetcher.setReady(this.configFetcher, false);
            this.callback.onConfig(this.configFetcher);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ConfigFetcher.setRunning(this.configFetcher, true);
            ConfigFetcher.setReady(this.configFetcher, false);
            this.callback.onConfig(this.configFetcher);
        }
    }
}
