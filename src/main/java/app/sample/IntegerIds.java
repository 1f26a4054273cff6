/*
 * Declares no values; the private constructor leaves nothing to instantiate or read.
 */
package app.sample;

public final class IntegerIds {
    private IntegerIds() {
    }
}
