// Stand-in for the AR engine's sensor input: takes each motion-sensor snapshot for the AR guidance; without the native AR engine nothing uses it.
package com.autonavi.amapauto.ar.camera;

import com.autonavi.amapauto.ar.camera.model.ArSensorInfo;

public final class ArSensorManagerNative {
    private ArSensorManagerNative() {
    }

    public static void notifySensorEvent(ArSensorInfo info) {
    }

}
