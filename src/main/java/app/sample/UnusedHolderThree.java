/*
 * Has no members besides a private constructor; being final, it also cannot be extended.
 */
package app.sample;

public final class UnusedHolderThree {
    private UnusedHolderThree() {}
}
