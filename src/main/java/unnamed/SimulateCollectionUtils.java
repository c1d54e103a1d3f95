/*
 * Formats collection records as bracketed strings and passes them to GAdaCollector. Alarm records
 * go under "AUTO_AL" with id 100000077, and collectAlarmData supplies a fixed date string.
 * Protocol records go through the DB collector under "AUTO_BASE" with id 100000135. Each alarm
 * call increments a static counter that is used only in the log line.
 */
package unnamed;

public abstract class SimulateCollectionUtils {
    public static int sTriggerNum;

    public static void collectAlarmData(int type, String first, String second) {
        collectAlarmDataWithDate(type, first, second, "202012101229");
    }

    public static void collectAlarmDataWithDate(int type, String first, String second, String date) {
        // For type 3, "a", "b" and date "d" this gives "[100000077][4][3][a][b][d]"; the 4 matches
        // the number of bracketed fields after it.
        String format = String.format("[%d][4][%d][%s][%s][%s]", Integer.valueOf(100000077), Integer.valueOf(type), first, second, date);
        sTriggerNum++;
        Logger2.log("[ALSimulate] SimulateCollectionUtils", "format = {?}, sTriggerNum = {?}", format, Integer.valueOf(sTriggerNum));
        // Major version 460 and above use collectDataEx, which takes an extra argument of 100;
        // older versions use collectData without it.
        if (AutoVersion.getMajorVersion() >= 460) {
            GAdaCollector.collectDataEx("AUTO_AL", 100000077, format, 100);
        } else {
            GAdaCollector.collectData("AUTO_AL", 100000077, format);
        }
        Logger2.log("[ALSimulate] SimulateCollectionUtils", "after collectData");
    }

    public static void collectProtocolInfoForDbB(int type, String first, String second, String third, String fourth, String fifth) {
        // For type 2 and "a" to "e" this gives "[100000135][6][2][a][b][c][d][e]"; the 6 matches
        // the fields that follow.
        String format = String.format("[%d][6][%d][%s][%s][%s][%s][%s]", Integer.valueOf(100000135), Integer.valueOf(type), first, second, third, fourth, fifth);
        Logger2.log("[ALSimulate] SimulateCollectionUtils", "collectProtocolInfoInnerForDbB format = {?}", format);
        GAdaCollector.collectDataDB("AUTO_BASE", 100000135, format, 50);
        Logger2.log("[ALSimulate] SimulateCollectionUtils", "after collectProtocolInfoInnerForDbB");
    }
}
