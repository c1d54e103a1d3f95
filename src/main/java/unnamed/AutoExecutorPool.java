package unnamed;

import com.autonavi.auto.task.AutoExector;

import java.util.concurrent.Executor;

/**
 * The executors by kind of work as the voice downloader names them: the TaskExecutor of the kind of the same name.
 */
public final class AutoExecutorPool {
    private AutoExecutorPool() {
    }

    public static Executor getExecutor(AutoExector type) {
        return TaskExecutor.getExecutor(com.autonavi.common.task.AutoExector.valueOf(type.name()));
    }
}
