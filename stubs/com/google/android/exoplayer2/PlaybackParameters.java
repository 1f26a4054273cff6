/*
 * Stand-in for ExoPlayer 2.8 (not served):  speed, pitch and silence skipping of playback.
 */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final float speed;
    public final float pitch;
    public final boolean skipSilence;

    public PlaybackParameters(float speed) {
        this(speed, 1f, false);
    }

    /**
     * Unlike ExoPlayer, nonpositive speed or pitch passes unchecked.
     */
    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }
}
