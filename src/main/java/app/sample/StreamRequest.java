/*
 * Builds a binary request, submits it through ChatRequestRegistry and delivers the reply. The
 * write methods append fixed-width fields to the inherited second buffer. startWithListener or
 * startWithCallback records who receives the result and then submits the request. scheduleTimeout
 * arms a 30-second task on a Timer that all instances share. onResponse disarms that task, keeps a
 * good reply in first, and then either calls the listener directly or parses the reply against the
 * FrameBuilder and posts the callback or error runner to the handler. The read methods then take
 * typed values out of first.
 */
package app.sample;

import android.content.Context;
import android.os.Handler;

import fcl.net.socket.FWNetError;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import javazoom.jl.converter.jlc;

import umcm.player.LiveSet;

public class StreamRequest extends TimedTask<BufferReader> {
    /**
     * Set only by startWithCallback. When null, onResponse calls listener; when non-null, it
     * parses the reply and posts callback.
     */
    private FrameBuilder source = null;
    /**
     * Supplies the op descriptor for each index in the read methods; both start methods and stop
     * reset it to null.
     */
    private FrameBuilder frames = null;
    private ResultCallback<StreamRequest> listener = null;
    private TaskRunner callback = null;
    /**
     * Posted to handler for a failed non-streaming reply or a reply that can't be parsed; stop and
     * both start methods leave it in place.
     */
    private TaskRunner errorCallback = null;
    private Context context = null;
    /**
     * Set by writeHeader; once set, logState replaces position with a new sequence id.
     */
    private boolean headerWritten = false;
    private boolean active = false;
    private boolean ready = true;
    private boolean finished = false;
    private boolean cancelled = false;
    /**
     * When true, an error reply is not sent to errorCallback and instead continues to the normal
     * delivery below.
     */
    private boolean streaming = false;
    private boolean timerScheduled = false;
    /**
     * Stays -1 until writeHeader, logState or setPosition stores a value.
     */
    private int position = -1;
    private Handler handler = null;
    private SharedDialog player = null;
    /**
     * When true, scheduleTimeout posts a ShowDialogTask and cancel may dismiss shared dialogs.
     */
    private boolean deliverOnFront = false;
    private String tag = "";
    public static final int TIMEOUT_MS = 30000;
    private FWNetError error = FWNetError.NONE;
    /**
     * List produced by parseFrames; null if parsing failed or has not run.
     */
    private ArrayList<?> results = null;
    private TimerTask timeoutTask = null;
    private byte[] data = null;
    /**
     * A single Timer thread shared by every instance runs all timeout tasks.
     */
    private static Timer timer2 = new Timer();

    /**
     * Either start method overwrites the handler set here, but errorCallback survives both of them
     * and stop.
     */
    public void setErrorCallback(Handler handler, TaskRunner taskRunner) {
        this.handler = handler;
        this.errorCallback = taskRunner;
    }

    /**
     * Lets the buffer handle the width, unlike writeString below, which pads or truncates the
     * bytes itself.
     */
    public void appendString(String text, int length) {
        this.second.writeString(text, length);
    }

