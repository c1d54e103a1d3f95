/*
 * Converts car route preferences between three forms: integer style codes, "|"-joined method
 * strings made of the CARROUTE_ tokens, and per-flag booleans. It also derives numeric navigation
 * type and flag values from a method string. Method strings are tested with substring contains,
 * not by splitting on "|". The builders and the style parser use the same token order: jam "2",
 * fee "4", highway "8", using-highway "16".
 */
package com.autonavi.minimap.net.manager.task;

import android.text.TextUtils;

public class CarRouteTask {
    /**
     * Tokens joined with "|" to form a method string; "1" is what both builders return when no
     * preference is set.
     */
    public static final String CARROUTE_FEE_4 = "4";
    public static final String CARROUTE_HIGHWAY_8 = "8";
    public static final String CARROUTE_JAM_2 = "2";
    public static final String CARROUTE_MULTI_1 = "1";
    public static final String CARROUTE_SPEED_0 = "0";
    public static final String CARROUTE_USING_HIGHWAY_16 = "16";
    /**
     * Style codes handled by both getCarMethodByStyle overloads and returned by getNaviCarStyle;
     * METHOD_SHORTEST (2) has no case in either switch and takes the default branch.
     */
    private static final int METHOD_AVOID_FEE = 1;
    private static final int METHOD_AVOID_FEE_AVOID_JAM = 7;
    private static final int METHOD_AVOID_HIGHWAY = 3;
    private static final int METHOD_AVOID_HIGHWAY_AVOID_FEE = 5;
    private static final int METHOD_AVOID_HIGHWAY_AVOID_FEE_AVOID_JAM = 8;
    private static final int METHOD_AVOID_HIGHWAY_AVOID_JAM = 6;
    private static final int METHOD_AVOID_JAM = 4;
    private static final int METHOD_AVOID_JAM_USING_HIGHWAY = 24;
    private static final int METHOD_SHORTEST = 2;
    private static final int METHOD_USING_HIGHWAY = 20;
    /**
     * Not final; getNaviCarStyle returns its current value when no token matches.
     */
    private static int METHOD_DEFAULT = 0;

    /**
     * True only for a non-null, non-empty string that contains any of the six tokens as a
     * substring, e.g. "2|4" is true while "" and "35" are false.
     */
    public static boolean containCarMethod(String method) {
        if (method != null && method.length() > 0 && (method.contains("0") || method.contains("1") || method.contains("2") || method.contains(CARROUTE_FEE_4) || method.contains(CARROUTE_HIGHWAY_8) || method.contains("16"))) {
            return true;
        }
        return false;
    }

    /**
     * Maps a style code to flags, then joins the tokens in jam, fee, highway, using-highway order.
     * avoidHighway starts at 1, so the cases that don't reset it (3, 5, 6, 8) keep the highway
     * token. Example: style 6 gives "2|8", style 24 gives "2|16", and an unknown style sets every
     * flag to 0 and gives "1".
     */
    public static String getCarMethodByStyle(int style) {
        int usingHighway = 0;
        int avoidHighway = 1;
        int avoidJam;
        int avoidFee;
        switch (style) {
            case METHOD_AVOID_FEE:
                avoidJam = 0;
                avoidFee = 1;
                avoidHighway = 0;
                break;
            case METHOD_AVOID_HIGHWAY:
                avoidJam = 0;
                avoidFee = 0;
                break;
            case METHOD_AVOID_JAM:
                avoidJam = 1;
                avoidFee = 0;
                avoidHighway = 0;
                break;
            case METHOD_AVOID_HIGHWAY_AVOID_FEE:
                avoidJam = 0;
                avoidFee = 1;
                break;
            case METHOD_AVOID_HIGHWAY_AVOID_JAM:
                avoidJam = 1;
                avoidFee = 0;
                break;
            case METHOD_AVOID_FEE_AVOID_JAM:
                avoidJam = 1;
                avoidFee = 1;
                avoidHighway = 0;
                break;
            case METHOD_AVOID_HIGHWAY_AVOID_FEE_AVOID_JAM:
                avoidJam = 1;
                avoidFee = 1;
                break;
            case METHOD_USING_HIGHWAY:
                avoidJam = 0;
                avoidFee = 0;
                avoidHighway = 0;
                usingHighway = 1;
                break;
            case METHOD_AVOID_JAM_USING_HIGHWAY:
                avoidJam = 1;
                avoidFee = 0;
                avoidHighway = 0;
                usingHighway = 1;
                break;
            default:
                avoidHighway = 0;
                avoidJam = 0;
                avoidFee = 0;
                break;
        }
        StringBuilder sb = new StringBuilder();
        // The separator stays empty until the first token is appended, so the result never starts
        // with "|".
        String separator = "";
        if (avoidJam != 0) {
            sb.append("2");
            separator = "|";
        }
        if (avoidFee != 0) {
            sb.append(separator);
            sb.append(CARROUTE_FEE_4);
            separator = "|";
        }
        if (avoidHighway != 0) {
            sb.append(separator);
            sb.append(CARROUTE_HIGHWAY_8);
            separator = "|";
        }
        if (usingHighway != 0) {
            sb.append(separator);
            sb.append("16");
        }
        return sb.length() == 0 ? "1" : sb.toString();
    }

