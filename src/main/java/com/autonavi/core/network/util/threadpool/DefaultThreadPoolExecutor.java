/*
 * Wraps a ThreadPoolExecutor whose work queue orders ThreadPool.PriorityRunnable tasks by
 * priority, with threads created and named by ThreadPool.DefaultThreadFactory.
 */
package com.autonavi.core.network.util.threadpool;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 默认的线程池执行器，实现IExecutor接口，封装系统的ThreadPoolExecutor<br>
 */
final class DefaultThreadPoolExecutor implements ThreadPool.IExecutor {
    //线程池执行器
    private final ThreadPoolExecutor mExecutor;

    public DefaultThreadPoolExecutor(String poolName, int poolSize) {
        Comparator<Runnable> comparator = new Comparator<Runnable>() {
            public int compare(Runnable lhs, Runnable rhs) {
                // Higher priority sorts first. Any pair involving a plain Runnable compares equal,
                // so such tasks get no defined order.
                if ((lhs instanceof ThreadPool.PriorityRunnable) && (rhs instanceof ThreadPool.PriorityRunnable)) {
                    return ((ThreadPool.PriorityRunnable) rhs).priority
                            - ((ThreadPool.PriorityRunnable) lhs).priority;
                }
                return 0;
            }
        };
        BlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<Runnable>(poolSize, comparator);
        // The core size is about a third of poolSize, rounded: 5 gives (int)(1.67 + 0.5) = 2, and
        // 1 gives 0, which the next line raises to 1.
        int corePoolSize = (int) (poolSize / 3.0d + 0.5d);
        corePoolSize = Math.max(corePoolSize, 1);
        // Idle threads above the core count end after 60 milliseconds.
        mExecutor = new ThreadPoolExecutor(corePoolSize, poolSize, 60, TimeUnit.MILLISECONDS,
                workQueue, new ThreadPool.DefaultThreadFactory(poolName));
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public void shutdown() {
        mExecutor.shutdown();
    }

}
