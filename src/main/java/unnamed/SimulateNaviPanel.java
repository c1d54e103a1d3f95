package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.common.view.DriveWayLinear;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.minimap.R;
import com.autonavi.navi.nightmode.widget.NightModeCheckBox;
import com.autonavi.navi.nightmode.widget.NightModeImageView;
import com.autonavi.tbt.DGNaviInfo;

/**
 * The panel of the simulated navigation: next maneuver, intersection view, lanes, service areas,
 * and the controls (speed, pause, exit, zoom, overview). The page binds the views; the panel
 * shows the engine's guidance in them.
 */
public class SimulateNaviPanel {

    /** Told when a part of the panel appears or goes, since the free map area changes. */
    public interface NaviPanelListener {
        void onIntersectionShown();

        void onIntersectionHidden();

        void onIntersectionSizeChanged(int panelWideWidth);

        void onDriveWayShown();

        void onDriveWayHidden();

        void onRestInfoShown();

        void onRestInfoHidden();
    }

    public RelativeLayout rootLayout;
    public Context context;
    public AutoMapContainer mapContainer;
    public View.OnClickListener clickListener;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public NaviPanelListener panelListener;

    public View speedView;
    public TextView speedTypeText;
    public TextView speedValueText;
    public LinearLayout continueLayout;
    public ImageView continueIcon;
    public LinearLayout exitLayout;
    public View zoomView;
    public NightModeImageView zoomInButton;
    public NightModeImageView zoomOutButton;
    public NightModeCheckBox previewCheckBox;
    public FrameLayout scaleRulerLayout;
    public ImageView logoImage;
    public DriveWayLinear driveWayView;

    public View infoPanel;
    public TextView nextRoadDistanceText;
    public TextView nextRoadAfterText;
    public TextView nextRoadActionText;
    public TextView nextRoadNameText;
    public ImageView directionImage;

    public View intersectionPanel;
    public TextView enlargeDistanceText;
    public TextView enlargeAfterText;
    public TextView enlargeActionText;
    public TextView enlargeNameText;
    public ImageView enlargeDirectionImage;
    public ImageView intersectionImage;
    public Bitmap intersectionBitmap;
    /** Side of the square intersection view in pixels, 0 until the map size is known. */
    public int intersectionSize;
    public int mapViewWidth;
    public int mapViewHeight;

    public View restInfoView;
    public LinearLayout restDoubleLayout;
    public ImageView firstRestImage;
    public TextView firstRestName;
    public TextView firstRestDistance;
    public ImageView secondRestImage;
    public TextView secondRestName;
    public TextView secondRestDistance;
    public LinearLayout restSingleLayout;
    public ImageView singleRestImage;
    public TextView singleRestName;
    public TextView singleRestDistance;

    public int playIconRes;
    public int pauseIconRes;
    /** Emulator speed step: 101 slow, 102 medium, 103 fast. */
    public int speed = 102;
    /** A pending panel task posted on rootLayout; removed when the page goes. */
    public Runnable delayedTask;

    private boolean paused;
    private boolean overviewMode;
    private boolean active;
    private DGNaviInfo lastNaviInfo;

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /** The continue button shows "play" while paused and "pause" while driving. */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (continueIcon != null) {
            continueIcon.setImageResource(paused ? playIconRes : pauseIconRes);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        if (speedTypeText != null) {
            speedTypeText.setText(R.string.sim_navi_speed_type);
        }
        if (speedValueText != null) {
            int text;
            if (speed <= 101) {
                text = R.string.sim_navi_speed_low;
            } else if (speed >= 103) {
                text = R.string.sim_navi_speed_high;
            } else {
                text = R.string.sim_navi_speed_medium;
            }
            speedValueText.setText(text);
        }
    }

    /** Overview shows the whole route: the check box follows, the zoom buttons stay up. */
    public void setOverviewMode(boolean overview) {
        this.overviewMode = overview;
        if (previewCheckBox != null && previewCheckBox.isChecked() != overview) {
            previewCheckBox.setOnCheckedChangeListener(null);
            previewCheckBox.setChecked(overview);
            previewCheckBox.setOnCheckedChangeListener(checkedListener);
        }
        if (overview) {
            show(zoomView);
            show(speedView);
            show(continueLayout);
            show(exitLayout);
        }
    }

