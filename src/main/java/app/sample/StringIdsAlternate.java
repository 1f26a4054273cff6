/*
 * Six public static int fields, each set to the number in its name; StringIdsPrimary declares the
 * same six values in a different order.
 */
package app.sample;

public final class StringIdsAlternate {
    public static int resId2131689523 = 2131689523;
    public static int resId2131689519 = 2131689519;
    public static int resId2131689511 = 2131689511;
    public static int resId2131689524 = 2131689524;
    public static int resId2131689510 = 2131689510;
    public static int resId2131689518 = 2131689518;

    private StringIdsAlternate() {}
}
