/*
 * Holds int constants whose names spell their values in hexadecimal. They are listed in ascending
 * order with gaps, from 0x7F080049 to 0x7F08028A. A name and its value must stay in step, because
 * the name is the only readable form of the number, so a changed value needs a renamed constant.
 * As compile-time constants they are inlined by Java into the classes that use them, and those
 * classes must be recompiled after any value change.
 */
package unnamed;

public abstract class WidgetViewIds {
    /**
     * 0x7F080049 = 2130706432 + 524288 + 73 = 2131230793; the next constant skips suffixes 0x4A to
     * 0x4E.
     */
    public static final int ID_7F080049 = 2131230793;

    public static final int ID_7F08004F = 2131230799;
    public static final int ID_7F080050 = 2131230800;
    public static final int ID_7F080051 = 2131230801;
    public static final int ID_7F080052 = 2131230802;
    public static final int ID_7F080053 = 2131230803;
    public static final int ID_7F08005A = 2131230810;
    public static final int ID_7F08005B = 2131230811;
    public static final int ID_7F080067 = 2131230823;
    public static final int ID_7F080068 = 2131230824;
    public static final int ID_7F08006B = 2131230827;
    public static final int ID_7F080079 = 2131230841;
    public static final int ID_7F08007A = 2131230842;
    public static final int ID_7F08007B = 2131230843;
    public static final int ID_7F08007C = 2131230844;
    public static final int ID_7F08007D = 2131230845;
    public static final int ID_7F08007E = 2131230846;
    public static final int ID_7F080082 = 2131230850;
    public static final int ID_7F080084 = 2131230852;
    public static final int ID_7F080086 = 2131230854;
    public static final int ID_7F080087 = 2131230855;
    public static final int ID_7F080088 = 2131230856;
    public static final int ID_7F080089 = 2131230857;
    public static final int ID_7F080092 = 2131230866;
    /**
     * The base 0x7F080000 is 2131230720 and suffix 0x9F is 159, giving 2131230879; the same sum
     * yields every value here.
     */
    public static final int ID_7F08009F = 2131230879;
    public static final int ID_7F0800A0 = 2131230880;
    public static final int ID_7F0800A5 = 2131230885;
    public static final int ID_7F0800A7 = 2131230887;
    public static final int ID_7F0800A9 = 2131230889;
    public static final int ID_7F0800AA = 2131230890;
    public static final int ID_7F0800AB = 2131230891;
    public static final int ID_7F0800AC = 2131230892;
    public static final int ID_7F0800AF = 2131230895;
    public static final int ID_7F0800B3 = 2131230899;
    public static final int ID_7F0800B4 = 2131230900;
    public static final int ID_7F0800B5 = 2131230901;
    public static final int ID_7F0800B6 = 2131230902;
    /**
     * Suffix 0xCA is 202, giving 2131230922, after a gap covering 0xB7 to 0xC9.
     */
    public static final int ID_7F0800CA = 2131230922;
    public static final int ID_7F0800CB = 2131230923;
    public static final int ID_7F0800CC = 2131230924;
    public static final int ID_7F0800CD = 2131230925;
    public static final int ID_7F0800CE = 2131230926;
    public static final int ID_7F0800D1 = 2131230929;
    public static final int ID_7F0800D2 = 2131230930;
    public static final int ID_7F0800D3 = 2131230931;
    public static final int ID_7F0800F7 = 2131230967;
    public static final int ID_7F0800F9 = 2131230969;
    public static final int ID_7F0800FC = 2131230972;
    public static final int ID_7F0800FD = 2131230973;
    public static final int ID_7F0800FF = 2131230975;
    public static final int ID_7F080107 = 2131230983;
    public static final int ID_7F080109 = 2131230985;
    public static final int ID_7F08010A = 2131230986;
    public static final int ID_7F08010B = 2131230987;
    public static final int ID_7F08010C = 2131230988;
    /**
     * Suffix 0x118 is 280, and 2131230720 + 280 = 2131231000.
     */
    public static final int ID_7F080118 = 2131231000;
    public static final int ID_7F08011B = 2131231003;
    public static final int ID_7F080126 = 2131231014;
    public static final int ID_7F08012E = 2131231022;
    public static final int ID_7F08012F = 2131231023;
    public static final int ID_7F080130 = 2131231024;
    public static final int ID_7F080132 = 2131231026;
    public static final int ID_7F080133 = 2131231027;
    public static final int ID_7F08013C = 2131231036;
    public static final int ID_7F08013D = 2131231037;
    public static final int ID_7F080145 = 2131231045;
    public static final int ID_7F080146 = 2131231046;
    public static final int ID_7F080159 = 2131231065;
    public static final int ID_7F08015E = 2131231070;
    public static final int ID_7F08015F = 2131231071;
    public static final int ID_7F08016F = 2131231087;
    public static final int ID_7F080182 = 2131231106;
    public static final int ID_7F080188 = 2131231112;
    public static final int ID_7F08018C = 2131231116;
    public static final int ID_7F08018D = 2131231117;
    public static final int ID_7F080190 = 2131231120;
    public static final int ID_7F08019A = 2131231130;
    public static final int ID_7F08019B = 2131231131;
    /**
     * Suffix 0x1B2 is 434, giving 2131231154, after a gap that follows 0x19B.
     */
    public static final int ID_7F0801B2 = 2131231154;
    public static final int ID_7F0801B4 = 2131231156;
    public static final int ID_7F0801B5 = 2131231157;
    public static final int ID_7F0801B7 = 2131231159;
    public static final int ID_7F0801B9 = 2131231161;
    public static final int ID_7F0801BA = 2131231162;
    public static final int ID_7F0801BB = 2131231163;
    public static final int ID_7F0801BE = 2131231166;
    public static final int ID_7F0801C2 = 2131231170;
    public static final int ID_7F0801C3 = 2131231171;
    public static final int ID_7F0801C5 = 2131231173;
    public static final int ID_7F0801C6 = 2131231174;
    public static final int ID_7F0801C7 = 2131231175;
    public static final int ID_7F0801CA = 2131231178;
    public static final int ID_7F0801CB = 2131231179;
    public static final int ID_7F0801E4 = 2131231204;
    public static final int ID_7F0801E9 = 2131231209;
    public static final int ID_7F0801EA = 2131231210;
    public static final int ID_7F0801FA = 2131231226;
    public static final int ID_7F0801FC = 2131231228;
    public static final int ID_7F0801FD = 2131231229;
    /**
     * Suffixes cross 0x200 here: 0x201 is 513, so the value is 2131231233.
     */
    public static final int ID_7F080201 = 2131231233;
    public static final int ID_7F080203 = 2131231235;
    public static final int ID_7F080204 = 2131231236;
    public static final int ID_7F080207 = 2131231239;
    public static final int ID_7F080208 = 2131231240;
    public static final int ID_7F080209 = 2131231241;
    public static final int ID_7F08020A = 2131231242;
    public static final int ID_7F08020B = 2131231243;
    public static final int ID_7F08020C = 2131231244;
    public static final int ID_7F080211 = 2131231249;
    public static final int ID_7F080216 = 2131231254;
    public static final int ID_7F080217 = 2131231255;
    public static final int ID_7F080218 = 2131231256;
    public static final int ID_7F080219 = 2131231257;
    public static final int ID_7F08021B = 2131231259;
    public static final int ID_7F08021E = 2131231262;
    public static final int ID_7F080220 = 2131231264;
    public static final int ID_7F080221 = 2131231265;
    public static final int ID_7F080222 = 2131231266;
    public static final int ID_7F080223 = 2131231267;
    public static final int ID_7F080224 = 2131231268;
    public static final int ID_7F080225 = 2131231269;
    public static final int ID_7F080227 = 2131231271;
    public static final int ID_7F08022A = 2131231274;
    public static final int ID_7F08022B = 2131231275;
    public static final int ID_7F08022C = 2131231276;
    public static final int ID_7F08022D = 2131231277;
    public static final int ID_7F08022E = 2131231278;
    public static final int ID_7F08022F = 2131231279;
    /**
     * Within a run of consecutive suffixes, such as 0x22A to 0x234, values also rise by exactly
     * one.
     */
    public static final int ID_7F080230 = 2131231280;
    public static final int ID_7F080231 = 2131231281;
    public static final int ID_7F080232 = 2131231282;
    public static final int ID_7F080233 = 2131231283;
    public static final int ID_7F080234 = 2131231284;
    public static final int ID_7F080238 = 2131231288;
    public static final int ID_7F08023A = 2131231290;
    public static final int ID_7F08023C = 2131231292;
    public static final int ID_7F08023D = 2131231293;
    public static final int ID_7F08023E = 2131231294;
    public static final int ID_7F08023F = 2131231295;
    public static final int ID_7F080240 = 2131231296;
    public static final int ID_7F080242 = 2131231298;
    public static final int ID_7F080244 = 2131231300;
    public static final int ID_7F080245 = 2131231301;
    public static final int ID_7F080247 = 2131231303;
    public static final int ID_7F080248 = 2131231304;
    public static final int ID_7F080249 = 2131231305;
    public static final int ID_7F08024A = 2131231306;
    public static final int ID_7F08024B = 2131231307;
    public static final int ID_7F080250 = 2131231312;
    public static final int ID_7F080252 = 2131231314;
    public static final int ID_7F080253 = 2131231315;
    public static final int ID_7F080254 = 2131231316;
    public static final int ID_7F080255 = 2131231317;
    public static final int ID_7F080256 = 2131231318;
    public static final int ID_7F080259 = 2131231321;
    public static final int ID_7F08025A = 2131231322;
    public static final int ID_7F08025D = 2131231325;
    public static final int ID_7F08025F = 2131231327;
    public static final int ID_7F080260 = 2131231328;
    public static final int ID_7F080263 = 2131231331;
    public static final int ID_7F080264 = 2131231332;
    public static final int ID_7F080265 = 2131231333;
    public static final int ID_7F080266 = 2131231334;
    public static final int ID_7F080268 = 2131231336;
    public static final int ID_7F080269 = 2131231337;
    public static final int ID_7F08026A = 2131231338;
    public static final int ID_7F08026B = 2131231339;
    public static final int ID_7F08026C = 2131231340;
    public static final int ID_7F08026D = 2131231341;
    public static final int ID_7F08026E = 2131231342;
    public static final int ID_7F08026F = 2131231343;
    public static final int ID_7F080270 = 2131231344;
    public static final int ID_7F080271 = 2131231345;
    public static final int ID_7F080272 = 2131231346;
    public static final int ID_7F080273 = 2131231347;
    public static final int ID_7F080274 = 2131231348;
    public static final int ID_7F080275 = 2131231349;
    public static final int ID_7F080277 = 2131231351;
    public static final int ID_7F080278 = 2131231352;
    public static final int ID_7F080279 = 2131231353;
    public static final int ID_7F08027B = 2131231355;
    public static final int ID_7F08027E = 2131231358;
    public static final int ID_7F080283 = 2131231363;
    public static final int ID_7F080284 = 2131231364;
    public static final int ID_7F080286 = 2131231366;
    public static final int ID_7F080287 = 2131231367;
    public static final int ID_7F080288 = 2131231368;
    /**
     * Largest value: suffix 0x28A is 650, so 2131230720 + 650 = 2131231370.
     */
    public static final int ID_7F08028A = 2131231370;

    /**
     * The class is abstract, so this public constructor runs only through a subclass; the
     * constants are read statically and need no instance.
     */
    public WidgetViewIds() {
    }
}
