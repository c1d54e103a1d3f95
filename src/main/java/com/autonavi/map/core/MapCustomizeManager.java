package com.autonavi.map.core;

/**
 * Which of the map container's controls a page shows (one bit per control, e.g. 0x200000 the
 * locate button, 0x8 the zoom buttons), which map actions it allows (1 zoom in, 2 zoom out) and
 * whether the page is a navigation page. Every control and action is on until the page turns it
 * off; resume() applies the page's choice to the container.
 */
public class MapCustomizeManager {
    private final AutoMapContainer mapContainer;
    private int viewFlags = 0xFFFFFFFF;
    private int suspendActionFlags = 0xFFFFFFFF;
    private int naviMode;

    public MapCustomizeManager(AutoMapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    /** Turns on the controls of the mask. */
    public void enableView(int mask) {
        viewFlags |= mask;
        apply();
    }

    /** Turns off the controls of the mask. */
    public void disableView(int mask) {
        viewFlags &= ~mask;
        apply();
    }

    /** Whether every control of the mask is on. */
    public boolean isViewEnable(int mask) {
        return (viewFlags & mask) == mask;
    }

    /** Whether the map action (1 zoom in, 2 zoom out) is allowed. */
    public boolean isSuspendActionEnable(int action) {
        return (suspendActionFlags & action) == action;
    }

    /** 0 for a map page, above 0 for a navigation page (1 navigation or simulation). */
    public int getNaviMode() {
        return naviMode;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    /** Shows the container's controls as this page set them. */
    public void resume() {
        apply();
    }

    private void apply() {
        if (mapContainer != null && mapContainer.customizeManager == this) {
            mapContainer.updateViewVisibility();
        }
    }
}
