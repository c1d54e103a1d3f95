package unnamed;

/**
 * Asks the offline module ("module_service_offline") about the offline data of a city.
 */
public final class CityDataHelper {

    private CityDataHelper() {
    }

    /** Whether the offline data of the city with the adcode is installed; false without the module. */
    public static boolean isCityDataExist(ServiceRegistry registry, int adcode) {
        OfflineModuleService offline = offlineModule(registry);
        return offline != null && offline.isCityDataReady(adcode);
    }

    /** The city with the adcode, from the offline data; null without the module. */
    public static OfflineAddressInfo getAdCity(ServiceRegistry registry, int adcode) {
        OfflineModuleService offline = offlineModule(registry);
        return offline != null ? offline.getAddressInfo(adcode) : null;
    }

    private static OfflineModuleService offlineModule(ServiceRegistry registry) {
        return registry == null ? null : (OfflineModuleService) registry.getService("module_service_offline");
    }
}
