/*
 * Handles message type 3012 by handing bytes from the packet to processInitVideoData on the
 * current PlayerVideo viewer. init declares six fields, one of 1 byte and five of 4 bytes,
 * matching the FIELD_SIZE constants, and bind copies from an offset of the header's total size
 * plus those 21 bytes. The enabled flag is static and so shared by every instance; it starts
 * false, which makes EventDispatcher.dispatch skip this handler until setEnabled(true).
 */
package app.sample;

import umcm.player.player.PlayerVideo;

public class PlayerScreen extends FrameBuilder implements Callback {
    public static final int FIELD_INDEX_0 = 0;
    public static final int FIELD_INDEX_1 = 1;
    public static final int FIELD_INDEX_2 = 2;
    public static final int FIELD_INDEX_3 = 3;
    public static final int FIELD_INDEX_4 = 4;
    public static final int FIELD_INDEX_5 = 5;
    public static final int FIELD_SIZE_0 = 1;
    public static final int FIELD_SIZE_1 = 4;
    public static final int FIELD_SIZE_2 = 4;
    public static final int FIELD_SIZE_3 = 4;
    public static final int FIELD_SIZE_4 = 4;
    public static final int FIELD_SIZE_5 = 4;
    public static final int DATA_OFFSET = 21;
    public static final int MESSAGE_TYPE = 3012;
    public static final String NAME = TextCodec.decode("");
    public static PlayerScreen INSTANCE = new PlayerScreen(PacketHeader.instance);
    public static boolean enabled = false;

    @Override // app.sample.FrameBuilder
    public void init() {
        // 1 + 4 * 5 = 21, which equals DATA_OFFSET and the literal 21 added in bind.
        addOp(9, 1);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
    }

    @Override // app.sample.Callback
    public int getMessageType() {
        return 3012;
    }

    @Override // app.sample.Callback
    public String getTag() {
        return XorStrings.decodeXor("");
    }

    @Override // app.sample.Callback
    public void bind(PacketBuffer buf) {
        PlayerVideo playerVideo = (PlayerVideo) PlayerState2.getPlayerParent().getViewer();
        // With no viewer attached, the packet is dropped and nothing is copied.
        if (playerVideo == null) {
            return;
        }
        ByteSegment initVideoData = buf.sliceAfter(INSTANCE);
        playerVideo.processInitVideoData(initVideoData.copyFrom(PacketHeader.instance.getTotalSize() + 21));
    }

    @Override // app.sample.Callback
    public boolean isEnabled() {
        return enabled;
    }

    @Override // app.sample.Callback
    public void setEnabled(boolean on) {
        enabled = on;
    }

    public PlayerScreen(FrameBuilder parent) {
        super(parent);
    }

    public PlayerScreen() {
    }
}
