/*
 * Holds the same three names and values as BoolResourceIds2, declared in a different order.
 */
package app.sample;

public final class StringResourceIds2 {
   public static int RES_7F050003 = 2131034115;
   public static int RES_7F050002 = 2131034114;
   public static int RES_7F050001 = 2131034113;

   private StringResourceIds2() {
   }
}
