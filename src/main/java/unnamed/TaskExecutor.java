package unnamed;

import com.autonavi.common.task.AutoExector;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of a fixed number of threads with a bounded queue. getExecutor hands out one pool per
 * kind of work (DEFALUT runs four tasks at a time, the other kinds one at a time, in order).
 */
public class TaskExecutor extends ThreadPoolExecutor {
    private static final int QUEUE_CAPACITY = 128;
    private static final Map<AutoExector, TaskExecutor> EXECUTORS =
            new EnumMap<AutoExector, TaskExecutor>(AutoExector.class);

    public TaskExecutor(int threadCount, ThreadFactory threadFactory) {
        super(threadCount, threadCount, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY),
                threadFactory);
        allowCoreThreadTimeOut(true);
    }

    /** Whether the queue has no room for another task. */
    public boolean isFull() {
        return getQueue().remainingCapacity() == 0;
    }

    /** The executor of the kind of work, made on first use. */
    public static synchronized TaskExecutor getExecutor(AutoExector type) {
        AutoExector kind = type != null ? type : AutoExector.DEFALUT;
        TaskExecutor executor = EXECUTORS.get(kind);
        if (executor == null) {
            executor = new TaskExecutor(kind == AutoExector.DEFALUT ? 4 : 1,
                    new NamedThreadFactory("task-" + kind.name().toLowerCase()));
            EXECUTORS.put(kind, executor);
        }
        return executor;
    }

    /** Runs the task on the default executor; a null task is ignored. */
    public static void runInBackground(Runnable task) {
        if (task != null) {
            getExecutor(AutoExector.DEFALUT).execute(task);
        }
    }
}
