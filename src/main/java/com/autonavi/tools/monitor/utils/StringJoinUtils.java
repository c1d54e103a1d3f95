/*
 * String builders for log text: key=value lists, plain concatenation, and a title framed by
 * divider lines.
 */
package com.autonavi.tools.monitor.utils;

import android.text.TextUtils;

public class StringJoinUtils {

    private static final String TITLE_DIVIDER = "-------------------------------------";

    /**
     * Even positions are keys and odd positions are values: joinKVs("a",1,"b",2) gives "a=1, b=2".
     * No separator follows the last item, so an odd count ends with a bare key, as in "a=1, b".
     * Null items append as "null".
     */
    public static String joinKVs(Object... kvs) {
        StringBuilder sb = new StringBuilder();
        if (kvs != null) {
            int index = 0;
            for (Object item : kvs) {
                sb.append(item);
                if (index < kvs.length - 1) {
                    if (index % 2 == 0) {
                        sb.append("=");
                    } else {
                        sb.append(", ");
                    }
                }
                index++;
            }
        }
        return sb.toString();
    }

    /**
     * Concatenates with no separator; a null array gives "".
     */
    public static String join(Object... objs) {
        StringBuilder sb = new StringBuilder();
        if (objs != null) {
            for (Object item : objs) {
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String joinTitle(String title) {
        // Null or empty titles are returned unchanged.
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        StringBuilder builder = new StringBuilder(
                TITLE_DIVIDER.length() + title.length() + TITLE_DIVIDER.length() + 2);
        builder.append(TITLE_DIVIDER).append("\n").append(title).append("\n").append(TITLE_DIVIDER);
        return builder.toString();
    }
}
