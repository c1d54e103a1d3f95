/*
 * Builds a charging-station detail block for search results by inflating one layout into this
 * LinearLayout and exposing its title texts and containers as public fields for callers to fill.
 * The constructor binds every field, including numContainer, so addChargingNum depends on it
 * having run.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

public class SearchChargingView extends LinearLayout {
    public Context context;
    /**
     * Each container and title field below is filled by a findViewById lookup in the constructor;
     * an id that is not in the inflated layout leaves its field null.
     */
    public LinearLayout electricContainer;
    public LinearLayout numContainer;
    public TextView numTitleText;
    public TextView priceTitleText;
    public LinearLayout speedContainer;
    public TextView speedTitleText;
    public TextView sourceTitleText;
    public LinearLayout standardContainer;
    public TextView standardTitleText;

    public SearchChargingView(Context context) {
        this(context, null);
    }

    public SearchChargingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    /**
     * Both shorter constructors end here, passing a null attribute set and a default style of -1
     * where they lack their own.
     */
    public SearchChargingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // Inflated without a parent, so the root's own layout params are not applied; the addView
        // below gives it full width and wrapped height.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_search_deepinfocontainer_layout_auto_search_result_map, null);
        // The lookups search the detached rootView rather than this, because rootView is not added
        // to this view until the final addView.
        this.numTitleText = (TextView) rootView.findViewById(R.id.stv_search_num_title_textview);
        this.priceTitleText = (TextView) rootView.findViewById(R.id.stv_search_price_title_textview);
        this.speedTitleText = (TextView) rootView.findViewById(R.id.stv_search_peisu_title_textview);
        this.standardTitleText = (TextView) rootView.findViewById(R.id.stv_standard_title_textview);
        this.numContainer = (LinearLayout) rootView.findViewById(R.id.ct_charging_num_container);
        this.speedContainer = (LinearLayout) rootView.findViewById(R.id.ct_charging_speed_container);
        this.electricContainer = (LinearLayout) rootView.findViewById(R.id.ct_charging_electric_container);
        this.standardContainer = (LinearLayout) rootView.findViewById(R.id.ct_charging_standard);
        this.sourceTitleText = (TextView) rootView.findViewById(R.id.stv_search_source_title_textview);
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Formats title with num as its only argument, so title must be a format string with one
     * integer conversion; for example "%d piles" with num 3 gives "3 piles". Each call inflates
     * and appends a new chip and removes none, so calling it again for the same data adds
     * duplicate chips.
     */
    public final void addChargingNum(String title, int num) {
        View chipView = LayoutInflater.from(this.context).inflate(R.layout.layout_charging_num_container_layout_auto_search_result_map, null);
        TextView textView = (TextView) chipView.findViewById(R.id.stv_charging_num_container_first);
        textView.setText(String.format(title, new Object[]{Integer.valueOf(num)}));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin spaces neighbouring chips apart; it is read in pixels from the
        // dimension resource on every call.
        layoutParams.rightMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_4);
        chipView.setLayoutParams(layoutParams);
        this.numContainer.addView(chipView);
    }
}
