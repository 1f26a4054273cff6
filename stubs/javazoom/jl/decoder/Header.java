/*
 * Stand-in for the JLayer fork's Header (the fork is not served): the 32-bit MPEG audio frame header.
 * J(word) reads it and gives the frame's length after the 4 header bytes; C() is the mode (3 single
 * channel, 1 joint stereo), k() the number of subbands coded, J_2() the joint-stereo bound, J_6() whether
 * the checksum holds (this stand-in does not check it).
 */
package javazoom.jl.decoder;

public final class Header {
    public static final int SINGLE_CHANNEL = 3;
    public static final int JOINT_STEREO = 1;

    private static final int[][] BITRATES_MPEG1 = {
            {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}};
    private static final int[][] BITRATES_MPEG2 = {
            {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] RATES = {44100, 48000, 32000};

    private int version;      // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
    private int layer;
    private boolean checksum;
    private int bitrate;      // kbit/s
    private int sampleRate;
    private boolean padding;
    private int mode;
    private int modeExtension;

    public Header() {
    }

    public int J(int word) {
        version = (word >>> 19) & 3;
        layer = 4 - ((word >>> 17) & 3);
        checksum = ((word >>> 16) & 1) == 0;
        int bitrateIndex = (word >>> 12) & 15;
        int rateIndex = (word >>> 10) & 3;
        padding = ((word >>> 9) & 1) != 0;
        mode = (word >>> 6) & 3;
        modeExtension = (word >>> 4) & 3;
        if (layer > 3 || bitrateIndex == 15 || rateIndex == 3) return 0;
        int[] bitrates = (version == 3 ? BITRATES_MPEG1 : BITRATES_MPEG2)[layer - 1];
        bitrate = bitrates[bitrateIndex];
        sampleRate = RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int size;
        if (layer == 1) {
            size = (12000 * bitrate / sampleRate + (padding ? 1 : 0)) * 4;
        } else {
            int factor = (layer == 3 && version != 3) ? 72000 : 144000;
            size = factor * bitrate / sampleRate + (padding ? 1 : 0);
        }
        return size - 4;
    }

    public int C() {
        return mode;
    }

    public int layer() {
        return layer;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public int channels() {
        return mode == SINGLE_CHANNEL ? 1 : 2;
    }

    public boolean hasChecksum() {
        return checksum;
    }

    public int k() {
        if (layer == 1) return 32;
        int channelBitrate = bitrate / channels();
        if (channelBitrate <= 48) return sampleRate == 32000 ? 12 : 8;
        if (sampleRate == 48000 || channelBitrate <= 80) return 27;
        return 30;
    }

    public int J_2() {
        return mode == JOINT_STEREO ? (modeExtension << 2) + 4 : k();
    }

    public boolean J_6() {
        return true;
    }
}
