/*
 * A TextView that loads icomoon.ttf from the app assets and sets it as its typeface, whichever of
 * its three constructors is used. Each instance creates its own Typeface object.
 */
package com.autonavi.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");
        setTypeface(typeface);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
