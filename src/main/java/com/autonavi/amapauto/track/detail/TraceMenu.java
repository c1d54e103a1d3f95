/*
 * Trip detail panel. It inflates its layout into itself, binds the panel to CruiseCongestionBinder
 * and puts a freshly inflated title view, captioned as trip details, onto the header bar. Unlike
 * the top-speed panel, it keeps that title view's settings button and forwards its clicks to the
 * public listener. The owner sets listener and fills the time, start, end, distance and duration
 * text fields after construction.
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

public class TraceMenu extends RelativeLayout {
    public TextView timeText;
    public TextView startText;
    public TextView endText;
    public TextView distanceText;
    public TextView durationText;
    /**
     * May stay null; a settings click then does nothing.
     */
    public Listener listener;
    private TraceMenuTitleBarView titleBar;
    private View rootView;
    private View settingView;
    private Context context;
    /**
     * Only the two-argument constructor sets this; the XML constructors leave it at 0.
     */
    private int menuMode;

    public interface Listener {
        void onSettingClick();
    }

    public TraceMenu(Context context, int menuMode) {
        super(context);
        this.context = context;
        this.menuMode = menuMode;
        initView();
    }

    public TraceMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    public TraceMenu(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.main_trace_menu, this);
        CruiseCongestionBinder.bind(getContext(), findViewById(R.id.poi_save_panel));
        this.titleBar = (TraceMenuTitleBarView) findViewById(R.id.header_bar);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.trace_menu_title_bar_view, null);
        this.titleBar.reset();
        ((SkinTextView) inflate.findViewById(R.id.auto_login_title)).setText("行程详情");
        this.titleBar.addTitleView(inflate);
        // Looked up in the title view itself, since that view was inflated with no parent before
        // being added to the bar.
        this.settingView = inflate.findViewById(R.id.mytrace_setting);
        this.settingView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener is read at click time, so the owner can assign it at any point
                // after construction.
                if (TraceMenu.this.listener != null) {
                    TraceMenu.this.listener.onSettingClick();
                }
            }
        });
        this.timeText = (TextView) findViewById(R.id.trace_menu_time);
        this.startText = (TextView) findViewById(R.id.trace_menu_start);
        this.endText = (TextView) findViewById(R.id.trace_menu_end);
        this.distanceText = (TextView) findViewById(R.id.trace_menu_distance);
        this.durationText = (TextView) findViewById(R.id.trace_menu_duration);
    }
}
