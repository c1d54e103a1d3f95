// Stand-in for the minimap renderer's road-name label (com.sydedex.minimap.map.gmap.NaviRoadLabel): the label data handed to GLMapView.addNaviRoadLabel.
package com.sydedex.minimap.map.gmap;

import android.graphics.Point;

/**
 * A road name drawn along a route: its names, ids, rank and the map points it follows.
 */
public class NaviRoadLabel {
    public String name_cn;
    public String name_alias;
    public int road_Id;
    public float rank_value;
    public int main_key;
    public int sub_key;
    public Point[] point_list;
}
