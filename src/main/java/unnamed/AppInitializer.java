package unnamed;

/**
 * Initialises the app for a plugin when its controller is created: the app's module services are
 * started (once per process) so the plugin finds them registered.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init() {
        AppStarter.init();
    }
}
