/*
 * Empty class that only has a private constructor, so it cannot be instantiated.
 */
package app.sample;

public final class Placeholder {
    private Placeholder() {
    }
}
