package com.autonavi.map.route.routetips.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.map.route.routetips.RouteTipsManager;

import unnamed.ClickCallback;

/**
 * Tip that the battery will not last the route; its action searches charging stations.
 */
public class RouteTipBatteryShortage extends AbstractRouteTipView<Object> {
    private final Context context;
    private TextView messageText;

    public RouteTipBatteryShortage(Context context) {
        this(context, null);
    }

    public RouteTipBatteryShortage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteTipBatteryShortage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    @Override
    public final void initView() {
        super.initView();
        LayoutInflater.from(context).inflate(R.layout.layout_auto_map_tip_icon_text_mention_routecarresult, this);
        messageText = (TextView) findViewById(R.id.stv_text_tips_content_title);
        findViewById(R.id.siv_iv_tips_title_icon).setVisibility(View.GONE);
        ImageView icon = (ImageView) findViewById(R.id.siv_iv_tips_title_icon2);
        icon.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(R.drawable.routecarresult_iv_tips_title_icon1);
        findViewById(R.id.cl_btn_cancel_id).setOnClickListener(new ClickCallback() {
            @Override
            public final void onViewClick(View v) {
                if (tipListener != null) {
                    tipListener.onCancel(null);
                }
            }
        });
        findViewById(R.id.cl_text_tips).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipListener != null) {
                    tipListener.onAction(null);
                }
            }
        });
        setCloseCallback(new CloseCallback() {
            @Override
            public void onClose() {
                if (tipListener != null) {
                    tipListener.onCancel(null);
                }
            }
        });
    }

    @Override
    public final RouteTipsManager.TipId getTipId() {
        return RouteTipsManager.TipId.TIP_BATTERY_SHORTAGE;
    }

    /**
     * @param object 0: the message to show; 1: the TipListener
     */
    @Override
    public final void setData(Object... object) {
        super.setData(object);
        if (object == null || object.length < 2) {
            return;
        }
        messageText.setText((String) object[0]);
        tipListener = (TipListener) object[1];
    }
}
