/*
 * Holds no members and cannot be instantiated, having only a private constructor.
 */
package app.sample;

public final class ConstantsPlaceholder {
    private ConstantsPlaceholder() {

    }
}
