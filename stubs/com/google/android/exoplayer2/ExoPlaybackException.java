/*
 * Stand-in for ExoPlayer 2.8 (not served):  the error a player reports, with its type.
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    /**
     * Private in ExoPlayer, which offers createForSource and similar.
     */
    public ExoPlaybackException(int type, Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        this.type = type;
    }
}
