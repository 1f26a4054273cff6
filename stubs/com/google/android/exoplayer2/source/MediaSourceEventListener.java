/*
 * Stand-in for ExoPlayer 2.8 (not served):  told how a source's loads go.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSourceEventListener {

    /**
     * Only the uri as a String, bytesLoaded and loadDurationMs are kept here, while ExoPlayer's
     * LoadEventInfo also carries the DataSpec and elapsedRealtimeMs.
     */
    final class LoadEventInfo {
        public final String uri;
        public final long bytesLoaded;
        public final long loadDurationMs;

        public LoadEventInfo(String uri, long bytesLoaded, long loadDurationMs) {
            this.uri = uri;
            this.bytesLoaded = bytesLoaded;
            this.loadDurationMs = loadDurationMs;
        }
    }

    /**
     * Only dataType is kept here, while ExoPlayer's MediaLoadData also has the track type, format
     * and media start and end times.
     */
    final class MediaLoadData {
        public final int dataType;

        public MediaLoadData(int dataType) {
            this.dataType = dataType;
        }
    }

    default void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    default void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }
}
