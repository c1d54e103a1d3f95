/*
 * Turns flat text such as "isMustFill=true, maxValue=10" into the list of trimmed key/value pairs
 * that the AnnotationUtils readers scan, by first splitting on commas and then splitting each
 * piece on a separator that defaults to "=".
 */
package com.autonavi.amapauto.protocol.simulate.annotation.utils;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

public class BroadcastAnnotationDataParserUtils {
    private static final String TAG = "[ALSimulate] BroadcastAnnotationDataParserUtils";

    public static final ArrayList<String[]> parseAnnotationData(String annotationDataStrings) {
        return parseAnnotationDataWithSplitSymbol(annotationDataStrings, "=");
    }

    /**
     * Returns an empty list, never null, when either argument is null. The separator is passed to
     * String.split, so it is read as a regular expression. A piece must split into exactly two
     * parts: "a=b=c" and "a=" are dropped, the latter because split discards trailing empty
     * strings, while "=b" is kept with an empty key.
     */
    public static final ArrayList<String[]> parseAnnotationDataWithSplitSymbol(String annotationDataStrings, String splitSymbol) {
        Logger.d(TAG, "parseAnnotationDataWithSplitSymbol annotationDataStrings = {?},splitSymbol = {?}", annotationDataStrings, splitSymbol);
        ArrayList<String[]> annotationDataParsedArrays = new ArrayList<>();
        if (annotationDataStrings == null || splitSymbol == null) {
            Logger.d(TAG, "parseAnnotationDataWithSplitSymbol annotationDataStrings == null || splitSymbol == null");
        } else {
            String[] annotationDataStringArray = annotationDataStrings.split(",");
            if (annotationDataStringArray != null) {
                for (String annotationDataString : annotationDataStringArray) {
                    String[] subAnnotationDataStringArray = annotationDataString.split(splitSymbol);
                    if (subAnnotationDataStringArray == null || subAnnotationDataStringArray.length != 2) {
                        Logger.d(TAG, "parseAnnotationDataWithSplitSymbol subAnnotationDataStringArray==null || subAnnotationDataStringArray.length != 2");
                    } else {
                        // Trimming lets " maxValue = 10 " match the key "maxValue" and parse as
                        // 10.
                        if (subAnnotationDataStringArray[0] != null) {
                            subAnnotationDataStringArray[0] = subAnnotationDataStringArray[0].trim();
                        }
                        if (subAnnotationDataStringArray[1] != null) {
                            subAnnotationDataStringArray[1] = subAnnotationDataStringArray[1].trim();
                        }
                        annotationDataParsedArrays.add(subAnnotationDataStringArray);
                    }
                }
            }
        }
        return annotationDataParsedArrays;
    }
}
