/*
 * Implements the external screen for the auxiliary navigation renderer, with the real work in
 * pause and release through the ChannelManager singleton. pause asks the manager to set up
 * auxiliary navigation and, on success, wakes a thread waiting on each of the map and UI
 * surface-creation locks. setRotation reruns pause, release stops the dim render, touch input is
 * ignored, and the other callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class AuxiliaryNavigationScreen extends ExternalScreen {
    public AuxiliaryNavigationScreen(Context context) {
        super(context);
        Logger2.log("AuxiliaryNavigationScreen", "AuxiliaryNavigationScreen");
    }

    @Override
    public void pause() {
        Logger2.log("AuxiliaryNavigationScreen", "startRender");
        boolean initAuxiliaryNavigation = ChannelManager.getInstance().initAuxiliaryNavigation();
        Logger2.log("AuxiliaryNavigationScreen", "startRender hadInitedFlag:{?}", Boolean.valueOf(initAuxiliaryNavigation));
        // Threads waiting on the two locks are woken only when initialization reports true;
        // otherwise they keep waiting.
        if (initAuxiliaryNavigation) {
            Object mapSurfaceCreateLock = ChannelManager.getInstance().getMapSurfaceCreateLock();
            if (mapSurfaceCreateLock != null) {
                // notify must be called while holding the lock's monitor, or
                // IllegalMonitorStateException is thrown, and it wakes just one waiting thread.
                synchronized (mapSurfaceCreateLock) {
                    mapSurfaceCreateLock.notify();
                }
            }
            Object uISurfaceCreateLock = ChannelManager.getInstance().getUISurfaceCreateLock();
            if (uISurfaceCreateLock != null) {
                synchronized (uISurfaceCreateLock) {
                    uISurfaceCreateLock.notify();
                }
            }
        }
    }

    @Override
    public MultiScreenType getRenderer() {
        return MultiScreenType.AUXILIARY_NAVIGATION_ACTIVITY;
    }

    @Override
    public void setRotation(int mode) {
        Logger2.log("AuxiliaryNavigationScreen", "startRender mode:{?}", Integer.valueOf(mode));
        pause();
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void onStateChanged(int i, boolean z) {
        Logger2.log("AuxiliaryNavigationScreen", "controlSurfaceVisivility");
    }

    @Override
    public void release() {
        Logger2.log("AuxiliaryNavigationScreen", "stopRender");
        ChannelManager.getInstance().stopDimRender();
    }

    @Override
    public void resume() {
        Logger2.log("AuxiliaryNavigationScreen", "initExtScreen");
    }

    @Override
    public void initialize() {
        Logger2.log("AuxiliaryNavigationScreen", "destory");
    }
}
