/*
 * Handles first-letter keyboard input by committing digits, uppercase letters and spaces directly
 * to the field, and ignoring every other key. The constructor sets up the adapter type and
 * disables three soft keys. Height and candidate handling keep the base defaults, so the list type
 * is NONE.
 */
package com.autonavi.minimap.ime.adapter;

import android.content.Context;

import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.utils.KeyCodeUtils;

/**
 * 首字母输入适配器，提交数字、大写字母和空格
 */
public class FirstLetterAdapter extends BaseInputAdapter {

    public FirstLetterAdapter(Context context, AutoInputControl autoInputControl, InputAdapterTypeInterface inputAdapterInterface) {
        super(context, autoInputControl, inputAdapterInterface);
        initInputAdapter(3);
        // Disables soft keys 115, 165 and 62 through the key interface, and only if one is set.
        setSoftKeyEnabled(115,false);
        setSoftKeyEnabled(165,false);
        setSoftKeyEnabled(62,false);
    }

    @Override
    public void input(AutoInputKeyCode key) {
        if (key == null) {
            return;
        }
        String value = null;
        int code = key.getKeyCode();

        // Digits are tested first, then uppercase letters, then space, and the first match decides
        // the text.
        if (KeyCodeUtils.isNumericLetter(code)) {
            value = KeyCodeUtils.getNumericLetterString(code);
        } else if (KeyCodeUtils.isUpperLetter(code)) {
            value = KeyCodeUtils.getUpperLetterString(code);
        } else if (KeyCodeUtils.isSpaceKey(code)) {
            value = " ";
        }

        if (value != null) {
            mAutoInputControl.commitText(value);
        }
    }

}
