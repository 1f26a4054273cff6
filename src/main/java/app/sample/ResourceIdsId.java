/*
 * Two public static int ids, each named by the hex form of its value.
 */
package app.sample;

public final class ResourceIdsId {
    public static int res7f0d0003 = 2131558403;
    public static int res7f0d0005 = 2131558405;

    private ResourceIdsId() {}
}
