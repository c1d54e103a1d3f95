/*
 * Collects log calls made through the ILog that initLog installs into AmapContext and sends them
 * to two optional LogWriter sinks, fileWriter and tunnelWriter. Info, info-extra, warning and
 * error calls become LogEntry objects. These wait in LogEntry.pool until the background
 * HandlerThread has created a LogHandler, which drains them; later entries are posted to it as
 * messages. LogHandler.dispatch picks the writer method from the entry level. Debug calls skip the
 * queue and write on the caller's thread. When the product id is 3, all five methods write
 * straight to LogUtil instead, and fileWriter is only set once initFile has run LogBootstrap.init.
 */
package com.amap.location.sdk.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ILog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LogUtil;

public class LocLog {

    public static boolean debugEnabled = false;

    private static int level;

    /**
     * Assigned by LogBootstrap.init; until then every write path sees null and skips the file
     * sink. It is volatile so the handler thread sees the assignment made on another thread.
     */
    protected static volatile LogWriter fileWriter;

    /**
     * Each write path checks this for null and skips the tunnel sink when it is unset.
     */
    protected static volatile LogWriter tunnelWriter;

    /**
     * Written from the handler thread in onLooperPrepared and read by the ILog post path under the
     * pool lock; it stays null until that thread's looper is ready.
     */
    private static LogHandler handler;

    public static void configure(int flag, int enable) {
    }

    public static void recordBinaryStub(int tag, byte[] bytes, String timestamp) {
    }

    /**
     * Sends the start event first, then LogBootstrap.flush records the current time and saves the
     * start cache.
     */
    public static void reportStart() {

        UpTunnel.reportEvent(110127, null);

        LogBootstrap.flush();
    }

    public static void setRemoteEnabled(boolean enable) {
    }

    public static void setFileEnabled(boolean enable) {
    }

    public static void setUploadEnabled(boolean enable) {
    }

    public static void setConsoleEnabled(boolean enable) {
    }

    /**
     * Only the first call has an effect, because LogBootstrap.init ignores repeats once it has
     * installed a writer.
     */
    public static void initFile(String filePath) {
        LogBootstrap.init(filePath);
    }

    public static void clearBuffer() {
    }

    public static void flushBuffer() {
    }

    public static void releaseBuffer() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static LogHandler getHandler() {
        return handler;
    }

    /**
     * Returns its argument so the caller can use the handler it just stored.
     */
    public static LogHandler setHandler(LogHandler handler) {
        LocLog.handler = handler;
        return handler;
    }

    /**
     * Installs the logger before starting the thread, so entries logged in between are kept in
     * LogEntry.pool instead of being lost.
     */
    public static void initLog() {
        AmapContext.initLog(new ILog() {

            // Checking the handler and enqueueing under the pool lock pairs with onLooperPrepared,
            // which sets the handler and drains under the same lock. Without it, an entry could be
            // enqueued just after the drain and never be dispatched. The message what carries the
            // level, but handleMessage reads the level from the entry itself.
            private void post(LogEntry entry) {

                synchronized (LogEntry.pool) {
                if (LocLog.getHandler() != null) {
                    LocLog.getHandler().obtainMessage(LogEntry.getLevel(entry), entry).sendToTarget();
                } else {
                    LogEntry.enqueue(entry);
                }
                }
            }

            @Override
            public void s(String tag, String message, String extra) {
                // For product id 3 the message is written at once with the process name prefixed
                // to the tag, with no timestamp, level or queueing.
                if (HeaderConfig.getProductId() == 3) {
                    LogUtil.writeLog(HeaderConfig.getProcessName() + "_" + tag, message);
                    return;
                }
                // Level 2 is the only level that carries the extra string through to logInfoExtra.
                post(new LogEntry(2, tag, System.currentTimeMillis(), message, extra));
            }

            @Override
            public void i(String tag, String message) {
                if (HeaderConfig.getProductId() == 3) {
                    LogUtil.writeLog(HeaderConfig.getProcessName() + "_" + tag, message);
                    return;
                }
                post(new LogEntry(1, tag, System.currentTimeMillis(), message));
            }

            @Override
            public void w(String tag, String message) {
                if (HeaderConfig.getProductId() == 3) {
                    LogUtil.writeLog(HeaderConfig.getProcessName() + "_" + tag, message);
                    return;
                }
                post(new LogEntry(3, tag, System.currentTimeMillis(), message));
            }

            @Override
            public void d(String tag, String message) {
                if (HeaderConfig.getProductId() == 3) {
                    LogUtil.writeLog(HeaderConfig.getProcessName() + "_" + tag, message);
                    return;
                }
                // Debug entries are never queued. Both sinks get the tag with "_" and the product
                // version appended, so tag "net" becomes "net_" followed by that version.
                if (LocLog.isEnabled()) {

                    long time = System.currentTimeMillis();
                    tag += "_" + HeaderConfig.getProductVersion();
                    if (tunnelWriter != null) {
                        tunnelWriter.logDebug(tag, time, message);
                    }
                    if (fileWriter != null) {
                        fileWriter.logDebug(tag, time, message);
                    }
                }
            }

            @Override
            public void e(String tag, String message) {
                if (HeaderConfig.getProductId() == 3) {
                    // The error path for product id 3 uses the throwable-aware LogUtil call and
                    // passes no throwable.
                    LogUtil.logWithThrowable(HeaderConfig.getProcessName() + "_" + tag, message, null);
                    return;
                }
                post(new LogEntry(4, tag, System.currentTimeMillis(), message));
            }
        });

        // onLooperPrepared runs on the new thread before its loop starts, so the handler is bound
        // to that thread's looper.
        new HandlerThread("locsdklog") {

            @Override
            public void onLooperPrepared() {
                // Holds the same lock as post, so no entry can slip into the pool between setting
                // the handler and draining it.
                synchronized (LogEntry.pool) {
                    LocLog.setHandler(new LogHandler(getLooper()));
                    LogEntry.drainPool();
                }
            }

        }.start();

    }

