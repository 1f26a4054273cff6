/*
 * Holds 114 int fields, each set to the number written in hex at the end of its name:
 * RES_ID_7F080054 holds 0x7F080000 (2131230720) plus 0x54 (84), which is 2131230804. Values run
 * from 0x7F080001 to 0x7F08007E, but no field holds suffix 0x00, 0x55–0x59, 0x61–0x63 or
 * 0x73–0x76, and declaration order does not follow value order. The fields are public static but
 * not final, so they are read at run time and any code can reassign them; the private constructor
 * keeps the class from being instantiated.
 */
package app.sample;

public final class ResourceIds3 {
    public static int RES_ID_7F080054 = 2131230804;

    public static int RES_ID_7F080040 = 2131230784;

    public static int RES_ID_7F080072 = 2131230834;

    public static int RES_ID_7F080079 = 2131230841;

    public static int RES_ID_7F08004A = 2131230794;

    /**
     * Suffix 0x0A is 10, so 2131230720 + 10 = 2131230730.
     */
    public static int RES_ID_7F08000A = 2131230730;

    public static int RES_ID_7F08002A = 2131230762;

    public static int RES_ID_7F08004F = 2131230799;

    public static int RES_ID_7F080027 = 2131230759;

    public static int RES_ID_7F080044 = 2131230788;

    public static int RES_ID_7F080022 = 2131230754;

    public static int RES_ID_7F080071 = 2131230833;

    public static int RES_ID_7F080070 = 2131230832;

    public static int RES_ID_7F080050 = 2131230800;

    public static int RES_ID_7F080037 = 2131230775;

    public static int RES_ID_7F08006C = 2131230828;

    public static int RES_ID_7F080036 = 2131230774;

    /**
     * Largest value here: 0x7E is 126, and 2131230720 + 126 = 2131230846.
     */
    public static int RES_ID_7F08007E = 2131230846;

    public static int RES_ID_7F08002F = 2131230767;

    public static int RES_ID_7F080053 = 2131230803;

    public static int RES_ID_7F08004E = 2131230798;

    public static int RES_ID_7F080035 = 2131230773;

    public static int RES_ID_7F080068 = 2131230824;

    public static int RES_ID_7F080046 = 2131230790;

    public static int RES_ID_7F080003 = 2131230723;

    public static int RES_ID_7F080029 = 2131230761;

    /**
     * Smallest value here: 2131230720 + 1 = 2131230721.
     */
    public static int RES_ID_7F080001 = 2131230721;

    public static int RES_ID_7F08003B = 2131230779;

    public static int RES_ID_7F08002D = 2131230765;

    public static int RES_ID_7F080077 = 2131230839;

    public static int RES_ID_7F080008 = 2131230728;

    public static int RES_ID_7F080009 = 2131230729;

    public static int RES_ID_7F080032 = 2131230770;

    public static int RES_ID_7F080014 = 2131230740;

    public static int RES_ID_7F080066 = 2131230822;

    public static int RES_ID_7F08000F = 2131230735;

    public static int RES_ID_7F080049 = 2131230793;

    public static int RES_ID_7F08000B = 2131230731;

    public static int RES_ID_7F080048 = 2131230792;

    public static int RES_ID_7F080028 = 2131230760;

    /**
     * Suffix 0x5E is 94, giving 2131230720 + 94 = 2131230814.
     */
    public static int RES_ID_7F08005E = 2131230814;

    public static int RES_ID_7F080052 = 2131230802;

    public static int RES_ID_7F080030 = 2131230768;

    public static int RES_ID_7F080039 = 2131230777;

    public static int RES_ID_7F080004 = 2131230724;

    public static int RES_ID_7F080041 = 2131230785;

    public static int RES_ID_7F080047 = 2131230791;

    public static int RES_ID_7F08005C = 2131230812;

    public static int RES_ID_7F08001F = 2131230751;

    public static int RES_ID_7F08002E = 2131230766;

