/*
 * Fetches a remote JSON config with Volley and checks whether it targets this device by SDK level,
 * model and manufacturer, while the constructor only logs build details. fetch wires a success
 * listener and an ErrorCallback to one GET request. Those callbacks report back through the static
 * accessors, which write the private ready and running flags that isReady and isRunning expose.
 */
package app.sample;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fcl.net.socket.NetUtility;

import javazoom.jl.converter.jlc;

import org.json.JSONObject;

public class ConfigFetcher {
    private static final String DEFAULT_KEY = jlc.J("");
    private static final String TAG = ConfigFetcher.class.getSimpleName();

    /**
     * Device values are captured once per instance and compared in matches.
     */
    private final int sdkInt = Build.VERSION.SDK_INT;
    private final String manufacturer = Build.MANUFACTURER;
    private final String model = Build.MODEL;
    private boolean ready;
    private boolean running;

    public ConfigFetcher() {
        Log.i(TAG, NetUtility.decodeText("") + System.getProperty(jlc.J("")) + NetUtility.decodeText("") + Build.VERSION.INCREMENTAL + jlc.J(""));
        Log.i(TAG, NetUtility.decodeText("") + Build.VERSION.SDK_INT);
        Log.i(TAG, jlc.J("") + Build.DEVICE);
        Log.i(TAG, NetUtility.decodeText("") + Build.MODEL + jlc.J("") + Build.PRODUCT + NetUtility.decodeText(""));
        Log.i(TAG, jlc.J("") + Build.MANUFACTURER);
    }

    private boolean matches(JSONObject config) {
        int sdkVersion = config.optInt(jlc.J(""), 0);
        String model = config.optString(NetUtility.decodeText(""), "");
        String manufacturer = config.optString(jlc.J(""), "");
        // A zero SDK level or an empty model or manufacturer acts as a wildcard. For example, SDK
        // 0 with an empty model and a manufacturer equal to Build.MANUFACTURER returns true, while
        // SDK 30 on an SDK 33 device returns false at once.
        if (sdkVersion != 0 && sdkVersion != sdkInt)
            return false;
        else if (!model.isEmpty() && !model.equals(this.model))
            return false;
        return manufacturer.isEmpty() || manufacturer.equals(this.manufacturer);
    }

    public void fetch(final Context context, final ConfigListener listener) {
        JsonResponseListener callback = new JsonResponseListener(this, listener);
        ErrorCallback errorCallback = new ErrorCallback(this, listener);
        StringRequest request = new StringRequest(Request.Method.GET, NetUtility.decodeText(""), callback, errorCallback);
        // Each call builds a new request queue, and the result arrives later on the callbacks
        // rather than as a return value.
        RequestQueue volley = Volley.newRequestQueue(context);
        volley.add(request);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRunning() {
        return running;
    }

    // Static accessors used by the request callbacks.
    public static String getTag() {
        return TAG;
    }

    public static boolean matchesConfig(ConfigFetcher fetcher, JSONObject config) {
        return fetcher.matches(config);
    }

    /**
     * Returns the value it stored, so callers can use it inline.
     */
    public static boolean setRunning(ConfigFetcher fetcher, boolean running) {
        fetcher.running = running;
        return running;
    }

    public static boolean setReady(ConfigFetcher fetcher, boolean ready) {
        fetcher.ready = ready;
        return ready;
    }
}
