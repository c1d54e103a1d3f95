/*
 * Callback contract for a positioning source: an implementer receives GPS fixes, heading changes,
 * Android Location objects, raw NMEA sentences, satellite status, sensor samples and vehicle-state
 * readings, each through its own method.
 */
package unnamed;

import android.location.Location;

import com.autonavi.amapauto.location.model.LocGpgsv;

public interface GpsCallback {
    void onGpsFix(int type, double v1, double v2, double v3, int flags, long time);

    void onHeadingChanged(double heading, int accuracy, long time);

    void onLocation(Location location);

    void onNmeaSentence(String sentence);

    void onSatellites(LocGpgsv locGpgsv);

    void onSensorData(int type, float x, float y, float z, double v, int accuracy, long time);

    void onVehicleState(double v1, double v2, double v3, double v4, double v5, double v6, double v7, double v8, int flags, int type, long time);
}
