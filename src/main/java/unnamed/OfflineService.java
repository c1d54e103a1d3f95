package unnamed;

/**
 * The offline module's service (registered under "module_service_offline") with its setting, which
 * the settings page keeps (AutoSettingUtil) and puts back to the default on a reset: the voice role.
 */
public interface OfflineService extends OfflineModuleService {

    /** The offline setting before any change: the standard voice role (0). */
    int getDefaultOfflineSetting();

    /** Applies the offline setting the settings page keeps; the offline downloads may run again. */
    void applyOfflineSetting();
}
