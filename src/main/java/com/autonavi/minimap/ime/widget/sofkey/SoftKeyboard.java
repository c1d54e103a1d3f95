package com.autonavi.minimap.ime.widget.sofkey;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One soft keyboard: the layout that holds its {@link SoftKey} views. A click on a key is sent to
 * the {@link OnOutputListener} as a key event of the key's code; a long click as a long press.
 */
public class SoftKeyboard extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    public interface OnOutputListener {
        void onOutput(KeyEvent key);
    }

    private final List<View> mKeys = new ArrayList<View>();
    private OnOutputListener mOnOutputListener;
    private boolean mCapsLockUp;

    public SoftKeyboard(Context context) {
        super(context);
    }

    public SoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mKeys.clear();
        collectKeys(this);
    }

    private void collectKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SoftKey) {
                mKeys.add(child);
                child.setOnClickListener(this);
                if (((SoftKey) child).getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    child.setOnLongClickListener(this);
                }
            } else if (child instanceof ViewGroup) {
                collectKeys((ViewGroup) child);
            }
        }
    }

    public void setOnOutputListener(OnOutputListener listener) {
        mOnOutputListener = listener;
    }

    @Override
    public void onClick(View v) {
        output(((SoftKey) v).getKeyCode(), 0);
    }

    @Override
    public boolean onLongClick(View v) {
        output(((SoftKey) v).getKeyCode(), KeyEvent.FLAG_LONG_PRESS);
        return true;
    }

    private void output(int keyCode, int flags) {
        if (mOnOutputListener != null) {
            long now = android.os.SystemClock.uptimeMillis();
            mOnOutputListener.onOutput(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, 0, -1, 0, flags));
        }
    }

    /** The key view of the given code, or null. */
    public View findViewByKeyCode(int keyCode) {
        for (View key : mKeys) {
            if (((SoftKey) key).getKeyCode() == keyCode) {
                return key;
            }
        }
        return null;
    }

    public void setKeyText(int keyCode, int textResId) {
        View key = findViewByKeyCode(keyCode);
        if (key instanceof TextView && textResId != 0) {
            ((TextView) key).setText(textResId);
        }
    }

    public void setSoftKeyEnabled(int keyCode, boolean enabled) {
        View key = findViewByKeyCode(keyCode);
        if (key != null) {
            key.setEnabled(enabled);
        }
    }

    public void setSoftKeySelected(int keyCode, boolean selected) {
        View key = findViewByKeyCode(keyCode);
        if (key != null) {
            key.setSelected(selected);
        }
    }

    public boolean isSoftKeySelected(int keyCode) {
        View key = findViewByKeyCode(keyCode);
        return key != null && key.isSelected();
    }

    public void setImageSoftKeyDrawable(int keyCode, Drawable drawable) {
        View key = findViewByKeyCode(keyCode);
        if (key instanceof ImageButton) {
            ((ImageButton) key).setImageDrawable(drawable);
        }
    }

    /** Shows the letter keys in upper case when caps lock is up, in lower case otherwise. */
    public void changeCapsLockUp(boolean capsLockUp) {
        mCapsLockUp = capsLockUp;
        for (View key : mKeys) {
            int keyCode = ((SoftKey) key).getKeyCode();
            if (key instanceof TextView && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
                CharSequence text = ((TextView) key).getText();
                if (text != null) {
                    String label = text.toString();
                    ((TextView) key).setText(capsLockUp ? label.toUpperCase() : label.toLowerCase());
                }
            }
        }
    }

    public boolean isCapsLockUp() {
        return mCapsLockUp;
    }

    /** Puts the closed-picker arrow on the key that opens the input-method picker. */
    public void setPickInputKeyDrawable() {
        View key = findViewByKeyCode(getResources().getInteger(R.integer.keycode_pick_input_method));
        if (key instanceof Button) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_key_arrow_up_night);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((Button) key).setCompoundDrawables(null, null, drawable, null);
        }
    }

    /** Back to the start state: keys enabled and unselected, letters in lower case. */
    public void reset() {
        for (View key : mKeys) {
            key.setEnabled(true);
            key.setSelected(false);
        }
        changeCapsLockUp(false);
    }
}
