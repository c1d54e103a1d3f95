/*
 * Turns handwriting strokes into text: a recognized path gives candidates, and the top one is
 * placed as composing text until it is confirmed, replaced or cleared. Selecting a candidate
 * commits it and loads word associations for the whole field as the next candidates.
 * afterTextChanged drops the candidates whenever the field is empty or no composing span remains.
 * reset is the single place that finishes composing, clears candidates and the recognize flag, and
 * refreshes the candidate list.
 */
package com.autonavi.minimap.ime.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.manager.HandwritingManager;
import com.autonavi.minimap.ime.manager.PinyinManager;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.model.TaImeWritingPath;
import com.autonavi.minimap.ime.utils.KeyCodeUtils;

/**
 * 手写输入适配器
 */
public class HandwritingAdapter extends BaseInputAdapter {
    /**
     * Current candidates, either recognition results or associations after a selection; null means
     * none.
     */
    private String[] mCandidates = null;

    /**
     * Only ever set to false here; while false, space or enter can pick the top candidate.
     */
    private boolean mIsFromPredictionAdapter = false;
    /**
     * Set once a path is recognized and cleared by reset; it decides whether space or enter
     * selects a candidate or inserts a space.
     */
    private boolean mIsRecognizeModeConfirmed = false;

    public HandwritingAdapter(Context context, AutoInputControl autoInputControl, InputAdapterTypeInterface inputAdapterInterface) {
        super(context, autoInputControl, inputAdapterInterface);
        init();
    }

    private void init() {
        setSoftKeyEnabled(165,false);

        // Fetches the candidate list before registering this adapter on it, so the list can read
        // getCandidateCount and getCandidate.
        getInputCandidateList(0);
        initInputAdapter(0);
        if (mCandidateList != null) {
            mCandidateList.setAdapter(HandwritingAdapter.this);
        }
    }

    @Override
    public int getCandidateListType() {
        return CANDIDATE_LIST_TYPE_INNER;
    }

    @Override
    public boolean prepareHandleDeleteKeyEvent() {
        // True only while candidates are held and the recognize flag is cleared.
        return mCandidates != null && mCandidates.length > 0 && !mIsRecognizeModeConfirmed;
    }

    public void inputHandWriting(TaImeWritingPath handwritePath) {
        if (handwritePath == null) {
            return;
        }
        mIsRecognizeModeConfirmed = true;
        mIsFromPredictionAdapter = false;
        // Stops recognition right after the result is taken.
        mCandidates = HandwritingManager.getInstance().recognize(handwritePath);
        HandwritingManager.getInstance().stopHcr();
        // Finishing first fixes any earlier composing candidate in the field before the new top
        // candidate is placed as composing text.
        mAutoInputControl.finishComposingText();

        if (mCandidates != null && mCandidates.length > 0) {
            mAutoInputControl.setComposingText(mCandidates[0], 1);
        }
        notifyCandidatesChanged();
        // Soft key 66 is disabled only when the field is empty and recognition returned a non-null
        // empty array.
        if (TextUtils.isEmpty(mAutoInputControl.getEditTextContent()) && (mCandidates != null && mCandidates.length <= 0)) {
            setSoftKeyEnabled(66, false);
        } else {
            setSoftKeyEnabled(66, true);
        }
    }

    @Override
    public void input(AutoInputKeyCode key) {
        if (key == null) {
            return;
        }
        int code = key.getKeyCode();
        if (KeyCodeUtils.isNumericLetter(code)) {
            // Digits are committed directly and skip the candidate logic.
            mAutoInputControl.commitText(KeyCodeUtils.getNumericLetterString(code));
            return;
        } else if (KeyCodeUtils.isDelKey(code)) {
            if (mCandidates != null) {
                // reset finishes composing, so a composing candidate stays in the field as plain
                // text.
                reset();
            }
        } else if (code == KeyEvent.KEYCODE_SPACE || code == 165 || code == KeyEvent.KEYCODE_ENTER) {
            // Space, enter and key code 165 share this branch. After recognition they select
            // candidate 0 if there is one. Otherwise space and 165 insert a space and enter does
            // nothing here.
            if (mIsRecognizeModeConfirmed) {
                if (getCandidateCount() > 0 && !mIsFromPredictionAdapter) {
                    onCandidateSelected(0, getCandidate(0));
                }
            } else {
                if (code != KeyEvent.KEYCODE_ENTER) {
                    mAutoInputControl.commitText(" ");
                }
            }
        }
    }

    @Override
    public void onCandidateSelected(int index, String text) {
        // The batch edit groups the commit and the association lookup into one edit.
        mAutoInputControl.beginBatchEdit();
        commitText(text);
        mCandidates = null;

        if (!TextUtils.isEmpty(text)) {
            // Associations are looked up for the whole field content after the commit; empty text
            // leaves mCandidates null.
            mCandidates = PinyinManager.getInstance().associateWord(mAutoInputControl.getEditTextContent(), true);
        }
        notifyCandidatesChanged();
        mAutoInputControl.endBatchEdit();
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        if (s == null || s.length() == 0) {
            reset();

        }
        if (s != null) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {

                // Both values are -1 when the text has no composing span, which means the
                // candidate was committed or the user edited the text, so the candidates are
                // stale.
                int ss = BaseInputConnection.getComposingSpanStart(s);
                int se = BaseInputConnection.getComposingSpanEnd(s);

                if (ss == -1 || se == -1) {
                    reset();
                }

                // Soft key 66 ends up enabled exactly when the field has text.
                setSoftKeyEnabled(66, true);
            } else {
                setSoftKeyEnabled(66, false);
            }
        } else {
            setSoftKeyEnabled(66, false);
        }
    }

    @Override
    public int getCandidateCount() {
        if (mCandidates != null) {
            return mCandidates.length;
        } else {
            return 0;
        }
    }

    @Override
    public double getInputBoardRatio(boolean isLand) {
        // Landscape uses a fixed ratio instead of the manager's; with mMaxHeight 480 the height is
        // (int)(480 * 0.6166666666666667) = 296.
        return isLand ? 0.6166666666666667 : 0.375;
    }

    @Override
    public String getCandidate(int index) {
        if (mCandidates != null && mCandidates.length > 0) {
            // An out-of-range index returns null instead of throwing.
            if (index >= 0 && index < mCandidates.length) {
                return mCandidates[index];
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void reset() {
        // Composing text is finished before the candidates are cleared, so the displayed candidate
        // stays in the field.
        mAutoInputControl.finishComposingText();
        mIsRecognizeModeConfirmed = false;
        mCandidates = null;
        notifyCandidatesChanged();
    }

    @Override
    public void release() {
        //do nothing
    }
}
