package unnamed;

/**
 * Marker of a plugin that the surface manager (com.autonavi.eaglet.surfacemng.PluginManager) can
 * declare and attach: channels, services, protocol handlers, dispatchers and speech plugins.
 */
public interface BaseInterface {

    /** Name of the plugin, written in the surface manager's log. */
    default String getName() {
        return getClass().getSimpleName();
    }
}
