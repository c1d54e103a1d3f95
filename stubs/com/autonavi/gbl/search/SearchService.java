// Stand-in for the navigation engine's search service (native): it loads no search data, so it takes each search, gives it a task id and answers it with "no data" on its own thread; an aborted task gets no answer.
package com.autonavi.gbl.search;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchService {

    /** Receives the end of each search task. */
    public interface Observer {
        void onTaskFinished(int taskId, int errorCode, Object result);
    }

    private static final AtomicInteger nextTaskId = new AtomicInteger(1);
    private static final Set<Integer> pending = ConcurrentHashMap.newKeySet();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GblSearchService");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile Observer observer;
    private static volatile String mccPath;

    /** The native search SDK's version; empty, as no native engine is loaded. */
    public static String getSdkVersionS() {
        return "";
    }

    public static void setObserver(Observer newObserver) {
        observer = newObserver;
    }

    public static void setMccPath(String path) {
        mccPath = path;
    }

    /**
     * Starts a search task for the request and returns its id; -2 for a null request. The task
     * ends with ErrorCodeNoData, as no search data is loaded.
     */
    public static int startTask(Object request, int mode) {
        if (request == null) {
            return -2;
        }
        final int taskId = nextTaskId.getAndIncrement();
        pending.add(taskId);
        worker.execute(() -> {
            Observer current = observer;
            if (pending.remove(taskId) && current != null) {
                current.onTaskFinished(taskId, EGErr.ErrorCodeNoData, null);
            }
        });
        return taskId;
    }

    /** Aborts the task, or every pending task for -1; returns how many were aborted. */
    public static int abort(int taskId) {
        if (taskId == -1) {
            int count = pending.size();
            pending.clear();
            return count;
        }
        return pending.remove(taskId) ? 1 : 0;
    }

    /** The names of an area; null, as no area data is loaded. */
    public static GAdareaExtraInfo getAdareaInfo(int adcode) {
        return null;
    }

    /** The version of a kind of search data; empty, as none is loaded. */
    public static String getDataVersion(int dataType) {
        return "";
    }

    /** Whether a search database is present; none is. */
    public static boolean dbExists(int dbType) {
        return false;
    }

    /** Drops the pending tasks and the observer. */
    public static void destroy() {
        pending.clear();
        observer = null;
    }
}
