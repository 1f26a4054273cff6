/*
 * Holds six distinct string resource IDs, all from 2131689510 to 2131689524, in public static
 * fields that are not final.
 */
package app.sample;

public final class StringIds8 {
    private StringIds8() { }

    // @formatter:off
    public static int stringId1 = 2131689511;
    public static int stringId2 = 2131689523;
    public static int stringId3 = 2131689519;
    public static int stringId4 = 2131689524;
    public static int stringId5 = 2131689510;
    public static int stringId6 = 2131689518;

    // @formatter:on

}
