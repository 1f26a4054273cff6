/*
 * Repeats ValueIdsFirst's single value in its own separately assignable static field.
 */
package app.sample;

public final class ValueIdsSecond {
    public static int resId2131558405 = 2131558405;

    private ValueIdsSecond() {}
}
