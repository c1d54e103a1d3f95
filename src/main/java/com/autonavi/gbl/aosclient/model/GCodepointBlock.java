/*
 * One block of codepoint results with its name, POI count and POI list. poinum is its own field
 * and is not tied to poilist.size() here.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

public class GCodepointBlock{
    //地块名
    public String   name;
    //POI数量
    public int    poinum;
    //codepoint列表
    public ArrayList<GCodepointPOIInfo> poilist;
    public GCodepointBlock() {
        name =  "";
        poinum =  0;
        poilist =  new ArrayList<GCodepointPOIInfo>();
    }
}
