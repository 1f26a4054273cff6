package app.sample;

public final class StyleIds
{
    public static int STYLE_2132148582;
    public static int STYLE_2132148583;
    public static int STYLE_2132148584;
    public static int STYLE_2132148469;
    public static int STYLE_2132148470;
    public static int STYLE_2132148472;
    public static int STYLE_2132148475;
    public static int STYLE_2132148477;
    
    private StyleIds() {
    }
    
    static {
        StyleIds.STYLE_2132148582 = 2132148582;
        StyleIds.STYLE_2132148583 = 2132148583;
        StyleIds.STYLE_2132148584 = 2132148584;
        StyleIds.STYLE_2132148469 = 2132148469;
        StyleIds.STYLE_2132148470 = 2132148470;
        StyleIds.STYLE_2132148472 = 2132148472;
        StyleIds.STYLE_2132148475 = 2132148475;
        StyleIds.STYLE_2132148477 = 2132148477;
    }
}
