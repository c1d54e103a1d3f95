/*
 * Flat table of int resource ids with no behaviour. The lettered resId* constants hold literal
 * values. The later groups take their values from R.drawable entries for camera icons, card and
 * bar backgrounds, widget icons and lane patches. Callers read the fields directly.
 */
package unnamed;

/**
 * Abstract and holding only static fields, so it serves as a namespace and is not instantiated
 * directly.
 */
public abstract class ResourceIds5 {
    /**
     * These literal fields are compile-time constants, so javac copies their values into every
     * class that uses them, and changing one means recompiling those classes. Within each letter
     * the values rise from the bare name through suffix 4, for example from resIdA 2131165396 up
     * to resIdA4 2131165822. The steps are uneven, so no id can be computed from another.
     */
    public static final int resIdA = 2131165396;
    public static final int resIdA0 = 2131165453;
    public static final int resIdA1 = 2131165507;
    public static final int resIdA2 = 2131165559;
    public static final int resIdA3 = 2131165646;
    public static final int resIdA4 = 2131165822;
    public static final int resIdB = 2131165397;
    public static final int resIdB0 = 2131165454;
    public static final int resIdB1 = 2131165508;
    public static final int resIdB2 = 2131165560;
    public static final int resIdB3 = 2131165647;
    public static final int resIdB4 = 2131165823;
    public static final int resIdC = 2131165398;
    public static final int resIdC0 = 2131165455;
    public static final int resIdC1 = 2131165509;
    public static final int resIdC2 = 2131165561;
    public static final int resIdC3 = 2131165648;
    public static final int resIdC4 = 2131165824;
    /**
     * The step sizes vary even between neighbouring letters: resIdC is one above resIdB, but
     * resIdD is two above resIdC.
     */
    public static final int resIdD = 2131165400;
    public static final int resIdD0 = 2131165456;
    public static final int resIdD1 = 2131165510;
    public static final int resIdD2 = 2131165562;
    public static final int resIdD3 = 2131165649;
    public static final int resIdD4 = 2131165825;
    public static final int resIdE = 2131165401;
    public static final int resIdE0 = 2131165457;
    public static final int resIdE1 = 2131165511;
    public static final int resIdE2 = 2131165563;
    public static final int resIdE3 = 2131165650;
    public static final int resIdE4 = 2131165826;
    public static final int resIdF = 2131165402;
    public static final int resIdF0 = 2131165458;
    public static final int resIdF1 = 2131165512;
    public static final int resIdF2 = 2131165564;
    public static final int resIdF3 = 2131165651;
    public static final int resIdF4 = 2131165827;
    public static final int resIdG = 2131165403;
    public static final int resIdG0 = 2131165459;
    public static final int resIdG1 = 2131165513;
    public static final int resIdG2 = 2131165567;
    public static final int resIdG3 = 2131165652;
    public static final int resIdG4 = 2131165828;
    public static final int resIdH = 2131165404;
    public static final int resIdH0 = 2131165460;
    public static final int resIdH1 = 2131165514;
    public static final int resIdH2 = 2131165568;
    public static final int resIdH3 = 2131165653;
    public static final int resIdH4 = 2131165829;
    public static final int resIdI = 2131165405;
    public static final int resIdI0 = 2131165461;
    public static final int resIdI1 = 2131165515;
    public static final int resIdI2 = 2131165569;
    public static final int resIdI3 = 2131165654;
    public static final int resIdI4 = 2131165830;
    public static final int resIdJ = 2131165406;
    public static final int resIdJ0 = 2131165462;
    public static final int resIdJ1 = 2131165516;
    public static final int resIdJ2 = 2131165578;
    public static final int resIdJ3 = 2131165655;
    public static final int resIdJ4 = 2131165831;
    public static final int resIdK = 2131165407;
    public static final int resIdK0 = 2131165463;
    public static final int resIdK1 = 2131165517;
    public static final int resIdK2 = 2131165600;
    public static final int resIdK3 = 2131165656;
    public static final int resIdK4 = 2131165832;
    public static final int resIdL = 2131165408;
    public static final int resIdL0 = 2131165464;
    public static final int resIdL1 = 2131165518;
    public static final int resIdL2 = 2131165604;
    public static final int resIdL3 = 2131165657;
    public static final int resIdL4 = 2131165834;
    public static final int resIdM = 2131165409;
    public static final int resIdM0 = 2131165465;
    public static final int resIdM1 = 2131165519;
    public static final int resIdM2 = 2131165606;
    public static final int resIdM3 = 2131165658;
    public static final int resIdM4 = 2131165835;
    public static final int resIdN = 2131165410;
    public static final int resIdN0 = 2131165466;
    public static final int resIdN1 = 2131165520;
    public static final int resIdN2 = 2131165607;
    public static final int resIdN3 = 2131165659;
    public static final int resIdN4 = 2131165854;
    public static final int resIdO = 2131165411;
    public static final int resIdO0 = 2131165468;
    public static final int resIdO1 = 2131165521;
    public static final int resIdO2 = 2131165608;
    public static final int resIdO3 = 2131165660;
    public static final int resIdO4 = 2131165858;
    public static final int resIdP = 2131165412;
    public static final int resIdP0 = 2131165469;
    public static final int resIdP1 = 2131165522;
    public static final int resIdP2 = 2131165609;
    public static final int resIdP3 = 2131165661;
    /**
     * From P through Z the uppercase groups stop at suffix 3, and there is no resIdP4 through
     * resIdZ4. Code that builds a name from a letter and a suffix must not assume a 4 here.
     */
    public static final int resIdQ = 2131165413;
    public static final int resIdQ0 = 2131165470;
    public static final int resIdQ1 = 2131165523;
    public static final int resIdQ2 = 2131165610;
    public static final int resIdQ3 = 2131165662;
    public static final int resIdR = 2131165416;
    public static final int resIdR0 = 2131165471;
    public static final int resIdR1 = 2131165524;
    public static final int resIdR2 = 2131165611;
    public static final int resIdR3 = 2131165663;
    public static final int resIdS = 2131165417;
    public static final int resIdS0 = 2131165472;
    public static final int resIdS1 = 2131165525;
    public static final int resIdS2 = 2131165612;
    public static final int resIdS3 = 2131165664;
    public static final int resIdT = 2131165418;
    public static final int resIdT0 = 2131165473;
    public static final int resIdT1 = 2131165526;
    public static final int resIdT2 = 2131165613;
    public static final int resIdT3 = 2131165665;
    public static final int resIdU = 2131165419;
    public static final int resIdU0 = 2131165474;
    public static final int resIdU1 = 2131165527;
    public static final int resIdU2 = 2131165614;
    public static final int resIdU3 = 2131165666;
    public static final int resIdV = 2131165421;
    public static final int resIdV0 = 2131165475;
    public static final int resIdV1 = 2131165528;
    public static final int resIdV2 = 2131165615;
    public static final int resIdV3 = 2131165667;
    public static final int resIdW = 2131165422;
    public static final int resIdW0 = 2131165476;
    public static final int resIdW1 = 2131165529;
    public static final int resIdW2 = 2131165616;
    public static final int resIdW3 = 2131165668;
    public static final int resIdX = 2131165423;
    public static final int resIdX0 = 2131165477;
    public static final int resIdX1 = 2131165530;
    public static final int resIdX2 = 2131165617;
    public static final int resIdX3 = 2131165669;
    public static final int resIdY = 2131165424;
    public static final int resIdY0 = 2131165478;
    public static final int resIdY1 = 2131165531;
    public static final int resIdY2 = 2131165618;
    public static final int resIdY3 = 2131165670;
    public static final int resIdZ = 2131165425;
    public static final int resIdZ0 = 2131165479;
    public static final int resIdZ1 = 2131165532;
    public static final int resIdZ2 = 2131165619;
    public static final int resIdZ3 = 2131165671;
    /**
     * Lowercase letters a through z each have the bare name plus suffixes 0 to 4. Their bare
     * values all sit below the uppercase bare values, e.g. resIdLowerA 2131165280 against resIdA
     * 2131165396.
     */
    public static final int resIdLowerA = 2131165280;
    public static final int resIdLowerA0 = 2131165426;
    public static final int resIdLowerA1 = 2131165480;
    public static final int resIdLowerA2 = 2131165533;
    public static final int resIdLowerA3 = 2131165620;
    public static final int resIdLowerA4 = 2131165672;
    public static final int resIdLowerB = 2131165281;
    public static final int resIdLowerB0 = 2131165427;
    public static final int resIdLowerB1 = 2131165481;
    public static final int resIdLowerB2 = 2131165534;
    public static final int resIdLowerB3 = 2131165621;
    public static final int resIdLowerB4 = 2131165673;
    public static final int resIdLowerC = 2131165325;
    public static final int resIdLowerC0 = 2131165428;
    public static final int resIdLowerC1 = 2131165482;
    public static final int resIdLowerC2 = 2131165535;
    public static final int resIdLowerC3 = 2131165622;
    public static final int resIdLowerC4 = 2131165674;
    public static final int resIdLowerD = 2131165326;
    public static final int resIdLowerD0 = 2131165429;
    public static final int resIdLowerD1 = 2131165483;
    public static final int resIdLowerD2 = 2131165536;
    public static final int resIdLowerD3 = 2131165623;
    public static final int resIdLowerD4 = 2131165675;
    public static final int resIdLowerE = 2131165327;
    public static final int resIdLowerE0 = 2131165430;
    public static final int resIdLowerE1 = 2131165484;
    public static final int resIdLowerE2 = 2131165537;
    public static final int resIdLowerE3 = 2131165624;
    public static final int resIdLowerE4 = 2131165676;
    public static final int resIdLowerF = 2131165328;
    public static final int resIdLowerF0 = 2131165431;
    public static final int resIdLowerF1 = 2131165485;
    public static final int resIdLowerF2 = 2131165538;
    public static final int resIdLowerF3 = 2131165625;
    public static final int resIdLowerF4 = 2131165677;
    public static final int resIdLowerG = 2131165330;
    public static final int resIdLowerG0 = 2131165432;
    public static final int resIdLowerG1 = 2131165486;
    public static final int resIdLowerG2 = 2131165539;
    public static final int resIdLowerG3 = 2131165626;
    public static final int resIdLowerG4 = 2131165678;
    public static final int resIdLowerH = 2131165351;
    public static final int resIdLowerH0 = 2131165433;
    public static final int resIdLowerH1 = 2131165487;
    public static final int resIdLowerH2 = 2131165540;
    public static final int resIdLowerH3 = 2131165627;
    public static final int resIdLowerH4 = 2131165679;
    public static final int resIdLowerI = 2131165353;
    public static final int resIdLowerI0 = 2131165434;
    public static final int resIdLowerI1 = 2131165488;
    public static final int resIdLowerI2 = 2131165541;
    public static final int resIdLowerI3 = 2131165628;
    public static final int resIdLowerI4 = 2131165680;
    public static final int resIdLowerJ = 2131165356;
    public static final int resIdLowerJ0 = 2131165435;
    public static final int resIdLowerJ1 = 2131165489;
    public static final int resIdLowerJ2 = 2131165542;
    public static final int resIdLowerJ3 = 2131165629;
    public static final int resIdLowerJ4 = 2131165681;
    public static final int resIdLowerK = 2131165357;
    public static final int resIdLowerK0 = 2131165436;
    public static final int resIdLowerK1 = 2131165490;
    public static final int resIdLowerK2 = 2131165543;
    public static final int resIdLowerK3 = 2131165630;
    public static final int resIdLowerK4 = 2131165682;
    public static final int resIdLowerL = 2131165363;
    public static final int resIdLowerL0 = 2131165437;
    public static final int resIdLowerL1 = 2131165491;
    public static final int resIdLowerL2 = 2131165544;
    public static final int resIdLowerL3 = 2131165631;
    public static final int resIdLowerL4 = 2131165683;
    public static final int resIdLowerM = 2131165365;
    public static final int resIdLowerM0 = 2131165438;
    public static final int resIdLowerM1 = 2131165492;
    public static final int resIdLowerM2 = 2131165545;
    public static final int resIdLowerM3 = 2131165632;
    public static final int resIdLowerM4 = 2131165684;
    public static final int resIdLowerN = 2131165366;
    public static final int resIdLowerN0 = 2131165440;
    public static final int resIdLowerN1 = 2131165493;
    public static final int resIdLowerN2 = 2131165546;
    public static final int resIdLowerN3 = 2131165633;
    public static final int resIdLowerN4 = 2131165685;
    public static final int resIdLowerO = 2131165367;
    public static final int resIdLowerO0 = 2131165441;
    public static final int resIdLowerO1 = 2131165494;
    public static final int resIdLowerO2 = 2131165547;
    public static final int resIdLowerO3 = 2131165634;
    public static final int resIdLowerO4 = 2131165686;
    public static final int resIdLowerP = 2131165368;
    public static final int resIdLowerP0 = 2131165442;
    public static final int resIdLowerP1 = 2131165495;
    public static final int resIdLowerP2 = 2131165548;
    public static final int resIdLowerP3 = 2131165635;
    public static final int resIdLowerP4 = 2131165687;
    public static final int resIdLowerQ = 2131165369;
    public static final int resIdLowerQ0 = 2131165443;
    public static final int resIdLowerQ1 = 2131165496;
    public static final int resIdLowerQ2 = 2131165549;
    public static final int resIdLowerQ3 = 2131165636;
    public static final int resIdLowerQ4 = 2131165688;
    public static final int resIdLowerR = 2131165380;
    public static final int resIdLowerR0 = 2131165444;
    public static final int resIdLowerR1 = 2131165497;
    public static final int resIdLowerR2 = 2131165550;
    public static final int resIdLowerR3 = 2131165637;
    public static final int resIdLowerR4 = 2131165689;
    public static final int resIdLowerS = 2131165388;
    public static final int resIdLowerS0 = 2131165445;
    public static final int resIdLowerS1 = 2131165498;
    public static final int resIdLowerS2 = 2131165551;
    public static final int resIdLowerS3 = 2131165638;
    public static final int resIdLowerS4 = 2131165814;
    public static final int resIdLowerT = 2131165389;
    public static final int resIdLowerT0 = 2131165446;
    public static final int resIdLowerT1 = 2131165499;
    public static final int resIdLowerT2 = 2131165552;
    public static final int resIdLowerT3 = 2131165639;
    public static final int resIdLowerT4 = 2131165815;
    public static final int resIdLowerU = 2131165390;
    public static final int resIdLowerU0 = 2131165447;
    public static final int resIdLowerU1 = 2131165501;
    public static final int resIdLowerU2 = 2131165553;
    public static final int resIdLowerU3 = 2131165640;
    public static final int resIdLowerU4 = 2131165816;
    public static final int resIdLowerV = 2131165391;
    public static final int resIdLowerV0 = 2131165448;
    public static final int resIdLowerV1 = 2131165502;
    public static final int resIdLowerV2 = 2131165554;
    public static final int resIdLowerV3 = 2131165641;
    public static final int resIdLowerV4 = 2131165817;
    public static final int resIdLowerW = 2131165392;
    public static final int resIdLowerW0 = 2131165449;
    public static final int resIdLowerW1 = 2131165503;
    public static final int resIdLowerW2 = 2131165555;
    public static final int resIdLowerW3 = 2131165642;
    public static final int resIdLowerW4 = 2131165818;
    public static final int resIdLowerX = 2131165393;
    public static final int resIdLowerX0 = 2131165450;
    public static final int resIdLowerX1 = 2131165504;
    public static final int resIdLowerX2 = 2131165556;
    public static final int resIdLowerX3 = 2131165643;
    public static final int resIdLowerX4 = 2131165819;
    public static final int resIdLowerY = 2131165394;
    public static final int resIdLowerY0 = 2131165451;
    public static final int resIdLowerY1 = 2131165505;
    public static final int resIdLowerY2 = 2131165557;
    public static final int resIdLowerY3 = 2131165644;
    public static final int resIdLowerY4 = 2131165820;
    public static final int resIdLowerZ = 2131165395;
    public static final int resIdLowerZ0 = 2131165452;
    public static final int resIdLowerZ1 = 2131165506;
    public static final int resIdLowerZ2 = 2131165558;
    public static final int resIdLowerZ3 = 2131165645;
    public static final int resIdLowerZ4 = 2131165821;
    /**
     * Unlike the literals above, these take their values from R.drawable, so they follow the ids
     * the resource build assigns. The suffixes present are 0, 1, 2, 4, 5, 6, 11–13, 15–22 and
     * 24–30. Suffixes 3, 7–10, 14 and 23 have no constant, so a lookup by number must handle their
     * absence. Declaration order is the text order of the suffix (11 before 2), not numeric order.
     */
    public static final int CAMERA_ICON_0 = R.drawable.float_camera_icon_0;
    public static final int CAMERA_ICON_1 = R.drawable.float_camera_icon_1;
    public static final int CAMERA_ICON_11 = R.drawable.float_camera_icon_11;
    public static final int CAMERA_ICON_12 = R.drawable.float_camera_icon_12;
    public static final int CAMERA_ICON_13 = R.drawable.float_camera_icon_13;
    public static final int CAMERA_ICON_15 = R.drawable.float_camera_icon_15;
    public static final int CAMERA_ICON_16 = R.drawable.float_camera_icon_16;
    public static final int CAMERA_ICON_17 = R.drawable.float_camera_icon_17;
    public static final int CAMERA_ICON_18 = R.drawable.float_camera_icon_18;
    public static final int CAMERA_ICON_19 = R.drawable.float_camera_icon_19;
    public static final int CAMERA_ICON_2 = R.drawable.float_camera_icon_2;
    public static final int CAMERA_ICON_20 = R.drawable.float_camera_icon_20;
    public static final int CAMERA_ICON_21 = R.drawable.float_camera_icon_21;
    public static final int CAMERA_ICON_22 = R.drawable.float_camera_icon_22;
    public static final int CAMERA_ICON_24 = R.drawable.float_camera_icon_24;
    public static final int CAMERA_ICON_25 = R.drawable.float_camera_icon_25;
    public static final int CAMERA_ICON_26 = R.drawable.float_camera_icon_26;
    public static final int CAMERA_ICON_27 = R.drawable.float_camera_icon_27;
    public static final int CAMERA_ICON_28 = R.drawable.float_camera_icon_28;
    public static final int CAMERA_ICON_29 = R.drawable.float_camera_icon_29;
    public static final int CAMERA_ICON_30 = R.drawable.float_camera_icon_30;
    public static final int CAMERA_ICON_4 = R.drawable.float_camera_icon_4;
    public static final int CAMERA_ICON_5 = R.drawable.float_camera_icon_5;
    public static final int CAMERA_ICON_6 = R.drawable.float_camera_icon_6;
    /**
     * Backgrounds come in pairs that differ only by a lane variant: CARD_BG_NO_LANE with
     * CARD_BG_WITH_LANE, and bottomBarBackground with bottomBarLaneBackground.
     */
    public static final int CARD_BG_NO_LANE = R.drawable.float_card_bg_no_lane;
    public static final int CARD_BG_WITH_LANE = R.drawable.float_card_bg_with_lane;
    public static final int bottomBarBackground = R.drawable.cruise_bottom_bar_background;
    public static final int bottomBarLaneBackground = R.drawable.cruise_bottom_bar_lane_background;
    /**
     * The cameraIconType constants cover single digits 0, 1, 2, 4, 5 and 6, plus four-digit values
     * with gaps: 1001, 1002, 1005, 1011, 1012, 1015–1017, 1021, 1024, 1028–1030 and 1099. In the
     * source the four-digit names sit between 1 and 2 because they are in text order.
     */
    public static final int cameraIconType0 = R.drawable.cruise_camera_icon_type_0;
    public static final int cameraIconType1 = R.drawable.cruise_camera_icon_type_1;
    public static final int cameraIconType1001 = R.drawable.cruise_camera_icon_type_1001;
    public static final int cameraIconType1002 = R.drawable.cruise_camera_icon_type_1002;
    public static final int cameraIconType1005 = R.drawable.cruise_camera_icon_type_1005;
    public static final int cameraIconType1011 = R.drawable.cruise_camera_icon_type_1011;
    public static final int cameraIconType1012 = R.drawable.cruise_camera_icon_type_1012;
    public static final int cameraIconType1015 = R.drawable.cruise_camera_icon_type_1015;
    public static final int cameraIconType1016 = R.drawable.cruise_camera_icon_type_1016;
    public static final int cameraIconType1017 = R.drawable.cruise_camera_icon_type_1017;
    public static final int cameraIconType1021 = R.drawable.cruise_camera_icon_type_1021;
    public static final int cameraIconType1024 = R.drawable.cruise_camera_icon_type_1024;
    public static final int cameraIconType1028 = R.drawable.cruise_camera_icon_type_1028;
    public static final int cameraIconType1029 = R.drawable.cruise_camera_icon_type_1029;
    public static final int cameraIconType1030 = R.drawable.cruise_camera_icon_type_1030;
    public static final int cameraIconType1099 = R.drawable.cruise_camera_icon_type_1099;
    public static final int cameraIconType2 = R.drawable.cruise_camera_icon_type_2;
    public static final int cameraIconType4 = R.drawable.cruise_camera_icon_type_4;
    public static final int cameraIconType5 = R.drawable.cruise_camera_icon_type_5;
    public static final int cameraIconType6 = R.drawable.cruise_camera_icon_type_6;
    public static final int carIcon = R.drawable.widget_car_icon;
    public static final int cruiseMapDefault = R.drawable.widget_cruise_map_default;
    public static final int iconMuted = R.drawable.widget_icon_muted;
    public static final int iconUnmuted = R.drawable.widget_icon_unmuted;
    /**
     * Four lane patch drawables: one each for block, can-pass, jam and low-speed.
     */
    public static final int laneBlockPatch = R.drawable.float_lane_block_patch;
    public static final int laneCanPassPatch = R.drawable.float_lane_can_pass_patch;
    public static final int laneJamPatch = R.drawable.float_lane_jam_patch;
    public static final int laneLowSpeedPatch = R.drawable.float_lane_low_speed_patch;
    /**
     * Legacy camera icons exist only for types 4, 15, 17 and 20. Any other type has no legacy
     * constant in this table.
     */
    public static final int legacyCameraIconType15 = R.drawable.cruise_legacy_camera_icon_type_15;
    public static final int legacyCameraIconType17 = R.drawable.cruise_legacy_camera_icon_type_17;
    public static final int legacyCameraIconType20 = R.drawable.cruise_legacy_camera_icon_type_20;
    public static final int legacyCameraIconType4 = R.drawable.cruise_legacy_camera_icon_type_4;
    public static final int speedCameraDefault = R.drawable.widget_speed_camera_default;
}
