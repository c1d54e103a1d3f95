/*
 * An IME edit text that passes its day/night background and text colours to a SkinImeAdapter and
 * keeps its padding when the background resource changes.
 */
package com.autonavi.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.minimap.ime.widget.EditText;

import unnamed.HelpCategoryBtnContract;
import unnamed.SkinImeAdapter;

public class SkinImeEditText extends EditText implements HelpCategoryBtnContract, HelpCategoryBtnContract.SkinContract {
    public SkinImeAdapter adapter;
    
    public SkinImeEditText(Context context) {
        super(context);
        initAdapter(null);
    }

    public SkinImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter(attrs);
    }

    public SkinImeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter(attrs);
    }

    private void initAdapter(AttributeSet attrs) {
        // Every constructor creates the adapter, so getAdpter and the two colour setters never see
        // a null adapter. The context-only constructor passes null attributes.
        adapter = new SkinImeAdapter(this, attrs);
    }

    @Override
    public CategoryBtnAdapter getAdpter() {
        return adapter;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Padding is saved first and restored after the background is set, because Android can
        // replace view padding with the new drawable's padding.
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int pr = getPaddingRight();
        int pb = getPaddingBottom();
        
        super.setBackgroundResource(resid);
        this.setPadding(pl,pt,pr,pb);
    }
    
    @Override
    public void setBackground(int day, int night) {
        // Day and night resources go to the adapter, which decides which one applies.
        adapter.setBackground(day, night);
    }

    @Override
    public void setTextColor(int day, int night) {
        adapter.setTextColor(day, night);
    }
}
