/*
 * Relays an activity's lifecycle, surface, focus, input-queue and touch events to a native engine
 * over JNI, running each on the looper this handler is bound to. Callers post a Message whose code
 * is one of MessageType's values, often carrying a HandlerParam. handleMessage sends it to a
 * handler method that calls the matching native method with mNativeHandle.
 * handlerBinderApplication initialises the native application, handlerActivityCreate then obtains
 * the handle, and handlerActivityDestroy unloads it and resets it to 0; most handlers skip native
 * calls while it is 0. Static surface fields, mSurfaceLock and two wait mechanisms coordinate
 * posting threads with this one, and background start-up is gated on permissions and retried by
 * delayed messages.
 */
package com.autonavi.amapauto.framework;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.InputQueue;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.Debug.AutoSysTrace;
import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.jni.EagletStartUp;
import com.autonavi.amapauto.utils.Logger;
import unnamed.PathUtils;
import com.autonavi.amapauto.utils.TickLog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import com.autonavi.eaglet.surfacemng.cfg.VarBuilder;

import unnamed.AppContext;
import unnamed.ConfigManager2;
import unnamed.DiagnosticUtils;
import unnamed.JNIContext;
import unnamed.PermissionUtils2;
import unnamed.StorageHelper;
import unnamed.AutoLoaderReporter;
import unnamed.HprofDumpThread;

/**
 * Every handler method runs on the Looper given to the constructor, so a blocking loop in one of
 * them, such as the waits in handlerBinderApplication and handlerActivityCreate, holds up every
 * message queued behind it.
 */
public class AutoMainThread extends Handler {

    public static final String TAG = "Eaglet";

    public static final String TAG1 = "Activity";

    /**
     * Latest surface values, written by setSurfaceState on the caller's thread and read by the
     * surface and touch handlers when their message is processed. A late message therefore sees
     * the newest surface, not the one current when it was posted. handlerTouchEvent blocks
     * ordinary touches while mSurfaceState is 2.
     */
    public static volatile int mSurfaceState;
    public static volatile int mSurfaceFormat;
    public static volatile Surface mSurface;
    public static volatile int mSurfaceWidth;
    public static volatile int mSurfaceHeight;

    /**
     * Handle returned by loadNativeCode; 0 means no native instance, and most handlers test for 0
     * before any native call.
     */
    public long mNativeHandle;
    public Context mApplication;
    /**
     * Set when activity creation starts, cleared by a successful surface create and by activity
     * destroy.
     */
    public boolean mInitActivity;
    /**
     * Set when handlerStartBackgroundService fails its permission check; START_INIT_VIEW clears it
     * and retries.
     */
    public boolean mNeedInitBackGroundService = false;
    /**
     * Becomes true once start-up step 4 has run, after which handlerStartBackgroundService does no
     * further start-up work; nothing in this class resets it.
     */
    public boolean mBackGroundServiceStartFinish = false;
    /**
     * Set when the permission-checked framework start is refused; START_INIT_VIEW clears it and
     * reruns the start with the check skipped.
     */
    public boolean mNeedInitServiceFramework = false;
    /**
     * Set when BINDER_APPLICATION is handled. START_BACKGROUND_SERVICE keeps rescheduling itself
     * until it is true, and INIT_APPLICATION_CHECKPOINT tests it.
     */
    public boolean mInitAppReceiver = false;
    /**
     * handlerActivityCreate spins until this is true. In this class only handlerBinderApplication
     * sets it, on the same looper, so BINDER_APPLICATION must be handled before ACTIVITY_CREATE or
     * that spin never ends.
     */
    public boolean mIsInitApplicationSuccess = false;
    /**
     * Static, so setFinishStatus and isFinishing on any instance share one value.
     */
    public static boolean isFinish;
    // 添加同步锁 等待surface销毁 后再创建
    public static Object mSurfaceDestroyLock = new Object();
    /**
     * Cleared by BeginSurfaceDestroy and set again by handlerSurfaceDestroy. It starts true, so
     * WaitSurfaceDestroy returns at once when no destroy has been begun.
     */
    public static boolean mDestroyEnd = true;
    /**
     * Counter and stop flag for WaitForIncrement. handlerSurfaceCreate, handlerSurfaceChange and
     * handleChannelVariable set mWaitEnd to end a wait early.
     */
    public static volatile int mWaitCount = 0;
    public static volatile boolean mWaitEnd = false;
    /**
     * While true, handlerStartBackgroundService postpones start-up step 4 by five minutes.
     */
    public static volatile boolean FirstRunUI;
    /**
     * Starts as ACTIVITY_DESTROY (17). Within this class it is only set back to that value by
     * handlerActivityDestroy; other states come through setActivityState.
     */
    public volatile int mState = MessageType.ACTIVITY_DESTROY;
    /**
     * Shared by setSurfaceState and the lifecycle and surface handlers. Each takes it with tryLock
     * for up to 500 ms, and on a timeout or an interrupt it runs its body anyway without the lock,
     * unlocking in finally only if it acquired it.
     */
    public static final ReentrantLock mSurfaceLock = new ReentrantLock();
    /**
     * True from a successful native surface create until handlerSurfaceDestroy.
     * handlerActivityDestroy uses it to destroy a surface that is still live before unloading
     * native code.
     */
    public static boolean mDestroyLive;
    /**
     * Wall-clock time of the last CHECK_UI_THREAD_ALIVE ping, read through getAliveTime; 0 until
     * the first ping.
     */
    public static long mCurrentTime;
    /**
     * Receives every socket command except 4. It stays null until setUiHandler is called, and
     * commands arriving before then are dropped.
     */
    public Handler mActivityHandler;

