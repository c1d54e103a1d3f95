/*
 * Declares the car-side calls a delegate handles: acc status, battery and gasoline shortage
 * notices, car team member changes, gasoline search during navigation and head lamp changes.
 */
package com.autonavi.amapauto.adapter.external.delegate;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import unnamed.BatteryShortageInfo;
import unnamed.CarTeamMember;
import unnamed.GasOilShortageInfo;

public interface ICarDelegate {
    boolean accStatus(Context context, boolean accOn);

    boolean notifyBatteryShortage(BatteryShortageInfo batteryShortageInfo);

    void notifyCarTeamChanged(List<CarTeamMember> members);

    void notifyGasolineSearchOnNavi(Bundle bundle);

    boolean notifyGasolineShortage(GasOilShortageInfo gasOilShortageInfo);

    boolean notifyHeadLampChanged(boolean on);
}
