/*
 * Holds six color resource ids as static ints. ColorIdsAlt2 holds the same six values under
 * different letters.
 */
package app.sample;

public final class ColorIds7
{
    private ColorIds7() {
    }
    
    public static int COLOR_E = 2131689510;
    public static int COLOR_G = 2131689524;
    public static int COLOR_L = 2131689518;
    public static int COLOR_c = 2131689523;
    public static int COLOR_h = 2131689519;
    public static int COLOR_j = 2131689511;
}