    /**
     * Holds one pending log record. Only the tag changes after construction: dispatch rewrites it
     * to add the version suffix.
     */
    public static class LogEntry {

        /**
         * Holds entries logged before a handler exists and also serves as the lock shared by post,
         * enqueue, drainPool and onLooperPrepared. 20 is only the initial capacity; the list grows
         * without limit until it is drained.
         */
        private static List<LogEntry> pool = new ArrayList<LocLog.LogEntry>(20);

        private int level;

        private String tag;

        private long timestamp;

        private String message;

        private String extra;

        public LogEntry(int level, String tag, long timestamp, String message) {
            this.level = level;
            this.tag = tag;
            this.timestamp = timestamp;
            this.message = message;
        }

        public LogEntry(int level, String tag, long timestamp, String message, String extra) {
            this.level = level;
            this.tag = tag;
            this.timestamp = timestamp;
            this.message = message;
            this.extra = extra;
        }

        /**
         * Returns the tag it was given.
         */
        public static String setTag(LogEntry entry, String tag) {
            entry.tag = tag;
            return tag;
        }

        public static int getLevel(LogEntry entry) {
            return entry.level;
        }

        public static String getTag(LogEntry entry) {
            return entry.tag;
        }

        public static long getTimestamp(LogEntry entry) {
            return entry.timestamp;
        }

        public static String getMessage(LogEntry entry) {
            return entry.message;
        }

        public static String getExtra(LogEntry entry) {
            return entry.extra;
        }

        public static void enqueue(LogEntry entry) {
            synchronized (pool) {
                pool.add(entry);

            }
        }

        /**
         * Dispatches directly on the calling thread, in arrival order, then empties the list. The
         * size and handler checks come before taking the lock, so an empty pool or a missing
         * handler returns at once.
         */
        public static void drainPool() {

            if (pool.size() > 0 && LocLog.getHandler() != null) {
                synchronized (pool) {
                    Iterator<LogEntry> iterator = pool.iterator();
                    while (iterator.hasNext()) {
                        LocLog.getHandler().dispatch(iterator.next());
                    }
                    pool.clear();
                }
            }
        }

    }

    /**
     * Writes only to the file sink at info level, without the handler thread, the tunnel sink or
     * the version suffix on the tag.
     */
    public static void logMessage(String tag, String message) {
        long time = System.currentTimeMillis();
        if (fileWriter != null) {
            fileWriter.logInfo(tag, time, message);
        }
    }

    public static void logBinary(int productId, byte[] data, String version) {

        // The bytes are decoded with the platform default charset; null or empty data gives an
        // empty message.
        String message = (data != null && data.length > 0) ? new String(data) : "";
        // The product id, in decimal, becomes the tag.
        logMessage(String.valueOf(productId), message);
    }

    public static class LogHandler extends Handler {

        public LogHandler(Looper looper) {
            super(looper);
        }

        /**
         * Levels 1 to 4 map to info, info-extra, warning and error; any other level is dropped.
         * Each branch appends "_" and the version to the entry's own tag before writing, so
         * dispatching one entry twice would add the suffix twice. The tunnel sink is written
         * before the file sink.
         */
        public void dispatch(LogEntry entry) {

            if (LogEntry.getLevel(entry) == 1) {
                LogEntry.setTag(entry, LogEntry.getTag(entry) + "_" + HeaderConfig.getProductVersion());
                if (tunnelWriter != null) {
                    tunnelWriter.logInfo(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry));
                }

                if (debugEnabled) {
                }

                if (fileWriter != null) {
                    fileWriter.logInfo(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry));
                }

            } else if (LogEntry.getLevel(entry) == 2) {
                LogEntry.setTag(entry, LogEntry.getTag(entry) + "_" + HeaderConfig.getProductVersion());
                if (tunnelWriter != null) {
                    tunnelWriter.logInfoExtra(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry),
                        LogEntry.getExtra(entry));
                }

                if (debugEnabled) {
                }

                if (fileWriter != null) {
                    fileWriter.logInfoExtra(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry),
                        LogEntry.getExtra(entry));
                }

            } else if (LogEntry.getLevel(entry) == 3) {
                LogEntry.setTag(entry, LogEntry.getTag(entry) + "_" + HeaderConfig.getProductVersion());
                if (tunnelWriter != null) {
                    tunnelWriter.logWarn(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry));
                }

                if (debugEnabled) {
                }

                if (fileWriter != null) {
                    fileWriter.logWarn(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry));
                }

            } else if (LogEntry.getLevel(entry) == 4) {
                LogEntry.setTag(entry, LogEntry.getTag(entry) + "_" + HeaderConfig.getProductVersion());
                if (tunnelWriter != null) {
                    tunnelWriter.logError(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry));
                }
                if (debugEnabled) {
                }

                if (fileWriter != null) {
                    fileWriter.logError(LogEntry.getTag(entry), LogEntry.getTimestamp(entry), LogEntry.getMessage(entry));
                }

            }
        }

        /**
         * The entry is routed by its own level rather than by msg.what. Exceptions are swallowed
         * so a failing writer does not end the log thread, but a tunnel failure also skips the
         * file write for that entry.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof LogEntry) {
                try {
                    dispatch((LogEntry) msg.obj);
                } catch (Exception e) {
                }
            }
        }
    }
}
