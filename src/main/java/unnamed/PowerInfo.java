package unnamed;

/**
 * The energy state of an electric car as the car reports it: the battery energy now and at most,
 * the range left, charging, drive mode, the energy unit and the cost curves the range prediction
 * uses.
 */
public class PowerInfo {
    /** The battery energy now. */
    public double vehicleCharge;
    /** Same as vehicleCharge: the battery energy now. */
    public double batteryCapacity;
    /** The energy left at which the car warns of a low battery. */
    public int lowEnergyAlert;
    /** The range left, in the car's distance unit. */
    public int remainingDistance;
    /** The longest distance the car can drive on its energy (the range left). */
    public int limit;
    public boolean charging;
    public int driveMode;
    /** The energy saving mode of the range prediction: the drive mode. */
    public int fesMode;
    /** The energy unit the car reports in. */
    public double metricValue;
    public int topSpeed;
    public int vehicleWeight;
    public double[] slopeCosts;
    /** Flat pairs of speed and energy cost. */
    public double[] speedCosts;
    public double[] transformCosts;
    public double[] curveCosts;
    public double auxCost;
    public double ferryrateCost;
    /** The battery energy when full. */
    public double maxVehicleCharge;
    public int chargeType;
    /** Whether the car reported a battery energy (a negative one means it did not). */
    public boolean valid;

    public PowerInfo(double vehicleCharge, int lowEnergyAlert, int remainingDistance, boolean charging, int driveMode,
            int energyUnit, int topSpeed, int vehicleWeight, double[] slopeCosts, double[] speedCosts,
            double[] transformCosts, double[] curveCosts, double auxCost, double ferryrateCost,
            double maxVehicleCharge, int chargeType) {
        this.vehicleCharge = vehicleCharge;
        this.batteryCapacity = vehicleCharge;
        this.lowEnergyAlert = lowEnergyAlert;
        this.remainingDistance = remainingDistance;
        this.limit = remainingDistance;
        this.charging = charging;
        this.driveMode = driveMode;
        this.fesMode = driveMode;
        this.metricValue = energyUnit;
        this.topSpeed = topSpeed;
        this.vehicleWeight = vehicleWeight;
        this.slopeCosts = slopeCosts;
        this.speedCosts = speedCosts;
        this.transformCosts = transformCosts;
        this.curveCosts = curveCosts;
        this.auxCost = auxCost;
        this.ferryrateCost = ferryrateCost;
        this.maxVehicleCharge = maxVehicleCharge;
        this.chargeType = chargeType;
        this.valid = vehicleCharge >= 0;
    }

    /**
     * A copy of the other state, to change and swap in.
     */
    public PowerInfo(PowerInfo other) {
        this.vehicleCharge = other.vehicleCharge;
        this.batteryCapacity = other.batteryCapacity;
        this.lowEnergyAlert = other.lowEnergyAlert;
        this.remainingDistance = other.remainingDistance;
        this.limit = other.limit;
        this.charging = other.charging;
        this.driveMode = other.driveMode;
        this.fesMode = other.fesMode;
        this.metricValue = other.metricValue;
        this.topSpeed = other.topSpeed;
        this.vehicleWeight = other.vehicleWeight;
        this.slopeCosts = other.slopeCosts;
        this.speedCosts = other.speedCosts;
        this.transformCosts = other.transformCosts;
        this.curveCosts = other.curveCosts;
        this.auxCost = other.auxCost;
        this.ferryrateCost = other.ferryrateCost;
        this.maxVehicleCharge = other.maxVehicleCharge;
        this.chargeType = other.chargeType;
        this.valid = other.valid;
    }

    @Override
    public String toString() {
        return "PowerInfo{charge=" + vehicleCharge + "/" + maxVehicleCharge + ", range=" + remainingDistance
                + ", charging=" + charging + ", driveMode=" + driveMode + ", chargeType=" + chargeType + "}";
    }
}
