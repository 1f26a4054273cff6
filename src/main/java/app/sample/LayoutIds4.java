/*
 * Holds twenty-two public static int fields whose values fall between 0x7f08004c and 0x7f080072.
 * The fields are not final, so they can be reassigned at run time. The private constructor means
 * the class is used only through its static fields, never as an object.
 */
package app.sample;

public final class LayoutIds4 {
    public static int layoutB = 0x7f080069;
    public static int layoutC = 0x7f080051;
    public static int layoutD = 0x7f08006d;
    public static int layoutE = 0x7f080065;
    public static int layoutF = 0x7f080072;
    public static int layoutG = 0x7f08004e;
    public static int layoutH = 0x7f080050;
    public static int layoutI = 0x7f08006e;
    public static int layoutJ = 0x7f08006c;
    public static int layoutL = 0x7f08004d;
    public static int layoutM = 0x7f080066;
    public static int layouta = 0x7f080068;
    public static int layoutc = 0x7f080064;
    public static int layoutd = 0x7f08004c;
    public static int layoute = 0x7f080070;
    public static int layoutf = 0x7f08006a;
    public static int layoutg = 0x7f080052;
    public static int layouth = 0x7f08006f;
    public static int layouti = 0x7f080071;
    public static int layoutj = 0x7f08006b;
    public static int layoutk = 0x7f080067;
    public static int layoutl = 0x7f08004f;

    private LayoutIds4() {/* cannot be instantiated */}
}
