package unnamed;

import com.autonavi.gbl.guide.model.CruiseFacilityInfo;

/**
 * Told by the cruise camera view when the first camera shown becomes a speed-limit camera; it also
 * tells the view whether GPS is usable (without GPS the view hides the camera distance).
 */
public abstract class CruiseCameraListener {
    /** Whether the position comes from a usable GPS fix. */
    public boolean gpsAvailable;

    public abstract void onCameraChanged(CruiseFacilityInfo info);
}
