package com.autonavi.amapauto.location.model;

import com.autonavi.amapauto.common.Coord3DDouble;

/**
 * One map-match feedback node: the matched road and the offset of the DR position from it.
 */
public class LocFeedbackNode {
    public int type;                // feedback type; 2 is the one sent to the device
    public Coord3DDouble deltaPoint;
    public float roadAzi;
    public float probability;
    public float roadWidth;
    public float aziDiffRoad2DR;

    @Override
    public String toString() {
        return "{type=" + type + ", deltaPoint=" + deltaPoint + ", roadAzi=" + roadAzi + ", probability="
                + probability + ", roadWidth=" + roadWidth + ", aziDiffRoad2DR=" + aziDiffRoad2DR + "}";
    }
}
