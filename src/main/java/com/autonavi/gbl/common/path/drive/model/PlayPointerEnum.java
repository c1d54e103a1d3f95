/*
 * Holds the integer codes for voice playback settings as plain int constants. Each group is headed
 * by an empty annotation with SOURCE retention, which names the group but is dropped at compile
 * time and checks no values. The groups are play mode (1 to 3), play module (-1 to 32), play point
 * type (1 to 5) and sub-sound type (0 to 14).
 */
package com.autonavi.gbl.common.path.drive.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PlayPointer for jni/bl
 */
public class PlayPointerEnum {
    /**
     * Play mode values start at 1, and no constant is defined for 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayMode {
    }
    /** PlayMode 1: PlayModeOnlyOnce - 只播一次 */
    public static final int PlayModeOnlyOnce = 1;
    /** PlayMode 2: PlayModeOncePerSegment - 每段播一次 */
    public static final int PlayModeOncePerSegment = 2;
    /** PlayMode 3: PlayModeCyclePerSegment - 每段循环播放 */
    public static final int PlayModeCyclePerSegment = 3;

    /**
     * Module values are not declared in numeric order, so compare them by value and not by
     * position. The value -1 marks an invalid module.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayModule {
    }
    /** PlayModule */
    public static final int PlayModuleInvalid = -1;
    public static final int PlayModuleNavi = 1;
    public static final int PlayModuleViaPoint = 2;
    public static final int PlayModuleDiyPlay = 3;
    /**
     * Route takes 0, the lowest valid module, even though it is declared after modules 1 to 4.
     */
    public static final int PlayModuleRoute = 0;
    public static final int PlayModuleCamera = 4;
    public static final int PlayModuleLane = 5;
    public static final int PlayModuleLocal = 6;
    public static final int PlayModuleCityChange = 7;
    public static final int PlayModuleSAPA = 8;
    public static final int PlayModuleNoTurn = 9;
    public static final int PlayModuleBridge = 10;
    public static final int PlayModuleFreeWay = 11;
    public static final int PlayModuleLinkTurn = 12;
    public static final int PlayModuleTime = 13;
    public static final int PlayModuleTurnLane = 14;
    public static final int PlayModuleLightStraight = 15;
    public static final int PlayModuleMixForks = 16;
    // 报路况电子眼，同时预警巡航电子眼
    public static final int PlayModuleIntervalCamera = 17;
    // 报实线变道
    public static final int PlayModuleSolidLane = 18;
    /** 靠左靠右 */
    public static final int PlayModuleFacilityAvoid = 19;
    /** 禁区 */
    public static final int PlayModuleForbidden = 20;
    /** 必经点 */
    public static final int PlayModuleCheckPoint = 21;
    /** 标志牌，只有全程配置场景不为空 */
    public static final int PlayModuleSign = 22;
    /** 全程引导 */
    public static final int PlayModuleGlobalKeep = 23;
    /** 小拐弯 */
    public static final int PlayModuleCurve = 24;
    public static final int PlayModuleContinueLinkTurn = 25;
    public static final int PlayModuleTrafficStatus = 26;
    // 切换辅路主路
    public static final int PlayModuleSwitchParallelRoad = 27;
    public static final int PlayModuleSwitchPath = 28;
    /** 经过途经点 */
    public static final int PlayModulPassVia = 29;

    // 天气播报
    public static final int PlayModuleWeatherPlay = 30;

    // 路线异常状态播报
    public static final int PlayModuleAbormalAction = 31;

    // 出支付宝付费站播报
    public static final int PlayModuleAliPayTollGate = 32;

    /**
     * This is one more than the highest module code, PlayModuleAliPayTollGate at 32. Since every
     * value from 0 to 32 is defined, it equals the number of valid modules and leaves out
     * PlayModuleInvalid.
     */
    public static final int PlayModuleCount = 33;

    /**
     * Point types run from 1 to 5, with no zero value and no count constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayPointType {
    }
    /** PlayPointType 1 -固定*/
    public static final int PlayPointTypeNormal = 1;
    /** PlayPointType 2 -复合 */
    public static final int PlayPointTypeComplex = 2;
    /** PlayPointType 3 -确定 */
    public static final int PlayPointTypeDetermine = 3;
    /** PlayPointType 4 -Mix类型 */
    public static final int PlayPointTypeMix = 4;
    /** PlayPointType 5 -可变 */
    public static final int PlayPointTypeVariable = 5;

    /**
     * Sub-sound types start at 0, for a TTS with a single untyped sub-segment, and run to 14.
     * SubSoundTypeCount, 15, is the number of values from 0 through 14.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubSoundType {
    }
    /** TTs仅有一个子段,且无子段自己的类型 */
    public static final int SubSoundTypeNull = 0;
    /** TTs仅有一个子段,自己就是固定类型 */
    public static final int SubSoundTypeFixed = 1;
    /** 环岛到达类型子段 */
    public static final int SubSoundTypeToAround = 2;
    /** 循环入环岛子段 */
    public static final int SubSoundTypeInRound = 3;
    /** 隧道不设分歧桥区界面显示子段 */
    public static final int SubSoundTypeToTunnel = 4;
    /** 隧道不设分歧桥区语音播报子段 */
    public static final int SubSoundTypeTunnelFork = 5;
    /** 隧道多分歧子段 */
    public static final int SubSoundTypeTunnelMultiFork = 6;
    /** 红绿灯子段 */
    public static final int SubSoundTypeTrafficLight = 7;
    /** 结束子段 */
    public static final int SubSoundTypeEnd = 8;
    /** 三岔路子段 */
    public static final int SubSoundTypeThreeFork = 9;
    /** 到达途经点子段 */
    public static final int SubSoundTypeViaArrive = 10;
    /** 到达目的地子段 */
    public static final int SubSoundTypeDestArrive = 11;
    /** 二岔路子段 */
    public static final int SubSoundTypeMixFork = 12;
    /** 入隧道群子段 */
    public static final int SubSoundTypeToTunnelGroup = 13;
    /** 隧道群内子段 */
    public static final int SubSoundTypeInTunnelGroup = 14;
    /** SubSoundType 总数*/
    public static final int SubSoundTypeCount = 15;
}
