/*
 * Collects string helpers, an orientation check that a static layout override can replace, and a
 * dip-to-pixel conversion.
 */
package com.autonavi.minimap.ime.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * Utils
 */
public class Utils {

    public static int mLayoutType = 0;

    static final int LAYOUT_PORTRAIT = 1;
    static final int LAYOUT_LANDSCAPE = 2;

    /**
     * Returns the longest substring common to both strings, preferring the leftmost one in the
     * shorter string, so "abcde" and "xbcdy" give "bcd". A null input, or no shared character,
     * gives "".
     */
    public static String getMaxString(String str1, String str2) {

        if (str1 == null || str2 == null)
            return "";

        String maxStr;
        if (str1.length() > str2.length()) {
            maxStr = str1;
        } else {
            maxStr = str2;
        }

        if (maxStr.equals(str1)) {
            String temp = str1;
            str1 = str2;
            str2 = temp;
        }

        // Windows of the shorter string are tried from its full length downward, each sliding left
        // to right, so the first hit is the longest.
        for (int i = 0; i < str1.length(); i++) {

            int pos1 = 0;
            int pos2 = str1.length() - i;

            while (pos2 != str1.length() + 1) {

                String temp = str1.substring(pos1, pos2);
                if (maxStr.contains(temp))
                    return temp;
                else {
                    pos1++;
                    pos2++;
                }
            }
        }
        return "";
    }

    public static int getLowCaseCount(String str) {
        int sum = 0;
        boolean atMostZ, atLeastA;
        for (int i = 0; i < str.length(); i++) {
            atMostZ = str.charAt(i) <= 'z';
            atLeastA = str.charAt(i) >= 'a';
            if (atMostZ & atLeastA)
                sum++;
        }

        return sum;
    }

    public static boolean isLandscape(Context context) {
        boolean isLandscapeDefault = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // A nonzero mLayoutType overrides the configuration: 2 means landscape, and any other
        // nonzero value means portrait.
        if (mLayoutType != 0) {
            return mLayoutType == LAYOUT_LANDSCAPE;
        }
        return isLandscapeDefault;
    }

    /**
     * The float result is truncated toward zero, so 10.5 dp at density 1.5 gives 15.75, which is
     * returned as 15.
     */
    public static int dipToPixels(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }
}
