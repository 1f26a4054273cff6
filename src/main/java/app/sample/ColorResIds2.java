/*
 * Holds one integer equal to ColorResIds.dimenG, in a non-final static field.
 */
package app.sample;

public final class ColorResIds2 {

    public static int dimenG2 = 2132082767;

    //防止实例化
    private ColorResIds2() {}

}
