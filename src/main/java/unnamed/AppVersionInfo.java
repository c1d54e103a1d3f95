package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Small app-wide helpers over the application's resources.
 */
public final class AppVersionInfo {

    private AppVersionInfo() {
    }

    /**
     * Decodes the drawable resource of the app into a bitmap; null when it is not a bitmap.
     */
    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(AppContextHolder2.getContext().getResources(), resId);
    }

    /** The installed app's version name ("" when unknown). */
    public static String getAppVersion() {
        try {
            android.content.Context c = AppContextHolder2.getContext();
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed app's build number: its version code ("0" when unknown). */
    public static String getBuildNumber() {
        try {
            android.content.Context c = AppContextHolder2.getContext();
            return String.valueOf(c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Shows the alert on the app's page stack (the application's fragment_manager_service, else the current page stack). */
    public static void showDialog(android.app.Application app,
                                  com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment.Builder builder) {
        Object service = app instanceof ServiceRegistry ? ((ServiceRegistry) app).getService("fragment_manager_service") : null;
        if (service instanceof com.autonavi.service.inter.IFragmentContainerManager) {
            ((com.autonavi.service.inter.IFragmentContainerManager) service).showAlertDialog(builder);
        } else {
            com.autonavi.framework.fragmentcontainer.AutoNodeFragment.createAlertDialog(builder);
        }
    }

    /** The installed app's version code (0 when unknown). */
    public static int getVersionCode() {
        try {
            android.content.Context c = AppContextHolder2.getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Plays the app's raw sound resource once; the player is released when it ends. */
    public static void playSound(int rawResId) {
        android.content.Context c = AppContextHolder2.getContext();
        if (c == null) {
            return;
        }
        android.media.MediaPlayer player = android.media.MediaPlayer.create(c, rawResId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * The adcode of the area the position lies in, or 0 when it is not known.
     */
    public static int getAdCode(double latitude, double longitude) {
        return new GeoPoint(longitude, latitude).getAdCode();
    }

    /**
     * Moves and resizes the activity's window to the rectangle (x1, y1)-(x2, y2) of the screen.
     */
    public static void changeAppRect(int x1, int y1, int x2, int y2, android.app.Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = x1;
        params.y = y1;
        params.width = x2 - x1;
        params.height = y2 - y1;
        window.setAttributes(params);
    }

    /**
     * Adds the POI's id and entrance (POIID, ENTRY_LAT, ENTRY_LON) to the home/company broadcast;
     * blank for no POI.
     */
    public static void fillPoiExtra(HomeCompanyBroadcast broadcast, POI poi) {
        GeoPoint entrance = firstEntrance(poi);
        broadcast.setPoiId(poi != null && poi.getId() != null ? poi.getId() : "");
        broadcast.setEntryLat(entrance != null ? entrance.getLatitude() : 0.0);
        broadcast.setEntryLon(entrance != null ? entrance.getLongitude() : 0.0);
    }

    /**
     * Adds the POI's id and entrance (POIID, ENTRY_LAT, ENTRY_LON) to the JSON of a home/company
     * entry.
     */
    public static void fillPoiExtra(JSONObject json, POI poi) throws JSONException {
        GeoPoint entrance = firstEntrance(poi);
        json.put("POIID", poi != null && poi.getId() != null ? poi.getId() : "");
        json.put("ENTRY_LAT", entrance != null ? entrance.getLatitude() : 0.0);
        json.put("ENTRY_LON", entrance != null ? entrance.getLongitude() : 0.0);
    }

    private static GeoPoint firstEntrance(POI poi) {
        if (poi == null) {
            return null;
        }
        List<GeoPoint> entrances = poi.getEntranceList();
        return entrances == null || entrances.isEmpty() ? null : entrances.get(0);
    }
}
