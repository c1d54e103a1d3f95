/*
 * Tracks the lifecycle state of each activity created after init, so callers can ask whether any
 * of them is currently resumed. init registers one lifecycle callback on the Application.
 * onActivityCreated inserts an ActivityInfo at the front of a shared list, and later callbacks
 * find that entry by the activity's hashCode and overwrite its state. onActivityDestroyed removes
 * one matching entry. isAutoForeground scans the list for a resumed entry. init must run before
 * events are recorded, and destroy expects init to have run.
 */
package com.autonavi.common.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.autonavi.core.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 统一记录Auto中各Activity的Resume等状态。
 */
public enum AutoActivityManager {
    /**
     * The single enum constant makes the manager one shared instance for the process.
     */
    INSTANCE;
    private static final String tag = "AutoActivityManager";
    /**
     * Activity生命周期中的各个状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AutoActivityState {
        /**
         * Each callback writes one of these codes into the matching entry; isAutoForeground
         * compares only against onResume.
         */
        int onCreate = 0;
        int onStart = 1;
        int onResume = 2;
        int onPause = 3;
        int onStop = 4;
        int onSaveInstanceState = 5;
        int onDestroy = 6;
        //未知
        int unknow = 7;
    }

    private Application mApplication;
    /**
     * Newest entries sit at index 0; entries live from onActivityCreated until
     * onActivityDestroyed, and 3 is only an initial capacity.
     */
    private List<ActivityInfo> mActivityInfoList = new ArrayList<>(3);

    /**
     * 初始化,注册Activity生命周期监听
     *
     * @param application 应用的Application
     */
    public final void init(Application application) {
        // Calling init again unregisters the callback from the previous Application first, so the
        // same callback object is never registered on two Applications.
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
        //注册监听
        mApplication = application;
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * 释放
     */
    public final void destroy() {
        mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * 是否Auto处于前台
     *
     * @return Auto正处于前台 true ,否则false
     */
    public final boolean isAutoForeground() {
        // Returns on the first resumed entry; an empty list gives false. Example: entries [B
        // resumed, A stopped] give true, and [B paused, A stopped] give false.
        int size = mActivityInfoList.size();
        for (int i = 0; i < size; i++) {
            ActivityInfo info = mActivityInfoList.get(i);
            if (info.getState() == AutoActivityState.onResume) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新Activity状态
     *
     * @param activityHash Activity.hashCode
     * @param state        AutoActivityState
     */
    private void updateActivityState(int activityHash, @AutoActivityState int state) {
        // Linear search from index 0, so with two entries sharing a hash the newest one is
        // updated. An activity created before init has no entry, and its events change nothing.
        int size = mActivityInfoList.size();
        for (int i = 0; i < size; i++) {
            ActivityInfo info = mActivityInfoList.get(i);
            //如果找到修改值完毕,退出循环
            if (info.updateState(activityHash, state)) {
                break;
            }
        }
    }

    private final Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            int activityHash = activity.hashCode();
            Logger.logDebug(tag, "onActivityCreated {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
            // New entries start in the onCreate state until onActivityStarted overwrites it.
            ActivityInfo info = new ActivityInfo(activity);
            //把新增的Activity插入到第一个位置
            mActivityInfoList.add(0, info);
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            int activityHash = activity.hashCode();
            updateActivityState(activityHash, AutoActivityState.onStart);
            Logger.logDebug(tag, "onActivityStarted {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            int activityHash = activity.hashCode();
            updateActivityState(activityHash, AutoActivityState.onResume);
            Logger.logDebug(tag, "onActivityResumed {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            int activityHash = activity.hashCode();
            updateActivityState(activityHash, AutoActivityState.onPause);
            Logger.logDebug(tag, "onActivityPaused {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            int activityHash = activity.hashCode();
            updateActivityState(activityHash, AutoActivityState.onStop);
            Logger.logDebug(tag, "onActivityStopped {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // Saving instance state only logs; the stored state is left as it was.
            int activityHash = activity.hashCode();
            Logger.logDebug(tag, "onActivitySaveInstanceState {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            //删除对应的节点数据
            final int activityHash = activity.hashCode();
            Logger.logDebug(tag, "onActivityDestroyed {?}, hashCode = {?}",
                    activity.getClass().getSimpleName(),
                    activityHash);
            //删除对应的Activity数据,从列表末尾开始查找
            for (int i = mActivityInfoList.size() - 1; i >= 0; i--) {
                ActivityInfo info = mActivityInfoList.get(i);
                if (activityHash == info.activityHash) {
                    //删除Activity
                    mActivityInfoList.remove(i);
                    break;
                }
            }
        }
    };

    /**
     * Activity信息类
     */
    final class ActivityInfo {
        /**
         * The weak reference lets the list hold the activity without keeping it reachable for
         * garbage collection.
         */
        private WeakReference<Activity> activityRef;
        public final int activityHash;
        /**
         * Read and written only through the synchronized methods below, so readers see the last
         * state written.
         */
        private @AutoActivityState
        int state;

        /**
         * 构造函数,对Activity弱引用
         *
         * @param activity 对应的Activity
         */
        public ActivityInfo(Activity activity) {
            activityRef = new WeakReference<>(activity);
            activityHash = activity.hashCode();
            state = AutoActivityState.onCreate;
        }

        /**
         * 更新Activity当前状态值
         *
         * @param activityHash Activity的HashCode
         * @param state        当前状态
         * @return 找到更新完毕 true, 未找到 false
         */
        public synchronized final boolean updateState(int activityHash, @AutoActivityState int state) {
            // Returns true only on a hash match, which lets updateActivityState stop at the first
            // hit.
            if (this.activityHash == activityHash) {
                this.state = state;
                return true;
            } else {
                return false;
            }
        }

        /**
         * 访问当前的State值
         *
         * @return State的当前值
         */
        public synchronized final @AutoActivityState
        int getState() {
            return state;
        }
    }
}
