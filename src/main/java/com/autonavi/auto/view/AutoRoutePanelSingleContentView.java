/*
 * Presents the route panel content for a single route, keeping a selected flag and an arrow whose
 * selected state marks whether the detail view is open. updateState acts only on an item that was
 * already selected, where each call flips the arrow. isDetailOpen reads that arrow state back.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import unnamed.RoutePanelItem;

public class AutoRoutePanelSingleContentView extends LinearLayout implements RoutePanelItem {
    private Context context;
    private View arrowView;
    private LinearLayout cameraInfoView;
    private View dividerView;
    private TextView distanceText;
    private TextView feeText;
    private LayoutInflater inflater;
    private boolean selected = false;
    private TextView timeText;
    private TextView trafficText;
    private TextView schemeTagText;

    public AutoRoutePanelSingleContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.inflater.inflate(R.layout.auto_route_panel_content_single, this);
        this.schemeTagText = (TextView) findViewById(R.id.auto_panel_content_scheme_tag);
        this.timeText = (TextView) findViewById(R.id.auto_panel_content_time);
        this.distanceText = (TextView) findViewById(R.id.auto_panel_content_distance);
        this.feeText = (TextView) findViewById(R.id.auto_panel_content_fee);
        this.trafficText = (TextView) findViewById(R.id.auto_panel_content_traffic);
        this.dividerView = findViewById(R.id.auto_panel_content_divide);
        this.arrowView = findViewById(R.id.auto_panel_content_arrow);
        this.cameraInfoView = (LinearLayout) findViewById(R.id.auto_panel_content_camerainfo);
        // Fee and traffic texts start disabled here, the reverse of the multi-route view.
        this.feeText.setEnabled(false);
        this.trafficText.setEnabled(false);
    }

    public AutoRoutePanelSingleContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void updateState(boolean itemSelected, boolean isDetailOpen) {
        if (!this.selected) {
            this.selected = itemSelected;
            return;
        }
        this.selected = itemSelected;
        if (this.arrowView != null) {
            this.arrowView.setVisibility(View.VISIBLE);
            // Flipping rather than setting makes each repeated call on a selected item toggle the
            // detail state.
            this.arrowView.setSelected(!this.arrowView.isSelected());
        }
    }

    @Override
    public final boolean isDetailOpen() {
        // Detail counts as open only while the arrow is both visible and selected, which after
        // construction happens only through the toggle in updateState.
        return this.arrowView != null && this.arrowView.getVisibility() == View.VISIBLE && this.arrowView.isSelected();
    }

    @Override
    public final boolean isItemSelected() {
        return this.selected;
    }
}
