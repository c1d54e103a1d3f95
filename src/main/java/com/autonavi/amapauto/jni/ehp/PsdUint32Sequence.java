/*
 * Mutable holder pairing four int counters with four int arrays, read and written through plain
 * accessors. Nothing checks that a counter matches the length of any array, and toString prints
 * the counters only, so array contents never appear in its output.
 */
package com.autonavi.amapauto.jni.ehp;

public class PsdUint32Sequence {
    private int values ;
    private int offsetsCm ;
    private int lanes ;
    private int lengthsCm ;

    /**
     * Arrays are kept by reference: setting one stores the caller's array and getting it returns
     * that same array, not a copy.
     */
    private int[] valueList ;
    private int[] offsetsCmList ;
    private int[] lengthsCmList ;
    private int[] lanesList ;
    public int getLanes() {
        return lanes;
    }

    public int[] getLanesList() {
        return lanesList;
    }

    public int getLengthsCm() {
        return lengthsCm;
    }

    public int[] getLengthsCmList() {
        return lengthsCmList;
    }

    public int getOffsetsCm() {
        return offsetsCm;
    }

    public int[] getOffsetsCmList() {
        return offsetsCmList;
    }

    public int[] getValueList() {
        return valueList;
    }

    public int getValues() {
        return values;
    }
    public void setLanes(int lanes) {
        this.lanes = lanes;
    }

    public void setLanesList(int[] lanesList) {
        this.lanesList = lanesList;
    }

    public void setLengthsCm(int lengthsCm) {
        this.lengthsCm = lengthsCm;
    }

    public void setLengthsCmList(int[] lengthsCmList) {
        this.lengthsCmList = lengthsCmList;
    }

    public void setOffsetsCm(int offsetsCm) {
        this.offsetsCm = offsetsCm;
    }

    public void setOffsetsCmList(int[] offsetsCmList) {
        this.offsetsCmList = offsetsCmList;
    }

    public void setValueList(int[] valueList) {
        this.valueList = valueList;
    }

    public void setValues(int values) {
        this.values = values;
    }
    @Override
    public String toString() {
        // To log the arrays, pass each getter's result to Arrays.toString; this method shows only
        // the counters, which stay 0 until their setters run.
        return "PsdUint32Sequence{" +
                "values=" + values +
                ", offsetsCm=" + offsetsCm +
                ", lanes=" + lanes +
                ", lengthsCm=" + lengthsCm +
                '}';
    }
}
