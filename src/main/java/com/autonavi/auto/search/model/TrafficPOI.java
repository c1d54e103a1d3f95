/*
 * A point of interest that also carries a traffic detail, read and replaced through a getter and a
 * setter.
 */
package com.autonavi.auto.search.model;

import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.common.model.AutoPOI;

public interface TrafficPOI extends AutoPOI {
    AutoTrafficDetail getTrafficDetail();

    void setTrafficDetail(AutoTrafficDetail autotrafficdetail);
}
