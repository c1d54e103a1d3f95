/*
 * Loads font data into memory-mapped, read-only ByteBuffers. For a raw resource,
 * loadFontFromResource reserves a uniquely named temp file in the cache directory, copies the
 * resource into it, maps it and then deletes the file. For content URIs, buildUriBufferMap maps
 * each URI from a successful font result. I/O failures at each step are reported as null or false
 * returns rather than thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.support.v4.provider.FontsContractCompat;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FontResourceUtil {
    /**
     * A null argument is allowed, and an error on close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static ByteBuffer loadFontFromResource(Context context, Resources resources, int resId) {
        File tempFile = createTempFontFile(context);
        // Null here means there is no cache directory or all 100 candidate names already exist.
        if (tempFile == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(tempFile, resources, resId)) {
                return null;
            }
            // The mapping is made before the finally block deletes the file; on Android's Linux
            // file system, mapped pages stay readable after the file is unlinked.
            return mapFileToBuffer(tempFile);
        } finally {
            // Runs on every path, including a failed copy, so a temp file reserved above is not
            // left in the cache.
            tempFile.delete();
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resId);
            return writeStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        FileOutputStream fileOutputStream = null;
        // Disk writes are allowed for this thread only for the length of the copy; the previous
        // policy is restored in finally, even when the copy fails.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            try {
                // Passing false truncates and overwrites the file rather than appending to it.
                fileOutputStream = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                while (true) {
                    // read returns -1 at end of stream, and the copy then reports success; a
                    // 2500-byte resource is written as 1024, 1024 and 452 bytes.
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        return true;
                    }
                }
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                return false;
            }
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name carries the process and thread ids, so concurrent callers pick different names.
        // createNewFile fails for an existing name, so the loop tries suffix 0, then 1, and so on
        // up to 99.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // Closing the descriptor and stream does not invalidate the returned buffer, because a
        // FileChannel mapping does not depend on the channel staying open.
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapFileToBuffer(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            FileChannel channel = fileInputStream.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Results whose code is not RESULT_CODE_OK are left out. A URI that appears twice is mapped
     * once, a URI that fails to map is kept with a null value, and the returned map is read-only.
     */
    public static Map<Uri, ByteBuffer> buildUriBufferMap(Context context, FontsContractCompat.FontInfo[] fontFileResultArr, CancellationSignal cancellationSignal) {
        HashMap buffers = new HashMap();
        for (FontsContractCompat.FontInfo fontFileResult : fontFileResultArr) {
            if (fontFileResult.getResultCode() == FontsContractCompat.Columns.RESULT_CODE_OK) {
                Uri uri = fontFileResult.getUri();
                if (!buffers.containsKey(uri)) {
                    buffers.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
                }
            }
        }
        return Collections.unmodifiableMap(buffers);
    }
}
