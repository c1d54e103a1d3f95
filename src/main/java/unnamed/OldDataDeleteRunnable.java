package unnamed;

/** Runs an {@link OldDataDeleter}: the scan, then the deletion. */
public class OldDataDeleteRunnable implements Runnable {
    private final OldDataDeleter deleter;

    public OldDataDeleteRunnable(OldDataDeleter deleter) {
        this.deleter = deleter;
    }

    @Override
    public void run() {
        if (deleter == null) {
            return;
        }
        deleter.scan();
        if (!deleter.cancelled) {
            deleter.delete();
        }
        Logger2.log("OldDataDelete finished, deleted {?} of {?}", deleter.deletedSize, deleter.totalSize);
    }
}
