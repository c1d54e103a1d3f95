package com.autonavi.amapauto.user;

/**
 * A position sent to the car from a phone: its name, address, coordinates, message id, business
 * type and POI type.
 */
public class Send2CarMessage {

    public String name;
    public String address;
    public double lon;
    public double lat;
    public long messageId;
    public String bizType;
    public int poiType;

    @Override
    public String toString() {
        return "Send2CarMessage{" + "name=" + name + ", "
                + "address=" + address + ", "
                + "lon=" + lon + ", "
                + "lat=" + lat + ", "
                + "messageId=" + messageId + ", "
                + "bizType=" + bizType + ", "
                + "poiType=" + poiType + "}";
    }
}
