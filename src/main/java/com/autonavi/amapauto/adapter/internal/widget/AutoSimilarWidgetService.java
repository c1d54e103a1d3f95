/*
 * Lets another app show the map in a widget by taking a Surface over the binder, keeping it in
 * static state and handing it to an ExternalScreen that draws into it. If the surface arrives
 * before any screen, a WaitRunnable blocks on waitLock until setWidgetExtScreen stores a screen
 * and notifies it, with a ten-second timeout task posted alongside. Numeric states reach the
 * registered AutoWidgetStateProvider through reportOperateResult. startRender can hold rendering
 * back while the background status is pending, retrying on a handler thread, and stopRender
 * cancels those retries and releases the screen. surfaceLock guards surface, and waitLock
 * serializes the wait hand-off.
 */
package com.autonavi.amapauto.adapter.internal.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppExitManager;
import unnamed.JNIContext;
import unnamed.AutoBackgroundWorker;
import unnamed.AutoWidgetStateProvider;
import unnamed.ConfigManager2;
import unnamed.ExternalScreen;
import unnamed.IAutoSimilarWidgetViewService;
import unnamed.Logger;
import unnamed.ThreadUtils;

public class AutoSimilarWidgetService extends Service {
    /**
     * Target screen for rendering, null until setWidgetExtScreen stores one; binder threads,
     * worker tasks and the retry handler read it without a lock.
     */
    public static ExternalScreen widgetExtScreen;

    /**
     * Returned by isVisible; pauseWidget clears it and resumeWidget sets it.
     */
    public static AtomicBoolean isMapRunning = new AtomicBoolean(false);
    /** Set while the native side holds the launcher's widget screen paused (screen status 0). */
    public static AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Posted at the start of each wait and removed when the wait ends, so it runs only when no
     * screen came within ten seconds.
     */
    public WaitTimeoutRunnable timeoutRunnable = new WaitTimeoutRunnable();
    public static AutoWidgetStateProvider stateProvider;
    /**
     * Last surface accepted by updateSurface; cleared by attachSurface, onDestroy and
     * setWidgetExtScreen, and every change in this class happens under surfaceLock.
     */
    public static Surface surface;
    public static final Object surfaceLock = new Object();

    /**
     * Monitor that WaitRunnable waits on and setWidgetExtScreen notifies; updateSurface also holds
     * it while deciding whether to start a waiter.
     */
    public static Object waitLock = new Object();
    /**
     * Location from the last updateSurface, later passed to the screen as its rotation; -1 until
     * the first add.
     */
    public static int surfaceMode = -1;
    public WaitRunnable waitRunnable = new WaitRunnable();
    /**
     * elapsedRealtime stamps of the last add and remove, compared against each other to spot swaps
     * closer than 1000 ms.
     */
    public static long addSurfaceTime = 0;
    public static long removeSurfaceTime = 0;
    /**
     * "add" or "remove" for the last binder call, null at first; two of the same action in a row
     * report 3 or 4.
     */
    public static String surfaceAction = null;

    /**
     * True only while a WaitRunnable is blocked; setWidgetExtScreen reads it to choose between
     * waking the waiter and rendering itself.
     */
    public static boolean isWaitScreen = false;

