/*
 * Presents one route as a row in the route panel, with title, time, distance, fee and traffic
 * texts plus select, detail and arrow icons. A caller sets navigationPath and then calls
 * updateState on each selection change. The RoutePanelItem getters read back the stored selected
 * flag and the arrow icon's visibility.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.service.module.drive.model.NavigationPath;

import unnamed.RoutePanelItem;
import unnamed.ViewUtils;

/**
 * Row for one route in the route panel. updateState derives the icons and the traffic and toll
 * texts from the selected and detail-open flags.
 */
public class AutoRoutePanelItemContentView extends LinearLayout implements RoutePanelItem {
    private View arrowIcon;
    private View backgroundView;
    private View detailClosedIcon;
    private boolean detailOpen = false;
    private View detailOpenIcon;
    public TextView distanceText;
    public TextView feeText;
    public Context context;
    public NavigationPath navigationPath;
    private LayoutInflater inflater;
    private boolean selected = false;
    private View selectIcon;
    private View textLine;
    public TextView timeText;
    public TextView titleText;
    public TextView trafficText;

    public AutoRoutePanelItemContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Inflating with this as root attaches the layout directly to this LinearLayout, so the
        // lookups below search inside it.
        View contentView = this.inflater.inflate(R.layout.layout_auto_route_panel_content_itemview_routecarresult, this);
        this.titleText = (TextView) contentView.findViewById(R.id.stv_auto_panel_content_title_des);
        this.timeText = (TextView) contentView.findViewById(R.id.stv_auto_panel_content_time_des);
        this.distanceText = (TextView) contentView.findViewById(R.id.stv_auto_panel_content_distance_des);
        this.selectIcon = contentView.findViewById(R.id.siv_shape_auto_panel_content_select_icon);
        this.backgroundView = contentView.findViewById(R.id.siv_bg_auto_route_panel_content);
        this.detailClosedIcon = contentView.findViewById(R.id.siv_auto_panel_content_detail_icon_closed);
        this.detailOpenIcon = contentView.findViewById(R.id.siv_auto_panel_content_detail_icon_open);
        this.feeText = (TextView) contentView.findViewById(R.id.stv_auto_panel_content_fee_des);
        this.trafficText = (TextView) contentView.findViewById(R.id.stv_auto_panel_content_traffic_des);
        this.textLine = contentView.findViewById(R.id.stv_text_line);
        this.arrowIcon = contentView.findViewById(R.id.siv_auto_panel_content_arrow_icon);
        // Fee and traffic texts are marked selected once here; updateState changes only their
        // visibility, never this flag.
        this.feeText.setSelected(true);
        this.trafficText.setSelected(true);
    }

    public AutoRoutePanelItemContentView(Context context) {
        this(context, null);
    }

    public AutoRoutePanelItemContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void updateState(boolean itemSelected, boolean isDetailOpen) {
        if (this.selectIcon != null) {
            this.selected = itemSelected;
            this.titleText.setSelected(itemSelected);
            this.timeText.setSelected(itemSelected);
            this.distanceText.setSelected(itemSelected);
            if (itemSelected) {
                // The detailOpen flag changes only while the item is selected, so deselecting
                // keeps the last detail state.
                if (isDetailOpen) {
                    this.detailOpen = true;
                    if (!ViewUtils.isSimpleMode()) {
                        ViewUtils.setViewVisibility(this.arrowIcon, View.VISIBLE);
                        ViewUtils.setViewVisibility(this.detailClosedIcon, View.GONE);
                        ViewUtils.setViewVisibility(this.detailOpenIcon, View.VISIBLE);
                    }
                } else {
                    this.detailOpen = false;
                    if (!ViewUtils.isSimpleMode()) {
                        ViewUtils.setViewVisibility(this.arrowIcon, View.GONE);
                        ViewUtils.setViewVisibility(this.detailClosedIcon, View.VISIBLE);
                        ViewUtils.setViewVisibility(this.detailOpenIcon, View.GONE);
                    }
                }
            } else if (!ViewUtils.isSimpleMode()) {
                ViewUtils.setViewVisibility(this.arrowIcon, View.GONE);
                ViewUtils.setViewVisibility(this.detailClosedIcon, View.GONE);
                ViewUtils.setViewVisibility(this.detailOpenIcon, View.GONE);
            }
            // With only one route, the select highlight is hidden and the background is unselected
            // whatever the selection.
            if (this.navigationPath.getTotalPathSize() == 1) {
                ViewUtils.setViewVisibility(this.selectIcon, View.GONE);
                this.backgroundView.setSelected(false);
            } else {
                ViewUtils.setViewVisibility(this.selectIcon, this.selected ? View.VISIBLE : View.GONE);
                this.backgroundView.setSelected(this.selected);
            }
            // Traffic and fee texts appear only on a selected row outside simple mode. Each shows
            // only when its count is positive, and the separator line shows only when both are.
            // For example, mTrafficNum 2 with mTollCost 0 shows traffic, hides fee and hides the
            // line.
            if (this.selected && !ViewUtils.isSimpleMode()) {
                ViewUtils.setViewVisibility(this.trafficText, View.VISIBLE);
                ViewUtils.setViewVisibility(this.feeText, View.VISIBLE);
                ViewUtils.setViewVisibility(this.textLine, View.VISIBLE);
                if (this.navigationPath.mTrafficNum > 0) {
                    ViewUtils.setViewVisibility(this.trafficText, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(this.trafficText, View.GONE);
                }
                if (this.navigationPath.mTollCost > 0) {
                    ViewUtils.setViewVisibility(this.feeText, View.VISIBLE);
                    ViewUtils.setViewVisibility(this.textLine, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(this.feeText, View.GONE);
                }
                if (this.navigationPath.mTrafficNum <= 0 || this.navigationPath.mTollCost <= 0) {
                    ViewUtils.setViewVisibility(this.textLine, View.GONE);
                } else {
                    ViewUtils.setViewVisibility(this.textLine, View.VISIBLE);
                }
            } else {
                ViewUtils.setViewVisibility(this.trafficText, View.GONE);
                ViewUtils.setViewVisibility(this.feeText, View.GONE);
                ViewUtils.setViewVisibility(this.textLine, View.GONE);
            }
        }
    }

    @Override
    public final boolean isDetailOpen() {
        if (ViewUtils.isSimpleMode()) {
            return this.detailOpen;
        }
        return this.arrowIcon != null && this.arrowIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public final boolean isItemSelected() {
        return this.selected;
    }
}
