/*
 * Holds fifteen distinct integers filling 2131689510 to 2131689524 without gaps, in public static
 * fields that are not final; the fields are declared out of value order, so neighbouring names
 * need not hold neighbouring numbers.
 */
package app.sample;

public final class StringResIds {

    public static int stringC = 2131689513;

    public static int stringF = 2131689514;

    public static int stringK = 2131689516;

    public static int stringG = 2131689515;

    public static int stringE = 2131689518;

    public static int stringD = 2131689521;

    public static int stringSmallC = 2131689522;

    public static int stringSmallI = 2131689519;

    public static int stringB = 2131689517;

    public static int stringM = 2131689524;

    public static int stringL = 2131689523;

    public static int stringSmallH = 2131689511;

    public static int stringSmallJ = 2131689510;

    public static int stringSmallG = 2131689512;

    public static int stringSmallF = 2131689520;

    private StringResIds() {}

}
