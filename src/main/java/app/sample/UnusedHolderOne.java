/*
 * An empty final class with a private constructor, so it cannot be subclassed or instantiated from
 * outside.
 */
package app.sample;

public final class UnusedHolderOne {
    private UnusedHolderOne() {}
}
