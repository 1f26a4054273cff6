/*
 * Two int constants whose values equal the hex in their names.
 */
package app.sample;

public final class ResourceIds0d {
    public static int res_7f0d0005 = 2131558405;
    public static int res_7f0d0003 = 2131558403;

    private ResourceIds0d() {
    }
}
