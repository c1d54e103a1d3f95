package unnamed;

import com.autonavi.auto.drive.navi.manager.BatteryManager;

/**
 * What the real (not simulated) guidance view adds for its presenter: battery warnings, the GPS
 * state and the restriction tip of the route.
 */
public interface DriveView {

    void showLowBattery(BatteryManager.LowBattery battery);

    void setGpsValid(boolean valid);

    /** Shows the tip that the route passes a restricted area. */
    void showRestrictionTip();
}
