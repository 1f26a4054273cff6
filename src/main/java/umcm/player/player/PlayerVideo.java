/*
 * Builds the video picture and keeps it in step with audio playback. A keyframe arrives as
 * beginInitVideoData, any number of processInitVideoData chunks, then endInitVideoData, which
 * turns it into initBitmap. Update chunks arrive through pushVideoUpdate, and processVideoUpdate
 * decodes them into a MessageBatch tagged with a count. A batch is drawn onto updateBitmap only
 * when its count is within 750 of the audio position; older batches are dropped and newer ones
 * wait. When a keyframe completes, the batches still pending move to frameQueue and drain before
 * newer ones.
 */
package umcm.player.player;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import javazoom.jl.decoder.Obuffer;

import rz.util.RZLog;

import app.sample.NumberFormatter;
import app.sample.MessageGroup;
import app.sample.MessageBatch;
import app.sample.VideoDecoder;
import app.sample.PayloadCodec;
import app.sample.XorStringCodec;
import app.sample.BitfieldHolder;

public class PlayerVideo {
    public RZSurfaceView surfaceView;
    private Bitmap updateBitmap = null;
    private PlayerParent<PlayerVideo, PlayerController> parent;
    /**
     * Last audio position read. -1 means the audio has no position yet, which stops normal
     * rendering.
     */
    private int playbackPosition = -1;
    private int lastShownPosition = -1;
    public boolean dataReceived = false;
    /**
     * Counts keyframes begun; until it reaches 1, processVideoUpdate only queues batches.
     */
    private int initChunkCount = 0;
    private VideoDecoder decoder;
    private Bitmap initBitmap = null;

    private ArrayList<XorStringCodec> updateBuffer;

    private ArrayList<MessageBatch> frameQueue;
    public ArrayList<MessageBatch> remainingFrames;

    private ArrayList<MessageBatch> pendingUpdates;
    public ArrayList<MessageBatch> pendingFrames;

    public Bitmap getUpdateBitmap() {
        return updateBitmap;
    }

    public PlayerVideo(PlayerParent<PlayerVideo, PlayerController> parent, int width, int height, float ratio, boolean faceMode) {
        remainingFrames = new ArrayList<>();
        pendingFrames = new ArrayList<>();
        this.parent = parent;
        surfaceView = new RZSurfaceView(this, width, height, ratio, faceMode);
        updateBuffer = new ArrayList<>();
        this.pendingUpdates = new ArrayList<>();
        this.frameQueue = new ArrayList<>();
    }

    private void renderQueuedFrames() {
        playbackPosition = parent.getAudio().getCurrentPosition();
        if (playbackPosition == -1) {
            return;
        }
        int diff;

        // The loop walks frameQueue while removals go to this copy, because removing from the list
        // being iterated would throw ConcurrentModificationException. The copy then becomes the
        // new queue.
        remainingFrames = (ArrayList<MessageBatch>)frameQueue.clone();
        for(MessageBatch batch : frameQueue) {
            diff = Math.abs(batch.count - playbackPosition);
            // Example with the position at 10000: a batch at 9500 (diff 500) is drawn and removed,
            // one at 9000 (9000 + 750 < 10000) is too old and dropped, and one at 11000 is ahead
            // and stays for a later pass.
            if(diff > 750) {
                if(batch.count + 750 < playbackPosition) {
                    remainingFrames.remove(batch);
                }
                continue;
            }
            ArrayList<MessageGroup> groups = batch.groups;
            for (MessageGroup group : groups) {
                updateBitmap = surfaceView.applyUpdate(updateBitmap, group.messages, group.owner);
            }

            // A null result ends the pass early, so this batch and every later one stay queued and
            // are retried on the next call.
            if (updateBitmap == null) {
                RZLog.logInfo(Obuffer.J(""));
                break;
            }

            remainingFrames.remove(batch);
            lastShownPosition = batch.count;
        }
        surfaceView.onReceiveUpdateVideo(updateBitmap, null);
        frameQueue = (ArrayList<MessageBatch>)remainingFrames.clone();
        // Once the queue is empty, the surface is reset to the keyframe bitmap and updateBitmap
        // becomes a new bitmap made from the surface's, which later pending updates draw on.
        if(frameQueue.size() == 0) {
            RZLog.logInfo(NumberFormatter.xorTransform(""));
            RZLog.logInfo(Obuffer.J(""));
            surfaceView.setMakedBitmap(initBitmap);
            RZLog.logInfo(NumberFormatter.xorTransform(""));
            updateBitmap = Bitmap.createBitmap(surfaceView.getBitmap());
        }
    }
    /** 화면 갱신이 필요한 화면들 */
    public void pushVideoUpdate(XorStringCodec xorBuffers) {
        if (xorBuffers.bytes.length == 0) {
            return;
        }
        updateBuffer.add(xorBuffers);
    }

