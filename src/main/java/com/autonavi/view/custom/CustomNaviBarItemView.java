/*
 * A navigation bar item that inflates a layout holding a label, an underline image and a red-dot
 * image. Its selected state controls whether the underline shows. Callers change the label and
 * toggle the red dot through the two public final methods.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * 导航栏的ItemView
 */

public class CustomNaviBarItemView extends SkinConstraintLayout {

    private SkinImageView lineHView;
    private SkinTextView textView;
    private SkinImageView redPointView;

    public CustomNaviBarItemView(Context context) {
        this(context, null);
    }

    public CustomNaviBarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNaviBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.custom_navi_bar_item, this);

        lineHView = (SkinImageView) this.findViewById(R.id.siv_line_h);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.custom);
        textView = (SkinTextView) this.findViewById(R.id.stv_text1);
        // XML text replaces the layout's label only when the attribute is present.
        String text = typedArray.getString(R.styleable.custom_custom_navi_bar_item_stv_text1_text);
        if (text != null) {
            textView.setText(text);
        }

        redPointView = (SkinImageView) findViewById(R.id.siv_red_pint);
        // The red dot starts hidden. INVISIBLE still reserves its space in the layout, unlike the
        // GONE used for the underline.
        setRedPointVisible(false);

        typedArray.recycle();
        SkinManager.getInstance().registerView(this);
    }

    /**
     * 设置Item的名称
     *
     * @param text
     */
    public final void setItemText(String text) {
        textView.setText(text);
    }

    /**
     * 设置是否选中、显示指示线
     *
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The null check covers any call that arrives before the constructor has assigned
        // lineHView. An unselected item uses GONE, so the underline is taken out of layout instead
        // of only hidden.
        if (lineHView != null) {
            lineHView.setVisibility(selected ? VISIBLE : GONE);
        }
    }

    public final void setRedPointVisible(boolean visible) {
        if (redPointView != null) {
            redPointView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

}
