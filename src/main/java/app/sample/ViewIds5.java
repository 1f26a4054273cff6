/*
 * Holds twenty-eight resource ids as static ints, with the same letters and values as LayoutIdsAlt
 * but paired differently. For example, VIEW_A here is 2131492960, which LayoutIdsAlt names ID_H.
 * Every value also appears in LayoutIds5, so look an id up in the class the calling code actually
 * uses.
 */
package app.sample;

public final class ViewIds5
{
    public static int VIEW_A = 2131492960;
    public static int VIEW_B = 2131492979;
    public static int VIEW_C = 2131492981;
    public static int VIEW_D = 2131493039;
    public static int VIEW_E = 2131492883;
    public static int VIEW_F = 2131493041;
    public static int VIEW_G = 2131493047;
    public static int VIEW_H = 2131492958;
    public static int VIEW_I = 2131493000;
    public static int VIEW_J = 2131493040;
    public static int VIEW_K = 2131492952;
    public static int VIEW_L = 2131492899;
    public static int VIEW_M = 2131492980;
    public static int VIEW_Q = 2131492885;
    public static int VIEW_a = 2131493048;
    public static int VIEW_b = 2131492968;
    public static int VIEW_c = 2131492876;
    public static int VIEW_d = 2131492957;
    public static int VIEW_e = 2131492969;
    public static int VIEW_f = 2131493042;
    public static int VIEW_g = 2131492874;
    public static int VIEW_h = 2131492978;
    public static int VIEW_i = 2131492962;
    public static int VIEW_j = 2131492891;
    public static int VIEW_k = 2131492892;
    public static int VIEW_l = 2131492999;
    public static int VIEW_m = 2131493038;
    public static int VIEW_p = 2131492877;

    /**
     * Private constructor, because the class only exposes static fields.
     */
    private ViewIds5() {
    }
}
