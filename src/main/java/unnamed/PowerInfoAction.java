package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowertrainLoss;
import com.autonavi.amapauto.protocol.model.client.RspCarEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.item.PowertrainLossInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Carries car energy info in one of two forms. Versions at 480 or later dispatch
 * mRspCarEnergyInfoModel; older versions pass powerInfoData to native code.
 */
public class PowerInfoAction extends BaseAction {

    public RspCarEnergyInfoModel mRspCarEnergyInfoModel;
    public PowerInfoData powerInfoData;

    public PowerInfoAction() {
    }

    @Override
    public void doAction() {
        // Optional 60007 decides whether negative battery energy is dropped. When it is absent the
        // flag stays false and every reading goes through. The cast assumes the stored value is a
        // Boolean.
        CarServiceApi.OptionalValue adjustBatteryEnergy = ChannelManager.getInstance().getOptionalValue(60007);
        boolean isFilterNegativeBatteryEnergy = false;
        if (adjustBatteryEnergy.hasValue()) {
            isFilterNegativeBatteryEnergy = (Boolean)adjustBatteryEnergy.getValue();
        }

        if (AutoVersion.isAtLeast480()) {
            if (this.mRspCarEnergyInfoModel == null) {
                Logger2.log("PowerInfoAction", "mRspCarEnergyInfoModel must not be null");
            } else {
                Logger2.log("PowerInfoAction", "mRspCarEnergyInfoModel:{?}", new Object[]{this.mRspCarEnergyInfoModel.toString()});
            }

            // The test is written as !(x >= 0), so both negative and NaN energy are dropped when
            // filtering is on. A null model is not filtered here and still reaches dispatchModel.
            if (isFilterNegativeBatteryEnergy && (this.mRspCarEnergyInfoModel != null && !(this.mRspCarEnergyInfoModel.getInitialHvBattenergy() >= 0.0D))) {
                return;
            }

            this.dispatchModel(this.mRspCarEnergyInfoModel);
        } else {
            // powerInfoData is null when the object came from the no-arg or model constructor, so
            // the older path logs and stops.
            if (this.powerInfoData == null) {
                Exception e = new Exception("Received power info from system, but some key parameter is missing.");
                Logger2.logError("PowerInfoAction", "Received power info from system, but some key parameter is missing.", e);
                return;
            }

            Object[] objects = new Object[]{this.powerInfoData.toString(), isFilterNegativeBatteryEnergy};
            Logger2.log("PowerInfoAction", "setPowerInfo:{?} isFilterNegativeBatteryEnergy:{?}", objects);
            // With filtering on, a negative or NaN battery energy skips the native call; -1, the
            // intent default, is dropped this way.
            if (!isFilterNegativeBatteryEnergy || this.powerInfoData.getBatteryEnergy() >= 0.0D) {
                Logger2.log("PowerInfoAction", "setPowerInfo to native");
                AndroidProtocolExe.setPowerInfo(this.powerInfoData);
            }
        }

    }

    /**
     * Boxes each double into the list, so {1.5, 2.0} becomes [1.5, 2.0]. A null array returns
     * null, not an empty list.
     */
    public final ArrayList toDoubleList(double[] values) {
        ArrayList<Double> doubleList = null;
        double[] array;
        int len;
        if (values != null) {
            doubleList = new ArrayList(values.length);
            len = (array = values).length;

            for(int i = 0; i < len; ++i) {
                double value = array[i];
                doubleList.add(value);
            }
        }

        return doubleList;
    }

    /**
     * Parses POWERTRAIN_LOSS as ";"-separated "demand,cost" pairs, so "10,0.5;20,1.2" gives two
     * entries. A null or empty extra returns null. Items that do not split into exactly two parts
     * are skipped. A non-numeric part makes Float.valueOf throw NumberFormatException, which this
     * method does not catch.
     */
    public final List decodePowertrainLoss(Intent intent) {
        String powertrainLossString = intent.getStringExtra("POWERTRAIN_LOSS");
        Object[] objects = new Object[]{powertrainLossString};
        Logger2.log("PowerInfoAction", "decodePowertrainLossString() strList:{?}", objects);
        if (TextUtils.isEmpty(powertrainLossString)) {
            return null;
        } else {
            List<PowertrainLoss> list = new ArrayList();
            String[] powertrainLossStringArray = powertrainLossString.split(";");
            String[] items = powertrainLossStringArray;
            int count = powertrainLossStringArray.length;

            for(int index = 0; index < count; ++index) {
                String strItem = items[index];
                Object[] objects1 = new Object[]{strItem};
                Logger2.log("PowerInfoAction", "decodePowertrainLossString() strItem:{?}", objects1);
                if (!TextUtils.isEmpty(strItem)) {
                    String[] parts = strItem.split(",");
                    if (parts.length == 2) {
                        PowertrainLoss powertrainLoss = new PowertrainLoss();
                        powertrainLoss.setPowerdemand(Float.valueOf(parts[0]));
                        powertrainLoss.setCostValue(Float.valueOf(parts[1]));
                        list.add(powertrainLoss);
                    }
                }
            }

            Object[] objects2 = new Object[]{list.size()};
            Logger2.log("PowerInfoAction", "decodePowertrainLossString() list.size():{?}", objects2);
            return list;
        }
    }

