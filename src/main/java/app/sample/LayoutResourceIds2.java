/*
 * Holds twenty-eight static int ids, and each value equals the hex suffix in its name:
 * RES_7F0C00B8 is 0x7F0C00B8, which is 2131493048. The suffixes are not contiguous and are not
 * declared in numeric order, so a field has to be found by its name, not by its position.
 */
package app.sample;

public final class LayoutResourceIds2 {
   /**
    * These are non-final statics, not constant expressions, so they cannot serve as switch case
    * labels.
    */
   public static int RES_7F0C0087 = 2131492999;
   public static int RES_7F0C0062 = 2131492962;
   public static int RES_7F0C0068 = 2131492968;
   public static int RES_7F0C0060 = 2131492960;
   /**
    * Base 0x7F0C0000 is 2131492864, and adding 0xB1 (177) gives 2131493041.
    */
   public static int RES_7F0C00B1 = 2131493041;
   public static int RES_7F0C00B2 = 2131493042;
   public static int RES_7F0C0013 = 2131492883;
   public static int RES_7F0C005E = 2131492958;
   public static int RES_7F0C001C = 2131492892;
   public static int RES_7F0C0075 = 2131492981;
   public static int RES_7F0C000D = 2131492877;
   public static int RES_7F0C005D = 2131492957;
   public static int RES_7F0C00B8 = 2131493048;
   public static int RES_7F0C0023 = 2131492899;
   public static int RES_7F0C000C = 2131492876;
   public static int RES_7F0C00AF = 2131493039;
   public static int RES_7F0C0069 = 2131492969;
   public static int RES_7F0C001B = 2131492891;
   public static int RES_7F0C0058 = 2131492952;
   public static int RES_7F0C0015 = 2131492885;
   public static int RES_7F0C0072 = 2131492978;
   public static int RES_7F0C00B0 = 2131493040;
   public static int RES_7F0C0073 = 2131492979;
   public static int RES_7F0C00B7 = 2131493047;
   public static int RES_7F0C000A = 2131492874;
   public static int RES_7F0C00AE = 2131493038;
   public static int RES_7F0C0088 = 2131493000;
   public static int RES_7F0C0074 = 2131492980;

   /**
    * The private constructor blocks instantiation.
    */
   private LayoutResourceIds2() {
   }
}
