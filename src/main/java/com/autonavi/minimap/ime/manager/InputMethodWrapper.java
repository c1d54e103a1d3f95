/*
 * Switches an edit box between three kinds of input: the platform soft keyboard, a floating
 * InputMethodWindow popup, and an InternalInputContainer view inserted into a parent layout.
 * createInput chooses by editInfo.isNeedAdjust(): when false it removes any inserted container and
 * goes through connect, which picks the popup or the system keyboard; when true it hides the popup
 * and inserts the container. mEditText, mInputMethodWindow and mCurrentChangedInputMethod persist
 * between calls, so a mode set by changeInputMethod is reapplied whenever a popup is connected or
 * a container is created. mContext is read when the popup is built and when the system keyboard is
 * shown, so setContext must come before those calls.
 */
package com.autonavi.minimap.ime.manager;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.common.view.AutoEditText;
import com.autonavi.minimap.ime.common.AutoInputEditInfo;
import com.autonavi.minimap.ime.common.OnInputModeChangedListener;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.autonavi.minimap.ime.utils.PositionUtil;
import com.autonavi.minimap.ime.widget.InputMethodWindow;
import com.autonavi.minimap.ime.widget.InternalInputContainer;
import com.autonavi.minimap.ime.widget.input.AbstractInputMethodView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.SkinManager;

/**
 * Registered on every popup it builds as the toggle listener, so a toggle inside the keyboard view
 * reaches onToggleInputMethodChanged and hides the current input.
 */
public class InputMethodWrapper implements AbstractInputMethodView.OnToggleInputMethodChangedListener {

    private static final String TAG = "[InputMethod].InputMethodWrapper";

    private AutoEditText mEditText;
    private InputMethodWindow mInputMethodWindow;
    /**当前输入法模式**/
    private int mCurrentChangedInputMethod = -1;
    private Context mContext ;
    private boolean mIsUseSystemInputMethod = false;  //使用系统输入法

    /**
     * Handed to the popup again on every connect, so a listener set later still takes effect.
     */
    private OnInputModeChangedListener onInputModeChangedListener;

    public void setContext(Context ctx) {
        this.mContext = ctx;
    }

    public void setUseSystemInputMethod(boolean isUseSystem) {
        this.mIsUseSystemInputMethod = isUseSystem;
    }

    /**
     * 创建输入法
     * @param editInfo 输入编辑框对应的实体
     * @param delayedTime 延迟显示Keyboard的时间
     */
    public void createInput(final AutoInputEditInfo editInfo, final long delayedTime) {
        // Stored before branching because isInputShowing, the container lookup and the later hide
        // calls all work from mEditText.
        mEditText = editInfo.getEditText();
        // Without adjustment the keyboard floats over the window, so a leftover inline container
        // is removed first; with adjustment the popup is dismissed and the container is embedded
        // in the parent instead.
        if (!editInfo.isNeedAdjust()) {
            hideInternalInput(mEditText, editInfo.getParentView());
            connect(mEditText, delayedTime);
        }else {
            hideSoftInput(mEditText);
            createInternalInput(editInfo.getEditText(), editInfo.getParentView(), editInfo.getInputWidth());
        }
        mEditText.requestFocus();
    }

    /**
     * Mirrors the branch in createInput, so the same editInfo hides whichever input createInput
     * showed for it.
     */
    public void hideInputMethod(AutoInputEditInfo editInfo) {
        AutoEditText editText = editInfo.getEditText();
        if (!editInfo.isNeedAdjust()) {
            hideSoftInput(editText);
        }else {
            hideInternalInput(editInfo.getEditText(), editInfo.getParentView());
        }
    }

    /**
     * 判断输入法是否可见
     */
    public boolean isInputShowing() {
        if (mEditText == null){
            return false;
        }
        boolean containerShowing = false;
        boolean softInputShowing = false;
        // The container counts as showing merely by existing under ct_input_method, while the
        // popup must also report isShowing.
        InternalInputContainer container = getInternalInputContainer();
        if (container != null) {
            containerShowing = true;
        }
        if (mInputMethodWindow != null && mInputMethodWindow.isShowing()) {
            softInputShowing = true;
        }
        return  (softInputShowing || containerShowing);
    }