    /**
     * Binding to the given looper decides which thread runs every handler. The context is cast to
     * Application, so passing any other Context type throws ClassCastException here.
     */
    public AutoMainThread(Context application, Looper looper) {
        super(looper);
        mApplication = application;
        AutoNativeSocketService.init(this);
        AppContext.getInstance().setApplication((Application) mApplication);
        DiagnosticUtils.enableSystrace();
    }

    /**
     * Looks up the shared handler through MapApplication.getAutoHandler(), which must be an
     * AutoMainThread. The handle passed is 0 before activity creation and after destroy.
     */
    public static void NotifyNativeActivityStatus(int status) {
        setActivityStatus(((AutoMainThread) MapApplication.getAutoHandler()).getNativeHandle(), status);
    }

    /**
     * Returns the handle stored in mNativeHandle. needICupHMIConfig comes from the
     * isNeedICupHMIConfig config entry.
     */
    private native long loadNativeCode(AssetManager am, byte[] data, Context context, boolean needICupHMIConfig);

    private native void unloadNativeCode(long handle);

    private native void initAutoApplication(Context context);

    private native void onStartNative(long handle);

    private native void onStopNative(long handle, boolean isFinishing);

    private native void onResumeNative(long handle);

    private native void onPauseNative(long handle, boolean isFinishing);

    public static native byte[] onSaveInstanceStateNative(long handle);

    private native void onConfigurationChangedNative(long handle);

    private native void onLowMemoryNative(long handle);

    private native void onWindowFocusChangedNative(long handle, boolean isDestory);

    /**
     * needReSuface receives the Long carried in a SURFACE_CREATE message. The destroy call
     * receives a millisecond time in that position instead.
     */
    private native void onSurfaceCreatedNative(long handle, Surface surface, long needReSuface);

    private native void onSurfaceChangedNative(long handle, Surface surface, int format, int width, int height, long needReSurface);

    private native void onSurfaceRedrawNeededNative(long handle, Surface surface);

    private native void onSurfaceDestroyedNative(long handle, long needReSuface, boolean isFinish);

    private native void onInputQueueCreatedNative(long handle, InputQueue queue);

    private native void onInputQueueDestroyedNative(long handle, InputQueue queue);

    private native void onContentRectChangedNative(long handle, int left, int top, int right, int bottom);

    /**
     * The three arrays are indexed in parallel by pointer, with pointer giving the count of
     * entries.
     */
    private native void onTouchEventNative(long handle, int[] pointerId, float[] x, float[] y, int actionType, long timeStamp, int pointer);

    private native void isUiThreadIsAlvie(long handle);

    private native String getDlError();

    public static native void onSurfaceEvent(int status, Surface surface);

    public static native void addChannelVariableNative(String[] var, int[] val);

    public static native int getChannelVariableNative(String var, int val);

    public static native int setChannelVariableNative(String var, int val);

    public static native void setActivityStatus(long l, int i);

    /**
     * To wait on a destroy, call this before posting SURFACE_DESTROY and then WaitSurfaceDestroy.
     * If it is called after the handler has already run, the flag stays false until the next
     * destroy.
     */
    public static void BeginSurfaceDestroy() {
        mDestroyEnd = false;
    }

    /**
     * Blocks the calling thread with no timeout until handlerSurfaceDestroy sets mDestroyEnd and
     * calls notifyAll. Interrupts are swallowed and the loop checks again. It must not run on this
     * handler's own looper thread, because the notifying handler would then never run.
     */
    public static void WaitSurfaceDestroy() {
        synchronized (mSurfaceDestroyLock) {
            while (!mDestroyEnd) {
                try {
                    mSurfaceDestroyLock.wait();
                } catch (InterruptedException e) {

                }
            }
        }
    }

    /**
     * Call before posting the message whose handler sets mWaitEnd, then call WaitForIncrement;
     * otherwise a stale true flag ends the wait immediately.
     */
    public static void BeginWait() {
        mWaitCount = 0;
        mWaitEnd = false;
    }

    /**
     * Only the counter is reset, so a wait still running on another thread gets its full sleep
     * budget again while mWaitEnd is unchanged.
     */
    public static void StopWait() {
        mWaitCount = 0;
    }

