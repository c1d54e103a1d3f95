package com.autonavi.common.view.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.view.AutoViewMapStatusBarDetailsVolume;

/**
 * The opened status bar panel: time, GPS state, the volume controller and the close, settings,
 * location, status and more buttons (told to the callback). displayMode is a bit set of the
 * buttons shown: 1 settings, 2 location, 4 status, 8 more.
 */
public class AutoViewMapStatusBarDetails extends FrameLayout implements AutoMapStatusBarHelp.StatusListener {
    public static final int MODE_SETTINGS = 1;
    public static final int MODE_LOCATION = 2;
    public static final int MODE_STATUS = 4;
    public static final int MODE_MORE = 8;

    /** Told of the panel's button taps. */
    public interface DetailsCallback {
        void onCloseClick();

        void onSettingsClick();

        void onLocationClick();

        void onStatusClick();

        void onMoreClick();
    }

    public DetailsCallback callback;
    public AutoViewMapStatusBarDetailsVolume controller;
    public boolean active = true;
    public boolean gpsNoSignal = false;
    public int displayMode = 15;

    private final TextView timeText;
    private final ImageView gpsIcon;
    private final View settingsButton;
    private final View locationButton;
    private final View statusButton;
    private final View moreButton;
    private boolean registered;

    public AutoViewMapStatusBarDetails(Context context) {
        this(context, null);
    }

    public AutoViewMapStatusBarDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        View closeButton = new ImageView(context);
        timeText = new TextView(context);
        gpsIcon = new ImageView(context);
        settingsButton = new TextView(context);
        locationButton = new TextView(context);
        statusButton = new TextView(context);
        moreButton = new TextView(context);
        controller = new AutoViewMapStatusBarDetailsVolume(context);
        content.addView(closeButton);
        content.addView(timeText);
        content.addView(gpsIcon);
        content.addView(controller);
        content.addView(settingsButton);
        content.addView(locationButton);
        content.addView(statusButton);
        content.addView(moreButton);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSettingsClick();
                }
            }
        });
        locationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLocationClick();
                }
            }
        });
        statusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onStatusClick();
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMoreClick();
                }
            }
        });
    }

    /** Shows the buttons of the given bit set. */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        settingsButton.setVisibility((displayMode & MODE_SETTINGS) != 0 ? VISIBLE : GONE);
        locationButton.setVisibility((displayMode & MODE_LOCATION) != 0 ? VISIBLE : GONE);
        statusButton.setVisibility((displayMode & MODE_STATUS) != 0 ? VISIBLE : GONE);
        moreButton.setVisibility((displayMode & MODE_MORE) != 0 ? VISIBLE : GONE);
    }

    /** Shows the GPS icon as having a signal or not. */
    public void setGpsSignal(boolean hasSignal) {
        if (hasSignal) {
            AutoMapStatusBarHelp.setGpsIcon(AutoMapStatusBarHelp.getInstance().getSatelliteStatus(), gpsIcon, false);
        } else {
            gpsIcon.setImageResource(R.drawable.auto_ic_status_bar_gps_no_signal);
        }
    }

    /** Brings the panel up to date and listens to the helper's status while active. */
    public void refresh() {
        AutoMapStatusBarHelp helper = AutoMapStatusBarHelp.getInstance();
        if (active && !registered) {
            helper.addListener(this);
            registered = true;
        }
        timeText.setText(helper.getTimeText());
        setGpsSignal(!gpsNoSignal);
        if (controller != null) {
            controller.updateViews();
        }
    }

    /** Stops listening to the helper. */
    public void stop() {
        if (registered) {
            AutoMapStatusBarHelp.getInstance().removeListener(this);
            registered = false;
        }
    }

    /** Called when the panel is taken off the screen: it stops updating until shown again. */
    public void onRemoved() {
        stop();
    }

    @Override
    public void onStatusChanged(AutoMapStatusBarHelp.StatusEvent statusEvent) {
        if (active) {
            timeText.setText(AutoMapStatusBarHelp.getInstance().getTimeText());
        }
    }
}
