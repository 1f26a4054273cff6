/*
 * Exposes one integer id, 2132082767, the same value StringIdsB holds.
 */
package app.sample;

public final class StringIdsA {
      private StringIdsA() {
    
    }

    public static int AppNameString = 2132082767;
}
