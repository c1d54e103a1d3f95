package unnamed;

/** Log tags of the self-update code. */
public final class LogTags {
    /** Tag of the self-update version store, codec and path handling. */
    public static final String TAG = "SelfUpdate";

    private LogTags() {
    }
}
