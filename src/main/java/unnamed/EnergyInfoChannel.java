/*
 * Declares the energy data channel: one getter that returns powertrain loss data, and five one-way
 * calls that push energy and power prediction records, target SOC values, charging-station figures
 * and the energy expected at a distance.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.EnergyPredictionSysData;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowerPredictionSysData;

public interface EnergyInfoChannel {
    PowerInfoData getPowertrainLoss();

    void sendEnergyPredictionData(EnergyPredictionSysData energyPredictionSysData);

    void sendNavTargetSocData(int[] iArr);

    void sendPowerPredictionData(PowerPredictionSysData powerPredictionSysData);

    void writeChargingStationInfo(int energy, int power);

    void writeEnergyAtDistance(int energy, int distance, int seconds, boolean inStationInfo);
}
