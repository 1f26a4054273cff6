/*
 * Stand-in for ExoPlayer 2.8 (not served):  a choice of tracks that follows the measured bandwidth.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    /**
     * Only keeps the meter and declares no createTrackSelection, unlike ExoPlayer's factory.
     */
    public static final class Factory implements TrackSelection.Factory {
        public final DefaultBandwidthMeter bandwidthMeter;

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
