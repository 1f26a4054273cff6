package app.sample;

public final class LayoutIds
{
    public static int LAYOUT_2131558402;
    public static int LAYOUT_2131558401;
    public static int LAYOUT_2131558404;
    public static int LAYOUT_2131558403;
    public static int LAYOUT_2131558405;
    
    private LayoutIds() {
    }
    
    static {
        LayoutIds.LAYOUT_2131558402 = 2131558402;
        LayoutIds.LAYOUT_2131558401 = 2131558401;
        LayoutIds.LAYOUT_2131558404 = 2131558404;
        LayoutIds.LAYOUT_2131558403 = 2131558403;
        LayoutIds.LAYOUT_2131558405 = 2131558405;
    }
}
