package com.autonavi.gbl.common.path.drive.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 能耗: the energy the car uses along the route, and whether its energy runs out before the end.
 */
@JniDto
public class ElecEnergyConsume {
    /** The energy used per link (the engine's units). */
    public long[] energyConsume;
    /** Whether the energy runs out on the route (the end cannot be reached). */
    public boolean energyEndFlag;
}
