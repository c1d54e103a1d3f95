package unnamed;

import com.autonavi.core.utils.Logger;

/**
 * The one {@link SettingsHolder}: looks the adapter up in the service registry, and keeps the
 * callbacks of the voice commands that wait for an answer from the guidance view.
 */
public class SettingsHolderImpl implements SettingsHolder {
    private static final String TAG = "[drive]SettingsHolder";

    /** Hands out the one holder. */
    public static final class Provider {
        private static final SettingsHolderImpl INSTANCE = new SettingsHolderImpl();

        private Provider() {
        }

        public static SettingsHolder get() {
            return INSTANCE;
        }
    }

    /** Waits for the parking the user picks. */
    public ResultCallback parkingCallback;
    /** Waits for the answer to an avoid-jam route. */
    public ResultCallback avoidJamCallback;
    private boolean controlsVisible = true;
    private boolean settingPanelVisible;

    @Override
    public ModuleServiceAdapter getAdapter() {
        if (AppContextHolder2.application instanceof ServiceRegistry) {
            return (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        }
        return null;
    }

    @Override
    public void notifyResult(boolean success, int code) {
        Logger.logDebug(TAG, "notifyResult {?}, {?}", success, code);
        ResultCallback callback = avoidJamCallback;
        avoidJamCallback = null;
        if (callback != null) {
            callback.onResult(Integer.valueOf(code));
        }
    }

    @Override
    public void sendTmcInfo(String json) {
        ModuleServiceAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifySystems(json);
        }
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        this.controlsVisible = visible;
    }

    @Override
    public void onSettingPanelVisibilityChanged(boolean visible) {
        this.settingPanelVisible = visible;
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public boolean isSettingPanelVisible() {
        return settingPanelVisible;
    }
}
