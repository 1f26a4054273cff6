/*
 * Stand-in for ExoPlayer 2.8 (not served):  the tracks chosen.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Holds only a count, no selections.
 */
public final class TrackSelectionArray {
    public final int length;

    public TrackSelectionArray(int length) {
        this.length = length;
    }
}
