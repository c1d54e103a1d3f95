package com.autonavi.skin;

/**
 * A pair of resource ids, one for the day skin and one for the night skin.
 */
public class ResBean {
    public int dayRes;
    public int nightRes;

    public ResBean(int dayRes, int nightRes) {
        this.dayRes = dayRes;
        this.nightRes = nightRes;
    }

    /** The id for the given mode. */
    public int get(boolean nightMode) {
        return nightMode ? nightRes : dayRes;
    }
}
