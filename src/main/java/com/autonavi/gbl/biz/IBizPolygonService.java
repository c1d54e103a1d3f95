package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.bizenum.AutoOverlayType;
import com.autonavi.gbl.biz.model.BizCircleData;
import com.autonavi.gbl.biz.model.BizPolygonData;

/**
 * The polygon and circle overlays of the biz layer.
 */
public interface IBizPolygonService {

    int addPolygon(@AutoOverlayType.AutoOverlayType1 int type, BizPolygonData polygon);

    int addCircle(@AutoOverlayType.AutoOverlayType1 int type, BizCircleData circle);

    void updatePolygonItemDisplay(@AutoOverlayType.AutoOverlayType1 int type, int polygonItemType, int polygonItemIndex, float currentZoom);
}
