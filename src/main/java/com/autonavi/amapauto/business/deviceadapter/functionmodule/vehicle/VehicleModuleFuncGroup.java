/*
 * A function group for vehicle features. It reports module type VEHICLE and serves its functions
 * from VehicleModuleFuncs.table. It defines three codes: lamp status, ACC on/off and the external
 * dashboard. Its nested interfaces are two markers, one Action-based and one Listener-based, plus
 * a lamp-status provider.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ModuleFunc;
import unnamed.ModuleFuncGroup;
import unnamed.VehicleModuleFuncs;

/**
 * VehicleModuleFuncGroup.
 */
public class VehicleModuleFuncGroup extends ModuleFuncGroup {
    @Override
    public int getModuleType() {
        // VEHICLE is 7, the highest key created by createModuleFuncGroups.
        return DeviceAdapterItem.MODULE_TYPE.VEHICLE;
    }

    @Override
    public String getGroupName() {
        return "VehicleModuleFuncGroup";
    }

    /**
     * 可选功能枚举
     */
    @IntDef({VehicleModuleFunc.SET_LAMP_STATUS, VehicleModuleFunc.ACC_OFF_ON, VehicleModuleFunc.EXT_DASH_BOARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VehicleModuleFunc {
        // The codes run from 0 to 2. There is no getFunc override here, so lint does not check
        // these codes on lookup.
        int SET_LAMP_STATUS = 0;
        int ACC_OFF_ON = 1;
        int EXT_DASH_BOARD = 2;
    }

    @NonNull
    @Override
    public ModuleFunc[][] getFuncTable() {
        return VehicleModuleFuncs.table;
    }

    public interface VehicleListener extends ModuleFunc, ModuleFunc.Action {
    }

    /**
     * Unlike VehicleListener, this interface extends ModuleFunc.Listener rather than Action.
     */
    public interface VehicleCallback extends ModuleFunc, ModuleFunc.Listener {
    }

    public interface LampStatusProvider extends ModuleFunc, ModuleFunc.Action {
        /**
         * Returns the lamp status as a plain int.
         */
        int getLampStatus();
    }
}
