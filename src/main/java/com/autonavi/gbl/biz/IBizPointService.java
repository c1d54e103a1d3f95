package com.autonavi.gbl.biz;

import com.autonavi.gbl.biz.bizenum.AutoOverlayType;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.BizPointExtraDataInfo;
import com.autonavi.gbl.biz.model.LineTexture;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.model.RectInt32;
import com.autonavi.gbl.guide.model.CrossImageInfo;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;

/**
 * The point overlays of the biz layer: items added, removed, shown, focused; the cross image, the
 * GPS track and the congestion preview of the cruise.
 */
public interface IBizPointService {

    int showPopOverlay(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData param, int index);

    int addOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData[] poiInfoList);

    int removeOverlayItem(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData poiInfo);

    int removeOverlayItem(@AutoOverlayType.AutoOverlayType1 int type, int index);

    int clearOverlay(@AutoOverlayType.AutoOverlayType1 int type);

    int updateOverlayItems(@AutoOverlayType.AutoOverlayType1 int type, int startIndex, BizPointBaseData[] poiInfoList);

    int setOverlayCollisionSwitch(@AutoOverlayType.AutoOverlayType1 int type, boolean open);

    int setOverlayVisible(@AutoOverlayType.AutoOverlayType1 int type, boolean visible);

    int setOverlayItemVisible(@AutoOverlayType.AutoOverlayType1 int type, int itemIndex, boolean visible);

    int setOverlayItemVisible(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData point, boolean visible);

    int setOverlayClickable(@AutoOverlayType.AutoOverlayType1 int type, boolean enable);

    int setOverlayFocusable(@AutoOverlayType.AutoOverlayType1 int type, boolean enable);

    int setOverlayFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, boolean focus);

    void clearOverlayFocus(@AutoOverlayType.AutoOverlayType1 int type);

    int setOverlayItemFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, int index, boolean focus);

    int setOverlayItemFocusStatus(@AutoOverlayType.AutoOverlayType1 int type, BizPointBaseData point, boolean focus);

    int setOverlayDisplayScale(@AutoOverlayType.AutoOverlayType1 int type, double minDisplayLevel, double maxDisplayLevel);

    void setValidRect(@AutoOverlayType.AutoOverlayType1 int type, RectInt32 rect);

    int getOverlayBound(@AutoOverlayType.AutoOverlayType1 int type, RectDouble outRect);

    int showCross(CrossImageInfo crossImageInfo);

    void hideCross(int type);

    void set3dCrossDirection(boolean landscape);

    void updateArrowInfo(@AutoOverlayType.AutoOverlayType1 int type, int[] segmentIndexList);

    int drawGpsTrack(int firstPointResId, int fastestPointResId, int lastPointResId, LineTexture style, GpsTrackDepInfo depthInfo);

    void showPreviewCruiseCongestionRoad(BizPointExtraDataInfo pointExtraDataInfo, RectInt32 rect, boolean moveCenter, boolean animation, int mode);

    void exitPreviewCruiseCongestionRoad();
}
