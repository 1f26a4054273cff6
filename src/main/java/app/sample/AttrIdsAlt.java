/*
 * Holds twenty-one attribute resource ids as static ints. Twelve of the values are the full set
 * held in AttrIds6, but under different letters; for example AttrIds6.ATTR_C is 2130968745, which
 * is ATTR_i here. A letter therefore does not name the same attribute in both classes.
 */
package app.sample;

public final class AttrIdsAlt
{
    public static int ATTR_B = 2130968618;
    public static int ATTR_C = 2130968746;
    public static int ATTR_D = 2130968822;
    public static int ATTR_E = 2130968744;
    public static int ATTR_F = 2130968694;
    public static int ATTR_G = 2130968748;
    public static int ATTR_H = 2130968780;
    public static int ATTR_I = 2130969007;
    public static int ATTR_J = 2130968832;
    public static int ATTR_L = 2130968742;
    public static int ATTR_M = 2130968749;
    public static int ATTR_c = 2130968747;
    public static int ATTR_d = 2130968740;
    public static int ATTR_e = 2130968833;
    public static int ATTR_f = 2130968946;
    public static int ATTR_g = 2130968777;
    public static int ATTR_h = 2130968778;
    public static int ATTR_i = 2130968745;
    public static int ATTR_j = 2130968743;
    public static int ATTR_k = 2130968772;
    public static int ATTR_l = 2130968750;

    /**
     * Private constructor, because the class only carries static fields.
     */
    private AttrIdsAlt() {
    }
}
