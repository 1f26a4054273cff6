package app.sample;

public final class AttrIds3
{
    public static int ATTR_2130968748;
    public static int ATTR_2130968740;
    public static int ATTR_2130968747;
    public static int ATTR_2130968618;
    public static int ATTR_2130968749;
    public static int ATTR_2130968746;
    public static int ATTR_2130968750;
    public static int ATTR_2130968744;
    public static int ATTR_2130968745;
    public static int ATTR_2130969007;
    public static int ATTR_2130968742;
    public static int ATTR_2130968743;
    
    private AttrIds3() {
    }
    
    static {
        AttrIds3.ATTR_2130968748 = 2130968748;
        AttrIds3.ATTR_2130968740 = 2130968740;
        AttrIds3.ATTR_2130968747 = 2130968747;
        AttrIds3.ATTR_2130968618 = 2130968618;
        AttrIds3.ATTR_2130968749 = 2130968749;
        AttrIds3.ATTR_2130968746 = 2130968746;
        AttrIds3.ATTR_2130968750 = 2130968750;
        AttrIds3.ATTR_2130968744 = 2130968744;
        AttrIds3.ATTR_2130968745 = 2130968745;
        AttrIds3.ATTR_2130969007 = 2130969007;
        AttrIds3.ATTR_2130968742 = 2130968742;
        AttrIds3.ATTR_2130968743 = 2130968743;
    }
}
