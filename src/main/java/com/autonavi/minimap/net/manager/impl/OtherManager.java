package com.autonavi.minimap.net.manager.impl;

import com.autonavi.auto.CarMsgManager;
import com.autonavi.common.CC;

/**
 * Requests of the app that belong to no other manager.
 */
public final class OtherManager {
    private OtherManager() {
    }

    /** Sends the push device id of this car to the server for the user's account. */
    public static void authDeviceId(String deviceId) {
        CarMsgManager.getInstance(CC.getApplication()).sendDeviceId(deviceId);
    }
}
