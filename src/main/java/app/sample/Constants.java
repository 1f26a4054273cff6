/*
 * Non-instantiable class with no members; the private constructor blocks creating instances.
 */
package app.sample;

public final class Constants {

    private Constants() {}

}
