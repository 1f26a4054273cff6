/*
 * Holds one integer, 2132082767, also found in ColorResIds2.dimenG2.
 */
package app.sample;

public final class ColorResIds {

    public static int dimenG = 2132082767;

    //防止实例化
    private ColorResIds() {}

}
