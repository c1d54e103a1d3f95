/*
 * Tracks the app's activities through the platform lifecycle callbacks, keeping one record per
 * live activity with its latest lifecycle code, from 1 for created through 6 for destroyed. One
 * shared instance is reached through getInstance, and register must be given the Application
 * before anything is tracked. Each callback runs handleLifecycle, which updates the matching
 * record and then passes the activity and code to every registered listener. The foreground,
 * resumed and per-display queries read the same records, and exitApp uses them to finish
 * activities before it optionally relaunches and ends the process. The instance also holds a
 * surface state and a display id that callers set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppExitManager {

    public final String tag;
    /**
     * Built in the constructor; once register passes it to the Application, it is the only path by
     * which records are added, changed or removed.
     */
    public Application.ActivityLifecycleCallbacks callbacks;
    /**
     * Newest record first, because onActivityCreated inserts at index 0; an entry leaves the list
     * only when onActivityDestroyed removes it.
     */
    public List activityRecords;
    /**
     * Kept free of duplicates by equals through addListener, so each listener is told at most once
     * per change.
     */
    public List listeners;
    /**
     * Only written by setDisplayId; isStarted takes its display id as an argument instead of
     * reading this field.
     */
    public int displayId;
    /** True while the app is moving to the background and its new state is not settled yet. */
    private volatile boolean backgroundStatusPending;

    public boolean isBackgroundStatusPending() {
        return backgroundStatusPending;
    }

    public void setBackgroundStatusPending(boolean pending) {
        this.backgroundStatusPending = pending;
    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    public static abstract class Holder {
        public static final AppExitManager instance = new AppExitManager();

        public static AppExitManager getInstance() {
            return instance;
        }
    }

    /**
     * Called from handleLifecycle after the record has been updated, with the same codes that
     * stateName turns into names.
     */
    public interface LifecycleListener {
        void onActivityLifecycleChanged(Activity activity, int lifecycleType);
    }

    /**
     * Ties an activity to its last lifecycle code. The activity is held weakly, so a record does
     * not keep it alive, and identity rests on the hash taken at creation.
     */
    public static class ActivityRecord {
        public final WeakReference activityRef;
        public final int hash;

        public int lifecycleType;

        /**
         * Starts at 1 (created), because onActivityCreated runs handleLifecycle before this record
         * exists, so no update can set that code.
         */
        public ActivityRecord(Activity activity) {
            this.hash = activity.hashCode();
            this.lifecycleType = 1;
            this.activityRef = new WeakReference(activity);
        }
        public static WeakReference getActivityRef(ActivityRecord record) {
            return record.activityRef;
        }
        public static int getHash(ActivityRecord record) {
            return record.hash;
        }

        public int getLifecycleType(){
            return this.lifecycleType;
        }

        /**
         * Identity is by hashCode rather than by reference; a null activity never matches.
         */
        public boolean matches(Activity activity) {
            return activity != null && this.hash == activity.hashCode();
        }

        /**
         * Sets the code only on a match; the boolean return lets handleLifecycle stop at the first
         * record that accepts it.
         */
        public synchronized boolean update(Activity activity, int newLifecycleType) {
            if(this.matches(activity)) {
                this.lifecycleType = newLifecycleType;
                return true;
            } else {
                return false;
            }
        }
    }

    public static AppExitManager getInstance() {
        return Holder.getInstance();
    }
    /**
     * Shares the instance lock with addListener, so the list is not changed by another thread
     * mid-iteration; a listener that registers another while being told is told from a copy.
     */
    public final synchronized void notifyListeners(Activity activity,int type){
        Iterator iterator = new ArrayList(listeners).iterator();

        while(iterator.hasNext()) {
            ((AppExitManager.LifecycleListener)iterator.next()).onActivityLifecycleChanged(activity,type);
        }
    }
    /**
     * Shorthand for exitApp(exit, true), so on exit the app is relaunched rather than the
     * background service started.
     */
    public void exitApp(boolean exit) {
        this.exitApp(exit,true);
    }
    /**
     * With exit false, only the tracked activities are finished. With exit true, the channel is
     * cleaned up, a relaunch or the background service is started, and the process ends. With
     * launchAuto false, the background service starts instead of a relaunch. Channel key 10053
     * suppresses the relaunch.
     */
    public void exitApp(boolean exit,boolean launchAuto) {
        Logger2.log("AutoActivityLifecycle", "exitApp isRestart = {?}, isLaunchAuto={?}", exit, launchAuto);
        if(!exit) {
            this.finishActivities();
        }else {
            // Cleanup runs before the activities are finished and before any relaunch or service
            // start.
            ChannelManager.getInstance().cleanup();
            finishActivities();
            Context context = JNIContext.getInstance().getContext();
            if(!launchAuto) {
                AutoBackgroundWorker.getInstance().startBackgroundService(JNIContext.getInstance().getApplication(), true);
            }else if(ChannelManager.getInstance().getBooleanValue(10053)) {
                Logger2.log("AutoActivityLifecycle", "channel disposed exit with launch auto");
            } else {
                // Example: if the package has no launcher entry, this returns null, and a restart
                // task for UsbFillActivity in the same package is built instead.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if(launchIntent == null) {
                    Logger2.log("AutoActivityLifecycle", "exitApp intent is null");
                    launchIntent = Intent.makeRestartActivityTask(new ComponentName(context.getPackageName(), "com.autonavi.auto.remote.fill.UsbFillActivity"));
                }

                Logger2.log("AutoActivityLifecycle", "exitApp intent={?}", launchIntent);
                // If the target activity is already in the task, the activities above it are
                // cleared rather than a second copy being stacked.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launchIntent);
            }

            // The flag defaults to false, so System.exit(0) ends the process unless the config
            // sets it; this happens after the relaunch or service start above.
            boolean killProcessInterface = ConfigManager2.getInstance().getBoolean(ConfigManager2.killProcessInterfaceKey, false);
            Logger2.log("AutoActivityLifecycle", "exitApp killProcessInterface={?}", Boolean.valueOf(killProcessInterface));
            if(killProcessInterface) {
                GAdaAndroid.killProcess();
            }else {
                System.exit(0);
            }
        }
    }
    /**
     * Finishes each tracked activity that is still reachable and not already finishing; records
     * whose activity has been collected are skipped. Records stay in the list until their destroy
     * callback removes them.
     */
    public final void finishActivities(){
        Iterator iterator = this.activityRecords.iterator();

        while(iterator.hasNext()){
            ActivityRecord record = (ActivityRecord)iterator.next();
            Activity activity = (Activity)ActivityRecord.getActivityRef(record).get();
            if(activity != null) {
                Logger2.log("AutoActivityLifecycle", "exitApp, activity = {?}, isFinishing = {?}", Integer.toHexString(ActivityRecord.getHash(record)), Boolean.valueOf(activity.isFinishing()));
                if (!activity.isFinishing()){
                    activity.finish();
                }
            }
        }
    }
    /**
     * While TestTools.enabled is set, no callbacks are registered, so the record list stays empty
     * and every query returns false.
     */
    public void register(Application application){
        if(!TestTools.enabled) {
            application.registerActivityLifecycleCallbacks(this.callbacks);
        }
    }
    /**
     * Same test as isForeground: any activity that is started, resumed or paused and is not a
     * DIMActivity.
     */
    public boolean hasVisibleActivity() {
        return this.hasActiveActivity();
    }

    /**
     * The app counts as in the foreground while one of its activities is started, resumed or
     * paused.
     */
    public boolean isForeground() {
        return this.hasActiveActivity();
    }
    /**
     * True when some record is resumed (code 3). A resumed DIMActivity is skipped, but a resumed
     * record whose activity has been collected still counts. Example: records [DIMActivity
     * resumed, another activity stopped] give false.
     */
    public boolean hasResumedActivity() {
        Iterator iterator = this.activityRecords.iterator();

        while(iterator.hasNext()) {
            ActivityRecord record = (ActivityRecord)iterator.next();
            if(record.getLifecycleType() == 3) {
                Activity activity = (Activity)ActivityRecord.getActivityRef(record).get();
                Logger2.log("AutoActivityLifecycle", "in resumed actvity:{?}", activity);
                if(activity != null) {
                    String className = activity.getClass().getName();
                    if(className.contains("com.autonavi.amapauto.business.activity.DIMActivity")) {
                        Logger2.log("AutoActivityLifecycle", "in resumed clazzName:{?}", className);
                        continue;
                    }
                }

                return true;
            }
        }

        return false;
    }
    /**
     * Works like hasResumedActivity but accepts codes 2, 3 and 4 (started, resumed, paused);
     * created, stopped and destroyed records do not count.
     */
    public boolean hasActiveActivity() {
        Iterator iterator = this.activityRecords.iterator();

        while(iterator.hasNext()) {
            ActivityRecord record = (ActivityRecord)iterator.next();
            // With the negations removed, this reads: the code is 2, 3 or 4.
            if(!(record.getLifecycleType() != 2 && record.getLifecycleType() != 3 && record.getLifecycleType() != 4)) {
                Activity activity = (Activity)ActivityRecord.getActivityRef(record).get();
                Logger2.log("AutoActivityLifecycle", "in resumed actvity:{?}", activity);
                if(activity != null) {
                    String className = activity.getClass().getName();
                    if(className.contains("com.autonavi.amapauto.business.activity.DIMActivity")) {
                        Logger2.log("AutoActivityLifecycle", "in resumed clazzName:{?}", className);
                        continue;
                    }
                }

                return true;
            }
        }

        return false;
    }
    /**
     * True when a record with code 2, 3 or 4 has its activity on the given display. A collected
     * activity also yields true, because the display check needs a live activity. Example: a
     * single resumed activity on display 0 gives true for 0 and false for 1.
     */
    public boolean isStarted(int displayId) {
        Logger2.log("AutoActivityLifecycle", "in isStarted displayId:{?}", Integer.valueOf(displayId));
        Iterator iterator = this.activityRecords.iterator();

        while(iterator.hasNext()) {
            ActivityRecord record = (ActivityRecord)iterator.next();
            if(!(record.getLifecycleType() != 2 && record.getLifecycleType() != 3 && record.getLifecycleType() != 4)) {
                Activity activity = (Activity)ActivityRecord.getActivityRef(record).get();
                Logger2.log("AutoActivityLifecycle", "in isStarted activity:{?} displayId:{?}", activity, Integer.valueOf(displayId));
                if(activity != null && activity.getWindowManager().getDefaultDisplay().getDisplayId() != displayId) {
                    String className = activity.getClass().getName();
                    Logger2.log("AutoActivityLifecycle", "in isStarted clazzName:{?}", className);
                    continue;
                }

                return true;
            }

            Logger2.log("AutoActivityLifecycle", "not in isStarted lifecycleType:{?} displayId:{?}", Integer.valueOf(record.getLifecycleType()), Integer.valueOf(displayId));
        }

        return false;
    }
    /**
     * Shares the instance lock with notifyListeners, so a registration from another thread waits
     * until the current round of notifications ends.
     */
    public synchronized void addListener(AppExitManager.LifecycleListener listener){
        if(!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }
    /**
     * Updates the newest matching record, since the list is newest first, then logs and notifies.
     * Listeners are told even when no record matched, as happens with code 1 from
     * onActivityCreated.
     */
    public final void handleLifecycle(Activity activity,int lifecycleType) {
        Iterator iterator = this.activityRecords.iterator();
        // update the first record that belongs to this activity
        while(iterator.hasNext() && !((ActivityRecord)iterator.next()).update(activity, lifecycleType)) {
        }
        Logger2.log("AutoActivityLifecycle", "{?}-->{?}@{?}", activity, this.stateName(lifecycleType), Integer.valueOf(lifecycleType));
        Log.i("AutoActivityLifecycle", activity.toString() + "-->" + this.stateName(lifecycleType));
        notifyListeners(activity,lifecycleType);
    }
    /** The state of the main map surface: 1 created, 2 changed, 3 destroyed, 0 none yet. */
    public volatile int surfaceState;

    /**
     * The field is volatile, so a thread reading getSurfaceState sees this write without locking.
     */
    public void setSurfaceState(int state) {
        Logger2.log("AutoActivityLifecycle", "surface state {?}", Integer.valueOf(state));
        this.surfaceState = state;
    }

    /** The map surface state the surface manager reports (same codes as setSurfaceState). */
    public void updateState(int state) {
        setSurfaceState(state);
    }

    public int getSurfaceState() {
        return surfaceState;
    }

    public void setDisplayId(int displayId) {
        this.displayId = displayId;
    }
    /**
     * Any code outside 1 to 6 is named unknown; the result is used only in the log lines of
     * handleLifecycle.
     */
    public final String stateName(int lifecycleType){
        String name;
        switch (lifecycleType){
            case 1:
                name = "created";
                break;
            case 2:
                name = "started";
                break;
            case 3:
                name = "resumed";
                break;
            case 4:
                name = "paused";
                break;
            case 5:
                name = "stopped";
                break;
            case 6:
                name = "destroyed";
                break;
            default:
                name = "unknown";
        }
        return name;
    }
    /**
     * Sets up empty lists and the callbacks; nothing is recorded until register is called.
     */
    public AppExitManager(){
        this.tag = "AutoActivityLifecycle";
        this.activityRecords = new ArrayList();
        this.listeners = new ArrayList();
        this.displayId = 0;
        this.callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Listeners hear created before the record is added, so a query made from a
                // listener at this point does not see the new activity.
                handleLifecycle(activity, 1);
                // Inserting at index 0 keeps the list newest first, which handleLifecycle depends
                // on to update the latest match.
                AppExitManager.this.activityRecords.add(0, new ActivityRecord(activity));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                handleLifecycle(activity, 2);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                handleLifecycle(activity, 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                handleLifecycle(activity, 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                handleLifecycle(activity, 5);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Listeners hear destroyed while the record is still in the list, so queries made
                // from a listener still see it with code 6.
                handleLifecycle(activity, 6);
                // Scans from the end, where the oldest records are, removes the first match and
                // stops, so at most one record is dropped per destroy.
                for(int i = AppExitManager.this.activityRecords.size() - 1; i >= 0; --i) {
                    if(((AppExitManager.ActivityRecord)AppExitManager.this.activityRecords.get(i)).matches(activity)) {
                        AppExitManager.this.activityRecords.remove(i);
                        return;
                    }
                }

            }
        };
    }
}
