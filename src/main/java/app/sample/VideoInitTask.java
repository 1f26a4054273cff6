/*
 * Handles message type 3011 as a BaseHandler: bind wraps the packet's data in an Android Message
 * and queues it on this instance's VideoDataHandler, while isEnabled and setEnabled share one
 * static flag.
 */
package app.sample;

import android.os.Message;

/**
 * Message 3011: a new initial image begins; its first bytes go to the player on the main thread
 * (VideoDataHandler), ahead of the 3012 chunks and the 3013 end.
 */
public class VideoInitTask extends BaseHandler {
    public static final int MESSAGE_TYPE = 3011;
    /**
     * The shared instance; because enabled is static, setEnabled on this or any other instance
     * changes the flag for all of them.
     */
    public static VideoInitTask HANDLER = new VideoInitTask();
    public static boolean enabled = false;

    private final VideoDataHandler handler = new VideoDataHandler(this);

    @Override
    public void bind(PacketBuffer buffer) {
        Message message = handler.obtainMessage();
        // The message carries what copyFrom(PacketHeader.SIZE) returns on the slice taken at
        // PacketHeader.instance, not the buffer itself.
        message.obj = buffer.sliceFrom(PacketHeader.instance).copyFrom(PacketHeader.SIZE);
        handler.sendMessage(message);
    }

    @Override
    public int getMessageType() {
        return MESSAGE_TYPE;
    }

    @Override
    public String getTag() {
        return "VideoInit";
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        VideoInitTask.enabled = enabled;
    }
}
