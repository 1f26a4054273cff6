/*
 * Holds no values; its private constructor stops outside instantiation.
 */
package app.sample;

public final class ColorBlockIds {
    private ColorBlockIds() {
    }
}
