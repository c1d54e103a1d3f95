package unnamed;

import android.text.TextUtils;

import com.autonavi.minimap.net.manager.task.CarRouteTask;
import com.autonavi.service.api.IModuleUserService;

/**
 * Presenter of the navigation settings page: keeps the route principles, the plate-restriction
 * switch, the overview map and the auto scale in the settings store.
 */
public class NaviSettingsPresenter implements NaviSettingsContract.Presenter {

    /** Request code of the plate page; its result comes back to SettingsMainFragment.onResult. */
    public static final int REQUEST_CAR_PLATE = 1000;
    /** Request code of the plate page opened by the restriction switch. */
    public static final int REQUEST_CAR_PLATE_FOR_LIMIT = 1001;

    private final ServiceRegistry registry;
    private final NaviSettingsContract.SettingsView view;
    private final SettingsStoreApi.SettingsStoreListener store;

    public NaviSettingsPresenter(ServiceRegistry registry, NaviSettingsContract.SettingsView view,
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
        String preference = store.getRoutePreference();
        if (preference == null) {
            preference = "";
        }
        view.setPrincipleFirstSelected(preference.contains(CarRouteTask.CARROUTE_JAM_2));
        view.setPrincipleSecondSelected(preference.contains(CarRouteTask.CARROUTE_FEE_4));
        view.setPrincipleThirdSelected(preference.contains(CarRouteTask.CARROUTE_HIGHWAY_8));
        view.setPrincipleFourthSelected(preference.contains(CarRouteTask.CARROUTE_USING_HIGHWAY_16));
        view.refreshPrinciples();
        view.setLimitLineOpen(store.isAvoidRestrictOn());
        view.setPlateNumber(store.getCarPlateNumber());
        view.setAutoScaleOpen(store.isAutoScaleOn());
        view.showMapMode(store.isOverviewMap3D());
    }

    @Override
    public void onPrinciplesChanged(boolean first, boolean second, boolean third, boolean fourth) {
        store.setRoutePreference(CarRouteTask.getRouteMethodBySelection(first, second, third, fourth));
    }

    @Override
    public void onLimitLineChanged(boolean open) {
        // Avoiding the restricted areas needs the car's plate: without one the plate page asks for it.
        IModuleUserService service = userService();
        if (open && TextUtils.isEmpty(store.getCarPlateNumber()) && service != null) {
            service.openCarInfoEditForResult(registry, "", "settings", null, REQUEST_CAR_PLATE_FOR_LIMIT);
            return;
        }
        store.setAvoidRestrict(open);
        view.updateLimitLineSwitch(open);
    }

    @Override
    public void onPlateNumberClick() {
        IModuleUserService service = userService();
        if (service != null) {
            service.openCarInfoEditForResult(registry, store.getCarPlateNumber(), "settings", null, REQUEST_CAR_PLATE);
        }
    }

    @Override
    public void onMapModeChanged(boolean is3D) {
        store.setOverviewMap3D(is3D);
    }

    @Override
    public void onAutoScaleChanged(boolean open) {
        store.setAutoScale(open);
    }
}
