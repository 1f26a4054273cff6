/*
 * Holds one style resource ID, equal to the value in ThemeIds4.themeId1.
 */
package app.sample;

public final class StyleIds5 {
    private StyleIds5() { }

    // @formatter:off
    public static int styleId1 = 2132082767;

    // @formatter:on

}
