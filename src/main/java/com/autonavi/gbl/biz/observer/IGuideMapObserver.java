package com.autonavi.gbl.biz.observer;

/**
 * Hears whether the 3D cross (junction) view can be shown (1) or not (0).
 */
public interface IGuideMapObserver {

    void onRoadCross3dCallBack(int enable);
}
