/*
 * Builds a small prompt card by inflating a shared card layout into itself and filling its icon
 * and texts from an integer card type, 0, 1 or 2. Clicking the card's first item sets a static
 * prompt flag on OfflineCityList and fires the close button's click. It then opens the offline
 * data screen, the road-enlarge screen or the Wi-Fi settings, matching the same type. Any other
 * type value keeps the layout's default texts, and a click on it only sets the flag and fires the
 * close button.
 */
package com.autonavi.auto.offline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.auto.offline.fragment.AutoOfflineDataFragment;
import com.autonavi.auto.roadenlarge.fragment.RoadenlargeFragment;
import com.autonavi.common.CC;
import com.autonavi.common.utils.Utils;
import com.autonavi.minimap.R;
import com.autonavi.navi.nightmode.widget.NightModeRelativeLayout;
import com.autonavi.sdk.log.LogManager;

import unnamed.Logger2;
import unnamed.OfflineCityList;

public class AutoOfflineCardView extends NightModeRelativeLayout implements View.OnClickListener {

    /**
     * Set only by the three-argument constructor, which every other constructor reaches; the
     * inflation in the card-type constructor needs it non-null.
     */
    private Context context = null;
    private int cardType = 0;
    /**
     * Public, so code outside can attach a listener; onClick fires it through performClick when it
     * is non-null.
     */
    public ImageButton closeButton = null;

    private AutoOfflineCardView(Context context) {
        this(context, null);
    }

    /**
     * Chains through this(context), then this(context, null, 0), which sets this.context before
     * LayoutInflater uses it. Example: cardType 2 shows the network icon, the set-network label
     * and a visible second text line, while 0 and 1 hide that line.
     */
    public AutoOfflineCardView(Context context, int cardType) {
        this(context);
        this.cardType = cardType;
        View view = LayoutInflater.from(this.context).inflate(R.layout.public_card_layout, this);
        this.closeButton = ((ImageButton) view.findViewById(R.id.ib_close));
        View cardView = view.findViewById(R.id.card_item_first);
        cardView.setOnClickListener(this);
        ImageView imageView = (ImageView) cardView.findViewById(R.id.ig_map_card_image);
        TextView tv = (TextView) cardView.findViewById(R.id.tv_map_card_text);
        TextView centextViewView = (TextView) view.findViewById(R.id.tv_card_contant);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_card_second_contant);
        // The second item and its divider are hidden for every card type.
        view.findViewById(R.id.line_item_second).setVisibility(View.GONE);
        view.findViewById(R.id.card_item_second).setVisibility(View.GONE);
        switch (cardType) {
            case 0:
                imageView.setBackgroundResource(R.drawable.auto_offline_refresh_now_icon);
                tv.setText(R.string.offline_str_refresh_now);
                centextViewView.setText(R.string.offline_str_map_has_refresh);
                tv2.setVisibility(View.GONE);
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.auto_offline_refresh_now_icon);
                tv.setText(R.string.offline_str_refresh_now);
                centextViewView.setText(R.string.offline_str_road_enlarge_has_refresh);
                tv2.setVisibility(View.GONE);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.ic_setting_network);
                tv.setText(R.string.auto_not_network_card_set_network);
                centextViewView.setText(R.string.offline_str_exceed_time_no_refresh);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(R.string.offline_str_exceed_time_no_refresh_hint);
                break;
        }
    }

    public AutoOfflineCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoOfflineCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        //点击Card时 展开离线地图界面, Card隐藏
        OfflineCityList.promptCardClicked = true;
        // Guarded because closeButton stays null when the card is built through an AttributeSet
        // constructor, which does no inflation.
        if (closeButton != null) {
            closeButton.performClick();
        }
        // Type 2 only opens Wi-Fi settings; unlike 0 and 1 it writes no action log and starts no
        // fragment.
        switch (this.cardType) {
            case 0:
                Logger2.log("offline prompt goto dataFragment", new Object[0]);
                LogManager.actionLogAuto("P00001", "B032");
                CC.startFragment(AutoOfflineDataFragment.class);
                break;
            case 1:
                Logger2.log("offline prompt goto roadFragment", new Object[0]);
                LogManager.actionLogAuto("P00001", "B034");
                CC.startFragment(RoadenlargeFragment.class);
                break;
            case 2:
                Utils.openWifiActivity(getContext());
                break;
        }
    }
}
