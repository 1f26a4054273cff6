/*
 * Has no members; the private constructor blocks creating instances.
 */
package app.sample;

public final class ResourceIdsBase {
    private ResourceIdsBase() {
    }
}
