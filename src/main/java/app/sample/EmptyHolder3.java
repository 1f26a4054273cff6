/*
 * Holder with no members; the private constructor prevents any instance.
 */
package app.sample;

public final class EmptyHolder3 {
    private EmptyHolder3() {
    }
}