    /**
     * 与输入框建立联系
     */
    public synchronized void connect(final AutoEditText edittext, long delay) {
        // In system mode a visible popup is hidden and its keyboard view toggled off before the
        // platform keyboard is requested, so the two never show together.
        if (mIsUseSystemInputMethod) {
            if(isInputShowing() && mInputMethodWindow != null) {
                mInputMethodWindow.getContentView().setVisibility(View.GONE);
                ((AbstractInputMethodView)mInputMethodWindow.getContentView()).toggleInputMethod(false);
            }
            showSystemInputMethod(edittext);
            return;
        }
        hideSystemKeyboard(edittext);
        // A showing input with an existing popup is reused by reconnecting it to the new edit box;
        // if only a container is present and no popup exists yet, the else branch builds one.
        if(isInputShowing() && mInputMethodWindow != null) {
            mInputMethodWindow.getContentView().setVisibility(View.VISIBLE);
            ((AbstractInputMethodView)mInputMethodWindow.getContentView()).toggleInputMethod(true);
            mInputMethodWindow.setCurrentInputMode(mCurrentChangedInputMethod);
            mInputMethodWindow.setOnInputModeChangedListener(onInputModeChangedListener);
            mInputMethodWindow.connect(edittext);
        } else {
            showSoftInput(edittext,delay);
        }
    }

