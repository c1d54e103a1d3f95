package com.autonavi.minimap.ime.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.widget.input.InternalInputMethodView;

import unnamed.SkinManager;

/**
 * The app's keyboard embedded in a page (under the page's ct_input_method layout) instead of a
 * popup: holds an {@link InternalInputMethodView} bound to one edit text.
 */
public class InternalInputContainer extends LinearLayout {

    private final int mWidth;
    private final AutoEditText mEditText;
    private InternalInputMethodView mInputView;
    private int mCurrentInputMode = -1;

    public InternalInputContainer(Context context, int width, AutoEditText editText) {
        super(context);
        mWidth = width;
        mEditText = editText;
        setId(R.id.auto_input_container);
        setOrientation(VERTICAL);
    }

    public void setCurrentInputMode(int inputMode) {
        mCurrentInputMode = inputMode;
        if (mInputView != null) {
            mInputView.setCurrentChangedInputMode(inputMode);
        }
    }

    /** Builds the keyboard, sized to the container width, and binds it to the edit text. */
    public void init() {
        mInputView = new InternalInputMethodView(getContext());
        mInputView.setMaxWidth(mWidth);
        mInputView.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
        mInputView.setCurrentChangedInputMode(mCurrentInputMode);
        addView(mInputView, new LayoutParams(mWidth, LayoutParams.WRAP_CONTENT));
        mInputView.connect(mEditText);
    }

    public void dimissCandidateWindow() {
        if (mInputView != null) {
            mInputView.dimissCandidateWindow();
        }
    }

    public void dismissPickerWindow() {
        if (mInputView != null) {
            mInputView.dimissInputMethodPicker();
        }
    }

    /** Unbinds the keyboard from the edit text and takes it out of the container. */
    public void removeView() {
        if (mInputView != null) {
            mInputView.release();
            removeAllViews();
            mInputView = null;
        }
    }

    public void onNightModeChanged(int mode) {
        SkinManager.getInstance().applySkin(this, mode == 1, true);
    }
}
