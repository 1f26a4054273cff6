package app.sample;

public final class StyleableIds
{
    public static int[] MIXED_ATTRS;
    public static int MIXED_ATTRS_0;
    public static int MIXED_ATTRS_1;
    public static int MIXED_ATTRS_2;
    public static int[] APP_ATTRS;
    public static int APP_ATTRS_0;
    public static int APP_ATTRS_1;
    public static int APP_ATTRS_2;
    public static int APP_ATTRS_3;
    public static int APP_ATTRS_4;
    public static int APP_ATTRS_5;
    public static int[] EMPTY_ATTRS;
    public static int EMPTY_ATTRS_0;
    public static int EMPTY_ATTRS_1;
    public static int EMPTY_ATTRS_2;
    public static int EMPTY_ATTRS_3;
    public static int EMPTY_ATTRS_4;
    public static int EMPTY_ATTRS_5;
    public static int EMPTY_ATTRS_6;
    public static int EMPTY_ATTRS_7;
    public static int EMPTY_ATTRS_8;
    public static int EMPTY_ATTRS_9;
    public static int[] EMPTY_ATTRS_EXTENDED;
    public static int EMPTY_ATTRS_EXTENDED_0;
    public static int EMPTY_ATTRS_EXTENDED_1;
    public static int EMPTY_ATTRS_EXTENDED_2;
    public static int EMPTY_ATTRS_EXTENDED_3;
    public static int EMPTY_ATTRS_EXTENDED_4;
    public static int EMPTY_ATTRS_EXTENDED_5;
    public static int EMPTY_ATTRS_EXTENDED_6;
    public static int EMPTY_ATTRS_EXTENDED_7;
    public static int EMPTY_ATTRS_EXTENDED_8;
    public static int EMPTY_ATTRS_EXTENDED_9;
    public static int EMPTY_ATTRS_EXTENDED_10;
    public static int EMPTY_ATTRS_EXTENDED_11;
    public static int[] FRAMEWORK_ATTRS;
    public static int FRAMEWORK_ATTRS_0;
    public static int FRAMEWORK_ATTRS_1;
    
    private StyleableIds() {
    }
    
    static {
        StyleableIds.MIXED_ATTRS = new int[] { 2130968618, 16843551, 16843173 };
        StyleableIds.MIXED_ATTRS_0 = 0;
        StyleableIds.MIXED_ATTRS_1 = 1;
        StyleableIds.MIXED_ATTRS_2 = 2;
        StyleableIds.APP_ATTRS = new int[] { 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747 };
        StyleableIds.APP_ATTRS_0 = 0;
        StyleableIds.APP_ATTRS_1 = 1;
        StyleableIds.APP_ATTRS_2 = 2;
        StyleableIds.APP_ATTRS_3 = 3;
        StyleableIds.APP_ATTRS_4 = 4;
        StyleableIds.APP_ATTRS_5 = 5;
        StyleableIds.EMPTY_ATTRS = new int[0];
        StyleableIds.EMPTY_ATTRS_0 = 0;
        StyleableIds.EMPTY_ATTRS_1 = 1;
        StyleableIds.EMPTY_ATTRS_2 = 2;
        StyleableIds.EMPTY_ATTRS_3 = 3;
        StyleableIds.EMPTY_ATTRS_4 = 4;
        StyleableIds.EMPTY_ATTRS_5 = 5;
        StyleableIds.EMPTY_ATTRS_6 = 6;
        StyleableIds.EMPTY_ATTRS_7 = 7;
        StyleableIds.EMPTY_ATTRS_8 = 8;
        StyleableIds.EMPTY_ATTRS_9 = 9;
        StyleableIds.EMPTY_ATTRS_EXTENDED = new int[0];
        StyleableIds.EMPTY_ATTRS_EXTENDED_0 = 0;
        StyleableIds.EMPTY_ATTRS_EXTENDED_1 = 1;
        StyleableIds.EMPTY_ATTRS_EXTENDED_2 = 2;
        StyleableIds.EMPTY_ATTRS_EXTENDED_3 = 3;
        StyleableIds.EMPTY_ATTRS_EXTENDED_4 = 4;
        StyleableIds.EMPTY_ATTRS_EXTENDED_5 = 5;
        StyleableIds.EMPTY_ATTRS_EXTENDED_6 = 6;
        StyleableIds.EMPTY_ATTRS_EXTENDED_7 = 7;
        StyleableIds.EMPTY_ATTRS_EXTENDED_8 = 8;
        StyleableIds.EMPTY_ATTRS_EXTENDED_9 = 9;
        StyleableIds.EMPTY_ATTRS_EXTENDED_10 = 10;
        StyleableIds.EMPTY_ATTRS_EXTENDED_11 = 11;
        StyleableIds.FRAMEWORK_ATTRS = new int[] { 16843173, 16844052 };
        StyleableIds.FRAMEWORK_ATTRS_0 = 0;
        StyleableIds.FRAMEWORK_ATTRS_1 = 1;
    }
}
