/*
 * Builds a title bar by inflating a layout with left, middle and right areas and adding it as a
 * child; the left area acts as a back button. Both constructors call initViews, which looks up
 * each area's views once into fields and wires only the left area's click.
 */
package com.autonavi.auto.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.R;

public class GeneralTitle extends RelativeLayout
{
	//左中右三列
	private LinearLayout midLayout;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	private RelativeLayout rightHideLayout;

	private TextView leftText;
	private TextView rightText;
	private TextView midTitle;
	private TextView rightHideText;
	private int mode = 1;
	Context context;

	public GeneralTitle(Context paramContext, AttributeSet attrs, int defStyleAttr) {
		super(paramContext, attrs, defStyleAttr);
		context = paramContext;
		initViews();
	}

	public GeneralTitle(Context paramContext, AttributeSet attrs)
	{
		super(paramContext, attrs);
		context = paramContext;
		initViews();
	}

	private void initViews()
	{
		//第一个视图 右栏
		View titleView = LayoutInflater.from(context).inflate(R.layout.main_map_general_title, null);

		rightText = ((TextView) titleView.findViewById(R.id.tv_right_btn));

		rightLayout = ((RelativeLayout) titleView.findViewById(R.id.tv_right_btn_layout));

		// The right text gets wrap-content width, full height and centering in its layout,
		// replacing any params the XML gave it.
		RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		rightTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		rightText.setLayoutParams(rightTextParams);

		//第二个视图 左栏
		leftText = ((TextView) titleView.findViewById(R.id.tv_left_btn));

		leftLayout = ((RelativeLayout) titleView.findViewById(R.id.tv_left_btn_layout));

		//左栏的点击事件 设置回退
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyEvent backDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
				((Activity) context).dispatchKeyEvent(backDown);
				KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
				((Activity) context).dispatchKeyEvent(backUp);
			}
		});

		//第三个视图 中栏
		midTitle = ((TextView) titleView.findViewById(R.id.tv_mid_title));

		rightHideText = ((TextView) titleView.findViewById(R.id.tv_right_btn_hide));

		rightHideLayout = ((RelativeLayout) titleView.findViewById(R.id.tv_right_btn_hide_layout));

		midLayout = ((LinearLayout) titleView.findViewById(R.id.ll_mid_layout));


		addView(titleView);
	}
}
