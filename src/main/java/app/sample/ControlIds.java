/*
 * Holds twelve control resource IDs in public static, non-final fields; ViewIds7 holds the same
 * twelve values in another order.
 */
package app.sample;

public final class ControlIds {
    private ControlIds() { }

    // @formatter:off
    public static int controlId1 = 2131296384;
    /**
     * These are not compile-time constants, so they cannot serve as switch case labels.
     */
    public static int controlId2 = 2131296380;
    public static int controlId3 = 2131296385;
    public static int controlId4 = 2131296379;
    public static int controlId5 = 2131296382;
    public static int controlId6 = 2131296388;
    public static int controlId7 = 2131296378;
    public static int controlId8 = 2131296387;
    public static int controlId9 = 2131296386;
    public static int controlId10 = 2131296383;
    public static int controlId11 = 2131296381;
    public static int controlId12 = 2131296377;

    // @formatter:on

}
