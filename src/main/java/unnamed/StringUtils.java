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
    public static int stringHash(String text) {
        int hash = 0;
        if (text.length() <= 0) {
            return 0;
        }
        for (char c : text.toCharArray()) {
            // Overflow wraps silently, so long strings can give negative results.
            hash = (hash * 31) + c;
        }
        return hash;
    }

    public static boolean isEmpty(String text) {
        if (text == null || text.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The number the text holds, 0 for null or text that is not a number. */
    public static double toDouble(String text) {
        if (text == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** The whole number the text holds, defaultValue for null or text that is not one. */
    public static int toInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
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
