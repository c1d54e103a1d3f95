package unnamed;

import android.graphics.Rect;

/**
 * Builds the "geoobj" parameter of the search requests: the area to search in, given as a
 * rectangle of map pixel coordinates, written as "left lon|top lat|right lon|bottom lat".
 */
public final class GeoObjectConverter {
    private GeoObjectConverter() {
    }

    public static String fromRect(Rect rect) {
        if (rect == null) {
            return "";
        }
        ProjectedPoint topLeft = CoordinateConverter.pointToLonLat(rect.left, rect.top);
        ProjectedPoint bottomRight = CoordinateConverter.pointToLonLat(rect.right, rect.bottom);
        return topLeft.x + "|" + topLeft.y + "|" + bottomRight.x + "|" + bottomRight.y;
    }
}
