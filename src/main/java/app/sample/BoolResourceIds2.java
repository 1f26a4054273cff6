/*
 * Holds three static int ids, and each value is its name's hex suffix written in decimal:
 * 0x7F050003 is 2131034115.
 */
package app.sample;

public final class BoolResourceIds2 {
   public static int RES_7F050003 = 2131034115;
   public static int RES_7F050001 = 2131034113;
   public static int RES_7F050002 = 2131034114;

   private BoolResourceIds2() {
   }
}
