/*
 * Checkbox-style text view that sets its colours, background, default text, size and centring in
 * code, then replaces the text when the XML gives custom_btn_checkbox1_stv_checkbox1_text.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * 多选框1
 */
public class CustomBtnCheckbox1View extends SkinTextView {

    public CustomBtnCheckbox1View(Context context) {
        this(context, null);
    }

    public CustomBtnCheckbox1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnCheckbox1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colour and background selectors come in pairs, one for each skin mode, and the skin
        // framework switches between them.
        setTextColor(R.color.custom_btn_checkbox1_checkbox1_textcolor_day_selector, R.color.custom_btn_checkbox1_checkbox1_textcolor_night_selector);
        setBackground(R.drawable.custom_btn_checkbox1_checkbox1_day_bg_selector, R.drawable.custom_btn_checkbox1_checkbox1_night_bg_selector);
        setText(R.string.custom_btn_checkbox1_checkbox1);
        // getDimension already converts to pixels, so the size is applied as raw px to avoid a
        // second density scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.auto_dimen2_24));
        setGravity(Gravity.CENTER);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.custom);
        // -1 marks a missing attribute; only ids above zero replace the default text set above.
        int checkbox1_text_resourceId = a.getResourceId(R.styleable.custom_custom_btn_checkbox1_stv_checkbox1_text, -1);
        if (checkbox1_text_resourceId > 0) {
            setText(checkbox1_text_resourceId);
        }
        a.recycle();
        SkinManager.getInstance().register(this);
    }
}
