/*
 * Extends the base image loader with one bind method that also takes a round-drawable factory, a
 * resource id and a Drawable callback.
 */
package com.autonavi.common.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.autonavi.common.Callback;

import unnamed.ImageLoaderBase;

public interface ImageLoader extends ImageLoaderBase {
	public void bind(ImageView imageView, String path,
			RoundDrawableFactory drawableFactory, int res, Callback<Drawable> callback);
}
