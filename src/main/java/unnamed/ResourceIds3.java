/*
 * Holds attribute index constants and int arrays laid out as styleable data. Each ATTRS_n array
 * lists attribute values, and each ATTRS_n_INDEX_k constant equals k, the position of one value
 * inside ATTRS_n, so ATTRS_26_INDEX_1 picks 16843437 from ATTRS_26. The constants are interleaved
 * across arrays and many share a value, so only the name, never the number, tells which array an
 * index belongs to. Every index constant is below the length of its array, and every array lists
 * its values in ascending order.
 */
package unnamed;

public abstract class ResourceIds3 {

    // ---- Attribute indices into the styleable arrays below ----
    public static final int ATTRS_5_INDEX_4 = 4;
    /**
     * Has the same value 3 as ATTRS_25_INDEX_3 and ATTRS_33_INDEX_3, yet each selects a different
     * entry: 16843047 in ATTRS_24, 16843137 in ATTRS_25 and 16843364 in ATTRS_33.
     */
    public static final int ATTRS_24_INDEX_3 = 3;
    /**
     * Position 14 of ATTRS_39's 30 entries, which holds 2130903377. ATTRS_39 indices here go up to
     * 29, its last slot.
     */
    public static final int ATTRS_39_INDEX_14 = 14;
    public static final int ATTRS_5_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_4 = 4;
    /**
     * ATTRS_32 has two entries, so its constants 0 and 1 pick 2130903410 and 2130903413.
     */
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_39_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_39_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_39_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_7 = 7;
    /**
     * ATTRS_33 constants run from 0 to 16 with none skipped, one for each of the 17 entries in
     * ATTRS_33.
     */
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_39_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_39_INDEX_19 = 19;
    public static final int ATTRS_33_INDEX_2 = 2;
    public static final int ATTRS_39_INDEX_20 = 20;
    public static final int ATTRS_25_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_3 = 3;
    public static final int ATTRS_39_INDEX_21 = 21;
    /**
     * ATTRS_11 is named here at positions 1 to 3 only. Its entry at position 0, 16843033, is not
     * reached through any constant in this class.
     */
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_25_INDEX_3 = 3;
    public static final int ATTRS_33_INDEX_4 = 4;
    public static final int ATTRS_39_INDEX_22 = 22;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_33_INDEX_5 = 5;
    public static final int ATTRS_39_INDEX_23 = 23;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_6 = 6;
    public static final int ATTRS_39_INDEX_24 = 24;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_7 = 7;
    public static final int ATTRS_39_INDEX_25 = 25;
    public static final int ATTRS_33_INDEX_8 = 8;
    public static final int ATTRS_39_INDEX_26 = 26;
    /**
     * ATTRS_13 constants 0 to 6 cover all seven of its entries; ATTRS_13_INDEX_5 selects 16843666.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_9 = 9;
    public static final int ATTRS_39_INDEX_27 = 27;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_10 = 10;
    public static final int ATTRS_39_INDEX_28 = 28;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_33_INDEX_11 = 11;
    public static final int ATTRS_39_INDEX_29 = 29;
    public static final int ATTRS_13_INDEX_3 = 3;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_33_INDEX_12 = 12;
    public static final int ATTRS_13_INDEX_4 = 4;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_33_INDEX_13 = 13;
    public static final int ATTRS_13_INDEX_5 = 5;
    public static final int ATTRS_27_INDEX_5 = 5;
    public static final int ATTRS_33_INDEX_14 = 14;
    /**
     * ATTRS_41 holds three entries, so 0, 1 and 2 are its only valid positions.
     */
    public static final int ATTRS_41_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_6 = 6;
    public static final int ATTRS_33_INDEX_15 = 15;
    public static final int ATTRS_41_INDEX_1 = 1;
    /**
     * ATTRS_28 constants run from 0 to 22 without gaps, matching its 23 entries. ATTRS_28_INDEX_22
     * selects the last value, 2130903542.
     */
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_16 = 16;
    public static final int ATTRS_41_INDEX_2 = 2;
    /**
     * ATTRS_14 has 21 entries, and constants exist for positions 1 to 14, 17 and 18.
     * ATTRS_14_INDEX_18 picks 2130903352 and ATTRS_14_INDEX_17 picks 2130903276.
     */
    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_28_INDEX_1 = 1;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_28_INDEX_2 = 2;
    public static final int ATTRS_42_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_3 = 3;
    public static final int ATTRS_28_INDEX_3 = 3;
    public static final int ATTRS_42_INDEX_1 = 1;
    public static final int ATTRS_14_INDEX_4 = 4;
    public static final int ATTRS_28_INDEX_4 = 4;
    public static final int ATTRS_42_INDEX_2 = 2;
    public static final int ATTRS_14_INDEX_5 = 5;
    public static final int ATTRS_28_INDEX_5 = 5;
    public static final int ATTRS_14_INDEX_6 = 6;
    public static final int ATTRS_28_INDEX_6 = 6;
    /**
     * ATTRS_38 is named at positions 0 to 5 and 10 to 15 of its 16 entries. ATTRS_38_INDEX_10
     * selects 16843692.
     */
    public static final int ATTRS_38_INDEX_0 = 0;
    /**
     * ATTRS_1 has 29 entries, positions 0 to 28. ATTRS_1_INDEX_7 selects 2130903156, and
     * ATTRS_1_INDEX_28 selects the last value, 2130903537.
     */
    public static final int ATTRS_1_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_7 = 7;
    public static final int ATTRS_28_INDEX_7 = 7;
    public static final int ATTRS_38_INDEX_1 = 1;
    public static final int ATTRS_1_INDEX_1 = 1;
    public static final int ATTRS_14_INDEX_8 = 8;
    public static final int ATTRS_28_INDEX_8 = 8;
    public static final int ATTRS_38_INDEX_2 = 2;
    public static final int ATTRS_1_INDEX_2 = 2;
    public static final int ATTRS_14_INDEX_9 = 9;
    public static final int ATTRS_28_INDEX_9 = 9;
    public static final int ATTRS_38_INDEX_3 = 3;
    public static final int ATTRS_1_INDEX_3 = 3;
    public static final int ATTRS_14_INDEX_10 = 10;
    public static final int ATTRS_28_INDEX_10 = 10;
    public static final int ATTRS_38_INDEX_4 = 4;
    public static final int ATTRS_1_INDEX_7 = 7;
    public static final int ATTRS_14_INDEX_11 = 11;
    public static final int ATTRS_28_INDEX_11 = 11;
    public static final int ATTRS_38_INDEX_5 = 5;
    public static final int ATTRS_1_INDEX_9 = 9;
    public static final int ATTRS_14_INDEX_12 = 12;
    public static final int ATTRS_28_INDEX_12 = 12;
    public static final int ATTRS_38_INDEX_10 = 10;
    public static final int ATTRS_1_INDEX_10 = 10;
    public static final int ATTRS_14_INDEX_13 = 13;
    public static final int ATTRS_28_INDEX_13 = 13;
    public static final int ATTRS_38_INDEX_11 = 11;
    public static final int ATTRS_1_INDEX_13 = 13;
    public static final int ATTRS_14_INDEX_14 = 14;
    public static final int ATTRS_28_INDEX_14 = 14;
    public static final int ATTRS_38_INDEX_12 = 12;
    public static final int ATTRS_1_INDEX_15 = 15;
    public static final int ATTRS_14_INDEX_17 = 17;
    public static final int ATTRS_28_INDEX_15 = 15;
    public static final int ATTRS_38_INDEX_13 = 13;
    public static final int ATTRS_1_INDEX_17 = 17;
    public static final int ATTRS_14_INDEX_18 = 18;
    public static final int ATTRS_28_INDEX_16 = 16;
    public static final int ATTRS_38_INDEX_14 = 14;
    public static final int ATTRS_1_INDEX_20 = 20;
    public static final int ATTRS_28_INDEX_17 = 17;
    public static final int ATTRS_38_INDEX_15 = 15;
    public static final int ATTRS_1_INDEX_22 = 22;
    /**
     * The largest index in the class. ATTRS_15 has 125 entries, positions 0 to 124, and position
     * 115 holds 2130903567.
     */
    public static final int ATTRS_15_INDEX_115 = 115;
    public static final int ATTRS_28_INDEX_18 = 18;
    public static final int ATTRS_1_INDEX_25 = 25;
    public static final int ATTRS_28_INDEX_19 = 19;
    /**
     * ATTRS_39 has constants for every position except 1, whose entry is 16843072.
     */
    public static final int ATTRS_39_INDEX_0 = 0;
    public static final int ATTRS_1_INDEX_26 = 26;
    public static final int ATTRS_16_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_20 = 20;
    public static final int ATTRS_39_INDEX_2 = 2;
    public static final int ATTRS_1_INDEX_27 = 27;
    public static final int ATTRS_28_INDEX_21 = 21;
    public static final int ATTRS_39_INDEX_3 = 3;
    public static final int ATTRS_1_INDEX_28 = 28;
    public static final int ATTRS_28_INDEX_22 = 22;
    public static final int ATTRS_39_INDEX_4 = 4;
    public static final int ATTRS_39_INDEX_5 = 5;
    public static final int ATTRS_2_INDEX_0 = 0;
    /**
     * ATTRS_29 is named at positions 1, 5, 7 and 8. ATTRS_29_INDEX_5 selects 16843056, and
     * ATTRS_29_INDEX_8 selects its last value, 2130903487.
     */
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_39_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_39_INDEX_7 = 7;
    public static final int ATTRS_3_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_39_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_39_INDEX_9 = 9;
    public static final int ATTRS_39_INDEX_10 = 10;
    /**
     * ATTRS_5_INDEX_4, which sits with the other constants above, selects 2130903492. ATTRS_1
     * holds that same value at position 26, not 4.
     */
    public static final int ATTRS_5_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_0 = 0;
    /**
     * ATTRS_30 constants 0 and 2 select 16843126 and 2130903408; its middle entry is 16843465.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_39_INDEX_11 = 11;
    public static final int ATTRS_5_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_39_INDEX_12 = 12;
    public static final int ATTRS_5_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_39_INDEX_13 = 13;

    // ---- int[] styleable arrays ----
    public static final int[] ATTRS_1 = new int[]{
            2130903097,
            2130903100,
            2130903101,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903156,
            2130903157,
            2130903170,
            2130903185,
            2130903186,
            2130903221,
            2130903260,
            2130903261,
            2130903262,
            2130903263,
            2130903264,
            2130903269,
            2130903272,
            2130903368,
            2130903398,
            2130903427,
            2130903430,
            2130903431,
            2130903489,
            2130903492,
            2130903528,
            2130903537,
    };
    /**
     * A single-entry array, so ATTRS_2_INDEX_0 is its only valid index. The final modifier fixes
     * only the reference: an element can still be overwritten, and every reader would then see the
     * change.
     */
    public static final int[] ATTRS_2 = new int[]{
            16842931,
    };
    public static final int[] ATTRS_3 = new int[]{
            16843071,
    };
    /**
     * A zero-length array that no constant indexes; any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4 = new int[]{
    };
    /**
     * Shares five values with ATTRS_1 but at other positions, so an index constant is valid only
     * for the array named in it.
     */
    public static final int[] ATTRS_5 = new int[]{
            2130903097,
            2130903100,
            2130903129,
            2130903260,
            2130903492,
            2130903537,
    };
    public static final int[] ATTRS_6 = new int[]{
            2130903222,
            2130903270,
    };
    public static final int[] ATTRS_7 = new int[]{
            16842994,
            2130903117,
            2130903118,
            2130903357,
            2130903358,
            2130903395,
            2130903474,
            2130903475,
    };
    /**
     * Holds the same six values in the same order as ATTRS_35, but is a separate array object.
     */
    public static final int[] ATTRS_8 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };
    public static final int[] ATTRS_9 = new int[]{
            16842960,
            16843161,
    };
    public static final int[] ATTRS_10 = new int[]{
            16843161,
            16843849,
            16843850,
            16843851,
    };
    public static final int[] ATTRS_11 = new int[]{
            16843033,
            2130903483,
            2130903526,
            2130903527,
    };
    public static final int[] ATTRS_12 = new int[]{
            16843074,
            2130903523,
            2130903524,
            2130903525,
    };
    public static final int[] ATTRS_13 = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
    };
    public static final int[] ATTRS_14 = new int[]{
            16842804,
            2130903091,
            2130903092,
            2130903093,
            2130903094,
            2130903095,
            2130903199,
            2130903200,
            2130903203,
            2130903206,
            2130903208,
            2130903209,
            2130903210,
            2130903213,
            2130903223,
            2130903246,
            2130903255,
            2130903276,
            2130903352,
            2130903502,
            2130903517,
    };
    /**
     * Inserting or removing an entry shifts every later position, so ATTRS_15_INDEX_115 would then
     * select a different value; the constants have to be kept in step with any edit here.
     */
    public static final int[] ATTRS_15 = new int[]{
            16842839,
            16842926,
            2130903040,
            2130903041,
            2130903042,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903054,
            2130903055,
            2130903056,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903073,
            2130903074,
            2130903075,
            2130903076,
            2130903077,
            2130903090,
            2130903108,
            2130903110,
            2130903111,
            2130903112,
            2130903113,
            2130903114,
            2130903119,
            2130903120,
            2130903124,
            2130903125,
            2130903133,
            2130903134,
            2130903135,
            2130903136,
            2130903137,
            2130903138,
            2130903139,
            2130903140,
            2130903141,
            2130903142,
            2130903159,
            2130903182,
            2130903183,
            2130903184,
            2130903190,
            2130903192,
            2130903215,
            2130903216,
            2130903218,
            2130903219,
            2130903220,
            2130903262,
            2130903268,
            2130903353,
            2130903354,
            2130903355,
            2130903356,
            2130903359,
            2130903360,
            2130903361,
            2130903362,
            2130903363,
            2130903364,
            2130903365,
            2130903366,
            2130903367,
            2130903414,
            2130903415,
            2130903416,
            2130903426,
            2130903428,
            2130903435,
            2130903436,
            2130903437,
            2130903438,
            2130903448,
            2130903449,
            2130903450,
            2130903451,
            2130903478,
            2130903479,
            2130903496,
            2130903503,
            2130903504,
            2130903505,
            2130903506,
            2130903507,
            2130903508,
            2130903509,
            2130903510,
            2130903513,
            2130903516,
            2130903538,
            2130903539,
            2130903540,
            2130903541,
            2130903558,
            2130903567,
            2130903568,
            2130903569,
            2130903570,
            2130903571,
            2130903572,
            2130903573,
            2130903574,
            2130903575,
            2130903576,
    };
    public static final int[] ATTRS_16 = new int[]{
            2130903080,
    };
    public static final int[] ATTRS_17 = new int[]{
            16843173,
            16843551,
            2130903081,
    };
    public static final int[] ATTRS_18 = new int[]{
            16843015,
            2130903115,
            2130903121,
            2130903122,
    };
    public static final int[] ATTRS_19 = new int[]{
            2130903087,
            2130903088,
            2130903104,
            2130903132,
            2130903207,
            2130903258,
            2130903477,
            2130903519,
    };
    public static final int[] ATTRS_20 = new int[]{
            2130903247,
            2130903248,
            2130903249,
            2130903250,
            2130903251,
            2130903252,
            2130903253,
    };
    public static final int[] ATTRS_21 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903245,
            2130903254,
            2130903255,
            2130903256,
            2130903556,
    };
    public static final int[] ATTRS_22 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };
    public static final int[] ATTRS_23 = new int[]{
            16843173,
            16844052,
    };
    /**
     * Every one of the nine positions in ATTRS_24 has a constant, 0 through 8; position 8 holds
     * 2130903471.
     */
    public static final int[] ATTRS_24 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903186,
            2130903191,
            2130903376,
            2130903471,
    };
    public static final int[] ATTRS_25 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137,
    };
    public static final int[] ATTRS_26 = new int[]{
            16843436,
            16843437,
    };
    public static final int[] ATTRS_27 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
    };
    public static final int[] ATTRS_28 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903053,
            2130903071,
            2130903072,
            2130903082,
            2130903151,
            2130903265,
            2130903266,
            2130903401,
            2130903467,
            2130903542,
    };
    public static final int[] ATTRS_29 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903429,
            2130903487,
    };
    public static final int[] ATTRS_30 = new int[]{
            16843126,
            16843465,
            2130903408,
    };
    public static final int[] ATTRS_31 = new int[]{
            2130903485,
    };
    public static final int[] ATTRS_32 = new int[]{
            2130903410,
            2130903413,
    };
    public static final int[] ATTRS_33 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130903128,
            2130903143,
            2130903175,
            2130903259,
            2130903267,
            2130903277,
            2130903432,
            2130903433,
            2130903446,
            2130903447,
            2130903488,
            2130903493,
            2130903560,
    };
    public static final int[] ATTRS_34 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130903427,
    };
    /**
     * A separate object from ATTRS_8, so writing to an element of one leaves the other unchanged.
     */
    public static final int[] ATTRS_35 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };
    public static final int[] ATTRS_36 = new int[]{
            16843161,
    };
    public static final int[] ATTRS_37 = new int[]{
            16843044,
            16843045,
            16843074,
            2130903473,
            2130903480,
            2130903494,
            2130903495,
            2130903497,
            2130903520,
            2130903521,
            2130903522,
            2130903546,
            2130903547,
            2130903548,
    };
    public static final int[] ATTRS_38 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903246,
            2130903255,
            2130903502,
            2130903517,
    };
    public static final int[] ATTRS_39 = new int[]{
            16842927,
            16843072,
            2130903116,
            2130903130,
            2130903131,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903156,
            2130903157,
            2130903368,
            2130903369,
            2130903371,
            2130903377,
            2130903396,
            2130903397,
            2130903427,
            2130903489,
            2130903490,
            2130903491,
            2130903528,
            2130903529,
            2130903530,
            2130903531,
            2130903532,
            2130903533,
            2130903534,
            2130903535,
            2130903536,
    };
    public static final int[] ATTRS_40 = new int[]{
            16842752,
            16842970,
            2130903411,
            2130903412,
            2130903518,
    };
    public static final int[] ATTRS_41 = new int[]{
            16842964,
            2130903102,
            2130903103,
    };
    /**
     * ATTRS_42 constants 0 to 2 pick 16842960, 16842994 and 16842995 in turn.
     */
    public static final int[] ATTRS_42 = new int[]{
            16842960,
            16842994,
            16842995,
    };
}
