package unnamed;

import com.autonavi.service.module.basemap.BasemapModuleService;
import com.autonavi.framework.fragmentcontainer.PageStackService;
import android.app.Application;

import com.autonavi.amapauto.adapter.external.AdapterResponseServiceImpl;
import com.autonavi.auto.search.server.SearchServerImpl;
import com.autonavi.common.impl.LocatorImpl;
import com.autonavi.map.ModuleUserServiceImpl;
import com.autonavi.plugin.HostApplication;

/**
 * Starts the app's module services: creates each service and registers it with the host
 * application under the name the pages and modules look it up by. Runs once per application, from the
 * application's onCreate (and from the plugin controllers when they are created first).
 */
public final class AppStarter {

    private static final String TAG = "AppStarter";
    /** The application whose services are registered. */
    private static Application started;

    private AppStarter() {
    }

    /**
     * The pages the code opens by name: "plugin.<module>.<page>" of the plug-ins, and the full class
     * names of pages that now live in another package. Other full class names resolve themselves.
     */
    static void registerPages(PageStackService pages) {
        pages.registerFragment("plugin.minimap.MainMapFragment", com.autonavi.map.main.MainMapFragment.class);
        pages.registerFragment("plugin.minimap.AutoVoiceRoadStatusFragment",
                com.autonavi.auto.search.fragment.AutoVoiceRoadStatusFragment.class);
        pages.registerFragment("plugin.minimap.AutoSearchHomeFragment", com.autonavi.auto.search.fragment.AutoSearchHomeFragment.class);
        pages.registerFragment("plugin.minimap.AutoSearchDestFragment", com.autonavi.auto.search.fragment.AutoSearchDestFragment.class);
        pages.registerFragment("plugin.minimap.AutoSearchForOtherFragment",
                com.autonavi.auto.search.fragment.AutoSearchForOtherFragment.class);
        pages.registerFragment("plugin.minimap.RouteResultFragment", com.autonavi.map.route.RouteResultFragment.class);
        pages.registerFragment("plugin.search.AutoSearchCategoryFromTipFragment",
                com.autonavi.auto.search.fragment.AutoSearchCategoryFromTipFragment.class);
        pages.registerFragment("plugin.drive.RouteCarResultRestrictedAreaFragment",
                com.autonavi.map.route.restrictedarea.RouteCarResultRestrictedAreadFragment.class);
        pages.registerFragment("plugin.offline.OfflineDataMainFragment", com.autonavi.auto.offline.home.OfflineDataMainFragment.class);
        pages.registerFragment("plugin.offline.OfflineTtsListFragment", com.autonavi.auto.tts.fragment.OfflineTtsListFragment.class);
        pages.registerFragment("plugin.offline.HotSpotTransferFragment", com.autonavi.auto.remote.HotSpotTransferFragment.class);
        pages.registerFragment("com.autonavi.auto.udisk.fragment.UDiskMainFragment", com.autonavi.auto.udisk.main.UDiskMainFragment.class);
    }

    public static synchronized void init() {
        Application application = AppContextHolder2.getApplication();
        if (started == application) {
            return;
        }
        if (!(application instanceof HostApplication)) {
            Logger2.log(TAG, "no host application to register the services with: {?}", application);
            return;
        }
        started = application;
        HostApplication host = (HostApplication) application;
        host.registerService("locator_service", new LocatorImpl(host));
        PageStackService pages = new PageStackService();
        registerPages(pages);
        host.registerService("fragment_manager_service", pages);
        BasemapModuleService basemap = new BasemapModuleService(host);
        host.registerService("module_service_basemap", basemap);
        host.registerService("automodule_service_basemap", basemap);
        host.registerService("component_manager_service", new ComponentManagerImpl(host));
        host.registerService("module_service_drive", new DriveServiceImpl(host));
        host.registerService("module_service_offline", new OfflineModuleServiceImpl(host));
        host.registerService("account_service", new AccountServiceImpl(host));
        host.registerService("module_service_adapter", new AdapterResponseServiceImpl(host));
        host.registerService("module_service_search", new SearchServerImpl());
        host.registerService("module_service_user", new ModuleUserServiceImpl(host));
        Logger2.log(TAG, "module services registered");
        if ("1".equals(ConfigManager2.getInstance().getString(ConfigManager2.enableInitIflytekKey, "1"))) {
            NaviVoiceClient.startUp(host);
        }
    }
}
