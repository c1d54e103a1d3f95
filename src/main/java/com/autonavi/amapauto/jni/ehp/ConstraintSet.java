package com.autonavi.amapauto.jni.ehp;

/**
 * Electronic-horizon data holder that the native provider fills; the Java side only carries it.
 */
public class ConstraintSet {

    public ConstraintSet() {
    }

    @Override
    public String toString() {
        return "ConstraintSet{}";
    }
}
