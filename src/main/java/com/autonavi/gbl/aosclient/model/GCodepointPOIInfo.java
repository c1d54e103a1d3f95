/*
 * One point in a codepoint block, holding an id, a name, a brand icon and a double longitude and
 * latitude that default to 0,0.
 */
package com.autonavi.gbl.aosclient.model;

public class GCodepointPOIInfo{
    //POI ID
    public String   id;
    //名称
    public String    name;
    //品牌图标
    public String  brand_icon;
    //经度
    public double    longitude;
    //纬度
    public double   latitude;
    public GCodepointPOIInfo() {
        id =  "";
        name =  "";
        brand_icon =  "";
        longitude =  0;
        latitude =  0;
    }
}
