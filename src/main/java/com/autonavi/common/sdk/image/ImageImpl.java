/*
 * A single shared image loader. Each request gets an ImageLoaderCallback that plugs into the
 * request framework's cache, prepare, progress and result callbacks. On a worker thread, prepare()
 * decodes the downloaded file, or downloads the bytes directly as a fallback, and builds a Bitmap
 * or Movie drawable. That drawable is stored in a static 4 MiB memory cache keyed by URL, size and
 * drawable factory. A result is shown only while the target ImageView still holds an AsyncDrawable
 * pointing back to the same callback. Otherwise the load is cancelled. The paused and stopped
 * flags on the shared lock make worker threads wait, or give up, before decoding.
 */
package com.autonavi.common.sdk.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.autonavi.common.model.Callback;
import com.autonavi.common.Callback.CacheCallback;
import com.autonavi.common.Callback.CachePolicyCallback;
import com.autonavi.common.Callback.CachePolicyCallback.CachePolicy;
import com.autonavi.common.Callback.PrepareCallback;
import com.autonavi.common.Callback.ProgressCallback;
import com.autonavi.common.model.Callback.RequestCallback;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.AsyncDrawable;
import unnamed.DrawableFactory;
import unnamed.ImageDecoder;
import unnamed.ImageSize;
import unnamed.MemoryCache;
import unnamed.NamedThreadFactory;
import unnamed.TaskExecutor;
import unnamed.UrlDownloader;

/**
 * 图片加载器实现
 */
public final class ImageImpl {

    public static final ImageImpl INSTANCE = new ImageImpl();

    /**
     * 1024 * 1024 * 4 = 4,194,304, measured in the units sizeOf returns from each entry's size.
     */
    private static int maxCacheSize = 1024 * 1024 * 4;

    private static final MemoryCache<CacheKey, ImageImpl.CacheEntry> bitmapCache = new MemoryCache(maxCacheSize) {

        @Override
        public final int sizeOf(Object key, Object value) {
            ImageImpl.CacheEntry entry = (ImageImpl.CacheEntry) value;

            return entry == null ? 0 : entry.size;
        }

        @Override
        public final void remove(Object key_) {
            CacheKey key = (CacheKey) key_;
            List<CacheKey> keys = new ArrayList<ImageImpl.CacheKey>(3);

            // 移除同一url下的所有缓存
            for (Object k : map.keySet()) {
                if (key.url.equals(((CacheKey) k).url)) {
                    keys.add((CacheKey) k);
                }
            }

            for (CacheKey k : keys) {
                CacheEntry entry = (CacheEntry) map.remove(k);
                drawableMap.remove(k);
                currentSize -= entry.size;
            }
        }

    };

    private static DrawableFactory drawableMap = new DrawableFactory();
    /**
     * Three loader threads named "ImageLoader", handed to the framework through getExecutor().
     */
    private static TaskExecutor executor = new TaskExecutor(3, new NamedThreadFactory("ImageLoader"));

    /**
     * Loads wait on this monitor while paused is set, and stop when they wake to find stopped set.
     */
    private final Object lock = new Object();

    private boolean paused = false;
    private boolean stopped = false;

    private ImageImpl() {
    }

    /**
     * Per-request state and callbacks. The framework calls cache() for a cached hit, prepare() on
     * a worker thread to turn the downloaded file into a Drawable, and then callback() or error().
     */
    public class ImageLoaderCallback implements CacheCallback, CachePolicyCallback, PrepareCallback, ProgressCallback, RequestCallback {
        String url;
        ImageSize size;
        DrawableFactory drawableFactory;
        Callback.Cancelable cancelable;
        Callback<Drawable> callback;
        ProgressCallback progressCallback;
        WeakReference<ImageView> imageViewRef;
        /**
         * Set once callback(Drawable) has handled a result. After that, null results, errors and
         * the fallback image are ignored.
         */
        boolean done;
        private long startTime = System.currentTimeMillis();
        int fallbackResId;
        /**
         * True when the caller's own CacheCallback already accepted the cached drawable, so
         * callback(Drawable) does not deliver it again.
         */
        boolean callbackSent;

        ImageImpl owner;

        CacheKey cacheKey;

