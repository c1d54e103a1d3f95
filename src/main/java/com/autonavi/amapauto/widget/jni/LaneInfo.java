package com.autonavi.amapauto.widget.jni;

/**
 * Lane guidance that the native side hands to the widgets and float windows. Type 0 is a lane
 * line (backLane/frontLane, one entry per lane), type 1 a toll station (tollGate).
 */
public class LaneInfo {
    public int type;
    public int[] backLane;
    public int[] frontLane;
    public int[] extFlags;
    public int[] tollGate;
    public boolean[] recommend;

    @Override
    public String toString() {
        return "LaneInfo{type=" + type + ", backLane=" + java.util.Arrays.toString(backLane)
                + ", frontLane=" + java.util.Arrays.toString(frontLane)
                + ", extFlags=" + java.util.Arrays.toString(extFlags)
                + ", tollGate=" + java.util.Arrays.toString(tollGate)
                + ", recommend=" + java.util.Arrays.toString(recommend) + "}";
    }
}
