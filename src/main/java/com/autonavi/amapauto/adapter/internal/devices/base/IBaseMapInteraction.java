/*
 * Map-related hooks a device adapter supplies: a coded message notify returning a boolean, a
 * lamp-state setter, and two mode queries.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import com.autonavi.amapauto.adapter.external.model.DayNightModeChangePolicy;
import com.autonavi.amapauto.adapter.external.model.MapMode;

public interface IBaseMapInteraction {
    boolean notifyBitmapNotify(int code, String notifyMsg);

    DayNightModeChangePolicy getDayNightModeChangePolicy();

    void lampChanged(boolean isLampOn);

    MapMode getDefaultCarMode();
}
