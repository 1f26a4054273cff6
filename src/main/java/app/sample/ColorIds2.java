/*
 * Sets 40 int fields during class initialization, each to the number whose hex form is the field's
 * suffix, so every value is distinct within the class. The fields are public and not final, so
 * callers read them at run time, and a write from anywhere is seen by every later reader.
 * Declaration order does not follow numeric order.
 */
package app.sample;

public final class ColorIds2 {
    /**
     * Nine suffixes here, such as 7f0400a7 holding 2130968743, also occur in ColorIds with the
     * same value, so the two classes agree wherever their names overlap; the ColorIds entries
     * 7f0401af, 7f0400ad and 7f04002a have no counterpart here.
     */
    public static int colorAlt7f040157;
    public static int colorAlt7f04017a;
    public static int colorAlt7f0400a2;
    public static int colorAlt7f040155;
    public static int colorAlt7f0400a7;
    public static int colorAlt7f04013b;
    public static int colorAlt7f0400b5;
    public static int colorAlt7f0400b4;
    public static int colorAlt7f0400a8;
    public static int colorAlt7f040024;
    public static int colorAlt7f0400a4;
    public static int colorAlt7f0401b2;
    public static int colorAlt7f0400a6;
    public static int colorAlt7f04014e;
    public static int colorAlt7f0400ae;
    public static int colorAlt7f0400ac;
    public static int colorAlt7f040023;
    public static int colorAlt7f040151;
    public static int colorAlt7f0401b0;
    public static int colorAlt7f040165;
    public static int colorAlt7f040075;
    public static int colorAlt7f040164;
    public static int colorAlt7f0400aa;
    public static int colorAlt7f040045;
    public static int colorAlt7f040163;
    public static int colorAlt7f0400c2;
    public static int colorAlt7f040039;
    public static int colorAlt7f040166;
    public static int colorAlt7f040040;
    public static int colorAlt7f04013a;
    public static int colorAlt7f0401a9;
    public static int colorAlt7f0400ab;
    public static int colorAlt7f0400a9;
    public static int colorAlt7f04014f;
    public static int colorAlt7f040153;
    public static int colorAlt7f040154;
    public static int colorAlt7f040156;
    public static int colorAlt7f040084;
    public static int colorAlt7f04013c;
    public static int colorAlt7f0401b1;

    private ColorIds2() {
    }

    static {
        // Worked example: colorAlt7f040157 is 0x7F040000 = 2130968576 plus 0x157 = 343, giving
        // 2130968919. Values range from 2130968611 for the 023 suffix up to 2130969010 for 1b2.
        colorAlt7f040157 = 2130968919;
        colorAlt7f04017a = 2130968954;
        colorAlt7f0400a2 = 2130968738;
        colorAlt7f040155 = 2130968917;
        colorAlt7f0400a7 = 2130968743;
        colorAlt7f04013b = 2130968891;
        colorAlt7f0400b5 = 2130968757;
        colorAlt7f0400b4 = 2130968756;
        colorAlt7f0400a8 = 2130968744;
        colorAlt7f040024 = 2130968612;
        colorAlt7f0400a4 = 2130968740;
        colorAlt7f0401b2 = 2130969010;
        colorAlt7f0400a6 = 2130968742;
        colorAlt7f04014e = 2130968910;
        colorAlt7f0400ae = 2130968750;
        colorAlt7f0400ac = 2130968748;
        colorAlt7f040023 = 2130968611;
        colorAlt7f040151 = 2130968913;
        colorAlt7f0401b0 = 2130969008;
        colorAlt7f040165 = 2130968933;
        colorAlt7f040075 = 2130968693;
        colorAlt7f040164 = 2130968932;
        colorAlt7f0400aa = 2130968746;
        colorAlt7f040045 = 2130968645;
        colorAlt7f040163 = 2130968931;
        colorAlt7f0400c2 = 2130968770;
        colorAlt7f040039 = 2130968633;
        colorAlt7f040166 = 2130968934;
        colorAlt7f040040 = 2130968640;
        colorAlt7f04013a = 2130968890;
        colorAlt7f0401a9 = 2130969001;
        colorAlt7f0400ab = 2130968747;
        colorAlt7f0400a9 = 2130968745;
        colorAlt7f04014f = 2130968911;
        colorAlt7f040153 = 2130968915;
        colorAlt7f040154 = 2130968916;
        colorAlt7f040156 = 2130968918;
        colorAlt7f040084 = 2130968708;
        colorAlt7f04013c = 2130968892;
        colorAlt7f0401b1 = 2130969009;
    }
}
