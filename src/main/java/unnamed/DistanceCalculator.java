package unnamed;

import android.content.Context;
import android.location.Location;

import com.autonavi.common.model.GeoPoint;

/**
 * Distances between coordinates on the WGS84 ellipsoid, and the texts of distances and durations
 * shown to the driver.
 */
public final class DistanceCalculator {

    private DistanceCalculator() {
    }

    /** Metres between two latitude/longitude pairs. */
    public static float distance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    public static float calculate(double lat1, double lon1, double lat2, double lon2) {
        return distance(lat1, lon1, lat2, lon2);
    }

    public static float calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        return distance(lat1, lon1, lat2, lon2);
    }

    /** Metres between two points; 0 when either is missing. */
    public static float calculate(GeoPoint from, GeoPoint to) {
        if (from == null || to == null) {
            return 0f;
        }
        return distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    /**
     * Below 1000 whole metres; from 1000 kilometres rounded to one decimal with a trailing .0
     * dropped: 800 gives "800m", 1549 gives "1.5km", 1950 gives "2km".
     */
    public static String formatDistance(int meters) {
        Context context = AppContextHolder.getContext();
        if (meters < 1000) {
            return meters + context.getString(R.string.meter);
        }
        float km = Math.round(meters / 100f) / 10f;
        String number = km == (int) km ? String.valueOf((int) km) : String.valueOf(km);
        return number + context.getString(R.string.km);
    }

    public static String formatRemainDistance(int meters) {
        return formatDistance(meters);
    }

    public static String toDistanceText(int meters) {
        return formatDistance(meters);
    }

    /**
     * A duration in seconds as hours and minutes: under a minute gives "&lt;1min", 3720 gives
     * "1h2min", 3600 gives "1h".
     */
    public static String formatTime(int seconds) {
        Context context = AppContextHolder.getContext();
        String minute = context.getString(R.string.minute);
        if (seconds < 60) {
            return "<1" + minute;
        }
        int minutes = seconds / 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(hours).append(context.getString(R.string.hour));
        }
        if (minutes > 0 || hours == 0) {
            text.append(minutes).append(minute);
        }
        return text.toString();
    }

    public static String formatRemainTime(int seconds) {
        return formatTime(seconds);
    }

    public static String formatTravelTime(int seconds) {
        return formatTime(seconds);
    }
}
