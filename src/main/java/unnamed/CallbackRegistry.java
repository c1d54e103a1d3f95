/*
 * Keeps one process-wide registry of listener objects, reached through getInstance. Both notify
 * methods hold the registry's monitor while they walk the shared listeners list and pass each
 * entry to ExceptionHelper.handle; neither uses the resource id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
    public final List listeners = new ArrayList();

    /**
     * Holder-class idiom: the JVM builds the single registry when this nested class is first
     * initialized, which happens on its first use.
     */
    public static abstract class InstanceHolder {
        public static CallbackRegistry instance = new CallbackRegistry();

        public static CallbackRegistry getInstance() {
            return instance;
        }
    }

    public static CallbackRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void notifyReset(int resourceId) {
        for (Object obj : this.listeners) {
            ExceptionHelper.handle(obj);
        }
    }

    public synchronized void notifyChanged(int resourceId) {
        for (Object obj : this.listeners) {
            ExceptionHelper.handle(obj);
        }
    }
}
