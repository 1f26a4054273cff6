package app.sample;

public final class ViewIds3
{
    public static int VIEW_2131296378;
    public static int VIEW_2131296387;
    public static int VIEW_2131296386;
    public static int VIEW_2131296381;
    public static int VIEW_2131296380;
    public static int VIEW_2131296384;
    public static int VIEW_2131296383;
    public static int VIEW_2131296377;
    public static int VIEW_2131296379;
    public static int VIEW_2131296385;
    public static int VIEW_2131296388;
    public static int VIEW_2131296382;
    
    private ViewIds3() {
    }
    
    static {
        ViewIds3.VIEW_2131296378 = 2131296378;
        ViewIds3.VIEW_2131296387 = 2131296387;
        ViewIds3.VIEW_2131296386 = 2131296386;
        ViewIds3.VIEW_2131296381 = 2131296381;
        ViewIds3.VIEW_2131296380 = 2131296380;
        ViewIds3.VIEW_2131296384 = 2131296384;
        ViewIds3.VIEW_2131296383 = 2131296383;
        ViewIds3.VIEW_2131296377 = 2131296377;
        ViewIds3.VIEW_2131296379 = 2131296379;
        ViewIds3.VIEW_2131296385 = 2131296385;
        ViewIds3.VIEW_2131296388 = 2131296388;
        ViewIds3.VIEW_2131296382 = 2131296382;
    }
}
