package com.autonavi.amapauto.jni.protocol.data;

/**
 * The POI at the current position, as added to the favourites.
 */
public class CurFavPoiInfoData extends ALResponeData {

    public String poiId;
    public String poiName;
    public String addr;
    public String phone;
    public double lat;
    public double lon;

    @Override
    public String toString() {
        return "CurFavPoiInfoData{" + "poiId=" + poiId + ", "
                + "poiName=" + poiName + ", "
                + "addr=" + addr + ", "
                + "phone=" + phone + ", "
                + "lat=" + lat + ", "
                + "lon=" + lon + "}";
    }
}
