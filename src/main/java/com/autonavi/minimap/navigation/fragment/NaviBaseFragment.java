package com.autonavi.minimap.navigation.fragment;

import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.gbl.base.guide.GuideMapEventObserver;
import com.autonavi.gbl.guide.observer.GNaviObserver;
import com.autonavi.gbl.pos.LocListener;
import com.autonavi.gbl.pos.LocParallelRoadObserver;

import unnamed.NaviUiListener;

/**
 * Base for navigation pages, combining the MVP fragment with guidance, map-event, positioning and
 * parallel-road observers.
 */
public abstract class NaviBaseFragment extends MvpFragment implements NaviUiListener.Observer, GuideMapEventObserver, GNaviObserver, LocListener, LocParallelRoadObserver {
}
