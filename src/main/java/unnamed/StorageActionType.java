package unnamed;

/**
 * A change of a storage device that the head unit reports: a storage was mounted (MOUNTED) or
 * removed (REMOVED), at the given path.
 */
public class StorageActionType {
    public static final int MOUNTED = 1;
    public static final int REMOVED = -1;

    public final int actionType;
    public final String path;

    public StorageActionType(int actionType, String path) {
        this.actionType = actionType;
        this.path = path;
    }

    public boolean isMounted() {
        return actionType == MOUNTED;
    }

    @Override
    public String toString() {
        return "StorageActionType{actionType=" + actionType + ", path=" + path + "}";
    }
}
