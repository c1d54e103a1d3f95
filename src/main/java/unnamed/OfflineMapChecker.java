package unnamed;

/**
 * Checks around the offline data: whether a city's offline map is installed, and the length of a
 * text as the input limits count it.
 */
public final class OfflineMapChecker {

    private OfflineMapChecker() {
    }

    /** Whether the offline map of the city with the adcode is installed. */
    public static boolean hasOfflineMap(ServiceRegistry registry, int adcode) {
        if (registry == null) {
            return false;
        }
        Object service = registry.getService("module_service_offline");
        return service instanceof OfflineModuleService && ((OfflineModuleService) service).isCityDataReady(adcode);
    }

    /** The number of characters of the text (a character outside the basic plane counts once). */
    public static long getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        return text.codePointCount(0, text.length());
    }
}
