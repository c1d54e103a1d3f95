/*
 * Gives the input method view external-style layouts and shows pinyin candidates in a separate
 * CandidateWindow instead of an inline bar. The window is created lazily on the first
 * candidate-list request and bound to the edited text's root view. Candidate observations then
 * show or hide it. Picking a method or the dismiss callback also closes it. getLayoutId maps
 * keyboard ids 0 to 5 to layouts.
 */
package com.autonavi.minimap.ime.widget.input;

import android.content.Context;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.manager.InputMethodManager;
import com.autonavi.minimap.ime.utils.InputModeHelper;
import com.autonavi.minimap.ime.widget.candidate.CandidateWindow;

public class ExternalInputMethodView extends AbstractInputMethodView {
    /**
     * Null until getPinyinCandidateList first runs, so the show and dismiss helpers check for null
     * and do nothing before then.
     */
    private CandidateWindow candidateWindow;

    public ExternalInputMethodView(Context context) {
        super(context);
    }

    @Override
    public int getInputViewLayout() {
        return R.layout.input_method_view_external;
    }

    @Override
    public CandidateListInterface getPinyinCandidateList(int index) {
        // Built only once; later calls reuse the same window and its list, only registering this
        // view as callback again.
        if (this.candidateWindow == null) {
            this.candidateWindow = new CandidateWindow(this.mContext);
            // With dynamic IME positioning on, the window binds to the content frame
            // (android.R.id.content) under the edit text's root view; otherwise it binds to the
            // root view itself.
            if (InputMethodManager.getInstance().isDynamicShowIMEPosition()) {
                this.candidateWindow.bindView(this.mAutoInputControl.getEditText().getRootView().findViewById(android.R.id.content));
            } else {
                this.candidateWindow.bindView(this.mAutoInputControl.getEditText().getRootView());
            }
        }
        CandidateListInterface candidateList = this.candidateWindow.getCandidateList();
        candidateList.setCallback(this);
        return candidateList;
    }

    @Override
    public void onCandidateObservation() {
        // Does nothing when no adapter is set or the edit text is not attached to a window.
        if (this.mCurrentInputAdapter != null && this.mAutoInputControl.isEditTextAttatchedToWindow()) {
            // A count of 0 or less, or an input method that is not showing, hides the window. For
            // example, 3 candidates with input showing displays it.
            if (this.mCurrentInputAdapter.getCandidateCount() <= 0 || !InputMethodManager.getInstance().isInputShowing()) {
                dimissCandidateWindow();
            } else {
                showCandidateWindow();
            }
        }
    }

    @Override
    public void onInputMethodDimissListener() {
        dimissCandidateWindow();
    }

    @Override
    public int getLayoutId(int keyboardId) {
        switch (keyboardId) {
            case 0:
                return R.layout.soft_keyboard_handwriting_external;
            case 1:
                return R.layout.soft_keyboard_simple_external;
            case 2:
                return R.layout.soft_keyboard_fast_seek_external;
            case 3:
                return R.layout.soft_keyboard_first_letter_external;
            case 4:
                return R.layout.soft_keyboard_symbol_external;
            case 5:
                return R.layout.soft_keyboard_latin_external;
            default:
                // Any other id yields 0, which names no layout resource.
                return 0;
        }
    }

    @Override
    public int getInputMethodId(int mode) {
        return InputModeHelper.getInputMethodId(mode);
    }

    @Override
    public int getInputPickerLayoutId() {
        return R.layout.input_method_picker_external;
    }

    @Override
    public int getInputPickerArrowDownDrawable() {
        return R.drawable.ic_key_arrow_down_night;
    }

    @Override
    public int getInputPickerArrowUpDrawable() {
        return R.drawable.ic_key_arrow_up_night;
    }

    @Override
    public void onInputMethodPicked(int code) {
        super.onInputMethodPicked(code);
        // Closes the floating window after the base class handles the pick, so candidates from the
        // earlier method do not stay on screen.
        dimissCandidateWindow();
    }

    @Override
    public void connect(AutoEditText editText) {
        super.connect(editText);
    }

    @Override
    public void dimissCandidateWindow() {
        if (this.candidateWindow != null) {
            this.candidateWindow.dismiss();
        }
    }

    private void showCandidateWindow() {
        if (this.candidateWindow != null) {
            // The window is sized with the preferred height from the base class.
            this.candidateWindow.show(getPreferHeight());
        }
    }
}
