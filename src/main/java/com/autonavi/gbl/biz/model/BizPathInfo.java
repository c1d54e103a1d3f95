package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.common.path.model.result.VariantPath;

/**
 * One route drawn on a route overlay and how: whether it is visible and drawn, whether its road
 * names are highlighted, and whether it is the new route of a route comparison.
 */
public class BizPathInfo {
    public VariantPath mPath;
    public boolean mIsVisible;
    public boolean mIsDrawPath;
    public boolean mIsHighLightRoadName;
    public boolean mIsNewRouteForCompareRoute;
}
