/*
 * Shows a route tip about traffic restrictions: it inflates a multi-line tip layout, routes
 * cancel, detail and close events to a TipClickListener, and fills the title, detail line, accent
 * color and tip id from a type code and a RestrictionInfo. setData supplies the listener and the
 * type, so clicks report nothing until it has run with three arguments. Every click handler and
 * the close callback read the shared type field, so they report the type from the latest setData.
 * getTipId reports whatever tip id setData last chose.
 */
package com.autonavi.map.route.routetips.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.map.route.routetips.RouteTipsManager;

import unnamed.ClickCallback;
import unnamed.RestrictionInfo;
import unnamed.StatisticsLogger2;

/**
 *
 * @ClassName: RouteTipRouteRestricted
 * @Description: 道路限行
 */
public class RouteTipRouteRestricted extends AbstractRouteTipView<Integer> {
	private Context context;
	private LayoutInflater inflater;
	private TextView titleView;
	private TextView detailView;
	private int type;
    private View showDetailView;// 详情
    private View cancelView;// 取消
    private View redView;
	public RouteTipRouteRestricted(Context context) {
		this(context, null);
	}

	/**
	 * Stays TIP_ERROR until setData picks a more specific id, and again falls back to it for
	 * unknown codes.
	 */
	private RouteTipsManager.TipId tipId = RouteTipsManager.TipId.TIP_ERROR;
	@Override
	public final RouteTipsManager.TipId getTipId() {
		return tipId;
	}

	/**
	 * Closing the tip is reported as a cancel with the current type, the same event the cancel
	 * button sends; init registers it.
	 */
	private TipCloseCallback clickListener = new TipCloseCallback() {
		@Override
		public void onClose() {
			if (tipClickListener != null) {
				tipClickListener.onCancelClick(type);
			}
		}
	};

	public RouteTipRouteRestricted(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RouteTipRouteRestricted(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@Override
	public final void init() {
		super.init();
		Logger.logDebug("devuser", "RouteTipRouteRestricted init");
		inflater = LayoutInflater.from(context);
		// The layout is attached to this view, so initViews must run after this step to find its
		// children.
		inflater.inflate(R.layout.layout_auto_map_tip_multi_line_mention_routecarresult, this);
		initViews();

		setCloseCallback(clickListener);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.stv_text_tips_content_title);
		redView = findViewById(R.id.siv_tip_red);
		detailView = (TextView) findViewById(R.id.stv_text_tips_content_detail);
		showDetailView = findViewById(R.id.cl_btn_tips_show_detail);
		cancelView = findViewById(R.id.cl_btn_cancel_id);
		cancelView.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (tipClickListener != null) {
                    tipClickListener.onCancelClick(type);
                }
            }
        });
		showDetailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tipClickListener != null) {
					tipClickListener.onDetailClick(type);
				}
			}
		});
		// The text area also opens details, even for type 2 where the detail button is hidden.
		findViewById(R.id.cl_text_tips_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tipClickListener != null) {
					tipClickListener.onDetailClick(type);
				}
			}
		});
	}

	/**
	 * 设置数据,
	 *
	 * @param object
	 *            object.length 至少为3
	 *            0: 提示类型(0, 1, 2)
	 *            1: RestrictionInfo
	 *            2: TipClickListener
	 */
	@Override
	public final void setData(Object... object) {
		super.setData(object);
		Logger.logDebug("RouteTipRouteRestricted", "setData object.length = " + (object == null ? 0 : object.length));
		// With too few arguments the views keep their earlier content, but super.setData has
		// already seen the call.
		if (object == null || object.length < 3) {
			return;
		}
		String title = "";
		// Callers must pass an Integer, then a non-null RestrictionInfo, then a TipClickListener;
		// otherwise the casts or the policyName read throw.
		type = (Integer) object[0];
		RestrictionInfo info = (RestrictionInfo) object[1];
		// An empty policy name hides the second line instead of showing a blank one.
		if (TextUtils.isEmpty(info.policyName)) {
			detailView.setVisibility(View.GONE);
		} else {
			detailView.setVisibility(View.VISIBLE);
			detailView.setText(info.policyName);
		}
		tipClickListener = (TipClickListener) object[2];
		// Type 0 uses the red accent and shows the detail button; restrictionType 3 to 6 (start
		// point, end point, waypoint, or passing through the area) get fixed titles with
		// TIP_RESTRICTION. For example, type 0 with restrictionType 4 yields TIP_RESTRICTION and
		// the end-point title. Any other restrictionType uses the info's own tip text with
		// TIP_ERROR.
		switch (type) {
		case 0:
			switch(info.restrictionType){
			case 3:
				tipId = RouteTipsManager.TipId.TIP_RESTRICTION;
				title = "起点在限行区域，已无法避开";
				break;
			case 4:
				tipId = RouteTipsManager.TipId.TIP_RESTRICTION;
				title = "终点在限行区域，已无法避开";
				break;
			case 5:
				tipId = RouteTipsManager.TipId.TIP_RESTRICTION;
				title = "途经点在限行区域，已无法避开";
				break;
			case 6:
				tipId = RouteTipsManager.TipId.TIP_RESTRICTION;
				title = "途经限行区域，已无法避开";
				break;
			default:
				tipId = RouteTipsManager.TipId.TIP_ERROR;
				title = info.getTipText();
			}
			redView.setBackgroundResource(R.color.auto_ui_ff5a66);
			showDetailView.setVisibility(View.VISIBLE);
			StatisticsLogger2.logAction("P00026", "B019");
			break;
		// Types 1 and 2 differ only in that type 2 hides the detail button and logs no action.
		case 1:
			tipId = RouteTipsManager.TipId.TIP_RESTRICTION_OUTTER;
			showDetailView.setVisibility(View.VISIBLE);
			redView.setBackgroundResource(R.color.auto_ui_eeba2b);
			title = "已避开限行区域";
			StatisticsLogger2.logAction("P00026", "B016");
			break;
		case 2:
			tipId = RouteTipsManager.TipId.TIP_RESTRICTION_OUTTER;
			showDetailView.setVisibility(View.GONE);
			redView.setBackgroundResource(R.color.auto_ui_eeba2b);
			title = "已避开限行区域";
			break;
		// An unknown type leaves the accent color and the detail button as the last call set them.
		default:
			tipId = RouteTipsManager.TipId.TIP_ERROR;
			title = info.getTipText();
		}

		titleView.setText(title);
		Logger.logDebug("RouteTipRouteRestricted", "setData title:{?},policyName:{?}", title, info.policyName);
	}

}
