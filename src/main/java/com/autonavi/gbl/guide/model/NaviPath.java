package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import java.util.ArrayList;

/**
 * 导航路线: the paths handed to the guide engine and the route's start point.
 */
@JniDto
public class NaviPath {
    public ArrayList<VariantPath> paths;  // 路线
    public POIInfo point;  // 起点
}
