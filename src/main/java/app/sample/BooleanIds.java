/*
 * Declares nothing but a private constructor, so it has no instances or values.
 */
package app.sample;

public final class BooleanIds {
    private BooleanIds() {
    }
}
