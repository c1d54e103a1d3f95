/*
 * Keeps a map SurfaceView and the SurfaceViews linked to it attached to, or detached from, their
 * parent layouts in step with surface, activity and navigation events. The flow runs as follows.
 * getInstance(Context) builds one shared manager. setMain and addSub record pending views. start()
 * then wraps them in a MapViewCallback and a chain of BaseSurfaceCallbacks, and registers a
 * LifeCallback on the application. Navigation status codes and window focus update the flags in
 * MyWndFocusChangeListener; those flags, together with SurfaceViewManagerConfig, decide whether
 * any view is moved. Every deferred attach or detach runs on one main-looper Handler, and
 * onActivityDestroyed of the bound activity tears the whole graph down.
 */
package com.autonavi.amapauto.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.RequiresApi;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds one bound activity context at a time. Everything it does happens only after start() has
 * paired a main view with a sub view.
 */
public class SurfaceViewManagerActivity {
    public static final boolean DEBUG = true;
    public static final String TAG = "SurfaceViewManagerA";
    /**
     * Stays null until getInstance(Context) runs, so the no-argument getInstance() returns null
     * before then.
     */
    public static SurfaceViewManagerActivity sInstance = null;
    public MapViewCallback mMainViewCb;
    public WeakReference<SurfaceView> mainViewOut;
    public WeakReference<Context> mContext;
    public LifeCallback mLifeCallback;
    /**
     * Bound to the main looper, so every posted enable/disable runnable runs on the UI thread.
     * reset() clears all of them at once with removeCallbacksAndMessages(null).
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Chain of sub-view callbacks in the order they were added; each entry's next points to the
     * one after it. The main callback only ever drives entry 0.
     */
    public ArrayList<BaseSurfaceCallback> mSubViews = new ArrayList<>();
    /**
     * Kept apart from mSubViews. Only its first entry is toggled: it is detached when the bound
     * activity starts and attached again when it stops.
     */
    public ArrayList<BaseSurfaceCallback> mExtSubViews = new ArrayList<>();
    public WeakReference<View> mCover;
    /**
     * Pending sub view, held only until start() binds it; like mainViewOut it is then set back to
     * null.
     */
    public WeakReference<SurfaceView> subViewOut;

    public static SurfaceViewManagerActivity getInstance() {
        return sInstance;
    }

