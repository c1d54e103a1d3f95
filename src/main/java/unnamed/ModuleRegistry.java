package unnamed;

/**
 * Looks up the app's module services by name ("module_service_adapter", "module_service_user",
 * "fragment_manager_service", "locator_service", ...). The application object implements it, so
 * callers cast the application context to this type.
 */
public interface ModuleRegistry {

    /**
     * Returns the service registered under the name, or null when none is.
     */
    Object getService(String name);

    /**
     * Same lookup as getService; module services are registered under the same names.
     */
    default Object getModule(String name) {
        return getService(name);
    }

    /**
     * Same lookup as getService, under the name some callers use.
     */
    default Object getServiceByName(String name) {
        return getService(name);
    }
}