    /**
     * Returns 12 when both "2" and "4" appear, 4 for "2" alone, 1 for "4" alone, and 0 otherwise,
     * including null or empty input. "8" and "16" do not affect the result, e.g. "2|4|8" gives 12.
     */
    public static int getNaviType(String method) {
        int avoidJam;
        int avoidFee = 0;
        if (!TextUtils.isEmpty(method)) {
            avoidJam = method.contains("2") ? 1 : 0;
            if (method.contains(CARROUTE_FEE_4)) {
                avoidFee = 1;
            }
            if (avoidFee != 0 && avoidJam != 0) {
                return 12;
            }
            if (avoidJam != 0) {
                return 4;
            }
            if (avoidFee != 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Inverse of getCarMethodByStyle, checked from the most combined case down, so "2|4|8" yields
     * 8 rather than 7. The input must be non-null because contains is called on it directly. A
     * combination with no style of its own takes the first branch it matches, e.g. "4|16" gives
     * 20. Round trip: style 5 gives "4|8", which parses back to 5.
     */
    public static int getNaviCarStyle(String method) {
        int style = METHOD_DEFAULT;
        boolean hasJam = method.contains("2");
        boolean hasFee = method.contains(CARROUTE_FEE_4);
        boolean hasHighway = method.contains(CARROUTE_HIGHWAY_8);
        boolean hasUsingHighway = method.contains("16");
        if (hasHighway && hasJam && hasFee) {
            style = 8;
        } else if (hasJam && hasFee) {
            style = 7;
        } else if (hasJam && hasHighway) {
            style = 6;
        } else if (hasFee && hasHighway) {
            style = 5;
        } else if (hasUsingHighway && hasJam) {
            style = 24;
        } else if (hasUsingHighway) {
            style = 20;
        } else if (hasHighway) {
            style = 3;
        } else if (hasFee) {
            style = 1;
        } else if (hasJam) {
            style = 4;
        }
        return style;
    }

    /**
     * Uses the same tokens and order as getCarMethodByStyle but appends "|" after every token;
     * (true, false, true, false) builds "2|8|", which is trimmed to "2|8", and no selection
     * returns "1".
     */
    public static String getRouteMethodBySelection(boolean avoidJam, boolean avoidFee, boolean avoidHighway, boolean usingHighway) {
        StringBuilder sb = new StringBuilder();
        if (avoidJam) {
            sb.append("2");
            sb.append("|");
        }
        if (avoidFee) {
            sb.append(CARROUTE_FEE_4);
            sb.append("|");
        }
        if (avoidHighway) {
            sb.append(CARROUTE_HIGHWAY_8);
            sb.append("|");
        }
        if (usingHighway) {
            sb.append("16");
            sb.append("|");
        }
        String defaultMethod = "1";
        if (sb.length() <= 0) {
            return defaultMethod;
        }
        // drop the trailing separator
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * "8" is tested before "16", so "8|16" gives 1; "16" alone gives 64, and anything else gives
     * 0.
     */
    public static int getNaviFlags(String method) {
        if (method == null || method.length() == 0) {
            return 0;
        }
        if (method.contains(CARROUTE_HIGHWAY_8)) {
            return 1;
        }
        if (method.contains("16")) {
            return 64;
        }
        return 0;
    }

    /**
     * Reads one flag of a style code: option 0 is avoid jam, 1 avoid fee, 2 avoid highway and 3
     * using highway, and any other option returns false. usingHighway starts true and only styles
     * 20 and 24 keep it, so (24, 3) gives true while (24, 2) gives false.
     */
    public static boolean getCarMethodByStyle(int style, int option) {
        boolean usingHighway = true;
        boolean avoidHighway;
        boolean avoidJam;
        boolean avoidFee;
        switch (style) {
            case METHOD_AVOID_FEE:
                avoidHighway = false;
                avoidJam = false;
                avoidFee = true;
                usingHighway = false;
                break;
            case METHOD_AVOID_HIGHWAY:
                avoidHighway = true;
                avoidJam = false;
                avoidFee = false;
                usingHighway = false;
                break;
            case METHOD_AVOID_JAM:
                avoidHighway = false;
                avoidJam = true;
                avoidFee = false;
                usingHighway = false;
                break;
            case METHOD_AVOID_HIGHWAY_AVOID_FEE:
                avoidHighway = true;
                avoidJam = false;
                avoidFee = true;
                usingHighway = false;
                break;
            case METHOD_AVOID_HIGHWAY_AVOID_JAM:
                avoidHighway = true;
                avoidJam = true;
                avoidFee = false;
                usingHighway = false;
                break;
            case METHOD_AVOID_FEE_AVOID_JAM:
                avoidHighway = false;
                avoidJam = true;
                avoidFee = true;
                usingHighway = false;
                break;
            case METHOD_AVOID_HIGHWAY_AVOID_FEE_AVOID_JAM:
                avoidHighway = true;
                avoidJam = true;
                avoidFee = true;
                usingHighway = false;
                break;
            case METHOD_USING_HIGHWAY:
                avoidHighway = false;
                avoidJam = false;
                avoidFee = false;
                break;
            case METHOD_AVOID_JAM_USING_HIGHWAY:
                avoidHighway = false;
                avoidJam = true;
                avoidFee = false;
                break;
            default:
                usingHighway = false;
                avoidHighway = false;
                avoidJam = false;
                avoidFee = false;
                break;
        }
        switch (option) {
            case 0:
                return avoidJam;
            case 1:
                return avoidFee;
            case 2:
                return avoidHighway;
            case 3:
                return usingHighway;
            default:
                return false;
        }
    }
}