        @Override
        public final CachePolicy getCachePolicy() {
            // URLs starting with "http" may be served from any cache. Other schemes, such as a
            // "file:" URL, use NetworkOnly.
            return url.startsWith("http") ? CachePolicy.Any : CachePolicy.NetworkOnly;
        }

        @Override
        public final String getUrl() {
            return url;
        }

        @Override
        public final String getSavePath() {
            return null;
        }

        @Override
        public final Executor getExecutor() {
            return executor;
        }

        @Override
        public final boolean cache(Object dd, HttpCacheEntry cacheEntry) {
            Drawable d = (Drawable) dd;

            Logger.log("bindImage", new Object[]{"cache()"});

            if (d == null) {
                return false;
            }

            if (callback instanceof CacheCallback) {
                if (!((CacheCallback) callback).cache(d, cacheEntry)) {
                    return false;
                }
                callbackSent = true;
            }

            callback(d);

            return true;
        }

        @Override
        public void callback(Object dd) {
            callback((Drawable) dd);
        }

        @Override
        public Object prepare(Object file) {
            return loadDrawable((File) file);
        }

        private Drawable loadDrawable(File file) {

            // 暂停下载线程
            synchronized (owner.lock) {
                // Blocks only while paused and the request is live. A null cancelable skips the
                // wait. Each wake-up rechecks the flags, and stopped abandons the load.
                // Interruptions are swallowed and the loop simply re-tests its condition.
                while (owner.paused && cancelable != null && !cancelable.isCancelled()) {
                    try {
                        owner.lock.wait();
                        if (owner.stopped) {
                            return null;
                        }
                    } catch (Throwable e) {
                    }
                }
            }

            // 检查view
            if (getImageView() == null) {
                return null;
            }

            Object obj = null;

            if (file != null && file.exists()) {
                // Decoded to the requested width and height. A file that cannot be decoded is
                // deleted so it is not reused.
                obj = ImageDecoder.decodeFile(file, size.width, size.height);
                if (obj == null) {
                    try {
                        file.delete();
                    } catch (Throwable e) {
                    }
                }
            }

            if (obj != null) {
                return buildDrawable(obj, file);
            }

            // 检查callback
            if (cancelable != null && !cancelable.isCancelled()) {
                byte[] data = null;

                try {
                    UrlDownloader.init();
                    data = UrlDownloader.download(url);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (data != null) {
                    obj = ImageDecoder.decodeBytes(data, size.width, size.height);
                    if (obj != null) {
                        return buildDrawable(obj, file);
                    }
                }
            }

            return null;
        }

        private Drawable buildDrawable(Object object, File imageFile) {
            ImageView imageView = getImageView();
            if (imageView == null) {
                return null;
            }

            Drawable drawable = null;

            if (object instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) object;
                // file may be null here when the image came from the direct download path.
                bitmap = ImageDecoder.processBitmap(bitmap, imageFile);
                drawable = drawableFactory.createDrawable(bitmap);
                drawable = DrawableFactory.wrap(drawable);

                bitmap = ((BitmapDrawable) drawable).getBitmap();
                // Cache cost is taken from the bitmap inside the wrapped drawable, which may
                // differ from the one decoded above.
                int size = DrawableFactory.getBitmapSize(bitmap);
                ImageImpl.CacheEntry entry = new ImageImpl.CacheEntry(imageView, drawable, size);
                ImageImpl.bitmapCache.put(cacheKey, entry);
            } else if (object instanceof Movie) {
                Movie movie = (Movie) object;
                // Animated images are cached as movie drawables, sized by the movie rather than a
                // bitmap. Any other decoded type yields null and is not cached.
                drawable = DrawableFactory.createMovieDrawable(movie);

                int m = DrawableFactory.getMovieSize(movie);
                ImageImpl.CacheEntry entry = new ImageImpl.CacheEntry(imageView, drawable, m);
                ImageImpl.bitmapCache.put(cacheKey, entry);
            }

            return drawable;
        }

        private void cancelLoad() {
            if (cancelable != null && !cancelable.isCancelled()) {
                cancelable.cancel();
            }
        }

        @Override
        public final void onCancel() {
        }

