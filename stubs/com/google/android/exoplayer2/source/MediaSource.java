/*
 * Stand-in for ExoPlayer 2.8 (not served):  what a player plays: loaded once, it gives the duration of the media.
 */
package com.google.android.exoplayer2.source;

import android.os.Handler;

import java.io.IOException;

/**
 * ExoPlayer's MediaSource has no load, preparing through prepareSource instead.
 */
public interface MediaSource {

    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    /** Loads the source (off the main thread) and gives its duration in ms. */
    long load() throws IOException;
}
