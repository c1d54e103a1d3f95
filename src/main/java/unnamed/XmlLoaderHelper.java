/*
 * Both helpers do nothing: needsUpdate always returns false, and merge leaves both items
 * unchanged.
 */
package unnamed;

import com.autonavi.eaglet.surfacemng.cfg.XmlLoader;

public abstract class XmlLoaderHelper {
    public static boolean needsUpdate(XmlLoader.XmlItem item) {
        return false;
    }

    public static void merge(XmlLoader.XmlItem value, XmlLoader.XmlItem tempItem) {
    }
}
