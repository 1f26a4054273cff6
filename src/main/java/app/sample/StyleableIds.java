package app.sample;

public final class StyleableIds {
    public static int styleable7f040164;
    public static int styleable7f040154;
    public static int styleable7f040153;
    public static int styleable7f040166;
    public static int styleable7f04013a;
    public static int styleable7f0401a9;
    public static int styleable7f0400a9;
    public static int styleable7f040040;
    public static int styleable7f04017a;
    public static int styleable7f0400a7;
    public static int styleable7f040165;
    public static int styleable7f040157;
    public static int styleable7f0400a6;
    public static int styleable7f0400ab;
    public static int styleable7f0401b1;
    public static int styleable7f04014e;
    public static int styleable7f0400b5;
    public static int styleable7f040151;
    public static int styleable7f0400c2;
    public static int styleable7f0401b2;
    public static int styleable7f040084;
    public static int styleable7f040039;
    public static int styleable7f0400a2;
    public static int styleable7f0400aa;
    public static int styleable7f04013c;
    public static int styleable7f0400b4;
    public static int styleable7f0400a4;
    public static int styleable7f0400a8;
    public static int styleable7f04013b;
    public static int styleable7f0400ae;
    public static int styleable7f0401b0;
    public static int styleable7f04014f;
    public static int styleable7f040045;
    public static int styleable7f040163;
    public static int styleable7f0400ac;
    public static int styleable7f040023;
    public static int styleable7f040075;
    public static int styleable7f040155;
    public static int styleable7f040156;
    public static int styleable7f040024;

    private StyleableIds() {
    }

    static {
        styleable7f040164 = 2130968932;
        styleable7f040154 = 2130968916;
        styleable7f040153 = 2130968915;
        styleable7f040166 = 2130968934;
        styleable7f04013a = 2130968890;
        styleable7f0401a9 = 2130969001;
        styleable7f0400a9 = 2130968745;
        styleable7f040040 = 2130968640;
        styleable7f04017a = 2130968954;
        styleable7f0400a7 = 2130968743;
        styleable7f040165 = 2130968933;
        styleable7f040157 = 2130968919;
        styleable7f0400a6 = 2130968742;
        styleable7f0400ab = 2130968747;
        styleable7f0401b1 = 2130969009;
        styleable7f04014e = 2130968910;
        styleable7f0400b5 = 2130968757;
        styleable7f040151 = 2130968913;
        styleable7f0400c2 = 2130968770;
        styleable7f0401b2 = 2130969010;
        styleable7f040084 = 2130968708;
        styleable7f040039 = 2130968633;
        styleable7f0400a2 = 2130968738;
        styleable7f0400aa = 2130968746;
        styleable7f04013c = 2130968892;
        styleable7f0400b4 = 2130968756;
        styleable7f0400a4 = 2130968740;
        styleable7f0400a8 = 2130968744;
        styleable7f04013b = 2130968891;
        styleable7f0400ae = 2130968750;
        styleable7f0401b0 = 2130969008;
        styleable7f04014f = 2130968911;
        styleable7f040045 = 2130968645;
        styleable7f040163 = 2130968931;
        styleable7f0400ac = 2130968748;
        styleable7f040023 = 2130968611;
        styleable7f040075 = 2130968693;
        styleable7f040155 = 2130968917;
        styleable7f040156 = 2130968918;
        styleable7f040024 = 2130968612;
    }
}
