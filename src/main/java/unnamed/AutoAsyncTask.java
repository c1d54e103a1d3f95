package unnamed;

import com.autonavi.auto.task.pool.AutoPriority;

/**
 * A named background job with a priority for {@link AutoAsyncExecutor}, as the about page makes
 * them: the same as {@link AutoTask}.
 */
public class AutoAsyncTask extends AutoTask {
    public AutoAsyncTask(AutoPriority priority, String name, Runnable action) {
        super(priority, name, action);
    }
}
