package com.autonavi.gbl.guide.observer.impl;

import com.autonavi.gbl.common.path.drive.model.TollGateInfo;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.guide.model.CrossImageInfo;
import com.autonavi.gbl.guide.model.DriveEventTip;
import com.autonavi.gbl.guide.model.LaneInfo;
import com.autonavi.gbl.guide.model.LightBarInfo;
import com.autonavi.gbl.guide.model.LockScreenTip;
import com.autonavi.gbl.guide.model.ManeuverInfo;
import com.autonavi.gbl.guide.model.NaviCamera;
import com.autonavi.gbl.guide.model.NaviFacility;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviStatisticsInfo;
import com.autonavi.gbl.guide.model.NaviWeatherInfo;
import com.autonavi.gbl.guide.model.ObtainInfo;
import com.autonavi.gbl.guide.model.SuggestChangePathReason;
import com.autonavi.gbl.guide.observer.INaviObserver;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navi observer the guide engine calls: hands each report to every added observer.
 */
public class NaviObserverHolder implements INaviObserver {
    private final List<INaviObserver> impls = new CopyOnWriteArrayList<INaviObserver>();

    public void addImpl(INaviObserver impl) {
        if (impl != null && !impls.contains(impl)) {
            impls.add(impl);
        }
    }

    public void removeImpl(INaviObserver impl) {
        impls.remove(impl);
    }

    @Override
    public void onUpdateNaviInfo(List<NaviInfo> naviInfos) {
        for (INaviObserver impl : impls) {
            impl.onUpdateNaviInfo(naviInfos);
        }
    }

    @Override
    public void onShowNaviManeuver(ManeuverInfo info) {
        for (INaviObserver impl : impls) {
            impl.onShowNaviManeuver(info);
        }
    }

    @Override
    public void onObtainAsyncInfo(ObtainInfo info) {
        for (INaviObserver impl : impls) {
            impl.onObtainAsyncInfo(info);
        }
    }

    @Override
    public void onShowNaviLaneInfo(LaneInfo laneInfo) {
        for (INaviObserver impl : impls) {
            impl.onShowNaviLaneInfo(laneInfo);
        }
    }

    @Override
    public void onHideNaviLaneInfo() {
        for (INaviObserver impl : impls) {
            impl.onHideNaviLaneInfo();
        }
    }

    @Override
    public void onShowCrossImage(CrossImageInfo crossImageInfo) {
        for (INaviObserver impl : impls) {
            impl.onShowCrossImage(crossImageInfo);
        }
    }

    @Override
    public void onShowNaviCrossTMC(byte[] data) {
        for (INaviObserver impl : impls) {
            impl.onShowNaviCrossTMC(data);
        }
    }

    @Override
    public void onShowNaviCamera(List<NaviCamera> cameras) {
        for (INaviObserver impl : impls) {
            impl.onShowNaviCamera(cameras);
        }
    }

    @Override
    public void onUpdateSAPA(List<NaviFacility> facilities) {
        for (INaviObserver impl : impls) {
            impl.onUpdateSAPA(facilities);
        }
    }

    @Override
    public void onShowTollGateLane(TollGateInfo tollGateInfo) {
        for (INaviObserver impl : impls) {
            impl.onShowTollGateLane(tollGateInfo);
        }
    }

    @Override
    public void onUpdateTMCLightBar(List<LightBarInfo> lightBarInfos, int passBarIndex, boolean etaUpdated) {
        for (INaviObserver impl : impls) {
            impl.onUpdateTMCLightBar(lightBarInfos, passBarIndex, etaUpdated);
        }
    }

    @Override
    public void onShowNaviWeather(List<NaviWeatherInfo> list) {
        for (INaviObserver impl : impls) {
            impl.onShowNaviWeather(list);
        }
    }

    @Override
    public void onShowLockScreenTip(LockScreenTip lockScreenTip) {
        for (INaviObserver impl : impls) {
            impl.onShowLockScreenTip(lockScreenTip);
        }
    }

    @Override
    public void onShowDriveEventTip(List<DriveEventTip> driveEventTips) {
        for (INaviObserver impl : impls) {
            impl.onShowDriveEventTip(driveEventTips);
        }
    }

    @Override
    public void onDriveReport(String repString, NaviStatisticsInfo statisticsInfo) {
        for (INaviObserver impl : impls) {
            impl.onDriveReport(repString, statisticsInfo);
        }
    }

    @Override
    public void onReroute(RerouteOption rerouteOption) {
        for (INaviObserver impl : impls) {
            impl.onReroute(rerouteOption);
        }
    }

    @Override
    public void onSuggestChangePath(long newPathId, long oldPathId, SuggestChangePathReason reason) {
        for (INaviObserver impl : impls) {
            impl.onSuggestChangePath(newPathId, oldPathId, reason);
        }
    }

    @Override
    public void onChangeNaviPath(long pathId) {
        for (INaviObserver impl : impls) {
            impl.onChangeNaviPath(pathId);
        }
    }

    @Override
    public void onSelectMainPathStatus(long pathId, int resultType) {
        for (INaviObserver impl : impls) {
            impl.onSelectMainPathStatus(pathId, resultType);
        }
    }

    @Override
    public void onDeletePath(List<Long> pathIds) {
        for (INaviObserver impl : impls) {
            impl.onDeletePath(pathIds);
        }
    }

    @Override
    public void onCarOnRouteAgain() {
        for (INaviObserver impl : impls) {
            impl.onCarOnRouteAgain();
        }
    }

    @Override
    public void onUpdateViaPass(long index) {
        for (INaviObserver impl : impls) {
            impl.onUpdateViaPass(index);
        }
    }

    @Override
    public void onUpdateIsSupportSimple3D(boolean isSupport) {
        for (INaviObserver impl : impls) {
            impl.onUpdateIsSupportSimple3D(isSupport);
        }
    }

    @Override
    public void onNaviStop(int type) {
        for (INaviObserver impl : impls) {
            impl.onNaviStop(type);
        }
    }
}
