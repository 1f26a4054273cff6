/*
 * Holds one integer, the same value as LayoutResIds.layoutMain.
 */
package app.sample;

public final class DialogLayoutResIds {

    public static int dialogLayout = 2131558405;

    /** 禁止实例化*/
    private DialogLayoutResIds() {}

}
