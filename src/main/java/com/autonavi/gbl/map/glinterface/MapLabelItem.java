package com.autonavi.gbl.map.glinterface;

/**
 * 地图上的一个标注(label): what the engine reports for a tap on a map label. x/y are screen
 * pixels, pixel20X/Y/Z the position in 20-level pixel coordinates.
 */
public class MapLabelItem {
    public int x;
    public int y;
    public int pixel20X;
    public int pixel20Y;
    public int pixel20Z;
    public int type;
    public int mSublayerId;
    public boolean mIsFouces;
    public String poiid;
    public String name;
    public int iconID;

    @Override
    public String toString() {
        return "MapLabelItem{x=" + x + ", y=" + y + ", pixel20X=" + pixel20X + ", pixel20Y=" + pixel20Y
                + ", pixel20Z=" + pixel20Z + ", type=" + type + ", sublayerId=" + mSublayerId
                + ", focus=" + mIsFouces + ", poiid=" + poiid + ", name=" + name + ", iconID=" + iconID + "}";
    }
}
