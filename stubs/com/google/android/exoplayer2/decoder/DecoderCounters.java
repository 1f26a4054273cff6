/*
 * Stand-in for ExoPlayer 2.8 (not served):  a decoder's counters.
 */
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
    public int renderedOutputBufferCount;
}
