package unnamed;

import android.graphics.Rect;

import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviInfoData;

/**
 * The camera of a navigation map: with auto scale on, the level follows the distance to the next
 * maneuver and the prompts (closer in before a turn, farther out at speed), unless the user has
 * locked the map.
 */
public class MapControl {

    /** Where and how the camera works: the map mode, the free margins, auto adjust, the state. */
    public static class Params {
        public int mapMode;
        public boolean autoAdjust;
        public int state;
        public Rect marginRect;
    }

    public NaviUiListener.Observer mListener;

    private final MapView mapView;
    private Params params;
    private boolean autoScale;
    private int screenWidth;
    private int screenHeight;
    private float lastLevel;

    public MapControl(MapView mapView) {
        this.mapView = mapView;
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void initAutoScale(boolean on) {
        this.autoScale = on;
    }

    public void setAutoScale(boolean on) {
        this.autoScale = on;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void resetParams(int state) {
        if (params != null) {
            params.state = state;
        }
    }

    public boolean isMapLocked() {
        return mapView != null && mapView.isMapLocked();
    }

    public void setDayNightMode(boolean night, int mapMode) {
        if (mapView != null) {
            mapView.setNightMode(night);
        }
    }

    /** A prompt is due (soundFlag set): closer before it, farther out at high speed (speedFlag 1). */
    public void updateScaleBySound(int mapMode, int speedFlag, int soundFlag) {
        if (soundFlag == 0) {
            return;
        }
        applyLevel(speedFlag == 1 ? 14f : 16f, false);
    }

    /** The level from the distance to the next maneuver: 200 m gives 17, 3 km or more gives 13. */
    public void updateScaleByNavi(int mapMode, NaviInfo naviInfo, boolean force) {
        if (naviInfo == null || naviInfo.NaviInfoData == null || naviInfo.NaviInfoData.length == 0) {
            return;
        }
        int index = naviInfo.NaviInfoFlag;
        if (index < 0 || index >= naviInfo.NaviInfoData.length) {
            index = 0;
        }
        NaviInfoData data = naviInfo.NaviInfoData[index];
        if (data == null) {
            return;
        }
        int dist = data.segmentRemainDist;
        float level;
        if (dist < 200) {
            level = 17f;
        } else if (dist < 500) {
            level = 16f;
        } else if (dist < 1000) {
            level = 15f;
        } else if (dist < 3000) {
            level = 14f;
        } else {
            level = 13f;
        }
        applyLevel(level, force);
    }

    private void applyLevel(float level, boolean force) {
        if (mapView == null || !autoScale || isMapLocked()) {
            return;
        }
        if (!force && level == lastLevel) {
            return;
        }
        lastLevel = level;
        mapView.setZoom(level);
        if (mListener != null) {
            mListener.onMapScaleChanged(level);
        }
    }
}
