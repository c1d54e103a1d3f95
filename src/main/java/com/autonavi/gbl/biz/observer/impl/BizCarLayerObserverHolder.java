/*
 * Keeps a list of car-layer observers and implements the same interface itself. One holder can be
 * registered in their place and passes each onCarPostionChanged call on to all of them.
 */
package com.autonavi.gbl.biz.observer.impl;

import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.biz.observer.IBizCarLayerObserver;

import java.util.ArrayList;
import java.util.List;

public class BizCarLayerObserverHolder implements IBizCarLayerObserver {
    private List<IBizCarLayerObserver> mIBizCarLayerObserverList = new ArrayList<IBizCarLayerObserver>();

    @JniField
    private long ptr;

    public void addBizCarLayerObserver(IBizCarLayerObserver iBizCarLayerObserver) {
        if (iBizCarLayerObserver == null) {
            return;
        }
        // contains compares with equals, so an observer registered twice keeps one entry and gets
        // each event once.
        if (!mIBizCarLayerObserverList.contains(iBizCarLayerObserver)) {
            mIBizCarLayerObserverList.add(iBizCarLayerObserver);
        }
    }

    public void removeBizCarLayerObserver(IBizCarLayerObserver iBizCarLayerObserver) {
        if (iBizCarLayerObserver == null) {
            return;
        }
        if (mIBizCarLayerObserverList.contains(iBizCarLayerObserver)) {
            mIBizCarLayerObserverList.remove(iBizCarLayerObserver);
        }
    }

    @Override
    public void onCarPostionChanged(final CarLocation pCarLocation) {
        // Observers are called in registration order on the caller's thread. Adding or removing
        // one inside a callback makes the ArrayList iterator throw
        // ConcurrentModificationException.
        for (IBizCarLayerObserver bizCarLayerObserver : mIBizCarLayerObserverList) {
            bizCarLayerObserver.onCarPostionChanged(pCarLocation);
        }
    }
}
