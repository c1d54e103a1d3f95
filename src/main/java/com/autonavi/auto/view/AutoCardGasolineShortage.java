/*
 * Builds the low-fuel card on a NightModeRelativeLayout by inflating the shared public_card_layout
 * and adapting it. It sets the low-fuel message, turns the first linked item into a gas station
 * search entry, and hides everything of the second item. closeButton and firstItem are public so
 * the owner can attach click handling.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.minimap.R;
import com.autonavi.navi.nightmode.widget.NightModeRelativeLayout;

/**
 * 加油卡片view
 * 
 */
public class AutoCardGasolineShortage extends NightModeRelativeLayout
{

    // 上下文对象
    private Context context;

    // 取消按钮
    public ImageButton closeButton;

    // 第一个关联item
    public View firstItem;

    /**
     * Each constructor stores the context and sets up the card, so the public fields are ready
     * once it returns.
     */
    public AutoCardGasolineShortage(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public AutoCardGasolineShortage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public AutoCardGasolineShortage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews()
    {
        // Inflating with this as the root attaches the shared layout as children, so every later
        // lookup searches the card's own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.public_card_layout, this);

        // 取消按钮
        closeButton = (ImageButton) view.findViewById(R.id.ib_close);

        // 文字内容
        TextView contantView = (TextView) view.findViewById(R.id.tv_card_contant);
        contantView.setText(R.string.auto_card_gaseline_shortage);


        // 第一个关联item设置为加油站
        firstItem = view.findViewById(R.id.card_item_first);
        ImageView imageView = (ImageView) firstItem.findViewById(R.id.ig_map_card_image);
        imageView.setImageResource(R.drawable.ic_gas_station);
        TextView textView = (TextView) firstItem.findViewById(R.id.tv_map_card_text);
        // getDimensionPixelSize already returns pixels, so the size is given in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.auto_font_size_16));
        textView.setText(R.string.auto_card_gaseline_shortage_search_gas_station);

        // 隐藏第二个关联item
        contantView = (TextView) view.findViewById(R.id.tv_card_second_contant);
        contantView.setVisibility(View.GONE);

        View cardSecond = view.findViewById(R.id.line_item_second);
        cardSecond.setVisibility(View.GONE);
        cardSecond = view.findViewById(R.id.card_item_second);
        cardSecond.setVisibility(View.GONE);
    }
}
