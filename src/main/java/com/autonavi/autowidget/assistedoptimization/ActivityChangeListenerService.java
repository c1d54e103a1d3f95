/*
 * Runs a background poll that checks whether the foreground task belongs to a home-screen app and
 * broadcasts each change. onCreate starts a handler thread and queues a first message. That
 * message loads the package names of all HOME activities and schedules the repeating check. Each
 * check compares the top task's package with those names and reschedules itself. The handler
 * thread reads and updates homeNames and lastIsHome, and onDestroy drops the queued messages
 * before stopping the looper.
 */
package com.autonavi.autowidget.assistedoptimization;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.ModuleServiceAdapter;
import unnamed.AppContextHolder2;
import unnamed.ServiceRegistry;

public class ActivityChangeListenerService extends Service {
    /**
     * Delay in milliseconds between checks, read once from the module service adapter when the
     * class loads; the service registry must be available by then.
     */
    private static final int CHECK_INTERVAL_MS = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_adapter")).getIntValue(15107);
    private volatile HomeCheckHandler homeHandler;
    private ArrayList<String> homeNames = new ArrayList<>();
    private volatile Looper looper;
    /**
     * Starts true, so no broadcast is sent while the home screen stays in front; the first
     * broadcast comes from the first check that finds another app on top.
     */
    private boolean lastIsHome = true;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("ActivityChangeListenerServiceThread");
        thread.start();
        this.looper = thread.getLooper();
        this.homeHandler = new HomeCheckHandler(this.looper);
        // Message 0 loads the home names and schedules message 1, which is the repeating check.
        this.homeHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending checks and the initial load are dropped, and then the thread's looper stops.
        this.homeHandler.removeMessages(1);
        this.homeHandler.removeMessages(0);
        this.looper.quit();
    }

    public final boolean isOnHomeScreen() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
        boolean result = false;
        // If the list is still empty, the names are reloaded and the list is checked again; if no
        // HOME activity resolves, the result is false.
        if (this.homeNames == null || this.homeNames.size() <= 0) {
            LogUtil.debug("ActivityListener", "homeNames==null || homeNames.size()<=0", new Object[0]);
            loadHomeNames();
        }
        if (this.homeNames == null || this.homeNames.size() <= 0) {
            LogUtil.debug("ActivityListener", "! (homeNames != null && homeNames.size() > 0)", new Object[0]);
        } else {
            LogUtil.debug("ActivityListener", "homeNames != null && homeNames.size() > 0", new Object[0]);
            // getRunningTasks(1) returns at most the most recent task; the result is true only
            // when that task's top activity belongs to one of the home packages.
            result = runningTasks != null && !runningTasks.isEmpty() && this.homeNames.contains(runningTasks.get(0).topActivity.getPackageName());
        }
        return result;
    }

    private List<String> loadHomeNames() {
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent("android.intent.action.MAIN");
        mainIntent.addCategory("android.intent.category.HOME");
        // Appends to homeNames without clearing it, so it is only called at start-up or while the
        // list is still empty.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(mainIntent, 65536)) {
            this.homeNames.add(resolveInfo.activityInfo.packageName);
            LogUtil.debug("ActivityListener", resolveInfo.activityInfo.packageName, new Object[0]);
        }
        return this.homeNames;
    }

    final class HomeCheckHandler extends Handler {
        public HomeCheckHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ActivityChangeListenerService.this.loadHomeNames();
                    ActivityChangeListenerService.this.homeHandler.sendEmptyMessageDelayed(1, (long) ActivityChangeListenerService.CHECK_INTERVAL_MS);
                    return;
                case 1:
                    LogUtil.debug("ActivityListener", "MSG_CHECK_IS_HOME lastIsHome=" + ActivityChangeListenerService.this.lastIsHome, new Object[0]);
                    boolean isHome = ActivityChangeListenerService.this.isOnHomeScreen();
                    if (isHome) {
                        LogUtil.debug("ActivityListener", "MSG_CHECK_IS_HOME isLastIsHome()", new Object[0]);
                    } else {
                        LogUtil.debug("ActivityListener", "MSG_CHECK_IS_HOME ! isLastIsHome()", new Object[0]);
                    }
                    LogUtil.debug("ActivityListener", "MSG_CHECK_IS_HOME lastIsHome=" + ActivityChangeListenerService.this.lastIsHome + " currentIsHome=" + isHome, new Object[0]);
                    // A broadcast goes out only when the state changes, carrying the new state as
                    // a boolean extra.
                    if (isHome != ActivityChangeListenerService.this.lastIsHome) {
                        ActivityChangeListenerService.this.lastIsHome = isHome;
                        Intent intent = new Intent("action.check.is.home");
                        intent.putExtra("extra.check.is.home", isHome);
                        ActivityChangeListenerService.this.sendBroadcast(intent);
                    }
                    // Removing any pending check before rescheduling keeps at most one check in
                    // the queue.
                    ActivityChangeListenerService.this.homeHandler.removeMessages(1);
                    ActivityChangeListenerService.this.homeHandler.sendEmptyMessageDelayed(1, (long) ActivityChangeListenerService.CHECK_INTERVAL_MS);
                    return;
                default:
                    return;
            }
        }
    }
}
