/*
 * Holds eighty-four static int ids that share the 0x7F06 prefix, and each value is the name's hex
 * suffix added to 0x7F060000 (2131099648). For example, RES_7F060034 is 2131099648 + 52 =
 * 2131099700. The suffixes run from 0x01 to 0x5A with 0x27 to 0x29, 0x30, 0x31 and 0x44 absent,
 * and no suffix repeats. Because the fields are declared in no numeric order, a field has to be
 * looked up by name. Four of them, RES_7F060050, RES_7F060042, RES_7F06004E and RES_7F060043, also
 * appear with the same values in IntegerResourceIds.
 */
package app.sample;

public final class StringResourceIdsAlt {
   /**
    * IntegerResourceIds also declares this name and value, but as a separate field, so assigning
    * one does not update the other.
    */
   public static int RES_7F060050 = 2131099728;
   public static int RES_7F06000D = 2131099661;
   public static int RES_7F060011 = 2131099665;
   public static int RES_7F060018 = 2131099672;
   public static int RES_7F06001C = 2131099676;
   public static int RES_7F060053 = 2131099731;
   public static int RES_7F060007 = 2131099655;
   /**
    * This field is shared by name and value with IntegerResourceIds: 0x43 (67) added to the base
    * gives 2131099715.
    */
   public static int RES_7F060043 = 2131099715;
   public static int RES_7F060015 = 2131099669;
   public static int RES_7F060034 = 2131099700;
   public static int RES_7F06001F = 2131099679;
   public static int RES_7F060026 = 2131099686;
   public static int RES_7F060008 = 2131099656;
   public static int RES_7F06001B = 2131099675;
   public static int RES_7F06004B = 2131099723;
   public static int RES_7F06001D = 2131099677;
   public static int RES_7F060039 = 2131099705;
   public static int RES_7F060022 = 2131099682;
   public static int RES_7F060056 = 2131099734;
   public static int RES_7F06002E = 2131099694;
   public static int RES_7F06001A = 2131099674;
   public static int RES_7F060048 = 2131099720;
   /**
    * 0x02 added to the base gives 2131099650.
    */
   public static int RES_7F060002 = 2131099650;
   public static int RES_7F060009 = 2131099657;
   public static int RES_7F06003F = 2131099711;
   public static int RES_7F060024 = 2131099684;
   public static int RES_7F060017 = 2131099671;
   public static int RES_7F060042 = 2131099714;
   public static int RES_7F060054 = 2131099732;
   public static int RES_7F06002A = 2131099690;
   public static int RES_7F06000A = 2131099658;
   public static int RES_7F06003E = 2131099710;
   /**
    * 0x59 (89) added to the base gives 2131099737.
    */
   public static int RES_7F060059 = 2131099737;
   public static int RES_7F060016 = 2131099670;
   public static int RES_7F060004 = 2131099652;
   public static int RES_7F060045 = 2131099717;
   public static int RES_7F06004F = 2131099727;
   public static int RES_7F060055 = 2131099733;
   public static int RES_7F060040 = 2131099712;
   public static int RES_7F060058 = 2131099736;
   public static int RES_7F060036 = 2131099702;
   public static int RES_7F060019 = 2131099673;
   public static int RES_7F06000C = 2131099660;
   public static int RES_7F060038 = 2131099704;
   public static int RES_7F060049 = 2131099721;
   public static int RES_7F06004E = 2131099726;
   public static int RES_7F060013 = 2131099667;
   public static int RES_7F060006 = 2131099654;
   public static int RES_7F060020 = 2131099680;
   public static int RES_7F06004D = 2131099725;
   public static int RES_7F06002B = 2131099691;
   public static int RES_7F060052 = 2131099730;
   public static int RES_7F06000F = 2131099663;
   public static int RES_7F06004C = 2131099724;
   public static int RES_7F06003B = 2131099707;
   public static int RES_7F060041 = 2131099713;
   public static int RES_7F06003C = 2131099708;
   public static int RES_7F060046 = 2131099718;
   public static int RES_7F060021 = 2131099681;
   public static int RES_7F060023 = 2131099683;
   public static int RES_7F060032 = 2131099698;
   public static int RES_7F060051 = 2131099729;
   public static int RES_7F060057 = 2131099735;
   public static int RES_7F06002F = 2131099695;
   public static int RES_7F060025 = 2131099685;
   public static int RES_7F060037 = 2131099703;
   public static int RES_7F060047 = 2131099719;
   public static int RES_7F06003A = 2131099706;
   /**
    * This is the highest suffix: 2131099648 + 0x5A (90) = 2131099738.
    */
   public static int RES_7F06005A = 2131099738;
   public static int RES_7F06001E = 2131099678;
   public static int RES_7F060010 = 2131099664;
   public static int RES_7F060035 = 2131099701;
   public static int RES_7F06004A = 2131099722;
   public static int RES_7F06002D = 2131099693;
   public static int RES_7F060005 = 2131099653;
   public static int RES_7F06002C = 2131099692;
   public static int RES_7F060033 = 2131099699;
   public static int RES_7F060012 = 2131099666;
   public static int RES_7F06000E = 2131099662;
   public static int RES_7F060003 = 2131099651;
   public static int RES_7F06003D = 2131099709;
   /**
    * This is the lowest suffix, one above the 0x7F060000 base: 2131099649.
    */
   public static int RES_7F060001 = 2131099649;
   public static int RES_7F060014 = 2131099668;
   public static int RES_7F06000B = 2131099659;

   /**
    * The private constructor keeps this holder of static fields from being instantiated.
    */
   private StringResourceIdsAlt() {
   }
}
