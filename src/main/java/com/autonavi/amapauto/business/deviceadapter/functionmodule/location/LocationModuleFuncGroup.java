/*
 * A function group for location. It reports module type LOCATION and serves its functions from
 * LocationModuleFuncs.table. The six LocationModuleFunc codes name the hooks, and the nested
 * single-method interfaces give their shapes: int mappings, a signal conversion, and providers
 * that return mount-angle, dead-reckoning position or map-match feedback data.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.location;

import android.location.Location;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.LocationModuleFuncs;
import unnamed.ModuleFunc;
import unnamed.ModuleFuncGroup;

/**
 * 定位 group.
 */
public class LocationModuleFuncGroup extends ModuleFuncGroup {
    @Override
    public int getModuleType() {
        // LOCATION is 6, which becomes this group's key in createModuleFuncGroups.
        return DeviceAdapterItem.MODULE_TYPE.LOCATION;
    }

    @Override
    public String getGroupName() {
        return "LocationModuleFuncGroup";
    }

    /**
     * 定位功能枚举
     */
    @IntDef({LocationModuleFunc.GET_SATELLITE_TYPE, LocationModuleFunc.GET_SATELLITE_PRN_FOR_SHOW,
            LocationModuleFunc.GET_SNR_FOR_SHOW, LocationModuleFunc.GET_MOUNT_ANGLE_INFO,
            LocationModuleFunc.GET_LOCATION_INFO, LocationModuleFunc.GET_MAPMATCH_FEEDBACK_INFO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationModuleFunc {
        // The codes run from 0 to 5. This class does not override getFunc, so lint does not tie
        // getFunc arguments to these codes here.
        int GET_SATELLITE_TYPE = 0;
        int GET_SATELLITE_PRN_FOR_SHOW = 1;
        int GET_SNR_FOR_SHOW = 2;
        int GET_MOUNT_ANGLE_INFO = 3;
        int GET_LOCATION_INFO = 4;
        int GET_MAPMATCH_FEEDBACK_INFO = 5;
    }

    @NonNull
    @Override
    public ModuleFunc[][] getFuncTable() {
        return LocationModuleFuncs.table;
    }

    public interface TypeResolver extends ModuleFunc {
        /**
         * Maps one int type code to another.
         */
        int resolveType(int type);
    }

    public interface ValueResolver extends ModuleFunc {
        /**
         * Maps one int value to another.
         */
        int resolveValue(int value);
    }

    public interface SignalConverter extends ModuleFunc {
        /**
         * Combines a satellite prn and a float snr into a single int result.
         */
        int convertSignal(int prn, float snr);
    }

    public interface MountAngleProvider extends ModuleFunc {
        LocMountAngle getMountAngle();
    }

    public interface LocationProvider extends ModuleFunc {
        /**
         * Receives the previous Location and returns a LocDrPos built by the implementation.
         */
        LocDrPos getLocDrPos(Location oldLocation);
    }

    public interface FeedbackInfoProvider extends ModuleFunc {
        /**
         * Takes map-match feedback parameters and returns the result as a String.
         */
        String getFeedbackInfo(LocMMFeedbackInfo infoPara);
    }
}
