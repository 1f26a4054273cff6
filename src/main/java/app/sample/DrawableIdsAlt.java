/*
 * Holds twenty-two drawable resource ids as static ints: the same set as DrawableIds5, but no
 * letter has the same value in both. For example, DRAWABLE_B here is 2131230827, which
 * DrawableIds5 calls DRAWABLE_d.
 */
package app.sample;

public final class DrawableIdsAlt
{
    public static int DRAWABLE_B = 2131230827;
    public static int DRAWABLE_C = 2131230831;
    public static int DRAWABLE_D = 2131230828;
    public static int DRAWABLE_E = 2131230798;
    public static int DRAWABLE_F = 2131230822;
    public static int DRAWABLE_G = 2131230829;
    public static int DRAWABLE_H = 2131230832;
    public static int DRAWABLE_I = 2131230833;
    public static int DRAWABLE_J = 2131230820;
    public static int DRAWABLE_L = 2131230799;
    public static int DRAWABLE_M = 2131230824;
    public static int DRAWABLE_a = 2131230830;
    public static int DRAWABLE_c = 2131230800;
    public static int DRAWABLE_d = 2131230821;
    public static int DRAWABLE_e = 2131230834;
    public static int DRAWABLE_f = 2131230826;
    public static int DRAWABLE_g = 2131230797;
    public static int DRAWABLE_h = 2131230802;
    public static int DRAWABLE_i = 2131230796;
    public static int DRAWABLE_j = 2131230825;
    public static int DRAWABLE_k = 2131230823;
    public static int DRAWABLE_l = 2131230801;

    /**
     * Private constructor, because the class only exposes static fields.
     */
    private DrawableIdsAlt() {
    }
}
