package com.autonavi.tbt;

import android.os.Bundle;

import com.autonavi.common.model.GeoPoint;

/**
 * Callbacks of the turn-by-turn engine into the app: network requests it needs, and the guidance
 * it produces while navigating.
 */
public interface IFrameForTBT {
    /** The engine needs data from the server; the answer goes back through TBT.receiveNetData. */
    void requestHttp(int moduleID, int connectID, int requestType, String url, String contentType,
                     byte[] data, int length, String logNaviId);

    void updateNaviInfo(DGNaviInfo info);

    void updateServiceFacility(ServiceFacilityInfo[] infos);

    void carLocationChange(GeoPoint point, int direction);

    /** Guidance text to speak. */
    void playNaviSound(int soundType, String text);

    /** 1 = warning tone, 2 = camera tone. */
    void playWarningSound(int toneType);

    /** Lane picture data (the lane view reads it from the bundle). */
    void showLaneInfo(Bundle laneData);

    void hideLaneInfo();

    /** Intersection picture data (the bitmap loader reads it from the bundle). */
    void showCross(Bundle crossData);

    void hideCross();

    /** wayIndex 0 is the destination, others are via points. */
    void arriveWay(int wayIndex);
}
