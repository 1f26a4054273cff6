/*
 * Empty class with only a private constructor, so no other class can create one.
 */
package app.sample;

public final class PlaceholderIdsA {

    private PlaceholderIdsA() {
    }
}
