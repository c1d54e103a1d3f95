package com.amap.location.support.signal.gnss;

import java.util.List;

/**
 * Receives the GNSS engine's state: started, stopped, the time to first fix, and the satellites
 * in view (how many are used in the fix, their mean signal level, and the list).
 */
public interface AmapSatelliteStatusListener {
    void onStarted();

    void onStopped();

    void onFirstFix(int ttffMs);

    void onSatelliteChanged(int usedInFixCount, float meanCn0, List satellites);
}
