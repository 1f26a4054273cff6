/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package app.sample;

public final class EmptyA
{
    private EmptyA() {
    }
}
