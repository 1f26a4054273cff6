/*
 * Four public static int fields, each initialized to the number in its own name.
 */
package app.sample;

public final class ColorIdsPrimary {
    public static int resId2131099726 = 2131099726;
    public static int resId2131099714 = 2131099714;
    public static int resId2131099728 = 2131099728;
    public static int resId2131099715 = 2131099715;

    private ColorIdsPrimary() {}
}
