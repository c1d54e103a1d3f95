/*
 * Mutable holder for one int value, two int arrays and a ConstraintSet, all package-private and
 * also reachable through plain accessors.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.Arrays;

public class UInt32Range {
    int value ;
    /**
     * Arrays are stored and returned by reference, not copied, and no code checks that offsetsCm
     * and lengthsCm have the same length.
     */
    int[] offsetsCm ;
    int[] lengthsCm ;
    ConstraintSet constraintSet ;

    public ConstraintSet getConstraintSet() {
        return constraintSet;
    }

    public int[] getLengthsCm() {
        return lengthsCm;
    }

    public int[] getOffsetsCm() {
        return offsetsCm;
    }

    public int getValue() {
        return value;
    }

    public void setConstraintSet(ConstraintSet constraintSet) {
        this.constraintSet = constraintSet;
    }

    public void setLengthsCm(int[] lengthsCm) {
        this.lengthsCm = lengthsCm;
    }

    public void setOffsetsCm(int[] offsetsCm) {
        this.offsetsCm = offsetsCm;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Null arrays print as null through Arrays.toString, and a null constraintSet prints as
        // null too.
        return "UInt32Range{" +
                "value=" + value +
                ", offsetsCm=" + Arrays.toString(offsetsCm) +
                ", lengthsCm=" + Arrays.toString(lengthsCm) +
                ", constraintSet=" + constraintSet +
                '}';
    }
}
