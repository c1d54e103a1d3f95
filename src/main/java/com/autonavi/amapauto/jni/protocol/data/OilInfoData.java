package com.autonavi.amapauto.jni.protocol.data;

/**
 * One fuel grade of a gas station with its price.
 */
public class OilInfoData {

    public String type;
    public String price;
    public String pricetag;

    @Override
    public String toString() {
        return "OilInfoData{" + "type=" + type + ", "
                + "price=" + price + ", "
                + "pricetag=" + pricetag + "}";
    }
}
