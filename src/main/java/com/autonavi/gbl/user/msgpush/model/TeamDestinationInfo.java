/*
 * Plain data holder for a team's destination place: its identity, address, integer coordinates,
 * entrance and exit point arrays, and descriptive text fields.
 */
package com.autonavi.gbl.user.msgpush.model;

import com.autonavi.gbl.common.model.Coord2DInt32;

public class TeamDestinationInfo {
    public String poiid;
    public String name;
    public String address;
    /**
     * The constructor does not set this field or exitList, so both stay null until assigned, and
     * callers must check them before iterating.
     */
    public Coord2DInt32[] entranceList;
    public Coord2DInt32[] exitList;
    public int x;
    public int y;
    public String city_code;
    public String poiType;
    public String phoneNumbers;
    public String new_type;
    public String industry;
    public String towards_angle;
    public String parent;
    public String f_nona;
    public String childType;

    /**
     * Every string starts empty and x and y start at zero, while the two coordinate arrays are
     * left null.
     */
    public TeamDestinationInfo() {
        this.poiid = "";
        this.name = "";
        this.address = "";
        this.x = 0;
        this.y = 0;
        this.city_code = "";
        this.poiType = "";
        this.phoneNumbers = "";
        this.new_type = "";
        this.industry = "";
        this.towards_angle = "";
        this.parent = "";
        this.f_nona = "";
        this.childType = "";
    }
}
