/*
 * A card view that inflates the shared public card layout into itself and turns it into a
 * single-action notice about a location received for the car. initViews hides the second card item
 * and its divider, labels the first item with the navigation icon and text, and sets the sizes and
 * day/night colors of the two text views. The close button, first item and second text view are
 * public fields; this class attaches no listeners to them and puts no text on the second line.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.R;
import com.autonavi.navi.nightmode.widget.NightModeTextView;

import unnamed.CarMessage;

/**
 * 发送收到车机消息提示
 */
public class Send2Car extends RelativeLayout {
    /** 卡片布局view */
    public View cardView;
    /** 卡片项view */
    public View firstCardItem;
    /** 关闭按钮 */
    public ImageButton closeButton;
    /** second content text */
    public NightModeTextView secondContentText;

    public CarMessage helper;

    /** 上下文对象 */
    private Context context;

    /**
     * 构造函数
     */
    public Send2Car(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 构造函数
     */
    public Send2Car(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 构造函数
     */
    public Send2Car(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }


    /**
     * 初始化View
     */
    private void initViews() {
        // 装载view
        cardView = LayoutInflater.from(context).inflate(R.layout.public_card_layout, this);
        // 隐藏other views
        cardView.findViewById(R.id.card_item_second).setVisibility(View.GONE);
        // cardView is this view itself: inflate with a root attaches the layout and returns that
        // root, so these lookups search the whole card.
        cardView.findViewById(R.id.line_item_second).setVisibility(View.GONE);
        // 关闭按钮
        closeButton = (ImageButton) cardView.findViewById(R.id.ib_close);
        // first view
        firstCardItem = cardView.findViewById(R.id.card_item_first);
        ImageView firstImage = (ImageView) firstCardItem.findViewById(R.id.ig_map_card_image);
        // The icon is applied as a background, so it is stretched to the ImageView's size.
        firstImage.setBackgroundResource(R.drawable.auto_navi_card);
        TextView firstText = (TextView) firstCardItem.findViewById(R.id.tv_map_card_text);
        firstText.setText(R.string.auto_poi_menu_navi);
        // card text
        NightModeTextView send2CarCardText = (NightModeTextView) cardView.findViewById(R.id.tv_card_contant);
        send2CarCardText.setText(R.string.auto_send2car_receive_location);
        // getDimensionPixelSize already resolves the dimension to pixels. The PX unit keeps it
        // from being scaled a second time, as it would be if it were treated as sp.
        send2CarCardText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.auto_font_size_18));
        send2CarCardText.setDayNightTextColor(R.color.auto_map_card_text_color,
                R.color.auto_map_card_text_color_night);
        // second card text
        secondContentText = (NightModeTextView) cardView.findViewById(R.id.tv_card_second_contant);
        secondContentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.auto_font_size_22));
        // At night this second line turns white, while the main card text switches to its own
        // night color resource.
        secondContentText.setDayNightTextColor(R.color.auto_map_card_text_color, R.color.white);
    }
}
