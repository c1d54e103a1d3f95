package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The next maneuver icon: icon id, roundabout exit number and the roads drawn in the icon.
 */
public class ManeuverIconData {

    public int iconId;
    public int aroundNum;
    public ArrayList<IconRoadInfoData> iconRoadInfoList;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getAroundNum() {
        return aroundNum;
    }

    public void setAroundNum(int aroundNum) {
        this.aroundNum = aroundNum;
    }

    public List<IconRoadInfoData> getIconRoadInfoList() {
        return iconRoadInfoList;
    }

    public void setIconRoadInfoList(ArrayList<IconRoadInfoData> iconRoadInfoList) {
        this.iconRoadInfoList = iconRoadInfoList;
    }

    @Override
    public String toString() {
        return "ManeuverIconData{" + "iconId=" + iconId + ", "
                + "aroundNum=" + aroundNum + ", "
                + "iconRoadInfoList=" + iconRoadInfoList + "}";
    }
}
