/*
 * Handles message type 3002. bind reads a PacketHeader and, if the player viewer exists, takes one
 * of two paths. One path passes header field 4, run through ByteSwapUtils.reverseBytes, to
 * processVideoUpdate. The other parses a second header laid out by init, fills a BitfieldHolder
 * from its six fields, and pushes it to pushVideoUpdate together with the bytes that follow both
 * headers. The enabled flag is static, so every instance shares it.
 */
package app.sample;

import java.util.ArrayList;

import umcm.player.LiveSet;
import umcm.player.player.PlayerVideo;

public class VideoUpdater extends FrameBuilder implements Callback {

    public static final int MESSAGE_TYPE = 3002;

    // Layout of the video header: field indices and sizes
    public static final String packetKey = LiveSet.decodeString("");
    public static final int SYMBOL_INDEX = 0;
    public static final int VALUE4_INDEX = 4;
    public static final int VALUE1_INDEX = 1;
    public static final int VALUE3_INDEX = 3;
    public static final int VALUE2_SIZE = 4;
    public static final int SYMBOL_SIZE = 1;
    public static final int VALUE1_SIZE = 4;
    public static final int VALUE3_SIZE = 4;
    public static final int VALUE2_INDEX = 2;
    public static final int VALUE4_SIZE = 4;
    public static final int VALUE5_SIZE = 4;
    public static final int VALUE5_INDEX = 5;
    /**
     * SYMBOL_SIZE plus five 4-byte values: 1 + 5 × 4 = 21.
     */
    public static final int VIDEO_HEADER_SIZE = 21;

    /**
     * Static instance built on PacketHeader.instance; bind uses it as the layout for the second
     * header.
     */
    public static VideoUpdater instance_header = new VideoUpdater(PacketHeader.instance);
    public static boolean isEnabled = false;

    @Override
    public int getMessageType() {
        return MESSAGE_TYPE;
    }

    @Override
    public String getTag() {
        return TextDecoder.decode("");
    }

    @Override
    public void bind(PacketBuffer buffer) {
        PlayerVideo videoComponent = ((PlayerVideo)PlayerState2.getPlayerParent().getViewer());

        // When there is no viewer, bind returns here without reading anything from the buffer.
        if (videoComponent == null) {
            return;
        }

        ArrayList<Object> header = MessageSerializer.create(buffer).serializeWithContext(PacketHeader.instance);
        int updateType = (int)header.get(3);
        // Header field 3 picks the path: 0 sends only field 4, and any other value means a second
        // header follows in the buffer.
        if (updateType == 0) {
            videoComponent.processVideoUpdate(ByteSwapUtils.reverseBytes((int) header.get(4)));

        } else {
            // Video related update
            ArrayList<Object> dataHeader = MessageSerializer.create(buffer).serializeWithContext(instance_header);
            BitfieldHolder holder = new BitfieldHolder();
            // An empty symbol string would throw StringIndexOutOfBoundsException here.
            holder.character = ((String) dataHeader.get(0)).charAt(0);
            holder.firstValue = (int) dataHeader.get(1);
            holder.thirdValue = (int) dataHeader.get(3);
            holder.secondValue = (int) dataHeader.get(2);
            holder.fourthValue = (int) dataHeader.get(4);
            holder.fifthValue = (int) dataHeader.get(5);

            // The offset skips the PacketHeader's total size plus VIDEO_HEADER_SIZE, so the copy
            // starts after both headers.
            byte[] remainingPayload = buffer.sliceAfter(instance_header).copyFrom(PacketHeader.instance.getTotalSize() + VIDEO_HEADER_SIZE);
            XorStringCodec data = new XorStringCodec();
            data.holder = holder;
            data.bytes = remainingPayload;

            videoComponent.pushVideoUpdate(data);
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public VideoUpdater(FrameBuilder instance) {
        super(instance);
    }

    public VideoUpdater() {
        super();
    }

    @Override
    public void init() {
        // The second arguments 1, 4, 4, 4, 4, 4 sum to 21, which matches VIDEO_HEADER_SIZE.
        addOp(9,1);
        addOp(0x10, 0x04);
        addOp(0x10, 0x04);
        addOp(0x10, 0x04);
        addOp(0x10, 0x04);
        addOp(0x10, 0x04);
    }
}
