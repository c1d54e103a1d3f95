/*
 * A text soft key whose key code comes from the SoftKey keyCode XML attribute, or 0 when none is
 * set or it is built in code. If the input method manager reports a nonzero keyboard text size,
 * the button uses that size in dip. drawRightDrawable adds a one-shot layout listener. After
 * layout, it sets equal side padding based on the button width and the text plus right icon.
 */
package com.autonavi.minimap.ime.widget.sofkey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.ime.manager.InputMethodManager;
import com.autonavi.skin.view.SkinButton;

public class SoftKeyButton extends SkinButton implements SoftKey {
    private int mKeyCode;

    public SoftKeyButton(Context context) {
        super(context);
        this.mKeyCode = 0;
        onCreate(context, null, 0);
    }

    public SoftKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mKeyCode = 0;
        onCreate(context, attrs, 0);
    }

    public SoftKeyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mKeyCode = 0;
        onCreate(context, attrs, defStyle);
    }

    private void onCreate(Context context, AttributeSet attrs, int defStyle) {
        // The one-argument constructor passes null attrs, so only the style defaults apply and the
        // key code falls back to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SoftKey, defStyle, 0);
        this.mKeyCode = a.getInt(R.styleable.SoftKey_keyCode, 0);
        a.recycle();
        int textSize = InputMethodManager.getInstance().getKeyboardTextSize();
        // A size of 0 leaves the text size from the style or theme in place.
        if (textSize != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) textSize);
        }
    }

    @Override
    public void setKeyCode(int keyCode) {
        this.mKeyCode = keyCode;
    }

    @Override
    public int getKeyCode() {
        return this.mKeyCode;
    }

    public void drawRightDrawable() {
        // The work waits for a layout pass, because the padding depends on getWidth(), which is 0
        // before layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public final void onGlobalLayout() {
                Drawable[] drawables = SoftKeyButton.this.getCompoundDrawables();
                if (drawables != null) {
                    // Index 2 is the right drawable in the left, top, right, bottom order.
                    Drawable drawable = drawables[2];
                    if (drawable != null) {
                        float textWidth = SoftKeyButton.this.getPaint().measureText(SoftKeyButton.this.getText().toString());
                        int padding = SoftKeyButton.this.getCompoundDrawablePadding();
                        // Left and right padding match: a third of the width (integer division)
                        // minus a third of text plus icon plus gap. For example, width 300, text
                        // 80, icon 30 and gap 10 give 100 - 40 = 60 px per side.
                        SoftKeyButton.this.setPadding((int) (((float) (SoftKeyButton.this.getWidth() / 3)) - (((drawable.getIntrinsicWidth() + textWidth) + ((float) padding)) / 3.0f)), 0, (int) (((float) (SoftKeyButton.this.getWidth() / 3)) - ((textWidth + ((float) drawable.getIntrinsicWidth()) + ((float) padding)) / 3.0f)), 0);
                    }
                }
                // The listener removes itself after its first call, so padding is set once. Before
                // Jelly Bean the removal method had the older name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    SoftKeyButton.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    SoftKeyButton.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
}
