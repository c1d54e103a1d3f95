package com.autonavi.map.main.model;

import com.autonavi.common.model.AutoPOI;
import com.autonavi.map.main.util.EtaRequest;
import com.autonavi.map.main.util.deepinfo.DeepInfoAutoParam;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

/**
 * A POI as the main map's cards show it (poi.as(AutoMapPoi.class)): besides the point itself, the
 * travel time and distance to it, its deep info, the traffic event at it, whether it is the car's
 * own position and the destination it belongs to.
 */
public interface AutoMapPoi extends AutoPOI {

    EtaRequest.EtaResult getETAResult();

    void setETAResult(EtaRequest.EtaResult etaResult);

    DeepInfoAutoParam getDeepinfo();

    void setDeepinfo(DeepInfoAutoParam deepinfo);

    AutoTrafficDetail getTrafficDetail();

    void setTrafficDetail(AutoTrafficDetail trafficDetail);

    boolean getIsMyPosition();

    void setIsMyPosition(boolean isMyPosition);

    /** The destination (route end) the point belongs to, or null. */
    Object getDestinationInfo();

    void setDestinationInfo(Object destinationInfo);
}
