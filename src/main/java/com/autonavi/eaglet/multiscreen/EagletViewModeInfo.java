package com.autonavi.eaglet.multiscreen;

import androidx.annotation.Keep;

/** One display mode of an extra screen: the surface rectangle and the view origin in it. */
@Keep
public class EagletViewModeInfo {
    public int mode;
    public int surfaceLeft;
    public int surfaceTop;
    public int surfaceWidth;
    public int surfaceHeight;
    public int viewLeft;
    public int viewTop;

    @Override
    public String toString() {
        return "EagletViewModeInfo{mode=" + mode + ", surface=" + surfaceLeft + "," + surfaceTop + " "
                + surfaceWidth + "x" + surfaceHeight + ", view=" + viewLeft + "," + viewTop + "}";
    }
}
