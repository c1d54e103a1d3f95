package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class PluginUtils {
    /**
     * Returns null when the controller has no plugin list or the list is empty.
     */
    public static Object findPlugin(PluginController pluginController, Class cls) {
        List pluginsAttached = pluginController.getPluginsAttached();
        if (pluginsAttached == null) {
            return null;
        }
        Iterator it = pluginsAttached.iterator();
        if (it.hasNext()) {
            PluginTypeCheck.check(it.next());
            throw null;
        }
        return null;
    }
}
