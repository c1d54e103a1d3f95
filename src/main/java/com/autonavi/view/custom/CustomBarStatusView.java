/*
 * Status bar that inflates custom_bar_status and fills its stv_time text view from the
 * custom_bar_status_stv_time_text XML attribute when one is given, then registers with the
 * SkinManager.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * 状态条
 */
public class CustomBarStatusView extends SkinConstraintLayout {

    private SkinTextView statusText;

    public CustomBarStatusView(Context context) {
        this(context, null);
    }

    public CustomBarStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_bar_status, this);
        // Reads the shared custom styleable; when the attribute is absent, getString returns null
        // and the layout's own text stays.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.custom);
        statusText = (SkinTextView) findViewById(R.id.stv_time);
        String statusText_text = a.getString(R.styleable.custom_custom_bar_status_stv_time_text);
        if (statusText_text != null) {
            statusText.setText(statusText_text);
        }
        // Recycled once read, so the TypedArray goes back to the framework's pool and must not be
        // used after this.
        a.recycle();
        SkinManager.getInstance().register(this);
    }
}
