/*
 * Forwards Android activity, window, touch and surface callbacks to a native event processor,
 * which does its work on a dedicated "AutoMainThread" looper thread. Each public listener method
 * packs its arguments into a Message with a numeric code, and MainHandler dispatches it to a
 * handle method; most of those call into EventProcessorImpl under nativeLock, using the nativePtr
 * handle that loadCodeNative returned. The three surface callbacks block their caller until the
 * handler has acted: surfaceCreated polls surfaceReady, surfaceChanged waits on changeLock and
 * surfaceDestroyed waits on destroyLock. onCreate runs on the caller's thread and spins until
 * message 18 has initialized the application on the handler thread. Most handlers do nothing until
 * both setCallback and setEnvironment have supplied non-null objects.
 */
package com.autonavi.eaglet.uisurface;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.Keep;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AutoEventListener;
import unnamed.DeviceEnvironment;
import unnamed.PerfTimer;
import unnamed.RuntimeFlags2;
import unnamed.TraceLog;
import unnamed.TrafficToggleControl;

public class AutoEventProcessor implements AutoEventListener {
    /**
     * True once this class is initialized; AppContext reads it so the class is loaded before the
     * instance is created.
     */
    public static volatile boolean initialized;

    static {
        initialized = true;
    }

    /**
     * Bound to the AutoMainThread looper, so every handle method reached through messages runs on
     * that single thread, one message at a time.
     */
    private MainHandler handler;
    private DeviceEnvironment environment;
    private TrafficToggleControl callback;
    private EventProcessorImpl nativeProcessor;
    /**
     * Native handle from loadCodeNative; zero until handleActivityCreate runs and again after
     * handleActivityDestroy, and most lifecycle handlers skip their native call while it is zero.
     */
    private long nativePtr;
    /**
     * Set by message 18; message 19 keeps re-posting itself every 500 ms until this becomes true.
     */
    private boolean appReceiverReady = false;
    /**
     * Set when a permission check stops the matching start step; message 20 clears each set flag
     * and retries that step.
     */
    private boolean backgroundServiceBlocked = false;
    private boolean frameworkServiceBlocked = false;
    /**
     * Volatile because handleActivityCreate spins on it from the caller's thread while
     * handleBinderApplication sets it on the handler thread.
     */
    private volatile boolean applicationInitialized = false;

    /**
     * Guards destroyFinished; surfaceDestroyed waits on this monitor and handleSurfaceDestroy
     * notifies it.
     */
    private Object destroyLock = new Object();
    /**
     * Starts true so a wait with no destroy in progress returns at once; surfaceDestroyed clears
     * it before posting message 12.
     */
    private boolean destroyFinished = true;

    private Object changeLock = new Object();
    /**
     * Cleared by surfaceChanged before it posts message 10, and set in the finally block of
     * handleSurfaceChange.
     */
    private boolean changeFinished = false;

    /**
     * Counts the 5 ms polling steps of waitForSurfaceReady; it is reset before and after each
     * surfaceCreated wait.
     */
    private volatile AtomicInteger waitCounter = new AtomicInteger(0);
    /**
     * Set on the handler thread after a native surface create or change succeeds; surfaceCreated
     * polls it.
     */
    private volatile boolean surfaceReady = false;

    /**
     * Static and volatile: setSurfaceState writes these on the caller's thread and the handler
     * thread reads them.
     */
    private volatile static Surface surface;
    private volatile static int surfaceFormat;
    private volatile static int surfaceWidth;
    private volatile static int surfaceHeight;
    /**
     * 0 after surfaceCreated or surfaceChanged and 2 after surfaceDestroyed; while it is 2,
     * handleTouchEvent drops every event except ACTION_CANCEL.
     */
    private volatile static int surfaceState;
    /**
     * True from a successful native surface create until the native surface destroy, so
     * handleActivityDestroy can destroy a still-live native surface before unloading.
     */
    private static boolean destroyLive = false;

    /**
     * Message body with untyped slots that each handler casts back. For touch messages every slot
     * holds arrays or boxed numbers. For pause, stop and surface-destroy messages pointerIds holds
     * a Boolean dontWait flag, and for surface destroy timestamp holds a Long in milliseconds.
     */
    private static class MessagePayload {
        Object pointerIds;  // multiple boolean roles
        Object timestamp;   // multiple long roles
        Object action;
        Object actionIndex;
        Object xs, ys;
    }

    /**
     * Static, so native calls from the handler thread and from setSurfaceState on the caller's
     * thread run one at a time. Every caller uses tryLock with a 500 ms timeout and makes its call
     * even when the timeout passes, calling unlock only when the lock was obtained.
     */
    private static final ReentrantLock nativeLock = new ReentrantLock();