    public boolean isOverviewMode() {
        return overviewMode;
    }

    /** The view while driving: guidance shown, the controls hidden until the map is touched. */
    public void restoreDefaultViews() {
        hide(zoomView);
        hide(speedView);
        hide(continueLayout);
        hide(exitLayout);
        show(scaleRulerLayout);
        show(logoImage);
        if (!isShown(intersectionPanel)) {
            show(infoPanel);
        }
        updateZoomButtons();
    }

    /** Zoom in stops at the map's highest level, zoom out at its lowest. */
    public void updateZoomButtons() {
        if (mapContainer == null || mapContainer.getMapView() == null) {
            return;
        }
        int level = mapContainer.getMapView().getZoomLevel();
        if (zoomInButton != null) {
            zoomInButton.setEnabled(level < mapContainer.getMapView().getMaxZoomLevel());
        }
        if (zoomOutButton != null) {
            zoomOutButton.setEnabled(level > mapContainer.getMapView().getMinZoomLevel());
        }
    }

    public boolean isRestInfoVisible() {
        return isShown(restInfoView);
    }

    /** The panel is wide while the intersection view shows. */
    public boolean isWideMode() {
        return isShown(intersectionPanel);
    }

    public void hideIntersection() {
        boolean wasShown = isShown(intersectionPanel);
        hide(intersectionPanel);
        show(infoPanel);
        if (intersectionImage != null) {
            intersectionImage.setImageBitmap(null);
        }
        if (intersectionBitmap != null && !intersectionBitmap.isRecycled()) {
            intersectionBitmap.recycle();
        }
        intersectionBitmap = null;
        if (wasShown) {
            updateLayout();
            if (panelListener != null) {
                panelListener.onIntersectionHidden();
            }
        }
    }

    public void hideDriveWay() {
        if (driveWayView == null) {
            return;
        }
        boolean wasShown = isShown(driveWayView);
        driveWayView.hideDriveWay();
        driveWayView.setVisibility(View.GONE);
        if (wasShown) {
            updateLayout();
            if (panelListener != null) {
                panelListener.onDriveWayHidden();
            }
        }
    }

    /** Shows the next-maneuver panel, unless the intersection view takes its place. */
    public void showNaviInfo() {
        if (!isShown(intersectionPanel)) {
            show(infoPanel);
        }
    }

    public void updateLayout() {
        if (rootLayout != null) {
            rootLayout.requestLayout();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active && lastNaviInfo != null) {
            updateNaviInfo(null);
        }
    }

    /** New guidance from the engine; null shows the last guidance again (e.g. in the view that just appeared). */
    public void updateNaviInfo(DGNaviInfo info) {
        if (info != null) {
            lastNaviInfo = info;
        }
        DGNaviInfo shown = lastNaviInfo;
        if (shown == null || !active || context == null) {
            return;
        }
        String distance = NaviTextFormatter.formatDistance(shown.m_SegRemainDis, context);
        String after = context.getString(R.string.sim_navi_after);
        String action = context.getString(R.string.sim_navi_enter);
        String road = shown.m_NextRoadName == null ? "" : shown.m_NextRoadName;
        int icon = RouteActionHelper.getActionIcon(shown.m_Icon, false);
        setTexts(nextRoadDistanceText, nextRoadAfterText, nextRoadActionText, nextRoadNameText, directionImage,
                distance, after, action, road, icon);
        setTexts(enlargeDistanceText, enlargeAfterText, enlargeActionText, enlargeNameText, enlargeDirectionImage,
                distance, after, action, road, icon);
    }

    private static void setTexts(TextView distanceView, TextView afterView, TextView actionView, TextView nameView,
                                 ImageView iconView, String distance, String after, String action, String road, int icon) {
        if (distanceView != null) {
            distanceView.setText(distance);
        }
        if (afterView != null) {
            afterView.setText(after);
        }
        if (actionView != null) {
            actionView.setText(action);
        }
        if (nameView != null) {
            nameView.setText(road);
        }
        if (iconView != null) {
            iconView.setImageResource(icon);
        }
    }
}
