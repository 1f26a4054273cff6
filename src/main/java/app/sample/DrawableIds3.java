/*
 * Holds twenty-two public static int fields, each in the 0x7f08004c to 0x7f080072 range. The
 * fields are not final, so code elsewhere can reassign them at run time. The private constructor
 * keeps the class from being instantiated, so the fields are only read statically.
 */
package app.sample;

public final class DrawableIds3 {
    public static int drawableB = 0x7f08004c;
    public static int drawableC = 0x7f080071;
    public static int drawableD = 0x7f08006d;
    public static int drawableE = 0x7f080067;
    public static int drawableF = 0x7f080069;
    public static int drawableG = 0x7f080065;
    public static int drawableH = 0x7f08006e;
    public static int drawableI = 0x7f08004d;
    public static int drawableJ = 0x7f080050;
    public static int drawableL = 0x7f080051;
    public static int drawableM = 0x7f080070;
    public static int drawablea = 0x7f080064;
    public static int drawablec = 0x7f080052;
    public static int drawabled = 0x7f080068;
    public static int drawablee = 0x7f08004f;
    public static int drawablef = 0x7f08006a;
    public static int drawableg = 0x7f080072;
    public static int drawableh = 0x7f08006c;
    public static int drawablei = 0x7f08006b;
    public static int drawablej = 0x7f080066;
    public static int drawablek = 0x7f08006f;
    public static int drawablel = 0x7f08004e;

    private DrawableIds3() {/* cannot be instantiated */}
}
