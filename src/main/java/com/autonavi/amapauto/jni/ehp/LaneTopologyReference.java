/*
 * Pairs an int lane group id with a long lanes value; Lane keeps lists of these as its source and
 * destination lanes, and toString prints both fields.
 */
package com.autonavi.amapauto.jni.ehp;

public class LaneTopologyReference {

    private int laneGroupId;
    private long lanes;

    public LaneTopologyReference() {
    }

    public int getLaneGroupId() {
        return laneGroupId;
    }

    public long getLanes() {
        return lanes;
    }

    public void setLaneGroupId(int laneGroupId) {
        this.laneGroupId = laneGroupId;
    }

    public void setLanes(long lanes) {
        this.lanes = lanes;
    }

    public String toString() {
        return "LaneTopologyReference{laneGroupId=" + this.laneGroupId + ", lanes=" + this.lanes + '}';
    }
}
