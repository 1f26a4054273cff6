/*
 * Exposes one integer id, 2132082767, the same value StringIdsA holds.
 */
package app.sample;

public final class StringIdsB {
        private StringIdsB() {
    
    }

    public static int AppTitleString = 2132082767;
}
