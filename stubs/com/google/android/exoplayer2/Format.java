/*
 * Stand-in for ExoPlayer 2.8 (not served):  the format of a played track.
 */
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
