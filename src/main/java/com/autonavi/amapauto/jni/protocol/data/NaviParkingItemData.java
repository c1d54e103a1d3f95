package com.autonavi.amapauto.jni.protocol.data;

/**
 * One parking lot near the destination.
 */
public class NaviParkingItemData {

    public int index;
    public String name;
    public int distance;
    public String price;
    public double latitude;
    public double longitude;
    public double entrylat;
    public double entrylon;
    public String category;
    public int spaceNum;
    public String poiid;

    @Override
    public String toString() {
        return "NaviParkingItemData{" + "index=" + index + ", "
                + "name=" + name + ", "
                + "distance=" + distance + ", "
                + "price=" + price + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "entrylat=" + entrylat + ", "
                + "entrylon=" + entrylon + ", "
                + "category=" + category + ", "
                + "spaceNum=" + spaceNum + ", "
                + "poiid=" + poiid + "}";
    }
}
