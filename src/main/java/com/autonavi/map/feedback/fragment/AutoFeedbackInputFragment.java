/*
 * Shows one input field for a feedback entry: a free-text description when the "edit_type" bundle
 * value is 0, or a phone number for any other value, prefilled from "edit_content".
 * InputTextWatcher limits the text as it is typed. The on-screen keyboard opens through
 * UiStateUtil on focus, on a click on the field, and after the first visible layout. Confirming
 * (IME done or send, Enter, either done button) plays the exit animation, then returns the text
 * and its measured length through setResult as "result_content" and "result_count". The back path
 * through getBackType removes the fragment without setting a result.
 */
package com.autonavi.map.feedback.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.auto.common.view.AutoGuideLine;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.common.view.SkinImeEditText;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnFunction1View;

import java.lang.ref.WeakReference;

import unnamed.DriveViewUtil;
import unnamed.AnimationCallback;
import unnamed.AnimUtils;
import unnamed.ClickThrottle;
import unnamed.ServiceRegistry;
import unnamed.OfflineMapChecker;
import unnamed.ModuleServiceAdapter;
import unnamed.TouchUtil;
import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.UiStateUtil;

public class AutoFeedbackInputFragment extends AutoNodeFragment implements View.OnClickListener {
    private View backButtonView;
    private CustomBtnFunction1View doneFontButton;
    private CustomBtnFunction1View doneNumButton;
    private SkinImeEditText editText;
    /**
     * 0 selects description mode; any other value selects phone mode. showInputMethod switches to
     * the number keyboard only when the value is exactly 1.
     */
    private int editType;
    private SkinTextView countText;
    private View bottomView;
    private View inputMethodView;
    private View inputLayout;
    private View telLayout;
    /**
     * Created anew in each onResume and removed in onPause, so no more than one registration is
     * meant to be live while the fragment is resumed.
     */
    private GlobalLayoutHandler layoutListener;

    /**
     * Treats IME action ids 4 (EditorInfo.IME_ACTION_SEND) and 6 (IME_ACTION_DONE), and a hardware
     * Enter key-down, as a confirm. Each of these calls onBackClick on the enclosing fragment and
     * returns true to consume the event.
     */
    final class EditorActionHandler implements TextView.OnEditorActionListener {
        WeakReference<AutoFeedbackInputFragment> fragmentRef;

        EditorActionHandler(AutoFeedbackInputFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            AutoFeedbackInputFragment fragment = this.fragmentRef.get();
            // Once the fragment has been collected, the event is left to the default handling by
            // returning false.
            if (fragment == null) {
                return false;
            }
            if (actionId == 4 || actionId == 6) {
                AutoFeedbackInputFragment.this.onBackClick();
                return true;
            } else if (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode() || event.getAction() != 0) {
                return false;
            } else {
                AutoFeedbackInputFragment.this.onBackClick();
                return true;
            }
        }
    }

    // Limits the description to 300 characters and the phone number to 11 digits.
    final class InputTextWatcher implements TextWatcher {
        private int editType;
        private WeakReference<AutoFeedbackInputFragment> fragmentRef;
        /**
         * The cursor range is captured after each edit, so that the trim loop can delete backwards
         * from just past the newly inserted text.
         */
        private int selectionEnd;
        private int selectionStart;

