/*
 * Holds four static int ids; the same four names and values are also declared in
 * StringResourceIdsAlt.
 */
package app.sample;

public final class IntegerResourceIds {
   public static int RES_7F060050 = 2131099728;
   public static int RES_7F060042 = 2131099714;
   public static int RES_7F06004E = 2131099726;
   public static int RES_7F060043 = 2131099715;

   private IntegerResourceIds() {
   }
}
