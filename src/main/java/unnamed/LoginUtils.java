package unnamed;

import com.autonavi.service.api.IModuleUserService;

/**
 * Ends the signed-in state after the server said the account was signed in elsewhere: the stored
 * user is dropped (AccountUtil) and the user module tells the others of the logout.
 */
public final class LoginUtils {
    private LoginUtils() {
    }

    public static void clearLoginState() {
        AccountUtil.clearLoginState((ServiceRegistry) AppContextHolder2.services);
    }

    public static void notifyLogout() {
        ServiceRegistry registry = (ServiceRegistry) AppContextHolder2.services;
        IModuleUserService userService = (IModuleUserService) registry.getService("module_service_user");
        if (userService != null) {
            userService.notifyLogoutSuccess(registry);
        }
    }
}
