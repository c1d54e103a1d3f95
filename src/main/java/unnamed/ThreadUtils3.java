/*
 * Static helpers for background work. createThreadPool builds a pool whose threads run at a given
 * Android process priority. executeWithCallback runs a Callable and delivers its result to a
 * callback through a Handler. getWithTimeout submits a task and blocks for it with a timeout in
 * milliseconds. NamedThreadFactory and PriorityThread supply the threads for createThreadPool, and
 * CallbackTask carries a task and its callback from executeWithCallback onto the executor and back
 * to the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ThreadUtils3 {

    /**
     * 创建可指定优先级的线程池
     */
    public static ThreadPoolExecutor createThreadPool(String threadNameFormat, int threadPriority, int keepAliveTime) {
        ThreadFactory threadFactory = new NamedThreadFactory(threadNameFormat, threadPriority);
        // Core size 0, maximum 1 and an unbounded queue give at most one worker. Tasks queue and
        // run one at a time in the order they were submitted, and the worker ends after
        // keepAliveTime idle milliseconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
                1,
                keepAliveTime,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(),
                threadFactory);
        // keepAliveTime must be positive, because allowCoreThreadTimeOut(true) throws
        // IllegalArgumentException when the keep-alive is zero.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static <V> void executeWithCallback(Executor executor, Callable<V> task, ResultCallback callback) {
        Handler mainHandler = MainHandlerProvider.getHandler();
        executor.execute(new CallbackTask(mainHandler, task, callback));
    }

    /**
     * 调用带超时时间的阻塞任务
     */
    public static <T> T getWithTimeout(ExecutorService thread, Callable<T> future, int timeout) throws InterruptedException {
        // A timeout is raised as InterruptedException("timeout") and a task failure as a
        // RuntimeException that wraps the ExecutionException. On timeout the Future is not
        // cancelled, so the task may still run on the executor.
        Future<T> task = thread.submit(future);
        try {
            return task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public static class PriorityThread extends Thread {
            public final int priority;

            public PriorityThread(Runnable runnable, String name, int priority) {
                super(runnable, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // setThreadPriority changes the calling thread, so it has to run here on the new
                // thread and not in the constructor, which runs on the pool's caller.
                Process.setThreadPriority(priority);
                super.run();
            }
        }

        public String threadName;

        public int priority;

        public NamedThreadFactory(String threadNamePrefix, int priority) {
            this.threadName = threadNamePrefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Every thread gets the same name, the string passed in as prefix, with no counter
            // added.
            return new PriorityThread(runnable, threadName, priority);
        }
    }

    public static class CallbackTask implements Runnable {

        public Callable callable;

        public ResultCallback callback;

        public Handler handler;

        public CallbackTask(Handler mainHandler, Callable callable, ResultCallback callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = mainHandler;
        }

        @Override
        public void run() {
            Object value = null;
            try {
                value = callable.call();
            } catch (Exception e) {
                // a failed task reports a null result
            }
            final Object result = value;
            // The result is posted to the Handler, so onResult runs on that Handler's thread and
            // not on the worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }

}
