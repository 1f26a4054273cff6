/*
 * Same single field and value as StyleIdsFirst and StyleIdsSecond, held independently of both.
 */
package app.sample;

public final class StyleIdsThird {
    public static int resId2132082767 = 2132082767;

    private StyleIdsThird() {}
}
