package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * One road of a maneuver icon: its type, its use and the points of its shape.
 */
public class IconRoadInfoData {

    public int roadType;
    public int roadUsage;
    public ArrayList<Integer> vectorPoints;

    @Override
    public String toString() {
        return "IconRoadInfoData{" + "roadType=" + roadType + ", "
                + "roadUsage=" + roadUsage + ", "
                + "vectorPoints=" + vectorPoints + "}";
    }
}
