/*
 * Holds eight dimension resource ids as static ints. They are the values of DimenIds5, reshuffled,
 * so only DIMEN_L, DIMEN_c and DIMEN_h carry the same number in both classes.
 */
package app.sample;

public final class DimenIdsAlt2
{
    public static int DIMEN_E = 2132148582;
    public static int DIMEN_F = 2132148469;
    public static int DIMEN_G = 2132148475;
    public static int DIMEN_L = 2132148477;
    public static int DIMEN_c = 2132148584;
    public static int DIMEN_g = 2132148470;
    public static int DIMEN_h = 2132148583;
    public static int DIMEN_j = 2132148472;

    private DimenIdsAlt2() {
    }
}
