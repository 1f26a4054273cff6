/*
 * One public static int id, res7f050001 = 0x7f050001 = 2131034113.
 */
package app.sample;

public final class ResourceIdsTiny {

    public static int res7f050001 = 2131034113;

    private ResourceIdsTiny() {}
}
