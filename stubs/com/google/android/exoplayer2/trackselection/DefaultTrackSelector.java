/*
 * Stand-in for ExoPlayer 2.8 (not served):  chooses the tracks the player plays.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Only holds the factory and selects no tracks.
 */
public final class DefaultTrackSelector {
    public final TrackSelection.Factory factory;

    public DefaultTrackSelector(TrackSelection.Factory factory) {
        this.factory = factory;
    }
}
