/*
 * Panel that shows a trip's top-speed details. It inflates its layout into itself, binds the panel
 * to CruiseCongestionBinder and puts a freshly inflated title view, captioned as top speed, onto
 * the header bar. It hides that title view's settings button. The owner fills the public text
 * fields after construction; initView looks each of them up once.
 */
package com.autonavi.amapauto.track.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.track.view.TraceMenuTitleBarView;
import com.autonavi.skin.view.SkinTextView;

import unnamed.CruiseCongestionBinder;

public class TraceFastestMenu extends RelativeLayout {
    public TraceMenuTitleBarView titleBar;
    public TextView timeText;
    public TextView poiNameText;
    public TextView averageSpeedText;
    public TextView maxSpeedText;
    private View rootView;
    private View settingView;
    private Context context;
    /**
     * Only the two-argument constructor sets this; the XML constructors leave it at 0.
     */
    private int menuMode;

    public TraceFastestMenu(Context context, int menuMode) {
        super(context);
        this.context = context;
        this.menuMode = menuMode;
        initView();
    }

    public TraceFastestMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    public TraceFastestMenu(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout to this view, so the findViewById calls
        // below search it.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.main_trace_fastest_menu, this);
        CruiseCongestionBinder.bind(getContext(), findViewById(R.id.poi_save_panel));
        this.titleBar = (TraceMenuTitleBarView) findViewById(R.id.header_bar);
        this.titleBar.reset();
        // Inflated with no parent, so it stays detached until addTitleView hands it to the title
        // bar. Its settings button is therefore looked up in this view and not in the panel.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.trace_menu_title_bar_view, null);
        ((SkinTextView) inflate.findViewById(R.id.auto_login_title)).setText("最高车速");
        this.titleBar.addTitleView(inflate);
        this.settingView = inflate.findViewById(R.id.mytrace_setting);
        // This panel hides the settings button on the title bar.
        this.settingView.setVisibility(View.GONE);
        this.maxSpeedText = (TextView) findViewById(R.id.trace_detail_item_max_speed);
        this.timeText = (TextView) findViewById(R.id.trace_fastest_menu_time);
        this.poiNameText = (TextView) findViewById(R.id.trace_fastest_poi_name);
        this.averageSpeedText = (TextView) findViewById(R.id.trace_fastest_menu_averageSpeed);
    }
}
