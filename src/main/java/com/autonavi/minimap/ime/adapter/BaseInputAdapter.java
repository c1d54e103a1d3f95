/*
 * Base for the soft keyboard input adapters: each subclass turns key codes given to input into
 * text through a shared AutoInputControl, which holds the edited field. Soft key state, candidate
 * list lookup and adapter setup are forwarded to two listener interfaces, and each call is skipped
 * while its interface is null; notifyCandidatesChanged is the exception and needs mCandidateList.
 * Keyboard height comes from getInputMethodHeight, which combines orientation,
 * getCandidateListType and getInputBoardRatio, so subclasses change height by overriding those
 * two. Text watching, candidate access, reset and release are empty defaults for subclasses to
 * override.
 */
package com.autonavi.minimap.ime.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.listener.InputSoftKeyInterface;
import com.autonavi.minimap.ime.manager.InputMethodManager;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.model.InputMethodBoardHeightInfo;
import com.autonavi.minimap.ime.utils.Utils;

/**
 * 输入法适配器的基类
 */
public abstract class BaseInputAdapter implements TextWatcher, CandidateListInterface.Adapter {
    /**
     * Values returned by getCandidateListType; getInputMethodHeight uses them to pick a stored
     * landscape board height.
     */
    public static final int CANDIDATE_LIST_TYPE_NONE = 0;
    public static final int CANDIDATE_LIST_TYPE_OUTER = 1;
    public static final int CANDIDATE_LIST_TYPE_INNER = 2;

    public Context mContext;
    public AutoInputControl mAutoInputControl;
    public CandidateListInterface mCandidateList;
    public InputAdapterTypeInterface mInputAdapterInterface;
    public InputSoftKeyInterface mInputKeyInterface;
    /**
     * Set from outside; mMaxWidth is returned unchanged as the width, and mMaxHeight is the base
     * that the ratio scales.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    public BaseInputAdapter(Context context, AutoInputControl autoInputControl, InputAdapterTypeInterface inputAdapterInterface) {
        mContext = context;
        mAutoInputControl = autoInputControl;
        // Goes through the setter, so a subclass override of setInputAdapterInterface also runs
        // during construction.
        setInputAdapterInterface(inputAdapterInterface);
    }

    public void setInputKeyInterface(InputSoftKeyInterface inputKeyInterface) {
        this.mInputKeyInterface = inputKeyInterface;
    }

    public void setInputAdapterInterface(InputAdapterTypeInterface inputAdapterInterface) {
        mInputAdapterInterface = inputAdapterInterface;
    }

    protected void notifyCandidatesChanged() {
        // Dereferences mCandidateList directly, so getInputCandidateList must have produced a list
        // before this is called.
        mCandidateList.reset();
    }

    protected void notifyCandidateNumChanged() {
        if (mInputAdapterInterface != null) {
            mInputAdapterInterface.onCandidateNumChanged();
        }
    }

    public void setInputMaxWidth(int width) {
        mMaxWidth = width;
    }

    public void setInputMaxHeight(int height) {
        mMaxHeight = height;
    }

    public int getInputMethodHeight() {
        //根据输入法键盘高度比率计算高度
        boolean isLand = Utils.isLandscape(mContext);
        // In landscape a nonzero stored board height wins: the Chinese height for OUTER lists, and
        // for INNER lists the handwriting height, falling back to the English height when that is
        // zero. Every other case, including NONE and a null info, scales mMaxHeight by
        // getInputBoardRatio. In portrait, mMaxHeight 800 gives (int)(800 * 0.375) = 300.
        if (isLand) {
            InputMethodManager imeManager = InputMethodManager.getInstance();
            InputMethodBoardHeightInfo info = imeManager.getInputMethodBoardHeightInfo();
            if (info != null && info.getChineseInputBoardHeight() != 0
                    && getCandidateListType() == CANDIDATE_LIST_TYPE_OUTER) {
                return info.getChineseInputBoardHeight();
            } else if (info != null && info.getHandWirteInputBoardHeight() != 0
                    && getCandidateListType() == CANDIDATE_LIST_TYPE_INNER) {
                return info.getHandWirteInputBoardHeight();
            } else if (info != null && info.getEnglishInputBoardHeight() != 0
                    && getCandidateListType() == CANDIDATE_LIST_TYPE_INNER) {
                return info.getEnglishInputBoardHeight();
            }
            return (int) (mMaxHeight * getInputBoardRatio(true));
        } else {
            return (int) (mMaxHeight * getInputBoardRatio(false));
        }
    }

    public double getInputBoardRatio(boolean isLand) {
        // Landscape asks InputMethodManager for its ratio; portrait uses a fixed 0.375.
        return isLand ? InputMethodManager.getInstance().getInputBoardRatio() : 0.375;
    }

    public int getInputMethodWidth() {
        return mMaxWidth;
    }

    public int getTextLength() {
        // Unlike commitText, this and getEditTextContent do not check mAutoInputControl for null.
        return mAutoInputControl.getTextLength();
    }

    public String getEditTextContent() {
        return mAutoInputControl.getEditTextContent();
    }

    public void commitText(CharSequence text) {
        if (mAutoInputControl != null) {
            mAutoInputControl.commitText(text);
        }
    }

    public void setComposingText(CharSequence text, int newCursorPosition) {
        if (mAutoInputControl != null) {
            mAutoInputControl.setComposingText(text, newCursorPosition);
        }
    }

    public void getInputCandidateList(int type) {
        if (mInputAdapterInterface != null) {
            // Replaces mCandidateList with whatever the interface returns. With no interface the
            // old list is kept.
            mCandidateList = mInputAdapterInterface.getInputCandidateList(type);
        }
    }

    public void initInputAdapter(int type) {
        if (mInputAdapterInterface != null) {
            mInputAdapterInterface.initInputAdapter(type);
        }
    }

    /**
     * 处理按键输入.
     * @param key 按下的键
     */
    public abstract void input(AutoInputKeyCode key);

