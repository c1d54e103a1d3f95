// Stand-in for the AR engine's camera manager (native side): holds the AR navigation state that the native engine sets; without the engine AR stays off (0).
package com.autonavi.amapauto.ar.camera;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private volatile int arState;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** 0 when AR navigation is off. */
    public int getArState() {
        return arState;
    }

}
