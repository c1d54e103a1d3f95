/*
 * Declares electric-vehicle callbacks for charge start, battery level, charge type and charge
 * data, the last two keyed by an ecarId.
 */
package com.autonavi.service.module.event.user;

import com.autonavi.service.module.event.IAutoUserEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.PowerInfo;

public interface IElectricVehicleEvent extends IAutoUserEvent {

    @Retention(RetentionPolicy.SOURCE)
    @interface ChargeState {
    }

    /**
     * Declares no retention, so it defaults to CLASS retention, unlike the SOURCE-retained
     * ChargeState and BatteryLifeLevel.
     */
    @interface ChargeType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface BatteryLifeLevel {
    }

    /**
     * 电动车预约充电回调
     */
    void onChargeStart();

    /**
     * 电池电量更新
     */
    void onBatteryUpdate(int batteryLifeLevel);

    /**
     * 充电类型
     */
    void onChargeTypeUpdate(int ecarId, @ChargeType int type);

    /**
     * 充电数据更新
     */

    void onChargeDataUpdate(int ecarId, PowerInfo powerInfo);
}
