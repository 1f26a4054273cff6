/*
 * Handles message type 2025 by feeding packet data to the player's audio output. bind gets the
 * audio object through PlayerState2's player parent and returns early when it is null. Otherwise
 * it calls pushAudioData with two values. The first is the packet data at offset PacketHeader's
 * total size plus 57, taken through the shared DEFAULT instance. The second is the element at
 * index 4 of the serialized message, cast to Integer and run through ByteSwapUtils.reverseBytes.
 */
package app.sample;

import javazoom.jl.converter.jlc;

import umcm.player.player.PlayerAudio;

public class AudioPlayback extends FrameBuilder implements Callback
{
    public static final String TAG;

    public static final int MODE_ONE;
    public static final int VALUE_49;
    public static final int MODE_TWO;
    public static final int FOUR_A;
    public static final int FOUR_B;
    public static final int VALUE_TWO;
    public static final int HEADER_OFFSET;
    public static final int MESSAGE_TYPE;
    public static AudioPlayback DEFAULT;
    /**
     * This flag is static, so setEnabled on any instance affects all of them. It starts false, and
     * HandlerRegistry2.dispatch skips bind while isEnabled returns false.
     */
    public static boolean enabled;

    static {
        TAG = jlc.J("");
        MODE_ONE = 0;
        MODE_TWO = 1;
        VALUE_TWO = 2;
        FOUR_A = 4;
        FOUR_B = 4;
        HEADER_OFFSET = 57;
        VALUE_49 = 49;
        MESSAGE_TYPE = 2025;
        AudioPlayback.DEFAULT = new AudioPlayback(PacketHeader.instance);
        AudioPlayback.enabled = false;
    }
    
    public AudioPlayback() {
    }
    
    public AudioPlayback(final FrameBuilder frameBuilder) {
        super(frameBuilder);
    }
    
    @Override
    public void bind(final PacketBuffer packetBuffer) {
        final PlayerAudio audio = PlayerState2.getPlayerParent().getAudio();
        // Without player audio the packet is dropped and nothing is read from it.
        if (audio == null) {
            return;
        }
        audio.pushAudioData(packetBuffer.sliceAfter(AudioPlayback.DEFAULT).copyFrom(PacketHeader.instance.getTotalSize() + AudioPlayback.HEADER_OFFSET), ByteSwapUtils.reverseBytes((Integer) MessageSerializer.create(packetBuffer).serializeWithContext(PacketHeader.instance).get(AudioPlayback.FOUR_A)));
    }
    
    @Override
    public int getMessageType() {
        return AudioPlayback.MESSAGE_TYPE;
    }
    
    @Override
    public void init() {
        this.addOp(AudioPlayback.MODE_ONE, 21);
        this.addOp(16, 4);
        this.addOp(16, 4);
    }
    
    @Override
    public String getTag() {
        return StringTable.decode("");
    }
    
    @Override
    public boolean isEnabled() {
        return AudioPlayback.enabled;
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        AudioPlayback.enabled = enabled;
    }
}
