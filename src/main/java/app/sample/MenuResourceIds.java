/*
 * Holds the same twelve name and value pairs as IdResourceIds2, declared in another order; each
 * class owns its own fields, so assigning one here leaves the other unchanged.
 */
package app.sample;

public final class MenuResourceIds {
   public static int RES_7F09007D = 2131296381;
   public static int RES_7F090081 = 2131296385;
   public static int RES_7F090082 = 2131296386;
   public static int RES_7F090083 = 2131296387;
   public static int RES_7F09007E = 2131296382;
   public static int RES_7F090080 = 2131296384;
   public static int RES_7F09007A = 2131296378;
   public static int RES_7F09007F = 2131296383;
   public static int RES_7F09007B = 2131296379;
   public static int RES_7F090084 = 2131296388;
   public static int RES_7F09007C = 2131296380;
   public static int RES_7F090079 = 2131296377;

   /**
    * No instances can be made.
    */
   private MenuResourceIds() {
   }
}
