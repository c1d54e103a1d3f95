/*
 * Congestion strip for cruise mode, built from an inflated layout whose address and info TextViews
 * are exposed as public fields for callers to fill. It starts GONE. On a tap, a caller invokes
 * onClickCongestion, which notifies the congestion listener and then the action listener.
 */
package com.autonavi.map.main.cruise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;

import unnamed.CongestionListener;
import unnamed.CruiseCongestionBinder;
import unnamed.CruiseInfoProvider;

//巡航拥堵
public class CruiseCongestionView extends LinearLayout {
	public Context context;
	//拥堵状态的回调
	public CongestionListener listener;
	public CongestionActionListener actionListener;
	
	/**
	 * 拥堵状态的数据提供
	 */
	public CruiseInfoProvider infoProvider;
	private int defaultCode = 899;
	private View contentView;
	private static ArrayList<Integer> congestionCodes = new ArrayList<Integer>();
	//拥堵地址及信息
	public TextView addressText,  infoText;

	public CruiseCongestionView(Context context) {
		super(context);
		this.context = context;
		this.initViews();
	}

	public CruiseCongestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initViews();
	}
	
	public CruiseCongestionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initViews();
	}
	
	private void initViews() {
		// The binder gets this view before the content is inflated and the text fields are
		// assigned.
		CruiseCongestionBinder.bind(this.context, this);
		
		contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_congestion_info, null);
		addressText = (TextView) contentView.findViewById(R.id.auto_cruise_tv_congestion_addr);
		infoText = (TextView) contentView.findViewById(R.id.auto_cruise_tv_congestion_info);
		this.addView(contentView);
		
		// GONE takes no layout space until another component shows the strip.
		setVisibility(View.GONE);
		
	}
	
	
	//处理拥堵点击，通知拥堵监听及详情回调
	public final void onClickCongestion() {
		if (listener != null) {
			listener.onClick();
			if (actionListener != null) {
				actionListener.onDetailClick();
			}
		}
	}
	
	public interface CongestionActionListener {
		/**
		 * 隐藏拥堵条
		 */
		public void onHide();
		/**
		 * 拥堵详情
		 */
		public void onDetailClick();
	}
	
}
