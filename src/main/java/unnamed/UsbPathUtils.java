package unnamed;

import android.text.TextUtils;

/**
 * USB storage as the map-data fill uses it.
 */
public final class UsbPathUtils {

    private UsbPathUtils() {
    }

    /**
     * Whether the device fills its map data from USB storage: the adapter names the USB root the
     * fill reads from (adapter string 13095).
     */
    public static boolean isFillSupported() {
        Object adapter = AppContextHolder2.application instanceof ServiceRegistry
                ? ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter") : null;
        return adapter instanceof ModuleServiceAdapter
                && !TextUtils.isEmpty(((ModuleServiceAdapter) adapter).getStringValue(13095));
    }
}
