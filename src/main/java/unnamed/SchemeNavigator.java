package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's pages from the home-screen widget through the app's own scheme
 * (androidauto://...): the main map, the search page, the home/company setting page, a route to a
 * point, and the map zoom.
 */
public final class SchemeNavigator {
    private static final String TAG = "AmapSchma";
    private static final String SCHEME = "androidauto://";

    private SchemeNavigator() {
    }

    /**
     * Starts the app's scheme activity for the path and query (for instance
     * "searchBase?sourceApplication=AutoWidget").
     */
    public static void openScheme(Context context, String schemePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + schemePath));
        intent.setPackage(context.getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.debug(TAG, "openScheme {?} failed: {?}", schemePath, e.toString());
        }
    }

    /**
     * Zooms the map: 0 in, 1 out.
     */
    public static void zoom(int zoom) {
        openScheme(AppContextHolder2.getContext(), "mapOpera?sourceApplication=AutoWidget&zoom=" + zoom
                + "&timestamp=" + System.currentTimeMillis());
    }

    /**
     * Brings the app (its main map) to the front.
     */
    public static void openMainMap(Context context) {
        openScheme(context, "launch_do_nothing?sourceApplication=AutoWidget&timestamp=" + System.currentTimeMillis());
    }

    /**
     * Opens the page to set the home address.
     */
    public static void goSettingHome(Context context) {
        openScheme(context, "settingHomeOrCompany?sourceApplication=AutoWidget&settingtype=1&timestamp="
                + System.currentTimeMillis());
    }

    /**
     * Plans a route from the car position to the point and navigates.
     */
    public static void navigateTo(Context context, String lat, String lon, String name) {
        Logger2.debug(TAG, "navigation endLatitude={?} endLongitude={?} endName={?}", lat, lon, name);
        openScheme(context, "route?sourceApplication=AutoWidget&slat=&slon=&sname=" + Uri.encode("我的位置")
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name == null ? "" : name)
                + "&dev=0&m=0&timestamp=" + System.currentTimeMillis());
    }
}
