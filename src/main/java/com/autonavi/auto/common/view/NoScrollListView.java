/*
 * List view whose onMeasure ignores the parent's height limit and asks for its full content
 * height.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.skin.view.SkinListView;

public class NoScrollListView extends SkinListView {

	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shifting right by two keeps the size within the 30 bits that a MeasureSpec leaves for size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure with a very large AT_MOST height so every item is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
