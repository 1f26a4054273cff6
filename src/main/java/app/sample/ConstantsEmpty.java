/*
 * Final class with no members; the private constructor blocks instantiation.
 */
package app.sample;

public final class ConstantsEmpty {
    private ConstantsEmpty() {

    }
}
