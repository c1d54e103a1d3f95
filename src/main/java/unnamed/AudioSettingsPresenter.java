package unnamed;

import android.view.View;

import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.service.api.IModuleUserService;

/**
 * Presenter of the voice settings page: broadcast mode, music mixing, cruise broadcasts,
 * background cruise and the voice role.
 */
public class AudioSettingsPresenter implements AudioSettingsContract.Presenter {

    /**
     * What the page holds while it is open: the cruise-report listener that keeps the page in step
     * with changes made elsewhere (voice commands, other apps).
     */
    public static final class Model {
        private final IModuleUserService userService;
        private final CruiseReportListener listener;

        Model(IModuleUserService userService, CruiseReportListener listener) {
            this.userService = userService;
            this.listener = listener;
            if (userService != null) {
                userService.addCruiseReportListener(listener);
            }
        }

        public void release() {
            if (userService != null) {
                userService.removeCruiseReportListener(listener);
            }
        }
    }

    private final ServiceRegistry registry;
    private final AudioSettingsContract.View2 view;
    private final SettingsStoreApi.SettingsStoreListener store;
    public final Model model;

    public AudioSettingsPresenter(ServiceRegistry registry, AudioSettingsContract.View2 view,
            SettingsStoreApi.SettingsStoreListener store) {
        this.registry = registry;
        this.view = view;
        this.store = store;
        this.model = new Model(userService(), new CruiseReportListener() {
            @Override
            public void onReportStateChanged(boolean on) {
                refresh();
            }
        });
    }

    private IModuleUserService userService() {
        return registry != null ? (IModuleUserService) registry.getService("module_service_user") : null;
    }

    @Override
    public void refresh() {
        view.setReportNaviModel(store.getBroadcastMode());
        view.setMixMode(store.getMixMode());
        view.setMapRoadSelected(store.isTrafficBroadcastOn());
        view.setEDogsSelected(store.isRoadSafetyCameraOn());
        view.setMapWarnSelected(store.isWarningBroadcastOn());
        view.setBackgroundCruiseSelected(store.isBackgroundCruiseOn());
        view.refreshVolumeControl();
        refreshVoice();
    }

    @Override
    public void refreshVoice() {
        String[] voice = store.getCurrentVoice();
        if (voice != null && voice.length > 1) {
            view.setVoiceRoleName(voice[1]);
        }
        view.updateVoiceRoleNameVisibility();
    }

    @Override
    public void updateTrafficDog(boolean on) {
        view.showBackgroundCruise(on ? View.VISIBLE : View.GONE, store.isBackgroundCruiseOn());
    }

    @Override
    public void onReportModeChanged(int mode) {
        store.setBroadcastMode(mode);
    }

    @Override
    public void onMixModeChanged(int mode) {
        store.setMixMode(mode);
    }

    @Override
    public void onCruiseFirstChanged(boolean on) {
        IModuleUserService service = userService();
        if (service != null) {
            service.setCruiseReportPolicy(2, on);
        } else {
            store.setCruiseTrafficReport(on);
        }
    }

    @Override
    public void onCruiseSecondChanged(boolean on) {
        IModuleUserService service = userService();
        if (service != null) {
            service.setCruiseReportPolicy(1, on);
        } else {
            store.setCruiseCameraReport(on);
        }
    }

    @Override
    public void onCruiseThirdChanged(boolean on) {
        IModuleUserService service = userService();
        if (service != null) {
            service.setCruiseReportPolicy(3, on);
        } else {
            store.setCruiseSafetyReport(on);
        }
    }

    @Override
    public void onBackgroundCruiseChanged(boolean on) {
        store.setBackgroundCruise(on);
    }

    @Override
    public void onBackgroundDogChanged(boolean on) {
        store.setBackgroundCruise(on);
        IModuleUserService service = userService();
        if (service != null) {
            service.applyBackgroundDog(on);
        }
    }

    @Override
    public void onVoiceRoleClicked() {
        MapInterfaceFactory factory = MapInterfaceFactory.getInstance();
        OfflineManager offlineManager = factory != null ? factory.getOfflineManager() : null;
        if (offlineManager != null) {
            offlineManager.go2StartAutoVoiceFragment();
        }
    }
}
