package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The energy state of an electric car: battery energy, range, drive mode, the cost curves that the
 * energy prediction uses, and the powertrain loss curve.
 */
public class PowerInfoData {

    public double batteryEnergy;
    public int lowEnergyAlert;
    public int reachableDistance;
    public boolean charging;
    public int driveMode;
    public int energyUnit;
    public int topSpeed;
    public int weight;
    public double[] slopeCostList;
    public double[] speedCostList;
    public double[] transCostList;
    public double[] curveCostList;
    public double auxCost;
    public double ferryrateCost;
    public double maxBatteryEnergy;
    public double percentOfResidualEnergy;
    public List<PowertrainLoss> powertrainLoss;

    public PowerInfoData() {
    }

    public PowerInfoData(double batteryEnergy, int lowEnergyAlert, int reachableDistance, boolean charging, int driveMode,
            int energyUnit, int topSpeed, int weight, double[] slopeCostList, double[] speedCostList,
            double[] transCostList, double[] curveCostList, double auxCost, double ferryrateCost,
            double maxBatteryEnergy, double percentOfResidualEnergy) {
        this.batteryEnergy = batteryEnergy;
        this.lowEnergyAlert = lowEnergyAlert;
        this.reachableDistance = reachableDistance;
        this.charging = charging;
        this.driveMode = driveMode;
        this.energyUnit = energyUnit;
        this.topSpeed = topSpeed;
        this.weight = weight;
        this.slopeCostList = slopeCostList;
        this.speedCostList = speedCostList;
        this.transCostList = transCostList;
        this.curveCostList = curveCostList;
        this.auxCost = auxCost;
        this.ferryrateCost = ferryrateCost;
        this.maxBatteryEnergy = maxBatteryEnergy;
        this.percentOfResidualEnergy = percentOfResidualEnergy;
    }

    public double getBatteryEnergy() {
        return batteryEnergy;
    }

    public int getLowEnergyAlert() {
        return lowEnergyAlert;
    }

    public int getReachableDistance() {
        return reachableDistance;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getDriveMode() {
        return driveMode;
    }

    public int getEnergyUnit() {
        return energyUnit;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public int getWeight() {
        return weight;
    }

    public double[] getSpeedCostList() {
        return speedCostList;
    }

    public double[] getTransCostList() {
        return transCostList;
    }

    public double[] getCurveCostList() {
        return curveCostList;
    }

    public double getAuxCost() {
        return auxCost;
    }

    public double getFerryrateCost() {
        return ferryrateCost;
    }

    public double getMaxBatteryEnergy() {
        return maxBatteryEnergy;
    }

    public double getPercentOfResidualEnergy() {
        return percentOfResidualEnergy;
    }

    public List<PowertrainLoss> getPowertrainLoss() {
        return powertrainLoss;
    }

    public void setPowertrainLoss(List<PowertrainLoss> powertrainLoss) {
        this.powertrainLoss = powertrainLoss;
    }

    @Override
    public String toString() {
        return "PowerInfoData{" + "batteryEnergy=" + batteryEnergy + ", "
                + "lowEnergyAlert=" + lowEnergyAlert + ", "
                + "reachableDistance=" + reachableDistance + ", "
                + "charging=" + charging + ", "
                + "driveMode=" + driveMode + ", "
                + "energyUnit=" + energyUnit + ", "
                + "topSpeed=" + topSpeed + ", "
                + "weight=" + weight + ", "
                + "slopeCostList=" + slopeCostList + ", "
                + "speedCostList=" + speedCostList + ", "
                + "transCostList=" + transCostList + ", "
                + "curveCostList=" + curveCostList + ", "
                + "auxCost=" + auxCost + ", "
                + "ferryrateCost=" + ferryrateCost + ", "
                + "maxBatteryEnergy=" + maxBatteryEnergy + ", "
                + "percentOfResidualEnergy=" + percentOfResidualEnergy + ", "
                + "powertrainLoss=" + powertrainLoss + "}";
    }
}
