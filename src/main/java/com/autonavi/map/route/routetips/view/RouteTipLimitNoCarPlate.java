/*
 * Shows a restriction tip that names a plate number: a formatted title, an optional detail line, a
 * settings button and a cancel button. initView inflates the layout, and bindListeners looks up
 * the views and wires their clicks. The settings button and the text area both call
 * onAction(null), while cancel and close call onCancel(null). setData receives the plate, the
 * title resource id, the listener and the detail resource id, in that order, and fills the texts
 * from them.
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
import com.autonavi.language.LangTextView;
import com.autonavi.map.route.routetips.RouteTipsManager;

import unnamed.ClickCallback;

public class RouteTipLimitNoCarPlate extends AbstractRouteTipView<Object> {

    private Context context;
    private LayoutInflater layoutInflater;

    private TextView titleText;
    private TextView detailText;
    private View detailButton;
    private View cancelButton;

    public RouteTipLimitNoCarPlate(Context context) {
        this(context, null);
    }

    public RouteTipLimitNoCarPlate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteTipLimitNoCarPlate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Assigned before initView, which builds its LayoutInflater from it.
        this.context = context;
        initView();
    }

    @Override
    public final void initView() {
        super.initView();

        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_auto_map_limit_no_car_plate_routecarresult, this);
        // Finds the views and sets the listeners; it must run after inflation because every lookup
        // dereferences its result.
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
        titleText = (TextView) findViewById(R.id.stv_text_tips_content_title_2);
        detailText = (TextView) findViewById(R.id.stv_text_tips_content_detail_2);

        detailButton = findViewById(R.id.cl_btn_tips_show_detail);

        TextView detailButtonText = (TextView) findViewById(R.id.stv_text_btn_tips_show_detail);
        // The button label is fixed here, not supplied by setData.
        detailButtonText.setText(R.string.autonavi_outside_restrict_setting_string);

        cancelButton = findViewById(R.id.cl_btn_cancel_id);
        // Cancel reports onCancel with no payload. Both action paths below pass null, so the
        // listener cannot tell which of the two was pressed.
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
        findViewById(R.id.cl_text_tips_2).setOnClickListener(new OnClickListener() {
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
        // Fixed id, independent of the data passed in.
        return RouteTipsManager.TipId.TIP_RESTRICTION_CARPLATE;
    }

    /**
     * object 参数1：platenumber
     * 参数2：title string id
     * 参数3：listener
     * 参数4：message string id
     */
    @Override
    public final void setData(Object ... object) {
        super.setData(object);

        // Logs the argument count, with 0 for a null array, to show why the early return below was
        // taken.
        Logger.logDebug("RouteTipLimitNoCarPlate", "setData object.length = " + (object == null? 0: object.length));
        // At least four arguments are needed, because index 3 is read. With fewer, the texts and
        // the listener stay as they were.
        if (object == null || object.length < 4) {
            return;
        }


        // Indices 1 and 3 hold Integer ids, and the listener sits between them at index 2. A wrong
        // type throws ClassCastException.
        String senderPlateNumber = (String) object[0];
        Integer titleMessageId = (Integer) object[1];
        Integer detailMessageId = (Integer) object[3];

        // The title changes only when the id is positive and the plate is non-empty. Otherwise the
        // layout's own title text stays.
        if (titleMessageId != null && titleMessageId > 0 && !TextUtils.isEmpty(senderPlateNumber)) {
            // A LangTextView receives the id and the argument, not a finished string, through
            // setFormatString.
            if (titleText instanceof LangTextView) {
                ((LangTextView)titleText).setFormatString(titleMessageId, senderPlateNumber);
            } else {
                // Fallback path: the plate is substituted into the title resource as its format
                // argument.
                titleText.setText(getResources()
                        .getString(titleMessageId, senderPlateNumber));
            }
        }

        // The detail line is only ever made visible here. A later call without an id leaves it as
        // it was.
        if (detailMessageId != null && detailMessageId > 0) {
            detailText.setText(detailMessageId);
            detailText.setVisibility(View.VISIBLE);
        }

        // The listener comes from index 2, between the title id and the detail id.
        tipListener = (TipListener)object[2];
    }
}
