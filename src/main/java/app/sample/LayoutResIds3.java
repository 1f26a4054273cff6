/*
 * Exposes one integer id, MainLayoutId, and cannot be instantiated outside.
 */
package app.sample;

public final class LayoutResIds3 {
           private LayoutResIds3() {}

    public static int MainLayoutId = 2131558405;
}
