package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holder of the application. The fields are names for the same application object, which is also
 * the locator of the module services. AppContextHolder2.init fills them.
 */
public final class AppHolder {
    public static Application application;
    public static Application context;
    public static Application appContext;
    /** The application again, typed loosely because callers cast it to their locator type. */
    public static Object serviceLocator;

    private static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() {
    }

    public static void init(Application application) {
        AppHolder.application = application;
        context = application;
        appContext = application;
        serviceLocator = application;
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context get() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Cached search results are served only while online, where they stand for the online
     * answer; offline searches always run against the offline data.
     */
    public static boolean isCacheEnabled() {
        return AppContextHolder2.isNetworkConnected();
    }
}
