/*
 * Single-choice control whose checked state is only the visibility of its sftv_icon view:
 * setSelected and toggle change that visibility, and isChecked reads it back.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinFontTextView;

import unnamed.SkinManager;

/**
 * 单选框1
 */
public class CustomBtnRadio1View extends SkinConstraintLayout {

    private SkinFontTextView iconView;
    private View root;

    public CustomBtnRadio1View(Context context) {
        this(context, null);
    }

    public CustomBtnRadio1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnRadio1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a parent given and attached, inflate returns that parent, so root is this view and
        // the lookup searches its new children.
        this.root = LayoutInflater.from(getContext()).inflate(R.layout.custom_btn_radio1, this);
        this.iconView = (SkinFontTextView) root.findViewById(R.id.sftv_icon);
        SkinManager.getInstance().register(this);
    }

    @Override
    public void setSelected(boolean selected) {
        // Replaces View.setSelected without calling super, so only the icon's visibility records
        // the choice.
        iconView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    /**
     * VISIBLE means checked; INVISIBLE, GONE or a null icon all give false.
     */
    public final boolean isChecked() {
        if (this.iconView != null) {
            if (this.iconView.getVisibility() == VISIBLE) {
                return true;
            }
            if (this.iconView.getVisibility() == INVISIBLE) {
                return false;
            }
        }
        return false;
    }

    /**
     * Switches between VISIBLE and INVISIBLE; an icon set to GONE is left as it is.
     */
    public final void toggle() {
        if (this.iconView.getVisibility() == VISIBLE) {
            this.iconView.setVisibility(INVISIBLE);
        } else if (this.iconView.getVisibility() == INVISIBLE) {
            this.iconView.setVisibility(VISIBLE);
        }
    }
}
