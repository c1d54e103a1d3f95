/*
 * Joins list or array elements with a separator. A null container gives an empty string and a null
 * separator is treated as none.
 */
package unnamed;

import java.util.List;

public abstract class StringJoinUtils {
    /**
     * Null elements become empty strings but keep their separators: [null, "b"] with "," gives
     * ",b". Elements are cast to String, so other types throw ClassCastException.
     */
    public static String joinList(List list, String separator) {
        if (list == null) {
            return "";
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder sb = new StringBuilder();
        if (list.size() > 0 && list.get(0) != null) {
            sb.append((String) list.get(0));
        }
        for (int i = 1; i < list.size(); i++) {
            String item = (String) list.get(i);
            if (item == null) {
                item = "";
            }
            sb.append(separator);
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * Follows the same rules as joinList, but appends each element through toString, so any type
     * works.
     */
    public static String joinArray(Object[] values, String separator) {
        if (values == null) {
            return "";
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder sb = new StringBuilder();
        if (values.length > 0 && values[0] != null) {
            sb.append(values[0]);
        }
        for (int i = 1; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                value = "";
            }
            sb.append(separator);
            sb.append(value);
        }
        return sb.toString();
    }
}
