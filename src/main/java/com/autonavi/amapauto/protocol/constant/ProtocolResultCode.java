/*
 * Defines the protocol's integer result codes and a table that maps each code to a message string.
 * Sorted by value, the codes run from 10000 to 10043; 10017 and 10033 have no constant and no
 * entry. The constants and the table are not linked: the table is keyed by integer literals, not
 * by the constants. A code whose value changes in one place must also be changed in the other, or
 * its message lookup breaks. The table is filled once, by the static initializer, and callers then
 * look up a message with RESULT_MESSAGE.get(code).
 */
package com.autonavi.amapauto.protocol.constant;

import java.util.HashMap;
import java.util.Map;

public class ProtocolResultCode {
    /**
     * Constants are listed in name order, not value order, so the gaps at 10017 and 10033 are easy
     * to miss when picking a value for a new code.
     */
    public static final int RESULT_ALREADY_RECOVERY_MUTE = 10039;
    public static final int RESULT_ALREADY_SET_MUTE = 10038;
    public static final int RESULT_AUTO_NO_LAUNCH = 10027;
    public static final int RESULT_BACKGROUND_NOT_SUPPORT = 10029;
    public static final int RESULT_CALLBACK_ERROR = 10030;
    public static final int RESULT_CITY_NO_SUPPORT_TRAFFIC = 10021;
    public static final int RESULT_DES_POINT_UNSUPPORT = 10014;
    public static final int RESULT_ENGINER_INIT_FAIL = 10025;
    public static final int RESULT_EXECUTE_CANCLE = 10034;
    public static final int RESULT_FAIL = 10032;
    public static final int RESULT_FAILED_BY_GPS_LOCATION = 10040;
    public static final int RESULT_FAILED_BY_REFRESH_ROUTE = 10042;
    public static final int RESULT_FAILED_BY_REQUEST_FREQUENTLY = 10041;
    public static final int RESULT_LISTENER_NULL = 10031;
    public static final int RESULT_MIDDLE_POINT_OUT_OF_RANGE = 10012;
    public static final int RESULT_MIDDLE_POINT_REPEAT = 10011;
    public static final int RESULT_MIDDLE_POINT_UNSUPPORT = 10015;
    public static final int RESULT_NETWORK_ERROR = 10009;
    public static final int RESULT_NO_FOUND = 10023;
    public static final int RESULT_NO_LAUNCH_UNSUPPORT = 10018;
    public static final int RESULT_NO_NETWORK_NO_DATA = 10019;
    public static final int RESULT_NO_OFFLINE_DATA = 10002;
    public static final int RESULT_NO_PARKING_DATA = 10043;
    public static final int RESULT_NO_PLAN_ROUTE = 10004;
    public static final int RESULT_NO_SET_COMPANY = 10006;
    public static final int RESULT_NO_SET_HOME = 10005;
    /**
     * 10000 is the lowest code and the only one named OK. RESULT_SET_HOME_SUCCESS,
     * RESULT_SET_COMPANY_SUCCESS and RESULT_SET_FAVORITE_SUCCESS (10035 to 10037) are also named
     * as successes, but a comparison with RESULT_OK alone does not match them.
     */
    public static final int RESULT_OK = 10000;
    public static final int RESULT_PARAM_ERROR = 10001;
    public static final int RESULT_ROAD_NO_TRAFFIC_DATA = 10022;
    public static final int RESULT_ROUTE_FAIL = 10016;
    public static final int RESULT_SCALE_IS_LARGEST = 10007;
    public static final int RESULT_SCALE_IS_SMALLEST = 10008;
    public static final int RESULT_SET_COMPANY_SUCCESS = 10036;
    public static final int RESULT_SET_FAVORITE_SUCCESS = 10037;
    public static final int RESULT_SET_HOME_SUCCESS = 10035;
    public static final int RESULT_START_POINT_UNSUPPORT = 10013;
    public static final int RESULT_UNAUTHORIZED = 10003;
    public static final int RESULT_UNINIT = 10026;
    public static final int RESULT_UNKNOWN_ERROR = 10020;
    public static final int RESULT_UNSUPPORT = 10028;
    public static final int RESULT_UNSUPPORT_VIEW = 10010;
    public static final int RESULT_WITHOUT_PERMISSION = 10024;
    /**
     * Keyed by code value, so get(RESULT_NETWORK_ERROR) boxes 10009 and returns the string put for
     * that key. get returns null for any code without an entry, for example get(10017). It is a
     * plain HashMap in a public static field, so entries can still be added or replaced after the
     * static block has run.
     */
    public static final Map<Integer, String> RESULT_MESSAGE = new HashMap();

