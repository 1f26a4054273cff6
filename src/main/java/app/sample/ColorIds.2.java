package app.sample;

public final class ColorIds
{
    public static int COLOR_2131099714;
    public static int COLOR_2131099715;
    public static int COLOR_2131099726;
    public static int COLOR_2131099728;
    
    private ColorIds() {
    }
    
    static {
        ColorIds.COLOR_2131099714 = 2131099714;
        ColorIds.COLOR_2131099715 = 2131099715;
        ColorIds.COLOR_2131099726 = 2131099726;
        ColorIds.COLOR_2131099728 = 2131099728;
    }
}
