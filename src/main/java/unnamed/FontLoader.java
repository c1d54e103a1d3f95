/*
 * Loads Typefaces for a request and style, keyed as the request's d() value, a dash and the style,
 * and keeps each built Typeface in fontCache. fetchFont does the blocking work: it queries the
 * font, turns the status into a result code, then builds and caches the Typeface. requestFont
 * submits that work through ThreadUtils3 and merges concurrent requests for one key, so that only
 * the first starts a fetch and result2 hands its result to every callback queued for the key.
 * requestFontSync runs the work on the calling thread or waits for the class pool.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public abstract class FontLoader {

    /**
     * 字体缓存（最多16个）
     */
    public static final jz fontCache = new jz(16);

    public static final ExecutorService executor = ThreadUtils3.createThreadPool("fonts-androidx", 10, 10000);
    public static final Object lock = new Object();
    /**
     * Maps a cache key to the callbacks waiting on the fetch in flight for it; it is read and
     * changed only while lock is held.
     */
    public static final HashArrayMap pendingRequests = new HashArrayMap();

    /**
     * 构建缓存key：identifier-style
     */
    public static String buildCacheKey(sm request, int style) {
        return request.d() + "-" + style;
    }

    /**
     * 根据FontStatus返回结果码
     */
    public static int mapStatusCode(FontQueryResult.FontStatus status) {
        // Status 0 with files yields the first non-zero file code, with negative codes folded to
        // -3: file codes 0, 3, -1 give 3, and 0, -5 give -3. Status 1 gives -2, and any other
        // status gives -3.
        if (status.getStatusCode() == 0) {
            FontQueryResult.FontFileResult[] files = status.getFiles();

            // 没有文件
            if (files == null || files.length == 0) {
                return 1;
            }

            // 检查文件状态
            for (FontQueryResult.FontFileResult file : files) {
                int resultCode = file.getResultCode();
                if (resultCode != 0) {
                    return resultCode < 0 ? -3 : resultCode;
                }
            }
            return 0;
        } else {
            return status.getStatusCode() == 1 ? -2 : -3;
        }
    }

    /**
     * 同步获取字体
     */
    public static FontResult fetchFont(String cacheKey, Context context, sm request, int style) {
        Typeface cached = (Typeface) fontCache.c(cacheKey);
        if (cached != null) {
            return new FontResult(cached);
        }

        FontQueryResult.FontStatus status;
        // A NameNotFoundException from the query becomes code -1.
        try {
            status = FontFetcher.query(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }

        int code = mapStatusCode(status);
        // Failures return their code and leave the cache untouched, so a later call queries again.
        if (code != 0) {
            return new FontResult(code);
        }

        Typeface typeface = gi0.b(context, null, status.getFiles(), style);
        if (typeface != null) {
            fontCache.d(cacheKey, typeface);
            return new FontResult(typeface);
        } else {
            return new FontResult(-3);
        }
    }

    /**
     * 异步获取字体
     * @param executor 执行器，若为null则使用默认线程池
     */
    public static Typeface requestFont(final Context context, final sm request, final int style, Executor executor, final ResultDispatcher dispatcher) {
        final String cacheKey = buildCacheKey(request, style);
        Typeface cached = (Typeface) fontCache.c(cacheKey);
        // A cache hit is delivered to the dispatcher at once and also returned; every other path
        // returns null and delivers only through the dispatcher.
        if (cached != null) {
            dispatcher.dispatch(new FontResult(cached));
            return cached;
        }

        // 包装回调
        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                dispatch((FontResult) result);
            }

            public void dispatch(FontResult fontResult) {
                dispatcher.dispatch(fontResult);
            }
        };

        synchronized (lock) {
            ArrayList callbacks = (ArrayList) pendingRequests.get(cacheKey);
            if (callbacks != null) {
                // 已有请求在进行，加入等待队列
                callbacks.add(callback);
                return null;
            }

            // 新请求
            ArrayList<ResultCallback> newCallbacks = new ArrayList<ResultCallback>();
            newCallbacks.add(callback);
            pendingRequests.put(cacheKey, newCallbacks);
        }

        Callable task = new Callable() {
            @Override
            public FontResult call() {
                return fetchFont(cacheKey, context, request, style);
            }
        };

        final ResultCallback result2 = new ResultCallback() {
            @Override
            public void onResult(Object result) {
                dispatch((FontResult) result);
            }

            public void dispatch(FontResult fontResult) {
                ArrayList callbacks;
                // The list is removed under the lock, and the callbacks run after the lock is
                // released; a request arriving after the removal starts its own fetch or hits the
                // cache.
                synchronized (lock) {
                    callbacks = (ArrayList) pendingRequests.get(cacheKey);
                    // No list means an earlier dispatch for this key already removed and served
                    // it.
                    if (callbacks == null) {
                        return;
                    }
                    pendingRequests.remove(cacheKey);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((ResultCallback) callbacks.get(i)).onResult(fontResult);
                }
            }
        };

        Executor exec = executor == null ? FontLoader.executor : executor;
        ThreadUtils3.executeWithCallback(exec, task, result2);
        return null;
    }

    /**
     * 同步获取字体
     * @param timeoutMillis -1表示在调用线程直接获取，否则超时返回
     */
    public static Typeface requestFontSync(final Context context, final sm request, ResultDispatcher dispatcher, final int style, final int timeoutMillis) {
        final String cacheKey = buildCacheKey(request, style);
        Typeface cached = (Typeface) fontCache.c(cacheKey);
        if (cached != null) {
            dispatcher.dispatch(new FontResult(cached));
            return cached;
        }

        if (timeoutMillis == -1) {
            FontResult result = fetchFont(cacheKey, context, request, style);
            dispatcher.dispatch(result);
            return result.typeface;
        }

        Callable task = new Callable() {
            @Override
            public FontResult call() {
                return fetchFont(cacheKey, context, request, style);
            }
        };

        // Timed fetches always run on the class's static executor, since this method takes none;
        // an interrupted wait is dispatched as -3 and returns null.
        try {
            FontResult result = (FontResult) ThreadUtils3.getWithTimeout(executor, task, timeoutMillis);
            dispatcher.dispatch(result);
            return result.typeface;
        } catch (InterruptedException e) {
            dispatcher.dispatch(new FontResult(-3));
            return null;
        }
    }

    // ========== 内部类 ==========

    /**
     * 字体结果封装
     */
    public static final class FontResult {
        /**
         * 0 on success; failures carry -1, -2, -3 or a positive code from mapStatusCode.
         */
        public final int resultCode;
        public final Typeface typeface;

        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        public boolean isSuccess() {
            return resultCode == 0;
        }
    }
}
