package com.autonavi.amapauto.jni.protocol.data;

/**
 * Charging piles of a charging station.
 */
public class ChargeInfoData {

    public int totalQuick;
    public int idleQuick;
    public int totalSlow;
    public int idleSlow;
    public String brand_desc;
    public String cscf_type;

    @Override
    public String toString() {
        return "ChargeInfoData{" + "totalQuick=" + totalQuick + ", "
                + "idleQuick=" + idleQuick + ", "
                + "totalSlow=" + totalSlow + ", "
                + "idleSlow=" + idleSlow + ", "
                + "brand_desc=" + brand_desc + ", "
                + "cscf_type=" + cscf_type + "}";
    }
}
