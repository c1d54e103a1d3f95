package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.bizenum.AutoOverlayType;
import com.autonavi.gbl.biz.model.BizPathInfo;
import com.autonavi.gbl.biz.model.PathPoints;
import com.autonavi.gbl.biz.model.RouteDrawStyleParam;
import com.autonavi.gbl.common.model.Coord3DDouble;
import com.autonavi.gbl.common.path.drive.model.PathShadowPoint;
import com.autonavi.gbl.guide.model.LightBarInfo;
import com.autonavi.gbl.route.model.WeatherLabelItem;

import java.util.ArrayList;

/**
 * The route overlays of the biz layer: the routes drawn, their points, arrows, traffic, weather,
 * tips and elements.
 */
public interface IBizRouteLayerService {

    void setRouteDrawStyleParam(@AutoOverlayType.AutoOverlayType1 int overlayType, RouteDrawStyleParam drawParam);

    void setBizPathInfo(@AutoOverlayType.AutoOverlayType1 int overlayType, ArrayList<BizPathInfo> paths);

    void setPathPoints(@AutoOverlayType.AutoOverlayType1 int overlayType, PathPoints data);

    void setSelectedPath(@AutoOverlayType.AutoOverlayType1 int overlayType, int selectedPathIndex);

    int drawRoute(@AutoOverlayType.AutoOverlayType1 int overlayType);

    int clearRouteOverly(@AutoOverlayType.AutoOverlayType1 int overlayType);

    void setRouteArrowShowSegment(@AutoOverlayType.AutoOverlayType1 int overlayType, int[] segmentsIndexArray);

    void setRouteArrowMapLevel(@AutoOverlayType.AutoOverlayType1 int overlayType, int level);

    int updateRouteArrow(@AutoOverlayType.AutoOverlayType1 int overlayType);

    Coord3DDouble getRouteArrowCenter(@AutoOverlayType.AutoOverlayType1 int overlayType, int pathSeg);

    void clearRouteCacheData(@AutoOverlayType.AutoOverlayType1 int overlayType);

    int removeRouteViaItem(@AutoOverlayType.AutoOverlayType1 int overlayType, int pathSeg, int routePointIndex);

    void updateRouteTmc(@AutoOverlayType.AutoOverlayType1 int overlayType, ArrayList<LightBarInfo> tmcInfo);

    void updateRouteWeather(ArrayList<WeatherLabelItem> weatherInfos);

    int setRouteTipsEnable(@AutoOverlayType.AutoOverlayType1 int routeType, boolean enable);

    void setRouteGreyInfo(@AutoOverlayType.AutoOverlayType1 int routeType, PathShadowPoint greyInfo);

    void setRouteOverlayElemVisible(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, boolean visible);

    void setRouteOverlayElemVisible(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, int index, boolean visible);

    void setCommpareRouteMode(@AutoOverlayType.AutoOverlayType1 int overlayType, boolean compare);

    void updateRouteOverlayElem(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType);

    void clearRouteOverlayElem(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType);

    void setRouteOverlayElemDisplayScale(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, double minLevel, double maxLevel);

    void setRouteOverlayElemPriority(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, int drawLayerPriority, int subPriority);

    void setRouteOverlayElemClickable(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, boolean enable);

    void setRouteOverlayElemFocus(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType, int index);

    void clearRouteOverlayElemAllFocus(@AutoOverlayType.AutoOverlayType1 int overlayType, int elemType);
}
