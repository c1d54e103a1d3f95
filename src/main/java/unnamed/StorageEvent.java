package unnamed;

/**
 * A storage card was mounted or removed: its root path and its new state
 * ({@link StorageInfo#STATUS_MOUNTED} or {@link StorageInfo#STATUS_REMOVED}).
 */
public class StorageEvent {
    public final String path;
    public final int state;

    public StorageEvent(String path, int state) {
        this.path = path;
        this.state = state;
    }

    @Override
    public String toString() {
        return "StorageEvent{" + path + ", state=" + state + "}";
    }
}
