/*
 * Mutable holder for three int arrays and no single values, each stored and returned by reference
 * through plain accessors and printed by toString.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

public class PsdVoidSequence {
    /**
     * Package-private, so code in this package can replace these arrays directly; all three start
     * as null and nothing ties their lengths together.
     */
    int [] offsetsCmList ;
    int [] lanesList ;
    int [] lengthsCmList ;

    public int[] getLanesList() {
        return lanesList;
    }

    public int[] getLengthsCmList() {
        return lengthsCmList;
    }

    public int[] getOffsetsCmList() {
        return offsetsCmList;
    }

    public void setLanesList(int[] lanesList) {
        this.lanesList = lanesList;
    }

    public void setLengthsCmList(int[] lengthsCmList) {
        this.lengthsCmList = lengthsCmList;
    }

    public void setOffsetsCmList(int[] offsetsCmList) {
        this.offsetsCmList = offsetsCmList;
    }

    @Override
    public String toString() {
        return "PsdVoidSequence{" +
                ", offsetsCmList=" + Arrays.toString(offsetsCmList) +
                ", lanesList=" + Arrays.toString(lanesList) +
                ", lengthsCmList=" + Arrays.toString(lengthsCmList) +
                '}';
    }
}
