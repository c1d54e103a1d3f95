package unnamed;

/**
 * Tells the offline pages that the offline data (city list, packages, junction view data) changed,
 * so they read it again; data is the changed item, null when all may have changed. The notice goes
 * out on the app's event bus for offline data events ({@link AutoEventBus}), where the pages listen.
 */
public final class OfflineNotifier {
    private static OfflineNotifier instance;

    private OfflineNotifier() {
    }

    public static synchronized OfflineNotifier getInstance() {
        if (instance == null) {
            instance = new OfflineNotifier();
        }
        return instance;
    }

    public void notifyDataChanged(Object data) {
        AutoEventBus.getInstance().post(data);
    }
}
