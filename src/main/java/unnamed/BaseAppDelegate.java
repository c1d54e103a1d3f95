/*
 * Base for objects that receive an Application's lifecycle callbacks. It keeps the Application and
 * Bundle passed to its constructor, and each callback is an empty hook for subclasses to override.
 * getExtras returns that constructor Bundle unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * app生命周期base代理
 */
public abstract class BaseAppDelegate {

    public final Application application;

    public final Bundle savedInstanceState;

    public BaseAppDelegate(Application application, Bundle savedInstanceState) {
        this.application = application;
        this.savedInstanceState = savedInstanceState;
    }

    public Application getApplication() {
        return application;
    }

    public void attachBaseContext(Context base) {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public Bundle getExtras() {
        return savedInstanceState;
    }

    public void onCreate() {}

    public void onLowMemory() {}

    public void onTrimMemory(int level) {}
}