    static {
        RESULT_MESSAGE.put(10000, "\u8bf7\u6c42\u6210\u529f");
        RESULT_MESSAGE.put(10001, "\u975e\u6cd5\u53c2\u6570");
        RESULT_MESSAGE.put(10002, "\u7f3a\u5c11\u79bb\u7ebf\u5730\u56fe\u6570\u636e");
        RESULT_MESSAGE.put(10003, "\u5730\u56fe\u8f6f\u4ef6\u672a\u6388\u6743");
        RESULT_MESSAGE.put(10004, "\u672a\u89c4\u5212\u8def\u7ebf");
        RESULT_MESSAGE.put(10005, "\u672a\u8bbe\u7f6e\u5bb6");
        RESULT_MESSAGE.put(10006, "\u672a\u8bbe\u7f6e\u516c\u53f8");
        RESULT_MESSAGE.put(10007, "\u6bd4\u4f8b\u5c3a\u5df2\u6700\u5927");
        RESULT_MESSAGE.put(10008, "\u6bd4\u4f8b\u5c3a\u5df2\u6700\u5c0f");
        RESULT_MESSAGE.put(10009, "\u7f51\u7edc\u4e0d\u7545");
        RESULT_MESSAGE.put(10010, "\u4e0d\u652f\u6301\u7684\u89c6\u56fe");
        RESULT_MESSAGE.put(10011, "\u9014\u7ecf\u70b9\u91cd\u590d");
        RESULT_MESSAGE.put(10012, "\u9014\u7ecf\u70b9\u5df2\u6ee1");
        RESULT_MESSAGE.put(10013, "\u8d77\u70b9\u9519\u8bef");
        RESULT_MESSAGE.put(10014, "\u7ec8\u70b9\u9519\u8bef");
        RESULT_MESSAGE.put(10015, "\u9014\u7ecf\u70b9\u9519\u8bef");
        RESULT_MESSAGE.put(10016, "\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
        RESULT_MESSAGE.put(10018, "\u5bfc\u822a\u672a\u542f\u52a8");
        RESULT_MESSAGE.put(10019, "\u65e0\u7f51\u65e0\u6570\u636e");
        RESULT_MESSAGE.put(10020, "\u672a\u77e5\u9519\u8bef");
        RESULT_MESSAGE.put(10021, "\u57ce\u5e02\u4e0d\u652f\u6301");
        RESULT_MESSAGE.put(10022, "\u9053\u8def\u4e0d\u652f\u6301");
        RESULT_MESSAGE.put(10023, "\u672a\u627e\u5230\u7ed3\u679c");
        // From here on, puts are no longer in ascending key order (10030 and 10031 come before
        // 10028). A HashMap does not depend on insertion order, so reordering these calls has no
        // effect on lookups.
        RESULT_MESSAGE.put(10030, "\u56de\u8c03\u5f02\u5e38");
        RESULT_MESSAGE.put(10031, "\u76d1\u542c\u4e3a\u7a7a");
        RESULT_MESSAGE.put(10028, "\u529f\u80fd\u4e0d\u652f\u6301");
        RESULT_MESSAGE.put(10026, "SDK\u521d\u59cb\u5316\u9519\u8bef");
        RESULT_MESSAGE.put(10032, "\u8bf7\u6c42\u5931\u8d25");
        RESULT_MESSAGE.put(10024, "\u65e0\u6743\u9650\u8bbf\u95ee");
        RESULT_MESSAGE.put(10025, "\u5f15\u64ce\u521d\u59cb\u5316\u5931\u8d25");
        RESULT_MESSAGE.put(10027, "Auto\u672a\u542f\u52a8");
        RESULT_MESSAGE.put(10029, "\u540e\u53f0\u4e0b\u4e0d\u652f\u6301");
        RESULT_MESSAGE.put(10034, "\u6267\u884c\u52a8\u4f5c\u53d6\u6d88");
        RESULT_MESSAGE.put(10035, "\u8bbe\u7f6e\u5bb6\u6210\u529f");
        RESULT_MESSAGE.put(10036, "\u8bbe\u7f6e\u516c\u53f8\u6210\u529f");
        RESULT_MESSAGE.put(10037, "\u8bbe\u7f6e\u666e\u901a\u6536\u85cf\u70b9\u6210\u529f");
        RESULT_MESSAGE.put(10038, "\u6267\u884c\u5931\u8d25,\u5f53\u524d\u5df2\u9759\u97f3");
        RESULT_MESSAGE.put(10039, "\u6267\u884c\u5931\u8d25,\u5f53\u524d\u5df2\u6062\u590d\u97f3\u91cf");
        RESULT_MESSAGE.put(10040, "GPS\u672a\u5b9a\u4f4d\uff0c\u65e0\u6cd5\u6267\u884c\u64cd\u4f5c");
        RESULT_MESSAGE.put(10041, "\u8bf7\u6c42\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        RESULT_MESSAGE.put(10042, "\u8def\u7ebf\u5237\u65b0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        RESULT_MESSAGE.put(10043, "\u6ca1\u6709\u505c\u8f66\u573a\u6570\u636e");
    }
}
