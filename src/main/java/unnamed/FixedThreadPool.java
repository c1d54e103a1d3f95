package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool with a fixed number of threads and an unbounded queue, so that the tasks given to it run
 * in the order they came. The default pool has one thread.
 */
public class FixedThreadPool extends ThreadPoolExecutor {

    public FixedThreadPool() {
        this(1, new NamedThreadFactory("Protocol"));
    }

    public FixedThreadPool(int threads, ThreadFactory factory) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), factory);
    }
}
