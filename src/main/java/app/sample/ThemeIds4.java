/*
 * Holds one theme resource ID, equal to StyleIds5.styleId1.
 */
package app.sample;

public final class ThemeIds4 {
    private ThemeIds4() { }

    // @formatter:off
    public static int themeId1 = 2132082767;

    // @formatter:on

}
