/*
 * Coordinates one background run at a time through a shared instance. startBackgroundService
 * claims the workStarting flag under the lock. It then either calls doWork on the caller's thread
 * (target SDK S or later, not forced) or starts a service component in the app's package. A failed
 * start, a missing worker or a throwing worker clears the flag again. doWork and
 * onBackgroundWorkFinish notify observers from a copy taken under the lock, so callbacks run
 * unlocked and may add or remove observers without disturbing the loop.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AutoBackgroundWorker {
    /**
     * Read without the lock; when it is null, doWork skips the run and clears workStarting so a
     * later start can proceed.
     */
    public BackgroundWorker backgroundWorker;
    public final List<WorkObserver> workObservers = new ArrayList<WorkObserver>();
    /**
     * Set to true only by onBackgroundWorkFinish; nothing here sets it back to false.
     */
    public boolean workFinished = false;
    /**
     * Set while a start is pending. It is cleared by onBackgroundWorkFinish or by a failed start,
     * so a second start in between is ignored.
     */
    public boolean workStarting = false;

    /**
     * Public, so extra instances can be made, but getInstance always returns the holder's single
     * instance.
     */
    public AutoBackgroundWorker() {
    }

    public static AutoBackgroundWorker getInstance() {
        return AutoBackgroundWorkerHolder.getInstance();
    }

    /**
     * 添加AutoBackgroundWorker执行完毕之后接收通知的接口
     *
     * @param workObserver workObserver
     */
    public synchronized void addWorkObserver(WorkObserver workObserver) {
        if (null != workObserver) {
            Logger2.l("AutoBackgroundWorker", "addWorkObserver, name:{?}", workObserver.getName());
            workObservers.add(workObserver);
        }
    }

    /**
     * 调用后台任务, 用于startBackgroundService中发现符合后台任务调用条件, 直接调用
     */
    public void doWork() {
        Logger2.l("AutoBackgroundWorker", "doWork");
        List<WorkObserver> workObserversCopy;

        synchronized (this) {
            // The snapshot is taken under the lock so a concurrent add or remove can't break the
            // iteration below.
            workObserversCopy = new ArrayList<>(workObservers);
        }

        for (WorkObserver workObserver : workObserversCopy) {
            Logger2.l("AutoBackgroundWorker", "doWork, notify onWorkStart to: {?}",
                workObserver.getName());
            // Observers hear onWorkStart before the worker runs, in the order they were added.
            workObserver.onWorkStart();
        }

        if (null != backgroundWorker) {
            // Runs on the calling thread; workStarting stays true until onBackgroundWorkFinish
            // unless run throws.
            try {
                backgroundWorker.run();
            } catch (RuntimeException exception) {
                synchronized (this) {
                    this.workStarting = false;
                }
                // The exception still reaches the caller after the flag is cleared, so a failed
                // run doesn't block later starts.
                throw exception;
            }
        } else {
            Logger2.l("AutoBackgroundWorker", "doWork, mBackgroundWorker is null");
            synchronized (this) {
                this.workStarting = false;
            }
        }
    }

    /**
     * 当前后台任务是否完成
     *
     * @return workFinished
     */
    public synchronized boolean isWorkFinished() {
        return this.workFinished;
    }

    /**
     * 后台任务执行完毕
     */
    public void onBackgroundWorkFinish() {
        Logger2.l("AutoBackgroundWorker", "onBackgroundWorkFinish");
        List<WorkObserver> workObserversCopy;

        // Marking finished, clearing workStarting and copying the observers happen in one locked
        // step; from here a new start is accepted.
        synchronized (this) {
            this.workFinished = true;
            this.workStarting = false;
            workObserversCopy = new ArrayList<>(workObservers);
        }

        for (WorkObserver workObserver : workObserversCopy) {
            Logger2.l("AutoBackgroundWorker", "onBackgroundWorkFinish, notify onWorkFinished to: {?}",
                workObserver.getName());
            workObserver.onWorkFinished();
        }
    }

    /**
     * 移除监听
     *
     * @param workObserver workObserver
     */
    public synchronized void removeWorkObserver(WorkObserver workObserver) {
        if (null != workObserver) {
            Logger2.l("AutoBackgroundWorker", "removeWorkObserver, name:{?}", workObserver.getName());
            workObservers.remove(workObserver);
        }
    }

    /**
     * 设置后台任务实现接口
     *
     * @param iBackgroundWorker iBackgroundWorker
     */
    public void setWorker(BackgroundWorker iBackgroundWorker) {
        // Plain assignment outside the lock; set it before starting, since doWork reads it only
        // when the work runs.
        Logger2.l("AutoBackgroundWorker", "setWorker, iBackgroundWorker:{?}", iBackgroundWorker);
        this.backgroundWorker = iBackgroundWorker;
    }

    /**
     * Starts the background work with the app context, as startAutoBackgroundWork does.
     */
    public void start() {
        // Needs JNIContext to hold a context; a null context makes startBackgroundService log and
        // return.
        startAutoBackgroundWork(JNIContext.getInstance().getContext());
    }

    /**
     * 开始后台任务
     *
     * @param context context
     */
    public void startAutoBackgroundWork(Context context) {
        // Passes false, so on target SDK S or later the work runs directly instead of through the
        // service.
        startBackgroundService(context, false);
    }

    /**
     * 启动后台，根据targetSdkVersion判断是直接执行任务还是启动Service
     *
     * @param context          context
     * @param isStartService 是否在targetSdkVersion >= S时仍启动Service
     */
    public void startBackgroundService(Context context, boolean isStartService) {
        if (null == context) {
            Logger2.l("AutoBackgroundWorker", "startAutoBackgroundWork context == null");
            return;
        }

        // Check and set happen under one lock, so of two concurrent callers only one proceeds; the
        // other logs and returns.
        synchronized (this) {
            if (this.workStarting) {
                Log.i("AutoBackgroundWorker", "startAutoBackgroundService, mIsWorkStarting");
                Logger2.l("AutoBackgroundWorker", "startAutoBackgroundService, mIsWorkStarting");
                return;
            }

            this.workStarting = true;
        }

        Logger2.l("AutoBackgroundWorker", "startAutoBackgroundService, isStartService:{?},targetSdkVersion:{?}", isStartService,
            context.getApplicationInfo().targetSdkVersion);
        Log.i("AutoBackgroundWorker", "startAutoBackgroundService, isStartService:" + isStartService
            + ",targetSdkVersion:" + context.getApplicationInfo().targetSdkVersion);

        // targetSdkVersion >= S 且不要求启动Service时，直接执行
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S && !isStartService) {
            // Runs synchronously on this thread, with observers told of the start before the
            // worker runs.
            doWork();
        } else {
            // The explicit component targets a fixed service class inside this app's own package.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                "com.autonavi.amapauto.background.AutoBackgroundService"));

            try {
                // The config flag defaults to true; with it on Android O or later a foreground
                // start is used, otherwise plain startService.
                if (ConfigManager2.getInstance().getBoolean("isNeedForegroundNotification", true)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Logger2.l("AutoBackgroundWorker", "startAutoBackgroundService startForegroundService");
                    context.startForegroundService(intent);
                } else {
                    Logger2.l("AutoBackgroundWorker", "startAutoBackgroundService startService");
                    context.startService(intent);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger2.m("AutoBackgroundWorker", "startAutoBackgroundService exception:", exception);
                synchronized (this) {
                    this.workStarting = false;
                }
            }
        }
    }

    /**
     * INSTANCE is built when the holder class is first used, giving a lazy singleton through class
     * initialisation.
     */
    public abstract static class AutoBackgroundWorkerHolder {
        public static final AutoBackgroundWorker INSTANCE = new AutoBackgroundWorker();

        public static AutoBackgroundWorker getInstance() {
            return INSTANCE;
        }
    }

    public interface BackgroundWorker {
        void run();
    }

    public interface WorkObserver {
        String getName();

        /**
         * 后台任务开始时回调
         */
        void onWorkStart();

        /**
         * 后台任务完成时回调
         */
        void onWorkFinished();
    }
}
