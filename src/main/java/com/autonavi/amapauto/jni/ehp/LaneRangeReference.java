/*
 * Points at a lane group by int id and carries a single Lane together with offset and length
 * values, each kept both as a scalar and as an int array.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

public class LaneRangeReference {
    private int laneGroupId;
    /**
     * A single Lane, not a list, despite the plural name; its own toString is nested in this
     * object's text.
     */
    private Lane lanes;
    private int lengthsCm;
    private int[] lengthsCmCmData;
    private int offsetsCm;
    private int[] offsetsCmData;

    public LaneRangeReference() {
    }

    public int getLaneGroupId() {
        return laneGroupId;
    }

    public Lane getLanes() {
        return lanes;
    }

    public int getLengthsCm() {
        return lengthsCm;
    }

    public int[] getLengthsCmCmData() {
        return lengthsCmCmData;
    }

    public int getOffsetsCm() {
        return offsetsCm;
    }

    public int[] getOffsetsCmData() {
        return offsetsCmData;
    }

    public void setLaneGroupId(int laneGroupId) {
        this.laneGroupId = laneGroupId;
    }

    public void setLanes(Lane lane) {
        lanes = lane;
    }

    public void setLengthsCm(int lengthsCm) {
        this.lengthsCm = lengthsCm;
    }

    public void setLengthsCmCmData(int[] lengthsCmCmData) {
        this.lengthsCmCmData = lengthsCmCmData;
    }

    public void setOffsetsCm(int offsetsCm) {
        this.offsetsCm = offsetsCm;
    }

    public void setOffsetsCmData(int[] offsetsCmData) {
        this.offsetsCmData = offsetsCmData;
    }

    /**
     * Unlike LaneRange, it prints both the scalar offsetsCm and lengthsCm and their array forms,
     * with the arrays rendered by Arrays.toString.
     */
    public String toString() {
        return "LaneRangeReference{laneGroupId=" + this.laneGroupId + ", lanes=" + this.lanes + ", offsetsCm=" + this.offsetsCm + ", lengthsCm=" + this.lengthsCm + ", offsetsCmData=" + Arrays.toString(this.offsetsCmData) + ", lengthsCmCmData=" + Arrays.toString(this.lengthsCmCmData) + '}';
    }
}
