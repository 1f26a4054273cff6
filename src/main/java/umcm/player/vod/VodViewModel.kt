/*
 * Backs a video-on-demand screen: it downloads a chat log for the video, parses it into timed chat
 * entries, and builds an ExoPlayer instance that plays the video's HLS stream. Parsed entries sit
 * in one shared list. loadChat fills it, and two readers use it: getCurrentChatData after each
 * processed seek, and startChatScheduler, which replays later entries on a coroutine with waits
 * scaled by playback speed. Both readers see only entries already parsed, so loadChat should have
 * reported success before seeking or scheduling. The player, analytics and media-source listeners
 * report events through logI, and the seek callback is the only one that passes data back to the
 * caller.
 */
package umcm.player.vod

import android.content.Context
import android.net.NetworkInfo
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.Surface

import androidx.lifecycle.ViewModel

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.nio.charset.Charset

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import umcm.network.retrofit.G5RetrofitService
import umcm.player.vod.chat.VodChatModel

/**
 * Wraps one VodModel, whose url, title and chat file URL feed playback and chat loading, and keeps
 * chat state and the running replay job for as long as the instance lives.
 */
class VodViewModel(val vodModel: VodModel) : ViewModel() {
    private val url by lazy { vodModel.url }
    val title by lazy { vodModel.title }
    /**
     * Entries in file order, with times in seconds of playback: the seek callback divides the
     * millisecond position by 1000 before comparing, and the scheduler multiplies time gaps by
     * 1000 to get delays. Only loadChat adds to it; the other methods read it.
     */
    private val chatData = ArrayList<VodChatModel>()
    var currentVodControllerVisibility = 0
    /**
     * Holds only the most recently launched replay coroutine, so stopChatScheduler can cancel just
     * that one; callers should stop before starting again.
     */
    private var job: Job? = null

    /**
     * Downloads the chat file at vodModel.chatFileUrl, appends the parsed entries to chatData and
     * reports the outcome through listener.
     */
    fun loadChat(listener: (isSuccess: Boolean) -> Unit) {
        // The request runs on the IO scheduler and no observeOn follows, so the parsing and both
        // listener calls happen off the main thread. The listener receives true only after every
        // complete entry has been added.
        G5RetrofitService.create()
            .chatFile(vodModel.chatFileUrl)
            .subscribeOn(Schedulers.io())
            .subscribe({
                val stream = it.byteStream()
                // The EUC-KR text is cut at every "|" and every CRLF, and empty tokens are
                // dropped, leaving a flat sequence read in triples of time, flag and text. For
                // example, "3|0|hi\r\n5|1|yo" gives tokens 3, 0, hi, 5, 1, yo and so two entries.
                // Indices step 0, 3, 6 and so on. Once fewer than three tokens remain, return@also
                // ends the whole pass, so with seven tokens the seventh is ignored.
                stream.bufferedReader(Charset.forName("euc-kr")).readText().split("|", "\r\n")
                    .filterNot { TextUtils.isEmpty(it) }
                    .also { data ->
                        (0..data.size step 3).forEach { i ->
                            if (i + 2 >= data.size) return@also
                            // A time token that is not a number takes the previous entry's time,
                            // keeping the list in time order. isUser is true only when the flag
                            // token is exactly "0".
                            chatData.add(
                                VodChatModel(
                                    time = data[i].toLongOrNull() ?: chatData.last().time,
                                    isUser = TextUtils.equals(data[i + 1], "0"),
                                    chat = data[i + 2]
                                )
                            )
                        }
                    }
                listener(true)
            }, {
                // On any download or parse error the trace is printed and the listener gets false.
                // Entries added before the failure stay in chatData.
                it.printStackTrace()
                listener(false)
            })
    }

