package unnamed;

import com.autonavi.service.module.basemap.BasemapModuleService;
import com.autonavi.framework.fragmentcontainer.PageStackService;
import android.app.Application;

import com.autonavi.common.impl.LocatorImpl;
import com.autonavi.plugin.HostApplication;

/**
 * Starts the app's module services: creates each service and registers it with the host
 * application under the name the pages and modules look it up by. Runs once per process, from the
 * application's onCreate (and from the plugin controllers when they are created first).
 */
public final class AppStarter {

    private static final String TAG = "AppStarter";
    private static boolean started;

    private AppStarter() {
    }

    public static synchronized void init() {
        if (started) {
            return;
        }
        Application application = AppContextHolder2.getApplication();
        if (!(application instanceof HostApplication)) {
            Logger2.log(TAG, "no host application to register the services with: {?}", application);
            return;
        }
        started = true;
        HostApplication host = (HostApplication) application;
        host.registerService("locator_service", new LocatorImpl(host));
        host.registerService("fragment_manager_service", new PageStackService());
        BasemapModuleService basemap = new BasemapModuleService(host);
        host.registerService("module_service_basemap", basemap);
        host.registerService("automodule_service_basemap", basemap);
        host.registerService("component_manager_service", new ComponentManagerImpl(host));
        host.registerService("module_service_drive", new DriveServiceImpl(host));
        host.registerService("module_service_offline", new OfflineModuleServiceImpl(host));
        host.registerService("account_service", new AccountServiceImpl(host));
        Logger2.log(TAG, "module services registered");
    }
}
