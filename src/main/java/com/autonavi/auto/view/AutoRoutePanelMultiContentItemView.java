/*
 * Presents one route as a tab in a multi-route panel, where the selected tab is widened, shifted
 * down and given an arrow whose selected state marks the detail view as open. updateState reads
 * the route count from the enclosing AutoRoutePanelContentView, so this view must sit two levels
 * below it in a LinearLayout row. Weights and top margins are set only for two or three routes;
 * other counts leave them unchanged.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import unnamed.AppContextHolder2;
import unnamed.RoutePanelItem;
import unnamed.ThemeUtils;

public class AutoRoutePanelMultiContentItemView extends LinearLayout implements RoutePanelItem {
    private View arrowView;
    private RelativeLayout.LayoutParams cameraParams;
    private View cameraInfoView;
    private RelativeLayout.LayoutParams contentParams;
    private RelativeLayout contentLayout;
    private Context context;
    private View dividerView;
    private TextView distanceText;
    private TextView feeText;
    private LayoutInflater inflater;
    private int paddingTopLarge = 0;
    private int paddingTopMedium = 0;
    private int paddingTopSmall = 0;
    private int routeCount;
    private View rootView;
    private TextView schemeTagText;
    private boolean selected = false;
    private TextView timeText;
    private TextView trafficText;

    public AutoRoutePanelMultiContentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Inflating with this as root attaches the layout, so findViewById on this finds its
        // children.
        this.rootView = this.inflater.inflate(R.layout.auto_route_panel_content_multi_item, this);
        this.contentLayout = (RelativeLayout) findViewById(R.id.auto_panel_content_ll);
        this.schemeTagText = (TextView) findViewById(R.id.auto_panel_content_scheme_tag);
        this.timeText = (TextView) findViewById(R.id.auto_panel_content_time);
        this.distanceText = (TextView) findViewById(R.id.auto_panel_content_distance);
        this.cameraInfoView = findViewById(R.id.auto_panel_content_camerainfo);
        this.feeText = (TextView) findViewById(R.id.auto_panel_content_fee);
        this.trafficText = (TextView) findViewById(R.id.auto_panel_content_traffic);
        this.dividerView = findViewById(R.id.auto_panel_content_divide);
        this.arrowView = findViewById(R.id.auto_panel_content_arrow);
        // Fee and traffic texts are enabled here, unlike the single-route view, which disables
        // them.
        this.feeText.setEnabled(true);
        this.trafficText.setEnabled(true);
    }

    public AutoRoutePanelMultiContentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void updateState(boolean itemSelected, boolean isDetailOpen) {
        this.selected = itemSelected;
        this.rootView.setSelected(this.selected);
        // The route count is the number of items of the panel whose row holds this tab.
        this.routeCount = ((AutoRoutePanelContentView) getParent().getParent()).panelItems.size();
        // The cast requires this view's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParam = (LinearLayout.LayoutParams) getLayoutParams();
        // Weights share the row width: with two routes the selected tab gets 4 and the other 3, so
        // 4/7 against 3/7; with three routes 3 against 2 and 2, so 3/7 each way for the selected
        // and 2/7 for each other tab.
        if (this.routeCount == 2) {
            if (itemSelected) {
                linearLayoutParam.weight = 4.0f;
                requestLayout();
            } else {
                linearLayoutParam.weight = 3.0f;
            }
        } else if (this.routeCount == 3) {
            if (itemSelected) {
                linearLayoutParam.weight = 3.0f;
                requestLayout();
            } else {
                linearLayoutParam.weight = 2.0f;
            }
        }
        // contentLayout and cameraInfoView must sit in a RelativeLayout for these casts to
        // succeed.
        this.contentParams = (RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams();
        this.cameraParams = (RelativeLayout.LayoutParams) this.cameraInfoView.getLayoutParams();
        if (this.routeCount == 2) {
            int paddingTop = 0;
            // The camera margin is set only when selected, since cameraInfoView is hidden on
            // unselected tabs below.
            if (itemSelected) {
                paddingTop = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_42);
                int cameraPaddingTop = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_22);
                this.cameraParams.setMargins(0, cameraPaddingTop, 0, 0);
            } else {
                paddingTop = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_32);
            }
            this.contentParams.setMargins(0, paddingTop, 0, 0);
        } else if (this.routeCount == 3) {
            int paddingTop2 = 0;
            if (itemSelected) {
                paddingTop2 = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
                int cameraPaddingTop2 = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                this.cameraParams.setMargins(0, cameraPaddingTop2, 0, 0);
            } else {
                paddingTop2 = AppContextHolder2.appContext.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_18);
            }
            this.contentParams.setMargins(0, paddingTop2, 0, 0);
        }
        if (this.selected) {
            this.timeText.setSelected(true);
            this.distanceText.setSelected(true);
            this.schemeTagText.setSelected(true);
        } else {
            this.timeText.setSelected(false);
            this.distanceText.setSelected(false);
            this.schemeTagText.setSelected(false);
            setBackgroundColor(this.context.getResources().getColor(R.color.transparent_color));
        }
        if (this.selected) {
            this.cameraInfoView.setVisibility(View.VISIBLE);
        } else {
            this.cameraInfoView.setVisibility(View.GONE);
        }
        // For a selected tab the arrow acts as a toggle. If the arrow is invisible, meaning the
        // tab has just become selected, it is shown and set selected only when isDetailOpen is
        // true. If it is already visible, its selected state flips on each call and isDetailOpen
        // is not read. A selected arrow pairs with the normal background, an unselected one with
        // the selected background, and each has a night-mode variant.
        if (!itemSelected) {
            this.arrowView.setVisibility(View.INVISIBLE);
        } else if (isDetailOpen && this.arrowView.getVisibility() == View.INVISIBLE) {
            this.arrowView.setVisibility(View.VISIBLE);
            this.arrowView.setSelected(true);
            if (ThemeUtils.isNightMode()) {
                setBackgroundResource(R.drawable.auto_bg_route_panel_normal_night);
            } else {
                setBackgroundResource(R.drawable.auto_bg_route_panel_normal);
            }
        } else if (this.arrowView.getVisibility() == View.INVISIBLE) {
            this.arrowView.setVisibility(View.VISIBLE);
            this.arrowView.setSelected(false);
            if (ThemeUtils.isNightMode()) {
                setBackgroundResource(R.drawable.auto_bg_route_panel_selected_night);
            } else {
                setBackgroundResource(R.drawable.auto_bg_route_panel_selected);
            }
        } else if (this.arrowView.getVisibility() == View.VISIBLE && this.arrowView.isSelected()) {
            this.arrowView.setSelected(false);
            if (ThemeUtils.isNightMode()) {
                setBackgroundResource(R.drawable.auto_bg_route_panel_selected_night);
            } else {
                setBackgroundResource(R.drawable.auto_bg_route_panel_selected);
            }
        } else {
            this.arrowView.setSelected(true);
            if (ThemeUtils.isNightMode()) {
                setBackgroundResource(R.drawable.auto_bg_route_panel_normal_night);
            } else {
                setBackgroundResource(R.drawable.auto_bg_route_panel_normal);
            }
        }
    }

    @Override
    public final boolean isDetailOpen() {
        // Detail counts as open only while the arrow is both visible and selected.
        return this.arrowView != null && this.arrowView.getVisibility() == View.VISIBLE && this.arrowView.isSelected();
    }

    @Override
    public final boolean isItemSelected() {
        return this.selected;
    }
}
