package unnamed;

import android.content.Context;
import android.content.Intent;

import android.content.ComponentName;

import com.autonavi.map.util.MapSharePreference;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;

/**
 * Talks to the head unit for the background cruise ("electronic dog") and traffic reports.
 */
public final class MapBackgroundDogHelper {
    /** The broadcast the app sends to the head unit. */
    private static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    /** KEY_TYPE of the photo request for a traffic report. */
    private static final int TYPE_TRAFFIC_PIC = 12100;

    /** The notices still to give (types), oldest first: for instance 2, a traffic report sent while offline failed. */
    private static final java.util.List<Integer> NOTIFY_TASKS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private MapBackgroundDogHelper() {
    }

    /** Queues a notice of the type to give once the user can see it. */
    public static void addNotifyTask(int type) {
        NOTIFY_TASKS.add(type);
    }

    /** The oldest queued notice (removed from the queue), or -1 when none is queued. */
    public static int pollNotifyTask() {
        return NOTIFY_TASKS.isEmpty() ? -1 : NOTIFY_TASKS.remove(0);
    }

    /**
     * Asks the head unit for a camera picture of the road for a traffic report taken at the time;
     * the picture comes back with the request code (setTrafficReportPic).
     */
    public static void requestTrafficPic(long time, int requestCode) {
        Context context = AppContextHolder2.appContext;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_SEND);
        intent.putExtra("KEY_TYPE", TYPE_TRAFFIC_PIC);
        intent.putExtra("KEY_PICTURE_TIME", time);
        intent.putExtra("KEY_CODE", requestCode);
        context.sendBroadcast(intent);
    }

    /**
     * A cruise broadcast (traffic, camera, safety) was switched on the settings page: tells the
     * cruise report listeners whether any cruise broadcast is still on (100) or none is (101).
     */
    public static void onCruiseBroadcastChanged() {
        Object registry = AppContextHolder2.application;
        if (!(registry instanceof ServiceRegistry)) {
            return;
        }
        IModuleUserService service = (IModuleUserService) ((ServiceRegistry) registry).getService("module_service_user");
        if (service != null) {
            service.notifyCruiseReportState(service.getCruiseReportPolicy() != 0 ? 100 : 101);
        }
    }

    /** The service that keeps the cruise (electronic dog) running while the app is in the background. */
    private static final String BACKGROUND_SERVICE = "com.autonavi.auto.autostart.AutoBackgroundService";

    /**
     * Starts the background cruise service when the user has the background dog switched on.
     */
    public static void start() {
        Object registry = AppContextHolder2.application;
        if (!(registry instanceof ServiceRegistry)) {
            return;
        }
        IModuleUserService service = (IModuleUserService) ((ServiceRegistry) registry).getService("module_service_user");
        if (service == null || !service.hasBackgroundDog()) {
            return;
        }
        Context context = AppContextHolder2.getContext();
        if (!ServiceUtils.isServiceRunning(context, BACKGROUND_SERVICE)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), BACKGROUND_SERVICE));
            context.startService(intent);
        }
    }

    /**
     * Switches the map's traffic layer from its current state (isOn) to the other one: stores the
     * new state and applies it to the map. showTip asks for a notice of the change.
     */
    public static void switchTraffic(boolean isOn, boolean showTip) {
        boolean on = !isOn;
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, on);
        Object registry = AppContextHolder2.application;
        if (registry instanceof ServiceRegistry) {
            IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) registry).getService("module_service_basemap");
            if (mapService != null) {
                mapService.mapOperate(2, on ? 0 : 1);
            }
        }
        Logger2.debug("MapBackgroundDogHelper", "switchTraffic on = {?} showTip = {?}", on, showTip);
    }

    /**
     * The background dog or a cruise broadcast was switched: the background cruise service is
     * started or stopped to follow the background dog switch, and the cruise report listeners are
     * told the new state.
     */
    public static void refresh() {
        Object registry = AppContextHolder2.application;
        if (!(registry instanceof ServiceRegistry)) {
            return;
        }
        IModuleUserService service = (IModuleUserService) ((ServiceRegistry) registry).getService("module_service_user");
        if (service == null) {
            return;
        }
        if (service.hasBackgroundDog()) {
            start();
        } else {
            Context context = AppContextHolder2.getContext();
            if (context != null && ServiceUtils.isServiceRunning(context, BACKGROUND_SERVICE)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(), BACKGROUND_SERVICE));
                context.stopService(intent);
            }
        }
        onCruiseBroadcastChanged();
    }
}
