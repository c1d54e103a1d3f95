/*
 * Holds int constant sets for user behavior options: sync mode, config keys, favorite point types,
 * history duration and history file types. Each set has a matching @IntDef annotation kept only at
 * SOURCE retention. Lint can therefore flag an int outside the set wherever a parameter or field
 * carries that annotation, but nothing is checked at runtime. The sets reuse the same numbers,
 * most starting at 0, so only the annotation shows which set a value belongs to.
 */
package com.autonavi.gbl.user.behavior.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class BehaviorEnum {
    /*推送模式*/
    public final static int SyncModeLater = 0;//  :稍后同步
    /**
     * An int left at Java's default 0 means SyncModeLater, so immediate sync has to be set
     * explicitly.
     */
    public final static int SyncModeNow   = 1;//  :立即同步
    /**
     * A new sync mode must be added both as a constant and to this list, or lint will reject it
     * where SyncMode is required.
     */
    @IntDef({
        SyncModeLater,
        SyncModeNow,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncMode{};

    /*命中模式*/
    public final static int ConfigKeyMapviewMode   = 0;//  :地图模式 如:2D/3D
    public final static int ConfigKeyRoadEvent     = 1;//  :路况事件 如:拥堵事件
    public final static int ConfigKeyMyFavorite    = 2;//  :我的收藏 如:收藏夹配置信息
    public final static int ConfigKeyPlanPref      = 3;//  :路线规划偏好 如:高速优先,躲避拥堵
    public final static int ConfigKeyAvoidLimit    = 4;//  :躲避限行 如:根据四位车牌号来设置
    public final static int ConfigKeyPlateNumber   = 5;//  :车牌号码 如:输入车牌号
    public final static int ConfigKeyBroadcastMode = 6;//  :播报方式 如:简洁模式
    public final static int ConfigKeySearchPref    = 7;//  :搜索偏好 如:默认不搜索地标
    public final static int ConfigKeyDayNightMode  = 8;//  :地图日夜模式 如:白天->晚上的手动配置
    public final static int ConfigKeySafeBroadcast = 9;//  :安全播报 如:播报安全提醒为高
    public final static int ConfigKeyRoadWarn      = 10;//  :道路报警 如:道路报警类型，级别等配置
    public final static int ConfigKeyDriveWarn     = 11;//  :驾驶报警 如:驾驶报警类型配置
    public final static int ConfigKeyBroadcastVolume = 12;// :播报音量 如:TTS播报音量大小
    public final static int ConfigKeyBroadcastVoice = 13;//  :播报音色 如:女声、男声等音色的配置
    public final static int ConfigKeyAudioMixMode      = 14;//  :声音混合模式 如：语音优先，音乐优先
    public final static int ConfigKeyMapColor  = 15;//  :主题色 如：蓝色，橘黄色
    public final static int ConfigKeyInputMethod = 16;//  :输入法 如：内置输入法、输入法APP、通用输入法
    public final static int ConfigKeySystemBar      = 17;//  :沉浸式 如：顶部状态栏和底部导航栏显示/隐藏
    public final static int ConfigKeyVoiceWakeUp      = 18;//  :语音唤醒开启时长 如：默认5min
    public final static int ConfigKeyAnimation      = 19;//  :动画设置 如：3D建筑物动画
    /**
     * Keys run from 0 to 20 with no gaps; a new key would take 21 and must also go into the
     * ConfigKey list below.
     */
    public final static int ConfigKeyMute             = 20;//  :静音 如：静音开关

    /**
     * Lists all 21 keys, so every value from 0 to 20 passes the lint check for ConfigKey.
     */
    @IntDef({
            ConfigKeyMapviewMode,
            ConfigKeyRoadEvent,
            ConfigKeyMyFavorite,
            ConfigKeyPlanPref,
            ConfigKeyAvoidLimit,
            ConfigKeyPlateNumber,
            ConfigKeyBroadcastMode,
            ConfigKeySearchPref,
            ConfigKeyDayNightMode,
            ConfigKeySafeBroadcast,
            ConfigKeyRoadWarn,
            ConfigKeyDriveWarn,
            ConfigKeyBroadcastVolume,
            ConfigKeyBroadcastVoice,
            ConfigKeyAudioMixMode,
            ConfigKeyMapColor,
            ConfigKeyInputMethod,
            ConfigKeySystemBar,
            ConfigKeyVoiceWakeUp,
            ConfigKeyAnimation,
            ConfigKeyMute,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigKey{};

    /*常用点类型*/
    public final static int FavoriteTypePoi = 0;//0 ：普通点
    /**
     * Home and company take 1 and 2, the same numbers as SyncModeNow and ConfigKeyMyFavorite, so
     * plain ints can be confused across sets.
     */
    public final static int FavoriteTypeHome    = 1;//1 ： 家；
    public final static int FavoriteTypeCompany = 2;//2 ： 公司
    @IntDef({
            FavoriteTypePoi,
            FavoriteTypeHome,
            FavoriteTypeCompany,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoriteType{};

    /*历史行为时间类型*/
    public final static int BehaviorDurationWhole    = 0;
    public final static int BehaviorDurationThisWeek = 1;
    @IntDef({
            BehaviorDurationWhole,
            BehaviorDurationThisWeek,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorDurationType{};

    /*历史行为文件类型*/
    public final static int BehaviorFileUnknown    = 0;
    /**
     * Unknown is 0, so an unset int field reads as an unknown file rather than an image or trail.
     */
    public final static int BehaviorFileImage      = 1;
    public final static int BehaviorFileTrail      = 2;
    @IntDef({
            BehaviorFileUnknown,
            BehaviorFileImage,
            BehaviorFileTrail,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorFileType{};
}
