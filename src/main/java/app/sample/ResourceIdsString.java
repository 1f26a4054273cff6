/*
 * One public static int id, 0x7f15004f = 2132082767, matching ResourceIdsStrings in name and
 * value.
 */
package app.sample;

public final class ResourceIdsString {

    public static int res7f15004f = 2132082767;

    private ResourceIdsString() {}
}
