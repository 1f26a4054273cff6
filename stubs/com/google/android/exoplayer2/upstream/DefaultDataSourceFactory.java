/*
 * Stand-in for ExoPlayer 2.8 (not served):  where a source's data is loaded from: HTTP with this user agent.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSourceFactory {
    public final Context context;
    public final String userAgent;
    public final DefaultBandwidthMeter bandwidthMeter;

    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.context = context;
        this.userAgent = userAgent;
        this.bandwidthMeter = bandwidthMeter;
    }

    /** Loads the whole resource at url. */
    public byte[] load(String url) throws IOException {
        // ExoPlayer's factory has no load and only creates DataSources. Here the whole body is
        // read at once with 10-second timeouts and reported to the meter as one transfer.
        long start = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) out.write(chunk, 0, n);
            bandwidthMeter.onTransfer(out.size(), System.currentTimeMillis() - start);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
