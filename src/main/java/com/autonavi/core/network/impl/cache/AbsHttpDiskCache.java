/*
 * Base for an HTTP response cache stored in a DiskLruCache, with every public method synchronized
 * on the instance. save serializes a CacheResponse built from the response into value slot 0 of
 * the entry for the key, committing on success and aborting on IOException, and shutdown closes
 * the cache. mCache is set by a subclass, and until then save does nothing.
 */
package com.autonavi.core.network.impl.cache;

import android.text.TextUtils;

import com.autonavi.core.network.impl.cache.impl.DiskLruCache;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.response.InputStreamResponse;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public abstract class AbsHttpDiskCache {
    /**
     * Buffer of 10 KB between the object serializer and the entry's file stream.
     */
    private static final int BUFFER_SIZE = 10 * 1024;

    /**
     * 磁盘缓存的操作对象
     */
    protected DiskLruCache mCache;

    /**
     * 获取缓存
     *
     * @param cacheKey
     * @param clazz
     * @return
     */
    public synchronized <T extends HttpResponse> T get(String cacheKey, Class<T> clazz) {
        // Returns null for every key and class at this level, so callers must treat the result as
        // a cache miss.
        return null;
    }

    /**
     * 保存数据到cache
     *
     * @param cacheKey
     * @param response
     */
    public synchronized void save(String cacheKey, HttpResponse response) {
        // 304 (not modified) responses are not cached
        if (TextUtils.isEmpty(cacheKey) || mCache == null || response == null
                || response instanceof InputStreamResponse || response.getStatusCode() == 304) {
            // Also skipped are an empty key, a cache that is not yet opened, a null response and
            // an InputStreamResponse, whose body is a live stream rather than stored data.
            return;
        }
        CacheResponse data = new CacheResponse(response);
        ObjectOutputStream out = null;
        DiskLruCache.Editor editor = null;
        try {
            editor = mCache.edit(cacheKey);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                if (outputStream != null) {
                    out = new ObjectOutputStream(new BufferedOutputStream(outputStream, BUFFER_SIZE));
                    out.writeObject(data);
                    // Flushing before commit pushes the buffered bytes into the entry file so the
                    // committed entry is complete; the stream is only closed later, in finally.
                    out.flush();
                }
                editor.commit();
            }
        } catch (IOException e) {
            if (editor != null) {
                try {
                    // Aborting discards the partial entry, and a failure of the abort itself is
                    // ignored so nothing escapes save.
                    editor.abort();
                } catch (Exception abortError) {
                }
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * 关闭resource,让一切都可以回收或者flush到disk
     */
    public synchronized void shutdown() {
        if (mCache != null) {
            try {
                // Closing lets pending cache work be flushed to disk; an IOException is only
                // printed.
                mCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