    //+ beg InputSoftKeyInterface
    public void setSoftKeyEnabled (int id, boolean enable) {
        // Soft key calls do nothing until setInputKeyInterface has supplied an interface; the
        // constructor does not set one.
        if (mInputKeyInterface != null) {
            mInputKeyInterface.onSetSoftKeyEnabled(id, enable);
        }
    }

    public void setSoftKeySelected (int id, boolean selected) {
        if (mInputKeyInterface != null) {
            mInputKeyInterface.onSetSoftKeySelected(id, selected);
        }
    }

    public boolean isSoftKeySelected (int id) {
        if (mInputKeyInterface != null) {
            return mInputKeyInterface.onIsSoftKeySelected(id);
        }
        // Without a key interface every key reads as not selected.
        return false;
    }

    public void setSoftKeyUpperOrLower (int id) {
        if (mInputKeyInterface != null) {
            mInputKeyInterface.onSetSoftKeyUpperOrLower(id);
        }
    }

    //+ end InputSoftKeyInterface

    public void release() {
        //do nothing
    }

    public void reset() {
        //do nothing
    }

    /**
     * Default false; HandwritingAdapter returns true while it holds unconfirmed candidates.
     */
    public boolean prepareHandleDeleteKeyEvent() {
        return false;
    }

    public int getCandidateListType() {
        // NONE matches no branch in getInputMethodHeight, so the height always comes from the
        // ratio.
        return CANDIDATE_LIST_TYPE_NONE;
    }

    @Override
    public int getCandidateCount() {
        // Defaults describe an empty candidate set: zero entries and null for any index.
        return 0;
    }

    @Override
    public String getCandidate(int index) {
        return null;
    }

    public void onCandidateSelected(int index, String candidate) {
        //do nothing
    }

    // begin：TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
    // end：TextWatcher

    // + begin: AutoInputControl
    public AutoInputControl getAutoInputControl() {
        return mAutoInputControl;
    }

    public void setAutoInputControl(AutoInputControl mAutoInputControl) {
        // Swaps the control that all text, composing and content calls go through.
        this.mAutoInputControl = mAutoInputControl;
    }
    // + end: AutoInputControl
}
