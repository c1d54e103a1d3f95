/*
 * Holds a value with lane sets and offset and length arrays, plus two deprecated scalar offset and
 * length fields kept beside the arrays. LaneGroup stores lists of these for its connection and
 * special lane types.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

public class LaneRange {

    @Deprecated
    private int lengthsCm;
    /**
     * The array setters keep the array they are passed and the getters return it as is, so writing
     * into the returned array changes this object.
     */
    private int[] lengthsCmCmData;
    @Deprecated
    private int offsetsCm;
    private int[] offsetsCmData;
    private long lanesWithRanges;
    private long lanesWithSpots;
    private int value;

    public LaneRange() {
    }

    public long getLanesWithRanges() {
        return lanesWithRanges;
    }

    public long getLanesWithSpots() {
        return lanesWithSpots;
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

    public int getValue() {
        return value;
    }

    public void setLanesWithRanges(long lanesWithRanges) {
        this.lanesWithRanges = lanesWithRanges;
    }

    public void setLanesWithSpots(long lanesWithSpots) {
        this.lanesWithSpots = lanesWithSpots;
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

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Arrays.toString renders an unset array as null and, say, {0, 1200} as [0, 1200]; the
     * deprecated lengthsCm and offsetsCm are not printed.
     */
    public String toString() {
        return "LaneRange{value=" + this.value + ", lanesWithSpots=" + this.lanesWithSpots + ", lanesWithRanges=" + this.lanesWithRanges + ", offsetsCmData=" + Arrays.toString(this.offsetsCmData) + ", lengthsCmCmData=" + Arrays.toString(this.lengthsCmCmData) + '}';
    }
}
