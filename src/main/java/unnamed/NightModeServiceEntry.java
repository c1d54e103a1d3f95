package unnamed;

/**
 * Tells whether the night mode service (NightModeManager) can work: it reads the device adapter's
 * and the user module's settings, so both must be registered.
 */
public final class NightModeServiceEntry {

    /**
     * Holds the process's entry.
     */
    public static final class Holder {
        public static final NightModeServiceEntry service = new NightModeServiceEntry();

        private Holder() {
        }
    }

    private NightModeServiceEntry() {
    }

    public boolean isReady() {
        Object application = AppContextHolder2.application;
        if (!(application instanceof ModuleRegistry)) {
            return false;
        }
        ModuleRegistry registry = (ModuleRegistry) application;
        return registry.getService("module_service_adapter") != null
                && registry.getService("module_service_user") != null;
    }
}
