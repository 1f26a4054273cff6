/*
 * Four int fields, grouped in one class that cannot be instantiated.
 */
package app.sample;

public final class DimenIds3 {
    public static int dimenG = 0x7f060042;
    public static int dimenL = 0x7f060050;
    public static int dimenc = 0x7f06004e;
    public static int dimenh = 0x7f060043;

    private DimenIds3() {/* cannot be instantiated */}
}
