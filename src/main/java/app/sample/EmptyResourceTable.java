/*
 * Declares nothing except a private constructor, so no instance can be made elsewhere.
 */
package app.sample;

public final class EmptyResourceTable {
    private EmptyResourceTable() {
    }
}
