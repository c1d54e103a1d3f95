package unnamed;

/**
 * Whether the device lets the user switch between the app's own keyboard and the system's one
 * (device config 12047, "isOpenInputMethodSwitch"); the settings page shows the switch only then.
 */
public final class InputMethodSwitchConfig {
    private static final InputMethodSwitchConfig INSTANCE = new InputMethodSwitchConfig();

    private InputMethodSwitchConfig() {
    }

    public static InputMethodSwitchConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isInputMethodSwitchSupported() {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance)
                .getService("module_service_adapter");
        return adapter != null && adapter.getBooleanValue(12047);
    }
}
