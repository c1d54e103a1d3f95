package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 记录页面的停留时长：页面创建时 start 得到一个编号，销毁时 stop 该编号，记下页面名与停留时间。
 */
public final class PageTracker {

    private static final String TAG = "PageTracker";

    private static final AtomicLong NEXT_ID = new AtomicLong();
    private static final Map<Long, Visit> VISITS = new HashMap<Long, Visit>();
    private static Context appContext;

    private PageTracker() {
    }

    /**
     * 记下应用上下文，之后的记录都归入这个应用。
     */
    public static synchronized void reset(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static synchronized long start(String pageName) {
        long id = NEXT_ID.incrementAndGet();
        VISITS.put(id, new Visit(pageName, SystemClock.elapsedRealtime()));
        Log.d(TAG, "enter " + pageName + " #" + id);
        return id;
    }

    /**
     * 结束一次停留，返回停留的毫秒数；编号未知时返回 -1。
     */
    public static synchronized long stop(long id) {
        Visit visit = VISITS.remove(id);
        if (visit == null) {
            return -1;
        }
        long duration = SystemClock.elapsedRealtime() - visit.startTime;
        Log.d(TAG, "leave " + visit.pageName + " #" + id + " after " + duration + " ms"
                + (appContext != null ? " (" + appContext.getPackageName() + ")" : ""));
        return duration;
    }

    private static final class Visit {
        final String pageName;
        final long startTime;

        Visit(String pageName, long startTime) {
            this.pageName = pageName;
            this.startTime = startTime;
        }
    }
}
