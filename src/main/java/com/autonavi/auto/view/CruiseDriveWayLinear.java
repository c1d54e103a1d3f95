/*
 * Shows a lane ("drive way") strip over the map during cruise when guidance is not active.
 * DriveWayObserver passes engine drive-way data to showDriveWay only when the two gate flags allow
 * it. showDriveWay fills the view through setDriveWayData and pins it horizontally centred near
 * the top of the map view. Hide events from the observer, entering state 3 and stopping the cruise
 * all call hideDriveWay.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.manager.MapContainer;
import com.autonavi.common.view.DriveWayLinear;

import unnamed.CruiseStateListener;
import unnamed.DimenUtils;
import unnamed.LogUtil;
import unnamed.NaviDataSource;
import unnamed.NaviObserver;
import unnamed.NaviStateManager;

public class CruiseDriveWayLinear extends DriveWayLinear implements NaviStateManager.StateListener, CruiseStateListener {
    public NaviDataSource guideSource;
    public MapContainer mapContainer;
    boolean guideActive = false;
    boolean cruising = false;
    Context context;

    /** Fills the drive way view and places it centred at the top of the map. */
    static void showDriveWay(CruiseDriveWayLinear linear, byte[] centerIcon, byte[] leftBackIcon) {
        LogUtil.debug("chz.d", "showDriveWayView", new Object[0]);
        // showing is set before the data check, so it is true even when setDriveWayData rejects
        // the data and nothing is positioned.
        linear.showing = true;
        // Placement is computed only when setDriveWayData returns true; otherwise the view's
        // layout and visibility are left as they were.
        if (linear.setDriveWayData(centerIcon, leftBackIcon)) {
            int statusBarHeight = linear.context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
            int parent_w = linear.mapContainer.autoMapView.getWidth();
            linear.mapContainer.autoMapView.getHeight();
            // Total strip width is the fixed item width times the number of lanes set by
            // setDriveWayData.
            int driveWay_w = DriveWayLinear.ITEM_WIDTH * linear.driveWayCount;
            linear.marginTop = statusBarHeight;
            // Centres the strip in the map view, e.g. map width 800 and strip width 300 give (800
            // - 300) / 2 = 250; a 3dp pad is added below.
            linear.marginLeft = (parent_w + 0 - driveWay_w) / 2 + 0;
            int temp_driveway_margin = DimenUtils.dpToPx(linear.getContext(), 3);
            int topMargin = linear.marginTop + temp_driveway_margin;
            int leftMargin = linear.marginLeft + temp_driveway_margin;
            // The cast requires the parent to be a RelativeLayout; its existing params are edited
            // in place, and requestLayout applies the new margins.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
            linear.requestLayout();
            linear.setVisibility(View.VISIBLE);
        }
    }

    public CruiseDriveWayLinear(Context context) {
        super(context);
        this.context = context;
    }

    public CruiseDriveWayLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void onStateExit(int state) {
        // Leaving state 3 only reopens the gate; the view stays hidden until new drive-way data
        // arrives.
        if (state == 3) {
            this.guideActive = false;
        }
    }

    @Override
    public final void onStateEnter(int state) {
        // Entering state 3 closes the gate and hides any strip already shown.
        if (state == 3) {
            this.guideActive = true;
            hideDriveWay();
        }
    }

    @Override
    public final void onCruiseStart() {
        // Starting a cruise clears guideActive, so data is accepted even if no exit from state 3
        // was seen.
        this.guideActive = false;
        this.cruising = true;
    }

    @Override
    public final void onCruiseStop() {
        this.cruising = false;
        hideDriveWay();
    }

    public static final class DriveWayObserver extends NaviObserver {
        final CruiseDriveWayLinear driveWayLinear;

        public DriveWayObserver(CruiseDriveWayLinear driveWayLinear) {
            this.driveWayLinear = driveWayLinear;
        }

        @Override
        public final void onShowDriveWay(byte[] centerIcon, byte[] leftBackIcon, int curRoadId, int trafficInfoCount) {
            super.onShowDriveWay(centerIcon, leftBackIcon, curRoadId, trafficInfoCount);
            // Show requests pass only while cruising with guidance inactive.
            if (this.driveWayLinear.cruising && !this.driveWayLinear.guideActive) {
                CruiseDriveWayLinear.showDriveWay(this.driveWayLinear, centerIcon, leftBackIcon);
            }
        }

        @Override
        public final void onHideDriveWay() {
            super.onHideDriveWay();
            // Hide requests are applied whatever the gate flags are.
            this.driveWayLinear.hideDriveWay();
        }
    }
}
