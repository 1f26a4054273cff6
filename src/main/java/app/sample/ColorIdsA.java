/*
 * Holds four integer colour ids as static fields; the private constructor blocks outside
 * instantiation.
 */
package app.sample;

public final class ColorIdsA {
        private ColorIdsA() {
    
    }

    public static int ColorPrimary = 2131099728;

    public static int ColorAccent = 2131099715;

    public static int ColorText = 2131099726;

    public static int ColorBackground = 2131099714;
}
