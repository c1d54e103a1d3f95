/*
 * Watches electric-vehicle power events for an allowed paid user type and reports low-battery
 * warnings, raw level changes and recovery to one LowBatteryListener. The constructor registers
 * only when the service exists, the user type is allowed and the vehicle is not charging, and it
 * then checks the initial charge state. updateLowBattery matches exact level values against the
 * two LowBattery constants. A charge-type update with state 100 clears the stored warning and
 * reports recovery.
 */
package com.autonavi.auto.drive.navi.manager;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.event.user.IElectricVehicleEvent;

import unnamed.AppContextHolder2;
import unnamed.ElectricVehicleService;
import unnamed.PowerInfo;
import unnamed.ServiceRegistry;

public final class BatteryManager {
    /**
     * The last warning raised; null until a level matches a constant, and null again after
     * recovery.
     */
    LowBattery lowBattery;
    public LowBatteryListener listener;

    public IElectricVehicleEvent electricVehicleListener = new IElectricVehicleEvent() {
        @Override
        public void onChargeStart() { }

        @Override
        public void onChargeDataUpdate(int level, PowerInfo powerInfo) {
            // Updates are ignored while the vehicle is charging or when no power info arrives.
            if (powerInfo == null || powerInfo.charging) {
                Logger.logDebug("[drive]BatteryManager", "powerInfo == null || powerInfo.isCharging(): " + powerInfo);
                return;
            }
            if (lowBattery != null) {
                Logger.logDebug("[drive]BatteryManager", "mLowBattery != null older level:{?}, level:{?}", lowBattery.batteryLevel, level);
                // With a warning already stored, only a higher level is re-evaluated. Example:
                // stored SHORTAGE (4) and new level 5 gives DEPLETE, but level 4 while DEPLETE is
                // stored is ignored.
                if (lowBattery.batteryLevel < level) {
                    updateLowBattery(level);
                }
            } else {
                Logger.logDebug("[drive]BatteryManager", "mLowBattery == null level:{?}", level);
                updateLowBattery(level);
            }
        }

        @Override
        public void onChargeTypeUpdate(int chargeState, int chargeType) {
            if (chargeState == 100) {
                if (lowBattery != null) {
                    Logger.logDebug("[drive]BatteryManager", "onChargeStateChanged mLowBattery != null" + " " + "state", chargeState);
                    lowBattery = null;
                }
                if (listener != null) {
                    listener.onRecovered();
                }
            }
            Logger.logDebug("[drive]BatteryManager", "onChargeStateChanged state", chargeState );
        }

        @Override
        public void onBatteryUpdate(int level) {
            // Level changes are forwarded without filtering whenever a listener is set.
            if (listener != null) {
                listener.onLevelChanged(level);
            }
        }

    };

    public interface LowBatteryListener {
        void onLevelChanged(int level);
        void onLowBatteryWarning(LowBattery battery);
        void onRecovered();
    }

    public enum LowBattery {
        DEPLETE(5) {
            @Override
            public String message() {
                return AppContextHolder2.application.getString(R.string.navi_battery_severely_low);
            }
        },
        SHORTAGE(4) {
            @Override
            public String message() {
                return AppContextHolder2.application.getString(R.string.navi_battery_low);
            }
        };

        private final int batteryLevel;
        LowBattery(int level) {
            batteryLevel = level;
        }

        public abstract String message();


    }

    public BatteryManager(LowBatteryListener listener) {
        IModuleUserService service = (IModuleUserService) ((ServiceRegistry)AppContextHolder2.application)
                .getService("module_service_user");
        ElectricVehicleService electricService = service.getElectricVehicleService();
        // Without the service, neither the listener nor the event registration is set up, so every
        // callback stays silent.
        if (electricService == null) {
            return;
        }
        PowerInfo electricInfo = electricService.getPowerInfo();
        if (NavigationUtil.isUserTypeAllowed(NavigationUtil.PAID_USER_TYPE_TWO) && electricInfo != null && !electricInfo.charging) {
            this.listener = listener;
            service.registerEvent(electricVehicleListener);
            // The charge state is checked as a level against the LowBattery values.
            updateLowBattery(electricService.getChargeState());
        }

    }

    final void updateLowBattery(int level) {
        boolean needUpdate = false;
        if (level == LowBattery.DEPLETE.batteryLevel) {
            needUpdate = true;
            lowBattery = LowBattery.DEPLETE;
        } else if (level == LowBattery.SHORTAGE.batteryLevel) {
            needUpdate = true;
            lowBattery = LowBattery.SHORTAGE;
        }
        // Only an exact match notifies; a level of 3, for instance, sets nothing and reports
        // nothing.
        if (listener != null && needUpdate) {
            listener.onLowBatteryWarning(lowBattery);
        }

    }


}
