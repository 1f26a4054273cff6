/*
 * One public static int set to the number in its name; StyleIdsSecond and StyleIdsThird declare
 * the same value.
 */
package app.sample;

public final class StyleIdsFirst {
    public static int resId2132082767 = 2132082767;

    private StyleIdsFirst() {}
}
