package unnamed;

import com.autonavi.core.utils.task.TaskExector;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按任务种类分配的后台执行器。DEFALUT 种类的任务并行执行，其余每个种类一条线程，按提交顺序执行。
 */
public final class SearchTaskExecutor {

    private static final Map<TaskExector, ExecutorService> EXECUTORS =
            new EnumMap<TaskExector, ExecutorService>(TaskExector.class);

    private SearchTaskExecutor() {
    }

    public static synchronized ExecutorService getExecutor(TaskExector type) {
        ExecutorService executor = EXECUTORS.get(type);
        if (executor == null) {
            ThreadFactory factory = new NamedThreadFactory("task-" + type.name().toLowerCase());
            executor = type == TaskExector.DEFALUT
                    ? Executors.newCachedThreadPool(factory)
                    : Executors.newSingleThreadExecutor(factory);
            EXECUTORS.put(type, executor);
        }
        return executor;
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
