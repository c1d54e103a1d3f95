package com.autonavi.gbl.guide.observer.impl;

import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.guide.model.CruiseInfo;
import com.autonavi.gbl.guide.model.CruiseTimeAndDist;
import com.autonavi.gbl.guide.model.LaneInfo;
import com.autonavi.gbl.guide.observer.ICruiseObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cruise observer the guide engine calls: hands each report to every added observer.
 */
public class CruiseObserverHolder implements ICruiseObserver {
    private final List<ICruiseObserver> impls = new CopyOnWriteArrayList<ICruiseObserver>();

    public void addImpl(ICruiseObserver impl) {
        if (impl != null && !impls.contains(impl)) {
            impls.add(impl);
        }
    }

    public void removeImpl(ICruiseObserver impl) {
        impls.remove(impl);
    }

    @Override
    public void onUpdateCruiseInfo(CruiseInfo cruiseInfo) {
        for (ICruiseObserver impl : impls) {
            impl.onUpdateCruiseInfo(cruiseInfo);
        }
    }

    @Override
    public void onUpdateCruiseTimeAndDist(CruiseTimeAndDist timeAndDist) {
        for (ICruiseObserver impl : impls) {
            impl.onUpdateCruiseTimeAndDist(timeAndDist);
        }
    }

    @Override
    public void onUpdateCruiseFacility(List<CruiseFacilityInfo> list) {
        for (ICruiseObserver impl : impls) {
            impl.onUpdateCruiseFacility(list);
        }
    }

    @Override
    public void onUpdateElecCameraInfo(List<CruiseFacilityInfo> list) {
        for (ICruiseObserver impl : impls) {
            impl.onUpdateElecCameraInfo(list);
        }
    }

    @Override
    public void onShowCruiseLaneInfo(LaneInfo laneInfo) {
        for (ICruiseObserver impl : impls) {
            impl.onShowCruiseLaneInfo(laneInfo);
        }
    }

    @Override
    public void onHideCruiseLaneInfo() {
        for (ICruiseObserver impl : impls) {
            impl.onHideCruiseLaneInfo();
        }
    }

    @Override
    public void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info) {
        for (ICruiseObserver impl : impls) {
            impl.onUpdateCruiseCongestionInfo(info);
        }
    }
}
