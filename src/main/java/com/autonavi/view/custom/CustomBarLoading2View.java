/*
 * Skinnable loading bar: it inflates the custom_bar_loading2 layout, keeps a reference to its
 * ProgressBar, and lets callers set the progress, while the SkinManager handles skin changes.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 加载进度条2
 */
public class CustomBarLoading2View extends SkinConstraintLayout {

    private ProgressBar progressBar;

    public CustomBarLoading2View(Context context) {
        this(context, null);
    }

    public CustomBarLoading2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarLoading2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_bar_loading2, this);
        // Returns null if the layout has no pb_loading2 view, which is why setProgress checks
        // before use.
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading2);
        SkinManager.getInstance().register(this);
    }

    /**
     * Passes the value to the inner ProgressBar unchanged; keeping it in range is left to
     * ProgressBar.
     */
    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
