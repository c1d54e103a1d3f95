package com.autonavi.gbl.user.gpstrack.observer.intfc;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;

/**
 * Caller side of the GPS track observer; GpsTrackService forwards the engine's callbacks to it.
 */
public interface IGpsTrackObserver {

    void onStartGpsTrack(int errCode, String carCode, String carColor);

    void onCloseGpsTrack(int errCode, String carCode, String carColor, GpsTrackDepInfo gpsTrackDepthInfo);

    void onGpsTrackDepInfo(int errCode, String carCode, String carColor, GpsTrackDepInfo gpsTrackDepthInfo);
}
