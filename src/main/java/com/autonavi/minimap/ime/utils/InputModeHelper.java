/*
 * Translates between input-method button view ids and integer input-mode codes, in both
 * directions.
 */
package com.autonavi.minimap.ime.utils;

import com.autonavi.amapauto.R;

/**
 * 输入模式的辅助类
 */
public class InputModeHelper {

    /**
     * Returns -1 for any id not listed. The latin id has no case here, so it maps to -1 even
     * though getInputMethodId maps mode 5 to it.
     */
    public static int getInputModeByMethodId(int id) {
        int inputMode = -1;

        if (id == R.id.input_method_pinyin)
            inputMode = 1;
        else if (id == R.id.input_method_handwriting)
            inputMode = 0;
        else if (id == R.id.input_method_symbol)
            inputMode = 4;
        else if (id == R.id.input_method_first_letter)
            inputMode = 3;
        else if (id == R.id.input_method_fast_seek)
            inputMode = 2;

        return inputMode;
    }

    /**
     * Returns 0 for any mode outside 0 to 5. For example, mode 3 gives the first-letter id and
     * mode 7 gives 0.
     */
    public static int getInputMethodId(int inputMode) {
        int inputMothId = 0;
        switch (inputMode) {
            case 0:
                inputMothId = R.id.input_method_handwriting;
                break;
            case 1:
                inputMothId = R.id.input_method_pinyin;
                break;
            case 5:
                inputMothId = R.id.input_method_latin;
                break;
            case 4:
                inputMothId = R.id.input_method_symbol;
                break;
            case 3:
                inputMothId = R.id.input_method_first_letter;
                break;
            case 2:
                inputMothId = R.id.input_method_fast_seek;
                break;
            default:
                break;
        }
        return inputMothId;
    }
}