    /**
     * On API level N and above the subclass SurfaceViewManagerActivityN is created instead. The
     * context is only rebound while mContext is null, which after creation happens only after
     * reset(). While one activity is bound, contexts passed by later calls are ignored.
     */
    public static SurfaceViewManagerActivity getInstance(Context context) {
        if (sInstance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sInstance = new SurfaceViewManagerActivityN(context);
            } else {
                sInstance = new SurfaceViewManagerActivity(context);
            }
        }
        if (sInstance.mContext == null) {
            sInstance.setContext(context);
        }
        return sInstance;
    }

    public static void debugLog(String s) {
        SurfaceViewManagerConfig.debugLog(TAG, s);
    }

    public SurfaceViewManagerActivity(Context context) {
        debugLog("SurfaceViewManager: init " + context);
        setContext(context);
    }

    /**
     * Both the config sync flag and the FOREGROUND navigation status must be set. Until that
     * status arrives, every enable() call returns early and equal-size surface changes are not
     * skipped.
     */
    private boolean isEnableSurfaceViewManager() {
        if (SurfaceViewManagerConfig.isEnableSurfaceSync()
                && getWndFocusChangeListener().isIndexFragmentForeground()) {
            return true;
        }
        return false;
    }

    /**
     * The LifeCallback is created once, and only for an Activity context. reset() does not clear
     * it, so the same LifeCallback and focus listener are reused when a new activity is bound.
     */
    private void setContext(Context context) {
        mContext = new WeakReference<>(context);
        if (context instanceof Activity && mLifeCallback == null) {
            mLifeCallback = new LifeCallback();
        }
    }

    /**
     * The handler is cleared first, so no pending cbDisable or cbEnableNext can run against
     * callbacks that have already been detached. Nulling mContext lets the next
     * getInstance(Context) bind a new activity.
     */
    private void reset() {
        mHandler.removeCallbacksAndMessages(null);
        if (this.mMainViewCb != null) {
            this.mMainViewCb.reset();
        }
        for (BaseSurfaceCallback bc : mSubViews) {
            if (bc != null) {
                bc.reset();
            }
        }
        mSubViews.clear();
        for (BaseSurfaceCallback bc : mExtSubViews) {
            if (bc != null) {
                bc.reset();
            }
        }
        mExtSubViews.clear();
        this.mMainViewCb = null;
        mCover = null;
        mContext = null;
    }

    public Context getContext() {
        if (this.mContext != null) {
            return mContext.get();
        }
        return null;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public LifeCallback getLifeCallback() {
        return mLifeCallback;
    }

    public SurfaceView getMain() {
        if (mMainViewCb != null) {
            return mMainViewCb.mView.get();
        }
        return null;
    }

    public SurfaceView getSub() {
        // Returns the first entry of mSubViews, reached through the main callback; it is null
        // before start() has bound a main view.
        if (mMainViewCb != null && mMainViewCb.getNext() != null) {
            return mMainViewCb.getNext().mSurfaceView.get();
        }
        return null;
    }

    public IWndFocusChangeListener getWndFocusChangeListener() {
        return mLifeCallback.mMyWadFocusChangeListener;
    }

    /**
     * A cover identical to the current one is ignored. A new cover replaces it and, when first
     * startup is supported, calls start(). That call binds views only if setMain and addSub have
     * already supplied both of them.
     */
    public SurfaceViewManagerActivity setCover(View cover) {
        if (cover != null) {
            if (mCover != null && mCover.get() == cover) {
                return this;
            }
            mCover = new WeakReference<>(cover);
            debugLog("cover visible=" + cover.getVisibility());
            if (SurfaceViewManagerConfig.isSupportFirstStartup()) {
                start();
            }
        }
        return this;
    }

    /**
     * Every method of the returned object is the interface's empty default.
     * MyWndFocusChangeListener.init takes its coverUtil from here.
     */
    public ICoverUtil createCoverUtil() {
        return new ICoverUtil() {
        };
    }

    public View getCover() {
        if (mCover != null) {
            return mCover.get();
        }
        return null;
    }

    /**
     * Only records the view. It is wrapped in a MapViewCallback later, by start().
     */
    public SurfaceViewManagerActivity setMain(SurfaceView main) {
        mainViewOut = new WeakReference<>(main);
        return this;
    }

    /**
     * Unlike addExtSub, this appends even if the view is already in the chain, so calling it twice
     * with one view creates two callbacks. A null view returns null.
     */
    public SurfaceViewManagerActivity setExtMain(SurfaceView main) {
        if (main != null) {
            addSub(this.mExtSubViews, main);
            return this;
        }
        return null;
    }

    /**
     * Overwrites any earlier pending sub view, so only the last one passed before start() gets
     * bound.
     */
    public SurfaceViewManagerActivity addSub(SurfaceView sub) {
        subViewOut = new WeakReference<>(sub);
        return this;
    }

    /**
     * Returns this whether the view was newly added or already present, and null only for a null
     * view.
     */
    public SurfaceViewManagerActivity addExtSub(SurfaceView sub) {
        if (sub != null) {
            if (!contain(this.mExtSubViews, sub)) {
                addSub(this.mExtSubViews, sub);
            } else {
                return this;
            }
            return this;
        }
        return null;
    }

    /**
     * Binds the pending main and sub views once both are set and starts listening to the activity.
     */
    @MainThread
    public void start() {
        // Nothing happens unless both pending views are still alive. After binding, both
        // references are cleared, so a repeated start() does nothing until setMain and addSub are
        // called again.
        if (mainViewOut != null && mainViewOut.get() != null) {
            if (subViewOut != null && subViewOut.get() != null) {
                setMainInner(mainViewOut.get());
                addSubInner(subViewOut.get());
                mainViewOut = null;
                subViewOut = null;
                // Runs after setMainInner because MyWndFocusChangeListener.init calls getMain(),
                // which reads mMainViewCb.
                mLifeCallback.init();
                return;
            }
            debugLog("subViewOut null");
        }
    }

    private SurfaceViewManagerActivity setMainInner(SurfaceView surfaceViewMain) {
        if (surfaceViewMain != null) {
            // If the same view is already wrapped, no second callback is created. The
            // MapViewCallback constructor casts to MapSurfaceViewEx and reads the parent, so the
            // view must be of that type and already attached.
            if (mMainViewCb != null && mMainViewCb.containView(surfaceViewMain)) {
                return this;
            }
            // For a non-Activity context no callback is built, but this is still returned.
            if (this.getContext() instanceof Activity) {

                this.mMainViewCb = new MapViewCallback(surfaceViewMain);
            }
            return this;
        }
        return null;
    }

    private SurfaceViewManagerActivity addSubInner(SurfaceView sub) {
        if (sub != null) {
            if (!contain(this.mSubViews, sub)) {
                addSub(mSubViews, sub);
            } else {
                return this;
            }
            // setZOrderMediaOverlay(true) places the sub surface above other regular surfaces in
            // the window but still behind the window itself.
            if (SurfaceViewManagerConfig.isSupportFirstStartup()) {
                sub.setZOrderOnTop(false);
                sub.setZOrderMediaOverlay(true);
            }
        } else {
            return null;
        }
        return this;
    }

    /**
     * Links the old tail to the new callback. For example, adding B to [A] gives [A, B] with
     * A.next = B. The constructor reads the view's parent and its index there, so the view must
     * already be attached.
     */
    private BaseSurfaceCallback addSub(ArrayList<BaseSurfaceCallback> subViews, SurfaceView sub) {
        if (sub != null) {
            BaseSurfaceCallback pre = null;
            if (subViews.size() > 0) {
                pre = subViews.get(subViews.size() - 1);
            }
            BaseSurfaceCallback callback = new BaseSurfaceCallback(sub);
            subViews.add(callback);
            if (pre != null) {
                pre.setNext(subViews.get(subViews.size() - 1));
            }
            return callback;
        } else {
            return null;
        }
    }

    /**
     * Compares by identity against each callback's current SurfaceView.
     */
    private boolean contain(ArrayList<BaseSurfaceCallback> subViews, SurfaceView view) {
        for (BaseSurfaceCallback c : subViews) {
            if (c.mSurfaceView.get() == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the holder state of one sub view. It can remove the view from its parent and add it
     * back at the position it had when it was wrapped.
     */
    public class BaseSurfaceCallback
            implements SurfaceHolder.Callback {
        public WeakReference<ViewGroup> mParent;
        public WeakReference<SurfaceView> mSurfaceView;
        public WeakReference<BaseSurfaceCallback> next;
        /**
         * Child index in the parent, captured once at construction. Re-adding uses it even if the
         * siblings have changed since then.
         */
        public int index;
        public SurfaceStatus mStatus;
        public long mEnableTime;

        public BaseSurfaceCallback(SurfaceView sub) {
            debugLog("BaseSurfaceCallback init");
            mSurfaceView = new WeakReference<>(sub);
            mParent = new WeakReference<>((ViewGroup) sub.getParent());
            this.mStatus = SurfaceStatus.Destroyed;
            index = mParent.get().indexOfChild(sub);
            sub.getHolder().addCallback(this);
        }

        private void reset() {
            // Cancels any pending detach. Once mSurfaceView is null, enable() on this callback
            // returns at once.
            mHandler.removeCallbacks(cbDisable);
            if (mSurfaceView != null && mSurfaceView.get() != null) {
                debugLog("BaseSurfaceCallback reset " + index);
                mSurfaceView.get().getHolder().removeCallback(this);
                mSurfaceView = null;
            }
        }

        /**
         * A null argument leaves the previous next link in place.
         */
        public void setNext(BaseSurfaceCallback baseSurfaceCallback) {
            if (baseSurfaceCallback != null) {
                next = new WeakReference<>(baseSurfaceCallback);
            }

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            debugLog("BaseSurfaceCallback surfaceCreated visible=" + mSurfaceView.get().getVisibility() + ", index=" + index);
            this.mStatus = SurfaceStatus.Created;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            this.mStatus = SurfaceStatus.Changed;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            debugLog("BaseSurfaceCallback surfaceDestroyed index=" + index);
            this.mStatus = SurfaceStatus.Destroyed;
            // The detach is posted rather than done inside the holder callback. A later enable
            // call before it runs cancels it through removeCallbacks.
            mHandler.post(cbDisable);
        }

        public void enable(boolean enable) {
            if (!isEnableSurfaceViewManager()) {
                return;
            }

            // Removing the pending cbDisable first means the most recent enable call wins over an
            // earlier destroy.
            mHandler.removeCallbacks(cbDisable);
            if (mSurfaceView == null || mSurfaceView.get() == null) {
                return;
            }
            if (enable) {
                // Set on every enable(true), even when the view is already attached.
                // MapViewCallback instead sets its time only when it really re-adds the view.
                mEnableTime = SystemClock.elapsedRealtime();

                // add the view back only if it is not attached yet
                if (mParent.get().findViewById(this.mSurfaceView.get().getId()) == null) {
                    debugLog("enable: add view index=" + index);
                    mParent.get().addView(this.mSurfaceView.get(), index);
                }
            } else {
                debugLog("enable: remove view index=" + index);
                mParent.get().removeView(this.mSurfaceView.get());
            }
        }

        public Runnable cbDisable = new Runnable() {
            public void run() {
                enable(false);
            }
        };

        /**
         * Returns 0 if the view was never enabled, otherwise the milliseconds since the last
         * enable. For example, enabled at 5000 and read at 5350 gives 350.
         */
        public long timeEnable2Now() {
            if (mEnableTime == 0) {
                return 0;
            }
            long duation = SystemClock.elapsedRealtime() - mEnableTime;
            debugLog("timeEnable2Now : " + duation);
            return duation;
        }
    }

    /**
     * Hooks the before/after surface events of a MapSurfaceViewEx. These drive redraw requests,
     * detach on destroy and the attaching of the first sub view.
     */
    public class MapViewCallback
            implements MapSurfaceViewEx.ISurfaceCallback {
        public WeakReference<MapSurfaceViewEx> mView;
        public WeakReference<ViewGroup> mParent;
        public int index;
        public SurfaceStatus mStatus;
        public int mWidth;
        public int mHeight;
        public long mEnableTime;
        public int mFormat;
        public boolean mMapForegrounded;

        /**
         * The index is read from the parent at this point, so the map view must already be
         * attached.
         */
        public MapViewCallback(SurfaceView s) {
            debugLog("MapViewCallback init");
            this.mView = new WeakReference<>((MapSurfaceViewEx) s);
            this.mParent = new WeakReference<>((ViewGroup) s.getParent());
            this.mStatus = SurfaceStatus.Destroyed;
            index = this.mParent.get().indexOfChild(s);
            this.mView.get().setSurfaceCallback(this);
        }

        private void reset() {
            if (mView != null && mView.get() != null) {
                debugLog("MapViewCallback reset " + index);
                mView.get().setSurfaceCallback(null);
                mHandler.removeCallbacks(cbEnableNext);
                mHandler.removeCallbacks(cbDisable);
            }
        }

        private BaseSurfaceCallback getNext() {
            if (mSubViews != null && mSubViews.size() > 0) {
                return mSubViews.get(0);
            }
            return null;
        }

        /**
         * Captures the current view size so that beforeSurfaceChanged can recognise a change that
         * keeps the same dimensions.
         */
        @Override
        public void beforeSurfaceCreated(SurfaceHolder holder) {
            this.mWidth = mView.get().getWidth();
            this.mHeight = mView.get().getHeight();
            if (SurfaceViewManagerConfig.isDisableMapColorClear() && isEnableSurfaceViewManager()) {
                debugLog("CleanMapColorInit");
                sendMsgRedrawNeeded();
            }
        }

        @Override
        public void afterSurfaceCreated(SurfaceHolder holder) {
            this.mStatus = SurfaceStatus.Created;
            // The redraw is requested either when the manager is enabled, or when sync and
            // first-startup support are both configured, even before FOREGROUND.
            if (isEnableSurfaceViewManager()
                    || SurfaceViewManagerConfig.isEnableSurfaceSync() && SurfaceViewManagerConfig.isSupportFirstStartup()) {
                debugLog("Map.RenderResume()");
                sendMsgRedrawNeeded();
            }
            debugLog("MapViewCallback afterSurfaceCreated");
        }

        @Override
        public boolean beforeSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            debugLog("MapViewCallback SurfaceChanged width=" + width + ",height=" + height);
            this.mStatus = SurfaceStatus.Changed;
            this.mFormat = format;
            // For example, created at 1920x720 and then changed to 1920x720 with the manager
            // enabled returns true, and the stored size is left alone. Any other size is stored
            // and returns false.
            if (isEnableSurfaceViewManager() && width == this.mWidth && height == this.mHeight) {
                debugLog("MapViewCallback SurfaceChanged ignored ");
                return true;
            }
            this.mWidth = width;
            this.mHeight = height;
            return false;
        }

        @Override
        public void afterSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            debugLog("MapViewCallback afterSurfaceChanged");
        }

        @Override
        public void beforeSurfaceDestroyed(SurfaceHolder holder) {
            // Clearing mMapForegrounded makes the first onNaviMapForeground after the surface
            // comes back attach the sub view again.
            this.mMapForegrounded = false;
            this.mStatus = SurfaceStatus.Destroyed;
            mLifeCallback.mMyWadFocusChangeListener.onMapDestroyed();
            if (isEnableSurfaceViewManager()) {
                // A pending sub-view enable is dropped so it cannot run against a destroyed
                // surface. The map view's own detach is then posted.
                mHandler.removeCallbacks(cbEnableNext);
                mHandler.post(cbDisable);
            }
            debugLog("MapViewCallback SurfaceDestroyed");
        }

        @Override
        public void afterSurfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * Attaches only the first sub view, and does nothing if the map surface was destroyed
         * before this ran.
         */
        public Runnable cbEnableNext = new Runnable() {
            public void run() {
                if (mStatus == SurfaceStatus.Destroyed) {
                    debugLog("MapViewCallback cbEnableNext SurfaceStatus.Destroyed");
                    return;
                } else {
                    BaseSurfaceCallback next = getNext();
                    if (next != null) {
                        debugLog("MapViewCallback cbEnableNext run");
                        next.enable(true);
                    }
                }

            }
        };
        public Runnable cbDisable = new Runnable() {
            public void run() {
                enable(false);
            }
        };

        private void enable(boolean enable) {
            if (!isEnableSurfaceViewManager()) {
                return;
            }
            mHandler.removeCallbacks(cbDisable);
            if (mView == null || mView.get() == null) {
                return;
            }
            if (enable) {
                // mEnableTime changes only when the view is really added back.
                if (mParent.get().findViewById(this.mView.get().getId()) == null) {
                    mEnableTime = SystemClock.elapsedRealtime();
                    debugLog("enable: add view index=" + index);
                    mParent.get().addView(this.mView.get(), index);
                }
            } else {
                debugLog("enable: remove view index=" + index);
                mParent.get().removeView(this.mView.get());
            }

        }

        /**
         * An identity comparison; it is false once the weak reference is cleared.
         */
        public boolean containView(SurfaceView s) {
            return mView != null && mView.get() != null && this.mView.get() == s;
        }

        public void sendMsgRedrawNeeded() {
            mView.get().surfaceRedrawNeeded();
        }

        /**
         * Reached through mRunMsgNaviMapForeground. The first call after surface creation attaches
         * the sub view, and later calls only feed PerformanceCheck.
         */
        @MainThread
        public void onNaviMapForeground() {
            if (SurfaceStatus.Destroyed == this.mStatus) {
                debugLog("MapViewCallback onNaviMapForeground SurfaceStatus.Destroyed");
                return;
            }
            if (!mMapForegrounded) {
                cbEnableNext.run();
            } else {
                PerformanceCheck.onNaviMsg();
            }
            mMapForegrounded = true;
        }
    }

    public enum SurfaceStatus {
        Created,
        Changed,
        Destroyed,
    }

    public class LifeCallback
            implements Application.ActivityLifecycleCallbacks {
        /**
         * Non-null means this callback is registered; init() uses that to avoid registering twice.
         */
        public WeakReference<Activity> mActivity;
        public boolean isWidgetJumpIntent;
        public boolean isAppliedThemeNoContent;
        public IWndFocusChangeListener mMyWadFocusChangeListener;

        public void init() {
            if (this.mActivity != null) {
                return;
            }
            debugLog("LifeCallback init");
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.getApplication().registerActivityLifecycleCallbacks(this);
                this.mActivity = new WeakReference<>(activity);
                this.mMyWadFocusChangeListener.init();
            }
        }

        /**
         * The listener reset calls getMain(), so it must run before the outer reset() clears
         * mMainViewCb.
         */
        public void reset() {
            if (this.mActivity != null) {
                Activity activity = this.mActivity.get();
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                this.mActivity = null;
            }
            mMyWadFocusChangeListener.reset();
            SurfaceViewManagerActivity.this.reset();
        }

        /**
         * Below JELLY_BEAN_MR2 the listener is all interface defaults. isIndexFragmentForeground
         * then stays false and the manager never moves views.
         */
        public LifeCallback() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mMyWadFocusChangeListener = new MyWndFocusChangeListener();
            } else {
                mMyWadFocusChangeListener = new IWndFocusChangeListener() {
                };
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            debugLog("onActivityStarted: " + this);
            // Sets the auto handler thread back to normal priority; a window focus gain later
            // raises it to maximum.
            setWorkThreadNormalLevel(true);
            // Lifecycle callbacks come for every activity in the application, so each handler
            // first checks that the activity is the bound context.
            if (SurfaceViewManagerActivity.this.getContext() == activity) {
                checkWidgetJump(activity.getIntent());
                if (isEnableSurfaceViewManager()) {
                    if (SurfaceViewManagerActivity.this.mMainViewCb != null) {
                        SurfaceViewManagerActivity.this.mMainViewCb.enable(true);
                        // The sub view is attached at start only when a widget-jump intent was
                        // seen or the current page is not the main page. Otherwise it waits for
                        // the map foreground path.
                        if (isWidgetJumpIntent || !this.mMyWadFocusChangeListener.isMainPage()) {
                            SurfaceViewManagerActivity.this.mMainViewCb.getNext().enable(true);
                        }
                    }
                }
                mMyWadFocusChangeListener.onActivityStart();
                if (SurfaceViewManagerActivity.this.mExtSubViews.size() > 0) {
                    SurfaceViewManagerActivity.this.mExtSubViews.get(0).enable(false);
                }

            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (SurfaceViewManagerActivity.this.getContext() == activity) {
                if (isEnableSurfaceViewManager()) {
                    if (SurfaceViewManagerActivity.this.mMainViewCb != null) {
                        SurfaceViewManagerActivity.this.mMainViewCb.enable(true);
                    }
                }
                mMyWadFocusChangeListener.onActivityResume();
            }
        }


        @Override
        public void onActivityPaused(Activity activity) {
            if (SurfaceViewManagerActivity.this.getContext() == activity) {
                debugLog("onActivityPaused: ");
                mMyWadFocusChangeListener.onActivityPause();
            }
        }


        @Override
        public void onActivityStopped(Activity activity) {

            if (SurfaceViewManagerActivity.this.getContext() == activity) {
                debugLog("onActivityStopped: ");
                // Cleared so that the next start checks the launching intent again.
                isWidgetJumpIntent = false;
                if (SurfaceViewManagerActivity.this.mExtSubViews.size() > 0) {
                    SurfaceViewManagerActivity.this.mExtSubViews.get(0).enable(true);
                }
                if (isEnableSurfaceViewManager()) {
                    // Drops a queued map-foreground runnable so it cannot attach views while the
                    // activity is stopped.
                    mMyWadFocusChangeListener.removeCallbacks();
                    // isAppliedThemeNoContent is never set back to false in this class, so this
                    // check runs at most once per LifeCallback. It is also marked as done when
                    // there is no main callback.
                    if (!isAppliedThemeNoContent) {
                        if (SurfaceViewManagerActivity.this.mMainViewCb != null) {
                            activity.getWindow().setBackgroundDrawable(null);
                        }
                        isAppliedThemeNoContent = true;
                    }

                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (SurfaceViewManagerActivity.this.getContext() == activity) {
                debugLog("onActivityDestroyed: ");
                reset();
            }
        }

        /**
         * The launch_do_nothing check comes first and wins. For example, a URI containing both
         * searchBase and launch_do_nothing returns false. This method only ever sets
         * isWidgetJumpIntent to true; onActivityStopped clears it.
         */
        private boolean checkWidgetJump(Intent firstIntent) {
            // check widget jump
            debugLog("checkWidgetJump=" + firstIntent);
            Uri u = firstIntent.getData();
            if (u == null) {
                return false;
            }
            String uri = u.toString();
            if (uri != null && uri.contains("launch_do_nothing")) {
                return false;
            }
            if (uri != null && (uri.contains("searchBase") || uri.contains("settingHomeOrCompany"))) {
                isWidgetJumpIntent = true;
                debugLog("checkWidgetJump=" + true);
                return true;
            } else {
                return false;
            }
        }

        public boolean isWidgetJumpIntent() {
            return isWidgetJumpIntent;
        }
    }

    public enum MapRenderStatus {
        Destroyed,
        Created,
        Swapped,
    }

    ;

    /**
     * Receives navigation status codes from GAdaAndroid and window focus from the main view's
     * tree. It keeps the page and render flags and passes each change on to coverUtil.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public class MyWndFocusChangeListener
            implements IWndFocusChangeListener, ViewTreeObserver.OnWindowFocusChangeListener, INaviStatusChangeListener {
        public ICoverUtil coverUtil;
        public boolean mIndexFragmentForeground;
        public boolean mIsGuiding;
        public MapRenderStatus mapRenderStatus = MapRenderStatus.Destroyed;
        public boolean mIsModeDay;
        public boolean mIsMainPage;
        public boolean mIsMapFinish;
        public boolean mIsFocused;

        @Override
        public void init() {
            coverUtil = createCoverUtil();
            coverUtil.init();
            // Navigation status is only registered when sync or cover is configured. Without it,
            // mIndexFragmentForeground never becomes true.
            if (SurfaceViewManagerConfig.isEnableSurfaceSync() || SurfaceViewManagerConfig.isEnableCover()) {
                GAdaAndroid.addNaviStatusChangeListener(this);
            }
            // Needs the main callback to exist, which is why init runs from start() after binding.
            getMain().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        }

        @Override
        public void onActivityResume() {
            coverUtil.onActivityResume();

        }

        @Override
        public void onActivityStart() {
            coverUtil.onActivityStart();
        }

        @Override
        public void onActivityPause() {
            coverUtil.onActivityPause();
        }

        @Override
        public void removeCallbacks() {
            mHandler.removeCallbacks(mRunMsgNaviMapForeground);
        }

        /**
         * Posted on each render status event while the manager is enabled; onActivityStopped
         * removes it through removeCallbacks().
         */
        public Runnable mRunMsgNaviMapForeground = new Runnable() {
            @Override
            public void run() {
                mMainViewCb.onNaviMapForeground();
            }
        };

        @Override
        public void onMapDestroyed() {
            mapRenderStatus = MapRenderStatus.Destroyed;
            coverUtil.onMapDestroyed();
        }

        @Override
        public void onNaviStatusChange(int naviStatus) {
            switch (naviStatus) {
                case 1:
                    debugLog("onNaviStatusChange: START_FINISH");
                    // A one-time signal. mIsMapFinish is not cleared by reset(), so it fires at
                    // most once per listener.
                    if (!mIsMapFinish) {
                        mIsMapFinish = true;
                        coverUtil.onMapFinishMsg();
                    }
                    break;
                case 3:
                    debugLog("onNaviStatusChange: FOREGROUND");
                    if (!mIndexFragmentForeground) {
                        // This is the flag that lets isEnableSurfaceViewManager() return true,
                        // together with the sync config. It stays set until reset().
                        mIndexFragmentForeground = true;
                        if (SurfaceViewManagerConfig.isEnableSurfaceSync()) {
                            AutoMainThread.setChannelVariable("SupportSurfaceManager", 1);
                        }
                        coverUtil.onIndexFragmentChanged();
                    }
                    break;
                case 8:
                case 10:
                case 43:
                case 401:
                    debugLog("onNaviStatusChange: isGuiding=" + naviStatus);
                    // Guiding codes only set the flag; coverUtil is told about guiding only when
                    // it stops.
                    mIsGuiding = true;
                    break;
                case 9:
                case 11:
                case 12:
                case 402:
                    debugLog("onNaviStatusChange: GuideStop=" + naviStatus);
                    mIsGuiding = false;
                    coverUtil.onGuidingChanged(false);
                    // guiding stopped: continue as main page
                case 46:
                    debugLog("MAIN_PAGE ");
                    // The page callback fires only on a change from child page to main page.
                    if (!mIsMainPage) {
                        mIsMainPage = true;
                        coverUtil.onPageChanged(false);
                    }
                    break;
                case 60:
                    if (SurfaceViewManagerConfig.isSupportFirstStartup()
                            && SurfaceViewManagerConfig.isEnableSurfaceSync()) {
                        debugLog("onNaviStatusChange: ENTER_WARN");
                        if (mMainViewCb != null) {
                            mMainViewCb.sendMsgRedrawNeeded();
                        }
                        coverUtil.onEnterWarnPage();
                    }
                    break;
                case 311:
                    debugLog("onNaviStatusChange: GFRAME_FIRST_DRAW");
                    coverUtil.onGFrameFirstDraw(mIsFocused);

                    break;
                case 319:
                    // Destroyed -> Created -> Swapped, any later render goes back to Created
                    if (MapRenderStatus.Destroyed == mapRenderStatus) {
                        mapRenderStatus = MapRenderStatus.Created;
                    } else if (MapRenderStatus.Created == mapRenderStatus) {
                        mapRenderStatus = MapRenderStatus.Swapped;
                    } else {
                        mapRenderStatus = MapRenderStatus.Created;
                    }
                    debugLog("onNaviStatusChange: mapRenderStatus= " + mapRenderStatus);
                    if (isEnableSurfaceViewManager()) {
                        mHandler.post(mRunMsgNaviMapForeground);
                    }
                    if (MapRenderStatus.Swapped == mapRenderStatus) {
                        coverUtil.onMapRenderSwapped(mIsFocused);
                    }
                    break;
                case 47:
                    debugLog("CHILD_PAGE");
                    if (mIsMainPage) {
                        mIsMainPage = false;
                        coverUtil.onPageChanged(true);
                    }
                    // Entering a child page also forces day mode and notifies coverUtil of it,
                    // whatever the previous mode was.
                    mIsModeDay = true;
                    coverUtil.onDayNightChanged(true);
                    break;
                case 37:
                    // day mode
                    mIsModeDay = true;
                    coverUtil.onDayNightChanged(true);
                    break;
                case 38:
                    // night mode
                    mIsModeDay = false;
                    coverUtil.onDayNightChanged(false);
                    break;
            }
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            debugLog("onWindowFocusChanged: " + hasFocus);
            mIsFocused = hasFocus;
            // A focus gain raises the auto handler thread to maximum priority; a focus loss leaves
            // it unchanged.
            if (hasFocus) {
                setWorkThreadNormalLevel(false);
            }
            coverUtil.onWindowFocusChanged(hasFocus, mapRenderStatus);
        }

        @Override
        public void reset() {
            // Only the guiding, foreground and render state are cleared. The main-page, day-mode,
            // map-finish and focus flags keep their values.
            getMain().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            GAdaAndroid.removeNaviStatusChangeListener(this);
            coverUtil.reset();
            mIndexFragmentForeground = false;
            mIsGuiding = false;
            mapRenderStatus = MapRenderStatus.Destroyed;
        }

        @Override
        public boolean isIndexFragmentForeground() {
            return mIndexFragmentForeground;
        }

        @Override
        public boolean isGuiding() {
            return mIsGuiding;
        }

        @Override
        public boolean isMainPage() {
            return mIsMainPage;
        }

        @Override
        public boolean isMapFinish() {
            return mIsMapFinish;
        }
    }

    /**
     * Passing true lowers the
     * thread to normal; passing false raises it to max. It targets the thread of the looper behind
     * MapApplication's main handler.
     */
    private void setWorkThreadNormalLevel(boolean isValid) {
        // The thread is the one behind MapApplication's auto handler looper. Activity start passes
        // true and window focus gain passes false.
        if (isValid) {
            MapApplication.getAutoHandler().getLooper().getThread().setPriority(Thread.NORM_PRIORITY);
        } else {
            MapApplication.getAutoHandler().getLooper().getThread().setPriority(Thread.MAX_PRIORITY);
        }
    }

    /**
     * Every method is a no-op or returns false. A listener that overrides nothing therefore keeps
     * the manager disabled.
     */
    public interface IWndFocusChangeListener {
        public default void init() {
        }

        public default void onActivityResume() {
        }

        public default void onActivityStart() {
        }

        public default void onActivityPause() {
        }

        public default void removeCallbacks() {
        }

        public default void reset() {
        }

        public default void onMapDestroyed() {
        }

        public default boolean isIndexFragmentForeground() {
            return false;
        }

        public default boolean isGuiding() {
            return false;
        }

        public default boolean isMainPage() {
            return false;
        }

        public default boolean isMapFinish() {
            return false;
        }
    }

    /**
     * Hooks called by MyWndFocusChangeListener when focus, page, day/night, guiding or render
     * state changes; each default does nothing.
     */
    public interface ICoverUtil {
        public default void init() {
        }

        public default void onWindowFocusChanged(boolean windowFocus, MapRenderStatus mapRenderStatus) {
        }

        ;

        public default void onGFrameFirstDraw(boolean windowFocused) {
        }

        ;

        public default void onDayNightChanged(boolean day) {
        }

        ;

        public default void onPageChanged(boolean mainPage) {
        }

        ;

        public default void onGuidingChanged(boolean guiding) {
        }

        ;

        public default void onActivityPause() {
        }

        ;

        public default void onActivityResume() {
        }

        public default void onActivityStart() {
        }

        public default void onIndexFragmentChanged() {
        }

        ;

        public default void onEnterWarnPage() {
        }

        ;

        public default void onMapFinishMsg() {
        }

        ;

        public default void onMapRenderSwapped(boolean hasFocus) {
        }

        public default void onMapDestroyed() {
        }

        public default void reset() {
        }

        ;
    }

    /**
     * Static counters shared across all instances. They time the gap from onResume to window
     * focus, and from onResume to the next navigation foreground message.
     */
    public static class PerformanceCheck {
        public static final boolean ENABLE = true;
        public static long totalSwitchTime;
        public static long totalChangedTime;
        public static long totalNumber;
        public static long resumeTime;
        public static boolean readyCheckNaviMsg;

        public static void onSurfaceChanged() {
            PerformanceCheck.onNaviMsg();
        }

        public static void onResume() {
            resumeTime = System.currentTimeMillis();
            readyCheckNaviMsg = false;
        }

        /**
         * Counts the calls to skipFirst; it is never reset.
         */
        public static int skipOne = 0;

        /**
         * The post-increment compares the old value, so the first two calls (0 and 1) return true
         * and the third and later calls return false.
         */
        public static boolean skipFirst() {
            if ((PerformanceCheck.skipOne++) < 2) {
                return true;
            }
            return false;
        }

        public static void onFocusChanged(boolean hasFocus) {
            // The first two focus gains are not measured. Any focus loss, or a skipped gain,
            // disarms the navigation-message check.
            if (hasFocus && !skipFirst()) {
                long c = System.currentTimeMillis() - PerformanceCheck.resumeTime;
                PerformanceCheck.totalSwitchTime += c;
                PerformanceCheck.totalNumber++;
                readyCheckNaviMsg =true;
                if (ENABLE) Logger.d(TAG, "FocusedTime: once=" + c + ", fc=" + PerformanceCheck.totalSwitchTime / PerformanceCheck.totalNumber);
            } else {
                readyCheckNaviMsg =false;
            }
        }

        public static void onNaviMsg() {
            if (!readyCheckNaviMsg) {
                return;
            }
            // Always sets the flag to false here, so each focus gain yields at most one
            // measurement. totalNumber is at least 1 at this point, because the flag is set only
            // after it is incremented.
            readyCheckNaviMsg = !readyCheckNaviMsg;
            long c = System.currentTimeMillis() - PerformanceCheck.resumeTime;
            PerformanceCheck.totalChangedTime += c;
            if (ENABLE) Logger.d(TAG, "MAP_FOREGROUNDED: once=" + c + ", fc=" + PerformanceCheck.totalChangedTime / PerformanceCheck.totalNumber);
        }

    }
}
