/*
 * Holds twenty-eight resource ids as static ints, all of which also appear in LayoutIds5 under
 * other letters. ViewIds5 uses the same twenty-eight letters and the same set of values but pairs
 * them differently. ID_G and VIEW_G (2131493047) are the only pair that agree.
 */
package app.sample;

public final class LayoutIdsAlt
{
    public static int ID_A = 2131492877;
    public static int ID_B = 2131492957;
    public static int ID_C = 2131492899;
    public static int ID_D = 2131492876;
    public static int ID_E = 2131492891;
    public static int ID_F = 2131492978;
    public static int ID_G = 2131493047;
    public static int ID_H = 2131492960;
    public static int ID_I = 2131493039;
    public static int ID_J = 2131492952;
    public static int ID_K = 2131492981;
    public static int ID_L = 2131492885;
    public static int ID_M = 2131492979;
    public static int ID_Q = 2131492980;
    public static int ID_a = 2131492874;
    public static int ID_b = 2131492958;
    public static int ID_c = 2131493040;
    public static int ID_d = 2131493000;
    public static int ID_e = 2131493038;
    public static int ID_f = 2131492968;
    public static int ID_g = 2131492999;
    public static int ID_h = 2131493048;
    public static int ID_i = 2131492969;
    public static int ID_j = 2131492892;
    public static int ID_k = 2131492962;
    public static int ID_l = 2131493041;
    public static int ID_m = 2131493042;
    public static int ID_p = 2131492883;

    /**
     * Private constructor, because the class only holds static fields.
     */
    private LayoutIdsAlt() {
    }
}
