/*
 * Traffic details for a voice query: a city code and type code, a POI with its position, start and
 * end points with their addresses, a route string in navidata, and lists of paths and nodes.
 * Coordinates are doubles that default to 0 and strings default to empty. Both lists start empty
 * and non-null, so a result with no traffic data can be looped over without a null check.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/**
 * @Description:鹰眼语音助手infos结构
 */
public class GVoiceTrafficResult {
    /* 城市code */
    public String  citycode;
    /* 类型code */
    public String  typecode;
    /* poi名称 */
    public String  poiname;
    /* 经度 */
    public double    longitude;
    /* 纬度 */
    public double   latitude;
    /* 定制化描述 */
    public String  descriptions;
    /* startLon */
    public double  startLon;
    /* startLat */
    public double   startLat;
    /* endLon */
    public double   endLon;
    /* endLat */
    public double   endLat;
    /* startAddr */
    public String  startAddr;
    /* endAddr */
    public String  endAddr;
    /* 导航路径值，通过navidata数据对于路况路线绘制 */
    public String  navidata;
    /* 路段集合 */
    public ArrayList<GVoicePath> paths;
    /* 道路集合 */
    public ArrayList<GVoiceNode> nodes;
    public GVoiceTrafficResult() {
        citycode = "";
        typecode = "";
        poiname = "";
        longitude = 0;
        latitude = 0;
        descriptions = "";
        startLon = 0;
        startLat = 0;
        endLon = 0;
        endLat = 0;
        startAddr = "";
        endAddr = "";
        navidata = "";
        // paths and nodes are separate lists, and nothing here keeps their sizes in step.
        paths = new ArrayList<GVoicePath>();
        nodes = new ArrayList<GVoiceNode>();
    }
}
