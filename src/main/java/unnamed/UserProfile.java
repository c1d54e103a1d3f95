package unnamed;

/**
 * The vehicle information the car reports (KEY_TYPE 13021): brand, model, engine number, VIN,
 * weight, the battery's full energy and the energy unit. The battery energy now and the
 * organization are filled in later from other reports, when there are any.
 */
public class UserProfile {
    public String brand;
    public String model;
    public String engineNo;
    public String vin;
    public double vehicleWeight;
    /** The battery energy when full. */
    public double maxBatteryCapacity;
    /** The battery energy now. */
    public double batteryCapacity;
    /** The energy unit the car reports in (the cost unit of the range prediction). */
    public int costUnit;
    /** The organization the energy model of the car belongs to. */
    public String organization;

    public UserProfile() {
        costUnit = 1;
    }

    public UserProfile(String brand, String model, String engineNo, String vin, double vehicleWeight,
            double maxBatteryCapacity, int costUnit) {
        this.brand = brand;
        this.model = model;
        this.engineNo = engineNo;
        this.vin = vin;
        this.vehicleWeight = vehicleWeight;
        this.maxBatteryCapacity = maxBatteryCapacity;
        this.costUnit = costUnit;
    }

    @Override
    public String toString() {
        return "UserProfile{brand=" + brand + ", model=" + model + ", engineNo=" + engineNo + ", vin=" + vin
                + ", vehicleWeight=" + vehicleWeight + ", maxBatteryCapacity=" + maxBatteryCapacity
                + ", batteryCapacity=" + batteryCapacity + ", costUnit=" + costUnit
                + ", organization=" + organization + "}";
    }
}
