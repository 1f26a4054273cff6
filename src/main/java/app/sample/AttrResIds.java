/*
 * Holds twelve integers in public static fields that are not final, so other code reads them by
 * name and could reassign them.
 */
package app.sample;

public final class AttrResIds {

    public static int attrC = 2130968740;

    public static int attrC2 = 2130968742;

    public static int attrD = 2130968743;

    public static int attrF2 = 2130968744;

    public static int attrG2 = 2130968745;

    public static int attrI = 2130968747;

    public static int attrL = 2130968748;

    public static int attrJ = 2130968746;

    public static int attrG = 2130968749;

    public static int attrK = 2130968750;

    /**
     * Same value as the first element of LayoutAttrs.attrsT and WidgetAttrs.attrsF.
     */
    public static int attrH = 2130968618;

    public static int attrE = 2130969007;

    /** 禁止实例化*/
    private AttrResIds() {}

}
