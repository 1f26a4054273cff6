/*
 * Stand-in for ExoPlayer 2.8 (not served):  an HLS playlist as a source: its duration is the sum of its segments' #EXTINF (of the first variant,
 * for a master playlist).
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HlsMediaSource implements MediaSource {
    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final List<MediaSourceEventListener> listeners = new ArrayList<MediaSourceEventListener>();

    public static final class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;
        private boolean allowChunklessPreparation;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * The flag is stored but never read, so it changes nothing here; in ExoPlayer it lets
         * preparation skip loading media chunks.
         */
        public Factory setAllowChunklessPreparation(boolean allow) {
            this.allowChunklessPreparation = allow;
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(dataSourceFactory, uri);
        }
    }

    private HlsMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    @Override
    public synchronized void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        handlers.add(handler);
        listeners.add(eventListener);
    }

    private synchronized void tell(final java.util.function.Consumer<MediaSourceEventListener> event) {
        for (int n = 0; n < listeners.size(); n++) {
            final MediaSourceEventListener listener = listeners.get(n);
            handlers.get(n).post(() -> event.accept(listener));
        }
    }

    @Override
    public long load() throws IOException {
        final MediaSourceEventListener.MediaLoadData data = new MediaSourceEventListener.MediaLoadData(4);
        final MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId(0);
        String url = uri.toString();
        tell(l -> l.onLoadStarted(0, period, new MediaSourceEventListener.LoadEventInfo(uri.toString(), 0, 0), data));
        long start = System.currentTimeMillis();
        try {
            String playlist = new String(dataSourceFactory.load(url), StandardCharsets.UTF_8);
            if (playlist.contains("#EXT-X-STREAM-INF")) {
                String[] lines = playlist.split("\\r?\\n");
                for (int n = 0; n < lines.length; n++) {
                    if (lines[n].startsWith("#EXT-X-STREAM-INF") && n + 1 < lines.length) {
                        url = URI.create(url).resolve(lines[n + 1].trim()).toString();
                        playlist = new String(dataSourceFactory.load(url), StandardCharsets.UTF_8);
                        break;
                    }
                }
            }
            if (!playlist.startsWith("#EXTM3U")) throw new IOException("not an HLS playlist: " + url);
            double seconds = 0;
            for (String line : playlist.split("\\r?\\n")) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
                }
            }
            final long elapsed = System.currentTimeMillis() - start;
            final long bytes = playlist.length();
            final String loaded = url;
            tell(l -> l.onLoadCompleted(0, period, new MediaSourceEventListener.LoadEventInfo(loaded, bytes, elapsed), data));
            return Math.round(seconds * 1000);
        } catch (final IOException | RuntimeException e) {
            final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
            tell(l -> l.onLoadError(0, period, new MediaSourceEventListener.LoadEventInfo(uri.toString(), 0, 0), data, error, false));
            throw error;
        }
    }
}
