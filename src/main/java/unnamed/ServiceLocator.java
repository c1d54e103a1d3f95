package unnamed;

public final class ServiceLocator {
    public volatile ServiceLocator.Callback callback;

    public ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return ServiceLocator.InstanceHolder.get();
    }

    /**
     * Null until a callback is set, so callers must handle a missing callback.
     */
    public ServiceLocator.Callback getCallback() {
        return callback;
    }

    public void setCallback(ServiceLocator.Callback callback) {
        this.callback = callback;
    }

    /**
     * The native side finished a zoom-map-times request; the callback (if any) is told.
     */
    public void onZoomMapTimes() {
        ServiceLocator.Callback current = callback;
        if (current != null) {
            current.onZoomMapTimes();
        }
    }

    public interface Callback {
        void onZoomMapTimes();
    }

    public abstract static class InstanceHolder {
        public static final ServiceLocator instance = new ServiceLocator();

        public static ServiceLocator get() {
            return instance;
        }
    }
}
