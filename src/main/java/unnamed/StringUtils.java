package unnamed;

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
}
