/*
 * Carries one vehicle energy report toward the navigation engine. The Intent constructor reads
 * energy, charging, drive-mode, cost-list and other extras into a PowerInfoData. It then either
 * adds powertrain loss parsed from the intent or replaces the data with what ChannelManager
 * provides, and copies every field into an RspCarEnergyInfoModel. doAction sends that model
 * through dispatchModel when AutoVersion.isAtLeast480() holds; otherwise it passes the
 * PowerInfoData to the native setPowerInfo call. On both paths, optional value 60007 can drop
 * reports whose battery energy is negative.
 */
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

public class PowerInfoAction extends BaseAction {

    /**
     * Model sent on the newer path; built by the Intent constructor or passed in directly.
     */
    public RspCarEnergyInfoModel mRspCarEnergyInfoModel;
    /**
     * Data for the older native path; only the Intent constructor fills it, so it is null for the
     * other constructors.
     */
    public PowerInfoData powerInfoData;

    /**
     * Leaves both fields null.
     */
    public PowerInfoAction() {
    }

    @Override
    public void doAction() {
        // Optional value 60007 enables filtering of negative battery energy; when it has no value,
        // filtering stays off.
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

            // With filtering on, a model whose initial battery energy is below zero is dropped,
            // and the !(x >= 0) form drops NaN too. E.g. -1.0, which the Intent constructor uses
            // when INITIAL_HV_BATTENERGY is absent, is skipped, while 0.0 is sent. A null model
            // bypasses this check.
            if (isFilterNegativeBatteryEnergy && (this.mRspCarEnergyInfoModel != null && !(this.mRspCarEnergyInfoModel.getInitialHvBattenergy() >= 0.0D))) {
                return;
            }

            this.dispatchModel(this.mRspCarEnergyInfoModel);
        } else {
            // Objects built from a model alone reach this branch without data, so they log an
            // error and send nothing here.
            if (this.powerInfoData == null) {
                Exception e = new Exception("Received power info from system, but some key parameter is missing.");
                Logger2.logError("PowerInfoAction", "Received power info from system, but some key parameter is missing.", e);
                return;
            }

            Logger2.log("PowerInfoAction", "setPowerInfo:{?} isFilterNegativeBatteryEnergy:{?}", this.powerInfoData.toString(), isFilterNegativeBatteryEnergy);
            // Same filter on the older path: data is sent when filtering is off or the energy is
            // zero or more; NaN fails the comparison and is not sent.
            if (!isFilterNegativeBatteryEnergy || this.powerInfoData.getBatteryEnergy() >= 0.0D) {
                Logger2.log("PowerInfoAction", "setPowerInfo to native");
                AndroidProtocolExe.setPowerInfo(this.powerInfoData);
            }
        }

    }

    /**
     * Boxes a primitive array into a list of the same order and length, e.g. {1.5, 2.0} becomes
     * [1.5, 2.0]. A null array gives null, so a missing cost-list extra reaches the model as null
     * rather than as an empty list.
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
     * Parses the POWERTRAIN_LOSS extra as semicolon-separated entries, each a "demand,cost" pair
     * of floats. E.g. "10,0.5;;20,1.2;7" yields (10, 0.5) and (20, 1.2), skipping the empty entry
     * and the one-field entry. A missing or empty extra returns null rather than an empty list. A
     * non-numeric field makes Float.valueOf throw NumberFormatException, which is not caught here.
     */
    public final List decodePowertrainLoss(Intent intent) {
        String powertrainLossString = intent.getStringExtra("POWERTRAIN_LOSS");
        Logger2.log("PowerInfoAction", "decodePowertrainLossString() strList:{?}", powertrainLossString);
        if (TextUtils.isEmpty(powertrainLossString)) {
            return null;
        } else {
            List<PowertrainLoss> list = new ArrayList();
            String[] powertrainLossStringArray = powertrainLossString.split(";");
            String[] items = powertrainLossStringArray;
            int count = powertrainLossStringArray.length;

            for(int index = 0; index < count; ++index) {
                String strItem = items[index];
                Logger2.log("PowerInfoAction", "decodePowertrainLossString() strItem:{?}", strItem);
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

            Logger2.log("PowerInfoAction", "decodePowertrainLossString() list.size():{?}", list.size());
            return list;
        }
    }

    /**
     * Model-only constructor; powerInfoData stays null.
     */
    public PowerInfoAction(RspCarEnergyInfoModel rspCarEnergyInfoModel) {
        this.mRspCarEnergyInfoModel = rspCarEnergyInfoModel;
    }

    /**
     * Each extra has its own default when missing. Both battery energies default to -1.0,
     * IS_CHARGE to false and the four cost arrays to null. ENERGY_UNIT defaults to 1, TOP_SPEED to
     * 120 and the other ints to 0. The remaining doubles default to 0.0.
     */
    public PowerInfoAction(Intent intent) {
        double hvBattEnergy = intent.getDoubleExtra("INITIAL_HV_BATTENERGY", -1.0D);
        Logger2.log("PowerInfoAction", "hvBattEnergy = {?}", hvBattEnergy);
        boolean isCharging = intent.getBooleanExtra("IS_CHARGE", false);
        Logger2.log("PowerInfoAction", "isCharging = {?}", isCharging);
        int driveMode = intent.getIntExtra("CUR_DRIVE_MODE", 0);
        Logger2.log("PowerInfoAction", "driveMode = {?}", driveMode);
        double maxBatteryEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", -1.0D);
        Logger2.log("PowerInfoAction", "maxBatteryEnergy = {?}", maxBatteryEnergy);
        int weight = intent.getIntExtra("VEHICLE_WEIGHT", 0);
        Logger2.log("PowerInfoAction", "weight = {?}", weight);
        int lowEnergyAlert = intent.getIntExtra("LOW_ENERGY_ALERT", 0);
        Logger2.log("PowerInfoAction", "lowEnerygyAlert = {?}", lowEnergyAlert);
        int reachableDistance = intent.getIntExtra("RANGE_DIST", 0);
        Logger2.log("PowerInfoAction", "rangeDistance = {?}", reachableDistance);
        int energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
        Logger2.log("PowerInfoAction", "enerygyUnit = {?}", energyUnit);
        int topSpeed = intent.getIntExtra("TOP_SPEED", 120);
        Logger2.log("PowerInfoAction", "maxSpeed = {?}", topSpeed);
        double[] slopeCostList = intent.getDoubleArrayExtra("SLOPE_COSTLIST");
        Logger2.log("PowerInfoAction", "slopeCostList = {?}", Arrays.toString(slopeCostList));
        double[] speedCostList = intent.getDoubleArrayExtra("SPEED_COSTLIST");
        Logger2.log("PowerInfoAction", "speedCostList = {?}", Arrays.toString(speedCostList));
        double[] transCostList = intent.getDoubleArrayExtra("TRANS_COSTLIST");
        Logger2.log("PowerInfoAction", "transCostList = {?}", Arrays.toString(transCostList));
        double[] curveCostList = intent.getDoubleArrayExtra("CURVE_COSTLIST");
        Logger2.log("PowerInfoAction", "curveCostList = {?}", Arrays.toString(curveCostList));
        double auxCost = intent.getDoubleExtra("AUX_COST", 0.0D);
        Logger2.log("PowerInfoAction", "auxCost = {?}", auxCost);
        double ferryrateCost = intent.getDoubleExtra("FERRYRATE_COST", 0.0D);
        Logger2.log("PowerInfoAction", "ferryrateCost = {?}", ferryrateCost);
        double percentOfResidualEnergy = intent.getDoubleExtra("PERCENT_OF_RESIDUAL_ENERGY", 0.0D);
        Logger2.log("PowerInfoAction", "percentOfResidualEnergy = {?}", percentOfResidualEnergy);
        // Arguments are positional, so their order must match the PowerInfoData constructor's
        // parameters; a swapped pair of ints or doubles would still compile.
        this.powerInfoData = new PowerInfoData(hvBattEnergy, lowEnergyAlert, reachableDistance, isCharging, driveMode, energyUnit, topSpeed, weight, slopeCostList, speedCostList, transCostList, curveCostList, auxCost, ferryrateCost, maxBatteryEnergy, percentOfResidualEnergy);
        boolean powerInfoTest = intent.getBooleanExtra("POWER_INFO_TEST", false);
        Logger2.log("PowerInfoAction", "before powerInfoTest = {?}, powerInfoData = {?}", powerInfoTest, this.powerInfoData.toString());
        // With POWER_INFO_TEST set, the intent's own values are kept and powertrain loss is parsed
        // from it. Otherwise, powertrain data from ChannelManager, when present, replaces the
        // whole PowerInfoData and discards every extra read above.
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

        Logger2.log("PowerInfoAction", "after powerInfoTest = {?}, powerInfoData = {?}", powerInfoTest, this.powerInfoData.toString());
        // The model is rebuilt from powerInfoData after the choice above, so it reflects whichever
        // source won.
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
        // Powertrain loss is copied only when present, each PowertrainLoss becoming a
        // PowertrainLossInfo with the same demand and cost, in list order; when absent, the
        // model's powertrain list is not set.
        if (this.powerInfoData.getPowertrainLoss() != null) {
            ArrayList<PowertrainLossInfo> powertrainLossInfoList = new ArrayList();
            Iterator iterator = this.powerInfoData.getPowertrainLoss().iterator();

            while(iterator.hasNext()) {
                PowertrainLoss powertrainLoss = (PowertrainLoss)iterator.next();
                powertrainLossInfoList.add(new PowertrainLossInfo(powertrainLoss.getPowerdemand(), powertrainLoss.getCostValue()));
            }

            this.mRspCarEnergyInfoModel.setPowertrainLoss(powertrainLossInfoList);
        }

        Logger2.log("PowerInfoAction", "PowerInfoAction() powertrainLoss:{?}", this.powerInfoData.getPowertrainLoss());
    }
}
