/*
 * Wraps an Android key code and classifies it: range checks for letters and digits, single-code
 * tests for space, delete, enter and caps lock, and a mapping from punctuation key codes to the
 * character they type.
 */
package com.autonavi.minimap.ime.model;

import android.view.KeyEvent;

public class AutoInputKeyCode {

    private int keyCode;

    public AutoInputKeyCode(int keyCode) {
        setKeyCode(keyCode);
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * KEYCODE_A to KEYCODE_Z are consecutive, so one range test covers all 26 letters; a key code
     * carries no case, so this also holds for lower-case input.
     */
    public boolean isUpperLetter() {
        return (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z);
    }

    /**
     * Tests key codes KEYCODE_0 to KEYCODE_9, not the characters '0' to '9'.
     */
    public boolean isNumericLetter() {
        return (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9);
    }


    public boolean isSpaceKey() {
        return keyCode == KeyEvent.KEYCODE_SPACE;
    }

    public boolean isDelKey() {
        return keyCode == KeyEvent.KEYCODE_DEL;
    }

    /**
     * Accepts 165 as well as KEYCODE_ENTER.
     */
    public boolean isEnterKey() {
        return keyCode == 165 || keyCode == KeyEvent.KEYCODE_ENTER;
    }

    public boolean isCapsLockKey() {
        return keyCode == KeyEvent.KEYCODE_CAPS_LOCK;
    }

    /**
     * 把符号键码转换为对应的字符，负的键码直接取其绝对值作为字符
     */
    public int switchSymbolToText() {
        // 0 means the code is not a known symbol; e.g. KEYCODE_COMMA gives 44 (','), -64 gives 64
        // ('@'), and an unlisted positive code such as KEYCODE_A gives 0.
        int ch = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_COMMA:
                ch = ',';
                break;
            case KeyEvent.KEYCODE_PERIOD:
                ch = '.';
                break;
            case KeyEvent.KEYCODE_MINUS:
                ch = '-';
                break;
            case KeyEvent.KEYCODE_SLASH:
                ch = '/';
                break;
            case KeyEvent.KEYCODE_APOSTROPHE:
                // 39 is the character code of the apostrophe.
                ch = 39;
                break;
            case KeyEvent.KEYCODE_AT:
                ch = '@';
                break;
            case -96:
                ch = 183;
                break;
            default:
                ch = keyCode < 0 ? -keyCode : 0;
                break;
        }
        return ch;
    }
}
