/*
 * Mutable holder for three int counters and four int arrays, set and read through plain accessors
 * and printed by toString. No method compares a counter with an array length, or the arrays with
 * each other, so keeping them consistent is left to whoever fills the object.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

public class PsdUint32Profile {
    private int values ;
    private int lengths ;
    private int lanes ;
    //c++结构体里面有多个数组
    private int[] valueList ;
    private int[] lengthList ;
    private int[] lengthCmList ;
    private int[] confidences ;

    public int[] getConfidences() {
        return confidences;
    }

    public int getLanes() {
        return lanes;
    }

    public int[] getLengthCmList() {
        return lengthCmList;
    }

    public int[] getLengthList() {
        return lengthList;
    }

    public int getLengths() {
        return lengths;
    }

    public int[] getValueList() {
        return valueList;
    }

    public int getValues() {
        return values;
    }

    public void setConfidences(int[] confidences) {
        this.confidences = confidences;
    }

    public void setLanes(int lanes) {
        this.lanes = lanes;
    }

    public void setLengthCmList(int[] lengthCmList) {
        this.lengthCmList = lengthCmList;
    }

    public void setLengthList(int[] lengthList) {
        this.lengthList = lengthList;
    }

    public void setLengths(int lengths) {
        this.lengths = lengths;
    }

    public void setValueList(int[] valueList) {
        this.valueList = valueList;
    }

    public void setValues(int values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as null, so a profile whose arrays were never set
        // still prints without error.
        return "PsdUint32Profile{" +
                "values=" + values +
                ", lengths=" + lengths +
                ", lanes=" + lanes +
                ", valueList=" + Arrays.toString(valueList) +
                ", lengthList=" + Arrays.toString(lengthList) +
                ", lengthCmList=" + Arrays.toString(lengthCmList) +
                ", confidences=" + Arrays.toString(confidences) +
                '}';
    }
}
