/*
 * One mutable static int, 0x7F15004F = 2132082767, also present in StringResIds2.
 */
package app.sample;

public final class DimenIds2 {
    public static int ID_7F15004F;

    private DimenIds2() {
    }

    static {
        ID_7F15004F = 2132082767;
    }
}
