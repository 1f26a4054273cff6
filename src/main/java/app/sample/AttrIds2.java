/*
 * Publishes two groups of public static int values that static initializer blocks fill in, in
 * textual order, when the class is first initialized. Each ID_ field holds the number its name
 * spells in hex, and each ATTR_ field holds the decimal number written in its name. The class has
 * no instances and no methods; callers only read the fields.
 */
package app.sample;

public final class AttrIds2 {
    /**
     * These fields are not final, so they are not compile-time constants: they can't serve as
     * switch case labels, and any code may reassign them, with the new value seen by every later
     * reader.
     */
    public static int ID_7F0C001B;
    public static int ID_7F0C00B0;
    public static int ID_7F0C000A;
    public static int ID_7F0C00B8;
    public static int ID_7F0C00AF;
    public static int ID_7F0C0062;
    public static int ID_7F0C00AE;
    public static int ID_7F0C00B7;
    public static int ID_7F0C005D;
    public static int ID_7F0C0088;
    public static int ID_7F0C0075;
    public static int ID_7F0C005E;
    public static int ID_7F0C00B2;
    public static int ID_7F0C0060;
    public static int ID_7F0C00B1;
    public static int ID_7F0C0058;
    public static int ID_7F0C001C;
    public static int ID_7F0C0073;
    public static int ID_7F0C0072;
    public static int ID_7F0C0068;
    public static int ID_7F0C0074;
    public static int ID_7F0C0087;
    public static int ID_7F0C0069;
    public static int ID_7F0C000C;
    public static int ID_7F0C0023;
    public static int ID_7F0C0013;
    public static int ID_7F0C0015;
    public static int ID_7F0C000D;

    private AttrIds2() {
    }

    static {
        // Example: 0x7F0C001B is 2131492891, the value set here; StyleIds2 assigns the same values
        // to the same 28 names, but each class keeps its own separate fields.
        ID_7F0C001B = 2131492891;
        ID_7F0C00B0 = 2131493040;
        ID_7F0C000A = 2131492874;
        ID_7F0C00B8 = 2131493048;
        ID_7F0C00AF = 2131493039;
        ID_7F0C0062 = 2131492962;
        ID_7F0C00AE = 2131493038;
        ID_7F0C00B7 = 2131493047;
        ID_7F0C005D = 2131492957;
        ID_7F0C0088 = 2131493000;
        ID_7F0C0075 = 2131492981;
        ID_7F0C005E = 2131492958;
        ID_7F0C00B2 = 2131493042;
        ID_7F0C0060 = 2131492960;
        ID_7F0C00B1 = 2131493041;
        ID_7F0C0058 = 2131492952;
        ID_7F0C001C = 2131492892;
        ID_7F0C0073 = 2131492979;
        ID_7F0C0072 = 2131492978;
        ID_7F0C0068 = 2131492968;
        ID_7F0C0074 = 2131492980;
        ID_7F0C0087 = 2131492999;
        ID_7F0C0069 = 2131492969;
        ID_7F0C000C = 2131492876;
        ID_7F0C0023 = 2131492899;
        ID_7F0C0013 = 2131492883;
        ID_7F0C0015 = 2131492885;
        ID_7F0C000D = 2131492877;
    }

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

    static {
        // Here the decimal value is the name itself, e.g. ATTR_2130968618 gets 2130968618, which
        // is 0x7F04002A.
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
