package unnamed;

/**
 * Helpers for the bounds of a {@link ParamRange}: a bound counts as set when it differs from the
 * annotation's default (the int extremes, or 0.0 for doubles), and the allowed values as text.
 */
public abstract class RangeUtil {

    public static boolean isIntMaxSet(int max) {
        return max != Integer.MAX_VALUE;
    }

    public static boolean isIntMinSet(int min) {
        return min != Integer.MIN_VALUE;
    }

    public static boolean isDoubleMaxSet(double max) {
        return max != 0.0d;
    }

    public static boolean isDoubleMinSet(double min) {
        return min != 0.0d;
    }

    /** The values separated by commas; "" for null or none. */
    public static String intArrayToString(int[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    /** The values separated by commas; "" for null or none. */
    public static String doubleArrayToString(double[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }
}
