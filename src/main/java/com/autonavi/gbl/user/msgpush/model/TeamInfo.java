/*
 * Describes one team through its leader, name, number, id and invite text, all held as strings,
 * plus a nested destination.
 */
package com.autonavi.gbl.user.msgpush.model;

public class TeamInfo {
    public String type;
    public String leader;
    public String teamName;
    public String teamNumber;
    public String teamId;
    public String invite;
    public TeamDestinationInfo destination;

    /**
     * Strings start empty and the destination is allocated here, so it is not null right after
     * construction.
     */
    public TeamInfo() {
        this.type = "";
        this.leader = "";
        this.teamName = "";
        this.teamNumber = "";
        this.teamId = "";
        this.invite = "";
        this.destination = new TeamDestinationInfo();
    }
}
