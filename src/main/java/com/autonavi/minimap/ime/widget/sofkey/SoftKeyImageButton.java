/*
 * An image soft key that takes its key code from the SoftKey keyCode XML attribute, or 0 when
 * absent. It also sets focusability from the view's android:focusable attribute, read through the
 * platform's internal styleable by reflection. Key codes set later through setKeyCode replace the
 * one from XML.
 */
package com.autonavi.minimap.ime.widget.sofkey;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageButton;

public class SoftKeyImageButton extends SkinImageButton implements SoftKey {
    private int mKeyCode;

    public SoftKeyImageButton(Context context) {
        super(context);
        this.mKeyCode = 0;
        onCreate(context, null, 0);
    }

    public SoftKeyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mKeyCode = 0;
        onCreate(context, attrs, 0);
    }

    public SoftKeyImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mKeyCode = 0;
        onCreate(context, attrs, defStyle);
    }

    private void onCreate(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SoftKey, defStyle, 0);
        this.mKeyCode = a.getInt(R.styleable.SoftKey_keyCode, 0);
        a.recycle();
        checkFocusable(context, attrs, defStyle);
    }

    // Reads the platform's android:focusable attribute through the internal styleable via reflection.
    private void checkFocusable(Context context, AttributeSet attrs, int defStyle) {
        // Any failure, such as a missing class or field, is swallowed, leaving focusability as the
        // superclass set it.
        try {
            Class<?> cls = Class.forName("com.android.internal.R$styleable");
            TypedArray a = context.obtainStyledAttributes(attrs, (int[]) cls.getField("View").get(null), defStyle, 0);
            // When the lookup works but the attribute is absent, the default false makes the key
            // non-focusable.
            setFocusable(a.getBoolean(cls.getField("View_focusable").getInt(null), false));
            a.recycle();
        } catch (Exception e) {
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
}
