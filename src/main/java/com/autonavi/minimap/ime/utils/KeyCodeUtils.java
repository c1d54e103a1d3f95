/*
 * Classifies Android key codes (delete, caps lock, space, digits and letters) and converts key
 * codes into character strings or character codes for text entry.
 */
package com.autonavi.minimap.ime.utils;

import android.view.KeyEvent;

public class KeyCodeUtils {

    public static boolean isDelKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DEL;
    }

    public static boolean isCapsLockKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_CAPS_LOCK;
    }

    public static boolean isSpaceKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_SPACE;
    }

    public static boolean isNumericLetter(int keyCode) {
        return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9;
    }

    public static boolean isUpperLetter(int keyCode) {
        return keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z;
    }

    /**
     * Offsets from KEYCODE_A onto char 65, so KEYCODE_A gives "A" and KEYCODE_C gives "C". The
     * result is only meaningful when isUpperLetter is true.
     */
    public static String getUpperLetterString(int keyCode) {
        return String.valueOf((char) (65 + keyCode - KeyEvent.KEYCODE_A));
    }

    /**
     * Offsets from KEYCODE_0 onto char 48, so KEYCODE_7 gives "7".
     */
    public static String getNumericLetterString(int keyCode) {
        return String.valueOf((char) (48 + keyCode - KeyEvent.KEYCODE_0));
    }

    /**
     * Maps the listed key codes to fixed character codes and any other negative code to its
     * absolute value, so -97 gives 97. A non-negative code that is not listed gives 0.
     */
    public static int switchSymbolToText(int primaryCode) {
        int code = 0;
        switch (primaryCode) {
            case -96:
                code = 183;
                break;
            case KeyEvent.KEYCODE_COMMA:
                code = 44;
                break;
            case KeyEvent.KEYCODE_PERIOD:
                code = 46;
                break;
            case KeyEvent.KEYCODE_MINUS:
                code = 45;
                break;
            case KeyEvent.KEYCODE_APOSTROPHE:
                code = 39;
                break;
            case KeyEvent.KEYCODE_SLASH:
                code = 47;
                break;
            case KeyEvent.KEYCODE_AT:
                code = 64;
                break;
            default:
                if (primaryCode < 0) {
                    code = -primaryCode;
                }
            break;
        }
        return code;
    }
}
