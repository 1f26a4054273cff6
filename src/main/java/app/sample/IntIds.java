/*
 * Holds four resource ids as static ints in a class that cannot be instantiated.
 */
package app.sample;

public final class IntIds
{
    private IntIds() {
    }
    
    public static int ID_G = 2131099715;
    public static int ID_L = 2131099714;
    public static int ID_c = 2131099726;
    public static int ID_h = 2131099728;
}
