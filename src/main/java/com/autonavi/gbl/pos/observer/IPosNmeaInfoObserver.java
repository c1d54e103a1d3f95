/*
 * Listener contract, marked as a JNI callback, that receives each NMEA record paired with its
 * map-matched position in one LocNmeaMatch.
 */
package com.autonavi.gbl.pos.observer;

import com.autonavi.auto.bl.puglin.annotations.JniCallbackMethod;
import com.autonavi.gbl.pos.model.LocNmeaMatch;

public interface IPosNmeaInfoObserver {
    /**
     *  定位的gps定位的Nmea数据和定位匹配结构通知
     *
     * @param nmeaMatch
     *         Nmea数据和定位匹配结构数据
     */
    @JniCallbackMethod(parameters = "nmeaMatch")
    void onNmeaInfoUpdate(LocNmeaMatch nmeaMatch);
}