    /**
     * Builds, wires and prepares a player for the HLS playlist at url, and returns it without
     * starting playback. After every processed seek, seekProcessedListener receives the chat
     * entries at or before the new position.
     */
    fun loadHlsM3u8WithSeekListener(
        context: Context,
        seekProcessedListener: (sendChatList: ArrayList<VodChatModel>) -> Unit
    ): SimpleExoPlayer {
        val bandwidthMeter = DefaultBandwidthMeter()
        // The track selector and the data source factory below share this meter, so the bandwidth
        // measured while loading segments drives adaptive quality switching.
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory(bandwidthMeter))
        val player = ExoPlayerFactory.newSimpleInstance(context, trackSelector).apply {
            // Starts at normal speed; the caller can cycle speeds with getNextPlayerSpeed.
            playbackParameters = PlaybackParameters(1f)
            addListener(playerEventListener)

            addMetadataOutput(metadataOutput)
            addAnalyticsListener(object : AnalyticsListener {
                override fun onSeekStarted(eventTime: EventTime?) {
                    logI("onSeekStarted")
                }

                // This is the only analytics callback that does more than log. It turns the
                // position into whole seconds and sends the matching chats upward, so a position
                // of 12750 ms becomes 12 and yields every entry whose time is 12 or less. A null
                // eventTime sends nothing.
                override fun onSeekProcessed(eventTime: EventTime?) {
                    logI("onSeekProcessed ${eventTime?.currentPlaybackPositionMs}")
                    eventTime?.let {
                        seekProcessedListener(
                            getCurrentChatData(
                                it.currentPlaybackPositionMs / 1000
                            )
                        )
                    }
                }

                override fun onTracksChanged(
                    eventTime: EventTime?,
                    trackGroups: TrackGroupArray?,
                    trackSelections: TrackSelectionArray?
                ) {
                    logI("onTracksChanged")
                }

                override fun onLoadingChanged(eventTime: EventTime?, isLoading: Boolean) {
                    logI("onLoadingChanged")
                }

                override fun onVideoSizeChanged(
                    eventTime: EventTime?,
                    width: Int,
                    height: Int,
                    unappliedRotationDegrees: Int,
                    pixelWidthHeightRatio: Float
                ) {
                    logI("onVideoSizeChanged")
                }

                override fun onAudioSessionId(
                    eventTime: EventTime?,
                    audioSessionId: Int
                ) {
                    logI("onAudioSessionId")
                }

                override fun onMetadata(eventTime: EventTime?, metadata: Metadata?) {
                    logI("onMetadata")
                }

                override fun onPositionDiscontinuity(eventTime: EventTime?, reason: Int) {
                    logI("onPositionDiscontinuity")
                }

                override fun onPlaybackParametersChanged(
                    eventTime: EventTime?,
                    playbackParameters: PlaybackParameters?
                ) {
                    logI("onPlaybackParametersChanged")
                }

                override fun onTimelineChanged(eventTime: EventTime?, reason: Int) {
                    logI("onTimelineChanged")
                }

                override fun onRenderedFirstFrame(eventTime: EventTime?, surface: Surface?) {
                    logI("onRenderedFirstFrame")
                }

                override fun onLoadError(
                    eventTime: EventTime?,
                    loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
                    mediaLoadData: MediaSourceEventListener.MediaLoadData?,
                    error: IOException?,
                    wasCanceled: Boolean
                ) {
                    logI("onLoadError")
                }

                override fun onRepeatModeChanged(eventTime: EventTime?, repeatMode: Int) {
                    logI("onRepeatModeChanged")
                }

                override fun onAudioUnderrun(
                    eventTime: EventTime?,
                    bufferSize: Int,
                    bufferSizeMs: Long,
                    elapsedSinceLastFeedMs: Long
                ) {
                    logI("onAudioUnderrun")
                }

                override fun onPlayerError(
                    eventTime: EventTime?,
                    error: ExoPlaybackException?
                ) {
                    logI("onPlayerError")
                }

                override fun onDrmKeysRemoved(eventTime: EventTime?) {
                    logI("onDrmKeysRemoved")
                }

                override fun onNetworkTypeChanged(
                    eventTime: EventTime?,
                    networkInfo: NetworkInfo?
                ) {
                    logI("onNetworkTypeChanged")
                }

                override fun onLoadCompleted(
                    eventTime: EventTime?,
                    loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
                    mediaLoadData: MediaSourceEventListener.MediaLoadData?
                ) {
                    logI("onLoadCompleted")
                }

                override fun onShuffleModeChanged(
                    eventTime: EventTime?,
                    shuffleModeEnabled: Boolean
                ) {
                    logI("onShuffleModeChanged")
                }

                override fun onDrmKeysRestored(eventTime: EventTime?) {
                    logI("onDrmKeysRestored")
                }

                override fun onDecoderInitialized(
                    eventTime: EventTime?,
                    trackType: Int,
                    decoderName: String?,
                    initializationDurationMs: Long
                ) {
                    logI("onDecoderInitialized")
                }

                override fun onLoadCanceled(
                    eventTime: EventTime?,
                    loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
                    mediaLoadData: MediaSourceEventListener.MediaLoadData?
                ) {
                    logI("onLoadCanceled")
                }

                override fun onDrmKeysLoaded(eventTime: EventTime?) {
                    logI("onDrmKeysLoaded")
                }

                override fun onDecoderInputFormatChanged(
                    eventTime: EventTime?,
                    trackType: Int,
                    format: Format?
                ) {
                    logI("onDecoderInputFormatChanged")
                }

                override fun onLoadStarted(
                    eventTime: EventTime?,
                    loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
                    mediaLoadData: MediaSourceEventListener.MediaLoadData?
                ) {
                    logI("onLoadStarted")
                }

                override fun onPlayerStateChanged(
                    eventTime: EventTime?,
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    // Turns the state constant into a readable name for the log, falling back to
                    // the raw number for any value not listed.
                    val state = when (playbackState) {
                        Player.STATE_IDLE -> "STATE_IDLE"
                        Player.STATE_BUFFERING -> "STATE_BUFFERING"
                        Player.STATE_READY -> "STATE_READY"
                        Player.STATE_ENDED -> "STATE_ENDED"
                        else -> playbackState.toString()
                    }
                    logI("onPlayerStateChanged: ${eventTime?.currentPlaybackPositionMs}, state: $state")
                }

                override fun onDownstreamFormatChanged(
                    eventTime: EventTime?,
                    mediaLoadData: MediaSourceEventListener.MediaLoadData?
                ) {
                    logI("onDownstreamFormatChanged")
                }

                override fun onDrmSessionManagerError(
                    eventTime: EventTime?,
                    error: java.lang.Exception?
                ) {
                    logI("onDrmSessionManagerError")
                }

                override fun onUpstreamDiscarded(
                    eventTime: EventTime?,
                    mediaLoadData: MediaSourceEventListener.MediaLoadData?
                ) {
                    logI("onUpstreamDiscarded")
                }

                override fun onDecoderDisabled(
                    eventTime: EventTime?,
                    trackType: Int,
                    decoderCounters: DecoderCounters?
                ) {
                    logI("onDecoderDisabled")
                }

                override fun onMediaPeriodReleased(eventTime: EventTime?) {
                    logI("onMediaPeriodReleased")
                }

                override fun onDroppedVideoFrames(
                    eventTime: EventTime?,
                    droppedFrames: Int,
                    elapsedMs: Long
                ) {
                    logI("onDroppedVideoFrames")
                }

                override fun onViewportSizeChange(
                    eventTime: EventTime?,
                    width: Int,
                    height: Int
                ) {
                    logI("onViewportSizeChange")
                }

                override fun onMediaPeriodCreated(eventTime: EventTime?) {
                    logI("onMediaPeriodCreated")
                }

                override fun onBandwidthEstimate(
                    eventTime: EventTime?,
                    totalLoadTimeMs: Int,
                    totalBytesLoaded: Long,
                    bitrateEstimate: Long
                ) {
                    logI("onBandwidthEstimate")
                }

                override fun onReadingStarted(eventTime: EventTime?) {
                    logI("onReadingStarted")
                }

                override fun onDecoderEnabled(
                    eventTime: EventTime?,
                    trackType: Int,
                    decoderCounters: DecoderCounters?
                ) {
                    logI("onDecoderEnabled")
                }
            })
        }

