/*
 * Holds thirty-five distinct integers, between 2131492874 and 2131493052 with many gaps, in public
 * static fields that are not final; the field order follows neither the value order nor, for the
 * last three, the lettered naming.
 */
package app.sample;

/**
 * 控件定义
 * */
public final class ViewResIds {
    /**
     * The lettered names viewA to viewY skip O, P, S, T, V and W; viewP appears separately below.
     */
    public static int viewA = 2131492883;
    public static int viewB = 2131493040;
    public static int viewC = 2131492960;
    public static int viewD = 2131492962;
    public static int viewE = 2131492952;
    public static int viewF = 2131492981;
    public static int viewG = 2131492968;
    public static int viewH = 2131493042;
    public static int viewI = 2131492877;
    public static int viewJ = 2131492998;
    public static int viewK = 2131492893;
    public static int viewL = 2131493047;
    public static int viewM = 2131492999;
    public static int viewN = 2131492977;
    public static int viewQ = 2131492967;
    public static int viewR = 2131493048;
    public static int viewU = 2131492958;
    public static int viewX = 2131493039;
    public static int viewY = 2131493000;
    public static int viewSmallA = 2131493030;
    public static int viewSmallB = 2131492885;
    public static int viewSmallC = 2131493038;
    public static int viewSmallD = 2131492978;
    public static int viewSmallE = 2131493052;
    public static int viewSmallF = 2131492979;
    public static int viewSmallG = 2131492918;
    public static int viewSmallH = 2131492876;
    public static int viewSmallI = 2131493041;
    public static int viewSmallJ = 2131492969;
    public static int viewSmallK = 2131492892;
    public static int viewSmallL = 2131492874;
    public static int viewSmallM = 2131492891;

    /**
     * 2131492957 is one below viewU.
     */
    public static int viewP = 2131492957;

    /**
     * One above viewSmallF and one below viewF.
     */
    public static int viewU2 = 2131492980;

    public static int viewY2 = 2131492899;

    /** 禁止实例化*/
    private ViewResIds() {}

}
