package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.skin.SkinAttrs;
import com.autonavi.skin.view.SkinFontTextView;

/**
 * Font-glyph button whose skin is applied by its parent: the parent listens to the button's skin
 * attributes ({@link #getAdpter()}) and sets its look on each mode change.
 */
public class LaterSkinFontTextButton extends SkinFontTextView {

    public LaterSkinFontTextButton(Context context) {
        super(context);
    }

    public LaterSkinFontTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaterSkinFontTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The skin attributes of this button. */
    public SkinAttrs getAdpter() {
        return SkinAttrs.of(this);
    }
}
