/*
 * Holds one static int id, RES_7F0D0005, whose value 2131558405 equals 0x7F0D0005.
 */
package app.sample;

public final class ColorResourceIds2 {
   public static int RES_7F0D0005 = 2131558405;

   private ColorResourceIds2() {
   }
}
