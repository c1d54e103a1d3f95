/*
 * Sets up the 3D guidance arrow on a map view. The constructor and onDayModeChanged both run
 * initThreedMarker. It registers the inner, outer and shadow arrow textures as markers and passes
 * the inner and outer ones to the underlying GLArrowOverlay. It then sets the shadow color, a
 * thickness color and two pixel widths, and applies them with set3DArrowInfo. The thickness color
 * is read from the day/night mode at that moment, so a mode switch shows only after
 * onDayModeChanged runs again.
 */
package com.autonavi.minimap.navigation.overlay.lines;

import android.content.Context;
import android.graphics.Color;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.ae.gmap.gloverlay.GLArrowOverlay;
import com.autonavi.minimap.R;
import com.autonavi.minimap.base.overlay.ArrowLineOverlay;

import unnamed.AppContextHolder;
import unnamed.DayNightUtils;
import unnamed.DimenUtils;

public class DriveArrowOverlay extends ArrowLineOverlay {
    /**
     * Alpha 153 of 255 makes the shadow black at about 60% opacity.
     */
    private final int mShadowColor = Color.argb(153, 0, 0, 0);
    private final int mThicknessColor = Color.argb(255, 51, 129, 226);
    private final int mThicknessNightColor = Color.argb(255, 42, 114, 204);

    public DriveArrowOverlay(GLMapView mapView) {
        super(mapView);
        initThreedMarker();
    }

    public void setMinLevel(int level) {
        this.mGLOverlay.setMinDisplayLevel(level);
    }

    public void initThreedMarker() {
        createMarker(R.drawable.threed_arrow_line_inner, 4);
        createMarker(R.drawable.threed_arrow_line_outer, 4);
        createMarker(R.drawable.threed_arrow_line_shadow, 4);
        // The cast requires the overlay built by the superclass to be a GLArrowOverlay; any other
        // type throws ClassCastException here.
        GLArrowOverlay glArrowOverlay = (GLArrowOverlay) this.mGLOverlay;
        glArrowOverlay.setTexture(R.drawable.threed_arrow_line_inner, R.drawable.threed_arrow_line_outer);
        glArrowOverlay.set3DArrowVisible(true);
        Context context = AppContextHolder.appContext;
        int dimenOutside = DimenUtils.getDimenPixel(context, R.dimen.auto_dimen2_3);
        int dimenInside = DimenUtils.getDimenPixel(context, R.dimen.auto_dimen2_15);
        int shadowColor = this.mShadowColor;
        int thicknessColor = DayNightUtils.isNightMode() ? this.mThicknessNightColor : this.mThicknessColor;
        glArrowOverlay.setArrow3DAttr(R.drawable.threed_arrow_line_shadow, shadowColor, thicknessColor, dimenOutside, 0, dimenInside);
        glArrowOverlay.set3DArrowInfo();
    }

    public void set2DArrowNeedFilter(boolean needFilter) {
        ((GLArrowOverlay) this.mGLOverlay).set2DArrowNeedFilter(needFilter);
    }

    public void onDayModeChanged() {
        initThreedMarker();
    }
}
