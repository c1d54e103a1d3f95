/*
 * Shows a low-fuel tip whose icon, text and tip id depend on the tip type in a GasOilShortageInfo.
 * initView inflates an icon-and-text layout, switches to the second icon view, and wires cancel
 * and content clicks. setData picks the message for type 0, 1 or 2, records which tip was shown on
 * the info object, and stores the listener. A tap on the text passes the stored level to onAction,
 * and showOilText appends a coloured search label after the message.
 */
package com.autonavi.map.route.routetips.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.map.route.routetips.RouteTipsManager;

import unnamed.AppContextHolder2;
import unnamed.ClickCallback;
import unnamed.GasOilShortageInfo;

public class RouteTipOilShortage extends AbstractRouteTipView<Integer> {

    private Context context;
    private LayoutInflater layoutInflater;

    private ImageView iconView;
    private TextView messageText;
    private View contentView;

    /**
     * Copied from tipType in setData and passed to onAction, so the listener learns which shortage
     * tip was tapped.
     */
    private int oilLevel;

    /**
     * Stays TIP_ERROR until setData sees a known tip type.
     */
    private RouteTipsManager.TipId tipId = RouteTipsManager.TipId.TIP_ERROR;

    public RouteTipOilShortage(Context context) {
        this(context, null);
    }

    public RouteTipOilShortage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteTipOilShortage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initView();
    }

    @Override
    public final void initView() {
        super.initView();

        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_auto_map_tip_icon_text_mention_routecarresult, this);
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
        messageText = (TextView) findViewById(R.id.stv_text_tips_content_title);
        // The layout has two icon slots. The first is hidden and the second shows the
        // level-specific drawable.
        findViewById(R.id.siv_iv_tips_title_icon).setVisibility(View.GONE);
        iconView = (ImageView) findViewById(R.id.siv_iv_tips_title_icon2);
        iconView.setVisibility(View.VISIBLE);

        findViewById(R.id.cl_btn_cancel_id).setOnClickListener(new ClickCallback() {
            @Override
            public final void onViewClick(View v) {
                if (tipListener != null) {
                    tipListener.onCancel(null);
                }
            }
        });

        //Listener
        contentView = findViewById(R.id.cl_text_tips);
        // The whole text area is the action target. It reports oilLevel, which is 0 until setData
        // runs.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipListener != null) {
                    tipListener.onAction(oilLevel);
                }
            }
        });
    }

    @Override
    public final RouteTipsManager.TipId getTipId() {
        // Changes with each setData call. An unknown tip type leaves the last value.
        return tipId;
    }

    /**
     * @param object 参数1：shortage info;
     *      参数2：listener
     */
    @Override
    public final void setData(Object ... object) {
        super.setData(object);
        // Two arguments are required. Otherwise nothing changes, not even the listener.
        if (object == null || object.length < 2) {
            return;
        }

        GasOilShortageInfo shortageInfo = (GasOilShortageInfo) object[0];
        // The type is stored before the switch, so an unknown value still reaches onAction on a
        // tap.
        oilLevel = shortageInfo.tipType;
        switch (oilLevel) {
            case 0: {
                String oilAlertMessage = AppContextHolder2.appContext.getString(R.string.message_oil_alert_pct_title);
                iconView.setBackgroundResource(R.drawable.routecarresult_iv_tips_title_icon2);
                showOilText(oilAlertMessage);
                tipId = RouteTipsManager.TipId.TIP_OIL_SHORTAGE_QUARTER;

                // Marking the info object records that this tip was shown; types 1 and 2 set their
                // own flags.
                shortageInfo.quarterTipShown = true;
                break;
            }

            case 1: {
                String oilAlertMessage = AppContextHolder2.appContext.getString(R.string.message_oil_alert_title);
                iconView.setBackgroundResource(R.drawable.routecarresult_iv_tips_title_icon1);
                showOilText(oilAlertMessage);
                tipId = RouteTipsManager.TipId.TIP_OIL_SHORTAGE;

                // Type 1 marks its flag through a setter, whereas types 0 and 2 write a field.
                shortageInfo.setShortageShown(true);
                break;
            }

            case 2: {
                iconView.setBackgroundResource(R.drawable.routecarresult_iv_tips_title_icon2);
                // The mileage is turned into a string and passed as the format argument of the
                // resource text.
                String mileageText = String.format(AppContextHolder2.appContext.getString(R.string.message_oil_alert_mileage_title), (shortageInfo.mileage + ""));
                showOilText(mileageText);
                shortageInfo.mileageTipShown = true;
                tipId = RouteTipsManager.TipId.TIP_OIL_SHORTAGE;
                break;
            }

            // Other types leave the icon, the text and tipId unchanged from before.
            default:
                break;
        }
        // The listener is stored even for an unknown type.
        tipListener = (TipListener)object[1];
    }

    /**
     * Builds the displayed text as the message, two spaces, then the search label coloured blue.
     */
    private void showOilText(String mainInfo) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mainInfo);
        // Two spaces separate the message from the coloured label, and they stay uncoloured.
        spannableStringBuilder.append("  ");

        String search = AppContextHolder2.appContext.getString(R.string.message_oil_search_opera);
        spannableStringBuilder.append(search);
        // Colour and strings are read from the application context held in AppContextHolder2, not
        // from this view's context.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContextHolder2.appContext.getResources().getColor(R.color.auto_ui_478bff));
        int end = spannableStringBuilder.length();
        // The span covers the last search.length() characters. Example: a 10-character message
        // gives 12 characters after the spaces; a 4-character label makes the length 16, so
        // characters 12 to 16 are coloured.
        spannableStringBuilder.setSpan(colorSpan, end - search.length(), end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        messageText.setText(spannableStringBuilder);
    }
}
