/*
 * Disk-backed HTTP cache whose DiskLruCache is opened on a background thread in a directory on the
 * app's external storage. The size budget is one fiftieth of that volume's total size, kept
 * between 5 MB and 50 MB. Until the thread assigns mCache, save calls are silently dropped, and if
 * opening throws, the cache stays null.
 */
package com.autonavi.core.network.impl.cache;

import android.content.Context;
import android.os.StatFs;

import com.autonavi.core.network.impl.cache.impl.DiskLruCache;
import com.autonavi.core.network.util.SdCardUtil;
import com.autonavi.core.network.util.threadpool.ThreadPool;

import java.io.File;
import java.io.IOException;

public class HttpDiskCache extends AbsHttpDiskCache {
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    private static final String HTTP_CACHE = "httpcache";
    private static final String HTTP = "http";
    private static final String HTTP_AUTONAVI = "autonavi";

    /**
     * 获取缓存文件的存储路径
     *
     * @return
     */
    private static final File createDefaultCacheDir(Context context) {
        // <external storage>/autonavi/httpcache/http
        return new File(SdCardUtil.getExternalStoragePath(context) + File.separator + HTTP_AUTONAVI + File.separator + HTTP_CACHE + File.separator + HTTP);
    }

    /**
     * 获取缓存空间大小
     *
     * @param dir
     * @return
     */
    public static long calculateDiskCacheSize(File dir) {
        long size = 0;
        try {
            // If StatFs rejects the path, for example because the directory does not exist yet,
            // size stays 0 and the clamp below returns the 5 MB minimum.
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // The long cast before multiplying keeps the product from overflowing int (4,000,000
            // blocks of 4,096 bytes is about 16.4 GB). This is total volume size, not free space:
            // 16 GB gives about 328 MB, clamped to 50 MB, and 128 MB gives 2.56 MB, raised to 5
            // MB.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            //占用总空间的1/50
            size = available / 50;
        } catch (IllegalArgumentException e) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    public HttpDiskCache(final Context context, ThreadPool pool) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File diskCacheDir = createDefaultCacheDir(context);
                    long diskCacheSize = calculateDiskCacheSize(diskCacheDir);

                    // A value count of 1 matches the single slot 0 that save writes.
                    DiskLruCache cache = DiskLruCache.open(diskCacheDir, 1, 1, diskCacheSize, 2000);
                    // Assigning under the instance lock pairs with the synchronized methods of the
                    // base class, so save and shutdown see the new cache.
                    synchronized (HttpDiskCache.this) {
                        mCache = cache;
                    }
                } catch (IOException e) {
                }
            }
        });
        //开始创建
        if (pool != null) {
            // The Thread is handed to the pool as a task rather than started here, with its name
            // passed as an argument.
            pool.execute(thread, 250, "cache init");
        } else {
            thread.setName("cache init");
            // Without a pool the thread starts at once, so the constructor returns before the
            // cache is open.
            thread.start();
        }
    }
}
