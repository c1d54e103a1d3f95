package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.common.model.RectDouble;

/**
 * Turns a range given in longitude and latitude into the map's own coordinates (level-20 pixel
 * points, as {@link GeoPoint} holds them), so that the map can be moved to show it.
 */
public final class RectUtil {

    private RectUtil() {
    }

    /**
     * The range (left/right longitude, top/bottom latitude) in the coordinates of the map that
     * projects it; null for a null range.
     */
    public static RectDouble transform(RectDouble lonLatRange, MapView projection) {
        if (lonLatRange == null) {
            return null;
        }
        GeoPoint leftTop = new GeoPoint(lonLatRange.left, lonLatRange.top);
        GeoPoint rightBottom = new GeoPoint(lonLatRange.right, lonLatRange.bottom);
        return new RectDouble(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
    }
}
