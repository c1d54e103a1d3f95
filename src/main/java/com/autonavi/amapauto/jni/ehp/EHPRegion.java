package com.autonavi.amapauto.jni.ehp;

/**
 * Electronic-horizon region data that the native provider fills and hands to the channel; the
 * Java side only carries it.
 */
public class EHPRegion {

    public EHPRegion() {
    }

    @Override
    public String toString() {
        return "EHPRegion{}";
    }
}
