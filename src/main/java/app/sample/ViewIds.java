package app.sample;

public final class ViewIds {
    public static int view7f090080;
    public static int view7f09007e;
    public static int view7f09007b;
    public static int view7f09007d;
    public static int view7f090081;
    public static int view7f090083;
    public static int view7f09007f;
    public static int view7f090082;
    public static int view7f090079;
    public static int view7f090084;
    public static int view7f09007a;
    public static int view7f09007c;

    private ViewIds() {
    }

    static {
        view7f090080 = 2131296384;
        view7f09007e = 2131296382;
        view7f09007b = 2131296379;
        view7f09007d = 2131296381;
        view7f090081 = 2131296385;
        view7f090083 = 2131296387;
        view7f09007f = 2131296383;
        view7f090082 = 2131296386;
        view7f090079 = 2131296377;
        view7f090084 = 2131296388;
        view7f09007a = 2131296378;
        view7f09007c = 2131296380;
    }
}
