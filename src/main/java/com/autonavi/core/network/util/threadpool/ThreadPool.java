/*
 * Runs submitted Runnables on a backing executor after wrapping each one in a PriorityRunnable
 * that carries a priority, a running number and a thread name. The single-size constructor uses
 * the priority-ordered DefaultThreadPoolExecutor. defaultInstance lazily builds one shared pool
 * named "default" with size five. While a task runs, its thread temporarily takes the task's name.
 */
package com.autonavi.core.network.util.threadpool;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池，支持按优先级执行任务<br>
 */
public class ThreadPool {
    //默认线程池的大小
    private static final int DEFAULT_POOL_SIZE = 5;
    //默认线程池名字
    private static final String DEFAULT_POOL_NAME = "default";

    /**
     * 消息优先级，数字越高，优先级越大
     */
    public static final int PRIORITY_HIGH = 499;
    public static final int PRIORITY_NORMAL = 250;
    public static final int PRIORITY_LOW = 0;

    //默认线程池单例对象
    private static volatile ThreadPool sDefaultInstance;
    //线程的计数
    private int mThreadIndex = 0;

    //线程池对象
    private IExecutor mExecutor;

    public interface IExecutor {
        void execute(Runnable runnable);

        void shutdown();
    }

    /**
     * 支持优先级的线程
     */
    public static class PriorityRunnable implements Runnable {
        /**
         * This is the sequence number from ThreadPool.execute, which ThreadPoolWaitQueue uses to
         * keep equal-priority tasks in submission order.
         */
        public int index;
        public int priority;
        public String name;
        private Runnable runnable;

        public PriorityRunnable(Runnable runnable, int priority, String threadName, int index) {
            this.name = threadName;
            this.runnable = runnable;
            this.priority = priority;
            this.index = index;
        }

        public void run() {
            Thread currentThread = Thread.currentThread();
            String orig = currentThread.getName();
            // A null or empty name leaves the thread's name unchanged; otherwise the original name
            // is put back after the task returns.
            if (!TextUtils.isEmpty(name)) {
                currentThread.setName(name);
            }
            runnable.run();
            currentThread.setName(orig);
        }
    }

    /**
     * 线程工厂类的实现
     */
    public static class DefaultThreadFactory implements ThreadFactory {
        //线程池名字
        private String mPoolName;
        //线程计数
        private AtomicInteger mCount;

        public DefaultThreadFactory(String poolName) {
            mPoolName = poolName;
            mCount = new AtomicInteger();
        }

        public Thread newThread(Runnable runnable) {
            // Thread numbers run per factory from zero, for example default-pool-thread-0 and then
            // default-pool-thread-1.
            String threadName = mPoolName + "-pool-thread-" + mCount.getAndIncrement();
            return new Thread(runnable, threadName);
        }
    }

    /**
     * 构造函数
     */
    public ThreadPool(String threadPoolName, int poolSize) {
        mExecutor = new DefaultThreadPoolExecutor(threadPoolName, poolSize);
    }

    public ThreadPool(String threadPoolName, int[] parallelSize) {
        mExecutor = new ParallelThreadPoolExecutor(threadPoolName, parallelSize);
    }

    /**
     * 单例模式获取默认的线程池
     */
    public static ThreadPool defaultInstance() {
        // Double-checked creation on the volatile field means every caller shares one instance.
        if (sDefaultInstance == null) {
            synchronized (ThreadPool.class) {
                if (sDefaultInstance == null) {
                    sDefaultInstance = new ThreadPool(DEFAULT_POOL_NAME, DEFAULT_POOL_SIZE);
                }
            }
        }
        return sDefaultInstance;
    }

    /**
     * 提交任务给线程池执行
     */
    public synchronized void execute(Runnable runnable, int priority, String threadName) {
        // The method is synchronized so that the counter increment and the naming happen together:
        // the third task submitted as "req" runs under the name "req3" with index 3. A null
        // runnable is ignored and does not advance the counter.
        if (runnable != null) {
            mThreadIndex++;
            mExecutor.execute(new PriorityRunnable(runnable, priority, threadName + mThreadIndex, mThreadIndex));
        }
    }

    /**
     * 关闭线程池
     */
    public void shutdown(){
        mExecutor.shutdown();
    }
}
