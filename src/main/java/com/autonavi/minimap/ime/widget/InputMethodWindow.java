package com.autonavi.minimap.ime.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.common.OnInputModeChangedListener;
import com.autonavi.minimap.ime.widget.input.AbstractInputMethodView;
import com.autonavi.minimap.ime.widget.input.ExternalInputMethodView;

/**
 * The popup that shows the app's own keyboard (an {@link ExternalInputMethodView}) under the
 * screen, sized to the preferred size of the keyboard shown.
 */
public class InputMethodWindow extends PopupWindow implements AbstractInputMethodView.OnPreferSizeChangedListener {

    private final AbstractInputMethodView mInputView;

    public InputMethodWindow(Context context) {
        super(context);
        mInputView = new ExternalInputMethodView(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mInputView.setMaxWidth(metrics.widthPixels);
        mInputView.setMaxHeight(metrics.heightPixels);
        mInputView.setOnPreferSizeChangedListener(this);
        setContentView(mInputView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    @Override
    public void onPreferSizeChanged(int preferWidth, int preferHeight) {
        if (isShowing()) {
            update(preferWidth, preferHeight);
        } else {
            setWidth(preferWidth);
            setHeight(preferHeight);
        }
    }

    public void connect(AutoEditText editText) {
        mInputView.connect(editText);
    }

    /** The mode the keyboard opens in; -1 keeps the last one used. */
    public void setCurrentInputMode(int inputMode) {
        mInputView.setCurrentChangedInputMode(inputMode);
    }

    public void setOnInputModeChangedListener(OnInputModeChangedListener listener) {
        mInputView.setOnInputModeChangedListener(listener);
    }

    public void setOnToggleInputMethodChangedListener(AbstractInputMethodView.OnToggleInputMethodChangedListener listener) {
        mInputView.setOnToggleInputMethodChangedListener(listener);
    }

    public void release() {
        mInputView.release();
    }
}
