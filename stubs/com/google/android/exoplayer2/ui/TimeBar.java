/*
 * Stand-in for ExoPlayer 2.8 (not served):  a seek bar and its listener.
 */
package com.google.android.exoplayer2.ui;

/**
 * Declares only the scrub listener, with no position or duration setters.
 */
public interface TimeBar {

    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
