package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo;

import java.util.ArrayList;

/**
 * The energy state of an electric car that the client reports (protocol 80038): battery energy,
 * range, drive mode and the cost curves for the energy prediction.
 */
public class RspCarEnergyInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspCarEnergyInfoModel> CREATOR = new Parcelable.Creator<RspCarEnergyInfoModel>() {
        @Override
        public RspCarEnergyInfoModel createFromParcel(Parcel in) {
            return new RspCarEnergyInfoModel(in);
        }

        @Override
        public RspCarEnergyInfoModel[] newArray(int size) {
            return new RspCarEnergyInfoModel[size];
        }
    };

    private double initialHvBattenergy;
    private boolean isCharge;
    private int curDriveMode;
    private double maxBattEnergy;
    private int vehicleWeight;
    private int lowEnergyAlert;
    private int rangeDist;
    private int energyUnit;
    private int topSpeed;
    private ArrayList<Double> slopeCostlist;
    private ArrayList<Double> speedCostlist;
    private ArrayList<Double> transCostlist;
    private ArrayList<Double> curveCostlist;
    private double auxCost;
    private double ferryrateCost;
    private double percentOfResidualEnergy;
    private ArrayList<PowertrainLossInfo> powertrainLoss;

    public RspCarEnergyInfoModel() {
        setProtocolID(80038);
    }

    public RspCarEnergyInfoModel(Parcel in) {
        super(in);
        this.initialHvBattenergy = in.readDouble();
        this.isCharge = in.readByte() != 0;
        this.curDriveMode = in.readInt();
        this.maxBattEnergy = in.readDouble();
        this.vehicleWeight = in.readInt();
        this.lowEnergyAlert = in.readInt();
        this.rangeDist = in.readInt();
        this.energyUnit = in.readInt();
        this.topSpeed = in.readInt();
        this.slopeCostlist = new ArrayList<>();
        in.readList(this.slopeCostlist, Double.class.getClassLoader());
        this.speedCostlist = new ArrayList<>();
        in.readList(this.speedCostlist, Double.class.getClassLoader());
        this.transCostlist = new ArrayList<>();
        in.readList(this.transCostlist, Double.class.getClassLoader());
        this.curveCostlist = new ArrayList<>();
        in.readList(this.curveCostlist, Double.class.getClassLoader());
        this.auxCost = in.readDouble();
        this.ferryrateCost = in.readDouble();
        this.percentOfResidualEnergy = in.readDouble();
        this.powertrainLoss = in.createTypedArrayList(PowertrainLossInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(initialHvBattenergy);
        dest.writeByte((byte) (isCharge ? 1 : 0));
        dest.writeInt(curDriveMode);
        dest.writeDouble(maxBattEnergy);
        dest.writeInt(vehicleWeight);
        dest.writeInt(lowEnergyAlert);
        dest.writeInt(rangeDist);
        dest.writeInt(energyUnit);
        dest.writeInt(topSpeed);
        dest.writeList(slopeCostlist);
        dest.writeList(speedCostlist);
        dest.writeList(transCostlist);
        dest.writeList(curveCostlist);
        dest.writeDouble(auxCost);
        dest.writeDouble(ferryrateCost);
        dest.writeDouble(percentOfResidualEnergy);
        dest.writeTypedList(powertrainLoss);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public double getInitialHvBattenergy() {
        return initialHvBattenergy;
    }

    public void setInitialHvBattenergy(double initialHvBattenergy) {
        this.initialHvBattenergy = initialHvBattenergy;
    }

    public boolean getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(boolean isCharge) {
        this.isCharge = isCharge;
    }

    public int getCurDriveMode() {
        return curDriveMode;
    }

    public void setCurDriveMode(int curDriveMode) {
        this.curDriveMode = curDriveMode;
    }

    public double getMaxBattEnergy() {
        return maxBattEnergy;
    }

    public void setMaxBattEnergy(double maxBattEnergy) {
        this.maxBattEnergy = maxBattEnergy;
    }

    public int getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(int vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public int getLowEnergyAlert() {
        return lowEnergyAlert;
    }

    public void setLowEnergyAlert(int lowEnergyAlert) {
        this.lowEnergyAlert = lowEnergyAlert;
    }

    public int getRangeDist() {
        return rangeDist;
    }

    public void setRangeDist(int rangeDist) {
        this.rangeDist = rangeDist;
    }

    public int getEnergyUnit() {
        return energyUnit;
    }

    public void setEnergyUnit(int energyUnit) {
        this.energyUnit = energyUnit;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public void setTopSpeed(int topSpeed) {
        this.topSpeed = topSpeed;
    }

    public ArrayList<Double> getSlopeCostlist() {
        return slopeCostlist;
    }

    public void setSlopeCostlist(ArrayList<Double> slopeCostlist) {
        this.slopeCostlist = slopeCostlist;
    }

    public ArrayList<Double> getSpeedCostlist() {
        return speedCostlist;
    }

    public void setSpeedCostlist(ArrayList<Double> speedCostlist) {
        this.speedCostlist = speedCostlist;
    }

    public ArrayList<Double> getTransCostlist() {
        return transCostlist;
    }

    public void setTransCostlist(ArrayList<Double> transCostlist) {
        this.transCostlist = transCostlist;
    }

    public ArrayList<Double> getCurveCostlist() {
        return curveCostlist;
    }

    public void setCurveCostlist(ArrayList<Double> curveCostlist) {
        this.curveCostlist = curveCostlist;
    }

    public double getAuxCost() {
        return auxCost;
    }

    public void setAuxCost(double auxCost) {
        this.auxCost = auxCost;
    }

    public double getFerryrateCost() {
        return ferryrateCost;
    }

    public void setFerryrateCost(double ferryrateCost) {
        this.ferryrateCost = ferryrateCost;
    }

    public double getPercentOfResidualEnergy() {
        return percentOfResidualEnergy;
    }

    public void setPercentOfResidualEnergy(double percentOfResidualEnergy) {
        this.percentOfResidualEnergy = percentOfResidualEnergy;
    }

    public ArrayList<PowertrainLossInfo> getPowertrainLoss() {
        return powertrainLoss;
    }

    public void setPowertrainLoss(ArrayList<PowertrainLossInfo> powertrainLoss) {
        this.powertrainLoss = powertrainLoss;
    }

    @Override
    public String toString() {
        return "RspCarEnergyInfoModel{" + "initialHvBattenergy=" + initialHvBattenergy + ", "
                + "isCharge=" + isCharge + ", "
                + "curDriveMode=" + curDriveMode + ", "
                + "maxBattEnergy=" + maxBattEnergy + ", "
                + "vehicleWeight=" + vehicleWeight + ", "
                + "lowEnergyAlert=" + lowEnergyAlert + ", "
                + "rangeDist=" + rangeDist + ", "
                + "energyUnit=" + energyUnit + ", "
                + "topSpeed=" + topSpeed + ", "
                + "slopeCostlist=" + slopeCostlist + ", "
                + "speedCostlist=" + speedCostlist + ", "
                + "transCostlist=" + transCostlist + ", "
                + "curveCostlist=" + curveCostlist + ", "
                + "auxCost=" + auxCost + ", "
                + "ferryrateCost=" + ferryrateCost + ", "
                + "percentOfResidualEnergy=" + percentOfResidualEnergy + ", "
                + "powertrainLoss=" + powertrainLoss + "}";
    }
}