        InputTextWatcher(int type, AutoFeedbackInputFragment fragment) {
            this.editType = type;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            long allLength;
            AutoFeedbackInputFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            this.selectionStart = fragment.editText.getSelectionStart();
            this.selectionEnd = fragment.editText.getSelectionEnd();
            if (this.editType == 0) {
                // The watcher detaches itself while it edits the text, so that its own deletions
                // do not re-enter afterTextChanged. It is attached again before returning.
                fragment.editText.removeTextChangedListener(this);
                if (!TextUtils.isEmpty(fragment.editText.getText())) {
                    // Length is measured by OfflineMapChecker.getTextLength, not String.length.
                    // Characters before the cursor are removed one at a time until the length is
                    // at most 300. If each character counts as one, pasting 5 characters after 298
                    // removes the last 3 pasted.
                    while (OfflineMapChecker.getTextLength(editable.toString()) > 300) {
                        editable.delete(this.selectionStart - 1, this.selectionEnd);
                        this.selectionStart--;
                        this.selectionEnd--;
                    }
                }
                fragment.editText.addTextChangedListener(this);
                // The counter is refreshed on every edit, trimmed or not. It turns
                // indoor_red_color at exactly 300 and goes back to the grey auto_ui_90969a below
                // that.
                allLength = OfflineMapChecker.getTextLength(editable.toString());
                fragment.countText.setText(allLength + "/300");
                if (allLength == 300) {
                    AutoFeedbackInputFragment.this.countText.setTextColor(AutoFeedbackInputFragment.this.getHostResources().getColor(R.color.indoor_red_color));
                    return;
                } else {
                    AutoFeedbackInputFragment.this.countText.setTextColor(AutoFeedbackInputFragment.this.getHostResources().getColor(R.color.auto_ui_90969a));
                    return;
                }
            }
            fragment.editText.removeTextChangedListener(this);
            fragment.editText.getText();
            int charNum = editable.length();
            // In phone mode, every character that is not 0–9 is removed, then the text is cut to
            // 11 characters.
            for (int i = charNum - 1; i >= 0; i--) {
                // Walking from the end means a deletion at i only shifts characters that were
                // already checked. Symbols such as '+', '-' or spaces are dropped. Phone mode
                // never updates countText.
                if (!AutoFeedbackInputFragment.isDigit(editable.charAt(i))) {
                    editable.delete(i, i + 1);
                }
            }
            // For example, 13 pasted digits keep only their first 11.
            if (editable.length() > 11) {
                editable.delete(11, editable.length());
            }
            fragment.editText.addTextChangedListener(this);
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Opens the keyboard whenever the field gains focus. onResume triggers this through
     * requestFocus.
     */
    final class FocusChangeHandler implements View.OnFocusChangeListener {
        WeakReference<AutoFeedbackInputFragment> fragmentRef;

        FocusChangeHandler(AutoFeedbackInputFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            AutoFeedbackInputFragment fragment = this.fragmentRef.get();
            if (hasFocus && fragment != null) {
                AutoFeedbackInputFragment.this.showInputMethod(fragment.editText);
            }
        }
    }

    /**
     * Runs once per registration. On the first layout while the fragment is visible, it fades the
     * root view from 0 to 1 over 300 ms and plays the enter animation on the input layout. It then
     * unregisters itself, optionally copies the keyboard frame's height onto the phone layout, and
     * shows the keyboard. While the fragment is not visible, it stays registered and tries again
     * on the next layout pass.
     */
    static final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
        WeakReference<AutoFeedbackInputFragment> fragmentRef;
        boolean syncHeight;

        GlobalLayoutHandler(AutoFeedbackInputFragment fragment, boolean shouldSyncHeight) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.syncHeight = shouldSyncHeight;
        }