    /**
     * Appends length zero bytes; for example, length 3 writes 00 00 00.
     */
    public void writeZeros(int length) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, (byte)0);
        this.second.writeBytesAt(bytes, length);
    }

    /**
     * True before any start and after stop, and false while a listener or callback is held.
     */
    public boolean isDone() {
        if (this.listener == null && this.callback == null) {
            return true;
        }
        return false;
    }

    /**
     * Formats value with a pattern built around the decimal width and writes width bytes of the
     * encoded text; if encoding fails, the error is printed and nothing is written.
     */
    public void writeFormattedDouble(double value, int width) {
        String text = String.format(LiveSet.decodeString("") + Integer.toString(width) + jlc.J(""), value);
        try {
            this.second.writeBytesAt(text.getBytes(LiveSet.decodeString("")), width);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * Looks up the op at index in frames and has the reply buffer first decode it.
     */
    public ByteBuffer2 readObject(int index) {
        PlaybackBase playbackBase = this.frames.getOp(index);
        return this.first.readBuffer(playbackBase);
    }

    public Object getPlaceholder() {
        return null;
    }

    public int getCurrentPosition() {
        return this.position;
    }

    /**
     * Copies at most length bytes of the text, in the default charset, into a zeroed array, so the
     * field is always length bytes. For example, "abc" with length 5 gives 61 62 63 00 00, and a
     * longer text is cut.
     */
    public void writeString(String text, int length) {
        byte[] bytes = new byte[length];
        byte[] textBytes = text.getBytes();
        System.arraycopy(textBytes, 0, bytes, 0, Math.min(textBytes.length, length));
        this.second.writeBytesAt(bytes, length);
    }

    /**
     * Drops the source, frames, handler and both result receivers, marks the request inactive, and
     * returns whatever ChatRequestRegistry.sendRequest returns.
     */
    public boolean stop() {
        this.source = null;
        this.frames = null;
        this.handler = null;
        this.listener = null;
        this.callback = null;
        this.active = false;
        return ChatRequestRegistry.sendRequest(this);
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public char readChar(int index) {
        PlaybackBase playbackBase = this.frames.getOp(index);
        return this.first.readChar(playbackBase);
    }

    /**
     * For example, fillBytes((byte) 0x20, 3) appends 20 20 20.
     */
    public void fillBytes(byte value, int length) {
        byte[] bytes = new byte[length];
        Arrays.fill(bytes, value);
        this.second.writeBytesAt(bytes, length);
    }

    private void clearTimeout() {
        this.cancel();
    }

    public void writeChar(char value) {
        byte[] bytes = new byte[]{(byte)value};
        this.second.writeBytesAt(bytes, 1);
    }

    /**
     * Decodes first with serialize rather than the serializeWithContext used by parseFrames;
     * onResponse calls only parseFrames.
     */
    public ArrayList<Object> parseFrameList(FrameBuilder frameBuilder) {
        return MessageSerializer.create(this.first).serialize(frameBuilder);
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public void onError(FWNetError netError) {
    }

    /**
     * Selects the listener path: source stays null, so onResponse calls resultListener directly
     * rather than posting to handler. logState runs before submission.
     */
    public boolean startWithListener(Handler handler, ResultCallback<StreamRequest> resultListener) {
        this.source = null;
        this.frames = null;
        this.handler = handler;
        this.listener = resultListener;
        this.callback = null;
        this.active = true;
        this.logState();
        return ChatRequestRegistry.sendRequest(this);
    }

    /**
     * Only position changes here; the header bytes already written keep the sequenceId that was
     * passed to writeHeader.
     */
    private void logState() {
        System.out.println(LiveSet.decodeString("") + this.headerWritten);
        System.out.println(jlc.J("") + this.ready);
        if (this.headerWritten) {
            this.position = ChatRequestRegistry.newSequenceId();
        }
    }

    public void writeDouble(double value) {
        this.second.writeBytesAt(BinaryCodec.doubleToBytes(value), 8);
    }

    public void writeInt(int value) {
        this.second.writeBytesAt(BinaryCodec.writeInt(new byte[4], 0, value), 4);
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Disarms any pending task before arming a new one, so a restart never leaves the earlier task
     * armed.
     */
    @Override
    public void restart() {
        this.cancel();
        this.scheduleTimeout();
    }

    public void writeShort(short value) {
        this.second.writeBytesAt(BinaryCodec.shortToBytes(value), 2);
    }

    public boolean isActive() {
        return this.active;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A TimerTask cannot be scheduled twice, so each call creates a new one. When deliverOnFront
     * is set, handler must already be set, because the dialog task is posted ahead of everything
     * already queued on it.
     */
    public void scheduleTimeout() {
        this.timeoutTask = new TimeoutTask(this);
        timer2.schedule(this.timeoutTask, 30000L);
        this.timerScheduled = true;
        if (this.deliverOnFront) {
            this.handler.postAtFrontOfQueue(new ShowDialogTask(this));
        }
    }

    @Override
    public void onResponse(BufferReader bufferReader, FWNetError netError) {
        // Disarms the timeout first so that it does not fire after this reply.
        this.clearTimeout();
        this.error = netError;
        if (this.error == FWNetError.NONE) {
            // Only a successful reply replaces first; on an error the previous reader stays.
            this.first = bufferReader;
        } else {
            // An error reply is dropped silently if cancelled; if not streaming, it goes to
            // errorCallback, if there is one, and stops; if streaming, it continues below with
            // error recorded.
            if (this.cancelled) {
                return;
            }
            if (!this.streaming) {
                if (this.errorCallback != null) {
                    this.errorCallback.setTask(this);
                    this.handler.post(this.errorCallback);
                }
                return;
            }
        }
        // Listener path: onResult receives this request even when error is set, so the listener
        // must check the error itself.
        if (this.source == null) {
            this.listener.onResult(this);
            return;
        }
        // Callback path: parsing runs only on success, so a streaming error still posts callback
        // with results unchanged.
        if (this.error == FWNetError.NONE) {
            try {
                this.results = this.parseFrames(this.source);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                System.out.println(jlc.J(""));
                System.out.println(LiveSet.decodeString(""));
                System.out.println(jlc.J(""));
                // A reply that can't be parsed is reported as an error, with no results.
                this.results = null;
                if (this.errorCallback != null) {
                    this.errorCallback.setTask(this);
                    this.handler.post(this.errorCallback);
                }
                return;
            }
        }
        // setTask gives the runner this request before it is posted, so the runner can read
        // results on handler's thread.
        this.callback.setTask(this);
        this.handler.post(this.callback);
        return;
    }

    /**
     * Writes code, sequenceId, name at width 49, value and two zero fields, with each int at width
     * 4; the widths sum to 69. It then marks the header as written and records sequenceId as
     * position.
     */
    public void writeHeader(int code, int sequenceId, String name, int value) {
        this.second.writeIntPadded(code, 4);
        this.second.writeIntPadded(sequenceId, 4);
        this.second.writeString(name, 49);
        this.second.writeIntPadded(value, 4);
        this.second.writeIntPadded(0, 4);
        this.second.writeIntPadded(0, 4);
        this.headerWritten = true;
        this.position = sequenceId;
    }

    /**
     * Prints the length of the request buffer and a hex dump of it; flag is not read.
     */
    @Override
    public void logSecond(boolean flag) {
        System.out.print(String.format(jlc.J(""), this.second.toByteArray().length));
        DataUtils.hexDump(this.second.toByteArray(), this.second.toByteArray().length);
    }

    public String readString(int index) {
        PlaybackBase playbackBase = this.frames.getOp(index);
        return this.first.readString(playbackBase);
    }

    public void writeFormattedInt(int value, int width) {
        String text = String.format(LiveSet.decodeString("") + Integer.toString(width) + jlc.J(""), value);
        try {
            this.second.writeBytesAt(text.getBytes(LiveSet.decodeString("")), width);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /**
     * A null taskRunner returns false before any state changes. frameBuilder becomes source, and a
     * non-null source selects parse-and-post delivery.
     */
    public boolean startWithCallback(Handler handler, TaskRunner taskRunner, FrameBuilder frameBuilder) {
        if (taskRunner == null) {
            return false;
        }
        this.source = frameBuilder;
        this.frames = null;
        this.handler = handler;
        this.callback = taskRunner;
        this.listener = null;
        this.active = true;
        return ChatRequestRegistry.sendRequest(this);
    }

    public ArrayList<Object> parseFrames(FrameBuilder frameBuilder) {
        return MessageSerializer.create(this.first).serializeWithContext(frameBuilder);
    }

    /**
     * Only moves the write position of second to the builder's offset; it writes no bytes.
     */
    public void writeFrameData(FrameBuilder frameBuilder) {
        this.second.setPosition(frameBuilder.getOffset());
    }

    /**
     * An op with duration 4 is read with readInt, and any other with readIntAt.
     */
    public int readInt(int index) {
        PlaybackBase playbackBase = this.frames.getOp(index);
        if (playbackBase.duration == 4) {
            return this.first.readInt(playbackBase);
        }
        return this.first.readIntAt(playbackBase);
    }

    /**
     * The timer task is cancelled, and dialogs are dismissed, only when a timeout is armed. The
     * dialogs also need deliverOnFront and an attached player. The flag is then cleared, so a
     * second call does nothing.
     */
    @Override
    public synchronized void cancel() {
        if (this.timerScheduled) {
            this.timeoutTask.cancel();
            if (this.deliverOnFront && this.player != null) {
                SharedDialog.dismissAll();
            }
        }
        this.timerScheduled = false;
    }

    /**
     * Copies the built request out of second into data, replacing any bytes given to the byte[]
     * constructor.
     */
    public void snapshotData() {
        this.data = this.second.toByteArray();
    }

    public String readName(int index, int length) {
        PlaybackBase playbackBase = this.frames.getOp(index);
        return this.first.readStringN(playbackBase, length);
    }

    public void writeBytes(byte[] bytes, int length) {
        this.second.writeBytes(bytes, length);
    }

    public ArrayList<?> getResults() {
        return this.results;
    }

    public void onData(byte[] bytes, DataInputStream stream, FWNetError netError) {
    }

    @Override
    public void logFirst(boolean flag) {
        System.out.print(String.format(LiveSet.decodeString(""), this.first.toByteArray().length));
        DataUtils.hexDump(this.first.toByteArray(), this.first.toByteArray().length);
    }

    /**
     * The mapping is the reverse of readInt's: duration 5 uses readDoubleAt, and any other uses
     * readDouble.
     */
    public double readDouble(int index) {
        PlaybackBase playbackBase = this.frames.getOp(index);
        if (playbackBase.duration == 5) {
            return this.first.readDoubleAt(playbackBase);
        }
        return this.first.readDouble(playbackBase);
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * These public static getters and setters expose private state; each setter returns the value
     * it just stored.
     */
    public static Context contextOf(StreamRequest streamRequest) {
        return streamRequest.context;
    }

    public static boolean setTimerScheduled(StreamRequest streamRequest, boolean scheduled) {
        streamRequest.timerScheduled = scheduled;
        return scheduled;
    }

    public static String getTag(StreamRequest streamRequest) {
        return streamRequest.tag;
    }

    public byte[] getData() {
        return this.data;
    }

    public static SharedDialog setPlayer(StreamRequest streamRequest, SharedDialog sharedDialog) {
        streamRequest.player = sharedDialog;
        return sharedDialog;
    }

    /**
     * Sets first for reading; unlike the header constructors, it creates no second buffer here.
     */
    public StreamRequest(Context context, BufferReader bufferReader) {
        this.context = context;
        this.first = bufferReader;
    }

    public boolean isReady() {
        return this.ready;
    }

    public StreamRequest(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    public static boolean isTimerScheduled(StreamRequest streamRequest) {
        return streamRequest.timerScheduled;
    }

    public static SharedDialog getPlayer(StreamRequest streamRequest) {
        return streamRequest.player;
    }

    /**
     * Writes the header at once, so headerWritten is true and position equals sequenceId from
     * construction.
     */
    public StreamRequest(Context context, int code, int sequenceId, String name, int value) {
        this.context = context;
        this.second = new BufferReader();
        this.writeHeader(code, sequenceId, name, value);
    }

    /**
     * reserved is not read; otherwise this matches the constructor above.
     */
    public StreamRequest(Context context, int reserved, int code, int sequenceId, String name, int value) {
        this.context = context;
        this.second = new BufferReader();
        this.writeHeader(code, sequenceId, name, value);
    }

    /**
     * Gives an empty request buffer with no header, so position stays -1 until writeHeader runs.
     */
    public StreamRequest() {
        this.second = new BufferReader();
    }
}