    /**
     * Maps render events to provider calls: the first frame refreshes the provider and reports
     * state 0, a pause resets it; a RemoteException is logged and swallowed.
     */
    public static WidgetStateCallback widgetStateCallback = new WidgetStateCallback() {
        @Override
        public void onWidgetFirstFrameDrawn() {
            Logger.debug("AutoSimilarWidgetService", "WidgetStateCallback.onWidgetFirstFrameDrawn, mStateProvider={?}", getStateProvider());
            if (getStateProvider() != null) {
                try {
                    Logger.debug("AutoSimilarWidgetService", "IAutoWidgetStateProvider.onWidgetFirstFrameDrawn");
                    getStateProvider().refresh();
                    // Reached only if refresh did not throw, so a failed refresh also suppresses
                    // state 0.
                    reportWidgetState(0);
                } catch (RemoteException e) {
                    Logger.debug("AutoSimilarWidgetService", "widgetStateCallback.onWidgetFirstFrameDrawn e = {?}", e.toString());
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onWidgetRenderPause() {
            Logger.debug("AutoSimilarWidgetService", "widgetStateCallback.onWidgetRenderPause mStateProvider={?}", getStateProvider());
            if (getStateProvider() != null) {
                try {
                    Logger.debug("AutoSimilarWidgetService", "widgetStateCallback.onWidgetRenderPause");
                    getStateProvider().reset();
                } catch (RemoteException e) {
                    Logger.debug("AutoSimilarWidgetService", "widgetStateCallback.onWidgetRenderPause e = {?}", e.toString());
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Binder methods run on binder threads, concurrently with the worker and handler threads,
     * which is why shared fields are read under surfaceLock or waitLock.
     */
    public IBinder binder = new IAutoSimilarWidgetViewService.AutoSimilarWidgetViewServiceStub() {
        @Override
        public void attachSurface(final Surface aSurface, int location) {
            // Runs the removal path: a remove right after another remove reports 4, and a remove
            // within 1000 ms of the last add reports 6, e.g. add at 4500 ms and remove at 5000 ms
            // gives 500 and reports 6.
            if (TextUtils.equals(getSurfaceAction(), "remove")) {
                Logger.debug("AutoSimilarWidgetService", "removedSurface.addSurface no match");
                reportWidgetState(4);
            }
            setSurfaceAction("remove");
            setRemoveSurfaceTime(SystemClock.elapsedRealtime());
            Logger.debug("AutoSimilarWidgetService", "removedSurface. mRemovesurfaceTime:{?};mAddsurfaceTime:{?}",
                    getRemoveSurfaceTime(), getAddSurfaceTime());
            // Before any add, addSurfaceTime is 0, so the difference is the full uptime and the
            // state 6 branch is normally skipped.
            if ((getRemoveSurfaceTime() - getAddSurfaceTime()) < 1000) {
                Logger.debug("AutoSimilarWidgetService", "removedSurface. time = {?} < 1000ms", (getRemoveSurfaceTime() - getAddSurfaceTime()));
                reportWidgetState(6);
            }
            Logger.debug("AutoSimilarWidgetService", " removedSurface type={?}, widgetExtScreen = {?};aSurface:{?}", location, getWidgetExtScreen(), aSurface);
            // Both the passed surface and the stored one are released, and they may be the same
            // object.
            if (aSurface != null) {
                aSurface.release();
                Logger.debug("AutoSimilarWidgetService", " removedSurface aSurface.release()");
            }
            // The screen is released before the stored surface, so it no longer draws into a
            // surface that is about to be released; holding surfaceLock keeps updateSurface from
            // storing a new surface in between.
            synchronized (getSurfaceLock()) {
                stopRenderForService(AutoSimilarWidgetService.this);
                if (getSurface() != null) {
                    getSurface().release();
                    setSurface(null);
                    Logger.debug("AutoSimilarWidgetService", "removedSurface, mSurface = null.please notice!");
                } else {
                    Logger.debug("AutoSimilarWidgetService", "removedSurface widgetExtScreen == null");
                }
            }

        }

        @Override
        public void updateSurface(Surface aSurface, int location) {
            // Add path: a repeated add reports 3 and an add within 1000 ms of the last remove
            // reports 5; a null surface reports 1 and throws SecurityException to the caller after
            // the action and time were already recorded.
            if (TextUtils.equals(getSurfaceAction(), "add")) {
                Logger.debug("AutoSimilarWidgetService", "addSurface.removedSurface no match");
                reportWidgetState(3);
            }
            setSurfaceAction("add");
            setAddSurfaceTime(SystemClock.elapsedRealtime());
            Logger.debug("AutoSimilarWidgetService", "addSurface mAddsurfaceTime:{?};mRemovesurfaceTime:{?}",
                    getAddSurfaceTime(), getRemoveSurfaceTime());
            if ((getAddSurfaceTime() - getRemoveSurfaceTime()) < 1000) {
                Logger.debug("AutoSimilarWidgetService", "addSurface time = {?} < 1000ms", (getAddSurfaceTime() - getRemoveSurfaceTime()));
                reportWidgetState(5);
            }
            if (aSurface == null) {
                Logger.debug("AutoSimilarWidgetService", " addSurface aSurface == null throw new SecurityException()");
                reportWidgetState(1);
                throw new SecurityException();
            } else {
                setSurfaceMode(location);
                Logger.debug("AutoSimilarWidgetService", " addSurface aSurface = {?} mode = {?}", aSurface.toString(), location);
            }
            synchronized (getSurfaceLock()) {
                // Identity check: the same Surface object returns at once, skipping both the wait
                // and the render logic.
                if (getSurface() == aSurface) {
                    Logger.debug("AutoSimilarWidgetService", "addSurface aSurface == mSurface, surface the same,no need startRender!");
                    return;
                } else {
                    Logger.debug("AutoSimilarWidgetService", " addSurface mSurface = aSurface");
                    setSurface(aSurface);
                }
            }
            // Three outcomes: no screen starts a waiter unless one is already blocked, a screen
            // with a valid surface renders, a screen with an invalid surface reports 2.
            synchronized (getWaitLock()) {
                Logger.debug("AutoSimilarWidgetService", " addSurface(). widgetExtScreen = {?}, isInvalid = {?}, isWaitScreen = {?}",
                        getWidgetExtScreen(), isInvalid(), isWaitScreen());
                if (getWidgetExtScreen() == null) {
                    if (!isWaitScreen()) {
                        // A previous wait task that has not started yet must not wait any more
                        if (!getWaitRunnable(AutoSimilarWidgetService.this).isWaiting()) {
                            getWaitRunnable(AutoSimilarWidgetService.this).setSkipWait(true);
                        }
                        // The replacement is stored before it is executed so the next
                        // updateSurface inspects this one.
                        setWaitRunnable(AutoSimilarWidgetService.this,new WaitRunnable());
                        ThreadUtils.execute(getWaitRunnable(AutoSimilarWidgetService.this));
                    }

                } else if (!isInvalid()) {
                    Logger.debug("AutoSimilarWidgetService", "addSurface startRender");
                    requestRender();
                } else {
                    reportWidgetState(2);
                }
            }
        }

        @Override
        public void registerCallback(final AutoWidgetStateProvider aProvider) {
            Logger.debug("AutoSimilarWidgetService", " setWidgetStateControl, stateProvider:{?}, sIsMapStart:{?}", aProvider, isMapRunning.get());
            // Replaces any earlier provider; a null provider turns every later state report into a
            // log line only.
            setStateProvider(aProvider);


        }

        @Override
        public void dispatchTouchEvent(final MotionEvent aEvent) {
            Logger.debug("AutoSimilarWidgetService", "onTouch, ev.x={?}, ev.y={?}", aEvent.getX(), aEvent.getY());
            // Touch events are dropped while no screen is set.
            if (getWidgetExtScreen() != null) {
                Logger.debug("AutoSimilarWidgetService", "widgetExtScreen.onTouch");
                getWidgetExtScreen().onTouchEvent(aEvent);
            }
        }


        @Override
        public boolean isVisible() {
            Logger.debug("AutoSimilarWidgetService", " isMapRunning: " + isMapRunning.get());
            // Reflects only the pause and resume flag, not whether a surface or screen exists.
            return isMapRunning.get();
        }
        };


    public static ExternalScreen getWidgetExtScreen() {
        return widgetExtScreen;
    }

    private static AutoSimilarWidgetService instance;

    /**
     * The service as the protocol side reaches it. The widget state is static, so the instance
     * serves whether or not the launcher has bound the service.
     */
    public static synchronized AutoSimilarWidgetService getInstance() {
        if (instance == null) {
            // Built with new rather than by the system, so its waitRunnable and timeoutRunnable
            // are separate from those of the instance that returns the binder.
            instance = new AutoSimilarWidgetService();
        }
        return instance;
    }

    /**
     * Stops drawing the map into the launcher's widget; the launcher is told the map no longer
     * shows there (isVisible).
     */
    public void pauseWidget() {
        isMapRunning.set(false);
        // Releases the screen; the screen reference is kept, so resumeWidget can render into it
        // again.
        stopRender();
    }

    /**
     * Renders the map into the launcher's widget again, when a widget screen is set; the map shows
     * there again (isVisible).
     */
    public void resumeWidget() {
        isMapRunning.set(true);
        if (widgetExtScreen != null) {
            // With no screen, only the flag changes; rendering then starts from setWidgetExtScreen
            // or updateSurface.
            requestRender();
        }
    }

    // While the background status is pending, retries every 50 ms up to the configured number of times
    public static void startRender() {
        // With N configured, each call while the background status is pending posts one retry 50
        // ms later until waitCount reaches N; e.g. N=3 gives at most three retries, about 150 ms,
        // after which the screen gets the surface anyway. N=0 renders at once.
        int num = ConfigManager2.getInstance().getInt(ConfigManager2.waitForBackgroundStatusTimesKey, 0);
        Logger.debug("AutoSimilarWidgetService", "startRender waitForBackgroundStatusTimes:{?}", num);
        if ((num > 0) && AppExitManager.getInstance().isBackgroundStatusPending() && (waitCount < num)) {
            if (null == waitHandler) {
                // The handler thread is created on the first retry and reused afterwards.
                HandlerThread thread = new HandlerThread("widgetWaitThread");
                thread.start();
                waitHandler = new Handler(thread.getLooper());
            }
            if ((waitHandler != null)) {
                ++waitCount;
                waitHandler.postDelayed(startRenderRunnable, 50);
            } else {
                waitCount = 0;
                // Copied to a local so a concurrent setWidgetExtScreen(null) cannot null it
                // between the check and the calls.
                ExternalScreen screen = widgetExtScreen;
                if (screen != null) {
                    synchronized (surfaceLock) {
                        screen.setSurface(surface);
                    }
                    screen.setRotation(surfaceMode);
                }
            }
        } else {
            waitCount = 0;
            ExternalScreen screen = widgetExtScreen;
            if (screen != null) {
                // The surface is read under surfaceLock; the rotation is applied after it, outside
                // the lock.
                synchronized (surfaceLock) {
                    screen.setSurface(surface);
                }
                screen.setRotation(surfaceMode);
            }
        }
    }

    public static void requestRender() {
        startRender();
    }

    public static void reportOperateResult(int aOpResult) {
        Logger.debug("AutoSimilarWidgetService", "onReceiveWidgetOperateResult state:{?}", aOpResult);
        // Only results up to 10 reach the provider; larger values are logged and dropped.
        if(aOpResult <= 10){
            try{
                AutoWidgetStateProvider provider = stateProvider;
                if (provider != null) {
                    provider.setState(aOpResult);
                } else {
                    Logger.debug("AutoSimilarWidgetService", "onReceiveWidgetOperateResult mStateProvider == null");
                }
            }catch (Exception e){
                Logger.error("AutoSimilarWidgetService", "onReceiveWidgetOperateResult e=", e);
            }
        }


    }

    /**
     * Static entry so the binder's anonymous class can stop the render of a given instance.
     */
    public static void stopRenderForService(AutoSimilarWidgetService aService) {
        aService.stopRender();
    }

    /**
     * Stores the screen first, then either renders on a worker or wakes a blocked waiter, which
     * renders itself; a null screen or invalid surface drops the surface and wakes any waiter.
     */
    public static void setWidgetExtScreen(ExternalScreen aWidgetExtScreen) {
        Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen, widgetExtScreen={?}, isWaitScreen={?}", aWidgetExtScreen, isWaitScreen);
        Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen, AutoSimilarWidgetService.widgetExtScreen={?}", widgetExtScreen);
        widgetExtScreen = aWidgetExtScreen;
        if (aWidgetExtScreen != null && !isSurfaceInvalid()) {
            Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen SurfaceValid");
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen startRender");
                    synchronized (getWaitLock()) {
                        // The waiter holds waitLock while checking, so this notify cannot slip in
                        // before it starts waiting.
                        if (isWaitScreen) {
                            // The waiting task renders once it is woken.
                            getWaitLock().notifyAll();
                            return;
                        }
                    }
                    requestRender();
                }
            });
        } else {
            synchronized (surfaceLock) {
                // Dropped without release, also when the new screen is non-null but the surface is
                // invalid.
                surface = null;
                Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen, mSurface = null || mSurface InValid.please notice!");
            }
            // A woken waiter with a null screen waits again; with a screen but an invalid surface
            // it leaves the loop and logs without rendering.
            if (isWaitScreen) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen TaskManager.run");
                        synchronized (getWaitLock()) {
                            Logger.debug("AutoSimilarWidgetService", "setWidgetExtScreen notifyAll");
                            getWaitLock().notifyAll();
                        }
                    }
                });
            }
        }

    }

