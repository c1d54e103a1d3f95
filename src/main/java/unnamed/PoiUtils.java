package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.minimap.R;

/**
 * Helpers of the POI and map views: distances between points and their text, the device's
 * location switches, and the fast-tap filter.
 */
public final class PoiUtils {

    private PoiUtils() {
    }

    /** Whole metres between two points. */
    public static int getDistance(GeoPoint from, GeoPoint to) {
        return DistanceFormatter.getDistance(from, to);
    }

    public static String formatDistance(int meters) {
        return DistanceFormatter.formatDistance(meters);
    }

    /** Distance text between two points. */
    public static String getDistanceText(GeoPoint from, GeoPoint to) {
        return formatDistance(getDistance(from, to));
    }

    /** True for a second tap within the fast-tap interval. */
    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }

    public static boolean isFastClick() {
        return ClickUtil.isFastDoubleClick();
    }

    /** Whether the system location switch is on. */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm != null && lm.isLocationEnabled();
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isLocationServiceEnabled(Context context) {
        return isLocationEnabled(context);
    }

    /** Whether the GPS provider is on. */
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Space kept free below the drawings of the GPS views, in pixels. */
    public static int getBottomOffset(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.gps_info_bottom_offset);
    }
}
