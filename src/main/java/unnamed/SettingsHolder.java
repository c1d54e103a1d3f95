package unnamed;

/**
 * The guidance view's link to the device adapter and to the modules that follow the view's
 * controls: adapter settings, answers to voice commands, traffic (TMC) information.
 */
public interface SettingsHolder {

    /** The device adapter; null before the adapter service is registered. */
    ModuleServiceAdapter getAdapter();

    /** Answers the pending voice command (avoid-jam route accepted or not) with {@code code}. */
    void notifyResult(boolean success, int code);

    /** Sends the traffic information of the route (JSON) to the device. */
    void sendTmcInfo(String json);

    void onControlsVisibilityChanged(boolean visible);

    void onSettingPanelVisibilityChanged(boolean visible);

    /** Hands the route and guidance pages the one adapter-state manager. */
    abstract class Provider {
        public static AmapAutoStateManager getStateManager() {
            return AmapAutoStateManager.getInstance();
        }
    }
}