    public static ExternalScreen getWidgetExtScreenForType() {
        // Returns the screen only when the native config value for key 3006 is 4, otherwise null.
        int mode = AndroidAdapterConfiger.nativeGetIntValue(3006);
        Logger.debug("AutoSimilarWidgetService", "getWidgetExtScreen, widgetType={?}", mode);
        if (4 == mode) {
            return widgetExtScreen;
        }
        return null;
    }

    public static WidgetStateCallback getWidgetStateCallback() {
        return widgetStateCallback;
    }

    public static boolean isSurfaceInvalid() {
        synchronized (surfaceLock) {
            // A missing surface counts as invalid; the check runs under surfaceLock so isValid is
            // asked of the same object that was tested for null.
            if (surface == null) {
                Logger.debug("AutoSimilarWidgetService", "isSurfaceInValid mSurface == null");
                return true;
            } else {
                        boolean isInValid = !surface.isValid();
                        Logger.debug("AutoSimilarWidgetService", "isSurfaceInValid isInValid ={?}", isInValid);
                        return isInValid;
                    }

        }

    }




    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("AutoSimilarWidgetService", " onBind");
        return this.binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("AutoSimilarWidgetService", " AutoSimilarWidgetService onCreate");
        // Starts the background work with the application from JNIContext if it has not finished
        // yet.
        if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
            Logger.debug("AutoSimilarWidgetService", "onCreate backgroud. startAutoBackgroundService");
            AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("AutoSimilarWidgetService", " onDestroy");
        // The surface reference is dropped here without being released.
        synchronized (surfaceLock) {
            if (surface != null) {
                surface = null;
                Logger.debug("AutoSimilarWidgetService", "onDestroy, mSurface = null.please notice!");
            }
        }
        synchronized (waitLock) {
            stopRender();
        }

    }


    public final void stopRender() {
        // When retries are configured, cancels the pending retry and resets the count; the screen
        // is released whenever one is set, but its reference is kept.
        int num = ConfigManager2.getInstance().getInt(ConfigManager2.waitForBackgroundStatusTimesKey, 0);
        Logger.debug("AutoSimilarWidgetService", "stopRender waitForBackgroundStatusTimes:{?}", num);
        if (num > 0) {
            if (startRenderRunnable != null) {
                waitCount = 0;
                if (waitHandler != null)
                    waitHandler.removeCallbacks(startRenderRunnable);
            }
        }
        if (widgetExtScreen != null) {
            widgetExtScreen.release();
        } else {
            Logger.debug("AutoSimilarWidgetService", "stopRender, widgetExtScreen = null.");
        }
    }

    /**
     * Single use: skipWait is read once when run begins, and the object is replaced before each
     * new wait.
     */
    public class WaitRunnable implements Runnable {
        /**
         * waiting becomes true at the start of run and is never cleared; both flags are plain
         * fields written and read on different threads.
         */
        public boolean waiting = false;
        public boolean skipWait = false;

        public boolean isWaiting() {
            return this.waiting;
        }

        public void setSkipWait(boolean aSkip) {
            this.skipWait = aSkip;
        }

        @Override
        public void run() {
            if (!this.skipWait) {
                this.waiting = true;
                synchronized (getWaitLock()) {
                    Logger.debug("AutoSimilarWidgetService", " addSurface mSurface wait start");
                    // The timeout only reports; the wait itself goes on until a screen appears.
                    ThreadUtils.postDelayed(getTimeoutRunnable(AutoSimilarWidgetService.this), 10 * 1000);
                    // The loop re-checks the screen after every wake-up, so a notify with a null
                    // screen or a spurious wake-up waits again; an interrupt is logged and waiting
                    // continues.
                    while (getWidgetExtScreen() == null) {
                        try {
                            setWaitScreen(true);
                            getWaitLock().wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    ThreadUtils.removeCallbacks(getTimeoutRunnable(AutoSimilarWidgetService.this));
                    setWaitScreen(false);
                    Logger.debug("AutoSimilarWidgetService", " addSurface mSurface wait end. widgetExtScree={?};mSurface={?}",getWidgetExtScreen(), getSurface());
                    // Renders only if the surface is still valid after the wait, since
                    // setWidgetExtScreen may have cleared it.
                    if (getWidgetExtScreen() != null && !isInvalid()) {
                        Logger.debug("AutoSimilarWidgetService", " addSurface widgetExtScreen startRender");
                        requestRender();
                    } else {
                        Logger.debug("AutoSimilarWidgetService", "mSurface wait end.  widgetExtScreen == null || mSurface InValid.");
                    }
                }
            }
        }
    }

    /**
     * Static accessors let the binder's anonymous class reach the instance's runnables.
     */
    public static WaitRunnable getWaitRunnable(AutoSimilarWidgetService service) {
        return service.waitRunnable;
    }

    public static WaitRunnable setWaitRunnable(AutoSimilarWidgetService service,WaitRunnable waitRunnable) {
        return service.waitRunnable = waitRunnable;
    }

    public static WaitTimeoutRunnable getTimeoutRunnable(AutoSimilarWidgetService service) {
        return service.timeoutRunnable;
    }

    public class WaitTimeoutRunnable implements Runnable {
        /**
         * Runs on the thread ThreadUtils posts to, ten seconds after a wait begins, unless the
         * waiter removed it first.
         */
        @Override
        public void run() {
            Logger.debug("AutoSimilarWidgetService", "WidgetWaitTimeoutRunnable. widget wait hmiconfig callback timeout\u3002");
            reportWidgetState(11);
        }
    }

    public static Object getWaitLock() {
        return waitLock;
    }
    public static AutoWidgetStateProvider setStateProvider(AutoWidgetStateProvider provider) {
        stateProvider = provider;
        return provider;
    }

    public static void reportWidgetState(int result) {
        reportOperateResult(result);
    }


    public static int setSurfaceMode(int aSurfaceMode) {
        surfaceMode = aSurfaceMode;
        return surfaceMode;
    }

    public static AutoWidgetStateProvider getStateProvider() {
        return stateProvider;
    }

    public static String getSurfaceAction() {
        return surfaceAction;
    }
    public static String setSurfaceAction(String surfaceAction) {
        return AutoSimilarWidgetService.surfaceAction = surfaceAction;
    }

    public static long setAddSurfaceTime(long addsurfacetime) {
        return addSurfaceTime = addsurfacetime;
    }

    public static long getAddSurfaceTime() {
        return addSurfaceTime;
    }

    public static long setRemoveSurfaceTime(long removeSurfaceTime) {
        return AutoSimilarWidgetService.removeSurfaceTime = removeSurfaceTime;
    }

    public static long getRemoveSurfaceTime() {
        return AutoSimilarWidgetService.removeSurfaceTime;
    }


    public static boolean isInvalid() {
        return isSurfaceInvalid();
    }

    /**
     * Unlocked read; the places in this class that act on the result hold surfaceLock.
     */
    public static Surface getSurface() {
        return surface;
    }

    /**
     * Takes no lock itself; both callers in this class hold surfaceLock.
     */
    public static Surface setSurface(Surface mSurface) {
        return AutoSimilarWidgetService.surface = mSurface;
    }

     public static Object getSurfaceLock() {
        return surfaceLock;
    }

     public static boolean isWaitScreen() {
        return isWaitScreen;
    }

    public static boolean setWaitScreen(boolean isWaitScreen) {
        return AutoSimilarWidgetService.isWaitScreen = isWaitScreen;
    }


    /**
     * Retries posted since the last render; startRender and stopRender reset it to 0.
     */
    public static int waitCount = 0;
    public static Handler waitHandler = null;
    /**
     * The same object is posted every time, so a single removeCallbacks in stopRender cancels
     * whichever retry is pending.
     */
    public static Runnable startRenderRunnable = new Runnable() {

        @Override
        public void run() {
            requestRender();

        }
    };
    /**
     * Implemented by widgetStateCallback; render code reaches it through getWidgetStateCallback.
     */
    public interface WidgetStateCallback {
        void onWidgetFirstFrameDrawn();

        void onWidgetRenderPause();
    }
}
