package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public abstract class StringUtils {
    /**
     * Matches runs of tab, carriage return and line feed, not spaces.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("([\t\r\n])+");

    /**
     * Same formula as String.hashCode, e.g. "ab" gives 97 * 31 + 98 = 3105; null throws.
     */
    public static int stringHash(String str) {
        int i = 0;
        if (str.length() <= 0) {
            return 0;
        }
        for (char c : str.toCharArray()) {
            // Overflow wraps silently, so long strings can give negative results.
            i = (i * 31) + c;
        }
        return i;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** The number the text holds, 0 for null or text that is not a number. */
    public static double toDouble(String str) {
        if (str == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** The whole number the text holds, defaultValue for null or text that is not one. */
    public static int toInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The direction names of an exit (the places its signs point to) as one text, joined with
     * "、"; empty names are left out, "" when there are none.
     */
    public static String getDirectionName(List<String> directions) {
        StringBuilder sb = new StringBuilder();
        if (directions != null) {
            for (String direction : directions) {
                if (isEmpty(direction)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('、');
                }
                sb.append(direction);
            }
        }
        return sb.toString();
    }

    /** Same as getDirectionName. */
    public static String formatDirection(List<String> directions) {
        return getDirectionName(directions);
    }
}
