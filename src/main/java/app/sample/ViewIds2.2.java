package app.sample;

public final class ViewIds2
{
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
    
    private ViewIds2() {
    }
    
    static {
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
