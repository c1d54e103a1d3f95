/*
 * Shows a traffic-incident tip on the multi-line layout. Its title, dot colour and tip id are
 * chosen from the incident's titleType, and an optional description appears below. bindListeners
 * wires the detail button and the text area to onAction(null), and cancel and close to
 * onCancel(null). setData receives the incident, the listener and the description, in that order.
 * The tip id it selects is what getTipId returns.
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
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;
import com.autonavi.map.route.routetips.RouteTipsManager;
import com.autonavi.minimap.navigation.util.CarRouteParser;

import unnamed.ClickCallback;

public class RouteTipRouteBlock extends AbstractRouteTipView<Object> {

    private Context context;
    private LayoutInflater layoutInflater;

    private TextView titleText;
    private View redDot;
    private TextView detailText;
    private View detailButton;
    private View cancelButton;

    /**
     * Public and mutable, and returned by getTipId. It stays TIP_ERROR until setData sees a
     * handled titleType.
     */
    public RouteTipsManager.TipId tipId = RouteTipsManager.TipId.TIP_ERROR;
    public RouteTipRouteBlock(Context context) {
        this(context, null);
    }

    public RouteTipRouteBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteTipRouteBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    @Override
    public final void initView() {
        super.initView();

        layoutInflater = LayoutInflater.from(context);
        // Uses the same multi-line layout as the restriction-setting tip; the dot colour is set
        // per incident in setData.
        layoutInflater.inflate(R.layout.layout_auto_map_tip_multi_line_mention_routecarresult, this);
        bindListeners();

        setCloseCallback(closeCallback);
    }

    private CloseCallback closeCallback = new CloseCallback() {
        @Override
        public final void onClose() {
            if (tipListener != null) {
                tipListener.onCancel(null);
            }
        }
    };

    private void bindListeners() {
        titleText = (TextView) findViewById(R.id.stv_text_tips_content_title);
        // The dot colour is left to setData, because it depends on the incident type.
        redDot = findViewById(R.id.siv_tip_red);
        detailText = (TextView) findViewById(R.id.stv_text_tips_content_detail);
        detailButton = findViewById(R.id.cl_btn_tips_show_detail);
        cancelButton = findViewById(R.id.cl_btn_cancel_id);

        cancelButton.setOnClickListener(new ClickCallback() {
            @Override
            public final void onViewClick(View v) {
                if (tipListener != null) {
                    tipListener.onCancel(null);
                }
            }
        });

        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipListener != null) {
                    tipListener.onAction(null);
                }
            }
        });

        // Tapping the text block acts the same as the detail button.
        findViewById(R.id.cl_text_tips_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipListener != null) {
                    tipListener.onAction(null);
                }
            }
        });
    }

    @Override
    public final RouteTipsManager.TipId getTipId() {
        // Reflects the last handled titleType.
        return tipId;
    }

    /**
     * object 参数1：TrafficIncidentData
     * 参数2 listener
     * 参数3：message
     */
    @Override
    public final void setData(Object ... object) {
        super.setData(object);

        Logger.logDebug("RouteTipRouteBlock", "setData object.length = " + (object == null? 0: object.length));
        // Index 2 is read, so three arguments are needed. With fewer, nothing is updated.
        if (object == null || object.length < 3) {
            return;
        }

        // TrafficIncidentData
        TrafficIncident trafficIncident = (TrafficIncident) object[0];
        // Stays null for an unhandled titleType, so the title text is cleared.
        String title = null;
        // Types 0 to 3 use fixed titles with the first dot colour, and type 4 takes its title from
        // CarRouteParser with the second colour. Any other value leaves tipId and the dot colour
        // from the previous call.
        switch (trafficIncident.titleType) {
            case 0:
                tipId = RouteTipsManager.TipId.TIP_TRAFFIC_START;
                redDot.setBackgroundResource(R.color.auto_ui_ff5a66);
                title = "起点施工封闭，已无法避开";
                break;
            case 1:
                tipId = RouteTipsManager.TipId.TIP_TRAFFIC_VIA;
                redDot.setBackgroundResource(R.color.auto_ui_ff5a66);
                title = "途经点施工封闭，已无法避开";
                break;
            case 2:
                tipId = RouteTipsManager.TipId.TIP_TRAFFIC_END;
                redDot.setBackgroundResource(R.color.auto_ui_ff5a66);
                title = "终点施工封闭，已无法避开";
                break;
            case 3:
                tipId = RouteTipsManager.TipId.TIP_TRAFFIC_NORMAL;
                redDot.setBackgroundResource(R.color.auto_ui_ff5a66);
                title = "前方道路施工封闭，已无法避开";
                break;
            case 4:
                tipId = RouteTipsManager.TipId.TIP_TRAFFIC_OUTTER;
                redDot.setBackgroundResource(R.color.auto_ui_eeba2b);
                // Only type 4 builds its title from the incident data.
                title = CarRouteParser.getIncidentDesc(trafficIncident);
                break;
        }
        // The detail button is shown for every incident, whatever its type.
        detailButton.setVisibility(View.VISIBLE);
        titleText.setText(title);

        // Desc
        String desc = (String)object[2];
        // Unlike the restriction tips, an empty description actively hides the detail line, so a
        // reused view does not show a stale one.
        if (TextUtils.isEmpty(desc)) {
            detailText.setVisibility(View.GONE);
        } else {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(desc);
        }

        // Listener
        tipListener = (TipListener)object[1];
    }
}
