/*
 * Holds one integer, equal to DialogLayoutResIds.dialogLayout.
 */
package app.sample;

//layout definition
public final class LayoutResIds {

    public static int layoutMain = 2131558405;

    /** 禁止实例化*/
    private LayoutResIds() {}

}
