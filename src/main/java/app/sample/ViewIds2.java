/*
 * Fills 40 hex-named int fields and then twelve decimal-named VIEW_ fields, each during class
 * initialization to the number its name spells. The 40 hex values are distinct, span 2131296342
 * through 2131296388, and include every number ViewIds and MipmapIds hold. The twelve VIEW_ fields
 * repeat twelve of them. Because the fields are public and not final, callers read run-time
 * values, and any write elsewhere changes them for every reader.
 */
package app.sample;

public final class ViewIds2 {
    /**
     * 0x7F09006A to 0x7F09006C and 0x7F090075 to 0x7F090078 have no field here, so the run from
     * 0x56 to 0x84 has gaps.
     */
    public static int viewAlt7f090084;
    public static int viewAlt7f090079;
    public static int viewAlt7f09006d;
    public static int viewAlt7f09007b;
    public static int viewAlt7f090072;
    public static int viewAlt7f09007a;
    public static int viewAlt7f09005c;
    public static int viewAlt7f090070;
    public static int viewAlt7f090058;
    public static int viewAlt7f09007d;
    public static int viewAlt7f090065;
    public static int viewAlt7f09006f;
    public static int viewAlt7f09007e;
    public static int viewAlt7f09007c;
    public static int viewAlt7f090080;
    public static int viewAlt7f090064;
    public static int viewAlt7f090056;
    public static int viewAlt7f090062;
    public static int viewAlt7f090074;
    public static int viewAlt7f090059;
    public static int viewAlt7f090081;
    public static int viewAlt7f090083;
    public static int viewAlt7f09005d;
    public static int viewAlt7f090061;
    public static int viewAlt7f090071;
    public static int viewAlt7f09007f;
    public static int viewAlt7f09005f;
    public static int viewAlt7f090068;
    public static int viewAlt7f09006e;
    public static int viewAlt7f090066;
    public static int viewAlt7f090057;
    public static int viewAlt7f090067;
    public static int viewAlt7f09005e;
    public static int viewAlt7f090069;
    public static int viewAlt7f09005b;
    public static int viewAlt7f090073;
    public static int viewAlt7f090060;
    public static int viewAlt7f09005a;
    public static int viewAlt7f090082;
    public static int viewAlt7f090063;

    private ViewIds2() {
    }

    static {
        // Worked example: viewAlt7f09005c is 0x7F090000 = 2131296256 plus 0x5C = 92, giving
        // 2131296348; the smallest is viewAlt7f090056 at 2131296256 + 86 = 2131296342.
        viewAlt7f090084 = 2131296388;
        // viewAlt7f090079 gets 2131296377, the same as ViewIds.view7f090079,
        // MipmapIds.mipmap7f090079 and VIEW_2131296377 in the second block.
        viewAlt7f090079 = 2131296377;
        viewAlt7f09006d = 2131296365;
        viewAlt7f09007b = 2131296379;
        viewAlt7f090072 = 2131296370;
        viewAlt7f09007a = 2131296378;
        viewAlt7f09005c = 2131296348;
        viewAlt7f090070 = 2131296368;
        viewAlt7f090058 = 2131296344;
        viewAlt7f09007d = 2131296381;
        viewAlt7f090065 = 2131296357;
        viewAlt7f09006f = 2131296367;
        viewAlt7f09007e = 2131296382;
        viewAlt7f09007c = 2131296380;
        viewAlt7f090080 = 2131296384;
        viewAlt7f090064 = 2131296356;
        viewAlt7f090056 = 2131296342;
        viewAlt7f090062 = 2131296354;
        viewAlt7f090074 = 2131296372;
        viewAlt7f090059 = 2131296345;
        viewAlt7f090081 = 2131296385;
        viewAlt7f090083 = 2131296387;
        viewAlt7f09005d = 2131296349;
        viewAlt7f090061 = 2131296353;
        viewAlt7f090071 = 2131296369;
        viewAlt7f09007f = 2131296383;
        viewAlt7f09005f = 2131296351;
        viewAlt7f090068 = 2131296360;
        viewAlt7f09006e = 2131296366;
        viewAlt7f090066 = 2131296358;
        viewAlt7f090057 = 2131296343;
        viewAlt7f090067 = 2131296359;
        viewAlt7f09005e = 2131296350;
        viewAlt7f090069 = 2131296361;
        viewAlt7f09005b = 2131296347;
        viewAlt7f090073 = 2131296371;
        viewAlt7f090060 = 2131296352;
        viewAlt7f09005a = 2131296346;
        viewAlt7f090082 = 2131296386;
        viewAlt7f090063 = 2131296355;
    }

    /**
     * Both groups live in one class, so a caller can use either name for the same number;
     * VIEW_2131296385 and viewAlt7f090081, for instance, both hold 2131296385.
     */
    public static int VIEW_2131296385;
    public static int VIEW_2131296382;
    public static int VIEW_2131296378;
    public static int VIEW_2131296381;
    public static int VIEW_2131296388;
    public static int VIEW_2131296377;
    public static int VIEW_2131296384;
    public static int VIEW_2131296380;
    public static int VIEW_2131296383;
    public static int VIEW_2131296387;
    public static int VIEW_2131296386;
    public static int VIEW_2131296379;

    static {
        // These twelve are 2131296377 to 2131296388, the 0x79 to 0x84 subset of the hex fields
        // above, listed in a different order; each equals the number after its prefix.
        ViewIds2.VIEW_2131296385 = 2131296385;
        ViewIds2.VIEW_2131296382 = 2131296382;
        ViewIds2.VIEW_2131296378 = 2131296378;
        ViewIds2.VIEW_2131296381 = 2131296381;
        ViewIds2.VIEW_2131296388 = 2131296388;
        ViewIds2.VIEW_2131296377 = 2131296377;
        ViewIds2.VIEW_2131296384 = 2131296384;
        ViewIds2.VIEW_2131296380 = 2131296380;
        ViewIds2.VIEW_2131296383 = 2131296383;
        ViewIds2.VIEW_2131296387 = 2131296387;
        ViewIds2.VIEW_2131296386 = 2131296386;
        ViewIds2.VIEW_2131296379 = 2131296379;
    }
}
