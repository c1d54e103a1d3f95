/*
 * Describes one parking-lot access point as raw x and y doubles for longitude and latitude, with
 * its type and id. The no-argument constructor zeroes the coordinates and empties the strings.
 */
package com.autonavi.gbl.search.model;

public class SearchParkInOutInfo {
    public double x; // 停车场入口点经度
    public double y; // 停车场入口点纬度
    public String keytype; // 停车场入口点类型
    public String entExitId; // 停车场入口ID

    public SearchParkInOutInfo() {
        this.x = 0D;
        this.y = 0D;
        this.keytype = "";
        this.entExitId = "";
    }

    public SearchParkInOutInfo(double x, double y, String keytype, String entExitId) {
        this.x = x;
        this.y = y;
        this.keytype = keytype;
        this.entExitId = entExitId;
    }

}
