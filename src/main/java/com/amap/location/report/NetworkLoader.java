/*
 * Runs an HTTP GET on a background thread and passes the outcome to a Callback as a result code,
 * the HTTP status, the body text and any error. getInstance lazily creates one shared instance,
 * using double-checked locking on a volatile field. fetchAsync hands the work to
 * ThreadUtils.execute and calls onResult once, from the finally block, after closing the stream;
 * this happens even for a cancelled request.
 */
package com.amap.location.report;

import com.amap.location.support.AmapContext;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.util.IOUtils;
import com.amap.location.support.util.ThreadUtils;

import java.io.InputStream;

public class NetworkLoader {
    private static Object lock = new Object();
    private static volatile NetworkLoader instance = null;

    private Object monitor = new Object();

    private NetworkLoader() {
    }

    public static NetworkLoader getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NetworkLoader();
                }
            }
        }
        return instance;
    }

    public void fetchAsync(final HttpRequest request, final Callback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                int statusCode = 0;
                String body = "";
                InputStream is = null;
                Throwable err = null;
                // Result codes as set below: 3 when cancelled before the request, 4 for a null
                // response, 6 for status 400 or higher, 5 when there is no stream, 1 when the body
                // was read, and 7 for any throwable (7 is also the starting value).
                int resultCode = 7;
                try {
                    if (Callback.isCancelled(callback)) {
                        resultCode = 3;
                        return;
                    }
                    // This flag is cleared on the caller's request object before the call, and the
                    // body is then read from resp.stream.
                    request.returnBytes = false;
                    HttpResponse resp = AmapContext.getNetwork().get(request);
                    if (resp == null) {
                        resultCode = 4;
                    } else {
                        statusCode = resp.statusCode;
                        if (statusCode >= 400) {
                            is = resp.stream;
                            resultCode = 6;
                        } else {
                            is = resp.stream;
                            if (is == null) {
                                resultCode = 5;
                            } else {
                                body = IOUtils.readString(is);
                                resultCode = 1;
                            }
                        }
                    }
                } catch (Throwable t) {
                    err = t;
                    resultCode = 7;
                } finally {
                    IOUtils.closeQuietly(is);
                    callback.onResult(resultCode, statusCode, body, err);
                }
            }
        });
    }

    public static abstract class Callback {
        /**
         * Starts false and is read by the worker thread through isCancelled; volatile makes a
         * write from another thread visible there.
         */
        private volatile boolean cancelled = false;
        public static boolean isCancelled(Callback callback) {
            return callback.getCancelled();
        }

        private boolean getCancelled() {
            return cancelled;
        }

        public abstract void onResult(int resultCode, int statusCode, String body, Throwable err);

    }
}
