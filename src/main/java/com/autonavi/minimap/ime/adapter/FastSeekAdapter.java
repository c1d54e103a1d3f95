/*
 * Handles fast-seek keyboard input: only uppercase letter keys and the space key produce text, and
 * each is committed at once with no composing or candidates. After each commit, soft key 66 is
 * enabled or disabled depending on whether the field has text. It reports an OUTER candidate list
 * type, which selects the Chinese board height in landscape.
 */
package com.autonavi.minimap.ime.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.utils.KeyCodeUtils;

/**
 * 快速检索输入适配器，只提交大写字母和空格
 */
public class FastSeekAdapter extends BaseInputAdapter {

    public FastSeekAdapter(Context context, AutoInputControl autoInputControl, InputAdapterTypeInterface inputAdapterInterface) {
        super(context, autoInputControl, inputAdapterInterface);
        // Forwarded to the adapter interface, and skipped if that interface is null.
        initInputAdapter(2);
    }

    @Override
    public int getCandidateListType() {
        return CANDIDATE_LIST_TYPE_OUTER;
    }

    @Override
    public void input(AutoInputKeyCode key) {
        if (key == null) {
            return;
        }
        String value = null;
        int code = key.getKeyCode();

        // Letters are checked before space. Any other code, including delete, leaves value null
        // and is ignored.
        if (KeyCodeUtils.isUpperLetter(code)) {
            value = KeyCodeUtils.getUpperLetterString(code);
        } else if (KeyCodeUtils.isSpaceKey(code)) {
            value = " ";
        }

        if (value != null) {
            mAutoInputControl.commitText(value);
            // The emptiness check reads the field after the commit, so it reflects the newly added
            // character.
            if (TextUtils.isEmpty(mAutoInputControl.getEditTextContent())){
                setSoftKeyEnabled(66, false);
            } else {
                setSoftKeyEnabled(66, true);
            }
        }
    }

}
