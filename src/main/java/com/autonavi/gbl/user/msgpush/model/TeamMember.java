/*
 * State of one team member: user id, online flag, longitude and latitude, and the time of the last
 * location update.
 */
package com.autonavi.gbl.user.msgpush.model;

public class TeamMember {
    public String uid;
    public boolean online;
    public double lon;
    public double lat;
    public long locationUpdateTime;

    public TeamMember() {
        this.uid = "";
        this.online = false;
        // The long literal 0L widens to 0.0 for these double fields.
        this.lon = 0L;
        this.lat = 0L;
        this.locationUpdateTime = 0L;
    }
}