        // The literal "userAgent" is the user agent string sent with every segment and playlist
        // request.
        var dataSourceFactory = DefaultDataSourceFactory(context, "userAgent", bandwidthMeter)
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, such as the main thread. Media-source events are delivered on
        // that thread.
        val mainHandler = Handler()
        val factory = HlsMediaSource.Factory(dataSourceFactory)
        // Chunkless preparation lets the player prepare from the playlist's declared formats
        // instead of first downloading media chunks to inspect them.
        val videoSource = factory.setAllowChunklessPreparation(true)
            .createMediaSource(Uri.parse(url))
        videoSource.addEventListener(mainHandler, mediaSourceEventListener)
        // Preparing starts loading the source; playback begins only once playWhenReady is set on
        // the returned player.
        player.prepare(videoSource)
        player.videoFormat
        player.audioFormat
        // No field keeps this player, so the caller owns it and is responsible for releasing it.
        return player
    }

    /**
     * Property initializers run during construction, so this object and the two listeners below
     * already exist when loadHlsM3u8WithSeekListener registers them. Each callback only translates
     * its constant into a log message.
     */
    private val playerEventListener = object : Player.EventListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) logI("Start loading source") else logI("End loading source")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> logI("Player is idling")
                Player.STATE_BUFFERING -> logI("Player is buffering")
                Player.STATE_READY -> logI("Player is ready to play")
                Player.STATE_ENDED -> logI("Player is ended")
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            when (reason) {
                Player.DISCONTINUITY_REASON_PERIOD_TRANSITION -> logI("DISCONTINUITY_REASON_PERIOD_TRANSITION")
                Player.DISCONTINUITY_REASON_SEEK -> logI("DISCONTINUITY_REASON_SEEK")
                Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT -> logI("DISCONTINUITY_REASON_SEEK_ADJUSTMENT")
                Player.DISCONTINUITY_REASON_AD_INSERTION -> logI("DISCONTINUITY_REASON_AD_INSERTION")
                Player.DISCONTINUITY_REASON_INTERNAL -> logI("DISCONTINUITY_REASON_INTERNAL")
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            playbackParameters?.let {
                logI("speed is ${it.speed}, pitch is ${it.pitch}, skipSilence is ${it.skipSilence}")
            }
        }

        override fun onTimelineChanged(
            timeline: Timeline?,
            manifest: Any?,
            reason: Int
        ) {
            when (reason) {
                Player.TIMELINE_CHANGE_REASON_PREPARED -> logI("TIMELINE_CHANGE_REASON_PREPARED")
                Player.TIMELINE_CHANGE_REASON_RESET -> logI("TIMELINE_CHANGE_REASON_RESET")
                Player.TIMELINE_CHANGE_REASON_DYNAMIC -> logI("TIMELINE_CHANGE_REASON_DYNAMIC")
            }
        }

        // The error is printed whatever its type; only source, renderer and unexpected types get
        // an extra labelled log line, and a null error skips the when entirely.
        override fun onPlayerError(error: ExoPlaybackException?) {
            error?.printStackTrace()
            when (error?.type) {
                ExoPlaybackException.TYPE_SOURCE -> logI("MediaSource Error: ${error.message ?: ""}")
                ExoPlaybackException.TYPE_RENDERER -> logI("Rendering Error: ${error.message ?: ""}")
                ExoPlaybackException.TYPE_UNEXPECTED -> logI("Unknown Error: ${error.message ?: ""}")
            }
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray?,
            trackSelections: TrackSelectionArray?
        ) {
            logI("$trackGroups, $trackSelections")
        }

        override fun onSeekProcessed() {
            logI("Seek finished")
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            when (repeatMode) {
                Player.REPEAT_MODE_OFF -> logI("repeat mode off")
                Player.REPEAT_MODE_ONE -> logI("repeat mode one")
                Player.REPEAT_MODE_ALL -> logI("repeat mode all")
            }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            logI("shuffle mode is ${if (shuffleModeEnabled) "enable" else "unable"}")
        }
    }

    val metadataOutput = MetadataOutput {
        if (it == null) return@MetadataOutput
        it[0]
    }

    /**
     * Registered on the HLS source with the handler made in loadHlsM3u8WithSeekListener, so these
     * callbacks arrive on that handler's thread.
     */
    val mediaSourceEventListener = object : MediaSourceEventListener {
        override fun onLoadCanceled(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
            mediaLoadData: MediaSourceEventListener.MediaLoadData?
        ) {
            logI("onLoadCanceled")
        }

        override fun onLoadStarted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
            mediaLoadData: MediaSourceEventListener.MediaLoadData?
        ) {
            logI("onLoadStarted")
        }

        override fun onUpstreamDiscarded(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaSourceEventListener.MediaLoadData?
        ) {
            logI("onUpstreamDiscarded")
        }

        override fun onReadingStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            logI("onReadingStarted")
        }

        override fun onDownstreamFormatChanged(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaSourceEventListener.MediaLoadData?
        ) {
            logI("onDownstreamFormatChanged")
        }

        override fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            logI("onMediaPeriodCreated")
        }

        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
            mediaLoadData: MediaSourceEventListener.MediaLoadData?
        ) {
            logI("onLoadCompleted")
        }

        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: MediaSourceEventListener.LoadEventInfo?,
            mediaLoadData: MediaSourceEventListener.MediaLoadData?,
            error: IOException?,
            wasCanceled: Boolean
        ) {
            logI("onLoadError")
        }

        override fun onMediaPeriodReleased(
            windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?
        ) {
            logI("onMediaPeriodReleased")
        }
    }

    /**
     * Returns a new list of every entry whose time is at or before currentTime, in chatData order.
     * It scans the whole list rather than stopping early, so the order of times does not affect
     * the result.
     */
    fun getCurrentChatData(currentTime: Long): ArrayList<VodChatModel> {
        val sendChatList = arrayListOf<VodChatModel>()
        chatData.forEach {
            // return@forEach skips only this entry and goes on with the next. An entry exactly at
            // currentTime is included, unlike the strict filter in startChatScheduler.
            if (currentTime < it.time) return@forEach
            sendChatList.add(it)
        }
        return sendChatList
    }

    /**
     * Replays chats from currentTime onward. Each entry is sent once its time arrives, with waits
     * divided by speed. After each entry is added, nextChatTimeListener receives the whole growing
     * list.
     */
    fun startChatScheduler(
        currentTime: Long,
        speed: Float = 1f,
        nextChatTimeListener: (List<VodChatModel>) -> Unit
    ) {
        // Entries strictly before currentTime count as already shown. If that covers every entry,
        // no coroutine is launched and job keeps its old value.
        val sendChatList = chatData.filter{ it.time < currentTime} .toMutableList()
        if (chatData.size <= sendChatList.size) return

        // GlobalScope without a dispatcher runs on the default background pool, so the listener is
        // called off the main thread. It receives the same mutable list each time, not a copy.
        job = GlobalScope.launch {
            // The first wait runs from currentTime to the next unsent entry. With currentTime 10,
            // a next entry at 14 and speed 2, it waits (14 - 10) * 1000 / 2 = 2000 ms. A negative
            // result makes delay return at once.
            delay(((chatData[sendChatList.size].time - currentTime) * 1000 / speed).toLong())
            sendChatList.add(chatData[sendChatList.size])
            nextChatTimeListener(sendChatList)
            logI("startChatScheduler: ${sendChatList.last().chat}")

            ((sendChatList.size) until (chatData.size)).forEach { _ ->
                delay(((chatData[sendChatList.size].time - chatData[sendChatList.size - 1].time) * 1000 / speed).toLong())
                // The loop range is fixed when the loop starts, giving one pass per remaining
                // entry. Each wait is the gap between the entry about to be sent and the last one
                // sent, so entries at 14 and 20 at speed 2 are 3000 ms apart. Equal times give no
                // wait.
                sendChatList.add(chatData[sendChatList.size])
                nextChatTimeListener(sendChatList)
                logI("startChatScheduler: ${sendChatList.last().chat}")
            }
        }
    }

    /**
     * Cancelling stops the replay at its next delay. Clearing job makes repeated calls harmless.
     */
    fun stopChatScheduler() {
        job?.cancel()
        job = null
    }

    /**
     * Cycles 1 to 1.5 to 2 to 0.5 and back to 1. Any other value, such as 1.25, resets to 1. Exact
     * float comparison works here because each listed value is exactly representable.
     */
    fun getNextPlayerSpeed(currentSpeed: Float): Float {
        return when {
            currentSpeed == 1f -> 1.5f
            currentSpeed == 1.5f -> 2f
            currentSpeed == 2f -> 0.5f
            currentSpeed == 0.5f -> 1f
            else -> 1f
        }
    }

    val timebarListener = object : TimeBar.OnScrubListener {
        override fun onScrubMove(timeBar: TimeBar?, position: Long) {
            TODO("not implemented")
        }

        override fun onScrubStart(timeBar: TimeBar?, position: Long) {
            TODO("not implemented")
        }

        override fun onScrubStop(timeBar: TimeBar?, position: Long, canceled: Boolean) {
            TODO("not implemented")
        }

    }

    companion object {
        private const val TAG = "VodPlayer"
        /**
         * Every listener in this class reports through this function, so adding output here turns
         * on logging for all of them at once.
         */
        fun logI(msg: String, tr: Throwable? = null) {
            // Logging is currently disabled.
        }
    }
}
