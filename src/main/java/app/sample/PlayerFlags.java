package app.sample;

public class PlayerFlags {
    // Each flag takes the next free bit; the first five share bit 0.
    private static int nextBit = 0;
    public static final int FLAG_0 = 1 << nextBit++;
    public static final int FLAG_0_1 = FLAG_0 | (1 << nextBit++);
    public static final int FLAG_0_2 = FLAG_0 | (1 << nextBit++);
    public static final int FLAG_0_3 = FLAG_0 | (1 << nextBit++);
    public static final int FLAG_0_4 = FLAG_0 | (1 << nextBit++);
    public static final int FLAG_5 = 1 << nextBit++;
    public static final int FLAG_6 = 1 << nextBit++;
    public static final int FLAG_7 = 1 << nextBit++;
    public static final int FLAG_8 = 1 << nextBit++;
    public static final int FLAG_9 = 1 << nextBit++;
    public static final int FLAG_10 = 1 << nextBit++;
    public static final int FLAG_11 = 1 << nextBit++;
    public static final int FLAG_12 = 1 << nextBit++;
    public static final int FLAG_13 = 1 << nextBit++;
    public static final int FLAG_14 = 1 << nextBit++;
    public static final int FLAG_15 = 1 << nextBit++;
    public static final int FLAG_16 = 1 << nextBit++;
    public static final int FLAG_17 = 1 << nextBit++;

    // The names the windows use: move by dragging the body, keep the width-to-height ratio, stay on the
    // screen, and resize by pinching.
    public static final int g = FLAG_5;
    public static final int e = FLAG_10;
    public static final int i = FLAG_11;
    public static final int c = FLAG_9;
    public static final int FLAG_KEEP_ASPECT = e;
    public static final int FLAG_FIXED_GRAVITY = i;
    public static final int FLAG_C = i;
}
