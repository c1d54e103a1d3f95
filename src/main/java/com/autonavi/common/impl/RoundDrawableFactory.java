package com.autonavi.common.impl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Makes the drawables of loaded pictures (such as avatars) round: a circle, or a rectangle with
 * rounded corners.
 */
public class RoundDrawableFactory {

    private final boolean circular;

    public RoundDrawableFactory(boolean circular) {
        this.circular = circular;
    }

    /** The bitmap as a round drawable. */
    public Drawable create(Resources resources, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        if (circular) {
            drawable.setCircular(true);
        } else if (bitmap != null) {
            drawable.setCornerRadius(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f);
        }
        drawable.setAntiAlias(true);
        return drawable;
    }
}
