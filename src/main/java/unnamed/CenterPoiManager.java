package unnamed;

import com.autonavi.common.model.AutoPOI;

/**
 * The POI at the centre of the main map: the one the user clicked or the map moved to, with the
 * kind of centre it is and how it was chosen.
 */
public class CenterPoiManager {
    /** Kinds of centre: a plain point, a POI, a route destination. */
    public static final int CENTER_TYPE_POINT = 0;
    public static final int CENTER_TYPE_POI = 1;
    public static final int CENTER_TYPE_DESTINATION = 2;

    private volatile AutoPOI centerPoi;
    /** The kind of centre (CENTER_TYPE_). */
    public int centerType;
    /** How the centre was chosen: 0 the map was moved there, otherwise it was clicked. */
    public int clickState;

    public AutoPOI getCenterPoi() {
        return centerPoi;
    }

    public void setCenterPoi(AutoPOI poi, int centerType, int clickState) {
        this.centerPoi = poi;
        this.centerType = centerType;
        this.clickState = clickState;
    }

    public void clear() {
        this.centerPoi = null;
        this.centerType = CENTER_TYPE_POINT;
        this.clickState = 0;
    }
}
