/*
 * Inflates the home-button layout into itself; a click sends the app to the background through the
 * shared AmapAutoAdapter. Because inflate with attachToRoot true returns the root passed in, the
 * listener is set on this view itself.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.minimap.R;

public class GeneralHomeView extends LinearLayout {
	private Context context;

	public GeneralHomeView(Context context, AttributeSet attrs) {
		// A zero defStyle is passed so that all setup runs in the three-argument constructor.
		this(context, attrs, 0);
	}

	public GeneralHomeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.auto_general_home_view, this, true).setOnClickListener(new OnClickListener(){
		    public final void onClick(View v) {
		        AmapAutoAdapter.getInstance().goBackground();
		    }});
	}
}
