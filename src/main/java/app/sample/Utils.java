/*
 * Holder class with no members other than its private constructor, so it cannot be instantiated.
 */
package app.sample;

public final class Utils {

    private Utils() {
    }
}
