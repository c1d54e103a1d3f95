package com.autonavi.common.view.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

/**
 * The one-line top bar of the map status bar: the GPS icon (button 2) and the button that opens
 * the details (button 8). viewType is a bit set of the items shown; taps go to the callback.
 */
public class AutoViewMapStatusBarTopBar extends LinearLayout {
    public static final int BUTTON_STATUS = 1;
    public static final int BUTTON_GPS = 2;
    public static final int BUTTON_DETAILS = 8;

    /** Told of the bar's taps; the status bar sets it and clears it on destroy. */
    public interface TopBarCallback {
        void onClick();

        void onButtonClick(int button);

        boolean isDetailsShown();

        void onClose();

        void onRefresh();

        void onExpand();
    }

    public TopBarCallback callback;
    public ImageView gpsIcon;
    public ImageView actionButton;
    public int viewType = 191;
    public boolean showBubble = true;
    public boolean gpsNoSignal = false;
    private boolean destroyed;

    public AutoViewMapStatusBarTopBar(Context context) {
        this(context, null);
    }

    public AutoViewMapStatusBarTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        gpsIcon = new ImageView(context);
        actionButton = new ImageView(context);
        addView(gpsIcon);
        addView(actionButton);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        gpsIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onButtonClick(BUTTON_GPS);
                }
            }
        });
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onButtonClick(BUTTON_DETAILS);
                }
            }
        });
        updateState();
    }

    /** Shows the items of the given bit set. */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        updateState();
    }

    /** Brings the items and the GPS icon up to date with viewType and the no-signal flag. */
    public void updateState() {
        if (destroyed) {
            return;
        }
        // A top bar that is brought up to date is shown: the helper keeps it up to date from now
        // on, until the status bar disappears (removeTopBar).
        AutoMapStatusBarHelp.getInstance().addTopBar(this);
        gpsIcon.setVisibility((viewType & BUTTON_GPS) != 0 ? VISIBLE : GONE);
        actionButton.setVisibility((viewType & BUTTON_DETAILS) != 0 ? VISIBLE : GONE);
        if (gpsNoSignal) {
            gpsIcon.setImageResource(R.drawable.auto_ic_status_bar_gps_no_signal);
        }
    }

    public void destroy() {
        destroyed = true;
        AutoMapStatusBarHelp.getInstance().removeTopBar(this);
        setOnClickListener(null);
        gpsIcon.setOnClickListener(null);
        actionButton.setOnClickListener(null);
    }
}
