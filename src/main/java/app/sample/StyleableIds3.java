/*
 * Holds styleable attribute id arrays, each followed by int constants giving positions within it.
 * STYLEABLE_Q has three entries indexed by ATTR_Q, ATTR_Y and ATTR_R (0 to 2). STYLEABLE_I has six
 * indexed by ATTR_i through ATTR_x (0 to 5). STYLEABLE_m has two indexed by ATTR_F and ATTR_z.
 */
package app.sample;

public final class StyleableIds3
{
    private StyleableIds3() {
    }
    
    public static int[] STYLEABLE_Q = new int[] {2130968618, 16843551, 16843173};
    public static int ATTR_Q = 0;
    public static int ATTR_Y = 1;
    public static int ATTR_R = 2;
    /**
     * Six consecutive ids, 2130968742 to 2130968747, all also found in AttrIds6. For example,
     * position ATTR_i (0) holds the value of AttrIds6.ATTR_G.
     */
    public static int[] STYLEABLE_I = new int[] { 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747 };
    public static int ATTR_i = 0;
    public static int ATTR_A = 1;
    public static int ATTR_g = 2;
    public static int ATTR_p = 3;
    public static int ATTR_a = 4;
    public static int ATTR_x = 5;
    public static int[] STYLEABLE_A = new int[] {};
    public static int ATTR_A_0 = 0;
    public static int ATTR_A_1 = 1;
    public static int ATTR_A_2 = 2;
    public static int ATTR_A_3 = 3;
    public static int ATTR_A_4 = 4;
    public static int ATTR_A_5 = 5;
    public static int ATTR_A_6 = 6;
    public static int ATTR_A_7 = 7;
    public static int ATTR_A_8 = 8;
    public static int ATTR_A_9 = 9;
    public static int[] STYLEABLE_N = new int[] {};
    public static int ATTR_N_0 = 0;
    public static int ATTR_N_1 = 1;
    public static int ATTR_N_2 = 2;
    public static int ATTR_N_3 = 3;
    public static int ATTR_N_4 = 4;
    public static int ATTR_N_5 = 5;
    public static int ATTR_N_6 = 6;
    public static int ATTR_N_7 = 7;
    public static int ATTR_N_8 = 8;
    public static int ATTR_N_9 = 9;
    public static int ATTR_N_10 = 10;
    public static int ATTR_N_11 = 11;
    public static int[] STYLEABLE_m = new int[] { 16843173, 16844052 };
    public static int ATTR_F = 0;
    public static int ATTR_z = 1;
}
