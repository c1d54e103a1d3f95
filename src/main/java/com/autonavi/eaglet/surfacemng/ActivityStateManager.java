/*
 * Tracks the lifecycle, focus and launch intent of one main activity and relays each change to the
 * plugin controller taken from Adapter's manager. When Config allows, it registers for
 * application-wide lifecycle callbacks. It then latches onto the first activity that
 * isMainActivity accepts while none is held, and every callback ignores other activities. The
 * creating, starting, resumed, focus and widget flags are updated here and read through the
 * getters. The window-focus listener is added on view inflation and removed on destroy, after
 * which the manager is reset so a new main activity can be tracked.
 */
package com.autonavi.eaglet.surfacemng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfacemng.cfg.Config;

import java.lang.ref.WeakReference;

import unnamed.ActivityHelper;
import unnamed.PluginController;
import unnamed.ViewInflatedListener;

@Keep
public class ActivityStateManager implements ViewInflatedListener, Application.ActivityLifecycleCallbacks, ViewTreeObserver.OnWindowFocusChangeListener {
    private static final String TAG = "SurfaceViewManagerAty";
    /**
     * Held weakly so this object does not keep a destroyed activity alive; null means no main
     * activity is tracked.
     */
    private WeakReference<Activity> mActivity;
    boolean mIsActivityCreating;
    boolean mIsActivityStarting;
    /**
     * Starts true, so hasFocus reports focus until the first focus callback arrives.
     */
    private boolean mIsFocused = true;
    private boolean mIsResumed;
    private boolean isWidgetJumpIntent;

    /**
     * Registration goes through Adapter.getApplication, so the JNI context must be set before
     * construction. When Config.isSupport is false, no lifecycle callbacks arrive and the flags
     * keep their defaults.
     */
    public ActivityStateManager() {
        if (Config.isSupport()) {
            Adapter.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean checkWidgetJump(Intent intent) {
        debugLog("checkWidgetJump=" + intent);
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        String dataStr = uri.toString().toLowerCase();
        if (!(dataStr.contains("search") || dataStr.contains("set") || dataStr.contains("home") || dataStr.contains("company"))) {
            return false;
        }
        debugLog("checkWidgetJump=true");
        return true;
    }

    public void debugLog(String debugLog) {
        Config.debugLog(TAG, debugLog);
    }

    public Activity getActivity() {
        return this.mActivity != null ? this.mActivity.get() : null;
    }

    public PluginController getPluginManager() {
        return Adapter.getManager().getSurfaceMgr();
    }

    public boolean hasFocus() {
        return this.mIsFocused;
    }

    @Override
    public boolean isActivityCreating() {
        return this.mIsActivityCreating;
    }

    public boolean isActivityStarting() {
        return this.mIsActivityStarting;
    }

    /**
     * Multi-window mode is queried only on API 24 (N) and later; older devices always get false.
     */
    public boolean isInMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return this.mActivity != null && this.mActivity.get().isInMultiWindowMode();
        } else {
            return false;
        }
    }

    public boolean isMainActivity(Activity activity) {
        return ActivityHelper.isMainActivity(this, activity);
    }

    public boolean isResumed() {
        return this.mIsResumed;
    }

    public boolean isWidgetJumpIntent() {
        return this.isWidgetJumpIntent;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the first main activity is latched; another one created while the reference is held
        // is ignored until onActivityDestroyed clears it.
        if (this.mActivity == null && isMainActivity(activity)) {
            this.mIsActivityCreating = true;
            this.mActivity = new WeakReference<>(activity);
            getPluginManager().onActivityCreated();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityDestroyed: ");
            if (this.mActivity != null) {
                // The listener is removed before the reference is dropped, because once it is gone
                // the decor view can no longer be reached from here.
                this.mActivity.get().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                this.mActivity = null;
            }
            getPluginManager().onActivityDestroyed();
            // The shared manager is reset after the plugin callback, so plugins see the destroy
            // before that state is cleared.
            Adapter.getManager().reset();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityPaused: ");
            this.mIsResumed = false;
            getPluginManager().onActivityPaused();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (getActivity() == activity) {
            this.mIsResumed = true;
            getPluginManager().onActivityResumed();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outBundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityStarted");
            this.mIsActivityStarting = true;
            // The widget check is recomputed from the current intent on every start of the tracked
            // activity and cleared again on stop.
            this.isWidgetJumpIntent = checkWidgetJump(activity.getIntent());
            getPluginManager().onActivityStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (getActivity() == activity) {
            debugLog("onActivityStopped: ");
            // Stop also clears the creating flag, so isActivityCreating is true only from create
            // until the first stop.
            this.mIsActivityCreating = false;
            this.mIsActivityStarting = false;
            this.isWidgetJumpIntent = false;
            getPluginManager().onActivityStopped();
        }
    }

    @Override
    public void onViewInflated() {
        // Requires a tracked activity, since getActivity is dereferenced directly; the listener
        // added here is the one removed in onActivityDestroyed.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        getPluginManager().onViewInflated();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        debugLog("onWindowFocusChanged: " + hasFocus);
        this.mIsFocused = hasFocus;
        // Plugins receive the new focus together with the current map render status read from the
        // manager's input manager.
        getPluginManager().onWindowFocusChanged(hasFocus, Adapter.getManager().getInputManager().getMapRenderStatus());
    }
}
