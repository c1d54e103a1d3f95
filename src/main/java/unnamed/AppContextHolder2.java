package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Process-wide holder of the application. The fields are several names for the same application
 * object, which also serves as the registry of the app's module services (callers cast it to the
 * registry type and look services up by name). init must run from the application before any
 * page or service reads them.
 */
public final class AppContextHolder2 {
    public static Application application;
    public static Application app;
    public static Application context;
    public static Application appContext;
    public static Application instance;
    /** The application again, typed loosely because callers cast it to their registry type. */
    public static Object serviceRegistry;
    public static Object services;

    private AppContextHolder2() {
    }

    /**
     * Stores the application in every field of this holder and of the other application holders
     * (AppContextHolder, AppHolder), then starts the foreground tracking of AppState.
     */
    public static void init(Application application) {
        AppContextHolder2.application = application;
        app = application;
        context = application;
        appContext = application;
        instance = application;
        serviceRegistry = application;
        services = application;
        AppContextHolder.init(application);
        AppHolder.init(application);
        AppState.init();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Object getServiceRegistry() {
        return serviceRegistry;
    }

    /** GET of a ready url, for instance a file download; the same as CC.get. */
    public static com.autonavi.common.Callback.Cancelable download(com.autonavi.common.Callback<?> callback, String url) {
        return com.autonavi.common.CC.get(callback, url);
    }

    /** Sends the request that param describes (its @URLBuilder.Path); the same as CC.get. */
    public static com.autonavi.common.Callback.Cancelable executeRequest(com.autonavi.common.Callback<?> callback,
            com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return com.autonavi.common.CC.get(callback, param);
    }

    /**
     * True when the device has an active network that is connected or connecting.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isInternetConnected() {
        return isNetworkConnected();
    }

    /**
     * Online mode: the online services (online search, reverse geocoding) can be used.
     */
    public static boolean isOnlineMode() {
        return isNetworkConnected();
    }

    /**
     * True while the network link is up; callers treat a point outside the offline data region as
     * usable only then.
     */
    public static boolean isBusy() {
        return isNetworkConnected();
    }

    /**
     * True when the app works from its offline data, that is while no network is connected.
     */
    public static boolean isOfflineEnabled() {
        return !isNetworkConnected();
    }

    /**
     * The online route preferences (avoid jams, avoid restricted roads) need a connected network.
     */
    public static boolean isFeatureEnabled() {
        return isNetworkConnected();
    }

    /**
     * True when the screen the app runs on is of the small or normal Android size class.
     */
    public static boolean isSmallScreen() {
        if (application == null) {
            return false;
        }
        Configuration config = application.getResources().getConfiguration();
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size != Configuration.SCREENLAYOUT_SIZE_UNDEFINED && size <= Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    private static NetworkInfo activeNetwork() {
        if (application == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Sends the server request that param describes (by GET); the answer goes to callback. Returns
     * the handle to cancel it.
     */
    public static com.autonavi.common.Callback.Cancelable request(com.autonavi.common.Callback<?> callback,
            com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return com.autonavi.common.CC.get(callback, param);
    }

    /** Sends the search request that param describes; same as {@link #request}. */
    public static com.autonavi.common.Callback.Cancelable search(com.autonavi.common.Callback<?> callback,
            com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return request(callback, param);
    }

    /** Sends the request for the WeChat link QR code; same as {@link #request}, as a request handle. */
    public static com.autonavi.common.model.Callback.RequestHandle sendQrRequest(com.autonavi.common.Callback<?> callback,
            com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return asHandle(request(callback, param));
    }

    /** Sends the request for the WeChat link status; same as {@link #request}, as a request handle. */
    public static com.autonavi.common.model.Callback.RequestHandle sendStatusRequest(com.autonavi.common.Callback<?> callback,
            com.autonavi.common.sdk.http.app.builder.ParamEntity param) {
        return asHandle(request(callback, param));
    }

    /** The request handle of a sent request (null stays null). */
    public static com.autonavi.common.model.Callback.RequestHandle asHandle(final com.autonavi.common.Callback.Cancelable cancelable) {
        if (cancelable == null) {
            return null;
        }
        if (cancelable instanceof com.autonavi.common.model.Callback.RequestHandle) {
            return (com.autonavi.common.model.Callback.RequestHandle) cancelable;
        }
        return new com.autonavi.common.model.Callback.RequestHandle() {
            @Override
            public void cancel() {
                cancelable.cancel();
            }

            @Override
            public boolean isCancelled() {
                return cancelable.isCancelled();
            }
        };
    }
}
