// Stand-in for the AR engine's sensor input: takes each motion-sensor snapshot for the AR guidance; without the native AR engine the last snapshot is only kept.
package com.autonavi.amapauto.ar.camera;

import com.autonavi.amapauto.ar.camera.model.ArSensorInfo;

public final class ArSensorManagerNative {
    private static volatile ArSensorInfo lastSensorInfo;

    private ArSensorManagerNative() {
    }

    public static void notifySensorEvent(ArSensorInfo info) {
        lastSensorInfo = info;
    }

}
