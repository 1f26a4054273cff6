package app.sample;

public final class AttrIds2
{
    public static int ATTR_2130968750;
    public static int ATTR_2130969007;
    public static int ATTR_2130968746;
    public static int ATTR_2130968747;
    public static int ATTR_2130968743;
    public static int ATTR_2130968745;
    public static int ATTR_2130968749;
    public static int ATTR_2130968744;
    public static int ATTR_2130968740;
    public static int ATTR_2130968618;
    public static int ATTR_2130968742;
    public static int ATTR_2130968748;
    
    private AttrIds2() {
    }
    
    static {
        AttrIds2.ATTR_2130968750 = 2130968750;
        AttrIds2.ATTR_2130969007 = 2130969007;
        AttrIds2.ATTR_2130968746 = 2130968746;
        AttrIds2.ATTR_2130968747 = 2130968747;
        AttrIds2.ATTR_2130968743 = 2130968743;
        AttrIds2.ATTR_2130968745 = 2130968745;
        AttrIds2.ATTR_2130968749 = 2130968749;
        AttrIds2.ATTR_2130968744 = 2130968744;
        AttrIds2.ATTR_2130968740 = 2130968740;
        AttrIds2.ATTR_2130968618 = 2130968618;
        AttrIds2.ATTR_2130968742 = 2130968742;
        AttrIds2.ATTR_2130968748 = 2130968748;
    }
}
