/*
 * Reply to a team upload, holding a state code, a count named supNum and the member array.
 */
package com.autonavi.gbl.user.msgpush.model;

public class TeamUploadResponseMsg {
    public int state;
    public int supNum;
    public TeamMember[] groupMembers;

    /**
     * The constructor leaves groupMembers null, so readers must check it before use.
     */
    public TeamUploadResponseMsg() {
        this.state = 0;
        this.supNum = 0;
    }
}
