/*
 * Converts simulated broadcast Intents to and from a flat comma-separated key/value string.
 * makeSimulateIntentData flattens an Intent's extras; for protocol 13022 it rebuilds the string
 * field by field and uses joinDoubles to pack each double array with "#", so array elements do not
 * collide with the comma between pairs. On the reading side, parseSimulateIntentData and
 * parseSimulateProtocolId pick a key/value separator from the version through ChannelSeparators.
 * They then delegate to splitIntentPairs and parseProtocolIdWithSplit, which split on commas, then
 * on that separator, and trim both halves.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 模拟导航广播数据的拼接与解析工具
 */
public abstract class SimulateIntentUtil {

    /**
     * 把模拟数据的广播信息中数组信息以"#"拼接
     *
     * @param costList 数组
     * @return 拼接结果，数组为空时返回 null
     */
    public static final StringBuffer joinDoubles(double[] costList) {
        // Null and zero-length arrays both return null, which makeSimulateIntentData uses to leave
        // the key out entirely rather than write an empty value.
        if (costList == null || costList.length <= 0) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        int length = costList.length;
        // The separator follows every element except the last, so {1.0, 2.5, 3.0} becomes
        // "1.0#2.5#3.0" with no trailing "#".
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                buf.append(costList[i]);
            } else {
                buf.append(costList[i] + "#");
            }
        }
        return buf;
    }


    /**
     * 将模拟数据拼接成字符串
     *
     * @param protocolId 协议 id
     * @param intent     模拟中控广播的intent信息
     * @return String 拼接后的字符串
     */
    public static final String makeSimulateIntentData(int protocolId, Intent intent) {
        // Returned as is when the Intent or its extras are missing, so those cases give "" rather
        // than null.
        String bundleExtrasString = "";
        if (intent == null) {
            Logger2.log("[ALSimulate]" + " BroadcastSimulateDataParserUtil",
                    "makeSimulateIntentData intent==null");
            return bundleExtrasString;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger2.log("[ALSimulate]" + " BroadcastSimulateDataParserUtil",
                    "makeSimulateIntentData not hasExtra");
            return bundleExtrasString;
        }

        bundleExtrasString = bundle.toString();
        if (bundleExtrasString == null) {
            Logger2.log("[ALSimulate]" + " BroadcastSimulateDataParserUtil",
                    "makeSimulateIntentData bundleExtrasString==null");
            return bundleExtrasString;
        }

        // The wrapper is stripped only when both ends match; substring(8, length - 2) drops
        // exactly the eight characters of "Bundle[{" and the two of "}]", so "Bundle[{A=1, B=2}]"
        // becomes "A=1, B=2". Any other shape is returned unchanged.
        if (bundleExtrasString.startsWith("Bundle[{") && bundleExtrasString.endsWith("}]")) {
            //去掉首尾的 "Bundle[{" 与 "}]"，拿到里面的数据
            bundleExtrasString = bundleExtrasString.substring(8, bundleExtrasString.length() - 2);
        }

        // For this protocol the Bundle text built above is thrown away and replaced by a string
        // assembled from named extras, so double arrays appear as "#"-joined values.
        if (protocolId == 13022) {
            // Missing extras fall back to the defaults given here, such as -1 for both energy
            // values, 1 for ENERGY_UNIT and 120 for TOP_SPEED, so every scalar key is written even
            // when the Intent lacks it.
            double initialHvBattEnergy = intent.getDoubleExtra("INITIAL_HV_BATTENERGY", -1);
            boolean isCharge = intent.getBooleanExtra("IS_CHARGE", false);
            int curDriverMode = intent.getIntExtra("CUR_DRIVE_MODE", 0);
            double maxBattEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", -1);
            int vehicleWeight = intent.getIntExtra("VEHICLE_WEIGHT", 0);
            int lowEnergyAlert = intent.getIntExtra("LOW_ENERGY_ALERT", 0);
            int rangeDist = intent.getIntExtra("RANGE_DIST", 0);
            int energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
            int speedTop = intent.getIntExtra("TOP_SPEED", 120);

            // Each array is null when its extra is absent; joinDoubles then returns null and that
            // key is omitted from the output.
            double[] slopeCost = intent.getDoubleArrayExtra("SLOPE_COSTLIST");
            double[] speedCost = intent.getDoubleArrayExtra("SPEED_COSTLIST");
            double[] transCost = intent.getDoubleArrayExtra("TRANS_COSTLIST");
            double[] curveCost = intent.getDoubleArrayExtra("CURVE_COSTLIST");
            double auxCost = intent.getDoubleExtra("AUX_COST", 0);
            double ferryCost = intent.getDoubleExtra("FERRYRATE_COST", 0);
            double residualEnergyPercent = intent.getDoubleExtra("PERCENT_OF_RESIDUAL_ENERGY", 0);


            StringBuffer sbuf = new StringBuffer();
            // Keys are joined to values with ":" and pairs with ","; KEY_TYPE comes first, and the
            // last field, PERCENT_OF_RESIDUAL_ENERGY, has no trailing comma.
            sbuf.append("KEY_TYPE" + ":" + protocolId + ",");
            sbuf.append("INITIAL_HV_BATTENERGY" + ":" + initialHvBattEnergy + ",");
            sbuf.append("IS_CHARGE" + ":" + isCharge + ",");
            sbuf.append("CUR_DRIVE_MODE" + ":" + curDriverMode + ",");
            sbuf.append("MAX_BATT_ENERGY" + ":" + maxBattEnergy + ",");
            sbuf.append("VEHICLE_WEIGHT" + ":" + vehicleWeight + ",");
            sbuf.append("LOW_ENERGY_ALERT" + ":" + lowEnergyAlert + ",");
            sbuf.append("RANGE_DIST" + ":" + rangeDist + ",");
            sbuf.append("ENERGY_UNIT" + ":" + energyUnit + ",");
            sbuf.append("TOP_SPEED" + ":" + speedTop + ",");
            // One buffer variable is reused for the four arrays; each non-null result is appended
            // with its key, for example "SLOPE_COSTLIST:1.0#2.0,".
            StringBuffer buf = null;
            //拼接slopeCost
            buf = SimulateIntentUtil.joinDoubles(slopeCost);
            if (buf != null) {
                sbuf.append("SLOPE_COSTLIST" + ":" + buf.toString() + ",");
            }
            //拼接speedCost
            buf = SimulateIntentUtil.joinDoubles(speedCost);
            if (buf != null) {
                sbuf.append("SPEED_COSTLIST" + ":" + buf.toString() + ",");
            }
            //拼接transCost
            buf = SimulateIntentUtil.joinDoubles(transCost);
            if (buf != null) {
                sbuf.append("TRANS_COSTLIST" + ":" + buf.toString() + ",");
            }
            //拼接curveCost
            buf = SimulateIntentUtil.joinDoubles(curveCost);
            if (buf != null) {
                sbuf.append("CURVE_COSTLIST" + ":" + buf.toString() + ",");
            }
            sbuf.append("AUX_COST" + ":" + auxCost + ",");
            sbuf.append("FERRYRATE_COST" + ":" + ferryCost + ",");
            sbuf.append("PERCENT_OF_RESIDUAL_ENERGY" + ":" + residualEnergyPercent);

            bundleExtrasString = sbuf.toString();
            Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "makeSimulateIntentData bundleExtrasString after double array convert bundleExtrasString = {?}", bundleExtrasString);
        }

        return bundleExtrasString;
    }


    /**
     * 解析模拟数据
     *
     * @param simulateJsonString 以逗号分隔的键值对字符串
     * @param version            版本，用于确定键值分隔符
     * @return 键值对数组集合
     */
    public static final ArrayList<String[]> parseSimulateIntentData(String simulateJsonString, String version) {
        // Only the choice of separator happens here; all splitting and trimming is done by
        // splitIntentPairs.
        Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateIntentData simulateJsonString = {?},version = {?}", simulateJsonString, version);
        return splitIntentPairs(simulateJsonString, ChannelSeparators.separatorFor(version));
    }


    /**
     * 将KV对以分隔符分隔
     *
     * @param simulateJsonString 所有KV字符串
     * @param splitSymbol        分隔符
     * @return ArrayList<String [  ]> 字符串数组集合 ,每个信息都是一个字符串数组,第一个是key, 第二个是value.
     */
    public static final ArrayList<String[]> splitIntentPairs(String simulateJsonString, String splitSymbol) {
        Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateIntentData simulateJsonString = {?},splitSymbol = {?}", simulateJsonString, splitSymbol);
        ArrayList<String[]> messageList = new ArrayList<String[]>();
        // The result is never null: a null string or separator gives an empty list.
        if (simulateJsonString == null || splitSymbol == null) {
            Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil",
                    "parseSimulateIntentData simulateJsonString == null || splitSymbol == null"
            );
            return messageList;
        }
        //按逗号拆分传入的数据
        String[] intentStringArray = simulateJsonString.split(",");
        // String.split treats both "," and splitSymbol as regular expressions, so a separator
        // containing regex metacharacters must be escaped. An empty input yields one empty piece,
        // which the length check below skips.
        if (intentStringArray != null) {
            for (String intentString : intentStringArray) {
                //按分隔符拆分成 key 与 value
                String[] subIntentStringArray = intentString.split(splitSymbol);
                // Pieces without exactly one separator are dropped. Because split discards
                // trailing empty strings, "A:" (with ":" as the separator) yields one part and
                // "A:B:C" yields three, and both are skipped.
                if (subIntentStringArray == null || subIntentStringArray.length != 2) {
                    Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil",
                            "parseSimulateIntentData subIntentStringArray==null || subIntentStringArray.length != 2"
                    );
                    continue;
                }

                //去掉 key 与 value 两端的空白
                String subIntentKeyString = subIntentStringArray[0];
                if (subIntentKeyString != null) {
                    subIntentStringArray[0] = subIntentKeyString.trim();
                }

                String subIntentValueString = subIntentStringArray[1];
                if (subIntentValueString != null) {
                    subIntentStringArray[1] = subIntentValueString.trim();
                }

                // The stored array is the split result itself, trimmed in place, so " KEY_TYPE :
                // 13022 " with ":" becomes {"KEY_TYPE", "13022"}.
                messageList.add(subIntentStringArray);
            }
        }

        return messageList;
    }

    /**
     * 解析 KEY_TYPE 对应的 protocolId
     *
     * @param simulateJsonString 以逗号分隔的键值对字符串
     * @param version            版本，用于确定键值分隔符
     * @return int protocolId字段的值。
     */
    public static final int parseSimulateProtocolId(String simulateJsonString, String version) {
        Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolId simulateJsonString={?},version={?}", simulateJsonString, version);
        // Uses the same version-based separator as parseSimulateIntentData, so both readers agree
        // on how pairs are split.
        return parseProtocolIdWithSplit(simulateJsonString, ChannelSeparators.separatorFor(version));
    }

    /**
     * 以分隔符解析 protocolId
     *
     * @param simulateJsonString 以逗号分隔的键值对字符串
     * @param splitSymbol        分隔符
     * @return protocolId，找不到时返回 Integer.MIN_VALUE
     */
    public static final int parseProtocolIdWithSplit(String simulateJsonString,
                                                     String splitSymbol) {
        Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolId simulateJsonString={?},splitSymbol={?}", simulateJsonString, splitSymbol);
        // Integer.MIN_VALUE marks both null input and a missing KEY_TYPE, so callers cannot tell
        // these cases apart.
        if (simulateJsonString == null || splitSymbol == null) {
            Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolIdWithSplitSymbol simulateIntentString == null || splitSymbol == null");
            return Integer.MIN_VALUE;
        }
        Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolId simulateIntentString!=null && splitSymbol != null");
        String[] intentStringArray = simulateJsonString.split(",");

        if (intentStringArray != null) {
            Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolId intentStringArray!=null");
            for (String intentString : intentStringArray) {
                // Splitting, the exactly-two-parts rule and trimming match splitIntentPairs, so
                // malformed pieces are skipped the same way.
                String[] subIntentStringArray = intentString.split(splitSymbol);
                if (subIntentStringArray == null || subIntentStringArray.length != 2) {
                    Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolId subIntentStringArray==null || subIntentStringArray.length != 2");
                    continue;
                }
                String subIntentKeyString = subIntentStringArray[0];
                if (subIntentKeyString != null) {
                    subIntentStringArray[0] = subIntentKeyString.trim();
                }

                String subIntentValueString = subIntentStringArray[1];
                if (subIntentValueString != null) {
                    subIntentStringArray[1] = subIntentValueString.trim();
                }

                // The first KEY_TYPE pair ends the scan and any later duplicate is ignored.
                // Integer.parseInt is not guarded, so a non-numeric value such as "abc" throws
                // NumberFormatException out of this method.
                if ("KEY_TYPE".equals(subIntentStringArray[0])) {
                    int protocolId = Integer.parseInt(subIntentStringArray[1]);
                    Logger2.log("[ALSimulate] BroadcastSimulateDataParserUtil", "parseSimulateProtocolId protocolId = {?}", protocolId);
                    return protocolId;
                }
            }
        }

        return Integer.MIN_VALUE;
    }

}
