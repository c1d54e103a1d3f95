/*
 * A fixed-size, centered TextView styled as a top bar's right-hand button. The size, text size,
 * color state list and background all come from resources and are applied after the super
 * constructor, so they override the same attributes given in XML.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.minimap.R;

public class GenerallHeadRightBtn extends TextView {
	public GenerallHeadRightBtn(Context context) {
		this(context, null);
	}

	public GenerallHeadRightBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GenerallHeadRightBtn(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.auto_topbar_right_btn_width),
				getResources().getDimensionPixelSize(R.dimen.auto_topbar_right_btn_height)));

		// The unit is COMPLEX_UNIT_PX, so the dimension is already in pixels
		// and is not scaled again.
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_dimen_20));
		setTextColor(getResources().getColorStateList(R.color.auto_topbar_rightbtn_txtcolor_slc));
		setBackgroundResource(R.drawable.auto_topbar_rightbtn_bg_slc);
	}

	/**
	 * 设置文字
	 * @param resId
	 */
	public final void setTextRes(int resId) {
		// The string is resolved first; an unknown id throws Resources.NotFoundException.
		setText(getResources().getString(resId));
	}
}
