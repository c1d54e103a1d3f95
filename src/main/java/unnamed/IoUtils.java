package unnamed;

import java.io.Closeable;

/** Closing helpers; the same as {@link IoUtils2}. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils2.closeQuietly(closeable);
    }

    public static void close(Closeable closeable) {
        IoUtils2.closeQuietly(closeable);
    }
}
