/*
 * Stand-in for ExoPlayer 2.8 (not served):  a player that loads its source, then keeps the playback position by the clock while it plays
 * (nothing is decoded or drawn: the renderer is not rebuilt), and tells its listeners of its states,
 * seeks and errors on the thread that made it.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private final CopyOnWriteArrayList<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<AnalyticsListener>();
    private final CopyOnWriteArrayList<MetadataOutput> metadataOutputs = new CopyOnWriteArrayList<MetadataOutput>();
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    /**
     * -1 until prepared, where ExoPlayer reports C.TIME_UNSET for an unknown duration.
     */
    private long durationMs = -1;
    private long basePositionMs;
    private long startedAt = -1;
    private Format videoFormat;
    private Format audioFormat;
    private boolean released;

    /**
     * The context and track selector are ignored here, where ExoPlayer builds its renderers and
     * track selection from them.
     */
    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        long position = getCurrentPosition();
        this.playbackParameters = parameters == null ? new PlaybackParameters(1f) : parameters;
        rebase(position);
        for (EventListener listener : listeners) listener.onPlaybackParametersChanged(playbackParameters);
        for (AnalyticsListener listener : analyticsListeners) listener.onPlaybackParametersChanged(eventTime(), playbackParameters);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Outputs added here are never called, where ExoPlayer passes them the metadata it decodes.
     */
    public void addMetadataOutput(MetadataOutput output) {
        metadataOutputs.add(output);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    public Format getAudioFormat() {
        return audioFormat;
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getDuration() {
        return durationMs;
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), getCurrentPosition());
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        for (AnalyticsListener listener : analyticsListeners) listener.onPlayerStateChanged(eventTime(), playWhenReady, state);
    }

    private void setLoading(boolean loading) {
        for (EventListener listener : listeners) listener.onLoadingChanged(loading);
        for (AnalyticsListener listener : analyticsListeners) listener.onLoadingChanged(eventTime(), loading);
    }

    /** Loads the source off this thread; READY once its duration is known, an error otherwise. */
    public void prepare(final MediaSource source) {
        setState(STATE_BUFFERING);
        setLoading(true);
        new Thread(() -> {
            try {
                final long duration = source.load();
                handler.post(() -> {
                    if (released) return;
                    durationMs = duration;
                    // These formats are fixed whatever the source holds, where ExoPlayer reports
                    // the formats found in the stream.
                    videoFormat = new Format("video/mp2t");
                    audioFormat = new Format("audio/mp4a-latm");
                    setLoading(false);
                    Timeline timeline = new Timeline(duration);
                    for (EventListener listener : listeners) listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
                    for (AnalyticsListener listener : analyticsListeners) listener.onTimelineChanged(eventTime(), TIMELINE_CHANGE_REASON_PREPARED);
                    setState(STATE_READY);
                    rebase(basePositionMs); // the clock runs from here
                    scheduleEnd();
                });
            } catch (final IOException e) {
                handler.post(() -> {
                    if (released) return;
                    setLoading(false);
                    ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
                    for (EventListener listener : listeners) listener.onPlayerError(error);
                    for (AnalyticsListener listener : analyticsListeners) listener.onPlayerError(eventTime(), error);
                    setState(STATE_IDLE);
                });
            }
        }, "hls-load").start();
    }

    private boolean advancing() {
        return playWhenReady && state == STATE_READY;
    }

    private void rebase(long positionMs) {
        basePositionMs = positionMs;
        startedAt = advancing() ? SystemClock.elapsedRealtime() : -1;
    }

    public long getCurrentPosition() {
        long position = basePositionMs;
        if (startedAt >= 0) position += (long) ((SystemClock.elapsedRealtime() - startedAt) * playbackParameters.speed);
        return durationMs >= 0 ? Math.min(position, durationMs) : position;
    }

    public void setPlayWhenReady(boolean play) {
        long position = getCurrentPosition();
        playWhenReady = play;
        rebase(position);
        // Listeners hear this even when the value is unchanged, and analytics listeners do not
        // hear it; ExoPlayer notifies both, and only on a change.
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        scheduleEnd();
    }

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            // The end is found by polling every 200 ms of clock time, so ENDED can come up to that
            // late.
            if (!advancing()) return;
            if (getCurrentPosition() >= durationMs) {
                rebase(durationMs);
                setState(STATE_ENDED);
            } else {
                handler.postDelayed(this, 200);
            }
        }
    };

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (advancing()) handler.postDelayed(endCheck, 200);
    }

    public void seekTo(long positionMs) {
        for (AnalyticsListener listener : analyticsListeners) listener.onSeekStarted(eventTime());
        long target = Math.max(0, durationMs >= 0 ? Math.min(positionMs, durationMs) : positionMs);
        rebase(target);
        if (state == STATE_ENDED && target < durationMs) setState(STATE_READY);
        for (EventListener listener : listeners) listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        for (AnalyticsListener listener : analyticsListeners) listener.onPositionDiscontinuity(eventTime(), DISCONTINUITY_REASON_SEEK);
        for (EventListener listener : listeners) listener.onSeekProcessed();
        for (AnalyticsListener listener : analyticsListeners) listener.onSeekProcessed(eventTime());
        scheduleEnd();
    }

    public void stop() {
        // Clears playWhenReady first, which ExoPlayer's stop leaves as it was.
        setPlayWhenReady(false);
        setState(STATE_IDLE);
    }

    public void release() {
        released = true;
        handler.removeCallbacks(endCheck);
        listeners.clear();
        analyticsListeners.clear();
        metadataOutputs.clear();
    }
}
