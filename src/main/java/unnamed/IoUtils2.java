package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils2 {

    private IoUtils2() {
    }

    /** Closes the stream, reader, writer or file if it is not null, ignoring any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignored: the caller is done with it either way
        }
    }
}
