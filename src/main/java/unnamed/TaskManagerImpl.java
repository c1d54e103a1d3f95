package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.Map;

/**
 * The app's task pools, one per ThreadType (DEFALUT runs four tasks at a time, every other type
 * one at a time, in order), and the main-thread handler.
 */
public abstract class TaskManagerImpl {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Map<ThreadType, TaskExecutor> executors = new EnumMap<ThreadType, TaskExecutor>(ThreadType.class);
    public static final TaskExecutor taskExecutor = getTaskExecutor(ThreadType.DEFALUT);

    /**
     * The pool of the type, made on first use; null means DEFALUT.
     */
    public static synchronized TaskExecutor getTaskExecutor(ThreadType type) {
        ThreadType kind = type != null ? type : ThreadType.DEFALUT;
        TaskExecutor executor = executors.get(kind);
        if (executor == null) {
            executor = new TaskExecutor(kind == ThreadType.DEFALUT ? 4 : 1,
                    new NamedThreadFactory("task-" + kind.name().toLowerCase()));
            executors.put(kind, executor);
        }
        return executor;
    }

    /**
     * Drops the tasks of the type that have not started yet; running ones finish.
     */
    public static synchronized void cancelTask(ThreadType type) {
        TaskExecutor executor = executors.get(type);
        if (executor != null) {
            executor.getQueue().clear();
        }
    }
}