    public PowerInfoAction(RspCarEnergyInfoModel rspCarEnergyInfoModel) {
        this.mRspCarEnergyInfoModel = rspCarEnergyInfoModel;
    }

    /**
     * Reads every extra into powerInfoData, then mirrors it into mRspCarEnergyInfoModel, so
     * doAction works on either version path.
     */
    public PowerInfoAction(Intent intent) {
        // Missing energy extras default to -1. With the negative filter on, an intent without
        // INITIAL_HV_BATTENERGY is never forwarded.
        double hvBattEnergy = intent.getDoubleExtra("INITIAL_HV_BATTENERGY", -1.0D);
        Object[] objects = new Object[]{hvBattEnergy};
        Logger2.log("PowerInfoAction", "hvBattEnergy = {?}", objects);
        boolean isCharging = intent.getBooleanExtra("IS_CHARGE", false);
        Object[] objects2 = new Object[]{isCharging};
        Logger2.log("PowerInfoAction", "isCharging = {?}", objects2);
        int driveMode = intent.getIntExtra("CUR_DRIVE_MODE", 0);
        Object[] objects3 = new Object[]{driveMode};
        Logger2.log("PowerInfoAction", "driveMode = {?}", objects3);
        double maxBatteryEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", -1.0D);
        Object[] objects4 = new Object[]{maxBatteryEnergy};
        Logger2.log("PowerInfoAction", "maxBatteryEnergy = {?}", objects4);
        int weight = intent.getIntExtra("VEHICLE_WEIGHT", 0);
        Object[] objects5 = new Object[]{weight};
        Logger2.log("PowerInfoAction", "weight = {?}", objects5);
        int lowEnergyAlert = intent.getIntExtra("LOW_ENERGY_ALERT", 0);
        Object[] objects6 = new Object[]{lowEnergyAlert};
        Logger2.log("PowerInfoAction", "lowEnerygyAlert = {?}", objects6);
        int reachableDistance = intent.getIntExtra("RANGE_DIST", 0);
        Object[] objects7 = new Object[]{reachableDistance};
        Logger2.log("PowerInfoAction", "rangeDistance = {?}", objects7);
        int energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
        Object[] objects8 = new Object[]{energyUnit};
        Logger2.log("PowerInfoAction", "enerygyUnit = {?}", objects8);
        int topSpeed = intent.getIntExtra("TOP_SPEED", 120);
        Object[] objects9 = new Object[]{topSpeed};
        Logger2.log("PowerInfoAction", "maxSpeed = {?}", objects9);
        double[] slopeCostList = intent.getDoubleArrayExtra("SLOPE_COSTLIST");
        Object[] objects10 = new Object[]{Arrays.toString(slopeCostList)};
        Logger2.log("PowerInfoAction", "slopeCostList = {?}", objects10);
        double[] speedCostList = intent.getDoubleArrayExtra("SPEED_COSTLIST");
        Object[] objects11 = new Object[]{Arrays.toString(speedCostList)};
        Logger2.log("PowerInfoAction", "speedCostList = {?}", objects11);
        double[] transCostList = intent.getDoubleArrayExtra("TRANS_COSTLIST");
        Object[] objects12 = new Object[]{Arrays.toString(transCostList)};
        Logger2.log("PowerInfoAction", "transCostList = {?}", objects12);
        double[] curveCostList = intent.getDoubleArrayExtra("CURVE_COSTLIST");
        Object[] objects13 = new Object[]{Arrays.toString(curveCostList)};
        Logger2.log("PowerInfoAction", "curveCostList = {?}", objects13);
        double auxCost = intent.getDoubleExtra("AUX_COST", 0.0D);
        Object[] objects14 = new Object[]{auxCost};
        Logger2.log("PowerInfoAction", "auxCost = {?}", objects14);
        double ferryrateCost = intent.getDoubleExtra("FERRYRATE_COST", 0.0D);
        Object[] objects15 = new Object[]{ferryrateCost};
        Logger2.log("PowerInfoAction", "ferryrateCost = {?}", objects15);
        double percentOfResidualEnergy = intent.getDoubleExtra("PERCENT_OF_RESIDUAL_ENERGY", 0.0D);
        Object[] objects16 = new Object[]{percentOfResidualEnergy};
        Logger2.log("PowerInfoAction", "percentOfResidualEnergy = {?}", objects16);
        this.powerInfoData = new PowerInfoData(hvBattEnergy, lowEnergyAlert, reachableDistance, isCharging, driveMode, energyUnit, topSpeed, weight, slopeCostList, speedCostList, transCostList, curveCostList, auxCost, ferryrateCost, maxBatteryEnergy, percentOfResidualEnergy);
        boolean powerInfoTest = intent.getBooleanExtra("POWER_INFO_TEST", false);
        Object[] objects17 = new Object[]{powerInfoTest, this.powerInfoData.toString()};
        Logger2.log("PowerInfoAction", "before powerInfoTest = {?}, powerInfoData = {?}", objects17);
        // In test mode only the powertrain loss comes from the intent. Otherwise a non-null
        // ChannelManager result replaces the whole object, discarding every value read above, not
        // just the loss list.
        if (powerInfoTest) {
            this.powerInfoData.setPowertrainLoss(this.decodePowertrainLoss(intent));
        } else {
            PowerInfoData powerInfoReadData = ChannelManager.getInstance().getPowertrainLoss();
            if (powerInfoReadData != null) {
                this.powerInfoData = powerInfoReadData;
                Logger2.log("PowerInfoAction", "override  ");
            } else {
                Logger2.log("PowerInfoAction", "powerInfoReadData is null");
            }
        }

        Object[] objects19 = new Object[]{powerInfoTest, this.powerInfoData.toString()};
        Logger2.log("PowerInfoAction", "after powerInfoTest = {?}, powerInfoData = {?}", objects19);
        // The model is built after any replacement, so it always matches the final powerInfoData.
        this.mRspCarEnergyInfoModel = new RspCarEnergyInfoModel();
        this.mRspCarEnergyInfoModel.setInitialHvBattenergy(this.powerInfoData.getBatteryEnergy());
        this.mRspCarEnergyInfoModel.setIsCharge(this.powerInfoData.isCharging());
        this.mRspCarEnergyInfoModel.setCurDriveMode(this.powerInfoData.getDriveMode());
        this.mRspCarEnergyInfoModel.setMaxBattEnergy(this.powerInfoData.getMaxBatteryEnergy());
        this.mRspCarEnergyInfoModel.setVehicleWeight(this.powerInfoData.getWeight());
        this.mRspCarEnergyInfoModel.setLowEnergyAlert(this.powerInfoData.getLowEnergyAlert());
        this.mRspCarEnergyInfoModel.setRangeDist(this.powerInfoData.getReachableDistance());
        this.mRspCarEnergyInfoModel.setEnergyUnit(this.powerInfoData.getEnergyUnit());
        this.mRspCarEnergyInfoModel.setTopSpeed(this.powerInfoData.getTopSpeed());
        this.mRspCarEnergyInfoModel.setSlopeCostlist(this.toDoubleList(this.powerInfoData.slopeCostList));
        this.mRspCarEnergyInfoModel.setSpeedCostlist(this.toDoubleList(this.powerInfoData.getSpeedCostList()));
        this.mRspCarEnergyInfoModel.setTransCostlist(this.toDoubleList(this.powerInfoData.getTransCostList()));
        this.mRspCarEnergyInfoModel.setCurveCostlist(this.toDoubleList(this.powerInfoData.getCurveCostList()));
        this.mRspCarEnergyInfoModel.setAuxCost(this.powerInfoData.getAuxCost());
        this.mRspCarEnergyInfoModel.setFerryrateCost(this.powerInfoData.getFerryrateCost());
        this.mRspCarEnergyInfoModel.setPercentOfResidualEnergy(this.powerInfoData.getPercentOfResidualEnergy());
        // The model's powertrain loss is set only when the list is non-null; an empty list still
        // yields an empty model list.
        if (this.powerInfoData.getPowertrainLoss() != null) {
            ArrayList<PowertrainLossInfo> powertrainLossInfoList = new ArrayList();
            Iterator iterator = this.powerInfoData.getPowertrainLoss().iterator();

            while(iterator.hasNext()) {
                PowertrainLoss powertrainLoss = (PowertrainLoss)iterator.next();
                powertrainLossInfoList.add(new PowertrainLossInfo(powertrainLoss.getPowerdemand(), powertrainLoss.getCostValue()));
            }

            this.mRspCarEnergyInfoModel.setPowertrainLoss(powertrainLossInfoList);
        }

        Object[] objects20 = new Object[]{this.powerInfoData.getPowertrainLoss()};
        Logger2.log("PowerInfoAction", "PowerInfoAction() powertrainLoss:{?}", objects20);
    }
}
