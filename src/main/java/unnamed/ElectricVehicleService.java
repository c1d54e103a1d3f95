package unnamed;

/**
 * The electric car's energy state (the user module hands it out): the power info and vehicle info
 * the car reports, the low-battery warning level and thresholds, and the battery energy.
 */
public interface ElectricVehicleService {

    /** Starts listening to the car's energy reports (when the low-power feature is on). */
    void start();

    void stop();

    /** The last power info the car reported, or null. */
    PowerInfo getPowerInfo();

    /** The vehicle info the car reported first, or null. */
    UserProfile getVehicleInfo();

    void onReceivePowerInfo(PowerInfo info);

    void onReceiveVehicleInfo(UserProfile info);

    /**
     * The charge state: 0 no power info, 1 above the low threshold, 2 charging, 4 below the low
     * threshold, 5 below the severe threshold.
     */
    int getChargeState();

    /** The low-battery threshold, in percent. */
    double getLowPowerThreshold();

    /** The severe low-battery threshold, in percent. */
    double getSeverePowerThreshold();

    /** The battery energy when full. */
    double getMaxBatteryCapacity();

    /** The battery energy now. */
    double getBatteryCapacity();

    /** The car's mass in kg (the weight the car reports in its vehicle info), 0 when unknown. */
    default double getVehicleMass() {
        UserProfile info = getVehicleInfo();
        return info != null ? info.vehicleWeight : 0;
    }

    void onDriveModeChanged(int driveMode);
}
