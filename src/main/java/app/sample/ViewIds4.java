/*
 * Holds twenty-eight public static int fields with values from 0x7f0c000a to 0x7f0c00b8. The
 * declaration order does not follow numeric order, so code must look a value up by its field and
 * not by its position. The fields are not final and can be reassigned at run time. The private
 * constructor keeps the class from being instantiated.
 */
package app.sample;

public final class ViewIds4 {
    public static int viewA = 0x7f0c005e;
    public static int viewB = 0x7f0c00b7;
    public static int viewC = 0x7f0c0058;
    public static int viewD = 0x7f0c00b2;
    public static int viewE = 0x7f0c001c;
    public static int viewF = 0x7f0c0075;
    public static int viewG = 0x7f0c0015;
    public static int viewH = 0x7f0c00b8;
    public static int viewI = 0x7f0c0068;
    public static int viewJ = 0x7f0c005d;
    public static int viewK = 0x7f0c000d;
    public static int viewL = 0x7f0c000a;
    public static int viewM = 0x7f0c0072;
    public static int viewQ = 0x7f0c00b1;
    public static int viewa = 0x7f0c001b;
    public static int viewb = 0x7f0c0060;
    public static int viewc = 0x7f0c0062;
    public static int viewd = 0x7f0c0074;
    public static int viewe = 0x7f0c0087;
    public static int viewf = 0x7f0c0069;
    public static int viewg = 0x7f0c0023;
    public static int viewh = 0x7f0c00ae;
    public static int viewi = 0x7f0c0013;
    public static int viewj = 0x7f0c000c;
    public static int viewk = 0x7f0c00af;
    public static int viewl = 0x7f0c0088;
    public static int viewm = 0x7f0c0073;
    public static int viewp = 0x7f0c00b0;

    private ViewIds4() {/* cannot be instantiated */}
}
