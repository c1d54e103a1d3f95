package com.autonavi.core.network.util.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executor with a separate limit of parallel tasks per priority level: parallelSize[0] for
 * high-priority tasks (>= PRIORITY_HIGH), parallelSize[1] for normal ones (>= PRIORITY_NORMAL),
 * parallelSize[2] for low ones (missing levels use the last given limit). Tasks wait in a
 * ThreadPoolWaitQueue, highest priority first, and start when their level has room.
 */
final class ParallelThreadPoolExecutor implements ThreadPool.IExecutor {
    private final ThreadPoolExecutor mExecutor;
    private final ThreadPoolWaitQueue mWaitQueue = new ThreadPoolWaitQueue();
    private final int[] mParallelSize;
    private final int[] mRunning;

    public ParallelThreadPoolExecutor(String poolName, int[] parallelSize) {
        mParallelSize = parallelSize.clone();
        mRunning = new int[mParallelSize.length];
        int total = 0;
        for (int size : mParallelSize) {
            total += Math.max(size, 0);
        }
        total = Math.max(total, 1);
        mExecutor = new ThreadPoolExecutor(total, total, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadPool.DefaultThreadFactory(poolName));
        mExecutor.allowCoreThreadTimeOut(true);
    }

    private int levelOf(int priority) {
        int level;
        if (priority >= ThreadPool.PRIORITY_HIGH) {
            level = 0;
        } else if (priority >= ThreadPool.PRIORITY_NORMAL) {
            level = 1;
        } else {
            level = 2;
        }
        return Math.min(level, mParallelSize.length - 1);
    }

    @Override
    public void execute(Runnable runnable) {
        ThreadPool.PriorityRunnable task;
        if (runnable instanceof ThreadPool.PriorityRunnable) {
            task = (ThreadPool.PriorityRunnable) runnable;
        } else {
            task = new ThreadPool.PriorityRunnable(runnable, ThreadPool.PRIORITY_NORMAL, null, 0);
        }
        synchronized (this) {
            mWaitQueue.push(task);
        }
        schedule();
    }

    private void schedule() {
        synchronized (this) {
            List<ThreadPool.PriorityRunnable> blocked = new ArrayList<ThreadPool.PriorityRunnable>();
            while (true) {
                ThreadPool.PriorityRunnable head = mWaitQueue.element();
                if (head == null) {
                    break;
                }
                final int level = levelOf(head.priority);
                final ThreadPool.PriorityRunnable task = mWaitQueue.pop();
                if (task == null) {
                    break;
                }
                if (mRunning[level] >= mParallelSize[level]) {
                    blocked.add(task);
                    continue;
                }
                mRunning[level]++;
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } finally {
                            synchronized (ParallelThreadPoolExecutor.this) {
                                mRunning[level]--;
                            }
                            schedule();
                        }
                    }
                });
            }
            for (ThreadPool.PriorityRunnable waiting : blocked) {
                mWaitQueue.push(waiting);
            }
        }
    }

    @Override
    public void shutdown() {
        synchronized (this) {
            mWaitQueue.clear();
        }
        mExecutor.shutdown();
    }
}