    public void processVideoUpdate(int count) {
        if (updateBuffer.size() == 0) {
            return;
        }
        // The buffer is copied and cleared before decoding, so the loop works on a fixed set and
        // each chunk is decoded once.
        ArrayList<XorStringCodec> copiedConsumer = (ArrayList<XorStringCodec>) updateBuffer.clone();
        updateBuffer.clear();
        ArrayList<MessageGroup> groups = new ArrayList<>();
        for (XorStringCodec consumer : copiedConsumer) {
            byte[] buffer = PayloadCodec.decode(consumer.bytes);
            // The length passed to parseUpdate comes from the chunk's holder, fifthValue minus
            // fourthValue, not from the decoded array.
            int bufferLen = consumer.holder.fifthValue - consumer.holder.fourthValue;
            ArrayList<VideoDecoder> messages = surfaceView.parseUpdate(buffer, bufferLen);
            groups.add(new MessageGroup(messages, consumer.holder));
        }
        this.pendingUpdates.add(new MessageBatch(groups, count));
        // Until a keyframe has begun, batches only accumulate in pendingUpdates.
        if (initChunkCount < 1) {
            return;
        }
        renderPendingUpdates(false);
    }

    private void renderPendingUpdates(boolean isInitialVideo) {
        playbackPosition = parent.getAudio().getCurrentPosition();
        // The keyframe path passes true so the picture is shown even before the audio reports a
        // position.
        if (playbackPosition == -1 && (!isInitialVideo)) {
            return;
        }
        // While batches queued before the keyframe remain, only they are drawn and the newer
        // pending ones wait.
        if(frameQueue.size() > 0) {
            renderQueuedFrames();
            return;
        }

        int diff;

        pendingFrames = (ArrayList<MessageBatch>)pendingUpdates.clone();
        for(MessageBatch batch : pendingUpdates) {
            diff = Math.abs(batch.count - playbackPosition);
            if(diff > 750) {
                if(batch.count + 750 < playbackPosition) {
                    pendingFrames.remove(batch);
                }
                continue;
            }
            for (MessageGroup group : batch.groups) {
                updateBitmap = surfaceView.applyUpdate(updateBitmap, group.messages, group.owner);
            }

            if (updateBitmap == null) {
                RZLog.logInfo(Obuffer.J(""));
                break;
            }

            pendingFrames.remove(batch);
            lastShownPosition = batch.count;
        }
        surfaceView.onReceiveUpdateVideo(updateBitmap, null);
        pendingUpdates = (ArrayList<MessageBatch>)pendingFrames.clone();
    }

    /**
     * 화면 데이터를 준비한다.
     */
    public void beginInitVideoData(byte[] header) {
        RZLog.logInfo(NumberFormatter.xorTransform(""));
        initChunkCount++;
        dataReceived = true;
        int headerLength = header.length;
        // An empty header still counts as a keyframe start but creates no new decoder, leaving any
        // previous one in place.
        if (headerLength == 0) {
            return;
        }

        decoder = new VideoDecoder();
        decoder.appendBytes(header, headerLength);
    }

    /**
     * 화면 데이터를 처리한다.
     */
    public void processInitVideoData(byte[] buffer) {
        RZLog.logInfo(Obuffer.J("") + buffer.length);
        int buffLen = buffer.length;
        if (buffLen == 0 || decoder == null) {
            return;
        }
        decoder.appendBytes(buffer, buffLen);
    }

    /**
     * 화면 데이터 처리가 종료되었다.
     */
    public void endInitVideoData(BitfieldHolder outputBuffer) {
        RZLog.logInfo(Obuffer.J(""));
        if (decoder == null) {
            RZLog.logInfo(NumberFormatter.xorTransform(""));
            return;
        }
        int decoderID = decoder.getId();
        // The end marker must carry the same id as the decoder that collected the data; otherwise
        // the keyframe is abandoned.
        if (outputBuffer.firstValue != decoderID) {
            RZLog.logInfo(NumberFormatter.xorTransform(""));
            return;
        }
        RZLog.logInfo(Obuffer.J(""));
        if (surfaceView == null) {
            RZLog.logInfo(Obuffer.J(""));
            return;
        }
        this.initBitmap = surfaceView.createInitBitmap(decoder, outputBuffer);
        // Raw chunks not yet decoded are dropped, and every batch decoded before the keyframe
        // moves to frameQueue to be drawn first.
        updateBuffer.clear();
        frameQueue = (ArrayList<MessageBatch>)pendingUpdates.clone();
        pendingUpdates.clear();
        // With no queued batches, the keyframe is shown at once and becomes the base for updates.
        // Otherwise rendering goes through renderQueuedFrames, which resets to the keyframe once
        // the queue drains.
        if(frameQueue.size() == 0) {
            RZLog.logInfo(NumberFormatter.xorTransform(""));
            surfaceView.setMakedBitmap(initBitmap);
            RZLog.logInfo(Obuffer.J(""));
            updateBitmap = Bitmap.createBitmap(surfaceView.getBitmap());
            renderPendingUpdates(true);
        } else {
            renderPendingUpdates(false);
        }

        RZLog.logInfo(NumberFormatter.xorTransform(""));
    }

    public int getBitmapBit() {
        return 2;
    }

    public PlayerParent<PlayerVideo, PlayerController> getParent() {
        return parent;
    }

    public void onDestroy() {
        RZLog.logInfo(NumberFormatter.xorTransform(""));
        // After this, endInitVideoData returns early because surfaceView is null.
        if (surfaceView != null) {
            surfaceView.onDestroy();
            surfaceView = null;
        }
        if (updateBitmap != null) {
            updateBitmap.recycle();
            updateBitmap = null;
        }

    }

    public Context getContext() {
        return parent.getActivity();
    }
}
