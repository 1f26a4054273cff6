/*
 * Six non-final int fields whose values equal their names' hex suffix: 0x7F0F0000 (2131689472) +
 * 0x2F (47) = 2131689519.
 */
package app.sample;

public final class StyleIds6 {
    public static int STYLE_ID_7F0F002F = 2131689519;

    public static int STYLE_ID_7F0F0033 = 2131689523;

    public static int STYLE_ID_7F0F0026 = 2131689510;

    public static int STYLE_ID_7F0F0034 = 2131689524;

    public static int STYLE_ID_7F0F002E = 2131689518;

    public static int STYLE_ID_7F0F0027 = 2131689511;

    private StyleIds6() {
    }
}