    private void showSoftInput(final AutoEditText edittext, long delay) {
        // Checked now and again inside the runnable, since the view may be detached by the time a
        // delayed run happens.
        if (!edittext.isAttachedToWindow()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The popup is built lazily once and reused until destoryInputMethod or
                // destroyIMEForHistory releases it.
                if (mInputMethodWindow == null) {
                    mInputMethodWindow = new InputMethodWindow(mContext);
                    mInputMethodWindow.setOnToggleInputMethodChangedListener(InputMethodWrapper.this);
                }
                mInputMethodWindow.setOnInputModeChangedListener(onInputModeChangedListener);
                mInputMethodWindow.setCurrentInputMode(mCurrentChangedInputMethod);
                mInputMethodWindow.connect(edittext);
                if (!mInputMethodWindow.isShowing() && edittext.isAttachedToWindow()) {
                    showLocation(edittext);
                }
            }
        };
        // Runs inline only for a zero or negative delay on the main thread; otherwise it is posted
        // through the edit box, which also moves a call from another thread onto the UI thread.
        if (delay <= 0 && Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            edittext.postDelayed(runnable,delay);
        }
    }

    private void showLocation(AutoEditText text) {
        if (!text.isAttachedToWindow()) {
            return;
        }
        // On API 24 the popup is placed by its top edge, e.g. a 720 px root and a 300 px popup
        // give y = 420, putting it flush with the bottom.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int y = text.getRootView().getHeight() - mInputMethodWindow.getHeight();
            mInputMethodWindow.showAtLocation(text.getRootView(), Gravity.NO_GRAVITY, 0, y);
            ImeLog.d(TAG, "showLocation gravity = NO_GRAVITY , x = 0 , y = {?} , SDK_INT = 24 ", y);
            return;
        }

        // Offsets default to 0,0; a null or wrong-length result from PositionUtil also falls back
        // to 0,0.
        int[] p = new int[2];
        if (InputMethodManager.getInstance().isDynamicShowIMEPosition()) {
            p = PositionUtil.calIMEPositionOffset(text.getRootView().findViewById(android.R.id.content));
        }
        int x = 0;
        int y = 0;
        if (p != null && p.length == 2) {
            x = p[0];
            y = p[1];
        }
        mInputMethodWindow.showAtLocation(text.getRootView(), Gravity.BOTTOM, x, y);
        ImeLog.d(TAG, "showLocation gravity = BOTTOM , x = {?} , y = {?}", x, y);
    }

    /**
     * 显示系统输入法
     */
    private void showSystemInputMethod(EditText edittext) {
        // Calls setShowSoftInputOnFocus(true) reflectively to let focus raise the keyboard; when
        // the method is missing it falls back to a plain text input type, and other failures are
        // only logged before the keyboard is still requested.
        try {
            Class<TextView> cls = TextView.class;
            Method method = cls.getDeclaredMethod("setShowSoftInputOnFocus", boolean.class);
            method.invoke(edittext, true);
        } catch (NoSuchMethodException e) {
            edittext.setRawInputType(InputType.TYPE_CLASS_TEXT);
        } catch (IllegalArgumentException e) {
            ImeLog.e(TAG, e, "showSystemInputMethod");
        } catch (IllegalAccessException e) {
            ImeLog.e(TAG, e, "showSystemInputMethod");
        } catch (InvocationTargetException e) {
            ImeLog.e(TAG, e, "showSystemInputMethod");
        }
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edittext, 0);
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSystemKeyboard(View edittext) {
        // Every exception is swallowed, so hiding never interrupts connect.
        try {
            ImeLog.d("cryc", "hideSystemKeyboard()");
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleSoftInput(View edittext){
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.toggleSoftInput(0,0);
        }
    }

    /**
     * In system mode only the platform keyboard is hidden; otherwise the popup is dismissed but
     * kept for reuse, and an existing container only closes its candidate and picker windows while
     * staying in the layout.
     */
    public void hideSoftInput(View edittext){
        if (mIsUseSystemInputMethod) {
            hideSystemKeyboard(edittext);
            return;
        }
        if (mInputMethodWindow!=null){
            mInputMethodWindow.dismiss();
        }
        InternalInputContainer container = getInternalInputContainer();
        if (container != null) {
            container.dimissCandidateWindow();
            container.dismissPickerWindow();
        }
    }

    /**创建内部输入容器**/
    private void createInternalInput(AutoEditText editText, ViewGroup parentViewGroup, int width) {
        // Skipped when the parent already holds a container, so repeated createInput calls never
        // stack duplicates; a null parent inserts nothing.
        if (parentViewGroup != null && parentViewGroup.findViewById(R.id.auto_input_container) == null) {
            InternalInputContainer container = new InternalInputContainer(mContext, width, editText);
            container.setCurrentInputMode(mCurrentChangedInputMethod);
            container.init();
            // Inserted at index 0.
            parentViewGroup.addView(container, 0);
            // The skin is applied after insertion using the current night-mode flag.
            SkinManager.getInstance().applySkin(container, InputMethodManager.getInstance().isNightMode(),true);
        }
    }

    /**隐藏容器**/
    private void hideInternalInput(AutoEditText editText, ViewGroup parentViewGroup) {
        // With no parent given, the lookup falls back to ct_input_method under the edit box's root
        // view.
        if (parentViewGroup == null && editText != null) {
            parentViewGroup = (LinearLayout) editText.getRootView().findViewById(R.id.ct_input_method);
        }
        if (parentViewGroup != null) {
            View view = parentViewGroup.findViewById(R.id.auto_input_container);
            // findViewById searches all descendants, so the container can sit deeper than
            // parentViewGroup itself.
            if (view != null && (view instanceof InternalInputContainer)) {
                InternalInputContainer container = (InternalInputContainer) view;
                container.removeView();
                container.dismissPickerWindow();
                // Removes the container from whichever group holds it.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }
    }

    /**
     * Only finds a container under ct_input_method in the current edit box's root; one inserted
     * into another parent is not seen here.
     */
    private InternalInputContainer getInternalInputContainer() {
        if (mEditText == null) {
            return null;
        }
        LinearLayout rootLinearLayout = (LinearLayout) mEditText.getRootView().findViewById(R.id.ct_input_method);
        if (rootLinearLayout != null) {
            View view = rootLinearLayout.findViewById(R.id.auto_input_container);
            if (view != null && (view instanceof InternalInputContainer)) {
                return (InternalInputContainer) view;
            }
        }
        return null;
    }

    public void setOnInputModeChangedListener(
            OnInputModeChangedListener onInputModeChangedListener) {
        this.onInputModeChangedListener = onInputModeChangedListener;
    }

    /**
     * Hides first while the popup still exists, then resets the mode to none and releases the
     * popup so the next connect builds a fresh one.
     */
    public void destoryInputMethod() {
        if(mEditText!=null){
            hideSoftInput(mEditText);
        }
        mCurrentChangedInputMethod = -1;	//无输入模式
        if (mInputMethodWindow != null) {
            mInputMethodWindow.release();
            mInputMethodWindow = null;
        }
        mEditText = null;
    }

    //关闭正在显示的输入法
    public void destroyIMEForHistory(){
        // The mode is always reset, but the popup and edit box are released only when the popup is
        // currently showing; a hidden popup is kept.
        mCurrentChangedInputMethod = -1;//无输入模式
        if(mInputMethodWindow!=null){
            if(mInputMethodWindow.isShowing()){
                mInputMethodWindow.dismiss();
                mInputMethodWindow.release();
                mInputMethodWindow = null;
                mEditText = null;
            }
        }
    }

    /**
     * The mode is stored even for -1 so later popups and containers start with it, but -1 is not
     * passed on to a live keyboard view.
     */
    public void changeInputMethod(int method) {
        mCurrentChangedInputMethod = method;
        if(method == -1){
            return;
        }
        if ((mInputMethodWindow != null) && (mInputMethodWindow.getContentView() != null)){
            AbstractInputMethodView contentView = (AbstractInputMethodView)mInputMethodWindow.getContentView();
            contentView.changeInputMethod(method);
        }
    }

    /**
     * Falls back to "0.0.0" when no context has been set.
     */
    public String getVersion(){
        if (mContext != null) {
            return mContext.getString(R.string.version);
        } else {
            return "0.0.0";
        }
    }

    /**
     * Hides the current input whatever isShowSystem says.
     */
    @Override
    public void onToggleInputMethodChanged(boolean isShowSystem) {
        hideSoftInput(mEditText);
    }

    /**
     * Night mode is forwarded only to an inline container; the popup is not notified here.
     */
    public void onNightModeChanged(int mode) {
        InternalInputContainer container = getInternalInputContainer();
        if (container == null) {
            return;
        }
        container.onNightModeChanged(mode);
    }

    public interface OnCapsLockChangeListener{
        void OnCapsLockChange(boolean isCapsOpen);
    }
}
