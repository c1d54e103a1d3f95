package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A task that others wait for: callbacks added with {@link #addCallback} are told once the task
 * has finished ({@link #notifyFinished(Object)}), each with the result.
 */
public class TaskCallbackHost {
    /** Told when the host's task has finished. */
    public interface TaskCallback {
        void onTaskFinished(TaskCallbackHost host, Object result);
    }

    private final List<TaskCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(TaskCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TaskCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells every waiting callback that the task finished with the result. */
    public void notifyFinished(Object result) {
        for (TaskCallback callback : callbacks) {
            callback.onTaskFinished(this, result);
        }
    }
}
