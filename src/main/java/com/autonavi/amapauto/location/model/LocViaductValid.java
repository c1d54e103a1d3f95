package com.autonavi.amapauto.location.model;

/**
 * Says which viaduct fields of a LocDrPos hold real data.
 */
public class LocViaductValid {
    public boolean deltaAlt;
    public boolean deltaAltAcc;
    public boolean slopeValue;
    public boolean slopeAcc;
    public boolean moveDist;

    @Override
    public String toString() {
        return "{deltaAlt=" + deltaAlt + ", deltaAltAcc=" + deltaAltAcc + ", slopeValue=" + slopeValue
                + ", slopeAcc=" + slopeAcc + ", moveDist=" + moveDist + "}";
    }
}
