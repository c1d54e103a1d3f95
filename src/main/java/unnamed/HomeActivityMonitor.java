/*
 * Polls on a background HandlerThread whether the top running task belongs to a package that
 * answers the HOME intent, and asks WidgetScreenShotConfig to refresh or pause rendering to match.
 * Starting the thread posts MSG_GET_HOME_INFO, which loads the home package names and schedules
 * MSG_CHECK_IS_HOME after CHECK_INVTAL ms; each check then reposts itself, so polling goes on
 * until the messages are removed or the looper quits. lastIsHome and isCurrentNavi carry results
 * between checks, and isTopActivityHome writes isCurrentNavi as a side effect that the handler
 * reads right after. At AutoVersion 700 or more, the widget callbacks stop and restart the thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 监听Home页是否处于顶层
 */
public final class HomeActivityMonitor {

    /**
     * Stays null when the constructor returns early, and release sets it back to null at
     * AutoVersion 700 or more.
     */
    public volatile HandlerThread handlerThread = null;

    /**
     * Home页的packageName列表
     * */
    public ArrayList homeNames = new ArrayList();
    /**
     * Held weakly, so every reader checks get() for null and treats a collected context as not
     * home.
     */
    public WeakReference contextRef;
    /**
     * 最近一次检查Home页的结果
     * */
    public boolean lastIsHome = true;
    /**
     * 重发定时检测消息
     * */
    public volatile HomeCheckHandler serviceHandler;
    /**
     * The constructor replaces this with the context's own package name; the literal is kept only
     * when that name is empty.
     */
    public String naviPackageName = "com.autonavi.amapauto";
    /**
     * 非home且是否是当前页的导航
     */
    public boolean isCurrentNavi = false;

    public HomeActivityMonitor(Context context) {
        contextRef = new WeakReference(context);
        naviPackageName = context.getPackageName();
        if (TextUtils.isEmpty(naviPackageName)) {
            naviPackageName = "com.autonavi.amapauto";
        }
        Logger2.debug("ActivityListener", "CHECK_INVTAL = 5000");
        // With AutoVersion 700 or more and no widget added, no thread or handler is built, so
        // scheduleCheck and cancelChecks do nothing until onWidgetEnable creates them.
        if (AutoVersion.isAtLeast(700) && !WidgetLifeCycleManager.isWidgetAdded()) {
            return;
        }
        handlerThread = new HandlerThread("ActivityChangeListenerServiceThread");
        // At Thread.MIN_PRIORITY polling yields to other threads.
        handlerThread.setPriority(Thread.MIN_PRIORITY);
        handlerThread.start();
        serviceHandler = new HomeCheckHandler(handlerThread.getLooper());
        // Loading home names first means the first MSG_CHECK_IS_HOME runs with the list already
        // filled whenever the query succeeded.
        serviceHandler.sendEmptyMessage(MSG_GET_HOME_INFO);
    }

    /**
     * Pending messages are removed before quitSafely, which still lets messages already due run
     * before the looper stops. The fields are nulled only at AutoVersion 700 or more; below that
     * serviceHandler keeps pointing at the quit thread, so a later onWidgetEnable does not start a
     * new one.
     */
    public void release() {
        if (null != serviceHandler) {
            serviceHandler.removeMessages(MSG_CHECK_IS_HOME);
            serviceHandler.removeMessages(MSG_GET_HOME_INFO);
            final HandlerThread t = this.handlerThread;
            if (null != t) {
                t.quitSafely();
            }
            if (AutoVersion.isAtLeast(700)) {
                serviceHandler = null;
                handlerThread = null;
            }
        }
    }

