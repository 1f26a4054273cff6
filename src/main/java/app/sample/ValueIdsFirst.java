/*
 * One public static int set to the number in its name; ValueIdsSecond repeats the same value.
 */
package app.sample;

public final class ValueIdsFirst {
    public static int resId2131558405 = 2131558405;

    private ValueIdsFirst() {}
}
