/*
 * Data for uploading a member's position to a team: user, channel, team id, coordinates and two
 * stamp strings.
 */
package com.autonavi.gbl.user.msgpush.model;

public class TeamUploadMsg {
    public String uid;
    public String channel;
    public String teamid;
    public double lon;
    public double lat;
    public String teamStamp;
    public String memberStamp;

    public TeamUploadMsg() {
        this.uid = "";
        this.channel = "";
        this.teamid = "";
        // 0L widens to 0.0 here, and the string fields start empty rather than null.
        this.lon = 0L;
        this.lat = 0L;
        this.teamStamp = "";
        this.memberStamp = "";
    }
}
