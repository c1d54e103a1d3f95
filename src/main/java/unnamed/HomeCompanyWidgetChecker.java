/*
 * Turns home/company route data into a widget update. dispatch checks the data, and
 * handleDispatchData stores the trip type, the formatted travel time and the main-road text, then
 * starts an icon load whose callback publishes everything. Publishing writes the static fields of
 * ScreenShotHolder first and then sends a broadcast limited to this package. The trip type is also
 * persisted in SharedPreferences so getGoType can recover it while the in-memory value is unset.
 * The class is used as a lazily created process-wide singleton.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;

import java.lang.ref.SoftReference;

public class HomeCompanyWidgetChecker {
    public static HomeCompanyWidgetChecker instance;
    /**
     * The value -1 marks the type as not yet loaded; getGoType then reads the persisted value,
     * falling back to 0.
     */
    public int goType = -1;
    public Bitmap companyIcon;
    public String etaText;
    public String mainRoadInfo;
    public long lastUpdateTime;
    public int lastGoType;
    /**
     * This is resolved when the instance is built, so JNIContext must already hold a context at
     * that point.
     */
    public SharedPreferences preferences = JNIContext.getInstance().getContext()
            .getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);

    /**
     * The method is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HomeCompanyWidgetChecker getInstance() {
        if (instance == null) {
            instance = new HomeCompanyWidgetChecker();
        }
        return instance;
    }

    /**
     * Converts seconds to localized text using whole minutes, rounded down. Under an hour, 0
     * minutes shows as 1, so 45 s gives "1" plus the minute unit. From an hour up, 3725 s gives 62
     * minutes, shown as 1 hour 2 minutes. 3600 s gives only "1" plus the hour unit, because a zero
     * minute part is left out.
     */
    public static String formatDuration(int durationSeconds) {
        int totalMinutes = durationSeconds / 60;
        Resources resources = JNIContext.getInstance().getContext().getResources();

        if (totalMinutes < 60) {
            if (totalMinutes == 0) {
                totalMinutes = 1;
            }
            return totalMinutes + resources.getString(StringIds.minuteUnit);
        }

        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        String result = hours + resources.getString(StringIds.hourUnit);
        if (minutes > 0) {
            result = result + minutes + resources.getString(StringIds.minuteUnit);
        }
        return result;
    }

    public int getGoType() {
        if (goType == -1 && preferences != null) {
            goType = preferences.getInt("go_type_key", 0);
        }
        Logger2.debug("WidgetHomeCompanyChecker", "getGoType :{?}", goType);
        return goType;
    }

    public void dispatch(HomeCompanyDispatchData dispatchData) {
        // Missing data or missing route segments clear the widget through the no-route broadcast
        // instead of an update.
        if (dispatchData == null || dispatchData.routeTMCSegmentData == null) {
            sendNoRouteBroadcast();
            return;
        }
        // Work is handed to the singleton, so its fields are updated even when dispatch is called
        // on another instance.
        HomeCompanyWidgetChecker.getInstance().handleDispatchData(dispatchData);
    }

    public void handleDispatchData(HomeCompanyDispatchData dispatchData) {
        if (dispatchData != null) {
            goType = dispatchData.type;
            if (preferences != null) {
                // commit writes synchronously, so the stored type is saved before the icon load
                // starts.
                preferences.edit().putInt("go_type_key", goType).commit();
            }
            etaText = formatDuration(dispatchData.eta);
            mainRoadInfo = dispatchData.mainroadinfo;
            // The callback holds only a soft reference to this checker. Because the broadcast is
            // sent from the callback, nothing is published until the load reports success or
            // failure.
            new HomeCompanyIconLoader(JNIContext.getInstance().getContext()).loadIcon(dispatchData,
                    new HomeCompanyWidgetChecker.HomeCompanyLoadCallback(this));
        } else {
            sendUpdateBroadcast(false);
        }
    }

    public final void sendNoRouteBroadcast() {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO");
        // Turns the screenshot state off and sets mode 2 before broadcasting; no ETA, road text or
        // icon is written on this path.
        ScreenShotHolder.screenShotEnabled = false;
        ScreenShotHolder.screenShotMode = 2;
        intent.setPackage(JNIContext.getInstance().getPackageName());
        JNIContext.getInstance().getContext().sendBroadcast(intent);
    }

    public final void sendUpdateBroadcast(boolean routeInfoChanged) {
        // The holder fields are all filled before sendBroadcast, so the values they describe are
        // in place when the intent goes out.
        lastGoType = goType;
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO");
        ScreenShotHolder.screenShotEnabled = true;
        ScreenShotHolder.screenShotMode = goType;
        ScreenShotHolder.stateMessage = etaText;
        ScreenShotHolder.stateDetail = mainRoadInfo;
        ScreenShotHolder.screenShotBitmap = companyIcon;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        lastUpdateTime = SystemClock.elapsedRealtime();
        intent.setPackage(JNIContext.getInstance().getPackageName());
        JNIContext.getInstance().getContext().sendBroadcast(intent);
    }

    public interface BitmapLoadListener {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailure();
    }

    public static class HomeCompanyLoadCallback implements HomeCompanyWidgetChecker.BitmapLoadListener {
        public SoftReference<HomeCompanyWidgetChecker> ownerRef;

        public HomeCompanyLoadCallback(HomeCompanyWidgetChecker owner) {
            ownerRef = new SoftReference<>(owner);
        }

        @Override
        public void onLoadSuccess(Bitmap bitmap) {
            Logger2.debug("WidgetHomeCompanyChecker", "loadSuccess bitmap:{?}", bitmap);
            if (ownerRef != null) {
                HomeCompanyWidgetChecker owner = ownerRef.get();
                if (owner != null) {
                    Logger2.debug("WidgetHomeCompanyChecker", "loadSuccess notifyCheckSuccess bitmap:{?}", bitmap);
                    // The icon is stored first so that sendUpdateBroadcast copies it into
                    // ScreenShotHolder.
                    owner.companyIcon = bitmap;
                    owner.sendUpdateBroadcast(true);
                }
            }
        }

        @Override
        public void onLoadFailure() {
            Logger2.debug("WidgetHomeCompanyChecker", "loadFailure !!");
            if (ownerRef != null) {
                HomeCompanyWidgetChecker owner = ownerRef.get();
                if (owner != null) {
                    Logger2.debug("WidgetHomeCompanyChecker", "loadFailure notifyCheckSuccess !!");
                    // On failure the broadcast still goes out, carrying whatever icon was stored
                    // earlier, which may be null.
                    owner.sendUpdateBroadcast(false);
                }
            }
        }
    }
}
