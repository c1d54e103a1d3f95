/*
 * Commits keys from the symbol layout straight to the edit text with no composing stage. Digit
 * keys give their digit, space gives a space, and any other key is mapped by
 * KeyCodeUtils.switchSymbolToText to a character code. After a commit, and in afterTextChanged
 * when the text is empty, soft key 66 tracks whether the field holds text.
 */
package com.autonavi.minimap.ime.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.utils.KeyCodeUtils;

public class SymbolAdapter extends BaseInputAdapter {

	/**
	 * Needed for the resources and toast in the space branch.
	 */
	private Context mContext;

	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 */
	public SymbolAdapter(Context context,AutoInputControl autoInputControl, InputAdapterTypeInterface inputAdapterTypeInterface) {
		super(context,autoInputControl,inputAdapterTypeInterface);
		mContext = context;
		// Type 4 selects the symbol layout for the base adapter.
		initInputAdapter(4);
	}

	@Override
	public void input(AutoInputKeyCode keyCode) {
		if (keyCode == null)
			return;
		
		String value = null;
        int key = keyCode.getKeyCode();
        if (KeyCodeUtils.isNumericLetter(key)) {
            value = KeyCodeUtils.getNumericLetterString(key);
        } else if (KeyCodeUtils.isSpaceKey(key)) {
            value = " ";
            
            AutoEditText edittext = mAutoInputControl.getEditText();
			if (edittext != null) {
				// When the whole field equals this fixed string, space also toasts the default IME
				// text size divided by display density; 36 px at density 1.5 shows 24.0.
				if (android.text.TextUtils.equals("1473690@&@& ", edittext.getText().toString())) {
                	float size = mContext.getResources().getDimension(R.dimen.ime_text_default_size); 
        	    	DisplayMetrics metrics = mContext.getResources()
        	    							.getDisplayMetrics();
					float density0 = size / metrics.density;
            		Toast.makeText(mContext, String.valueOf(density0), Toast.LENGTH_SHORT).show();
	        	}
			}
        }else {
            // 当为符号布局时除0-9和空格外的其他键都为标点符号，这里转换一下toText的
            // charCode
            key = KeyCodeUtils.switchSymbolToText(key);
            // A non-positive mapping means the key has no character, so nothing is committed.
            if (key > 0) {
                value = String.valueOf((char) key);
            }
        }
        if (value != null) {
            mAutoInputControl.commitText(value);
            // Checked after the commit, so a committed space or symbol normally enables key 66.
            if (TextUtils.isEmpty(mAutoInputControl.getEditTextContent())) {
				setSoftKeyEnabled(66, false);
				return;
			} else {
				setSoftKeyEnabled(66, true);
			}
        }
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		super.afterTextChanged(editable);

		// Only disables key 66 here; enabling happens in input after a commit.
		if (editable == null || TextUtils.isEmpty(editable.toString())) {
			setSoftKeyEnabled(66, false);
		}
	}
}
