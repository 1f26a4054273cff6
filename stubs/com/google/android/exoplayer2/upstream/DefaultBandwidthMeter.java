/*
 * Stand-in for ExoPlayer 2.8 (not served):  the bandwidth measured while loading, in bits per second.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
    private long bitrateEstimate;

    public synchronized void onTransfer(long bytes, long elapsedMs) {
        // Keeps the last transfer's rate only, so 100000 bytes in 800 ms give 1000000; ExoPlayer's
        // meter takes a sliding percentile over transfers.
        if (elapsedMs > 0) bitrateEstimate = bytes * 8000 / elapsedMs;
    }

    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }
}
