/*
 * Holds shared static values; KEY_SUFFIX and EMPTY are blank finals assigned in the static block,
 * which runs after the field initializers written above it.
 */
package app.sample;

public final class AppConstants {
    public static final String EMPTY;
    public static final String KEY_SUFFIX;
    public static final boolean DEBUG = false;
    public static final int FRAME_RATE = 23;
    public static final String KEY_PREFIX = XorStringCodec.decode("");
    public static final String DECODED_TEXT = StringScrambler.xorDecode("");

    static {
        KEY_SUFFIX = XorStringCodec.decode("");
        EMPTY = "";
    }
}
