/*
 * Gathers vehicle attributes from a CarVehicleInfoModel, an Intent or defaults, then pushes them
 * out in execute. Option 60001 decides whether the native AndroidProtocolExe.setVehicleInfo call
 * is made up front. A version check then picks a path: from 470 on, a CarVehicleInfoModel request
 * is sent and a VehicleEnergyInfoAction holding only the power type is registered, and below 470
 * the native setter is called instead.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspVehicleEnergyInfoModel;

public class VehicleInfoAction extends BaseAction {

    public double vehicleWeight;
    public String brand;
    public String model;
    public String engineNo;
    public String vin;
    public int energyUnit;
    public double maxBatteryEnergy;
    public int powerType;

    public VehicleInfoAction(CarVehicleInfoModel vehicleInfoModel) {
        // -1 marks weight and battery capacity as unknown. With a null model they stay -1, the
        // ints stay 0 and the strings stay null.
        this.vehicleWeight = -1;
        this.maxBatteryEnergy = -1;

        if (vehicleInfoModel != null) {
            this.brand = vehicleInfoModel.getmBrand();
            this.model = vehicleInfoModel.getmModel();
            this.energyUnit = vehicleInfoModel.getmEnergyUnit();
            this.maxBatteryEnergy = vehicleInfoModel.getmMaxBatteryEnerygy();
            this.powerType = vehicleInfoModel.getmPowerType();
            this.vin = vehicleInfoModel.getmVin();
            this.engineNo = vehicleInfoModel.getmEngineNo();
            this.vehicleWeight = vehicleInfoModel.getmWeight();
        }
    }

    public VehicleInfoAction() {
        this.vehicleWeight = -1;
        this.maxBatteryEnergy = -1;
    }

    public VehicleInfoAction(Intent intent) {
        // The Intent path uses other defaults for missing extras: weight and battery 0, energy
        // unit 1, power type -1 and strings null. A null Intent throws here.
        this.vehicleWeight = intent.getDoubleExtra("VEHICLE_WEIGHT", 0);
        this.maxBatteryEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", 0);
        this.brand = intent.getStringExtra("EXTRA_BRAND");
        this.model = intent.getStringExtra("EXTRA_MODEL");
        this.engineNo = intent.getStringExtra("EXTRA_ENGINENO");
        this.vin = intent.getStringExtra("EXTRA_VIN");
        this.energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
        this.powerType = intent.getIntExtra("ENERGY_POWER_TYPE", -1);
    }

    @Override
    public void execute() {
        // With the option true and a version below 470, setVehicleInfo runs here and again in the
        // else branch below. With the option false and version 470 or later, no native call is
        // made at all.
        if (ChannelManager.getInstance().getOptionalValue(60001).booleanValue()) {
            Logger2.debug("VehiclecInfoAction", "mBrand:{?} ,mModel:{?} ,mEngineNo:{?}, mVin:{?} ,mWeight:{?}, mMaxBatteryEnerygy:{?}, mEnergyUnit:{?}, mPowerType:{?}", this.brand, this.model, this.engineNo, this.vin, this.vehicleWeight, this.maxBatteryEnergy, this.energyUnit, this.powerType);
            AndroidProtocolExe.setVehicleInfo(this.brand, this.model, this.engineNo, this.vin, this.vehicleWeight, this.maxBatteryEnergy, this.energyUnit, this.powerType);
        }
        if (AutoVersion.isAtLeast470()) {
            // The request is built from the same eight fields passed to the native setter, in the
            // same order.
            sendRequest(new CarVehicleInfoModel(this.brand, this.model, this.engineNo, this.vin, this.vehicleWeight, this.maxBatteryEnergy, this.energyUnit, this.powerType));

            RspVehicleEnergyInfoModel vehicleEnergyInfo = new RspVehicleEnergyInfoModel();
            vehicleEnergyInfo.setPowerType(this.powerType);
            TaskBase vEnergyInfoAction = new VehicleEnergyInfoAction(vehicleEnergyInfo);
            // The energy action's ready flag copies isSuccess() as read right after sendRequest
            // returns.
            vEnergyInfoAction.ready = isSuccess();
            // The manager receives the energy action, whose model carries only the power type.
            NewProtocolManager.getInstance().registerAction(vEnergyInfoAction);
        } else {
            Logger2.debug("VehiclecInfoAction", "mBrand:{?} ,mModel:{?} ,mEngineNo:{?}, mVin:{?} ,mWeight:{?}, mMaxBatteryEnerygy:{?}, mEnergyUnit:{?}, mPowerType:{?}", this.brand, this.model, this.engineNo, this.vin, this.vehicleWeight, this.maxBatteryEnergy, this.energyUnit, this.powerType);
            AndroidProtocolExe.setVehicleInfo(this.brand, this.model, this.engineNo, this.vin, this.vehicleWeight, this.maxBatteryEnergy, this.energyUnit, this.powerType);
        }
    }
}
