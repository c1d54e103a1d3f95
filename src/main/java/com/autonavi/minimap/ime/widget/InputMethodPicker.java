package com.autonavi.minimap.ime.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.autonavi.amapauto.R;

/**
 * Popup that lists the input methods; its layout holds one view per method, with the method's
 * id (input_method_pinyin, input_method_handwriting, ...). A tap picks that method.
 */
public class InputMethodPicker extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    public interface OnInputMethodPickedListener {
        void onInputMethodPicked(int inputMethodId);

        void onInputMethodPickerDismissListener();
    }

    private static final int[] METHOD_IDS = {
            R.id.input_method_pinyin, R.id.input_method_handwriting, R.id.input_method_symbol,
            R.id.input_method_first_letter, R.id.input_method_fast_seek, R.id.input_method_latin
    };

    private OnInputMethodPickedListener mListener;

    public InputMethodPicker(Context context, int layoutId) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(content);
        for (int id : METHOD_IDS) {
            View item = content.findViewById(id);
            if (item != null) {
                item.setOnClickListener(this);
            }
        }
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    public void setOnInputMethodPickedListener(OnInputMethodPickedListener listener) {
        mListener = listener;
    }

    public void setPopupWindowSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Marks the method of the given id as the selected one; with notify, the listener hears of it
     * as of a pick.
     */
    public void setSelectModeStatus(int inputMethodId, boolean notify) {
        View content = getContentView();
        for (int id : METHOD_IDS) {
            View item = content.findViewById(id);
            if (item != null) {
                item.setSelected(id == inputMethodId);
            }
        }
        if (notify && mListener != null) {
            mListener.onInputMethodPicked(inputMethodId);
        }
    }

    /** Shows the picker centred on x, with its top at y, in the window of parent. */
    public void show(View parent, int x, int y) {
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x - getWidth() / 2, y);
    }

    @Override
    public void onClick(View v) {
        setSelectModeStatus(v.getId(), true);
        dismiss();
    }

    @Override
    public void onDismiss() {
        if (mListener != null) {
            mListener.onInputMethodPickerDismissListener();
        }
    }
}
