package com.autonavi.minimap.ime.utils;

public class KeyCodeUtils {

    public static boolean isDelKey(int keyCode) {
        return keyCode == 67;
    }

    public static boolean isCapsLockKey(int keyCode) {
        return keyCode == 115;
    }

    public static boolean isSpaceKey(int keyCode) {
        return keyCode == 62;
    }

    public static boolean isNumericLetter(int keyCode) {
        return keyCode >= 7 && keyCode <= 16;
    }

    public static boolean isUpperLetter(int keyCode) {
        return keyCode >= 29 && keyCode <= 54;
    }

    /**
     * Valid only where isUpperLetter holds: 29 gives 'A' (65), 54 gives 'Z' (90).
     */
    public static String getUpperLetterString(int keyCode) {
        return String.valueOf((char) (65 + keyCode - 29));
    }

    /**
     * Valid only where isNumericLetter holds: 7 gives '0' (48), 16 gives '9' (57).
     */
    public static String getNumericLetterString(int keyCode) {
        return String.valueOf((char) (48 + keyCode - 7));
    }

    public static int switchSymbolToText(int primaryCode) {
        int code = 0;
        switch (primaryCode) {
            case -96:
                code = 183;
                break;
            case 55:
                code = 44;
                break;
            case 56:
                code = 46;
                break;
            case 69:
                code = 45;
                break;
            case 75:
                code = 39;
                break;
            case 76:
                code = 47;
                break;
            case 77:
                code = 64;
                break;
            // Unlisted negative codes return their absolute value, e.g. -65 gives 65; unlisted
            // non-negative codes return 0.
            default:
                if (primaryCode < 0) {
                    code = -primaryCode;
                }
            break;
        }
        return code;
    }
}
