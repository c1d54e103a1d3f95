package unnamed;

import com.autonavi.service.api.IModuleUserService;

/**
 * App-wide switches that the guidance views read.
 */
public final class AppGlobals {

    private AppGlobals() {
    }

    /** True when the user has traffic (TMC) switched on. */
    public static boolean isTmcEnabled() {
        if (!(AppContextHolder2.application instanceof ServiceRegistry)) {
            return false;
        }
        Object service = ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user");
        return service instanceof IModuleUserService && ((IModuleUserService) service).isTrafficOpen();
    }
}
