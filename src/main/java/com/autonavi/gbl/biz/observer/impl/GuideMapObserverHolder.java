/*
 * Keeps a list of guide-map observers and implements IGuideMapObserver itself. It passes each
 * onRoadCross3dCallBack, with pEnable unchanged, to every registered observer in registration
 * order.
 */
package com.autonavi.gbl.biz.observer.impl;

import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.gbl.biz.observer.IGuideMapObserver;

import java.util.ArrayList;
import java.util.List;

public class GuideMapObserverHolder implements IGuideMapObserver {
    private List<IGuideMapObserver> mGuideMapObserverList = new ArrayList<IGuideMapObserver>();

    @JniField
    private long ptr;

    public void addGuideMapObserver(IGuideMapObserver iGuideMapObserver) {
        // A null observer is ignored rather than stored, so dispatch never meets a null entry.
        if (iGuideMapObserver == null) {
            return;
        }
        if (!mGuideMapObserverList.contains(iGuideMapObserver)) {
            mGuideMapObserverList.add(iGuideMapObserver);
        }
    }

    public void removeGuideMapObserver(IGuideMapObserver iGuideMapObserver) {
        if (iGuideMapObserver == null) {
            return;
        }
        // remove deletes the first equal entry; because add refuses duplicates, that is the only
        // one.
        if (mGuideMapObserverList.contains(iGuideMapObserver)) {
            mGuideMapObserverList.remove(iGuideMapObserver);
        }
    }

    @Override
    public void onRoadCross3dCallBack(final int pEnable) {
        for (IGuideMapObserver guideMapObserver : mGuideMapObserverList) {
            guideMapObserver.onRoadCross3dCallBack(pEnable);
        }
    }
}