        @Override
        public final void onGlobalLayout() {
            AutoFeedbackInputFragment fragment = this.fragmentRef.get();
            if (fragment != null && fragment.isVisible()) {
                AnimUtils.animateAlpha(fragment.getView(), 0.0f, 1.0f, 300, new FastOutLinearInInterpolator());
                AnimUtils.playEnterAnimation(fragment.inputLayout, null);
                if (!(fragment.getView() == null || fragment.getView().getViewTreeObserver() == null)) {
                    ViewTreeObserver observer = fragment.getView().getViewTreeObserver();
                    // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN); older
                    // platforms use the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        observer.removeOnGlobalLayoutListener(this);
                    } else {
                        observer.removeGlobalOnLayoutListener(this);
                    }
                }
                // Uses the keyboard frame's measured height, which is valid only after layout, so
                // this copy is made here rather than in onViewCreated.
                if (this.syncHeight) {
                    ViewGroup.LayoutParams layoutParams = fragment.telLayout.getLayoutParams();
                    layoutParams.height = fragment.inputMethodView.getHeight();
                    fragment.telLayout.setLayoutParams(layoutParams);
                }
                if (this.fragmentRef.get() != null) {
                    AutoFeedbackInputFragment currentFragment = this.fragmentRef.get();
                    if (currentFragment != null) {
                        currentFragment.showInputMethod(currentFragment.editText);
                    }
                }
            }
        }
    }

    /**
     * Accepts only the ASCII digits '0' to '9'. Other Unicode digits that Character.isDigit would
     * accept are rejected, and so are stripped in phone mode.
     */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent means the layout params declared on the XML root are not applied.
        return inflater.inflate(R.layout.fragment_feedback_input, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pendingBundle is dereferenced without a check, so this fragment must be opened with a
        // bundle.
        NodeFragmentBundle bundle = this.pendingBundle;
        this.editType = bundle.getInt("edit_type");
        String showText = bundle.getString("edit_content");
        SkinImeEditText mDescribeTextArea = (SkinImeEditText) view.findViewById(R.id.set_font_area);
        SkinImeEditText mTelInputTextArea = (SkinImeEditText) view.findViewById(R.id.set_num_area);
        if (UiStateUtil.getInstance().isSplitLayout()) {
            View guildlineSearch = view.findViewById(R.id.gl_search);
            AutoGuideLine autoGuideLine = (AutoGuideLine) guildlineSearch;
            DriveViewUtil.adjustGuideLine(autoGuideLine);
        }
        this.bottomView = view.findViewById(R.id.siv_bottomview);
        this.inputMethodView = view.findViewById(R.id.ct_input_method);
        View mDescribeLayout = view.findViewById(R.id.cl_auto_feedback_input_discribe_layout);
        this.telLayout = view.findViewById(R.id.cl_auto_feedback_input_tel_layout);
        this.countText = (SkinTextView) view.findViewById(R.id.stv_text_font_num);
        this.doneNumButton = (CustomBtnFunction1View) view.findViewById(R.id.cbf_input_done_num);
        this.doneFontButton = (CustomBtnFunction1View) view.findViewById(R.id.cbf_input_done_font);
        if (this.editType == 0) {
            mDescribeLayout.setVisibility(View.VISIBLE);
            this.telLayout.setVisibility(View.GONE);
            this.editText = mDescribeTextArea;
        } else {
            this.telLayout.setVisibility(View.VISIBLE);
            mDescribeLayout.setVisibility(View.GONE);
            // TYPE_CLASS_PHONE lets the IME offer a phone keypad. The watcher still removes keys
            // such as '*' or '#' that this keypad can produce.
            mTelInputTextArea.setInputType(InputType.TYPE_CLASS_PHONE);
            this.editText = mTelInputTextArea;
        }
        // The prefill runs before the watcher is attached further down, so prefilled text is
        // neither trimmed nor filtered. For that reason the counter and the 300 colour are set
        // here by hand.
        if (!TextUtils.isEmpty(showText)) {
            this.editText.setText(showText);
            long length = OfflineMapChecker.getTextLength(showText);
            this.countText.setText(length + "/300");
            if (length == 300)
                this.countText.setTextColor(getHostResources().getColor(R.color.indoor_red_color));
        }
        // Both branches keep IME_ACTION_DONE. A boolean from the module service adapter only
        // chooses between no-fullscreen and no-extract-UI keyboard modes.
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(12040)) {
            this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE);
        } else {
            this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        }
        this.editText.setOnFocusChangeListener(new FocusChangeHandler(this));
        this.editText.setOnEditorActionListener(new EditorActionHandler(this));
        this.editText.addTextChangedListener(new InputTextWatcher(this.editType, this));
        this.editText.setOnClickListener(this);
        // Restoring happens after the watcher is attached, so restored text goes through the same
        // limits as typed text. The keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.editText.setText(savedInstanceState.getString("state_input_text", ""));
            this.editText.setSelection(savedInstanceState.getInt("state_input_text_selection_start", 0), savedInstanceState.getInt("state_input_text_selection_end", 0));
        }
        this.doneNumButton.setOnClickListener(this);
        this.doneFontButton.setOnClickListener(this);
        // inputLayout is set last. GlobalLayoutHandler, showInputMethod and both exit animations
        // dereference it, so they must not run before onViewCreated completes.
        this.inputLayout = view.findViewById(R.id.cl_feedback_input);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the text and the cursor range under the keys that onViewCreated reads back.
        if (this.editText != null) {
            outState.putString("state_input_text", this.editText.getText().toString());
            outState.putInt("state_input_text_selection_start", this.editText.getSelectionStart());
            outState.putInt("state_input_text_selection_end", this.editText.getSelectionEnd());
        }
    }

    /**
     * Back fades the view and plays the exit animation. Removal is deferred to the animation-end
     * callback, and TYPE_IGNORE is returned immediately. No setResult happens on this path, so the
     * caller gets no content.
     */
    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        AnimUtils.fadeOut(getView());
        AnimUtils.playExitAnimation(this.inputLayout, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                AutoFeedbackInputFragment.this.hideKeyboardAndRemove();
            }
        });
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    /**
     * The confirm path: after the exit animation it builds the result bundle and sets
     * ResultType.OK. "result_count" is the getTextLength value cast to int. If editText is null,
     * an empty bundle is still returned with OK.
     */
    private void onBackClick() {
        View v = getView();
        if (v != null) {
            AnimUtils.fadeOut(getView());
        }
        AnimUtils.playExitAnimation(this.inputLayout, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                if (AutoFeedbackInputFragment.this.editText != null) {
                    bundle.putString("result_content", AutoFeedbackInputFragment.this.editText.getText().toString());
                    bundle.putInt("result_count", (int) OfflineMapChecker.getTextLength(AutoFeedbackInputFragment.this.editText.getText().toString()));
                }
                AutoFeedbackInputFragment.this.setResult(NodeFragment.ResultType.OK, bundle);
                AutoFeedbackInputFragment.this.hideKeyboardAndRemove();
            }
        });
    }

    /**
     * A touch-down outside the field dismisses the keyboard. The keyboard stays up only when
     * display mode 3 is combined with split layout.
     */
    @Override
    public final void trackTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !TouchUtil.isTouchInView(this.editText, event)) {
            boolean isCustomMode = AppConfig2.ConfigHolder.getInstance().displayConfig.displayMode == 3;
            if (!isCustomMode || !UiStateUtil.getInstance().isSplitLayout()) {
                SkinImeEditText skinImeEditText = this.editText;
                if (skinImeEditText != null) {
                    UiStateUtil.getInstance().dismissKeyboard(skinImeEditText, false);
                }
            }
        }
    }

    /**
     * Clicks within 500 ms of a previous one are dropped. A click on the field reopens the
     * keyboard. Either done button falls through to onBackClick below. backButtonView goes through
     * getBackType, and any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isFastClick(500L)) {
            if (view != null) {
                if (this.editText != null && this.editText == view) {
                    showInputMethod(this.editText);
                    return;
                } else if ((this.doneNumButton == null || this.doneNumButton != view) && (this.doneFontButton == null || this.doneFontButton != view)) {
                    if (this.backButtonView != null && this.backButtonView == view) {
                        getBackType();
                        return;
                    }
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        onBackClick();
    }

    /**
     * Registers a fresh one-shot layout listener. The requestFocus call then opens the keyboard
     * through FocusChangeHandler, even if the listener has already been consumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!(getView() == null || getView().getViewTreeObserver() == null)) {
            this.layoutListener = new GlobalLayoutHandler(this, AppConfig2.ConfigHolder.getInstance().matchInputMethodHeight());
            getView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
        this.editText.requestFocus();
    }

    /**
     * In display mode 3 the bottom view is hidden to make room. The keyboard is shown inside the
     * ct_input_method frame found under inputLayout, which therefore has to be set already.
     */
    private void showInputMethod(AutoEditText target) {
        if (target != null) {
            if (this.editType == 1) {
                UiStateUtil.getInstance().switchToNumberKeyboard();
            }
            if (AppConfig2.ConfigHolder.getInstance().displayConfig.displayMode == 3) {
                this.bottomView.setVisibility(View.GONE);
            }
            LinearLayout inputMethodFrame = (LinearLayout) this.inputLayout.findViewById(R.id.ct_input_method);
            UiStateUtil.getInstance().showKeyboard(target, inputMethodFrame);
        }
    }

    /**
     * Unregisters the listener from onResume, in case it has not yet removed itself, and closes
     * the keyboard so that it does not outlive the page.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!(getView() == null || getView().getViewTreeObserver() == null)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            } else {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            }
        }
        UiStateUtil.getInstance().closeKeyboard();
    }
}
