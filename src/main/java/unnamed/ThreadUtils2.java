/*
 * Static front for TaskManagerImpl: main-thread work goes through its shared mainHandler,
 * background work goes to its taskExecutor, and every method ignores a null task.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

public abstract class ThreadUtils2 {

    public static TaskExecutor getExecutor(ThreadType type) {
        return TaskManagerImpl.getTaskExecutor(type);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the task runs at once, ahead of anything already posted to
        // mainHandler.
        if (mainLooper != null && mainLooper.getThread() == Thread.currentThread()) {
            runnable.run();
            return;
        }

        TaskManagerImpl.mainHandler.post(runnable);
    }

    public static void post(Runnable task) {
        if (task == null) {
            return;
        }
        // Always queues, even on the main thread, unlike runOnMainThread.
        TaskManagerImpl.mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayInMillis) {
        if (task == null) {
            return;
        }
        TaskManagerImpl.mainHandler.postDelayed(task, delayInMillis);
    }

    public static void removeCallbacks(Runnable task) {
        if (task == null) {
            return;
        }
        TaskManagerImpl.mainHandler.removeCallbacks(task);
    }

    public static void execute(Runnable task) {
        if (task == null) {
            return;
        }

        // If the executor is null or full, the task runs on a new unmanaged thread, so it is never
        // dropped.
        if (TaskManagerImpl.taskExecutor != null) {
            if (!TaskManagerImpl.taskExecutor.isFull()) {
                TaskManagerImpl.taskExecutor.execute(task);
                return;
            }

            Log.d("TaskManager", "Executor is Full");
            Logger2.log("TaskManager", "Executor is Full");
        }

        Logger2.log("TaskManager", "run by new Thread");
        new Thread(task).start();
    }

    public static void cancelTask(ThreadType threadType) {
        TaskManagerImpl.cancelTask(threadType);
    }
}
