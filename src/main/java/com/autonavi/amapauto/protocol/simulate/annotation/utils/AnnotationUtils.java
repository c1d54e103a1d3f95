/*
 * Reads typed settings out of a list of two-element string arrays, each holding a key and its
 * value, such as the list BroadcastAnnotationDataParserUtils.parseAnnotationData builds. Each
 * reader walks the whole list and skips entries that are null or not exactly two long. It keeps
 * the value of the last entry whose key matches, so later duplicates override earlier ones. Any
 * exception, including a null list or an unparsable number, is logged and swallowed, and the
 * method returns whatever it held at that point, often its default. The hasSet* methods test for
 * those defaults, and the array-to-string helpers format parsed arrays for the log output here.
 */
package com.autonavi.amapauto.protocol.simulate.annotation.utils;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class AnnotationUtils {
    private static final String TAG = "[ALSimulate] AnnotationUtils";

    /**
     * Returns true when value differs from Integer.MAX_VALUE, which is the default that maxValue
     * and supportVersion return when no matching entry is found. A bound given explicitly as
     * Integer.MAX_VALUE therefore also reads as unset.
     */
    public static final boolean hasSetIntMaxValue(int value) {
        if (value != Integer.MAX_VALUE) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when value differs from Integer.MIN_VALUE, the default of minValue, so an
     * explicit Integer.MIN_VALUE bound reads as unset.
     */
    public static final boolean hasSetIntMinValue(int value) {
        if (value != Integer.MIN_VALUE) {
            return true;
        }
        return false;
    }

    /**
     * Two doubles count as equal when they differ by less than 1e-6, so 0.0000005 equals 0.0 here
     * while 0.000002 does not.
     */
    private static final boolean isDoubleValueEqual(double sourceValue, double targetValue) {
        return Math.abs(sourceValue - targetValue) < 1.0E-6d;
    }

    /**
     * Returns false when value lies within 1e-6 of 0.0, the default of maxDoubleValue, so an
     * explicit bound of 0 looks the same as a missing one; for example 0.0 gives false and 0.5
     * gives true.
     */
    public static final boolean hasSetDoubleMaxValue(double value) {
        if (isDoubleValueEqual(value, 0.0d)) {
            return false;
        }
        return true;
    }

    /**
     * Same test as hasSetDoubleMaxValue, matched to the 0.0 default of minDoubleValue; negative
     * bounds such as -90.0 read as set.
     */
    public static final boolean hasSetDoubleMinValue(double value) {
        if (isDoubleValueEqual(value, 0.0d)) {
            return false;
        }
        return true;
    }

    /**
     * Formats {1, 2, 3} as "[1,2,3]" with no spaces; a null or empty array yields an empty string
     * rather than "[]".
     */
    public static final String intArrayToString(int[] intArray) {
        StringBuffer stringBuffer = new StringBuffer();
        if (intArray != null && intArray.length > 0) {
            stringBuffer.append("[");
            for (int i = 0; i < intArray.length; i++) {
                stringBuffer.append(intArray[i]);
                // The comma goes after every element but the last.
                if (i != intArray.length - 1) {
                    stringBuffer.append(",");
                }
            }
            stringBuffer.append("]");
        }
        return stringBuffer.toString();
    }

    /**
     * Same layout as intArrayToString using the default double text, so {1.5, 2} becomes
     * "[1.5,2.0]".
     */
    public static final String doubleArrayToString(double[] doubleValues) {
        StringBuffer stringBuffer = new StringBuffer();
        if (doubleValues != null && doubleValues.length > 0) {
            stringBuffer.append("[");
            for (int i = 0; i < doubleValues.length; i++) {
                stringBuffer.append(doubleValues[i]);
                if (i != doubleValues.length - 1) {
                    stringBuffer.append(",");
                }
            }
            stringBuffer.append("]");
        }
        return stringBuffer.toString();
    }

    /**
     * Reads the "isMustFill" entry. Boolean.parseBoolean yields true only for "true" in any letter
     * case, so "yes" or "1" give false, and a missing entry or a null list also gives false.
     */
    public static final boolean isMustFill(ArrayList<String[]> simulateIntentDataList) {
        boolean isMustFill = false;
        try {
            // A null list throws here, and the catch below turns that into the default result; the
            // other readers in this class behave the same way.
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] assertRuleUnit = it.next();
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "isMustFill assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("isMustFill".equals(assertRuleUnit[0])) {
                    // There is no break, so a later isMustFill entry overwrites this one.
                    isMustFill = Boolean.parseBoolean(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "isMustFill ex = {?}", ex.toString());
        }
        Logger.d(TAG, "isMustFill isMustFill = {?}", Boolean.valueOf(isMustFill));
        return isMustFill;
    }

    /**
     * Reads the "maxValue" entry as an int, defaulting to Integer.MAX_VALUE, which
     * hasSetIntMaxValue treats as unset. If a matching value fails Integer.parseInt, for example
     * "10.5", the loop stops at that entry. The value from any earlier match, or the default, is
     * then returned, and later entries are not examined.
     */
    public static final int maxValue(ArrayList<String[]> simulateIntentDataList) {
        int annotationMaxValue = Integer.MAX_VALUE;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "maxValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("maxValue".equals(simulateIntentData[0])) {
                    annotationMaxValue = Integer.parseInt(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "maxValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "maxValue maxValue = {?}", Integer.valueOf(annotationMaxValue));
        return annotationMaxValue;
    }

    /**
     * Mirror of maxValue for the "minValue" entry, defaulting to Integer.MIN_VALUE so that
     * hasSetIntMinValue can tell whether a lower bound was given.
     */
    public static final int minValue(ArrayList<String[]> simulateIntentDataList) {
        int annotationMinValue = Integer.MIN_VALUE;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "minValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("minValue".equals(simulateIntentData[0])) {
                    annotationMinValue = Integer.parseInt(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "minValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "minValue minValue = {?}", Integer.valueOf(annotationMinValue));
        return annotationMinValue;
    }

    /**
     * Reads the "intValues" entry, whose value must be wrapped in braces: for "{1,2,3}" the braces
     * are stripped and the rest is split on commas into {1, 2, 3}. A value without both braces
     * leaves the result unchanged, and null is returned when no usable entry exists.
     */
    public static final int[] intValues(ArrayList<String[]> simulateIntentDataList) {
        int[] annotationintValues = null;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "intValues assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("intValues".equals(simulateIntentData[0])) {
                    String contentString = simulateIntentData[1];
                    if (!TextUtils.isEmpty(contentString) && contentString.startsWith("{") && contentString.endsWith("}")) {
                        String[] contentChilds = contentString.substring(1, contentString.length() - 1).split(",");
                        if (contentChilds != null) {
                            int len = contentChilds.length;
                            // The array is assigned before its elements are parsed.
                            // Integer.parseInt does not trim, so an element such as " 2" throws,
                            // and the caller gets the array with the elements parsed so far and
                            // zeros after them. Likewise "{}" gives one empty element, which fails
                            // to parse and leaves a one-element array holding 0.
                            annotationintValues = new int[len];
                            for (int i = 0; i < len; i++) {
                                annotationintValues[i] = Integer.parseInt(contentChilds[i]);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "intValues ex = {?}", ex.toString());
        }
        Logger.d(TAG, "intValues intValues = {?}", annotationintValues != null ? intArrayToString(annotationintValues) : "null");
        return annotationintValues;
    }

    /**
     * Reads "maxDoubleValue", defaulting to 0.0, the value hasSetDoubleMaxValue treats as unset; a
     * parse failure stops the scan as in maxValue.
     */
    public static final double maxDoubleValue(ArrayList<String[]> simulateIntentDataList) {
        double annotationmaxDoubleValue = 0.0d;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "maxDoubleValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("maxDoubleValue".equals(simulateIntentData[0])) {
                    annotationmaxDoubleValue = Double.parseDouble(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "maxDoubleValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "maxDoubleValue maxDoubleValue = {?}", Double.valueOf(annotationmaxDoubleValue));
        return annotationmaxDoubleValue;
    }

    /**
     * Reads "minDoubleValue" with the same 0.0 default and the same failure handling as
     * maxDoubleValue.
     */
    public static final double minDoubleValue(ArrayList<String[]> simulateIntentDataList) {
        double annotationminDoubleValue = 0.0d;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "minDoubleValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("minDoubleValue".equals(simulateIntentData[0])) {
                    annotationminDoubleValue = Double.parseDouble(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "minDoubleValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "minDoubleValue minDoubleValue = {?}", Double.valueOf(annotationminDoubleValue));
        return annotationminDoubleValue;
    }

    /**
     * Double counterpart of intValues: "{1.5,2}" becomes {1.5, 2.0}, and the value needs the
     * surrounding braces. A bad element leaves the already allocated array in place, holding the
     * elements parsed before it.
     */
    public static final double[] doubleValues(ArrayList<String[]> simulateIntentDataList) {
        double[] annotationdoubleValues = null;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "doubleValues assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("doubleValues".equals(simulateIntentData[0])) {
                    String contentString = simulateIntentData[1];
                    if (!TextUtils.isEmpty(contentString) && contentString.startsWith("{") && contentString.endsWith("}")) {
                        String[] contentChilds = contentString.substring(1, contentString.length() - 1).split(",");
                        if (contentChilds != null) {
                            int len = contentChilds.length;
                            annotationdoubleValues = new double[len];
                            for (int i = 0; i < len; i++) {
                                annotationdoubleValues[i] = Double.parseDouble(contentChilds[i]);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "doubleValues ex = {?}", ex.toString());
        }
        Logger.d(TAG, "doubleValues doubleValues = {?}", annotationdoubleValues != null ? doubleArrayToString(annotationdoubleValues) : "null");
        return annotationdoubleValues;
    }

    /**
     * Reads the "isLonLat" flag with the same rules as isMustFill, so only a case-insensitive
     * "true" sets it.
     */
    public static final boolean isLonLat(ArrayList<String[]> simulateIntentDataList) {
        boolean annotationIsLonLat = false;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "isLonLat assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("isLonLat".equals(simulateIntentData[0])) {
                    annotationIsLonLat = Boolean.parseBoolean(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "isLonLat ex = {?}", ex.toString());
        }
        Logger.d(TAG, "isLonLat isLonLat = {?}", Boolean.valueOf(annotationIsLonLat));
        return annotationIsLonLat;
    }

    /**
     * Reads "supportVersion" as an int. When the entry is absent or unparsable the result stays
     * Integer.MAX_VALUE, which hasSetIntMaxValue reports as unset.
     */
    public static final int supportVersion(ArrayList<String[]> simulateIntentDataList) {
        int annotationSupportVersion = Integer.MAX_VALUE;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "supportVersion assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("supportVersion".equals(simulateIntentData[0])) {
                    annotationSupportVersion = Integer.parseInt(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "supportVersion ex = {?}", ex.toString());
        }
        Logger.d(TAG, "supportVersion supportVersion = {?}", Integer.valueOf(annotationSupportVersion));
        return annotationSupportVersion;
    }

    /**
     * Returns the raw text of the last "baseType" entry without conversion, or null when there is
     * none or the list is null.
     */
    public static final String baseType(ArrayList<String[]> simulateIntentDataList) {
        String annotationBaseType = null;
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "baseType assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if ("baseType".equals(simulateIntentData[0])) {
                    annotationBaseType = simulateIntentData[1];
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "baseType ex = {?}", ex.toString());
        }
        Logger.d(TAG, "baseType baseType = {?}", annotationBaseType);
        return annotationBaseType;
    }

    /**
     * Reports whether any well-formed entry has key as its key, compared exactly or with
     * equalsIgnoreCase. A null key never matches, and once a match is found the result stays true
     * for the rest of the scan. It tests only the key, so it can tell a missing entry apart from
     * one whose value equals a reader's default.
     */
    public static final boolean hasStandardKey(ArrayList<String[]> simulateIntentDataList, String key, boolean ignoreCase) {
        boolean hasStandardKey = false;
        Logger.d(TAG, "hasStandardKey ignoreCase = {?}", Boolean.valueOf(ignoreCase));
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "hasStandardKey assertRuleUnit == null ||  assertRuleUnit.length != 2");
                } else if (key != null) {
                    if (ignoreCase) {
                        if (key.equalsIgnoreCase(simulateIntentData[0])) {
                            hasStandardKey = true;
                        }
                    } else if (key.equals(simulateIntentData[0])) {
                        hasStandardKey = true;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "hasStandardKey ex = {?}", ex.toString());
        }
        Logger.d(TAG, "hasStandardKey hasStandardKey = {?}", Boolean.valueOf(hasStandardKey));
        return hasStandardKey;
    }

    /**
     * Returns the int value of the last entry whose key equals standardKey exactly. It returns 0
     * when there is no such entry, when the key is null, or when parsing fails before any match.
     * An explicit "0" gives the same result, so hasStandardKey is the way to confirm that the key
     * exists.
     */
    public static final int getIntStandardKeyValue(String standardKey, ArrayList<String[]> simulateIntentDataList) {
        int intStandardKeyValue = 0;
        Logger.d(TAG, "getIntStandardKeyValue standardKey = {?}", standardKey);
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "getIntStandardKeyValue simulateIntentData == null ||  simulateIntentData.length != 2");
                } else if (standardKey != null && standardKey.equals(simulateIntentData[0])) {
                    intStandardKeyValue = Integer.parseInt(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getIntStandardKeyValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "getIntStandardKeyValue intStandardKeyValue = {?}", Integer.valueOf(intStandardKeyValue));
        return intStandardKeyValue;
    }

    /**
     * Returns the raw value of the last entry keyed standardKey, or null. No parsing is done, so
     * only a null list reaches the catch.
     */
    public static final String getStringStandardKeyValue(String standardKey, ArrayList<String[]> simulateIntentDataList) {
        String stringStandardKeyValue = null;
        Logger.d(TAG, "getStringStandardKeyValue standardKey = {?}", standardKey);
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "getStringStandardKeyValue simulateIntentData == null ||  simulateIntentData.length != 2");
                } else if (standardKey != null && standardKey.equals(simulateIntentData[0])) {
                    stringStandardKeyValue = simulateIntentData[1];
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getStringStandardKeyValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "getStringStandardKeyValue stringStandardKeyValue = {?}", stringStandardKeyValue);
        return stringStandardKeyValue;
    }

    /**
     * Double version of getIntStandardKeyValue with a default of 0.0. With the pair {"speed",
     * "12.5"} in the list and key "speed" it returns 12.5, and forms such as "1e3" that
     * Integer.parseInt rejects are accepted.
     */
    public static final double getDoubleStandardKeyValue(String standardKey, ArrayList<String[]> simulateIntentDataList) {
        double doubleStandardKeyValue = 0.0d;
        Logger.d(TAG, "getDoubleStandardKeyValue standardKey = {?}", standardKey);
        try {
            Iterator<String[]> it = simulateIntentDataList.iterator();
            while (it.hasNext()) {
                String[] simulateIntentData = it.next();
                if (simulateIntentData == null || simulateIntentData.length != 2) {
                    Logger.d(TAG, "getDoubleStandardKeyValue simulateIntentData == null ||  simulateIntentData.length != 2");
                } else if (standardKey != null && standardKey.equals(simulateIntentData[0])) {
                    doubleStandardKeyValue = Double.parseDouble(simulateIntentData[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getDoubleStandardKeyValue ex = {?}", ex.toString());
        }
        Logger.d(TAG, "getDoubleStandardKeyValue doubleStandardKeyValue = {?}", Double.valueOf(doubleStandardKeyValue));
        return doubleStandardKeyValue;
    }
}
