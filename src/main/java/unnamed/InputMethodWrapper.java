/*
 * Drives the system soft keyboard for one display through a 1x1 transparent edit text placed in
 * the host activity's content view. A show request first gets the decor and content views, then
 * creates the edit text, attaches it, gives it focus and asks InputMethodManager to show the
 * keyboard. Keyboard type, length limit, content and cursor position are kept in fields, so they
 * can be set before the edit text exists; they are applied when it is created and reset when it is
 * removed. Text and cursor changes are sent to the native side through AndroidSoftkeyboard. A
 * global layout listener infers keyboard visibility from how much of the window is covered, and
 * treats a hidden keyboard as a hide request, which removes the edit text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.amapauto.jni.AndroidSoftkeyboard;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.util.concurrent.atomic.AtomicBoolean;

public class InputMethodWrapper {
    public ViewGroup rootView;
    public View decorView;
    public CustomEditText customEditText;
    /**
     * A value of 0 or less means no limit; a positive value is applied as a length filter.
     */
    public int maxTextLength;

    /**
     * Held so that text set before the edit text exists is put in when initEditText creates it.
     */
    public String inputContent;
    /**
     * Last visibility computed by the layout listener; it changes only when the state flips, so
     * the hide and show notifications fire once per transition.
     */
    public boolean softKeyboardShown;
    public int keyboardType = InputType.TYPE_CLASS_TEXT;
    /**
     * Pending cursor position; -1 means none, and initEditTextRunnable then leaves the cursor
     * alone.
     */
    public int textSelectionStart = -1;

    /**
     * 设置输入法最大长度
     */
    public void setMaxTextLength(int value) {
        this.maxTextLength = value;

        // With no edit text yet, the value stays in the field and initEditText applies it on
        // creation.
        if (this.maxTextLength > 0 && null != this.customEditText) {
            InputFilter[] filters = {new InputFilter.LengthFilter(this.maxTextLength)};
            this.customEditText.setFilters(filters);
        }
    }

    /**
     * 显示或隐藏系统输入法
     */
    public void showSystemInputMethod(int imeOptions, boolean bShow) {
        // Everything here works on the activity registered for this displayId; without one the
        // request is ignored.
        if (this.getHostActivity() == null) {
            Logger.debug("InputMethodWrapper", "inputMethodWrapper hostActivity is null");
            return;
        }

        Logger.debug("InputMethodWrapper", "showSystemInputMethod imeOptions:{?} isShow:{?}", imeOptions, bShow);
        if (bShow) {
            //显示输入法
            if (null == this.rootView) {
                // initSoftInput can leave rootView null (no activity, or an exception while
                // finding the content view), hence the second check below.
                this.initSoftInput();
            }

            if (this.rootView == null) {
                Logger.debug("InputMethodWrapper", "showSystemInputMethod show rootView not init");
                return;
            }
            showSoftInput(imeOptions);
        } else {
            hideSoftInput();
        }
    }

    public final Activity getHostActivity() {
        // displayId comes from the constructor; the activity can change between calls, so it is
        // looked up every time.
        return ChannelManager.getInstance().getInputAttachActivity(this.displayId);
    }

    /**
     * 设置软键盘类型
     */
    public void setKeyboardType(int value) {
        this.keyboardType = value;
        if (null != this.customEditText) {
            this.customEditText.setInputType(value);
        }
    }

    public final void showSoftInput(int imeOptions) {
        if (null == this.customEditText) {
            initEditText(imeOptions);
        }

        // In multi-screen mode initSoftInput does not register the layout listener, so it is added
        // on each show. Removing it first keeps at most one registration, and re-adding it 60 ms
        // later on the UI handler means layout passes inside that window are not evaluated.
        if (InputWrapperManager.getInstance().isMultiScreen()) {
            boolean notifySystemKeyboardHidden = ConfigManager2.getInstance().getBoolean(ConfigManager2.notifySystemKeyboardHiddenKey, true);
            if (null != this.rootView && notifySystemKeyboardHidden) {
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
                UiHandlerHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    }
                }, 60);
                Logger.debug("InputMethodWrapper", "showSoftInput addOnGlobalLayoutListener");
            }
        }
        // A null parent means the edit text is not attached, and focus or the keyboard would have
        // no view to act on. A freshly created edit text is attached here and also handled by
        // initEditTextRunnable after its first layout.
        if (null != this.customEditText && this.customEditText.getParent() != null) {
            customEditText.setImeOptions(imeOptions);

            Logger.debug("InputMethodWrapper", "showSoftInput Before requestFocus: isFocused=" + customEditText.isFocused());
            // requestFocus is called inside this log message, so removing the line would also drop
            // the focus request.
            Logger.debug("InputMethodWrapper", "showSoftInput After requestFocus: isGainFocus=" + customEditText.requestFocus() + ", isFocused=" + customEditText.isFocused());

            addAppFromExtras();
            showSystemKeyboard(customEditText);
        }
    }

    public final void addAppFromExtras() {
        // Passing true makes the edit text create its extras bundle if needed, so the key and
        // value sent through the optional value 60000 reach the input method with the editor info.
        BaseBundle extras = customEditText.getInputExtras(true);
        CarServiceApi.OptionalValue optionalValue = ChannelManager.getInstance().getOptionalValue(60000);
        if (null == optionalValue) {
            return;
        }
        BaseBundle appFromBundle = (Bundle) optionalValue.getValue();
        if (appFromBundle == null) {
            return;
        }
        String appFromKey = appFromBundle.getString("appFromKey");
        String appFromVal = appFromBundle.getString("appFromVal");
        Logger.debug("InputMethodWrapper", "appFromKey " + appFromKey + " appFromVal " + appFromVal);
        extras.putString(appFromKey, appFromVal);
        Logger.debug("InputMethodWrapper", "extras " + extras);
    }

    /**
     * 设置软键盘显示内容
     */
    public void setInputContent(String content) {
        this.inputContent = content;
        if (null != this.customEditText) {
            Logger.debug("InputMethodWrapper", "setInputContent mCustomEditText={?},setText={?}", this.customEditText, content);
            // Empty content clears the existing editable in place instead of calling setText;
            // either way the value is kept in inputContent for a later initEditText.
            if (TextUtils.isEmpty(content) && null != customEditText.getEditableText()) {
                customEditText.getEditableText().clear();
                Logger.debug("InputMethodWrapper", "setInputContent clear content done");
                return;
            }
            this.customEditText.setText(content);
        }
    }

    /**
     * 全选文字
     */
    public void selectAllText() {
        if (null != this.customEditText) {
            this.customEditText.selectAll();
            // Select-all leaves no single cursor, so any pending cursor position is dropped.
            this.textSelectionStart = -1;
        }
    }

    /**
     * 设置光标位置(软键盘)
     */
    public void setEditTextSelection(int position) {
        // The field is written before posting, so the runnable always uses the latest position
        // even if several calls queue up; posting to the view runs it on the UI thread after any
        // pending text update.
        this.textSelectionStart = position;
        if (null != this.customEditText) {
            customEditText.post(setSelectionRunnable);
        } else {
            Logger.debug("InputMethodWrapper", "setEditTextSelection mCustomEditText is null");
        }
    }

    /**
     * 设置文本选择区域的范围
     */
    public void setEditTextSelectionRange(int start, int end) {
        if (null != this.customEditText) {
            this.customEditText.setSelection(start, end);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        Logger.debug("InputMethodWrapper", "hideSoftInput ");
        // When optional value 60001 is present, the hidden notification goes out only if the
        // keyboard was last reported as showing; otherwise it is sent on every hide.
        if (this.eventCall != null) {
            CarServiceApi.OptionalValue optional = ChannelManager.getInstance().getOptionalValue(60001);
            if (optional.isPresent()) {
                if (this.keyboardShowing.get()) {
                    this.eventCall.onSoftInputChanged(false);
                }
            } else {
                this.eventCall.onSoftInputChanged(false);
            }
        }
        if (InputWrapperManager.getInstance().isMultiScreen()) {
            boolean notifySystemKeyboardHidden = ConfigManager2.getInstance().getBoolean(ConfigManager2.notifySystemKeyboardHiddenKey, true);
            if (null != this.rootView && notifySystemKeyboardHidden) {
                // The shown state is reset only in multi-screen mode, where the listener is also
                // detached until the next show.
                softKeyboardShown = false;
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
                Logger.debug("InputMethodWrapper", "hideSoftInput removeOnGlobalLayoutListener");
            }
        }
        if (null != this.customEditText) {
            // The keyboard is hidden through this view's window token, so that has to happen
            // before the view is removed.
            hideSystemKeyboard(customEditText);
            removeEditText();
        }
    }

    /**
     * Resets all cached settings to their defaults, so the next show starts from a blank edit
     * text. It drops the two runnables posted to this view and detaches it; the parent must not be
     * null.
     */
    public final void removeEditText() {
        Logger.debug("InputMethodWrapper", "removeEditText");
        this.keyboardType = InputType.TYPE_CLASS_TEXT;
        this.maxTextLength = 0;
        this.inputContent = null;
        this.textSelectionStart = -1;
        if (null != this.customEditText) {
            Logger.debug("InputMethodWrapper", "removeEditText");
            customEditText.removeCallbacks(initEditTextRunnable);
            customEditText.removeCallbacks(setSelectionRunnable);
            ((ViewGroup) customEditText.getParent()).removeView(customEditText);
            customEditText = null;
        }
    }

    /**
     * onSoftInputChanged stores the state in keyboardShowing, which hideSoftInput reads, and
     * reports it for this displayId to InputWrapperManager.
     */
    public SoftInputEventCall eventCall = new SoftInputEventCall() {
        @Override
        public boolean onEditorAction2() {
            Logger.debug("InputMethodWrapper", "ISoftInputEventCall onEditorAction");
            return AndroidSoftkeyboard.onEditorAction();
        }

        @Override
        public void onSoftInputChanged(boolean softKeyboardShow) {
            keyboardShowing.set(softKeyboardShow);
            Logger.debug("InputMethodWrapper", "ISoftInputEventCall changeStatus:{?}", softKeyboardShow);
            InputWrapperManager.getInstance().setSystemInputStatus(softKeyboardShow, displayId);
        }
    };

    /**
     * Sends every new text to the native side together with the cursor converted from the system
     * position to the HMI position.
     */
    public SoftInputContentCall contentCall = new SoftInputContentCall() {
        @Override
        public void onContentUpdated(String content) {
            Logger.debug("InputMethodWrapper", "updateContent content:{?}", content);
            if (null != customEditText) {
                AndroidSoftkeyboard.sendSoftInputContent(content, customEditText.transformSelectionSysToHmi(customEditText.getSelectionStart()));
            }
        }
    };

    /**
     * Clamps the pending position to the text: with 4 characters, 10 becomes 4 and -1 becomes 0.
     * It then sends the text and the converted cursor to the native side, so both sides agree on
     * the cursor.
     */
    public Runnable setSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == customEditText) {
                return;
            }
            int contentSize = customEditText.getText().length();
            Logger.debug("InputMethodWrapper", "setEditTextSelection contentSize={?} textSelection:{?}", contentSize, textSelectionStart);
            if (textSelectionStart > contentSize) {
                customEditText.setTransformSelection(contentSize);
            } else {
                customEditText.setTransformSelection(Math.max(0, textSelectionStart));
            }
            int hmiPos = customEditText.transformSelectionSysToHmi(customEditText.getSelectionStart());
            AndroidSoftkeyboard.sendSoftInputContent(customEditText.getText().toString(), hmiPos);
        }
    };

    /**
     * The native editor-action result is returned, so it decides whether the action counts as
     * consumed.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Logger.debug("InputMethodWrapper", "onEditorAction actionId:{?} event.keyCode:{?}", actionId, event == null ? null : event.getKeyCode());
            if (eventCall != null) {
                return eventCall.onEditorAction2();
            }
            return false;
        }
    };

    /**
     * Runs only on key down. Delete on empty text is reported to the native side, because the edit
     * text has nothing to delete and would produce no content change. It always returns false so
     * the edit text still handles the key itself.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (null != customEditText && event.getAction() == KeyEvent.ACTION_DOWN) {
                int eventKeyCode = event.getKeyCode();
                Logger.debug("InputMethodWrapper", "OnKeyListener KeyEvent Code:" + eventKeyCode);
                //退格键返回输入结果（仅在没有字可以删除时使用此方法）
                if (eventKeyCode == KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(customEditText.getText().toString())) {
                        Logger.debug("InputMethodWrapper", "OnKeyListener EditText getText is null");
                        AndroidSoftkeyboard.nativeClickDelKeyOnEmpty();
                    }
                }
                boolean isSupportInputSelectionMoveKey = ConfigManager2.getInstance().getBoolean(ConfigManager2.supportInputSelectionMoveKey, false);
                if (isSupportInputSelectionMoveKey) {
                    moveSelectionByKey(eventKeyCode);
                }
            }
            return false;
        }
    };

    /**
     * Posted from initEditText and so runs after the view is attached. It focuses the view, adds
     * the extras and shows the keyboard, then applies a pending cursor with the same clamping as
     * setSelectionRunnable, but without notifying the native side.
     */
    public Runnable initEditTextRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != customEditText) {
                boolean requestFocusResult = customEditText.requestFocus();
                Logger.debug("InputMethodWrapper", "CustomEditText.post requestFocus result is " + requestFocusResult);
                addAppFromExtras();
                showSystemKeyboard(customEditText);
                if (textSelectionStart != -1) {
                    Logger.debug("InputMethodWrapper", "initEditText mTextSelection:{?}", textSelectionStart);
                    int contentSize = customEditText.getText().length();
                    if (textSelectionStart > contentSize) {
                        customEditText.setTransformSelection(contentSize);
                    } else {
                        customEditText.setTransformSelection(Math.max(0, textSelectionStart));
                    }
                }
            }
        }
    };

    /**
     * Needs rootView to be non-null, which showSystemInputMethod checks before it gets here, and
     * returns with no edit text when there is no host activity. All cached fields are applied
     * before the view is attached.
     */
    public final void initEditText(int imeOptions) {
        Activity hostActivity = getHostActivity();
        if (hostActivity == null) {
            return;
        }
        this.customEditText = new CustomEditText(hostActivity);
        this.customEditText.setInputType(this.keyboardType);
        if (null != this.inputContent) {
            this.customEditText.setText(this.inputContent);
        }
        customEditText.setImeOptions(imeOptions);
        if (this.maxTextLength > 0) {
            this.customEditText.setMacTextLenght(this.maxTextLength);
        }

        this.customEditText.setSoftInputContent(this.contentCall);
        this.customEditText.setOnEditorActionListener(this.editorActionListener);
        this.customEditText.setOnKeyListener(this.keyListener);

        Logger.debug("InputMethodWrapper", "initEditText info mCustomEditText={?},mKeyboardType={?},mInputContent={?},mSoftInputContent={?},mMaxTextLenght={?}",
                customEditText, keyboardType, inputContent, contentCall, maxTextLength);

        ViewGroup.MarginLayoutParams layoutParams;
        // Layout params of the parent's type are used so that the margins set below are honored by
        // the FrameLayout content view.
        if (rootView instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(1, 1);
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(1, 1);
        }

        // In the irregular-screen state the view sits 4 px inside that area's top-left corner.
        // Otherwise, with a status bar height of 48 from getInputType, the top margin is 52 and
        // the left margin 4. With neither, both margins stay 0.
        if (DysmorphismInfoProvider.getInstance().getInfo().isDysmorphism()) {
            layoutParams.topMargin = DysmorphismInfoProvider.getInstance().getInfo().getTop() + 4;
            layoutParams.leftMargin = DysmorphismInfoProvider.getInstance().getInfo().getLeft() + 4;
        } else {
            if (InputWrapperManager.getInstance().getInputType() > 0) {
                int statusBarHeight = InputWrapperManager.getInstance().getInputType();
                layoutParams.topMargin = statusBarHeight + 4;
                layoutParams.leftMargin = 4;
            }
        }
        Logger.debug("InputMethodWrapper", "initEditText,mRootView={?},layoutParams,topMargin={?},leftMargin={?}", rootView, layoutParams.topMargin, layoutParams.leftMargin);
        customEditText.setLayoutParams(layoutParams);

        customEditText.setBackgroundResource(android.R.color.transparent);
        // Posting before addView queues the runnable until the view is attached, so focus and
        // keyboard requests happen only on an attached view.
        customEditText.post(this.initEditTextRunnable);
        this.rootView.addView(customEditText);
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (decorView == null) return;
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);

            // Root height minus the visible frame height is the part the keyboard covers. For
            // example, a 1080 root with a 600 visible frame gives 480.
            int screenHeight = rootView.getHeight() - (r.bottom - r.top);

            int offset = 0;
            if (GAdaAndroid.isInDysmorphismState()) {
                offset = AndroidAdapterConfiger.jniGetIntValue(30002);
                screenHeight -= offset;
            } else if (InputWrapperManager.getInstance().getWindowId() > 0) {
                offset = InputWrapperManager.getInstance().getWindowId();
                screenHeight -= offset;
            }
            // 状态栏高度
            int statusHeight = InputWrapperManager.getInstance().getInputType();

            // A covered height above the status bar height means the keyboard is shown. With a 48
            // status bar, 480 means shown, and a 1032 visible frame (48 covered) means hidden.
            boolean showStatus = (screenHeight > statusHeight);

            if (showStatus != softKeyboardShown) {
                softKeyboardShown = showStatus;
                Logger.debug("InputMethodWrapper", "status change SoftKeyboard:{?}", softKeyboardShown);
                if (!softKeyboardShown) {
                    // A transition to hidden goes through the full hide path, so the edit text is
                    // removed and listeners are notified; a transition to shown only notifies.
                    hideSoftInput();
                } else if (eventCall != null) {
                    eventCall.onSoftInputChanged(softKeyboardShown);
                }
            }
            Logger.debug("InputMethodWrapper", "keyboard Size: {?} & StatusBarHeight:{?} & showstatus:{?}", screenHeight, InputWrapperManager.getInstance().getInputType(), showStatus);
        }
    };

    /**
     * Caches the decor view and content view. In single-screen mode the layout listener is
     * registered here once, for the life of rootView; in multi-screen mode showSoftInput handles
     * it. Exceptions are logged and can leave the views unset.
     */
    public final void initSoftInput() {
        Activity hostActivity = getHostActivity();
        if (hostActivity == null) {
            Logger.debug("InputMethodWrapper", "initSoftInput hostActivity is null");
            return;
        }
        try {
            this.decorView = hostActivity.getWindow().getDecorView();
            this.rootView = (ViewGroup) this.decorView.findViewById(android.R.id.content);
            if (!InputWrapperManager.getInstance().isMultiScreen()) {
                boolean notifySystemKeyboardHidden = ConfigManager2.getInstance().getBoolean(ConfigManager2.notifySystemKeyboardHiddenKey, true);
                if (notifySystemKeyboardHidden) {
                    this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                    Logger.debug("InputMethodWrapper", "initSoftInput addOnGlobalLayoutListener");
                }
            }
        } catch (Exception e) {
            Logger.error("InputMethodWrapper", e.getMessage(), e);
        }
    }

    /**
     * Tries the normal request first; when ChannelManager key 10038 is true, the keyboard is also
     * toggled with SHOW_FORCED. Any exception is logged rather than passed to the caller.
     */
    public static void showSystemKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isShowSoftInput = inputMethodManager.showSoftInput(view, 0);
            Logger.debug("InputMethodWrapper", "showSystemKeyboard isShowSoftInput is {?}", isShowSoftInput);
            boolean isShowForced = ChannelManager.getInstance().getBooleanValue(10038);
            Logger.debug("InputMethodWrapper", "showSystemKeyboard isShowForced is {?}", isShowForced);

            if (isShowForced) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            Logger.debug("InputMethodWrapper", "showSystemKeyboard done");
        } catch (Exception e) {
            Logger.error("InputMethodWrapper", e.getMessage(), e);
        }
    }

    /**
     * Hides whatever keyboard belongs to the view's window; exceptions are logged only.
     */
    public static void hideSystemKeyboard(View view) {
        Logger.debug("InputMethodWrapper", "hideSystemKeyboard");
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        } catch (Exception e) {
            Logger.error("InputMethodWrapper", e.getMessage(), e);
        }
    }

    public static InputWrapperManager getInputWrapperManager() {
        return InputWrapperManager.getInstance();
    }

    /**
     * Detaches the layout listener and drops both views; the next show request then runs
     * initSoftInput again because rootView is null.
     */
    public void onDestroy() {
        if (this.rootView != null) {
            boolean notifySystemKeyboardHidden = ConfigManager2.getInstance().getBoolean(ConfigManager2.notifySystemKeyboardHiddenKey, true);
            if (notifySystemKeyboardHidden) {
                Logger.debug("InputMethodWrapper", "onDestory removeOnGlobalLayoutListener");
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
        this.rootView = null;
        this.decorView = null;
    }

    /**
     * 按键改变软键盘指针/焦点
     */
    public final void moveSelectionByKey(int keyCode) {
        // Each branch goes through setEditTextSelection, so the cursor is clamped, set after
        // posting and sent to the native side. Up and down re-apply the stored position. Left at 0
        // stays at 0, and right at the end of a 5-character text stays at 5. customEditText must
        // be non-null, which keyListener checks before calling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                setEditTextSelection(textSelectionStart);
                break;
            //Home键将光标移到开头
            case KeyEvent.KEYCODE_MOVE_HOME:
                setEditTextSelection(0);
                break;
            //End键将光标移到末尾
            case KeyEvent.KEYCODE_MOVE_END:
                int limit = this.customEditText.getText().toString().length();
                setEditTextSelection(limit);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                setEditTextSelection(Math.max(this.customEditText.getSelectionStart() - 1, 0));
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                int maxLen = this.customEditText.getText().toString().length();
                int selStart = Math.min(this.customEditText.getSelectionStart() + 1, maxLen);
                setEditTextSelection(selStart);
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "InputMethodWrapper{" +
                "mRootView=" + rootView +
                ", mDisplayId=" + displayId +
                ", mCustomEditText=" + customEditText +
                ", isSoftKeyboardShow=" + softKeyboardShown +
                '}';
    }

    public int displayId = -1;

    /**
     * Written by eventCall.onSoftInputChanged and read by hideSoftInput.
     */
    public AtomicBoolean keyboardShowing = new AtomicBoolean(false);

    /**
     * The display id selects the host activity and tags the status reports sent to
     * InputWrapperManager.
     */
    public InputMethodWrapper(int displayId) {
        this.displayId = displayId;
    }

    /**
     * Callbacks from the edit text and layout logic: editor actions are passed on, and keyboard
     * visibility changes are reported.
     */
    public static interface SoftInputEventCall {
        public abstract boolean onEditorAction2();

        public abstract void onSoftInputChanged(boolean softKeyboardShow);
    }

    /**
     * Receives text updates from the edit text.
     */
    public static interface SoftInputContentCall {
        public abstract void onContentUpdated(String content);
    }
}
