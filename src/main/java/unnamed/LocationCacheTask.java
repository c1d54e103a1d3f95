package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.service.api.Locator;

/**
 * Keeps the car's last good GPS position across starts. The main map page caches a fix with
 * {@link #cacheLocation(Location)} and runs this task when it is created: while the locator has no
 * fix yet, the map and the car marker start at the cached position, and the page is asked to show
 * card 4 (the position shown is the last known one), which the first real fix closes
 * (CardDismissDispatcher code 100). A card message that comes while the page is
 * not in front waits in {@link #pendingMessage}; the page replays it when it resumes.
 */
public class LocationCacheTask implements Runnable {
    /** Card of the cached position (closed by CardDismissDispatcher code 100). */
    public static final int MSG_SHOW_CACHED_LOCATION = 4;

    private static final String PREFS = "location_cache";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LON = "lon";
    private static final String KEY_TIME = "time";

    private final Activity activity;
    private final FragmentNavigator navigator;
    /** The card message not shown yet, -1 when none. */
    public int pendingMessage = -1;
    /** True while a card of this task is up. */
    public boolean cardShowing = false;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (MapDefaultLifecycle.isResumed()) {
                pendingMessage = -1;
                cardShowing = true;
                navigator.showCard(msg.what);
            } else {
                pendingMessage = msg.what;
            }
        }
    };

    public LocationCacheTask(Activity activity, FragmentNavigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public void run() {
        Locator locator = CC.Ext.getLocator();
        // A fix has come already (tick time set): the car is placed by it.
        if (locator == null || locator.getTickTime() > 0) {
            return;
        }
        GeoPoint cached = loadCachedPosition(activity);
        if (cached == null) {
            return;
        }
        Logger2.log("LocationCacheTask start at cached position {?}", cached);
        AutoMapContainer container = navigator.getAutoMapContainerHolder();
        if (container != null) {
            container.mapManager.setInitMapCenter(cached);
            container.getMapView().setMapCenter(cached.x, cached.y);
            MapDefaultCarOverlay carOverlay = container.getCarOverlay();
            if (carOverlay != null) {
                carOverlay.setCarPosition(cached.x, cached.y, carOverlay.getCurrentCarDir());
            }
        }
        handler.sendEmptyMessage(MSG_SHOW_CACHED_LOCATION);
        locator.addStatusCallback(firstFixCallback, this);
    }

    /** The first real fix after the start closes the card of the cached position (code 100). */
    final Callback<Locator.Status> firstFixCallback = new Callback<Locator.Status>() {
        @Override
        public void callback(Locator.Status status) {
            if (status == Locator.Status.ON_LOCATION_OK) {
                CC.Ext.getLocator().removeStatusCallback(this);
                handler.removeMessages(MSG_SHOW_CACHED_LOCATION);
                pendingMessage = -1;
                cardShowing = false;
                CardDismissDispatcher.getInstance().dismiss(CardDismissDispatcher.DISMISS_LOCATION_CARD);
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
        }
    };

    /** Stores the fix as the last known position. */
    public static void cacheLocation(Location location) {
        if (location == null || CC.getApplication() == null) {
            return;
        }
        prefs(CC.getApplication()).edit()
                .putString(KEY_LAT, String.valueOf(location.getLatitude()))
                .putString(KEY_LON, String.valueOf(location.getLongitude()))
                .putLong(KEY_TIME, location.getTime())
                .apply();
    }

    /** The position cached last, or null when none is cached. */
    public static GeoPoint loadCachedPosition(Context context) {
        SharedPreferences prefs = prefs(context);
        String lat = prefs.getString(KEY_LAT, null);
        String lon = prefs.getString(KEY_LON, null);
        if (lat == null || lon == null) {
            return null;
        }
        try {
            return new GeoPoint(Double.parseDouble(lon), Double.parseDouble(lat));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
