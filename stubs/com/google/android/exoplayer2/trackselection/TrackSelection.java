/*
 * Stand-in for ExoPlayer 2.8 (not served):  how tracks are chosen.
 */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    /**
     * Empty here, without createTrackSelection.
     */
    interface Factory {
    }
}
