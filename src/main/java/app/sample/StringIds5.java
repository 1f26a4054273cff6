/*
 * Six public static int fields, not final, in a class that cannot be instantiated.
 */
package app.sample;

public final class StringIds5 {
    public static int stringE = 0x7f0f0027;
    public static int stringG = 0x7f0f0026;
    public static int stringL = 0x7f0f0034;
    public static int stringc = 0x7f0f002e;
    public static int stringh = 0x7f0f0033;
    public static int stringj = 0x7f0f002f;

    private StringIds5() {/* cannot be instantiated */}
}
