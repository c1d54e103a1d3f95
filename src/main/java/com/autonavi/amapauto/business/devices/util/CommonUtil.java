/*
 * Small parsing helpers: lenient integer parsing, an int lookup in Properties keyed by a type
 * number, loading Properties from the app's assets, and an inclusive range check.
 */
package com.autonavi.amapauto.business.devices.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;


public class CommonUtil {

    /**
     * Returns 0 for null, empty or non-numeric text and prints the stack trace instead of
     * throwing; "42" gives 42 and "4x" gives 0.
     */
    public static int parseInt(final String text) {
        int value = 0;
        try {
            value = Integer.parseInt(text);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns -1 when prop is null, the key is missing or empty, or the value is not an integer.
     * Type 5 looks up the key "5".
     */
    public static int getExchangeIcon(Properties prop, int type) {
        if (prop == null)
            return -1;

        String item = prop.getProperty(String.valueOf(type));
        if (!TextUtils.isEmpty(item)) {
            try {
                return Integer.valueOf(item);
            }
            catch (NumberFormatException e) {
            }
        }
        return -1;
    }

    /**
     * Returns null if the asset cannot be opened. If loading fails after creation, the Properties
     * returned may be incomplete. The stream is closed in every case.
     */
    public static Properties initProperties(final String configFilePath, final Context context) {
        Properties prop = null;
        InputStream stream = null;
        try {
            stream = context.getAssets().open(configFilePath);
            if (stream == null) {
                return null;
            }
            prop = new Properties();
            prop.load(stream);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return prop;
    }

    /**
     * For min <= max, both sides equal src only when src lies in [min, max]. For example, src 5 in
     * [1,10] gives 5 == 5, while src 12 gives 12 vs 10.
     */
    public static boolean rangeInDefined(int src, int min, int max) {
        return Math.max(min, src) == Math.min(src, max);
    }
}
