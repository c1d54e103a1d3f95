package com.autonavi.minimap.map.overlayholder;

import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;

/**
 * Applies the overlay settings of {@link OverlayPage} to the map's overlays.
 */
public final class OverlayUtil {

    /**
     * The default page setting: every shared overlay hidden, not clickable, not moving the map.
     * Pages without their own setting get it, and every page leaves the map with it.
     */
    @OverlayPage.OverlayPageProperty(overlays = {
            @OverlayPage.OvProperty(overlay = OverlayPage.UvOverlay.GpsOverlay),
            @OverlayPage.OvProperty(overlay = OverlayPage.UvOverlay.MapPointOverlay),
            @OverlayPage.OvProperty(overlay = OverlayPage.UvOverlay.SaveOverlay),
            @OverlayPage.OvProperty(overlay = OverlayPage.UvOverlay.MapCenterOverlay),
            @OverlayPage.OvProperty(overlay = OverlayPage.UvOverlay.MapLineOverlay)})
    private static final class DefaultPage {
    }

    private OverlayUtil() {
    }

    public static OverlayPage.OverlayPageProperty getDefaultPageProperty() {
        return DefaultPage.class.getAnnotation(OverlayPage.OverlayPageProperty.class);
    }

    /** Sets the overlay's visibility, clickability and (for point overlays) move-to-focus. */
    public static void setOverlayProperty(BaseMapOverlay overlay, OverlayPage.OvProperty property) {
        if (overlay == null || property == null) {
            return;
        }
        overlay.setVisible(property.visible());
        overlay.setClickable(property.clickable());
        if (overlay instanceof BasePointOverlay) {
            ((BasePointOverlay) overlay).setMoveToFocus(property.moveToFocus());
        }
    }
}
