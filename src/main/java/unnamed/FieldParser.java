/*
 * Static helpers that read one field of a split string array at a fixed index without throwing.
 * When the array is null, too short or the value doesn't parse, strings come back as null, ints as
 * 0 and doubles as -1.0.
 */
package unnamed;

public abstract class FieldParser {

    public enum PlaceType {
        DEFAULT, HOME, COMPANY
    }

    public static String getField5(String[] fields) {
        String ret = null;
        if (fields != null && fields.length > 5) {
            ret = fields[5];
        }

        return ret;
    }

    public static String getField13(String[] fields) {
        String ret = null;
        if (fields != null && fields.length > 13) {
            ret = fields[13];
        }

        return ret;
    }

    public static String getField0(String[] fields) {
        String ret = null;
        if (fields != null && fields.length > 0) {
            ret = fields[0];
        }

        return ret;
    }

    /**
     * The broad catch also covers a null element, which yields 0.
     */
    public static int getIntField6(String[] fields) {
        int ret = 0;
        if (fields != null && fields.length > 6) {
            try {
                ret = Integer.parseInt(fields[6]);
            } catch (Exception e) {

            }
        }

        return ret;
    }

    public static double parseDoubleField(String[] fields, int index) {
        // The float literal widens to -1.0. A negative index passes the length test, but the
        // out-of-bounds access is inside the try, so it also returns -1.0.
        double ret = -1.0f;
        if (fields != null && fields.length > index) {
            try {
                ret = Double.parseDouble(fields[index]);
            } catch (Exception e) {

            }
        }

        return ret;
    }

    public static int getIntField12(String[] fields) {
        int ret = 0;
        if (fields != null && fields.length > 12) {
            // parseInt returns 0 for a null element as well, because Integer.parseInt(null) throws
            // NumberFormatException.
            ret = parseInt(fields[12]);
        }

        return ret;
    }

    public static int getIntField10(String[] fields) {
        int ret = 0;
        if (fields != null && fields.length > 10) {
            ret = parseInt(fields[10]);
        }

        return ret;
    }

    public static int getIntField11(String[] fields) {
        int ret = 0;
        if (fields != null && fields.length > 11) {
            ret = parseInt(fields[11]);
        }

        return ret;
    }

    public static int getIntField4(String[] fields) {
        int ret = 0;
        if (fields != null && fields.length > 4) {
            try {
                ret = Integer.parseInt(fields[4]);
            } catch (Exception e) {

            }
        }

        return ret;
    }

    public static String getField14(String[] fields) {
        String ret = null;
        if (fields != null && fields.length > 14) {
            ret = fields[14];
        }

        return ret;
    }

    /**
     * Examples: "12" gives 12, while " 12", "1.5" and the overflowing "2147483648" all give 0.
     */
    public static int parseInt(String field) {
        int ret = 0;
        try {
            ret = Integer.parseInt(field);
        } catch (NumberFormatException nfe) {

        }

        return ret;
    }
}
