/*
 * Converts a send-to-car location message into a Send2CarInfoEvent with a labelled name,
 * coordinates and POI type, and registers it with NewProtocolManager.
 */
package com.autonavi.amapauto.user;

import unnamed.Logger2;
import unnamed.NewProtocolManager;
import unnamed.Send2CarInfoEvent;

public class AndroidUserControl {
    private static final String TAG = "AndroidUserControl";

    public static void systemShowSend2Car(Send2CarMessage send2Car) {
        String name = send2Car.name;
        Logger2.log(TAG, "SystemShowSend2Car={?}", send2Car.toString());
        Send2CarInfoEvent event = new Send2CarInfoEvent();
        // A null name is concatenated as the text null after the label.
        event.setName("收到位置" + name);
        event.setLat(send2Car.lat);
        event.setLon(send2Car.lon);
        event.setPoiType(send2Car.poiType);
        NewProtocolManager.getInstance().registerAction(event);
    }

    /**
     * Implemented in native code; Java only declares it.
     */
    public static native void setSend2CarMessage(Send2CarMessage message);
}
