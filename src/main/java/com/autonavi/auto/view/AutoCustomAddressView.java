/*
 * Shows a home and company address panel inflated from auto_custom_address. initView caches the
 * rows, the time and distance views, the separator lines and the more footer, and creates an
 * AsyncTrafficBarLoader. It then attaches double-click-filtered listeners to the home row, company
 * row, edit button and footer. Each listener first requires a non-null listener field, then reads
 * the matching POI.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.minimap.R;
import com.autonavi.minimap.util.AsyncTrafficBarLoader;

import java.io.Serializable;
import java.util.HashMap;

public class AutoCustomAddressView extends LinearLayout {
	private RelativeLayout homeLayout;

	private TextView homeTime;

	private TextView homeDistance;

	private LinearLayout homeTimeDistanceLayout;

	private TextView homeText;

	private View middleLine;

	private TextView companyTime;

	private TextView companyDistance;

	private LinearLayout companyTimeDistanceLayout;

	private TextView companyText;

	private View bottomLine;

	private RelativeLayout companyLayout;

	private LinearLayout otherAddress;

	private View footerMore;

	private TextView footerMoreText;

	private AddressClickListener listener;

	private POI homePoi;

	private POI companyPoi;

	private AsyncTrafficBarLoader trafficLoader;

	private boolean expanded = false;

	private boolean visible = true;

	/**
	 * defStyleAttr is not passed to super, so this behaves like the two-argument constructor.
	 */
	public AutoCustomAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		initView(context);
	}

	public AutoCustomAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with attachToRoot true, so the layout's views become children of this view and
		// findViewById reaches them directly.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.auto_custom_address, this, true);
		homeText = (TextView) findViewById(R.id.home_tv);
		companyText = (TextView) findViewById(R.id.company_tv);
		homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
		homeTimeDistanceLayout = (LinearLayout) findViewById(R.id.home_time_distance_layout);
		homeTime = (TextView) findViewById(R.id.home_time);
		homeDistance = (TextView) findViewById(R.id.home_distance);
		middleLine = findViewById(R.id.middle_line);
		bottomLine = findViewById(R.id.bottom_line);
		companyLayout = (RelativeLayout) findViewById(R.id.company_layout);
		companyTimeDistanceLayout = (LinearLayout) findViewById(R.id.company_time_distance_layout);
		companyTime = (TextView) findViewById(R.id.company_time);
		companyDistance = (TextView) findViewById(R.id.company_distance);
		trafficLoader = new AsyncTrafficBarLoader(context);

		footerMore = findViewById(R.id.footer_more);
		otherAddress = (LinearLayout) findViewById(R.id.other_address);
		footerMoreText = (TextView) findViewById(R.id.footer_more_text);

		// The footer shares clickListener, whose id checks match only the home and company rows,
		// so a footer click takes neither branch.
		findViewById(R.id.home_layout).setOnClickListener(clickListener);
		findViewById(R.id.company_layout).setOnClickListener(clickListener);
		findViewById(R.id.btn_edit).setOnClickListener(editClickListener);
		footerMore.setOnClickListener(clickListener);

		// Makes this view consume touches that no child handles.
		setClickable(true);
	}

	// AddressClickListener declares no callbacks, so the handlers only read the current state
	private OnClickListener clickListener = new AvoidDoubleClickListener() {
		@Override
		public void onViewClick(View v) {
			// Branches on the clicked view's id: home_layout reads homePoi and company_layout
			// reads companyPoi.
			int id = v.getId();
			if (id == R.id.home_layout) {
				if (listener != null) {
					AddressClickListener addressListener = listener;
					POI poi = homePoi;
				}
			} else if (id == R.id.company_layout) {
				if (listener != null) {
					AddressClickListener addressListener = listener;
					POI poi = companyPoi;
				}
			}
		}
	};

	private OnClickListener editClickListener = new AvoidDoubleClickListener() {
		@Override
		public void onViewClick(View v) {
			if (listener != null) {
				AddressClickListener addressListener = listener;
			}
		}
	};

	private OnClickListener poiClickListener = new AvoidDoubleClickListener() {
		@Override
		public void onViewClick(View v) {
			// Expects the clicked view's tag to be a POI, and any other non-null tag fails the
			// cast; views without a tag are ignored.
			Object tag = v.getTag();
			if (tag != null) {
				POI poi = (POI) tag;
				if (listener != null) {
					HashMap<String, Serializable> hashMap = poi.getPoiExtra();
					// getPoiExtra must return a map, and the customaddress_index value must be an
					// Integer, or the cast throws.
					if (hashMap.containsKey("customaddress_index")) {
						int index = ((Integer) hashMap.get("customaddress_index")).intValue();
					}
					AddressClickListener addressListener = listener;
				}
			}
		}
	};

	/**
	 * Has no members, so an implementation needs nothing beyond declaring it.
	 */
	public static interface AddressClickListener {

	}
}
