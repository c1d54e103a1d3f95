package com.autonavi.amapauto.business.devices.adapterinfo.model;

/**
 * Widths of the unusable strips on the left and right of an odd-shaped screen, in pixels.
 */
public class DysmorphismInfo {
    public int dysmorphismLeft;
    public int dysmorphismRight;

    public int getDysmorphismLeft() {
        return dysmorphismLeft;
    }

    public void setDysmorphismLeft(int dysmorphismLeft) {
        this.dysmorphismLeft = dysmorphismLeft;
    }

    public int getDysmorphismRight() {
        return dysmorphismRight;
    }

    public void setDysmorphismRight(int dysmorphismRight) {
        this.dysmorphismRight = dysmorphismRight;
    }

    @Override
    public String toString() {
        return "DysmorphismInfo{dysmorphismLeft=" + dysmorphismLeft + ", dysmorphismRight=" + dysmorphismRight + "}";
    }
}
