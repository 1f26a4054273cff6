/*
 * Two static blocks run in order: string7f0d0005 gets 0x7F0D0005 = 2131558405, the same number as
 * in StringIds2 and LayoutIds.LAYOUT_2131558405, and then six STRING_ fields get their decimal
 * names, the numbers MenuIds holds.
 */
package app.sample;

public final class StringIds {
    public static int string7f0d0005;

    private StringIds() {
    }

    static {
        string7f0d0005 = 2131558405;
    }

    public static int STRING_2131689510;
    public static int STRING_2131689518;
    public static int STRING_2131689519;
    public static int STRING_2131689523;
    public static int STRING_2131689524;
    public static int STRING_2131689511;

    static {
        StringIds.STRING_2131689510 = 2131689510;
        StringIds.STRING_2131689518 = 2131689518;
        StringIds.STRING_2131689519 = 2131689519;
        StringIds.STRING_2131689523 = 2131689523;
        StringIds.STRING_2131689524 = 2131689524;
        StringIds.STRING_2131689511 = 2131689511;
    }
}
