package unnamed;

import com.autonavi.gbl.guide.model.NaviInfo;

/**
 * What the running navigation last reported, for the views that join later; cleared when the
 * navigation ends.
 */
public final class NaviHelper {
    private static NaviInfo lastNaviInfo;

    private NaviHelper() {
    }

    public static synchronized void setLastNaviInfo(NaviInfo info) {
        lastNaviInfo = info;
    }

    public static synchronized NaviInfo getLastNaviInfo() {
        return lastNaviInfo;
    }

    public static synchronized void reset() {
        lastNaviInfo = null;
    }
}
