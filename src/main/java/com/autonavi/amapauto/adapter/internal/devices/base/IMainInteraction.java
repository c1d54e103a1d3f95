/*
 * Per-index satellite type and display PRN lookups, plus the activation info.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import unnamed.ActivateInfo;

public interface IMainInteraction {
    int getSatelliteType(int index);

    int getSatellitePrnForShow(int index);

    ActivateInfo getActivateInfo();
}
