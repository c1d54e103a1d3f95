package com.autonavi.gbl.user.gpstrack.observer;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;

/**
 * Static entry points that the native engine calls by name to reach the Java observers of this
 * package. Renaming them or changing their signatures breaks those callbacks.
 */
public class GpstrackObserverJNI {

    /**
     * Does nothing; calling it only triggers class initialization.
     */
    static void swig_jni_init() {
    }

    public static void SwigDirector_IGpsTrackObserver_onStartGpsTrack(IGpsTrackObserver self, int errCode, String carCode, String carColor) {
        self.onStartGpsTrack(errCode, carCode, carColor);
    }

    public static void SwigDirector_IGpsTrackObserver_onCloseGpsTrack(IGpsTrackObserver self, int errCode, String carCode, String carColor, GpsTrackDepInfo gpsTrackDepthInfo) {
        self.onCloseGpsTrack(errCode, carCode, carColor, gpsTrackDepthInfo);
    }

    public static void SwigDirector_IGpsTrackObserver_onGpsTrackDepInfo(IGpsTrackObserver self, int errCode, String carCode, String carColor, GpsTrackDepInfo gpsTrackDepthInfo) {
        self.onGpsTrackDepInfo(errCode, carCode, carColor, gpsTrackDepthInfo);
    }

    public static GpsTrackPoint SwigDirector_IGpsInfoGetter_getGpsTrackPoint(IGpsInfoGetter self) {
        return self.getGpsTrackPoint();
    }
}
