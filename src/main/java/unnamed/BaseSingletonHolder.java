/*
 * Holds a lazily created singleton: the instance is built when InstanceHolder is first
 * initialized, which the JVM does once and thread-safely.
 */
package unnamed;

public class BaseSingletonHolder extends AutoUpdatePaths {

    public abstract static class InstanceHolder {
        public static final BaseSingletonHolder instance = new BaseSingletonHolder();

        public static BaseSingletonHolder getInstance() {
            return instance;
        }
    }

    public static BaseSingletonHolder getInstance() {
        return InstanceHolder.getInstance();
    }
}
