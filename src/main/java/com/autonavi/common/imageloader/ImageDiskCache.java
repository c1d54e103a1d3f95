/*
 * Stores and reads bitmaps in a disk LRU cache keyed by string. The cache opens on a background
 * task, so until it finishes, and for good if opening throws, every accessor sees a null cache and
 * returns null, false or zero. A save compresses the bitmap into the entry's single value and
 * commits only when compression succeeds. Public operations are synchronized on the instance, and
 * IO failures are swallowed everywhere except save.
 */
package com.autonavi.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.core.network.impl.cache.impl.DiskLruCache;
import com.autonavi.core.network.util.SdCardUtil;
import com.autonavi.core.network.util.threadpool.ThreadPool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageDiskCache {
    public static final int DEFAULT_BUFFER_SIZE = 32 * 1024;

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    public static final int DEFAULT_COMPRESS_QUALITY = 100;

    private static final String HTTP_AUTONAVI = "autonavi";

    private static final String HTTP_CACHE = "httpcache";

    private static final String IMAGE = "image";

    /**
     * Static, so a path given to one instance also sets the directory for any instance whose
     * background open runs afterwards; null or empty selects the default subdirectory.
     */
    private static String mCachePath;

    /**
     * Volatile because the background open writes it while caller threads read it.
     */
    private volatile DiskLruCache cache;

    protected int bufferSize = DEFAULT_BUFFER_SIZE;

    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;

    protected int compressQuality = DEFAULT_COMPRESS_QUALITY;

    public ImageDiskCache(Context context, ThreadPool threadPool) {
        init(context, threadPool);
    }

    public ImageDiskCache(Context context, ThreadPool threadPool,
            String cachePath) {
        mCachePath = cachePath;
        init(context, threadPool);
    }

    /**
     * With a storage root of /sdcard, the default is /sdcard/autonavi/httpcache/image and a custom
     * path foo gives /sdcard/foo.
     */
    private static final File createDefaultCacheDir(Context context) {
        String sdPath = SdCardUtil.getExternalStoragePath(context);
        if (TextUtils.isEmpty(mCachePath)) {
            return new File(sdPath + File.separator + HTTP_AUTONAVI
                    + File.separator + HTTP_CACHE + File.separator + IMAGE);
        } else {
            return new File(sdPath + File.separator + mCachePath);
        }
    }

    private void init(final Context context, ThreadPool threadPool) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File diskCacheDir = createDefaultCacheDir(context);
                    final long diskCacheSize = Utils
                            .calculateDiskCacheSize(diskCacheDir);

                    // Opened with version 1 and one value per entry, which is why get and save use
                    // index 0.
                    cache = DiskLruCache.open(diskCacheDir, 1, 1, diskCacheSize, 2000);
                } catch (IOException e) {
                }
            }
        });

        // With a pool, the Thread object is only handed over as a task; otherwise it is started
        // directly.
        if (threadPool != null) {
            threadPool.execute(thread, 250, "cache init");
        } else {
            thread.start();
        }
    }

    public synchronized boolean clearCache() {
        if (cache != null) {
            try {
                cache.clearCache();
                return true;
            } catch (final IOException e) {
            }
        }

        return false;
    }

    public synchronized void delete() {
        if (cache != null) {
            try {
                cache.delete();
            } catch (final IOException e) {
            }
        }
    }

    public synchronized InputStream get(String key) {
        if (cache == null) {
            return null;
        }
        try {
            final DiskLruCache.Snapshot snapshot = cache.get(key);
            // A missing key gives a null snapshot and so a null stream; the returned stream is not
            // closed here.
            return snapshot != null ? snapshot.getInputStream(0) : null;
        } catch (final IOException e) {
            return null;
        }
    }

    public synchronized long getSize() {
        if (cache != null) {
            return cache.size();
        }
        return 0;
    }

    public synchronized boolean save(String key, Bitmap data) throws IOException {
        if (cache == null) {
            return false;
        }

        final DiskLruCache.Editor editor = cache.edit(key);
        // With no editor available, nothing is written and save reports false.
        if (editor == null) {
            return false;
        }

        final BufferedOutputStream out = new BufferedOutputStream(
                editor.newOutputStream(0), bufferSize);
        boolean callCommit = false;

        try {
            callCommit = data.compress(compressFormat, compressQuality,
                    out);
        } finally {
            // Closing before commit or abort flushes the buffered bytes into the entry.
            Utils.closeSilently(out);
        }

        if (callCommit) {
            editor.commit();
        } else {
            // Aborting discards what was written, so a failed compression leaves no half-written
            // entry.
            editor.abort();
        }

        return callCommit;
    }

    public synchronized void shutdown() {
        try {
            if (cache != null) {
                cache.close();
            }
        } catch (final IOException e) {
        }
    }
}
