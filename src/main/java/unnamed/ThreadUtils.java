package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Main-thread and background helpers. Main-thread work goes through one Handler on the main
 * looper; background work through a shared cached pool, and serial background work through a
 * single worker that runs tasks one at a time in submission order.
 */
public final class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(new NamedThreadFactory("ThreadUtils"));
    private static final ExecutorService BACKGROUND_QUEUE = newSerialExecutor();

    private ThreadUtils() {
    }

    /** One worker, tasks in submission order; the worker ends after a minute without work. */
    private static ExecutorService newSerialExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("ThreadUtilsQueue"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Always queues the task on the main thread, even when called from it. */
    public static void post(Runnable task) {
        if (task != null) {
            MAIN_HANDLER.post(task);
        }
    }

    public static void postToMain(Runnable task) {
        post(task);
    }

    public static void postOnUiThread(Runnable task) {
        post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            MAIN_HANDLER.postDelayed(task, delayMillis);
        }
    }

    public static void runOnUiDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        if (task != null) {
            MAIN_HANDLER.removeCallbacks(task);
        }
    }

    /** Runs the task at once when already on the main thread, otherwise queues it there. */
    public static void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (isMainThread()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    public static void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs the task on the shared background pool. */
    public static void execute(Runnable task) {
        if (task != null) {
            BACKGROUND.execute(task);
        }
    }

    public static Future<?> submit(Runnable task) {
        return task == null ? null : BACKGROUND.submit(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    public static void runOnBackground(Runnable task) {
        execute(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        execute(task);
    }

    public static void postToBackground(Runnable task) {
        execute(task);
    }

    /** Runs the task on the serial background worker, after the tasks queued before it. */
    public static void runOnBackgroundQueue(Runnable task) {
        if (task != null) {
            BACKGROUND_QUEUE.execute(task);
        }
    }

    /** Waits on the main thread's clock, then runs the task on the background pool. */
    public static void runDelayed(final Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                execute(task);
            }
        }, delayMillis);
    }
}
