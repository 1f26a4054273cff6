/*
 * Holds twenty-eight public static int slot fields, each given a fixed value by its initializer.
 * The private constructor means the class only serves as a holder for these values.
 */
package app.sample;

public final class LayoutIds2 {
    /**
     * The private constructor prevents instances, so the class is used only through its static
     * fields.
     */
    private LayoutIds2() {
    }

    /**
     * All twenty-eight values are distinct and not in numeric order. They range from 2131492874
     * (resIdSlot24) to 2131493048 (resIdSlot5). Because the fields are not final, callers read
     * them at run time and any code may reassign them.
     */
    public static int resIdSlot1 = 2131493040;
    public static int resIdSlot2 = 2131493047;
    public static int resIdSlot3 = 2131493042;
    public static int resIdSlot4 = 2131492958;
    public static int resIdSlot5 = 2131493048;
    public static int resIdSlot6 = 2131493000;
    public static int resIdSlot7 = 2131492899;
    public static int resIdSlot8 = 2131492952;
    public static int resIdSlot9 = 2131492883;
    public static int resIdSlot10 = 2131493039;
    public static int resIdSlot11 = 2131492978;
    public static int resIdSlot12 = 2131492891;
    public static int resIdSlot13 = 2131492981;
    public static int resIdSlot14 = 2131492979;
    public static int resIdSlot15 = 2131492999;
    public static int resIdSlot16 = 2131492968;
    public static int resIdSlot17 = 2131492957;
    public static int resIdSlot18 = 2131492962;
    public static int resIdSlot19 = 2131492877;
    public static int resIdSlot20 = 2131492980;
    public static int resIdSlot21 = 2131492969;
    public static int resIdSlot22 = 2131492885;
    public static int resIdSlot23 = 2131492892;
    public static int resIdSlot24 = 2131492874;
    public static int resIdSlot25 = 2131492876;
    public static int resIdSlot26 = 2131493038;
    public static int resIdSlot27 = 2131493041;
    public static int resIdSlot28 = 2131492960;
}
