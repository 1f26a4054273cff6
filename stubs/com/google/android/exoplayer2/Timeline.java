/*
 * Stand-in for ExoPlayer 2.8 (not served):  what the source holds: its duration.
 */
package com.google.android.exoplayer2;

public final class Timeline {
    public final long durationMs;

    public Timeline(long durationMs) {
        this.durationMs = durationMs;
    }
}