    @Keep
    private AutoEventProcessor() {
        HandlerThread autoMainThread = new HandlerThread("AutoMainThread");
        autoMainThread.start();
        // getLooper waits until the started thread has prepared its looper and returns null only
        // if the thread is no longer alive, which is the case that throws.
        if (autoMainThread.getLooper() != null) {
            this.handler = new MainHandler(autoMainThread.getLooper());
            this.nativeProcessor = new EventProcessorImpl();
            return;
        }
        throw new RuntimeException("AutoMainThread thread is not alive!");
    }

    /**
     * Runs before message 10 is posted, so waitForChangeFinished waits for this change and does
     * not return on the flag left by an earlier one.
     */
    private void clearChangeFinished() {
        changeFinished = false;
    }

    /**
     * Clears any earlier readiness before a new surface is created, so waitForSurfaceReady cannot
     * return on a stale true.
     */
    private void resetSurfaceFlags() {
        resetWaitCounter();
        surfaceReady = false;
    }

    public Handler getHandler() {
        return handler;
    }

    class MainHandler extends Handler {
        MainHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The environment may remap the code: the switch uses its return value, not msg.what,
            // so a remapped message can reach a different case or the default no-op.
            if (AutoEventProcessor.this.environment != null) {
                what = AutoEventProcessor.this.environment.handleMessage(msg);
            }
            switch (what) {
                case 0:
                    AutoEventProcessor.this.handleActivityCreate(msg);
                    return;

                case 16:
                    AutoEventProcessor.this.handleTouchEvent(msg);
                    return;

                case 8:
                    AutoEventProcessor.this.handleWindowFocusChange(msg);
                    return;

                case 3:
                    AutoEventProcessor.this.handleActivityPause(msg);
                    return;

                case 4:
                    AutoEventProcessor.this.handleActivityStop(msg);
                    return;

                case 1:
                    AutoEventProcessor.this.handleActivityStart(msg);
                    return;

                case 2:
                    AutoEventProcessor.this.handleActivityResume(msg);
                    return;

                case 17:
                    AutoEventProcessor.this.handleActivityDestroy(msg);
                    return;

                case 9:
                    AutoEventProcessor.this.handleSurfaceCreate(msg);
                    return;

                case 10:
                    AutoEventProcessor.this.handleSurfaceChange(msg);
                    return;

                case 12:
                    AutoEventProcessor.this.handleSurfaceDestroy(msg);
                    return;

                case 6:
                    AutoEventProcessor.this.handleConfigurationChanged(msg);
                    return;

                case 7:
                    AutoEventProcessor.this.handleLowMemory(msg);
                    return;

                // Code 18 marks the app receiver ready, initializes the native application (which
                // releases handleActivityCreate), starts the framework with a permission check,
                // and schedules the first background-service attempt 300000 ms (five minutes)
                // later.
                case 18:
                    AutoEventProcessor.this.appReceiverReady = true;
                    if (AutoEventProcessor.this.callback != null) {
                        AutoEventProcessor.this.callback.resume();
                    }
                    AutoEventProcessor.this.handleBinderApplication(msg);
                    AutoEventProcessor.this.handleStartBackgroundServiceFramework(true);
                    sendMessageDelayed(obtainMessage(19), 300000);
                    if (AutoEventProcessor.this.callback != null) {
                        AutoEventProcessor.this.callback.reset();
                    }
                    return;

                case 21:
                    AutoEventProcessor.this.handleStartBackgroundServiceFramework(true);
                    return;

                // Code 19 polls every 500 ms until appReceiverReady is set.
                // handleStartBackgroundService may then post another 19 five minutes later, so
                // this code can run many times.
                case 19:
                    AutoEventProcessor.this.environment.logD("Eaglet", "mInitAppReceiver: " + AutoEventProcessor.this.appReceiverReady);
                    if (AutoEventProcessor.this.appReceiverReady) {
                        AutoEventProcessor.this.handleStartBackgroundService();
                        return;
                    } else {
                        sendMessageDelayed(obtainMessage(19), 500);
                        return;
                    }

                // Code 20 retries only the steps a failed permission check blocked. The framework
                // start is retried with needCheck false, so it runs without checking; the
                // background service checks permissions again and may block once more.
                case 20:
                    if (AutoEventProcessor.this.frameworkServiceBlocked) {
                        AutoEventProcessor.this.frameworkServiceBlocked = false;
                        AutoEventProcessor.this.handleStartBackgroundServiceFramework(false);
                    }
                    if (AutoEventProcessor.this.backgroundServiceBlocked) {
                        AutoEventProcessor.this.backgroundServiceBlocked = false;
                        AutoEventProcessor.this.handleStartBackgroundService();
                        return;
                    }
                    return;

                default:
                    return;
            }
        }
    }

    /**
     * Runs on the thread that calls onCreate, not on AutoMainThread, and needs callback and
     * environment set, with msg.obj a Boolean. It must not be called on AutoMainThread: that
     * thread sets applicationInitialized while handling message 18, and this loop waits for that
     * flag.
     */
    private void handleActivityCreate(Message msg) {
        boolean isTraceReplay = false;
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            isTraceReplay = (boolean) msg.obj;
            AutoEventProcessor.this.environment.setDeviceId("handleActivityCreate");
            // Busy-waits in 10 ms steps; an interrupt or other exception from sleep is ignored and
            // the loop goes on.
            while (!applicationInitialized) {
                AutoEventProcessor.this.environment.logD("Eaglet", "wait Application Init Success");
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
            }
            PerfTimer perfTimer = new PerfTimer("Activity", this, "loadNativeCode");
            perfTimer.logStart();
            // The native load happens between setNightMode(true) and setNightMode(false); the
            // other lifecycle handlers bracket their native call with a matching true/false pair
            // in the same way.
            AutoEventProcessor.this.callback.setNightMode(true);
            if (AutoEventProcessor.this.nativeProcessor != null) {
                // This handle is passed to every later native call, and its zero value is what the
                // other handlers check.
                AutoEventProcessor.this.nativePtr = AutoEventProcessor.this.nativeProcessor.loadCodeNative(isTraceReplay);
            }
            AutoEventProcessor.this.callback.setNightMode(false);
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleActivityCreate");
            TraceLog.mark(9);
        }
    }

    /**
     * Runs on the handler thread with the arrays copied by onTouchEvent; does nothing until an
     * environment is set.
     */
    private void handleTouchEvent(Message msg) {
        if (this.environment == null) {
            return;
        }
        MessagePayload payload = (MessagePayload) msg.obj;
        int[] pointerIds = (int[]) payload.pointerIds;
        float[] xs = (float[]) payload.xs;
        float[] ys = (float[]) payload.ys;
        int action = (int) payload.action;
        long timestamp = (long) payload.timestamp;
        int actionIndex = (int) payload.actionIndex;
        if (action == MotionEvent.ACTION_CANCEL) {
            this.environment.logD("AutoMainThread", "Send ACTION_CANCEL Message");
        }
        this.environment.logD("AutoMainThread", "handleTouchEvent mSurfaceState :" + surfaceState);
        this.environment.logD("Eaglet", "onTouch isCanUseBackBtn=" + this.environment.isNetworkAvailable() + ", action:" + action);
        // Examples: with the network available and surfaceState 0, ACTION_MOVE is forwarded; with
        // surfaceState 2, ACTION_MOVE is dropped but ACTION_CANCEL is still forwarded; with no
        // network, only ACTION_CANCEL passes.
        if ((this.environment.isNetworkAvailable() && surfaceState != 2) || action == MotionEvent.ACTION_CANCEL) {
            if (AutoEventProcessor.this.nativeProcessor != null) {
                AutoEventProcessor.this.nativeProcessor.onTouchEventNative(
                        AutoEventProcessor.this.nativePtr, pointerIds, xs, ys, action, timestamp, actionIndex);
            }
        }
    }

    private void handleActivityResume(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleActivityResume");
            AutoEventProcessor.this.callback.setVisible(true);
            PerfTimer perfTimer = new PerfTimer("Activity", this, "onResumeNative");
            perfTimer.logStart();
            boolean locked = false;
            try {
                // Waits at most 500 ms for the lock; on timeout or interrupt, locked stays false
                // and the native call below still runs.
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    if (AutoEventProcessor.this.nativeProcessor != null) {
                        AutoEventProcessor.this.nativeProcessor.onResumeNative(AutoEventProcessor.this.nativePtr);
                    }
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            AutoEventProcessor.this.callback.setVisible(false);
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleActivityResume");
            TraceLog.mark(11);
        }
    }

    /**
     * Reads the static surface that surfaceCreated stored just before posting this message;
     * msg.obj is that call's Long time in milliseconds. A native create happens only when
     * isTablet() is false and the surface is non-null and valid. Each early return still unlocks
     * in finally but skips the final logging and TraceLog.mark(15).
     */
    private void handleSurfaceCreate(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleSurfaceCreate");
            PerfTimer perfTimer = new PerfTimer("Activity", this, "handleSurfaceCreate");
            perfTimer.logStart();
            PerfTimer lockTimer = new PerfTimer("Activity", this, "handleSurfaceCreate lock");
            lockTimer.logStart();
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            lockTimer.logEnd();
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    // When isTablet() returns true nothing is created, surfaceReady stays false
                    // and surfaceCreated waits out its whole polling limit.
                    if (AutoEventProcessor.this.environment.isTablet()) {
                        perfTimer.logEndWith("isDestroyRunning");
                        AutoEventProcessor.this.environment.setLogTag("handleSurfaceCreate");
                        return;
                    } else if (AutoEventProcessor.this.surface == null) {
                        perfTimer.logEndWith("surface null ");
                        AutoEventProcessor.this.environment.setLogTag("handleSurfaceCreate");
                        TraceLog.warn("mSurface == null");
                        return;
                    } else if (AutoEventProcessor.this.surface.isValid()) {
                        PerfTimer surfacePerfTimer = new PerfTimer("Activity", this, "onSurfaceCreatedNative");
                        surfacePerfTimer.logStart();
                        if (AutoEventProcessor.this.nativeProcessor != null) {
                            AutoEventProcessor.this.nativeProcessor.onSurfaceCreatedNative(
                                    AutoEventProcessor.this.nativePtr, AutoEventProcessor.this.surface, (long)msg.obj);
                        }
                        this.callback.pause();
                        // Releases the polling loop in surfaceCreated; destroyLive tells later
                        // handlers that a native surface now exists.
                        surfaceReady = true;
                        destroyLive = true;
                        surfacePerfTimer.logEnd();
                    } else {
                        perfTimer.logEndWith("surface isValid " + AutoEventProcessor.this.surface.isValid());
                        AutoEventProcessor.this.environment.setLogTag("handleSurfaceCreate");
                        TraceLog.warn("surface isValid false");
                        return;
                    }
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleSurfaceCreate");
            TraceLog.mark(15);
        }
    }

    /**
     * Uses the same checks as handleSurfaceCreate, with format and dimensions taken from the
     * statics that surfaceChanged stored. The notify sits inside the outer null check, so
     * surfaceChanged returns only if callback and environment are both set when this message runs.
     */
    private void handleSurfaceChange(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleSurfaceChange");
            PerfTimer perfTimer = new PerfTimer("Activity", this, "handleSurfaceChange");
            perfTimer.logStart();
            PerfTimer lockTimer = new PerfTimer("Activity", this, "handleSurfaceChange lock");
            lockTimer.logStart();
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            lockTimer.logEnd();
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    if (AutoEventProcessor.this.environment.isTablet()) {
                        perfTimer.logEndWith("isDestroyRunning");
                        AutoEventProcessor.this.environment.setLogTag("handleSurfaceChange");
                        return;
                    } else if (AutoEventProcessor.this.surface == null) {
                        perfTimer.logEndWith("surface null ");
                        AutoEventProcessor.this.environment.setLogTag("handleSurfaceChange");
                        TraceLog.warn("mSurface == null");
                        return;
                    } else if (AutoEventProcessor.this.surface.isValid()) {
                        int format = surfaceFormat;
                        int width = surfaceWidth;
                        int height = surfaceHeight;
                        PerfTimer surfacePerfTimer = new PerfTimer("Activity", this, "onSurfaceChangedNative");
                        surfacePerfTimer.logStart();
                        if (AutoEventProcessor.this.nativeProcessor != null) {
                            AutoEventProcessor.this.nativeProcessor.onSurfaceChangedNative(
                                    AutoEventProcessor.this.nativePtr, AutoEventProcessor.this.surface, format, width, height, (long)msg.obj);
                        }
                        this.callback.refresh();
                        surfaceReady = true;
                        surfacePerfTimer.logEnd();
                        AutoEventProcessor.this.environment.setLogEnabled(true);
                    } else {
                        perfTimer.logEndWith("surface isValid " + AutoEventProcessor.this.surface.isValid());
                        AutoEventProcessor.this.environment.setLogTag("handleSurfaceChange");
                        TraceLog.warn("surface isValid false");
                        return;
                    }
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
                // Set in finally, so the waiter in surfaceChanged is released after early returns
                // and exceptions too; it rechecks the flag under changeLock, so a notify sent
                // before it waits is not lost.
                changeFinished = true;
                synchronized (this.changeLock) {
                    this.changeLock.notifyAll();
                }
            }
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleSurfaceChange");
            TraceLog.mark(16);
        }
    }

    private void handleActivityStart(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.callback.setEnabled(true);
            AutoEventProcessor.this.environment.setDeviceId("handleActivityStart");
            PerfTimer perfTimer = new PerfTimer("Activity", this, "onStartNative");
            perfTimer.logStart();
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    if (AutoEventProcessor.this.nativeProcessor != null) {
                        AutoEventProcessor.this.nativeProcessor.onStartNative(AutoEventProcessor.this.nativePtr);
                    }
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            AutoEventProcessor.this.callback.setEnabled(false);
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleActivityStart");
            TraceLog.mark(10);
        }
    }

    /**
     * msg.obj is a MessagePayload whose pointerIds slot carries the Boolean dontWait from onPause;
     * it is only unboxed when nativePtr is non-zero.
     */
    private void handleActivityPause(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleActivityPause");
            AutoEventProcessor.this.callback.setLocked(true);
            PerfTimer perfTimer = new PerfTimer("Activity", this, "onPauseNative");
            perfTimer.logStart();
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    MessagePayload payload = (MessagePayload) msg.obj;
                    boolean dontWait = (boolean) payload.pointerIds;
                    if (AutoEventProcessor.this.nativeProcessor != null) {
                        AutoEventProcessor.this.nativeProcessor.onPauseNative(AutoEventProcessor.this.nativePtr, dontWait);
                    }
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            AutoEventProcessor.this.callback.setLocked(false);
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleActivityPause");
            TraceLog.mark(13);
        }
    }

    /**
     * Like handleActivityPause, but the payload is read only when both nativePtr and
     * nativeProcessor are present.
     */
    private void handleActivityStop(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleActivityStop");
            AutoEventProcessor.this.callback.setAutoPlay(true);
            PerfTimer perfTimer = new PerfTimer("Activity", this, "onStopNative");
            perfTimer.logStart();
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            try {
                if (AutoEventProcessor.this.nativePtr != 0 && AutoEventProcessor.this.nativeProcessor != null) {
                    MessagePayload payload = (MessagePayload) msg.obj;
                    boolean dontWait = (boolean) payload.pointerIds;
                    AutoEventProcessor.this.nativeProcessor.onStopNative(AutoEventProcessor.this.nativePtr, dontWait);
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            perfTimer.logEnd();
            AutoEventProcessor.this.callback.setAutoPlay(false);
            AutoEventProcessor.this.environment.setLogTag("handleActivityStop");
            TraceLog.mark(12);
        }
    }

    /**
     * Passes the caller's millisecond timestamp and dontWait flag to the native destroy and clears
     * destroyLive. destroyFinished is set after the lock is released and outside the nativePtr
     * check, so surfaceDestroyed resumes even when no native code is loaded.
     */
    private void handleSurfaceDestroy(Message msg) {
        if (AutoEventProcessor.this.callback != null && AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleSurfaceDestroy");
            PerfTimer perfTimer = new PerfTimer("Activity", this, "handleSurfaceDestroy");
            perfTimer.logStart();
            PerfTimer lockTimer = new PerfTimer("Activity", this, "handleSurfaceDestroy lock");
            lockTimer.logStart();
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            lockTimer.logEnd();
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    AutoEventProcessor.this.environment.setLogEnabled(false);
                    PerfTimer surfacePerfTimer = new PerfTimer("Activity", this, "onSurfaceDestroyedNative");
                    surfacePerfTimer.logStart();
                    MessagePayload payload = (MessagePayload) msg.obj;
                    boolean isSurface = (boolean) payload.pointerIds;
                    long timestamp = (long) payload.timestamp;
                    if (AutoEventProcessor.this.nativeProcessor != null) {
                        AutoEventProcessor.this.nativeProcessor.onSurfaceDestroyedNative(AutoEventProcessor.this.nativePtr, timestamp, isSurface);
                    }
                    this.callback.clear();
                    destroyLive = false;
                    surfacePerfTimer.logEnd();
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            this.destroyFinished = true;
            synchronized (this.destroyLock) {
                this.destroyLock.notifyAll();
            }
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleSurfaceDestroy");
            TraceLog.mark(17);
        }
    }

    /**
     * Drops any pending message 23 before unloading. If a native surface is still live, it is
     * destroyed first with the current time and true. Then the code is unloaded and nativePtr
     * zeroed, so later lifecycle, surface and focus messages skip their native calls.
     */
    private void handleActivityDestroy(Message msg) {
        if (!(AutoEventProcessor.this.environment == null || AutoEventProcessor.this.callback == null)) {
            AutoEventProcessor.this.environment.setDeviceId("handleActivityDestroy");
            PerfTimer perfTimer = new PerfTimer("Activity", this, "onDestroyNative");
            perfTimer.logStart();
            AutoEventProcessor.this.handler.removeMessages(23);
            AutoEventProcessor.this.callback.setMute(true);
            boolean locked = false;
            try {
                locked = AutoEventProcessor.nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {}
            try {
                if (AutoEventProcessor.this.nativePtr != 0) {
                    AutoEventProcessor.this.environment.logD("Eaglet", "handleActivityDestroy mDestroyLive: " + destroyLive);
                    if (AutoEventProcessor.this.nativeProcessor != null) {
                        if (destroyLive) {
                            AutoEventProcessor.this.nativeProcessor.onSurfaceDestroyedNative(
                                    AutoEventProcessor.this.nativePtr, System.currentTimeMillis(), true);
                        }
                        AutoEventProcessor.this.nativeProcessor.unloadCodeNative(AutoEventProcessor.this.nativePtr);
                    }
                    AutoEventProcessor.this.nativePtr = 0;
                    AutoEventProcessor.this.environment.setDebugMode(false);
                    // Runs only when a native handle existed, after the unload, together with
                    // turning off debug mode.
                    RuntimeFlags2.setMode(1);
                }
            } finally {
                if (locked) {
                    AutoEventProcessor.nativeLock.unlock();
                }
            }
            AutoEventProcessor.this.callback.setMute(false);
            perfTimer.logEnd();
            AutoEventProcessor.this.environment.setLogTag("handleActivityDestroy");
            TraceLog.mark(14);
        }
    }

    private void handleWindowFocusChange(Message msg) {
        if (AutoEventProcessor.this.environment != null) {
            AutoEventProcessor.this.environment.setDeviceId("handleWindowFocusChange");
            // msg.obj is the Boolean from onWindowFocusChanged; the focus change reaches native
            // code only while a handle is loaded.
            boolean hasFocus = (boolean) msg.obj;
            if (AutoEventProcessor.this.nativePtr != 0) {
                if (AutoEventProcessor.this.nativeProcessor != null) {
                    AutoEventProcessor.this.nativeProcessor.onWindowFocusChangedNative(AutoEventProcessor.this.nativePtr, hasFocus);
                }
            }
            AutoEventProcessor.this.environment.setLogTag("handleWindowFocusChange");
        }
    }

    /**
     * Unlike the lifecycle handlers, this one does not check nativePtr or take nativeLock, so it
     * passes zero when nothing is loaded.
     */
    private void handleLowMemory(Message msg) {
        if (AutoEventProcessor.this.nativeProcessor != null) {
            AutoEventProcessor.this.nativeProcessor.onLowMemoryNative(AutoEventProcessor.this.nativePtr);
        }
    }

    private void handleConfigurationChanged(Message msg) {
        if (AutoEventProcessor.this.nativeProcessor != null) {
            AutoEventProcessor.this.nativeProcessor.onConfigurationChangedNative(AutoEventProcessor.this.nativePtr);
        }
    }

    private void resetWaitCounter() {
        waitCounter.set(0);
    }

    /**
     * Polls on the caller's thread in 5 ms steps. The limit is 200, or
     * environment.getAppVersionCode() when an environment is set. With 200, the first increment
     * gives 1, and the loop runs while the counter is 1 to 199: 199 sleeps, about 995 ms, unless
     * surfaceReady turns true first.
     */
    private void waitForSurfaceReady() {
        int waitTimes = 200;
        if (this.environment != null) {
            waitTimes = this.environment.getAppVersionCode();
            this.environment.logD("AutoEventProcessor", "waitForIncrementTimes:" + waitTimes);
        }
        waitCounter.incrementAndGet();
        while (waitCounter.get() < waitTimes && !this.surfaceReady) {
            waitCounter.incrementAndGet();
            try {
                Thread.sleep(5);
            } catch (Exception e) {}
        }
    }

    /**
     * Waits with no timeout until handleSurfaceChange sets changeFinished; interrupts are ignored
     * and the wait resumes.
     */
    private void waitForChangeFinished() {
        synchronized (this.changeLock) {
            while (!this.changeFinished) {
                try {
                    this.changeLock.wait();
                } catch (InterruptedException e) {}
            }
        }
    }

    private void clearDestroyFinished() {
        this.destroyFinished = false;
    }

    /**
     * Waits with no timeout until handleSurfaceDestroy sets destroyFinished; interrupts are
     * ignored.
     */
    private void waitForDestroyFinished() {
        synchronized (this.destroyLock) {
            while (!this.destroyFinished) {
                try {
                    this.destroyLock.wait();
                } catch (InterruptedException e) {}
            }
        }
    }

    /**
     * Runs on the caller's thread before a surface message is posted. It stores the surface and
     * its format and size in the statics and reports the state to native code under nativeLock
     * when the lock is obtained. A native call in progress on the handler thread can delay this by
     * up to the 500 ms lock timeout.
     */
    private void setSurfaceState(int state, Surface surface, int format, int width, int height) {
        if (this.environment != null) {
            this.environment.setDeviceId("setSurfaceState");
        }
        boolean locked = false;
        try {
            locked = nativeLock.tryLock(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {}
        try {
            this.surface = surface;
            surfaceFormat = format;
            surfaceWidth = width;
            surfaceHeight = height;
            surfaceState = state;
            if (this.nativeProcessor != null) {
                this.nativeProcessor.onSurfaceEventNative(state, surface);
            }
        } finally {
            if (locked) {
                nativeLock.unlock();
            }
        }
        if (this.environment != null) {
            this.environment.setLogTag("setSurfaceState");
        }
    }

    @Override
    public void onCreate(boolean isTraceReplay) {
        Message message = this.handler.obtainMessage(0);
        message.obj = isTraceReplay;
        this.handleActivityCreate(message);
    }

    @Override
    public void onStart() {
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onResume() {
        this.handler.sendEmptyMessage(2);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (event == null || this.handler == null) {
            return;
        }
        final int length = event.getPointerCount();
        int[] pointerIds = new int[length];
        float[] xs = new float[length];
        float[] ys = new float[length];
        for (int i = 0, size = pointerIds.length; i < size; i++) {
            pointerIds[i] = event.getPointerId(i);
            xs[i] = event.getX(i);
            ys[i] = event.getY(i);
        }
        final int action = event.getAction();
        Message message = this.handler.obtainMessage(16);
        MessagePayload payload = new MessagePayload();
        payload.pointerIds = pointerIds;
        payload.xs = xs;
        payload.ys = ys;
        payload.action = action;
        // The timestamp is when the event was queued, in elapsedRealtime nanoseconds, not the
        // MotionEvent's own event time.
        payload.timestamp = SystemClock.elapsedRealtimeNanos();
        payload.actionIndex = event.getActionIndex();
        message.obj = payload;
        this.handler.sendMessage(message);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Message message = this.handler.obtainMessage(8);
        message.obj = hasFocus;
        this.handler.sendMessage(message);
    }

    @Override
    public void surfaceCreated(Surface surface) {
        PerfTimer timer = new PerfTimer("Eaglet", this, "surfaceCreated");
        timer.logStart();
        resetSurfaceFlags();
        setSurfaceState(0, surface, 0, 0, 0);
        Message message = this.handler.obtainMessage(9);
        message.obj = System.currentTimeMillis();
        message.sendToTarget();
        waitForSurfaceReady();
        resetWaitCounter();
        timer.logEnd();
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        PerfTimer timer = new PerfTimer("Eaglet", this, "surfaceChanged");
        timer.logStart();
        clearChangeFinished();
        setSurfaceState(0, surface, format, width, height);
        Message message = this.handler.obtainMessage(10);
        message.obj = System.currentTimeMillis();
        this.handler.sendMessage(message);
        waitForChangeFinished();
        timer.logEnd();
    }

    @Override
    public void surfaceDestroyed(boolean dontWait) {
        PerfTimer perfTimer = new PerfTimer("Eaglet", this, "surfaceDestroyed");
        perfTimer.logStart();
        clearDestroyFinished();
        setSurfaceState(2, null, 0, 0, 0);
        this.handler.removeMessages(9);
        this.handler.removeMessages(10);
        Message message = this.handler.obtainMessage(12);
        MessagePayload payload = new MessagePayload();
        payload.pointerIds = dontWait;
        payload.timestamp = System.currentTimeMillis();
        message.obj = payload;
        this.handler.sendMessage(message);
        waitForDestroyFinished();
        perfTimer.logEnd();
    }

    @Override
    public void onInitBackgroundService() {
        PerfTimer timer = new PerfTimer("Activity", this, "onInitBackgrounndService");
        timer.logStart();
        this.handler.obtainMessage(19).sendToTarget();
        timer.logEnd();
    }

    @Override
    public void checkAppState() {
        this.handler.obtainMessage(20).sendToTarget();
    }

    /**
     * Needs callback and environment set. Returns true when the "isNeedFrontMemory" flag is false;
     * otherwise returns whether the environment reports WRITE_EXTERNAL_STORAGE as granted.
     */
    private boolean checkPermissions() {
        boolean isNeedSdcardStorage = this.callback.checkFlag("isNeedFrontMemory", false);
        if (isNeedSdcardStorage) {
            return this.environment.hasPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return !isNeedSdcardStorage;
    }

    /**
     * With needCheck false the permission check is skipped; code 20 uses this after an earlier
     * check has failed.
     */
    private void handleStartBackgroundServiceFramework(boolean needCheck) {
        if (this.callback == null || this.environment == null) {
            return;
        }
        this.environment.setDeviceId("handleStartBackgroundServiceFramework");
        if (needCheck && !checkPermissions()) {
            this.frameworkServiceBlocked = true;
            this.environment.logD("Eaglet", "handleStartBackgroundServiceFramework checkPermissions fail");
            this.environment.setLogTag("handleStartBackgroundServiceFramework");
            return;
        }
        PerfTimer timer = new PerfTimer("Activity", this, "handleStartBackgroundServiceFrame");
        timer.logStart();
        this.callback.start();
        timer.logEndWith("handleStartUp");
        this.environment.setLogTag("handleStartBackgroundServiceFramework");
    }

    /**
     * Removes pending code 19 messages so polling stops, then enables RuntimeFlags2, which makes
     * later handleStartBackgroundService calls take the branch that only logs.
     */
    private void completeFirstRunSetup() {
        this.handler.removeMessages(19);
        PerfTimer perfTimer = new PerfTimer("Activity", this, "handleStartBackgroundService");
        perfTimer.logStart();
        if (this.callback != null) {
            this.callback.close();
        }
        perfTimer.logEnd();
        RuntimeFlags2.setEnabled(true);
    }

    /**
     * Outcomes: failed permissions mark the step blocked and repost code 19 after 300000 ms. When
     * RuntimeFlags2 is not enabled, isReady true reposts code 19 after 300000 ms and isReady false
     * completes first-run setup; both of these set the time offset to 20000. When it is already
     * enabled, the method only logs.
     */
    private void handleStartBackgroundService() {
        if (this.environment == null) {
            return;
        }
        this.environment.setDeviceId("handleStartBackgroundService");
        if (!checkPermissions()) {
            this.backgroundServiceBlocked = true;
            this.environment.logD("Eaglet", "startAutoService checkPermissions fail");
            this.environment.setLogTag("handleStartBackgroundService");
            Message message = this.handler.obtainMessage(19);
            this.handler.sendMessageDelayed(message, 300000);
            return;
        }
        if (!RuntimeFlags2.isEnabled()) {
            boolean isReady = RuntimeFlags2.isReady();
            this.environment.logD("Eaglet", "isFirstRunUi : " + isReady);
            if (isReady) {
                Message message = this.handler.obtainMessage(19);
                this.handler.sendMessageDelayed(message, 300000);
            } else {
                completeFirstRunSetup();
            }
            this.environment.setTimeOffset(20000);
        } else {
            this.environment.logD("Eaglet", "StartUpData isBackGroundServiceReady ");
        }
        this.environment.setLogTag("handleStartBackgroundService");
        TraceLog.mark(24);
    }

    /**
     * Runs on the handler thread and spins in 10 ms steps until environment.isEmulator() returns
     * true; no other message is handled meanwhile. It then initializes native application state
     * with the Context from msg.obj and sets applicationInitialized, which releases
     * handleActivityCreate.
     */
    private void handleBinderApplication(Message message) {
        if (this.callback != null && this.environment != null) {
            this.environment.setDeviceId("handleBinderApplication");
            PerfTimer timer = new PerfTimer("Activity", this, "handleBinderApplication");
            timer.logStart();
            while (!this.environment.isEmulator()) {
                this.environment.logD("Eaglet", "wait config init success");
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
            }
            if (this.nativeProcessor != null) {
                this.nativeProcessor.initAutoApplicationNative((Context)message.obj);
            }
            this.callback.stop();
            this.applicationInitialized = true;
            timer.logEnd();
            this.environment.setLogTag("handleBinderApplication");
            TraceLog.mark(23);
        }
    }

    @Override
    public void onBinderApplication(Context context) {
        Message message = this.handler.obtainMessage(18);
        message.obj = context;
        message.sendToTarget();
    }

    @Override
    public void onPause(boolean dontWait) {
        Message message = this.handler.obtainMessage(3);
        MessagePayload payload = new MessagePayload();
        payload.pointerIds = dontWait;
        message.obj = payload;
        this.handler.sendMessage(message);
    }

    @Override
    public void onStop(boolean dontWait) {
        Message message = this.handler.obtainMessage(4);
        MessagePayload payload = new MessagePayload();
        payload.pointerIds = dontWait;
        message.obj = payload;
        this.handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        this.handler.sendEmptyMessage(17);
    }

    @Override
    public void onLowMemory() {
        this.handler.sendEmptyMessage(7);
    }

    @Override
    public void onConfigurationChanged() {
        this.handler.sendEmptyMessage(6);
    }

    @Override
    public void setCallback(TrafficToggleControl callback) {
        this.callback = callback;
    }

    /**
     * Besides being required by most handlers, the environment can remap every message code in
     * MainHandler.
     */
    public void setEnvironment(DeviceEnvironment environment) {
        this.environment = environment;
    }
}
