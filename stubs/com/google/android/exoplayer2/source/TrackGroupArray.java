/*
 * Stand-in for ExoPlayer 2.8 (not served):  the tracks of a source.
 */
package com.google.android.exoplayer2.source;

/**
 * Holds a count but no TrackGroup objects, unlike ExoPlayer's.
 */
public final class TrackGroupArray {
    public final int length;

    public TrackGroupArray(int length) {
        this.length = length;
    }
}
