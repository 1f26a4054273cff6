/*
 * Holds seven static int ids, and each value equals the hex suffix in its name: RES_7F160167 is
 * 0x7F160167, which is 2132148583.
 */
package app.sample;

public final class DimenResourceIds2 {
   public static int RES_7F1600FD = 2132148477;
   public static int RES_7F1600F5 = 2132148469;
   public static int RES_7F160167 = 2132148583;
   public static int RES_7F1600F8 = 2132148472;
   public static int RES_7F1600FB = 2132148475;
   public static int RES_7F160166 = 2132148582;
   public static int RES_7F1600F6 = 2132148470;

   /**
    * The private constructor keeps this static-only class from being instantiated.
    */
   private DimenResourceIds2() {
   }
}
