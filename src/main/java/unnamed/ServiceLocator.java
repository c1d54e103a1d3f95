package unnamed;

public final class ServiceLocator {
    public ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return ServiceLocator.InstanceHolder.get();
    }

    /**
     * Always returns null, so callers must handle a missing callback.
     */
    public ServiceLocator.Callback getCallback() {
        return null;
    }

    public interface Callback {
    }

    public abstract static class InstanceHolder {
        public static final ServiceLocator instance = new ServiceLocator();

        public static ServiceLocator get() {
            return instance;
        }
    }
}
