package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.bizenum.AutoOverlayType;
import com.autonavi.gbl.biz.model.BizLineData;

/**
 * The line overlays of the biz layer.
 */
public interface IBizLineService {

    int addLines(@AutoOverlayType.AutoOverlayType1 int type, BizLineData[] lines);
}
