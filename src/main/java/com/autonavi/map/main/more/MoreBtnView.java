/*
 * A skinnable container that inflates its button layout into itself and exposes one switch for a
 * red-dot marker.
 */
package com.autonavi.map.main.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinRelativeLayout;

public class MoreBtnView extends SkinRelativeLayout {
    ImageView redDot;

    public MoreBtnView(Context context) {
        this(context, null);
    }

    public MoreBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attach set to true, inflate returns this view, so the lookup searches the children
        // just added.
        this.redDot = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_more_button, this, true).findViewById(R.id.main_more_redDot);
    }

    public final void setRedDotVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        this.redDot.setVisibility(visible ? VISIBLE : GONE);
    }
}
