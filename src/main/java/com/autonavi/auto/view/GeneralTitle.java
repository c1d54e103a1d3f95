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

/**
 * Title bar with left, middle and right columns; the left column acts as a back key.
 */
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

	public GeneralTitle(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		context = paramContext;
		initViews();
	}

	public GeneralTitle(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		context = paramContext;
		initViews();
	}

	private void initViews()
	{
		//第一个视图 右栏
		View localView = LayoutInflater.from(context).inflate(R.layout.main_map_general_title, null);

		rightText = ((TextView) localView.findViewById(R.id.tv_right_btn));

		rightLayout = ((RelativeLayout) localView.findViewById(R.id.tv_right_btn_layout));

		RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

		localLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		rightText.setLayoutParams(localLayoutParams1);

		//第二个视图 左栏
		leftText = ((TextView) localView.findViewById(R.id.tv_left_btn));

		leftLayout = ((RelativeLayout) localView.findViewById(R.id.tv_left_btn_layout));

		//左栏的点击事件 设置回退
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// Sends KEYCODE_BACK down and then up; the context must be an Activity, or the
				// cast throws.
				KeyEvent localKeyEvent1 = new KeyEvent(0, 4);
				((Activity) context).dispatchKeyEvent(localKeyEvent1);
				KeyEvent localKeyEvent2 = new KeyEvent(1, 4);
				((Activity) context).dispatchKeyEvent(localKeyEvent2);
			}
		});

		//第三个视图 中栏
		midTitle = ((TextView) localView.findViewById(R.id.tv_mid_title));

		rightHideText = ((TextView) localView.findViewById(R.id.tv_right_btn_hide));

		rightHideLayout = ((RelativeLayout) localView.findViewById(R.id.tv_right_btn_hide_layout));

		midLayout = ((LinearLayout) localView.findViewById(R.id.ll_mid_layout));


		addView(localView);
	}
}
