package app.sample;

/**
 * Final and memberless, with a private constructor that blocks outside instantiation.
 */
public final class UnusedHolderTwo {
    private UnusedHolderTwo() {}
}
