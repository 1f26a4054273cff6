/*
 * Int arrays with matching index constants 0, 1, 2…, read as array[index]; each of its three
 * non-empty arrays repeats one in LayoutAttrs, so WidgetAttrs.attrsD[attrDB] and
 * LayoutAttrs.attrsN[attrNk] both yield 2130968746.
 */
package app.sample;

/**
 * styleable attribute declarations.
 * */
public final class WidgetAttrs {

    public static int attrFK = 0;
    public static int attrFY = 1;
    public static int attrFX = 2;
    public static int[] attrsF = {2130968618, 16843551, 16843173};

    /**
     * Index 0 of attrsD goes by attrR, not a D-prefixed name; attrDU to attrDA cover 1 to 5.
     */
    public static int attrR = 0;
    public static int attrDU = 1;
    public static int attrDE = 2;
    public static int attrDC = 3;
    public static int attrDB = 4;
    public static int attrDA = 5;

    public static int[] attrsD = {2130968742, 2130968743, 2130968744,
            2130968745, 2130968746, 2130968747};

    //防止实例化
    private WidgetAttrs() {}

    public static int[] attrsY = {};
    public static int attrYM = 0;
    public static int attrYZ = 1;
    public static int attrYB = 2;
    public static int attrYT = 3;
    public static int attrYG = 4;
    public static int attrYK = 5;
    public static int attrYU = 6;
    public static int attrYI = 7;
    public static int attrYF = 8;
    public static int attrYC = 9;

    public static int[] attrsH = {};
    public static int attrHD = 0;
    public static int attrHM = 1;
    public static int attrHG = 2;
    public static int attrHL = 3;
    public static int attrHQ = 4;
    public static int attrHN = 5;
    public static int attrHE = 6;
    public static int attrHA = 7;
    public static int attrHH = 8;
    public static int attrHJ = 9;
    public static int attrHl = 10;
    public static int attrHj = 11;

    /**
     * Same two values as LayoutAttrs.attrsW, read at attrIP (0) and attrIW (1).
     */
    public static int[] attrsI = {16843173, 16844052};
    public static int attrIP = 0;
    public static int attrIW = 1;
}
