/*
 * Turns pieces of an MPEG Layer I/II stream into PCM chunks and owns the AudioTrack they are
 * played on. pushAudioData cuts each piece into whole frames, and decodeFrame decodes one into a
 * PcmBuffer. It then opens or reopens the track for that frame's rate and channels and appends a
 * ByteChunk, tagged with the piece's position, to stockQueue. start runs AudioWriterTask on its
 * own thread, which reaches the queues, track and flags through the static accessors; stop ends it
 * and releases the track.
 */
package umcm.player.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.Obuffer;

import rz.util.RZLog;

import app.sample.AudioFrameDecoder;
import app.sample.AudioWriterTask;
import app.sample.ByteChunk;
import app.sample.FrameReader;
import app.sample.LayerDecoder;
import app.sample.SampleSink;
import app.sample.SelectionState;

/**
 * The live audio: MPEG Layer I / II frames as they arrive (pushAudioData), decoded to 16-bit PCM chunks,
 * played in order on an AudioTrack by AudioWriterTask. The position of the chunk last played is what
 * the video keeps in step with.
 */
public class PlayerAudio {

    /** Where the track's playback head is, in frames. */
    public static class PlaybackInfo {
        public int headPosition;
    }

    /**
     * Stays -1 until a position is stored; getCurrentPosition returns it unchanged.
     */
    public int currentPosition = -1;
    public final PlaybackInfo playbackInfo = new PlaybackInfo();

    private final PlayerParent<?, ?> parent;
    /**
     * Filled by decodeFrame and handed out through getStockQueue, hence a synchronized list;
     * iterating over it still needs a lock on the list itself.
     */
    private final List<ByteChunk> stockQueue = Collections.synchronizedList(new ArrayList<ByteChunk>());
    private final List<ByteChunk> playedQueue = Collections.synchronizedList(new ArrayList<ByteChunk>());
    private final SampleSink left = new SampleSink(0);
    private final SampleSink right = new SampleSink(1);
    private AudioTrack audioTrack;
    private int trackRate;
    private int trackChannels;
    private volatile boolean running;
    private volatile boolean paused;
    private volatile boolean playing;
    private Thread writer;

    /** The PCM of one frame, interleaved little-endian. */
    private static final class PcmBuffer extends Obuffer {
        private final short[][] samples = new short[2][1152];
        private final int[] counts = new int[2];

        @Override
        public void append(int channel, short value) {
            // Samples past 1152 per channel are dropped rather than overflowing the array.
            if (counts[channel] < samples[channel].length) samples[channel][counts[channel]++] = value;
        }

        byte[] toBytes(int channels) {
            // The frame count comes from channel 0, and for stereo channel 1 is read at the same
            // indices. Each short is written low byte first, so 0x1234 becomes 0x34, 0x12, and
            // 1152 stereo frames take 4608 bytes.
            int frames = counts[0];
            byte[] out = new byte[frames * channels * 2];
            int at = 0;
            for (int n = 0; n < frames; n++) {
                for (int c = 0; c < channels; c++) {
                    short value = samples[c][n];
                    out[at++] = (byte) value;
                    out[at++] = (byte) (value >> 8);
                }
            }
            return out;
        }
    }

    public PlayerAudio(PlayerParent<?, ?> parent) {
        this.parent = parent;
    }

    public void start() {
        // A repeated call while running makes no second writer thread.
        if (running) return;
        running = true;
        writer = new Thread(new AudioWriterTask(this), "audio-writer");
        writer.start();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void stop() {
        // Clearing running is what isRunning reports. Queued chunks are discarded and the track is
        // released, so the next decodeFrame opens a new one.
        running = false;
        stockQueue.clear();
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Decodes every whole frame of data; position is the stream position of this piece. */
    public void pushAudioData(byte[] data, int position) {
        int offset = 0;
        // A frame needs at least its 4-byte header; bytes after the last whole frame are not kept
        // for the next call.
        while (offset + 4 <= data.length) {
            // FrameReader gets a copy that starts at offset, so pendingIndex counts from offset:
            // with offset 100 and pendingIndex 2, the frame starts at 102.
            byte[] rest = new byte[data.length - offset];
            System.arraycopy(data, offset, rest, 0, rest.length);
            SelectionState frame = new FrameReader(rest).nextFrame();
            // selectedIndex is used as the frame's length, so a length of 4 or less, or a frame
            // running past the data, ends the loop.
            if (frame == null || frame.selectedIndex <= 4) break;
            int start = offset + frame.pendingIndex;
            if (start + frame.selectedIndex > data.length) break;
            byte[] bytes = new byte[frame.selectedIndex];
            System.arraycopy(data, start, bytes, 0, bytes.length);
            decodeFrame(bytes, position);
            offset = start + frame.selectedIndex;
        }
    }

    private void decodeFrame(byte[] frame, int position) {
        Header header = new Header();
        int word = ((frame[0] & 0xFF) << 24) | ((frame[1] & 0xFF) << 16) | ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        header.J(word);
        if (header.layer() != 1 && header.layer() != 2) return;
        // Layer 2 uses AudioFrameDecoder and layer 1 the plain LayerDecoder; frames of any other
        // layer have already been returned from.
        LayerDecoder decoder = header.layer() == 2 ? new AudioFrameDecoder() : new LayerDecoder();
        PcmBuffer pcm = new PcmBuffer();
        decoder.setup(new Bitstream(frame, header), header, left, right, pcm, 0);
        try {
            decoder.decodeFrame();
        } catch (DecoderException | RuntimeException e) {
            RZLog.logInfo("audio frame skipped: " + e);
            return;
        }
        // The track is matched to this frame before its chunk is queued, so a change of rate or
        // channels reopens the track first.
        openTrack(header.sampleRate(), header.channels());
        stockQueue.add(new ByteChunk(pcm.toBytes(header.channels()), position));
    }

    private synchronized void openTrack(int rate, int channels) {
        // Called for every frame, but it only makes a new track when there is none or the rate or
        // channel count differs.
        if (audioTrack != null && rate == trackRate && channels == trackChannels) return;
        if (audioTrack != null) audioTrack.release();
        int mask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // The buffer holds at least two frames of PCM: 4608 bytes per channel, so 9216 for stereo,
        // where one 1152-sample stereo frame is 4608 bytes; a larger platform minimum wins.
        int size = Math.max(AudioTrack.getMinBufferSize(rate, mask, AudioFormat.ENCODING_PCM_16BIT), 4608 * channels);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate, mask, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        audioTrack.play();
        trackRate = rate;
        trackChannels = channels;
    }

    public static boolean isRunning(PlayerAudio audio) {
        return audio.running;
    }

    public static boolean isPaused(PlayerAudio audio) {
        return audio.paused;
    }

    public static boolean isPlaying(PlayerAudio audio) {
        return audio.playing;
    }

    public static void setPlaying(PlayerAudio audio, boolean playing) {
        audio.playing = playing;
        // The head position is copied into playbackInfo on each change, but only while a track
        // exists.
        if (audio.audioTrack != null) audio.playbackInfo.headPosition = audio.audioTrack.getPlaybackHeadPosition();
    }

    public static List<ByteChunk> getStockQueue(PlayerAudio audio) {
        return audio.stockQueue;
    }

    public static List<ByteChunk> getPlayedQueue(PlayerAudio audio) {
        return audio.playedQueue;
    }

    public static AudioTrack getAudioTrack(PlayerAudio audio) {
        return audio.audioTrack;
    }

    public static PlayerParent<?, ?> getParent(PlayerAudio audio) {
        return audio.parent;
    }
}
