package unnamed;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class IoUtil {
    private IoUtil() {
    }

    /** Closes the stream or reader, ignoring a null one and any failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
