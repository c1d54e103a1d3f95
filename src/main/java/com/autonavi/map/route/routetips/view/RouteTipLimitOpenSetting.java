/*
 * Shows a tip about restriction settings: a title, an optional detail message, a button labelled
 * by a fixed string, and a cancel button. initView inflates the shared multi-line layout, and
 * bindListeners colours the dot and wires the clicks. The button and the text area call
 * onAction(null), while cancel and close call onCancel(null). setData takes the title, the
 * listener and the message, in that order.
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

public class RouteTipLimitOpenSetting extends AbstractRouteTipView<Object> {

    private Context context;
    private LayoutInflater layoutInflater;

    private TextView titleText;
    private View redDot;
    private TextView detailText;
    private View detailButton;
    private View cancelButton;

    public RouteTipLimitOpenSetting(Context context) {
        this(context, null);
    }

    public RouteTipLimitOpenSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteTipLimitOpenSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    @Override
    public final void initView() {
        super.initView();

        layoutInflater = LayoutInflater.from(context);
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
        redDot = findViewById(R.id.siv_tip_red);
        // The dot colour is set once at bind time and does not depend on the data.
        redDot.setBackgroundResource(R.color.auto_ui_eeba2b);

        detailText = (TextView) findViewById(R.id.stv_text_tips_content_detail);
        detailButton = findViewById(R.id.cl_btn_tips_show_detail);
        cancelButton = findViewById(R.id.cl_btn_cancel_id);

        TextView detailButtonText = (TextView) findViewById(R.id.stv_text_btn_tips_show_detail);
        // Label fixed here; setData does not change it.
        detailButtonText.setText(R.string.autonavi_open_restrict_string);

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

        // The whole text area triggers the same action as the button.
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
        // Fixed id for this tip.
        return RouteTipsManager.TipId.TIP_RESTRICTION_UNOPEN;
    }

    /**
     * object 参数1：title
     * 参数2 listener
     * 参数3：message
     */
    @Override
    public final void setData(Object ... object) {
        super.setData(object);

        Logger.logDebug("RouteTipLimitOpenSetting", "setData object.length = " + (object == null? 0: object.length));
        // Index 2 is read, so three arguments are needed. With fewer, the view keeps its previous
        // content and listener.
        if (object == null || object.length < 3) {
            return;
        }


        //Title
        String title = (String)object[0];
        // Set even when null, which clears the title.
        titleText.setText(title);

        // Desc
        String message = (String)object[2];
        // The detail line is shown only for a non-empty message. An empty one leaves the detail
        // line as it was before, and it is never hidden here.
        if (!TextUtils.isEmpty(message)) {
            detailText.setText(message);
            detailText.setVisibility(View.VISIBLE);
        }

        //Listener
        tipListener = (TipListener)object[1];
    }
}
