package unnamed;

import java.util.concurrent.Future;

/**
 * The app's asynchronous executor: every entry point runs its task off the calling thread, on the
 * shared background pool of {@link ThreadUtils}.
 */
public final class AutoAsyncExecutor {

    private AutoAsyncExecutor() {
    }

    public static void execute(Runnable task) {
        ThreadUtils.execute(task);
    }

    public static void runInBackground(Runnable task) {
        ThreadUtils.execute(task);
    }

    public static void post(Runnable task) {
        ThreadUtils.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return ThreadUtils.submit(task);
    }
}
