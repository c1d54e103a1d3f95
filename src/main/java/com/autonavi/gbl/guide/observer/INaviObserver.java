package com.autonavi.gbl.guide.observer;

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

import java.util.List;

/**
 * 导航观察者: what the guide engine reports during a guidance.
 */
public interface INaviObserver {
    /** 导航信息(剩余距离、时间、下一转向...) */
    void onUpdateNaviInfo(List<NaviInfo> naviInfos);

    /** 显示转向图标 */
    void onShowNaviManeuver(ManeuverInfo info);

    /** 异步获取的数据(转向图标等) */
    void onObtainAsyncInfo(ObtainInfo info);

    /** 显示车道信息 */
    void onShowNaviLaneInfo(LaneInfo laneInfo);

    /** 隐藏车道信息 */
    void onHideNaviLaneInfo();

    /** 显示路口大图 */
    void onShowCrossImage(CrossImageInfo crossImageInfo);

    /** 路口大图的路况数据 */
    void onShowNaviCrossTMC(byte[] data);

    /** 显示电子眼 */
    void onShowNaviCamera(List<NaviCamera> cameras);

    /** 服务区、收费站等设施 */
    void onUpdateSAPA(List<NaviFacility> facilities);

    /** 收费站车道 */
    void onShowTollGateLane(TollGateInfo tollGateInfo);

    /** 光柱(路况条)更新 */
    void onUpdateTMCLightBar(List<LightBarInfo> lightBarInfos, int passBarIndex, boolean etaUpdated);

    /** 沿途天气 */
    void onShowNaviWeather(List<NaviWeatherInfo> list);

    /** 锁屏提示 */
    void onShowLockScreenTip(LockScreenTip lockScreenTip);

    /** 行程中的事件提示 */
    void onShowDriveEventTip(List<DriveEventTip> driveEventTips);

    /** 驾驶报告 */
    void onDriveReport(String repString, NaviStatisticsInfo statisticsInfo);

    /** 引擎要求重算路线 */
    void onReroute(RerouteOption rerouteOption);

    /** 建议换到另一条路线 */
    void onSuggestChangePath(long newPathId, long oldPathId, SuggestChangePathReason reason);

    /** 导航路线已切换 */
    void onChangeNaviPath(long pathId);

    /** 选择主路线的结果 */
    void onSelectMainPathStatus(long pathId, int resultType);

    /** 备选路线已删除 */
    void onDeletePath(List<Long> pathIds);

    /** 车辆回到路线上 */
    void onCarOnRouteAgain();

    /** 途经点已经过 */
    void onUpdateViaPass(long index);

    /** 是否支持简易三维 */
    void onUpdateIsSupportSimple3D(boolean isSupport);

    /** 导航停止 */
    void onNaviStop(int type);
}
