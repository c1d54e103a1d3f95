package com.autonavi.minimap.map;

import android.content.Context;

import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * Markers of the saved (favourite) places. Taps reach the items only while clicks are enabled.
 */
public class SaveOverlay extends BasePointOverlay {
    private boolean clickEnabled = true;
    private boolean showFocusTop;

    public SaveOverlay(Context context, GLMapView mapView, AMarker defaultMarker) {
        super(context, mapView, defaultMarker);
    }

    public void enableClick(boolean enable) {
        this.clickEnabled = enable;
        setClickable(enable);
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    @Override
    public void onTap(int index) {
        if (clickEnabled) {
            super.onTap(index);
        }
    }

    /** Draws the focused marker above the others. */
    public void setShowFocusTop(boolean top) {
        this.showFocusTop = top;
    }

    public boolean isShowFocusTop() {
        return showFocusTop;
    }
}
