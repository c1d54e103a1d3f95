/*
 * Holds an exclusive lock on a file through the channel of a FileOutputStream, meant for
 * try-with-resources. The constructor either returns with the lock held or closes the stream and
 * throws.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public class ShareFileLock implements Closeable {
    public final FileOutputStream outputStream;
    public final FileLock fileLock;

    public ShareFileLock(File file) throws IOException {
        // FileOutputStream creates the file, or truncates it to zero length, before any lock is
        // attempted.
        this.outputStream = new FileOutputStream(file);
        FileLock fileLock = null;
        Exception exception = null;
        int attempts = 0;
        // Try up to three times to acquire the lock
        while (attempts < 3) {
            attempts++;
            // Any exception, including an interrupted sleep, counts as a failed attempt. Only the
            // last one is kept, as the cause of the final IOException.
            try {
                fileLock = this.outputStream.getChannel().lock();
                if (fileLock == null) {
                    Thread.sleep(10);
                } else {
                    break;
                }
            } catch (Exception caught) {
                exception = caught;
                Log.e("ShareFileLockHelper", "saveException Thread failed time:10");
            }
        }
        if (fileLock != null) {
            this.fileLock = fileLock;
            return;
        }
        this.outputStream.close();
        throw new IOException("Exception:localFileLock failed: " + file.getAbsolutePath(), exception);
    }

    public static ShareFileLock open(File file) throws IOException {
        return new ShareFileLock(file);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // Release runs in the try and the stream close in the finally, so the stream is closed
        // even when release throws.
        try {
            FileLock fileLock = this.fileLock;
            if (fileLock != null) {
                fileLock.release();
            }
        } finally {
            FileOutputStream fileOutputStream = this.outputStream;
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
