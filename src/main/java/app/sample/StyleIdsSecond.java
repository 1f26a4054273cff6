/*
 * Declares the same single value as StyleIdsFirst, in its own separately assignable field.
 */
package app.sample;

public final class StyleIdsSecond {
    public static int resId2132082767 = 2132082767;

    private StyleIdsSecond() {}
}
