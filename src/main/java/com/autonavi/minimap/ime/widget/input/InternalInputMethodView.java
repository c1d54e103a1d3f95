/*
 * Gives the input method view internal-style layouts and shows pinyin candidates inline, in a
 * candidate bar inside the view's own layout. The bar has previous and next page buttons. There is
 * no separate window, so the candidate observation and dismiss callbacks do nothing. Dismissing
 * candidates resets the current adapter instead. Size changes pass new limits to the adapter and
 * recompute the preferred size. The class also places and sizes the method picker from the picker
 * key and the preferred width, and switches the caps key icon.
 */
package com.autonavi.minimap.ime.widget.input;

import android.content.Context;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.utils.InputModeHelper;
import com.autonavi.skin.view.SkinLinearLayout;

public class InternalInputMethodView extends AbstractInputMethodView {
    /**
     * A field initializer runs after the super constructor returns. So this lookup finds the bar
     * only if the base constructor has already inflated the layout.
     */
    private SkinLinearLayout candidateBarContainer = ((SkinLinearLayout) findViewById(R.id.candidate_bar_container));

    public InternalInputMethodView(Context context) {
        super(context);
    }

    @Override
    public int getInputViewLayout() {
        return R.layout.input_method_view_internal;
    }

    @Override
    public CandidateListInterface getPinyinCandidateList(int index) {
        // The list and page buttons come from the inflated layout. Each call sets the callback and
        // page-turning views again.
        CandidateListInterface candidateList = (CandidateListInterface) findViewById(R.id.candidates);
        candidateList.setCallback(this);
        candidateList.setPageTurningView(findViewById(R.id.previousPage), findViewById(R.id.nextPage));
        return candidateList;
    }

    @Override
    public void notifyInputModeChanged() {
        super.notifyInputModeChanged();
        // Temp method 1 shows the bar. 0 removes it from layout (GONE). Any other value hides it
        // but keeps its space (INVISIBLE).
        if (this.mCurrentTempInputMethod == 1) {
            this.candidateBarContainer.setVisibility(View.VISIBLE);
        } else if (this.mCurrentTempInputMethod == 0) {
            this.candidateBarContainer.setVisibility(View.GONE);
        } else {
            this.candidateBarContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId(int keyboardId) {
        switch (keyboardId) {
            case 0:
                return R.layout.soft_keyboard_handwriting_internal;
            case 1:
                return R.layout.soft_keyboard_simple_internal;
            case 2:
                return R.layout.soft_keyboard_fast_seek_internal;
            case 3:
                return R.layout.soft_keyboard_first_letter_internal;
            case 4:
                return R.layout.soft_keyboard_symbol_internal;
            case 5:
                return R.layout.soft_keyboard_latin_internal;
            default:
                return 0;
        }
    }

    @Override
    public int getInputMethodId(int mode) {
        return InputModeHelper.getInputMethodId(mode);
    }

    @Override
    public int getInputPickerLayoutId() {
        return R.layout.input_method_picker_internal;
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
    public void onCandidateObservation() {
    }

    @Override
    public void dimissCandidateWindow() {
        // With no window to close, dismissing resets the adapter instead, and only when one is
        // set.
        if (this.mCurrentInputAdapter != null) {
            this.mCurrentInputAdapter.reset();
        }
    }

    @Override
    public void onInputMethodDimissListener() {
    }

    /**
     * The adapter gets the new bounds before computePreferSize runs, so the computation sees them.
     * The call is ignored when no adapter is set.
     */
    public void notifySizeChange(int width, int height) {
        if (this.mCurrentInputAdapter != null) {
            this.mCurrentInputAdapter.setInputMaxHeight(height);
            this.mCurrentInputAdapter.setInputMaxWidth(width);
            computePreferSize();
        }
    }

    @Override
    public int[] getInputMethodPickerPosition() {
        // Stays (0, 0) when there is no keyboard or no key with the picker key code.
        int[] location = {0, 0};
        if (this.mCurrentKeyboard != null) {
            View view = this.mCurrentKeyboard.findViewByKeyCode(getResources().getInteger(R.integer.keycode_pick_input_method));
            if (view != null) {
                view.getLocationInWindow(location);
                // x becomes the key's horizontal centre in window coordinates. y is the key's
                // height plus a dimension offset, not its window position. For example, a 60 px
                // key with a 20 px offset gives y = 80.
                location[0] = location[0] + (view.getWidth() / 2);
                location[1] = view.getHeight() + getResources().getDimensionPixelOffset(R.dimen.auto_input_dimen2_28);
            }
        }
        return location;
    }

    @Override
    public int[] calculateInputMethodPickerSize() {
        // Width is 30% of the preferred width, truncated, minus 26; height is the full preferred
        // height. For example, preferred width 1000 gives 300 - 26 = 274.
        return new int[]{((int) (((double) this.mPreferWidth) * 0.3d)) - 26, this.mPreferHeight};
    }

    @Override
    public void setSoftKeyUpperOrLower(int status) {
        // Ignored when no keyboard is loaded.
        if (this.mCurrentKeyboard != null) {
            // Status 0 and any unlisted value show the lowercase icon on key code 115 and turn
            // caps lock off. Statuses 1 and 2 both show the uppercase icon and turn it on.
            switch (status) {
                case 0:
                    setImageSoftKeyDrawable(115, getResources().getDrawable(R.drawable.lowcase_night));
                    this.mCurrentKeyboard.changeCapsLockUp(false);
                    return;
                case 1:
                    setImageSoftKeyDrawable(115, getResources().getDrawable(R.drawable.upcase_night));
                    this.mCurrentKeyboard.changeCapsLockUp(true);
                    return;
                case 2:
                    setImageSoftKeyDrawable(115, getResources().getDrawable(R.drawable.upcase_night));
                    this.mCurrentKeyboard.changeCapsLockUp(true);
                    return;
                default:
                    setImageSoftKeyDrawable(115, getResources().getDrawable(R.drawable.lowcase_night));
                    this.mCurrentKeyboard.changeCapsLockUp(false);
                    return;
            }
        }
    }
}