    /**
     * 加载Home页的activity列表的packageName
     */
    public final List loadHomeNames() {
        // Appends to the shared homeNames without clearing it, so each call adds the resolved
        // packages again; contains() checks are unaffected. A missing context, a SecurityException
        // or a failed query leaves the list as it was, and the same list object is returned either
        // way.
        if (null != contextRef && null != contextRef.get()) {
            try {
                Context mContext = (Context) contextRef.get();
                PackageManager pm = mContext.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                List resolveInfos = queryHomeActivities(pm, intent);
                Iterator iterator = resolveInfos.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                    homeNames.add(resolveInfo.activityInfo.packageName);
                    Logger2.debug("ActivityListener", resolveInfo.activityInfo.packageName);
                }

            } catch (SecurityException e) {
                Logger2.error("ActivityListener", "ouccur a SecurityException exception~", e);
            }
        }
        return homeNames;
    }

    /**
     * Any exception from the package query is logged and replaced by an empty list, so a failing
     * query just adds no names.
     */
    public static List queryHomeActivities(PackageManager pm, Intent intent) {
        List resolveInfos = new ArrayList();
        try {
            resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "occur an exception", e);
        }
        return resolveInfos;
    }

    /**
     * Home页是否处于顶层
     */
    public boolean isTopActivityHome() {
        // Returns true only when the top task's top activity is in a home package, and false in
        // every other case. isCurrentNavi becomes true only when the top package equals
        // naviPackageName and is not a home package; a home package on top or a missing context
        // sets it false, while a null or empty task list or a null topActivity leaves it
        // unchanged. Example: homeNames = [launcher] and top package = naviPackageName gives false
        // with isCurrentNavi true.
        if (null != this.contextRef && null != this.contextRef.get()) {
            ActivityManager mActivityManager = (ActivityManager) (((Context) this.contextRef.get()).getSystemService("activity"));
            List rti = null;
            try {
                // A failure here is only logged; rti then stays null and the method ends in false.
                rti = mActivityManager.getRunningTasks(1);
            } catch (Exception e) {
                Logger2.error("ActivityListener", " mActivityManager.getRunningTasks ocuur a Exception ", e);
            }
            // Loading lazily here covers a first load in MSG_GET_HOME_INFO that found nothing.
            if (this.homeNames.size() <= 0) {
                Logger2.debug("ActivityListener", "homeNames==null || homeNames.size()<=0");
                this.loadHomeNames();
            }
            if (this.homeNames.size() > 0 && null != rti && rti.size() > 0) {
                Logger2.debug("ActivityListener", "homeNames != null && homeNames.size() > 0");
                if (null == ((RunningTaskInfo) rti.get(0)).topActivity) {
                    Logger2.debug("ActivityListener", "topActivity is null");
                } else {
                    if (!this.homeNames.contains(((RunningTaskInfo) rti.get(0)).topActivity.getPackageName())) {
                        Logger2.debug("ActivityListener", "!  homeNames.contains(rti.get(0).topActivity.getPackageName())");
                        this.isCurrentNavi = this.naviPackageName.equals(((RunningTaskInfo) rti.get(0)).topActivity.getPackageName());
                        return false;
                    }
                    Logger2.debug("ActivityListener", "homeNames.contains(rti.get(0).topActivity.getPackageName())");
                    this.isCurrentNavi = false;
                    return true;
                }
            } else {
                Logger2.debug("ActivityListener", "! (homeNames != null && homeNames.size() > 0)");
                if (null != rti && rti.size() > 0 && null != ((RunningTaskInfo) rti.get(0)).topActivity) {
                    this.isCurrentNavi = this.naviPackageName.equals(((RunningTaskInfo) rti.get(0)).topActivity.getPackageName());
                }
                return false;
            }

            return false;
        } else {
            Logger2.debug("ActivityListener", "mContext==null || mContext.get()==null");
            this.isCurrentNavi = false;
            return false;
        }
    }

	/**
	 * Releases the thread only at AutoVersion 700 or more and only when WidgetLifeCycleManager
	 * reports no widget left; otherwise polling goes on.
	 */
	public void onWidgetDisable() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        Logger2.debug("ActivityChangeManager", "onWidgetDisable isWidgetAdded:{?}", isWidgetAdded);
        if (AutoVersion.isAtLeast(700) && !isWidgetAdded) {
            this.release();
        }

	}

    public void onWidgetEnable() {
        Logger2.debug("ActivityChangeManager", "onWidgetEnable mServiceHandler:{?}", this.serviceHandler);
        // A new thread is started only while serviceHandler is null, so repeated enable calls do
        // not stack pollers.
        if (null == this.serviceHandler) {
            this.handlerThread = new HandlerThread("ActivityChangeListenerServiceThread");
            // Priority 1 is the same value as Thread.MIN_PRIORITY used in the constructor.
            this.handlerThread.setPriority(1);
            this.handlerThread.start();
            this.serviceHandler = new HomeCheckHandler(this.handlerThread.getLooper());
            this.serviceHandler.sendEmptyMessage(MSG_GET_HOME_INFO);
        }
    }

    /**
     * Removes pending messages but keeps the thread alive, so scheduleCheck can resume polling
     * later.
     */
    public void cancelChecks() {
        if (null != serviceHandler) {
            serviceHandler.removeMessages(MSG_CHECK_IS_HOME);
            serviceHandler.removeMessages(MSG_GET_HOME_INFO);
    	}
    }

    /**
     * With names known, the next check runs after CHECK_INVTAL ms; otherwise names are reloaded
     * right away and that handler schedules the check itself. A call while a check is already
     * pending queues a second one until the next check's removeMessages collapses them.
     */
    public void scheduleCheck() {
        if (null != serviceHandler) {
            if (this.homeNames.size() > 0) {
                this.serviceHandler.sendEmptyMessageDelayed(MSG_CHECK_IS_HOME, CHECK_INVTAL);
            } else {
                this.serviceHandler.sendEmptyMessage(MSG_GET_HOME_INFO);
            }
        }
    }

    private static final int MSG_GET_HOME_INFO = 0;
	
	private static final String LOG_TAG = "ActivityChangeManager";
	
	private static final int MSG_CHECK_IS_HOME = 1;
	
    /**
     * Milliseconds between checks, as passed to sendEmptyMessageDelayed.
     */
    private static final int CHECK_INVTAL = 5000;

    /**
     * Runs on handlerThread's looper, so the task query and the screenshot calls happen on that
     * thread, not on the one that created the monitor.
     */
    public final class HomeCheckHandler extends Handler {
        public HomeCheckHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CHECK_IS_HOME:
                Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME lastIsHome=" + HomeActivityMonitor.this.lastIsHome);
                boolean currentIsHome;
                if (HomeActivityMonitor.this.isTopActivityHome()) {
                    Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME isLastIsHome()");
                    currentIsHome = true;
                } else {
                    Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME ! isLastIsHome()");
                    currentIsHome = false;
                }
                Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME lastIsHome=" + HomeActivityMonitor.this.lastIsHome + " currentIsHome=" + currentIsHome+" isCurrentNavi="+ isCurrentNavi);
                // On Android 12 (API S) with AutoVersion 610 or more, every tick acts on
                // isCurrentNavi alone: the navi package on top pauses rendering with false,
                // anything else refreshes, and lastIsHome is not updated. Elsewhere the calls fire
                // only when the home state changes.
                if (AutoVersion.isAtLeast(610) && Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                    if (isCurrentNavi) {
                        Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME !currentIsHome closeScreenShot over 620");
                        WidgetScreenShotConfig.pauseRenderAsync(!isCurrentNavi);
                    } else {
                        Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME currentIsHome openScreenShot over 620");
                        WidgetScreenShotConfig.refreshScreenShotAsync();
                    }
                } else if (currentIsHome != HomeActivityMonitor.this.lastIsHome) {
                    // Example: lastIsHome true and now false stores false and pauses once;
                    // following false ticks do nothing until home is on top again.
                    HomeActivityMonitor.this.lastIsHome = currentIsHome;
                    if (currentIsHome) {
                        Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME currentIsHome openScreenShot");
                        WidgetScreenShotConfig.refreshScreenShotAsync();
                    } else {
                        Logger2.debug("ActivityListener", "MSG_CHECK_IS_HOME !currentIsHome closeScreenShot");
                        WidgetScreenShotConfig.pauseRenderAsync(!isCurrentNavi);
                    }
                }

                if (null != HomeActivityMonitor.this.serviceHandler) {
                    // Dropping any queued check before reposting leaves a single pending check
                    // after each run.
                    HomeActivityMonitor.this.serviceHandler.removeMessages(MSG_CHECK_IS_HOME);
                    HomeActivityMonitor.this.serviceHandler.sendEmptyMessageDelayed(MSG_CHECK_IS_HOME, CHECK_INVTAL);
                }
                break;
            case MSG_GET_HOME_INFO:
                HomeActivityMonitor.this.loadHomeNames();
                if (null != HomeActivityMonitor.this.serviceHandler) {
                    // The check is scheduled even when loading found no names; isTopActivityHome
                    // then retries the load.
                    HomeActivityMonitor.this.serviceHandler.sendEmptyMessageDelayed(MSG_CHECK_IS_HOME, CHECK_INVTAL);
                }
            }

        }
    }
}
