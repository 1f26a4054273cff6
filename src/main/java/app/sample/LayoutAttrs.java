/*
 * Pairs int arrays with int index constants: each group's constants count up 0, 1, 2… and serve as
 * indices into the array sharing their letter, so attrsB[attrBu] reads the fifth value,
 * 2130968822. Several arrays repeat values found in AttrResIds and WidgetAttrs, and every field is
 * a mutable public static.
 */
package app.sample;

/**
 * styleable attribute declarations.
 * */
public final class LayoutAttrs {

    public static int attrTF = 0;
    public static int attrTm = 1;
    public static int attrTB = 2;
    /**
     * Same three values in the same order as WidgetAttrs.attrsF, read at attrTF (0), attrTm (1)
     * and attrTB (2); the first also equals AttrResIds.attrH.
     */
    public static int[] attrsT = {2130968618, 16843551, 16843173};

    public static int attrSa = 0;
    public static int attrSK = 1;
    public static int[] attrsS = {2130968772, 2130968946};

    public static int[] attrsB = {16842931, 2130968777, 2130968778,
            2130968780, 2130968822, 2130968832, 2130968833};
    public static int attrBp = 0;
    public static int attrBA = 1;
    public static int attrBJ = 2;
    public static int attrBd = 3;
    public static int attrBu = 4;
    public static int attrBX = 5;
    public static int attrBI = 6;

    public static int attrNv = 0;
    public static int attrNH = 1;
    public static int attrNQ = 2;
    public static int attrNE = 3;
    public static int attrNk = 4;
    public static int attrNG = 5;
    /**
     * Same six values as WidgetAttrs.attrsD and as AttrResIds attrC2, attrD, attrF2, attrG2, attrJ
     * and attrI in that order; attrNk (4) picks 2130968746.
     */
    public static int[] attrsN = {2130968742, 2130968743, 2130968744,
            2130968745, 2130968746, 2130968747};

    public static int attrFy = 0;
    public static int attrFR = 1;
    public static int attrFj = 2;
    public static int attrFg = 3;
    public static int attrFl = 4;
    public static int attrFh = 5;
    public static int attrFW = 6;
    public static int attrFs = 7;
    public static int attrFx = 8;
    public static int attrFP = 9;
    public static int[] attrsF = {};

    public static int attrLo = 0;
    public static int attrLr = 1;
    public static int attrLc = 2;
    public static int attrLU = 3;
    public static int attrLt = 4;
    public static int attrLi = 5;
    public static int attrLO = 6;
    public static int attrLY = 7;
    public static int attrLN = 8;
    public static int attrLC = 9;
    public static int attrLD = 10;
    public static int attrLe = 11;
    public static int[] attrsL = {};

    public static int attrWz = 0;
    public static int attrWM = 1;
    /**
     * Same two values as WidgetAttrs.attrsI, read at attrWz (0) and attrWM (1).
     */
    public static int[] attrsW = {16843173, 16844052};

    /** 禁止实例化*/
    private LayoutAttrs() {}

}
