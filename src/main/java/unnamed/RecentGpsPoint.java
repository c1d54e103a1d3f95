package unnamed;

import com.autonavi.common.model.GeoPoint;

/**
 * A position from the recent GPS record: where, how accurate (metres) and when (ms).
 */
public class RecentGpsPoint {
    public final GeoPoint point;
    public final int accuracy;
    public final long time;

    public RecentGpsPoint(GeoPoint point, int accuracy, long time) {
        this.point = point;
        this.accuracy = accuracy;
        this.time = time;
    }
}
