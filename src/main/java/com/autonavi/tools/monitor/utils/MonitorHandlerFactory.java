/*
 * Gives each caller a MonitorHandler that schedules runnables on one shared background thread at
 * lowest priority. The thread is created by the first create and shut down when the last handler
 * quits. sHandlers maps each live handler to its pending Task wrappers. Because removeCallbacks
 * matches the posted Task object, wrapping lets a handler cancel only its own posts. All map
 * access holds LOCK, and a Task leaves its list just before it runs, so the lists hold only posts
 * that have not started.
 */
package com.autonavi.tools.monitor.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class MonitorHandlerFactory {

    private static final String TAG = "MonitorHandler";
    private static Handler sExecutor;
    /**
     * A handler maps to null until its first post. The presence of its key, not the value, is what
     * marks it live.
     */
    private static Map<MonitorHandler, List<Task>> sHandlers = new HashMap<>();
    private static final Object LOCK = new Object();

    public static MonitorHandler create(String name) {
        synchronized (LOCK) {
            // After the last quit resets this to null, the next create starts a new thread.
            if (sExecutor == null) {
                Logger.d(TAG, "create MonitorHandler executor");
                HandlerThread handlerThread = new HandlerThread("monitor_tools",
                        android.os.Process.THREAD_PRIORITY_LOWEST);
                handlerThread.start();
                sExecutor = new Handler(handlerThread.getLooper());
            }
            MonitorHandler handler = new MonitorHandler(name);
            sHandlers.put(handler, null);
            return handler;
        }
    }

    /**
     * Removes only the first matching task. LOCK is reentrant, so cancel can call this while
     * already holding it.
     */
    private static boolean removeRunnable(MonitorHandler nameMonitorHandler, Runnable runnable) {
        synchronized (LOCK) {
            List<Task> tasks = sHandlers.get(nameMonitorHandler);
            if (!CollectionUtils.isEmpty(tasks)) {
                for (Task task : tasks) {
                    if (task.getRunnable() == runnable) {
                        tasks.remove(task);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * A new Task is created for every post, so two posts of the same runnable make two distinct
     * tasks.
     */
    private static Task addRunnable(MonitorHandler nameMonitorHandler, Runnable runnable) {
        synchronized (LOCK) {
            List<Task> tasks = sHandlers.get(nameMonitorHandler);
            if (tasks == null) {
                tasks = new LinkedList<>();
                sHandlers.put(nameMonitorHandler, tasks);
            }
            Task task = new Task(nameMonitorHandler, runnable);
            tasks.add(task);
            return task;
        }
    }

    public static class MonitorHandler {

        private MonitorHandler(String name) {
            mName = name;
            Logger.d(TAG, "create MonitorHandler " + name);
        }

        private String mName;

        public void postDelayed(Runnable runnable, long delayMillis) {
            // Cancelling first keeps one pending task per runnable per handler, so posting again
            // reschedules instead of duplicating.
            cancel(runnable);
            synchronized (LOCK) {
                // Posts to a handler that has quit, or made when no executor exists, are dropped
                // without notice.
                if (isActive()) {
                    Task task = addRunnable(this, runnable);
                    sExecutor.postDelayed(task, delayMillis);
                }
            }
        }

        public void post(Runnable runnable) {
            cancel(runnable);
            synchronized (LOCK) {
                if (isActive()) {
                    Task task = addRunnable(this, runnable);
                    sExecutor.post(task);
                }
            }
        }

        public void cancel(Runnable runnable) {
            synchronized (LOCK) {
                if (isActive()) {
                    List<Task> tasks = sHandlers.get(this);
                    if (!CollectionUtils.isEmpty(tasks)) {
                        // Removes every queued Task wrapping this runnable from the shared
                        // thread's queue.
                        for (Task task : tasks) {
                            if (task.getRunnable() == runnable) {
                                sExecutor.removeCallbacks(task);
                            }
                        }
                    }
                    removeRunnable(this, runnable);
                }
            }
        }

        /**
         * Clears the pending list but keeps the handler registered, so it can still post
         * afterwards.
         */
        public void cancelAll() {
            synchronized (LOCK) {
                if (isActive()) {
                    List<Task> tasks = sHandlers.get(this);
                    if (!CollectionUtils.isEmpty(tasks)) {
                        for (Task task : tasks) {
                            sExecutor.removeCallbacks(task);
                        }
                        tasks.clear();
                    }
                }
            }
        }

        public void quit() {
            Logger.d(TAG, "quit MonitorHandler " + mName);
            synchronized (LOCK) {
                if (isActive()) {
                    // cancelAll must run before the key is removed, because its isActive check
                    // needs the key to be present.
                    cancelAll();
                    sHandlers.remove(this);
                    // When the last handler leaves, all remaining messages are dropped and the
                    // looper quits.
                    if (sHandlers.isEmpty()) {
                        Logger.d(TAG, "quit MonitorHandler executor");
                        sExecutor.removeCallbacksAndMessages(null);
                        sExecutor.getLooper().quit();
                        sExecutor = null;
                    }
                }
            }
        }

        /**
         * Returns false after quit, or once the shared executor has been shut down.
         */
        boolean isActive() {
            return sExecutor != null && sHandlers.containsKey(this);
        }
    }

    /**
     * Wrapper actually posted to the shared Handler; its own identity, not the wrapped runnable's,
     * is what removeCallbacks matches.
     */
    static class Task implements Runnable {

        private MonitorHandler mHandler;
        private Runnable mRunnable;

        Task(MonitorHandler handler, Runnable runnable) {
            mHandler = handler;
            mRunnable = runnable;
        }

        Runnable getRunnable() {
            return mRunnable;
        }

        @Override
        public void run() {
            // Removing before running matters for a runnable that reposts itself from run: the new
            // Task it adds stays in the list and can still be cancelled.
            removeRunnable(mHandler, mRunnable);
            mRunnable.run();
        }
    }
}