    /**
     * Busy-waits in 5 ms sleeps until mWaitEnd turns true or the counter reaches the configured
     * limit (default 200). For example, after BeginWait the count goes 0 to 1, and the loop then
     * runs for counts 1 through 199: 199 sleeps, about 995 ms at most. If the count is already at
     * or above the limit, it returns without sleeping.
     */
    public static void WaitForIncrement() {
        int waitForIncrementTimes = ConfigManager2.getInstance().getInt(ConfigManager2.waitForIncrementTimesKey, 200);
        Logger.d("AutoMainThread", "waitForIncrementTimes:{?}", waitForIncrementTimes);
        mWaitCount++;
        while (mWaitCount < waitForIncrementTimes && !mWaitEnd) {
            mWaitCount++;
            try {
                Thread.sleep(5);
            } catch (Exception e) {

            }
        }
    }

    public static void addChannelVariable(String[] var, int[] val) {
        addChannelVariableNative(var, val);
    }

    public static int getChannelVariable(String var, int val) {
        return getChannelVariableNative(var, val);
    }

    /**
     * Runs on the caller's thread and returns the native result. SET_CHANNEL_VAR messages instead
     * apply the value on the handler thread and discard that result.
     */
    public static int setChannelVariable(String var, int value) {
        Logger.d(TAG, "setChannelVariable: " + var + "=" + value);
        return setChannelVariableNative(var, value);
    }

