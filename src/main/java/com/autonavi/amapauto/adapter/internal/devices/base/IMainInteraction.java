package com.autonavi.amapauto.adapter.internal.devices.base;

import com.autonavi.amapauto.adapter.external.model.ActivateInfo;

public interface IMainInteraction {
    /**
     * Both satellite lookups are keyed by the same index.
     */
    int getSatelliteType(int index);

    int getSatellitePrnForShow(int index);

    ActivateInfo getActivateInfo();
}
