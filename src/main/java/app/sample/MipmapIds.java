/*
 * Sets twelve int fields, each to the number its hex suffix spells; together they cover 2131296377
 * through 2131296388 without a gap, the same twelve numbers ViewIds and ViewIds2 hold under the
 * same suffixes.
 */
package app.sample;

public final class MipmapIds {
    public static int mipmap7f090081;
    public static int mipmap7f09007a;
    public static int mipmap7f090084;
    public static int mipmap7f090083;
    public static int mipmap7f09007d;
    public static int mipmap7f090079;
    public static int mipmap7f09007c;
    public static int mipmap7f09007e;
    public static int mipmap7f090082;
    public static int mipmap7f09007f;
    public static int mipmap7f09007b;
    public static int mipmap7f090080;

    private MipmapIds() {
    }

    static {
        // Example: 0x7F090081 = 2131296256 + 129 = 2131296385.
        mipmap7f090081 = 2131296385;
        mipmap7f09007a = 2131296378;
        mipmap7f090084 = 2131296388;
        mipmap7f090083 = 2131296387;
        mipmap7f09007d = 2131296381;
        mipmap7f090079 = 2131296377;
        mipmap7f09007c = 2131296380;
        mipmap7f09007e = 2131296382;
        mipmap7f090082 = 2131296386;
        mipmap7f09007f = 2131296383;
        mipmap7f09007b = 2131296379;
        mipmap7f090080 = 2131296384;
    }
}
