package unnamed;

/**
 * Runs callbacks on the main thread and work in the background, through {@link ThreadUtils}.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        ThreadUtils.post(task);
    }

    /** Runs the task at once on the main thread, or queues it there from another thread. */
    public static void runOnMainThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static void runOnUiThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static void runOnUi(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }

    public static void execute(Runnable task) {
        ThreadUtils.execute(task);
    }
}
