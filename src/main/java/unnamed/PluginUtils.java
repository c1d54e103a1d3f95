package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class PluginUtils {
    /**
     * Returns the first attached plugin that is an instance of cls; null when the controller has no
     * plugin list or none matches.
     */
    public static Object findPlugin(PluginController pluginController, Class cls) {
        List pluginsAttached = pluginController.getPluginsAttached();
        if (pluginsAttached == null) {
            return null;
        }
        Iterator it = pluginsAttached.iterator();
        while (it.hasNext()) {
            Object plugin = it.next();
            if (cls.isInstance(plugin)) {
                return plugin;
            }
        }
        return null;
    }
}
