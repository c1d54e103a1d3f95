package unnamed;

import com.autonavi.auto.task.pool.AutoPriority;

/**
 * A named background job with a priority, run by {@link AutoAsyncExecutor}; running it runs the
 * wrapped action.
 */
public class AutoTask implements Runnable {
    public final AutoPriority priority;
    public final String name;
    private final Runnable action;

    public AutoTask(AutoPriority priority, String name, Runnable action) {
        this.priority = priority;
        this.name = name;
        this.action = action;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }

    @Override
    public String toString() {
        return "AutoTask{" + name + ", " + priority + "}";
    }
}
