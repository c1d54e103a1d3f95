package unnamed;

/**
 * Extra power use that an electric car reports (protocol 13025): the kind of consumer
 * (comsupType), the energy unit and the consumption of the load reservation.
 */
public class AdditionalPowerUsageInfo {
    public int comsupType;
    public int energyUnit;
    public int loadPwrConsump;

    @Override
    public String toString() {
        return "AdditionalPowerUsageInfo{comsupType=" + comsupType + ", energyUnit=" + energyUnit
                + ", loadPwrConsump=" + loadPwrConsump + "}";
    }
}
