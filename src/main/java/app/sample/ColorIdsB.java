/*
 * Holds the same four integer values as ColorIdsA under different field names, and cannot be
 * instantiated outside.
 */
package app.sample;

public final class ColorIdsB {
         private ColorIdsB() {
        
    }

    public static int ColorSecondary = 2131099714;

    public static int ColorHighlight = 2131099726;

    public static int ColorDivider = 2131099715;

    public static int ColorSurface = 2131099728;
}
