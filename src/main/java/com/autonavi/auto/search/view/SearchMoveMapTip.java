/*
 * Holds the map-move hint: a loading row and an address row with its text, inflated from one
 * layout into this view and exposed as public fields for callers to show, hide or fill.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

/**
 * 移动地图提示,显示加载状态和地址文字
 *
 */
public class SearchMoveMapTip extends LinearLayout {
    public LinearLayout addressLayout;
    private View contentView;
    private Context context;
    public LinearLayout loadingLayout;
    public TextView addressText;

    public SearchMoveMapTip(Context context) {
        super(context);
        // Stored before initView because initView builds its inflater from this field.
        this.context = context;
        initView();
    }

    public SearchMoveMapTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchMoveMapTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the three lookups
        // search its new children.
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.search_movemap_tip, this);
        this.loadingLayout = (LinearLayout) contentView.findViewById(R.id.search_movemap_loading_layout);
        this.addressLayout = (LinearLayout) contentView.findViewById(R.id.search_movemap_address_layout);
        this.addressText = (TextView) contentView.findViewById(R.id.search_movemap_address);
    }
}
