/*
 * Sets six int fields to the numbers their hex suffixes spell, for example 0x7F0F0026 =
 * 2131689510; the STRING_ fields in StringIds hold the same six.
 */
package app.sample;

public final class MenuIds {
    public static int menu7f0f0026;
    public static int menu7f0f002f;
    public static int menu7f0f002e;
    public static int menu7f0f0027;
    public static int menu7f0f0034;
    public static int menu7f0f0033;

    private MenuIds() {
    }

    static {
        menu7f0f0026 = 2131689510;
        menu7f0f002f = 2131689519;
        menu7f0f002e = 2131689518;
        menu7f0f0027 = 2131689511;
        menu7f0f0034 = 2131689524;
        menu7f0f0033 = 2131689523;
    }
}
