/*
 * Tracks which trigger reports and dynamic function names have already been sent, and sends each
 * new one once as a bracketed statistics string through StatisticsReporter, logging it through
 * Logger2. recordTrigger looks up a three-level map (trigger type, then function type, then status
 * slot) and returns early when that slot is already marked. collectDynamicFunc does the same check
 * against a set of names. Both end in sendTriggerResult, which bumps a counter. All state is
 * static, so every caller in the process shares it.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public abstract class AdaptResultCollector {
    /**
     * Number of sendTriggerResult calls so far; only read in its log line.
     */
    public static int triggerCount;
    /**
     * Keyed by trigger type, then function type, then status slot; a stored value of 1 marks that
     * combination as already sent.
     */
    public static SparseArray<SparseArray<SparseArray<Integer>>> collectedTriggers = new SparseArray<>();
    public static final Set<String> collectedDynamicFuncs = new HashSet<>();

    /**
     * Adds 2 to codes 0 through 7 and maps anything else to 0: 3 gives 5, while -1 or 8 give 0.
     */
    public static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
        }
    }

    /**
     * Sends only the first report for each trigger, function and status-slot combination. For
     * example, (1, 3, 5) followed by (1, 3, 0) share slot 1, so the second call sends nothing,
     * while a later status of 2 still sends.
     */
    public static void recordTrigger(int trigerType, int funcType, int statusCode, int errCode, String autoVersion, String addInfo) {
        SparseArray<SparseArray<Integer>> funcTriggers = collectedTriggers.get(trigerType);
        Integer collected = 1;
        // status 2 has its own slot, every other status shares slot 1
        int statusKey = statusCode == 2 ? 2 : 1;
        // Missing levels are created and marked before sending, so the next identical call hits
        // the early return.
        if (funcTriggers == null) {
            SparseArray<SparseArray<Integer>> newFuncTriggers = new SparseArray<>();
            collectedTriggers.put(trigerType, newFuncTriggers);
            SparseArray<Integer> statusTriggers = new SparseArray<>();
            newFuncTriggers.put(funcType, statusTriggers);
            statusTriggers.put(statusKey, collected);
        } else {
            SparseArray<Integer> statusTriggers = funcTriggers.get(funcType);
            if (statusTriggers == null) {
                statusTriggers = new SparseArray<>();
                funcTriggers.put(funcType, statusTriggers);
                statusTriggers.put(statusKey, collected);
            } else {
                Integer previous = statusTriggers.get(statusKey);
                // Slots are only ever set to 1, so this returns whenever the slot was filled
                // before.
                if (previous != null && previous.intValue() == 1) return;
                statusTriggers.put(statusKey, collected);
            }
        }

        sendTriggerResult(trigerType, funcType, statusCode, errCode, autoVersion, addInfo);
    }

    public static boolean isCollected(String funcName) {
        return collectedDynamicFuncs.contains(funcName);
    }

    public static void collectDynamicFunc(String funcName, String addInfo) {
        // Only the first call per name sends; the addInfo of later calls for that name is dropped.
        if (isCollected(funcName)) return;

        collectedDynamicFuncs.add(funcName);
        Logger2.log("AUTO_AL", "collectResultForDynamicFunc add:{?}", funcName);
        sendDynamicFunc(addInfo);
    }

    public static void sendDynamicFunc(String addInfo) {
        // Sends fixed codes 0, 2, 2, 2 with the update time as the version field. A direct call
        // skips the name check and sends every time.
        sendTriggerResult(0, 2, 2, 2, DeviceAdapterManager.getInstance().getUpdateTime(), addInfo);
    }

    public static void sendTriggerResult(int trigerType, int funcType, int statusCode, int errCode, String autoVersion, String addInfo) {
        triggerCount += 1;
        // For example, arguments (1, 3, 2, 0, "v", "x") produce
        // "[100000057][6][1][3][2][0][v][x]".
        String format = String.format("[%d][6][%d][%d][%d][%d][%s][%s]",
                100000057,
                trigerType,
                funcType,
                statusCode,
                errCode,
                autoVersion,
                addInfo
        );

        Logger2.log("AdapteResultCollectionUtils", "format = {?}, trigger num = {?}", format, triggerCount);
        StatisticsReporter.report("AUTO_AL", 100000057, format, 100);
    }

    public static void sendStatus(int code) {
        StatisticsReporter.report("AUTO_AL", 100000127,
                String.format("[%d][1][%d]", 100000127, code), 5);
    }

    public static void sendDetail(int trigerType, int funcType, int statusCode, String autoVersion, String addInfo) {
        // Same layout as sendTriggerResult but without the error code, so five fields follow the
        // id.
        StatisticsReporter.report("AUTO_AL", 100000128,
                String.format("[%d][5][%d][%d][%d][%s][%s]", 100000128, trigerType, funcType, statusCode, autoVersion, addInfo), 50);
    }
}
