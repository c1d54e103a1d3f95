package unnamed;

/**
 * Parses numbers from texts that may be empty or malformed.
 */
public final class NumberParser {

    private NumberParser() {
    }

    /** The number in the text, 0 for null, empty or malformed text. */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in the text, defaultValue for null, empty or malformed text. */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
