package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import java.util.List;

/**
 * Builds the report of the trip being shared from what the guidance last told: the route (set
 * when the navigation starts or the route changes) and the progress (set with each guidance
 * update).
 */
public class DriveReportInfoBuilder {
    private static final Object LOCK = new Object();
    private static final DriveReportInfo LATEST = new DriveReportInfo();

    /** Notes the route being navigated. */
    public static void setRoute(POI start, POI end, List<POI> vias, int option, int totalDistance) {
        synchronized (LOCK) {
            if (start != null && start.getPoint() != null) {
                LATEST.startX = start.getPoint().getLongitude();
                LATEST.startY = start.getPoint().getLatitude();
                LATEST.startPoiName = start.getName();
            }
            if (end != null && end.getPoint() != null) {
                LATEST.endX = end.getPoint().getLongitude();
                LATEST.endY = end.getPoint().getLatitude();
                LATEST.endPoiName = end.getName();
            }
            StringBuilder builder = new StringBuilder();
            if (vias != null) {
                for (POI via : vias) {
                    GeoPoint point = via != null ? via.getPoint() : null;
                    if (point == null) {
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append(';');
                    }
                    builder.append(point.getLongitude()).append(',').append(point.getLatitude());
                }
            }
            LATEST.viaPoints = builder.toString();
            LATEST.option = option;
            LATEST.totalDistance = totalDistance;
        }
    }

    /** Notes the car's progress on the route. */
    public static void setProgress(double longitude, double latitude, int residualDistance, int leftTime, int speed) {
        synchronized (LOCK) {
            LATEST.x = longitude;
            LATEST.y = latitude;
            LATEST.residualDistance = residualDistance;
            LATEST.leftTime = leftTime;
            LATEST.speed = speed;
        }
    }

    /** A copy of what was last noted. */
    public DriveReportInfo build() {
        DriveReportInfo info = new DriveReportInfo();
        synchronized (LOCK) {
            info.id = LATEST.id;
            info.startX = LATEST.startX;
            info.startY = LATEST.startY;
            info.endX = LATEST.endX;
            info.endY = LATEST.endY;
            info.viaPoints = LATEST.viaPoints;
            info.x = LATEST.x;
            info.y = LATEST.y;
            info.startPoiName = LATEST.startPoiName;
            info.endPoiName = LATEST.endPoiName;
            info.totalDistance = LATEST.totalDistance;
            info.residualDistance = LATEST.residualDistance;
            info.leftTime = LATEST.leftTime;
            info.speed = LATEST.speed;
            info.option = LATEST.option;
        }
        return info;
    }
}
