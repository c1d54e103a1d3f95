/*
 * Shows the current road name next to a main/side road icon and a divider, which both start
 * hidden. Only a click on the icon is forwarded to the optional OnNameClickListener.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

public class CruiseRoadNameView extends LinearLayout {

	/**
	 * May stay null, in which case icon clicks are ignored.
	 */
	public OnNameClickListener listener;
	Context context;
	TextView nameText;
	public View divider;
	public ImageView mainSideIcon;

	public CruiseRoadNameView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CruiseRoadNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CruiseRoadNameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.route_name, null);

		nameText = (TextView) view.findViewById(R.id.tv_route_name);
		divider = view.findViewById(R.id.tv_main_and_side_divider);
		divider.setVisibility(View.GONE);
		mainSideIcon = (ImageView) view
				.findViewById(R.id.iv_main_and_side_roads);
		mainSideIcon.setVisibility(View.GONE);
		// Only the icon is clickable, not the name text.
		mainSideIcon.setOnClickListener(clickListener);
		addView(view);
	}

	/**
	 * Also makes the whole view visible, so setting a name is enough to show it.
	 */
	public final void setRoadName(String roadName) {
		this.setVisibility(View.VISIBLE);
		nameText.setText(roadName);
	}

	public final void hideMainAndSideViews() {
		// 主辅路图标
		mainSideIcon.setVisibility(View.GONE);
		// 竖线 分割线
		divider.setVisibility(View.GONE);
	}

	public interface OnNameClickListener {
		public void onNameClick();
	}
	/**
	 * This field initializer runs before the constructor body, so the listener is non-null when
	 * init attaches it.
	 */
	View.OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onNameClick();
			}

		}
	};
}
