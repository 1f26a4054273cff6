/*
 * Holds seven integer colour ids; four of them equal the ColorIdsA values under other names, and
 * the private constructor blocks instantiation.
 */
package app.sample;

public final class ColorIdsC {
      private ColorIdsC() {
    
    }

    public static int ColorMuted = 2131099727;

    public static int ColorOverlay = 2131099721;

    public static int ColorSurfaceAlt = 2131099728;

    public static int ColorTint = 2131099726;

    public static int ColorShadow = 2131099715;

    public static int ColorHint = 2131099716;

    public static int ColorBorder = 2131099714;
}
