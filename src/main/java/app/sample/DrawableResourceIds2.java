/*
 * Holds twenty-two static int ids whose suffixes cover 0x4C to 0x52 and 0x64 to 0x72, and each
 * value is its name's hex suffix in decimal: RES_7F080052 is 0x7F080052, which is 2131230802. The
 * fields are static but not final, so they are read at run time, and an assignment to one is seen
 * by every later reader.
 */
package app.sample;

public final class DrawableResourceIds2 {
   /**
    * Base 0x7F080000 is 2131230720, and adding 0x52 (82) gives 2131230802.
    */
   public static int RES_7F080052 = 2131230802;
   public static int RES_7F080051 = 2131230801;
   public static int RES_7F08006D = 2131230829;
   public static int RES_7F080064 = 2131230820;
   public static int RES_7F080070 = 2131230832;
   public static int RES_7F08004C = 2131230796;
   public static int RES_7F080066 = 2131230822;
   public static int RES_7F080068 = 2131230824;
   public static int RES_7F08006B = 2131230827;
   public static int RES_7F08006F = 2131230831;
   public static int RES_7F08006A = 2131230826;
   public static int RES_7F08004F = 2131230799;
   public static int RES_7F08004E = 2131230798;
   public static int RES_7F08006C = 2131230828;
   public static int RES_7F080069 = 2131230825;
   public static int RES_7F080071 = 2131230833;
   public static int RES_7F08004D = 2131230797;
   public static int RES_7F08006E = 2131230830;
   public static int RES_7F080050 = 2131230800;
   public static int RES_7F080072 = 2131230834;
   public static int RES_7F080067 = 2131230823;
   public static int RES_7F080065 = 2131230821;

   /**
    * No instances can be made; every member is static.
    */
   private DrawableResourceIds2() {
   }
}
