/*
 * Writes an Intent's extras as comma-separated key/value text and reads such text back, using the
 * separator SplitSymbolUtils picks for a version. makeSimulateIntentData produces the text.
 * parseSimulateIntentData returns the trimmed pairs, and parseSimulateProtocolId returns only the
 * KEY_TYPE value. Both readers tokenize the same way: they split on commas, split each piece on
 * the separator, and keep only pieces that give exactly two parts.
 */
package com.autonavi.amapauto.protocol.simulate.utils;

import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

//a string content generator
public class BroadcastSimulateDataParserUtils {


    private static final String TAG = "[ALSimulate] BroadcastSimulateDataParserUtil";

    /**
     * 返回 Intent extras 的字符串形式，去除外层的 "Bundle[{" 与 "}]"
     **/
    public static final String makeSimulateIntentData(Intent intent) {
        Logger.d(TAG, "makeSimulateIntentData");
        // A null Intent, or one without extras, returns this initial value unchanged.
        String bundleExtrasString = "";
        if (intent != null) {
            Bundle bundleExtras = intent.getExtras();
            if (bundleExtras != null) {
                bundleExtrasString = bundleExtras.toString();
                Logger.d(TAG, "makeSimulateIntentData hasExtra intent = {?}", bundleExtrasString);

                if (bundleExtrasString != null) {
                    if (bundleExtrasString.startsWith("Bundle[{") && bundleExtrasString.endsWith("}]")) {
                        // 8 is the length of "Bundle[{" and 2 is the length of "}]", so
                        // "Bundle[{A=1, B=2}]" becomes "A=1, B=2". Text lacking either marker is
                        // returned whole.
                        bundleExtrasString = bundleExtrasString.substring(8, bundleExtrasString.length() - 2);
                        Logger.d(TAG, "makeSimulateIntentData bundleExtrasString = {?}", bundleExtrasString);
                    } else {
                        Logger.d(TAG, "makeSimulateIntentData bundleExtrasString not startWith Bundle[ and not endWith ]");
                    }
                } else {
                    Logger.d(TAG, "makeSimulateIntentData bundleExtrasString==null");
                }
            } else {
                Logger.d(TAG, "makeSimulateIntentData not hasExtra");
            }
        } else {
            Logger.d(TAG, "makeSimulateIntentData intent==null");
        }
        return bundleExtrasString;
    }

    /**
     * Never returns null; a null text or separator gives an empty list. String.split treats the
     * separator as a regex and drops trailing empty strings. So " KEY_TYPE : 10027
     * ,EXTRA_OPERA:1,A:,x:y:z" with ":" gives [KEY_TYPE, 10027] and [EXTRA_OPERA, 1]. "A:" yields
     * one part and "x:y:z" yields three, so both are dropped. A value that itself contains a comma
     * is cut apart before the separator split.
     */
    private static final ArrayList<String[]> parseSimulateIntentDataWithSplitSymbol(String simulateIntentString, String splitSymbol) {
        Logger.d(TAG, "parseSimulateIntentData simulateJsonString = {?},splitSymbol = {?}", simulateIntentString, splitSymbol);
        ArrayList<String[]> entryList = new ArrayList<>();
        if (simulateIntentString != null && splitSymbol != null) {
            String[] intentStringArray = simulateIntentString.split(",");
            if (intentStringArray != null) {
                for (String intent : intentStringArray) {
                    String[] subIntentStringArray = intent.split(splitSymbol);
                    if (subIntentStringArray != null && subIntentStringArray.length == 2) {
                        //去除空格
                        if (subIntentStringArray[0] != null) {
                            // Trimming runs after splitting, so spaces around the separator never
                            // reach keys or values.
                            subIntentStringArray[0] = subIntentStringArray[0].trim();
                        }
                        if (subIntentStringArray[1] != null) {
                            subIntentStringArray[1] = subIntentStringArray[1].trim();
                        }
                        entryList.add(subIntentStringArray);
                    } else {
                        Logger.d(TAG, "parseSimulateIntentData subIntentStringArray==null || subIntentStringArray.length != 2");
                    }
                }
            }
        } else {
            Logger.d(TAG, "parseSimulateIntentData simulateJsonString == null || splitSymbol == null");
        }
        return entryList;
    }

    /**
     * Picks the separator for version through SplitSymbolUtils; an unknown or null version gets
     * ":".
     */
    public static final ArrayList<String[]> parseSimulateIntentData(String simulateJsonString, String version) {
        Logger.d(TAG, "parseSimulateIntentData simulateJsonString = {?},version = {?}", simulateJsonString, version);
        return parseSimulateIntentDataWithSplitSymbol(simulateJsonString, SplitSymbolUtils.getSplitSymbol(version));
    }

    /**
     * Tokenizes the same way as the list parser but stops at the first entry whose trimmed key is
     * exactly KEY_TYPE. Integer.MIN_VALUE marks null input or no such entry. A non-numeric value
     * makes Integer.parseInt throw NumberFormatException to the caller, which
     * getSimulateProtocolId turns into 0.
     */
    public static final int parseSimulateProtocolIdWithSplitSymbol(String simulateIntentString, String splitSymbol) {

        Logger.d(TAG, "parseSimulateProtocolId simulateJsonString={?},splitSymbol={?}", simulateIntentString, splitSymbol);

        if (simulateIntentString != null && splitSymbol != null) {
            String[] intentStringArray = simulateIntentString.split(",");
            if (intentStringArray != null) {
                for (String intent : intentStringArray) {
                    String[] subIntentStringArray = intent.split(splitSymbol);
                    if (subIntentStringArray != null && subIntentStringArray.length == 2) {
                        //去除空格
                        if (subIntentStringArray[0] != null) {
                            subIntentStringArray[0] = subIntentStringArray[0].trim();
                        }

                        if (subIntentStringArray[1] != null) {
                            subIntentStringArray[1] = subIntentStringArray[1].trim();
                        }

                        if ("KEY_TYPE".equals(subIntentStringArray[0])) {
                            int protocolId = Integer.parseInt(subIntentStringArray[1]);
                            Logger.d(TAG, "parseSimulateProtocolId protocolId = {?}", protocolId);
                            return protocolId;
                        }

                    } else {
                        Logger.d(TAG, "parseSimulateProtocolId subIntentStringArray==null || subIntentStringArray.length != 2");
                    }
                }
            }
        } else {
            Logger.d(TAG, "parseSimulateProtocolIdWithSplitSymbol simulateIntentString == null || splitSymbol == null");
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Uses the same separator choice as parseSimulateIntentData, so both readers agree on how a
     * given text splits.
     */
    public static final int parseSimulateProtocolId(String simulateIntentString, String version) {
        Logger.d(TAG, "parseSimulateProtocolId simulateJsonString={?},version={?}", simulateIntentString, version);
        return parseSimulateProtocolIdWithSplitSymbol(simulateIntentString, SplitSymbolUtils.getSplitSymbol(version));
    }

}
