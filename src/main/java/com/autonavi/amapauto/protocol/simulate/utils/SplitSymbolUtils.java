/*
 * Chooses the key/value separator for simulation text by version and keeps the list of every known
 * separator.
 */
package com.autonavi.amapauto.protocol.simulate.utils;

import java.util.ArrayList;

public class SplitSymbolUtils {

    private static final String TAG = "[ALSimulate] SplitSymbolUtils";

    private static final String SPLIT_WITH_EQUAL = "=";
    private static final String SPLIT_WITH_COLON = ":";

    private static ArrayList<String> allSplitSymbols = new ArrayList<>();

    static {
        allSplitSymbols.add(SPLIT_WITH_EQUAL);
        allSplitSymbols.add(SPLIT_WITH_COLON);
    }

    /**
     * Only the exact string 202004220530 gives "="; every other version, null included, gives ":",
     * and the 202004281140 branch matches the default.
     */
    public static String getSplitSymbol(String version) {
        String splitSymbol = SPLIT_WITH_COLON;
        if ("202004220530".equals(version)) {
            splitSymbol = SPLIT_WITH_EQUAL;
        } else if ("202004281140".equals(version)) {
            splitSymbol = SPLIT_WITH_COLON;
        }
        return splitSymbol;
    }

    /**
     * Returns the shared static list itself, so a caller that changes it changes it for every
     * later caller.
     */
    public static ArrayList<String> getAllSplitSymbols() {
        return allSplitSymbols;
    }
}
