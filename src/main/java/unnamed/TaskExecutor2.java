/*
 * Shared task pool reached through a lazily created singleton. getInstance must run before
 * execute, because init creates the static executor that execute uses.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor2 {
    public static ThreadPoolExecutor executor;
    public static TaskExecutor2 instance;

    public static synchronized TaskExecutor2 getInstance() {
        TaskExecutor2 taskExecutor2;
        synchronized (TaskExecutor2.class) {
            if (instance == null) {
                instance = new TaskExecutor2();
                instance.init();
            }
            taskExecutor2 = instance;
        }
        return taskExecutor2;
    }

    public final void init() {
        // Three threads and a queue of two: with three tasks running and two waiting, the next
        // task is rejected with RejectedExecutionException, and idle threads, core threads
        // included, end after two seconds.
        executor = new ThreadPoolExecutor(3, 3, 2, TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(2),Executors.defaultThreadFactory(),new ThreadPoolExecutor.AbortPolicy());
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