    public static int RES_ID_7F080011 = 2131230737;

    public static int RES_ID_7F080007 = 2131230727;

    public static int RES_ID_7F08006F = 2131230831;

    public static int RES_ID_7F08003A = 2131230778;

    public static int RES_ID_7F080031 = 2131230769;

    public static int RES_ID_7F080012 = 2131230738;

    public static int RES_ID_7F08004C = 2131230796;

    public static int RES_ID_7F080026 = 2131230758;

    public static int RES_ID_7F08003E = 2131230782;

    public static int RES_ID_7F080002 = 2131230722;

    public static int RES_ID_7F080042 = 2131230786;

    public static int RES_ID_7F080045 = 2131230789;

    public static int RES_ID_7F080043 = 2131230787;

    public static int RES_ID_7F080015 = 2131230741;

    public static int RES_ID_7F08003D = 2131230781;

    public static int RES_ID_7F080019 = 2131230745;

    public static int RES_ID_7F080064 = 2131230820;

    /**
     * 0x65 is 101, so this holds 2131230821, one above the field for 0x64.
     */
    public static int RES_ID_7F080065 = 2131230821;

    public static int RES_ID_7F080051 = 2131230801;

    public static int RES_ID_7F08003F = 2131230783;

    public static int RES_ID_7F08001D = 2131230749;

    public static int RES_ID_7F080024 = 2131230756;

    public static int RES_ID_7F08004D = 2131230797;

    public static int RES_ID_7F08006E = 2131230830;

    public static int RES_ID_7F08002B = 2131230763;

    public static int RES_ID_7F080033 = 2131230771;

    public static int RES_ID_7F080060 = 2131230816;

    public static int RES_ID_7F08005B = 2131230811;

    public static int RES_ID_7F080018 = 2131230744;

    public static int RES_ID_7F08005D = 2131230813;

    public static int RES_ID_7F08000C = 2131230732;

    public static int RES_ID_7F08001C = 2131230748;

    public static int RES_ID_7F08001B = 2131230747;

    public static int RES_ID_7F080017 = 2131230743;

    public static int RES_ID_7F080021 = 2131230753;

    public static int RES_ID_7F08007D = 2131230845;

    public static int RES_ID_7F080016 = 2131230742;

    public static int RES_ID_7F08000D = 2131230733;

    public static int RES_ID_7F080010 = 2131230736;

    public static int RES_ID_7F080020 = 2131230752;

    public static int RES_ID_7F08000E = 2131230734;

    /**
     * 0x7B is 123, so 2131230720 + 123 = 2131230843.
     */
    public static int RES_ID_7F08007B = 2131230843;

    public static int RES_ID_7F080005 = 2131230725;

    public static int RES_ID_7F08003C = 2131230780;

    public static int RES_ID_7F08005A = 2131230810;

    public static int RES_ID_7F08007C = 2131230844;

    public static int RES_ID_7F080067 = 2131230823;

    public static int RES_ID_7F08007A = 2131230842;

    public static int RES_ID_7F080078 = 2131230840;

    public static int RES_ID_7F08005F = 2131230815;

    public static int RES_ID_7F080013 = 2131230739;

    public static int RES_ID_7F080034 = 2131230772;

    public static int RES_ID_7F080038 = 2131230776;

    public static int RES_ID_7F08001A = 2131230746;

    public static int RES_ID_7F08006A = 2131230826;

    public static int RES_ID_7F08004B = 2131230795;

    public static int RES_ID_7F080025 = 2131230757;

    public static int RES_ID_7F08006D = 2131230829;

    public static int RES_ID_7F080069 = 2131230825;

    public static int RES_ID_7F08006B = 2131230827;

    public static int RES_ID_7F08002C = 2131230764;

    public static int RES_ID_7F08001E = 2131230750;

    public static int RES_ID_7F080023 = 2131230755;

    public static int RES_ID_7F080006 = 2131230726;

    private ResourceIds3() {
    }
}
