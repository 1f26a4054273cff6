/*
 * Handles messages of type 3013 as a FrameBuilder and Callback: init() declares six operations,
 * and bind() serializes an incoming PacketBuffer with the shared instance, reads six entries,
 * packs them into a BitfieldHolder and hands it to the current PlayerVideo. The enabled switch is
 * static, so it is shared by every instance.
 */
package app.sample;

import fcl.net.socket.NetUtility;

import java.util.ArrayList;

import umcm.player.player.PlayerVideo;

/**
 * message handler to build video data.
 * */
public class VideoMessageHandler extends FrameBuilder implements Callback {

    public static final String tag = XorStrings.decodeXor("");

    /**
     * Static, so setEnabled on any instance changes isEnabled for all of them.
     */
    public static boolean enabled = false;
    /**
     * Built with PacketHeader.instance as its template; bind() serializes with this object rather
     * than with the receiver.
     */
    public static VideoMessageHandler instance = new VideoMessageHandler(PacketHeader.instance);

    public static final int codeJ = 3013;
    public static final int typeB = 0x00000004;
    public static final int typeC = 0x00000001;
    public static final int typeDd = 0x00000001;
    public static final int typeD = 0x00000002;
    public static final int typeE = 0x00000015;
    public static final int typeFf = 0x00000005;
    public static final int typeF = 0x00000000;
    public static final int typeGg = 0x00000004;
    public static final int typeG = 0x00000004;
    public static final int typeH = 0x00000004;
    public static final int typeI = 0x00000003;
    public static final int typeL = 0x00000004;
    public static final int typeM = 0x00000004;

    /** no-arg ctor. */
    public VideoMessageHandler() {
        super();
    }

    public VideoMessageHandler(FrameBuilder template) {
        super(template);
    }

    @Override
    public void init() {
        // Six operations in this order, matching the six entries bind() reads: entry 0 as a
        // String, entries 1 to 5 as ints.
        addOp(9, 1);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
    }

    @Override
    public int getMessageType() {
        // HandlerRegistry.register keys the handler under this number.
        return codeJ;
    }
    @Override
    public String getTag() { return NetUtility.decodeText(""); }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public void bind(PacketBuffer request) {
        // When the player parent has no viewer, the packet is dropped without being read.
        PlayerVideo videoView = (PlayerVideo)PlayerState2.getPlayerParent().getViewer();
        if (videoView == null)
            return;

        ArrayList<Object> data = MessageSerializer.create(request).serializeWithContext(instance);
        BitfieldHolder bitfield = new BitfieldHolder();

        // Entry 0 must be a non-empty String and entries 1 to 5 boxed Integers, or the casts and
        // charAt throw.
        bitfield.character = ((String)data.get(0)).charAt(0);
        bitfield.firstValue = (int)data.get(1);
        bitfield.thirdValue = (int)data.get(3);
        bitfield.secondValue = (int)data.get(2);
        bitfield.fourthValue = (int)data.get(4);
        bitfield.fifthValue = (int)data.get(5);

        if (videoView.getBitmapBit() == 1) {
            // When the view's bitmap bit is 1, for example, a fifth value of 1500 becomes 476.
            bitfield.fifthValue -= 1024;
        }

        videoView.endInitVideoData(bitfield);
    }

}
