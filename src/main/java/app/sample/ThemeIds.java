/*
 * Holds one field set to 0x7F15004F = 2132082767.
 */
package app.sample;

public final class ThemeIds {
    public static int theme7f15004f;

    private ThemeIds() {
    }

    static {
        theme7f15004f = 2132082767;
    }
}
