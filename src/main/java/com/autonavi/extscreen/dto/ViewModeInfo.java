package com.autonavi.extscreen.dto;

/**
 * The surface and view rectangle that an external screen uses in one display mode.
 */
public class ViewModeInfo {
    public int mode;
    public int surfaceLeft;
    public int surfaceTop;
    public int surfaceWidth;
    public int surfaceHeight;
    public int viewLeft;
    public int viewTop;

    @Override
    public String toString() {
        return "ViewModeInfo{mode=" + mode + ", surfaceLeft=" + surfaceLeft + ", surfaceTop=" + surfaceTop
                + ", surfaceWidth=" + surfaceWidth + ", surfaceHeight=" + surfaceHeight
                + ", viewLeft=" + viewLeft + ", viewTop=" + viewTop + "}";
    }
}
