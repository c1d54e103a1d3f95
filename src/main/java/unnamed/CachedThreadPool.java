package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool that starts a thread for each task when none is idle and lets idle threads end after a
 * minute, for tasks that must not wait behind others.
 */
public class CachedThreadPool extends ThreadPoolExecutor {

    public CachedThreadPool() {
        super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new NamedThreadFactory("ProtocolCached"));
    }
}
