package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.guide.model.CrossImageInfo;
import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.guide.model.MixForkInfo;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviCongestionInfo;
import com.autonavi.gbl.guide.model.TrafficEventInfo;
import com.autonavi.gbl.guide.model.TrafficFacilityInfo;

/**
 * The guidance data a point item carries (BizPointExtraDataInfo); the array of its kind is filled,
 * the others stay empty.
 */
public class BizDataInfo {
    public CrossImageInfo[] crossImageInfo;
    public CruiseFacilityInfo[] cruiseFacilityInfo;
    public CruiseCongestionInfo[] congestion;
    public TrafficEventInfo[] trafficEventInfo;
    public TrafficFacilityInfo[] trafficFacilityInfo;
    public NaviCamera[] naviCamera;
    public MixForkInfo[] mixForkInfo;
    public NaviCongestionInfo[] naviCongestionInfo;
}