        public void callback(Drawable drawable) {
            Logger.log("bindImage", new Object[]{"callback()"});
            Logger.logDebug("bindImage", "download image(url = {?}) cost {?} ms", url, (System.currentTimeMillis() - startTime));
            // After a result is shown, a late null is ignored, but a later non-null drawable still
            // replaces the image.
            if (done && drawable == null) {
                return;
            }

            // The caller's callback receives the drawable, or null, unless cache() already
            // delivered it through CacheCallback.
            if (callback != null && !callbackSent) {
                callback.callback(drawable);
            }

            ImageView imageView = getImageView();
            if (imageView == null) {
                return;
            }

            if (drawable == null) {
                showFallback();
            } else {
                Logger.log("jsmith.ImageImpl", new Object[]{"updateImageDrawable()"});
                // 记录之前显示的图片
                if (drawable instanceof AsyncDrawable) {
                    AsyncDrawable trd = (AsyncDrawable) drawable;
                    if (trd.previousDrawable == null && imageView.getDrawable() != null) {
                        trd.previousDrawable = imageView.getDrawable();
                    }
                }
                imageView.setImageDrawable(drawable);
            }
            done = true;
        }

        private void showFallback() {
            Logger.log("bindImage", new Object[]{"useFallbackResource()"});

            ImageView imageView = getImageView();
            if (imageView == null) {
                return;
            }

            // Only before a result is shown, and only for a non-negative resource id, so -1
            // disables the fallback.
            if (!done && fallbackResId >= 0) {
                Logger.log("jsmith.ImageImpl", new Object[]{"updateImageDrawable()"});
                imageView.setImageDrawable(null);
                imageView.setImageResource(fallbackResId);
            }
        }

        @Override
        public void error(Throwable e, boolean isOnCallback) {
            // Errors arriving after a result was shown are dropped entirely.
            if (done) {
                return;
            }

            if (callback != null) {
                callback.error(e, isOnCallback);
            } else {
                e.printStackTrace();
            }
            showFallback();
        }

        /**
         * Returns the view only if it is still alive and its current AsyncDrawable's callbackRef
         * points at this callback. A view that was collected, or reused for another load, yields
         * null and cancels this request, so stale images are never set.
         */
        private ImageView getImageView() {
            ImageView imageView = imageViewRef.get();
            ImageImpl.ImageLoaderCallback bound = null;

            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AsyncDrawable) {
                    WeakReference<ImageLoaderCallback> ref = ((AsyncDrawable) drawable).callbackRef;
                    bound = ref.get();
                }
            }

            if (this != bound) {
                imageView = null;
            }

            if (imageView == null) {
                cancelLoad();
            }

            return imageView;
        }

        @Override
        public final void onProgress(long total, long current) {
            if (progressCallback != null) {
                progressCallback.onProgress(total, current);
            }
        }

        @Override
        public final void onStart() {
            if (progressCallback != null) {
                progressCallback.onStart();
            }
        }

    }

    /**
     * Equality and hash both use url, size and drawableHolder, so the same URL at two sizes gives
     * two cache entries. All three fields must be non-null before the key is used.
     */
    static final class CacheKey {
        String url;
        ImageSize size;
        DrawableFactory drawableHolder;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheKey cacheKey = (CacheKey) o;

            if (!url.equals(cacheKey.url)) return false;
            if (!drawableHolder.equals(cacheKey.drawableHolder)) return false;
            if (!size.equals(cacheKey.size)) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            int result = url.hashCode();
            result = 31 * result + size.hashCode();
            result = 31 * result + drawableHolder.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return url;
        }

    }

    /**
     * A cached drawable with its size for cache accounting and a hash of the owning view's
     * context.
     */
    static final class CacheEntry {

        final Drawable drawable;
        int viewHash;
        final int size;

        CacheEntry(ImageView imageView, Drawable drawable, int size) {
            this.drawable = drawable;
            int viewHash = System.identityHashCode(imageView.getContext());
            // Math.abs(Integer.MIN_VALUE) overflows back to MIN_VALUE, so that value is kept as
            // is. Any other hash becomes non-negative, for example -5 becomes 5.
            this.viewHash = viewHash != Integer.MIN_VALUE ? Math.abs(viewHash) : Integer.MIN_VALUE;
            this.size = size;
        }

    }

}
