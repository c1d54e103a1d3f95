/*
 * Holds waiting PriorityRunnable tasks in a thread-safe priority queue that hands out the highest
 * priority first and, among equal priorities, the lowest index first.
 */
package com.autonavi.core.network.util.threadpool;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 线程池的等待队列<br>
 * 用来管理等待中的任务<br>
 */
final class ThreadPoolWaitQueue {
    //等待队列，操作线程安全，实现了优先级排序
    private final PriorityBlockingQueue<ThreadPool.PriorityRunnable> mWaitingQueue = new
            PriorityBlockingQueue<ThreadPool.PriorityRunnable>(5,
            new Comparator<ThreadPool.PriorityRunnable>() {
                public int compare(ThreadPool.PriorityRunnable left, ThreadPool.PriorityRunnable right) {
                    // For priorities 250 (index 3) and 499 (index 4), 499 comes first. For two
                    // tasks at 250 with indexes 2 and 3, index 2 comes first.
                    int priorityOffset = right.priority - left.priority;
                    return priorityOffset == 0 ? left.index - right.index : priorityOffset;
                }
            });

    public ThreadPoolWaitQueue() {}

    /**
     * 等待队列中添加任务
     */
    public void push(ThreadPool.PriorityRunnable priorityRunnable) {
        // The queue grows as needed, so put does not block; 5 is only its starting capacity.
        mWaitingQueue.put(priorityRunnable);
    }

    /**
     * 取出并移除等待队列队头元素，队列元素个数为0返回null
     */
    public ThreadPool.PriorityRunnable pop() {
        // Returns null at once instead of blocking in take when the queue is empty.
        if (mWaitingQueue.size() <= 0) {
            return null;
        }

        ThreadPool.PriorityRunnable runnable = null;
        try {
            // If interrupted, the interrupt flag is restored and null is returned.
            runnable = mWaitingQueue.take();
        } catch (InterruptedException exception) {
            Thread.currentThread().interrupt();
        }

        return runnable;
    }

    /**
     * 获取等待队列队头元素，队列元素个数为0返回null
     */
    public ThreadPool.PriorityRunnable element() {
        if (mWaitingQueue.size() <= 0) {
            return null;
        }
        // Reads the head without removing it; the size check above avoids the exception element()
        // throws on an empty queue.
        return mWaitingQueue.element();
    }

    /**
     * 等待队列中的元素个数
     */
    public int size() {
        return mWaitingQueue.size();
    }

    /**
     * 清空队列
     */
    public void clear() {
        mWaitingQueue.clear();
    }
}
