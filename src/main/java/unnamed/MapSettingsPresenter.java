package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.drive.nightmode.NightModeManager;

/**
 * Presenter of the map settings page: day/night mode, favourite points on the map, full screen
 * and the dashboard output.
 */
public class MapSettingsPresenter implements MapSettingsContract.Presenter {

    private final ServiceRegistry registry;
    private final MapSettingsContract.View2 view;
    private final SettingsStoreApi.SettingsStoreListener store;

    public MapSettingsPresenter(ServiceRegistry registry, MapSettingsContract.View2 view,
            SettingsStoreApi.SettingsStoreListener store) {
        this.registry = registry;
        this.view = view;
        this.store = store;
    }

    private IModuleUserService userService() {
        return registry != null ? (IModuleUserService) registry.getService("module_service_user") : null;
    }

    @Override
    public void refresh() {
        view.setDayNightMode(store.getDayNightMode());
        view.setCollectionPointSelected(store.isCollectionPointOn());
        view.showFullScreenOption(View.VISIBLE);
        view.setFullScreenSelected(store.isFullScreen());
        view.setDashboardOutputMode(store.getDashboardOutput());
        // The dashboard output is a head-unit feature that the settings store does not report.
        view.setDashboardOutputVisibility(View.GONE);
    }

    @Override
    public void setDayNight(int mode) {
        IModuleUserService service = userService();
        if (service != null) {
            // the user service takes 0 auto, 1 day, 2 night; it applies a mode that differs from the stored one
            service.setDayNightMode(mode - 16);
        } else {
            NightModeManager.getInstance().setPolicy(NightModeManager.NightModePolicy.forValue(mode), true);
        }
        store.setDayNightMode(mode);
    }

    @Override
    public void setCollectionPoint(boolean on) {
        store.setCollectionPoint(on);
        view.setCollectionPointSelected(on);
    }

    @Override
    public void onFullScreenClick() {
        Logger.debug("MapSettingsPresenter", "onFullScreenClick : isFull = {?}", store.isFullScreen());
    }

    @Override
    public void setFullScreen(boolean full) {
        store.setFullScreen(full);
        view.setFullScreenSelected(full);
    }

    @Override
    public void applyFullScreen(boolean full, View host) {
        Context context = host != null ? host.getContext() : null;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            store.applySettings((Activity) context, full);
        }
    }

    @Override
    public void setDashboardOutput(int mode) {
        store.setDashboardOutput(mode);
    }
}