    /**
     * Publishes the surface and its format, width, height and state to the static fields, then
     * forwards the state to native through onSurfaceEvent. Holding mSurfaceLock keeps a surface
     * handler that also holds it from reading a half-written set, but after the 500 ms tryLock
     * times out the writes proceed unguarded.
     */
    public static void setSurfaceState(int surfaceState, Surface surface, int format, int width, int height) {
        AutoSysTrace.BeginSection("setSurfaceState");
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {

        }
        try {
            mSurface = surface;
            mSurfaceFormat = format;
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            // The state is written after the geometry, so a reader that sees the new state also
            // sees the new geometry.
            mSurfaceState = surfaceState;
            onSurfaceEvent(surfaceState, surface);
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        AutoSysTrace.EndSection("setSurfaceState");
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Override
    public void handleMessage(Message msg) {
        // The case is chosen by VarBuilder.redirectMsgForChannel(msg), not by msg.what directly. Only the default branch logs
        // msg.what.
        switch (VarBuilder.redirectMsgForChannel(msg)) {
            case MessageType.ACTIVITY_CREATE:
                handlerActivityCreate(msg);
                break;
            case MessageType.ACTIVITY_START:
                handlerActivityStart(msg);
                break;
            case MessageType.ACTIVITY_RESUME:
                handlerActivityResume(msg);
                break;
            case MessageType.ACTIVITY_PAUSE:
                handlerActivityPause(msg);
                break;
            case MessageType.ACTIVITY_STOP:
                handlerActivityStop(msg);
                break;
            // Save-instance and content-rect messages are consumed without action, which keeps
            // them out of the default error log.
            case MessageType.ACTIVITY_SAVE_INSTANCE:
                break;
            case MessageType.ACTIVITY_CONFIGURATION_CHANGE:
                handlerConfigurationChanged(msg);
                break;
            case MessageType.LOWER_MEMORY:
                handlerLowMemory(msg);
                break;
            case MessageType.WINDOW_FOCUS_CHANGE:
                handlerWindowFocusChange(msg);
                break;
            case MessageType.SURFACE_CREATE:
                handlerSurfaceCreate(msg);
                break;
            case MessageType.SURFACE_CHANGE:
                handlerSurfaceChange(msg);
                break;
            case MessageType.SURFACE_REDRAW_NEEDED:
                handlerSurfaceNeedReDraw(msg);
                break;
            case MessageType.SURFACE_DESTROY:
                handlerSurfaceDestroy(msg);
                break;
            case MessageType.INPUT_QUEUE_CREATE:
                handlerInputQueueCreate(msg);
                break;
            case MessageType.INPUT_QUEUE_DESTROY:
                handlerInputQueueDestroy(msg);
                break;
            case MessageType.CONTENT_RECT_CHANGE:
                break;
            case MessageType.TOUCH_EVENT:
                handlerTouchEvent(msg);
                break;
            case MessageType.ACTIVITY_DESTROY:
                handlerActivityDestroy(msg);
                break;
            // Marks the application message as received, blocks until the loader is ready,
            // initialises native code, starts the service framework with permission checking, and
            // schedules the background service start for 300000 ms (5 minutes) later.
            case MessageType.BINDER_APPLICATION:
                mInitAppReceiver = true;
                handlerBinderApplication(msg);
                handlerStartBackgroundServiceFramework(true);
                this.sendMessageDelayed(obtainMessage(MessageType.START_BACKGROUND_SERVICE), 1000 * 60 * 5);
                if (DiagnosticUtils.isCrashDebug()) {
                    // Deliberately throws a NullPointerException to crash the process
                    this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String crashTrigger = null;
                            crashTrigger.length();
                        }
                    }, 1000 * 60);
                }
                break;
            // Before BINDER_APPLICATION has been handled, this re-posts itself every 500 ms rather
            // than starting anything.
            case MessageType.START_BACKGROUND_SERVICE:
                if (mInitAppReceiver) {
                    handlerStartBackgroundService();
                } else {
                    this.sendMessageDelayed(obtainMessage(MessageType.START_BACKGROUND_SERVICE), 500);
                }
                break;
            // Retries the steps deferred for missing permissions, clearing each flag first. The
            // framework start runs with checked=false and so skips the permission test. The
            // service start checks again and, if it still fails, sets its flag again and
            // reschedules itself.
            case MessageType.START_INIT_VIEW:
                if (mNeedInitServiceFramework) {
                    mNeedInitServiceFramework = false;
                    handlerStartBackgroundServiceFramework(false);
                }
                if (mNeedInitBackGroundService) {
                    mNeedInitBackGroundService = false;
                    handlerStartBackgroundService();
                }
                break;
            case MessageType.INIT_BACKGROUND_SERVIER_FARAMEWORK:
                handlerStartBackgroundServiceFramework(true);
                break;
            // If BINDER_APPLICATION has not been handled by the time this runs and no debugger is
            // attached, the process sends SIGNAL_QUIT to itself; on Android this makes the runtime
            // dump its thread stacks.
            case MessageType.INIT_APPLICATION_CHECKPOINT:
                if (!mInitAppReceiver && !Debug.isDebuggerConnected()) {
                    android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_QUIT);
                }
                break;
            // While a native handle exists, this pings native code, records the time and re-posts
            // itself every 3000 ms. The chain stops when the handle is 0, and
            // handlerActivityDestroy removes any pending ping.
            case MessageType.CHECK_UI_THREAD_ALIVE:
                if (mNativeHandle != 0) {
                    isUiThreadIsAlvie(mNativeHandle);
                    mCurrentTime = System.currentTimeMillis();
                    this.sendEmptyMessageDelayed(MessageType.CHECK_UI_THREAD_ALIVE, 3000);
                }
                break;
            // Posted 20 seconds after each handlerStartBackgroundService attempt made before
            // start-up finishes.
            case MessageType.INIT_UPDATE_MODULE:
                MapApplication.instance.configSelfUpdate(true);
                break;
            // The command code travels in arg1.
            case MessageType.SOCKET_COMMAND:
                doSocketCommand(msg.arg1);
                break;
            case MessageType.SET_CHANNEL_VAR:
                handleChannelVariable(msg);
                break;
            default:
                Log.e(TAG, "not match message type " + msg.what);
                break;
        }
    }


    /**
     * Sleeps in 10 ms steps on this looper, with no timeout, until AutoLoader reports its init
     * complete, so every other queued message waits too. Only then does it run the native
     * application init, set mIsInitApplicationSuccess and report stage 23.
     */
    private void handlerBinderApplication(Message msg) {
        AutoSysTrace.BeginSection("handlerBinderApplication");
        TickLog log = new TickLog(TAG1, this, "handlerBinderApplication");
        log.begin();
        while (!AutoLoader.GetInstance().isInitSuccess()) {
            Logger.d(TAG, "wait config init success");
            // 等待 config init success
            try {
                Thread.sleep(10);
            } catch (Exception e) {

            }
        }
        initAutoApplication(mApplication);
        // Set only after the native init returns, which is what releases the wait in
        // handlerActivityCreate.
        mIsInitApplicationSuccess = true;
        log.end();
        AutoSysTrace.EndSection("handlerBinderApplication");
        AutoLoaderReporter.updateStage(23);
    }

    /**
     * msg.obj must be a HandlerParam with p1 an AssetManager, p2 the signature bytes and p3 a
     * Context. The returned handle replaces mNativeHandle unconditionally, so a 0 result leaves
     * every later native-calling handler skipping its work. Reports stage 9.
     */
    public void handlerActivityCreate(Message msg) {
        boolean needICupHMIConfig;
        AutoSysTrace.BeginSection("handlerActivityCreate");
        // The wait ends only after the BINDER_APPLICATION handler has finished, because nothing
        // else in this class sets the flag.
        while (!mIsInitApplicationSuccess) {
            Logger.d(TAG, "wait Application Init Success");
            // 等待 Application Init Success
            try {
                Thread.sleep(10);
            } catch (Exception e) {

            }
        }
        mInitActivity = true;
        HandlerParam param = (HandlerParam) msg.obj;
        AssetManager am = (AssetManager) param.p1;
        byte[] signature = (byte[]) param.p2;
        Context con = (Context) param.p3;
        TickLog log = new TickLog(TAG1, this, "loadNativeCode");
        log.begin();
        needICupHMIConfig = ConfigManager2.getInstance().getBoolean("isNeedICupHMIConfig", false);

        mNativeHandle = loadNativeCode(am, signature, con, needICupHMIConfig);
        log.end();
        AutoSysTrace.EndSection("handlerActivityCreate");
        AutoLoaderReporter.updateStage(9);
    }

    /**
     * Sets loader attribute 1 to 0 here; stop sets it to 1. The lifecycle handlers report stages
     * 10 (start), 11 (resume), 12 (stop), 13 (pause) and 14 (destroy).
     */
    private void handlerActivityStart(Message msg) {
        AutoLoader.GetInstance().setAttribute(1, 0);
        AutoSysTrace.BeginSection("handlerActivityStart");
        TickLog log = new TickLog(TAG1, this, "onStartNative");
        log.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {

        }
        try {
            if (mNativeHandle != 0) {
                onStartNative(mNativeHandle);
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        log.end();
        AutoSysTrace.EndSection("handlerActivityStart");
        AutoLoaderReporter.updateStage(10);
    }

    /**
     * msg.obj is a HandlerParam whose p1 is a Boolean finishing flag. It is read only when a
     * handle exists, so without native code a message carrying no parameter passes. The local
     * isFinish shadows the static field, which is left unchanged.
     */
    private void handlerActivityStop(Message msg) {
        AutoSysTrace.BeginSection("handlerActivityStop");
        AutoLoader.GetInstance().setAttribute(1, 1);
        TickLog log = new TickLog(TAG1, this, "onStopNative");
        log.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {

        }
        try {
            if (mNativeHandle != 0) {
                boolean isFinish = (boolean) ((HandlerParam) msg.obj).p1;
                onStopNative(mNativeHandle, isFinish);
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        log.end();
        AutoSysTrace.EndSection("handlerActivityStop");
        AutoLoaderReporter.updateStage(12);
    }

    /**
     * p1 of the HandlerParam is a Boolean, passed as the isFinishing argument of onPauseNative.
     */
    private void handlerActivityPause(Message msg) {
        AutoSysTrace.BeginSection("handlerActivityPause");
        TickLog log = new TickLog(TAG1, this, "onPauseNative");
        log.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {

        }
        try {
            if (mNativeHandle != 0) {
                boolean isTrust = (boolean) ((HandlerParam) msg.obj).p1;
                onPauseNative(mNativeHandle, isTrust);
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        log.end();
        AutoSysTrace.EndSection("handlerActivityPause");
        AutoLoaderReporter.updateStage(13);
    }

    private void handlerActivityResume(Message msg) {
        AutoSysTrace.BeginSection("handlerActivityResume");
        TickLog log = new TickLog(TAG1, this, "onResumeNative");
        log.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {

        }
        try {
            if (mNativeHandle != 0) {
                onResumeNative(mNativeHandle);
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        log.end();
        AutoSysTrace.EndSection("handlerActivityResume");
        AutoLoaderReporter.updateStage(11);
    }

    /**
     * Pending alive pings are removed first so that none reaches native code while the handle is
     * being unloaded. If the surface is still live it is destroyed with the current time and
     * finish=true, then native code is unloaded, the handle zeroed, car mode cleared and the state
     * set to ACTIVITY_DESTROY. mInitActivity is cleared even when no handle existed.
     */
    public void handlerActivityDestroy(Message msg) {
        AutoSysTrace.BeginSection("handlerActivityDestroy");
        TickLog log = new TickLog(TAG1, this, "onDestroyNative");
        log.begin();
        removeMessages(MessageType.CHECK_UI_THREAD_ALIVE);
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {

        }
        try {
            if (mNativeHandle != 0) {
                Logger.d(TAG, "handlerActivityDestroy mDestroyLive: " + mDestroyLive);
                if (mDestroyLive) {
                    onSurfaceDestroyedNative(mNativeHandle, System.currentTimeMillis(), true);
                }
                // Unloading must come before zeroing, because the handle is needed for the call.
                // Zeroing then makes every later handler skip its native calls.
                unloadNativeCode(mNativeHandle);
                mNativeHandle = 0;
                JNIContext.getInstance().setCarMode(false);
                setActivityState(MessageType.ACTIVITY_DESTROY);
            }
            mInitActivity = false;
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        log.end();
        AutoSysTrace.EndSection("handlerActivityDestroy");
        AutoLoaderReporter.updateStage(14);
    }

    private void handlerConfigurationChanged(Message msg) {
        onConfigurationChangedNative(mNativeHandle);
    }

    private void handlerLowMemory(Message msg) {
        onLowMemoryNative(mNativeHandle);
    }

    /**
     * msg.obj must be a Boolean. The cast unboxes before the handle check, so a null or wrongly
     * typed payload throws even when no native instance exists.
     */
    private void handlerWindowFocusChange(Message msg) {
        AutoSysTrace.BeginSection("handlerWindowFocusChange");
        boolean hasFocus = (boolean) msg.obj;
        if (mNativeHandle != 0) {
            onWindowFocusChangedNative(mNativeHandle, hasFocus);
        }
        AutoSysTrace.EndSection("handlerWindowFocusChange");
    }

    /**
     * msg.obj must be a Long, which is passed as needReSuface. The surface comes from the static
     * mSurface, not from the message. Every early return still releases the lock through finally,
     * but skips the stage 15 report and leaves mWaitEnd false, so a WaitForIncrement caller runs
     * until its count limit.
     */
    public void handlerSurfaceCreate(Message msg) {
        AutoSysTrace.BeginSection("handlerSurfaceCreate");
        TickLog log = new TickLog(TAG1, this, "handlerSurfaceCreate");
        log.begin();
        TickLog lockLog = new TickLog(TAG1, this, "handlerSurfaceCreate lock");
        lockLog.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }

        lockLog.end();
        try {
            if (mNativeHandle != 0) {
                // Nothing is done with the surface while JNIContext.getInstance().isDestroying() is true.
                if (JNIContext.getInstance().isDestroying()) {
                    log.end("isDestroyRunning");
                    AutoSysTrace.EndSection("handlerSurfaceCreate");
                    return;
                }
                if (mSurface == null) {
                    log.end("surface null ");
                    AutoSysTrace.EndSection("handlerSurfaceCreate");
                    AutoLoaderReporter.log("mSurface == null");
                    return;
                } else if (mSurface.isValid()) {
                    TickLog createExcuteLog = new TickLog(TAG1, this, "onSurfaceCreatedNative");
                    createExcuteLog.begin();
                    // Captured once so the native call works with a single reference even if
                    // mSurface is replaced during the call.
                    Surface needReCreate = mSurface;
                    onSurfaceCreatedNative(mNativeHandle, needReCreate, (long) msg.obj);
                    // Ends any WaitForIncrement, marks the surface live so activity destroy will
                    // tear it down, and ends the activity-creation phase.
                    mWaitEnd = true;
                    mDestroyLive = true;
                    createExcuteLog.end();
                    mInitActivity = false;
                } else {
                    log.end("surface isValid " + mSurface.isValid());
                    AutoSysTrace.EndSection("handlerSurfaceCreate");
                    AutoLoaderReporter.log("surface isValid false");
                    return;
                }
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        log.end();
        AutoSysTrace.EndSection("handlerSurfaceCreate");
        AutoLoaderReporter.updateStage(15);
    }

    /**
     * msg.obj must be a Long, passed as needReSurface. Like the create handler, it uses the static
     * surface and skips the stage 16 report and mWaitEnd on any early return.
     */
    public void handlerSurfaceChange(Message msg) {
        AutoSysTrace.BeginSection("handlerSurfaceChange");
        TickLog log = new TickLog(TAG1, this, "handlerSurfaceChange");
        log.begin();
        TickLog lockLog = new TickLog(TAG1, this, "handlerSurfaceChange lock");
        lockLog.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }

        lockLog.end();
        try {
            if (mNativeHandle != 0) {
                if (JNIContext.getInstance().isDestroying()) {
                    log.end("isDestroyRunning");
                    AutoSysTrace.EndSection("handlerSurfaceChange");
                    return;
                }
                if (mSurface == null) {
                    log.end("surface null ");
                    AutoSysTrace.EndSection("handlerSurfaceChange");
                    AutoLoaderReporter.log("mSurface == null");
                    return;
                } else if (mSurface.isValid()) {
                    // Format and size are read once from the static fields so that all three come
                    // from the same moment.
                    int formatNeedChange = mSurfaceFormat;
                    int widthNeedChange = mSurfaceWidth;
                    int heightNeedChange = mSurfaceHeight;

                    TickLog changeExcuteLog = new TickLog(TAG1, this, "onSurfaceChangedNative");
                    changeExcuteLog.begin();
                    onSurfaceChangedNative(mNativeHandle, mSurface, formatNeedChange, widthNeedChange, heightNeedChange, (long) msg.obj);
                    mWaitEnd = true;
                    changeExcuteLog.end();
                    // Marks the engine launched, which lets handlerTouchEvent forward ordinary
                    // touches; handlerSurfaceDestroy clears it.
                    JNIContext.getInstance().setLaunched(true);
                } else {
                    log.end("surface isValid " + mSurface.isValid());
                    AutoSysTrace.EndSection("handlerSurfaceChange");
                    AutoLoaderReporter.log("surface isValid false");
                    return;
                }
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }

        log.end();
        AutoSysTrace.EndSection("handlerSurfaceChange");
        AutoLoaderReporter.updateStage(16);
    }

    /**
     * msg.obj is a HandlerParam with p1 a Boolean finishing flag and p2 a Long time. Launched is
     * cleared before the native destroy so touches are dropped from then on. Waiters are released
     * after the lock is freed, and even when there was no native handle.
     */
    public void handlerSurfaceDestroy(Message msg) {
        AutoSysTrace.BeginSection("handlerSurfaceDestroy");
        TickLog log = new TickLog(TAG1, this, "handlerSurfaceDestroy");
        log.begin();
        TickLog lockLog = new TickLog(TAG1, this, "handlerSurfaceDestroy lock");
        lockLog.begin();
        boolean getLock = false;
        try {
            getLock = mSurfaceLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }
        lockLog.end();
        try {
            Logger.d("AutoMainThread", "handlerSurfaceDestroy");
            if (mNativeHandle != 0) {
                JNIContext.getInstance().setLaunched(false);
                TickLog destroyExcuteLog = new TickLog(TAG1, this, "onSurfaceDestroyedNative");
                destroyExcuteLog.begin();
                boolean isFinish = (boolean) ((HandlerParam) msg.obj).p1;
                long thisTime = (long) ((HandlerParam) msg.obj).p2;
                onSurfaceDestroyedNative(mNativeHandle, thisTime, isFinish);
                mDestroyLive = false;
                destroyExcuteLog.end();
            }
        } finally {
            if (getLock) {
                mSurfaceLock.unlock();
            }
        }
        // Flag set before notifyAll so that woken waiters see true and leave their loop.
        mDestroyEnd = true;
        synchronized (mSurfaceDestroyLock) {
            mSurfaceDestroyLock.notifyAll();
        }
        log.end();
        AutoSysTrace.EndSection("handlerSurfaceDestroy");
        AutoLoaderReporter.updateStage(17);
    }

    /**
     * Redraw requests are consumed with no native call.
     */
    @SuppressWarnings("unused")
    private void handlerSurfaceNeedReDraw(Message msg) {

    }

    /**
     * msg.obj must be the InputQueue; it is forwarded only while a native handle exists.
     */
    private void handlerInputQueueCreate(Message msg) {
        InputQueue queue = (InputQueue) msg.obj;
        if (mNativeHandle != 0) {
            onInputQueueCreatedNative(mNativeHandle, queue);
        }
    }

    private void handlerInputQueueDestroy(Message msg) {
        InputQueue queue = (InputQueue) msg.obj;
        if (mNativeHandle != 0) {
            onInputQueueDestroyedNative(mNativeHandle, queue);
        }
    }

    /**
     * msg.obj is a HandlerParam: p1 int[] pointer ids, p2 float[] x, p3 float[] y, p4 Integer
     * action, p5 Long timestamp, p6 Integer pointer count.
     */
    private void handlerTouchEvent(Message msg) {
        HandlerParam param = (HandlerParam) msg.obj;
        int[] pointerId = (int[]) param.p1;
        float[] x = (float[]) param.p2;
        float[] y = (float[]) param.p3;
        int actionType = (int) param.p4;
        long timeStamp = (long) param.p5;
        int pointerCount = (int) param.p6;
        Logger.d("AutoMainThread", "handlerTouchEvent mSurfaceState :" + mSurfaceState);
        Logger.d(TAG, "onTouch isCanUseBackBtn= {?} ", JNIContext.getInstance().isLaunched());
        // Ordinary touches reach native code only while JNIContext.getInstance().isLaunched() is true and mSurfaceState is
        // not 2. Everything else is dropped.
        if (JNIContext.getInstance().isLaunched() && mSurfaceState != 2) {
            onTouchEventNative(mNativeHandle, pointerId, x, y, actionType, timeStamp, pointerCount);
        } else if (actionType == MotionEvent.ACTION_CANCEL) {
            Logger.d("AutoMainThread", "Send ACTION_CANCEL Message");
            onTouchEventNative(mNativeHandle, pointerId, x, y, actionType, timeStamp, pointerCount);
        }
    }

    /**
     * Untyped argument slots whose meaning depends on the message type. The handlers cast and
     * unbox them, so a slot of the wrong type throws ClassCastException on the handler thread, and
     * a null in a primitive slot throws NullPointerException.
     */
    public static class HandlerParam {
        public Object p1;
        public Object p2;
        public Object p3;
        public Object p4;
        public Object p5;
        public Object p6;
    }

    /**
     * Message codes 0 to 26 used as Message.what. handleMessage compares them with the value
     * returned by VarBuilder.redirectMsgForChannel rather than with what itself.
     */
    public static class MessageType {
        public static final int ACTIVITY_CREATE = 0;
        public static final int ACTIVITY_START = 1;
        public static final int ACTIVITY_RESUME = 2;
        public static final int ACTIVITY_PAUSE = 3;
        public static final int ACTIVITY_STOP = 4;
        public static final int ACTIVITY_SAVE_INSTANCE = 5;
        public static final int ACTIVITY_CONFIGURATION_CHANGE = 6;
        public static final int LOWER_MEMORY = 7;
        public static final int WINDOW_FOCUS_CHANGE = 8;
        public static final int SURFACE_CREATE = 9;
        public static final int SURFACE_CHANGE = 10;
        public static final int SURFACE_REDRAW_NEEDED = 11;
        public static final int SURFACE_DESTROY = 12;
        public static final int INPUT_QUEUE_CREATE = 13;
        public static final int INPUT_QUEUE_DESTROY = 14;
        public static final int CONTENT_RECT_CHANGE = 15;
        public static final int TOUCH_EVENT = 16;
        public static final int ACTIVITY_DESTROY = 17;
        public static final int BINDER_APPLICATION = 18;
        public static final int START_BACKGROUND_SERVICE = 19;
        public static final int START_INIT_VIEW = 20;
        public static final int INIT_BACKGROUND_SERVIER_FARAMEWORK = 21;
        public static final int INIT_APPLICATION_CHECKPOINT = 22;
        public static final int CHECK_UI_THREAD_ALIVE = 23;
        public static final int INIT_UPDATE_MODULE = 24;
        public static final int SOCKET_COMMAND = 25;
        public static final int SET_CHANNEL_VAR = 26;
    }

    /**
     * With checked=true and permissions missing, it only sets mNeedInitServiceFramework and
     * returns, leaving START_INIT_VIEW to retry. Otherwise, or with checked=false, it runs
     * start-up step 5 with the project config path.
     */
    private void handlerStartBackgroundServiceFramework(boolean checked) {
        AutoSysTrace.BeginSection("handlerStartBackgroundServiceFramework");
        if (checked && !hasPermission()) {
            this.mNeedInitServiceFramework = true;
            Logger.d(TAG, "handlerStartBackgroundServiceFramework checkPermissions fail");
            AutoSysTrace.EndSection("handlerStartBackgroundServiceFramework");
            return;
        }

        TickLog log = new TickLog(TAG1, this, "handlerStartBackgroundServiceFrame");
        log.begin();

        EagletStartUp.handleStartUp(5, PathUtils.getProjectConfigPath());

        log.end("handleStartUp");
        AutoSysTrace.EndSection("handlerStartBackgroundServiceFramework");
    }

    /**
     * A failed permission check sets mNeedInitBackGroundService, re-posts the start five minutes
     * later and returns without reporting stage 24. Once start-up has finished, later calls only
     * report stage 24 again.
     */
    private void handlerStartBackgroundService() {
        AutoSysTrace.BeginSection("handlerStartBackgroundService");
        if (!hasPermission()) {
            this.mNeedInitBackGroundService = true;
            Logger.d(TAG, "startAutoService checkPermissions fail");
            AutoSysTrace.EndSection("handlerStartBackgroundService");
            this.sendMessageDelayed(this.obtainMessage(MessageType.START_BACKGROUND_SERVICE), 1000 * 60 * 5);
            return;
        }
        if (!mBackGroundServiceStartFinish) {
            if (!FirstRunUI) {
                // Queued duplicates, such as the five-minute retry posted by BINDER_APPLICATION,
                // are removed so step 4 is not reached again.
                this.removeMessages(MessageType.START_BACKGROUND_SERVICE);
                TickLog log = new TickLog(TAG1, this, "handlerStartBackgroundService");
                log.begin();
                EagletStartUp.handleStartUp(4, PathUtils.getProjectConfigPath());
                log.end();
                mBackGroundServiceStartFinish = true;
            } else {
                this.sendMessageDelayed(this.obtainMessage(MessageType.START_BACKGROUND_SERVICE), 1000 * 60 * 5);
            }
            // Posted on every attempt that reaches this point before start-up finishes, including
            // deferred ones, so each of them leads to another INIT_UPDATE_MODULE.
            this.sendEmptyMessageDelayed(MessageType.INIT_UPDATE_MODULE, 20 * 1000);
        }
        AutoSysTrace.EndSection("handlerStartBackgroundService");
        AutoLoaderReporter.updateStage(24);
    }

    /**
     * Both fine location and write-external-storage permissions must be granted, and the storage
     * reported by StorageHelper must not be unmounted; either failure returns false.
     */
    private boolean hasPermission() {
        String[] permission = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean checkPermissions = PermissionUtils2.checkPermissions(mApplication, permission);

        if (!checkPermissions) {
            Logger.d(TAG, "hasPermission checkPermissions fail");
            return false;
        }
        String sdcard = StorageHelper.getInstance().getStoragePath();
        Logger.d(TAG, "sdcard " + sdcard + " state=" + StorageHelper.getInstance().getStorageState());
        if (StorageHelper.getInstance().isStorageUnmounted()) {
            Logger.d(TAG, "sdcard " + sdcard + " unmounted");
            return false;
        }
        return true;
    }

    public int getActivityState() {
        return this.mState;
    }

    public void setActivityState(int state) {
        this.mState = state;
    }

    public boolean isBackGroundServiceReady() {
        return mBackGroundServiceStartFinish;
    }

    public void setFinishStatus(boolean shouldFinish) {
        isFinish = shouldFinish;
    }

    public boolean isFinishing() {
        return isFinish;
    }

    /**
     * Any command other than 4 is forwarded to mActivityHandler as a message whose what equals the
     * command code, and is dropped when no UI handler is set.
     */
    private void doSocketCommand(int command) {
        // command 4 starts a worker thread instead of forwarding to the UI handler
        if (command == 4) {
            HprofDumpThread hprofDumpWorking = new HprofDumpThread();
            hprofDumpWorking.start();
            return;
        }

        if (this.mActivityHandler == null) {
            return;
        }

        Message msg = this.mActivityHandler.obtainMessage(command);
        msg.what = command;
        this.mActivityHandler.sendMessage(msg);
    }

    public void setUiHandler(Handler handler) {
        this.mActivityHandler = handler;
    }

    /**
     * p1 of the HandlerParam is the String name and p2 the Integer value. The native result is
     * discarded, and setting mWaitEnd releases a caller waiting in WaitForIncrement after
     * BeginWait.
     */
    public void handleChannelVariable(Message msg) {
        HandlerParam param = (HandlerParam) msg.obj;
        String name = (String) param.p1;
        int value = (int) param.p2;
        setChannelVariableNative(name, value);
        mWaitEnd = true;
    }

    public static long getAliveTime() {
        return mCurrentTime;
    }

    /**
     * Static and passes 0 as the handle, so it can be called without an instance and never passes
     * the current mNativeHandle.
     */
    public static byte[] getInstanceStateObj() {
        return AutoMainThread.onSaveInstanceStateNative(0);
    }

}
