package com.autonavi.service.module.adapter.internal.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device adapter configuration of one head unit, read from its JSON configuration file
 * (auto_adapter_config) by AdapterConfigPraser: each field is filled from the JSON key of the same
 * name (feature switches, screen and audio settings, storage paths, default position, fuel and
 * battery values). A key that the file leaves out reads as false, 0 or "", except those that
 * keep a default here: the volume range (-1, not set) and the low power alerts (20 and 5 percent).
 */
public class AdapterConfig {
    private String activateSpecifiedPath = "";
    private int activateType;
    private String apkUpdatePath = "";
    private String aroundSearchFile = "";
    private int audioChannel;
    private int audioMode;
    private String autoDiuByExternal = "";
    private int batteryMileage;
    private float batteryPct;
    private String batteryWarningInfo = "";
    private float batteryWarningPct;
    private int bgScreenShortChannelType;
    private String bluetoothAddress = "";
    private float cacheCntFactor;
    private String carEnterpriseString = "";
    private String channel = "";
    private int dayNightModeChangePolicy;
    private boolean defaultBackgroundMapdogState;
    private int defaultCarMode;
    private double defaultPositionLat;
    private double defaultPositionLon;
    private int defaultVolumNum = -1;
    private int fragmentLeftPadding;
    private int gpsTimeOffset;
    private int gpsTimeOut;
    private int imeCandidateTextSize;
    private int imeKeyboardTextSize;
    private int imePasnStrokeWidth;
    private String inputMethodPath = "";
    private boolean isDeleteTrafficReportImage;
    private int isHomeCheckInterval;
    private boolean isHudEnable;
    private boolean isNeedDriveCollideTest;
    private boolean isNeedOpenRouteShare;
    private boolean isNeedSendLastMile;
    private boolean isNeedShowSimpleExitNaviStyle;
    private boolean isNeedShowWarnView;
    private boolean isReadAutoHelpPhoneAddress;
    private boolean isShowCustomTravelShare;
    private boolean isShowHomeButtonInNaviLeftBottom;
    private boolean isSocolEnable;
    private boolean isSpeakByTTS;
    private boolean isSupportTrafficReportImage;
    private boolean isTrafficEventReportEnable;
    private int locationDRFunction;
    private int locationInteval;
    private int locationMode;
    private int locationType;
    private float lowPowerAlert = 20.0F;
    private List<String> mapDataBlackList = new ArrayList<>();
    private List<String> mapDataWhiteList = new ArrayList<>();
    private float mapTextZoomRatio;
    private int maxVolumePercent;
    private int mixModeDefaultValue;
    private int moreDisplayConfig;
    private int mulScreenMapModeType;
    private int multiScreenHeight;
    private int multiScreenWidth;
    private int mulyiType;
    private String nameOfAroundSearchConfigFile = "";
    private int naviRenderFps;
    private int normalRenderFps;
    private int oilMilege;
    private float oilPct;
    private float oilPercetage;
    private int oilState;
    private int powerType;
    private int presentationType;
    private int refreshFreqRangeOnMap;
    private int residualTravelDistance;
    private int satelliteNumberOffset;
    private int saveCacheVolume;
    private int screenDensityDpi;
    private int screenShotFps;
    private int screenShotHeight;
    private int screenShotWidth;
    private int sendNaviAliveFps;
    private float severeLowPowerAlert = 5.0F;
    private String specificDataPath = "";
    private int systemId;
    private int systemMaxVolume;
    private int testDuration;
    private int ttsDelayAfterePlay;
    private int ttsDelayBeforePlay;
    private float vehicleDrivingDirection;
    private int vehicleType;
    private int widgetScreenShotMethod;
    private int widgetType;
    private int XunFeiVoiceLine;
    private float zoomScaleRatio;
    private boolean isAccOffDestory;
    private boolean isAudioDataSameWithAmap;
    private boolean isAudioStreamCustomSync;
    private boolean isAutoActivateOnStartup;
    private boolean isAutolite;
    private boolean isBackKeyDoubleClicked;
    private boolean isBackgroundCruiseGuide;
    private boolean isBackgroundCruiseVoiceGuide;
    private boolean isBackgroundWidgetRender;
    private boolean isBgBitMapRun;
    private boolean isCarTeamEnabled;
    private boolean isChangAnAgroup;
    private boolean isChangePanStrokeWidth;
    private boolean isChangeVolumePlayCurrentVolume;
    private boolean isCheckFlagActivityBroughtToFront;
    private boolean isCheckPullUSBPath;
    private boolean isClickableStatusBarOnNavi;
    private boolean isCompatibleWithIME;
    private boolean isCreateAutoDiuByActivateInfo;
    private boolean isDefaultEdogCarmeraState;
    private boolean isDefaultEdogTrafficState;
    private boolean isDefaultHighLightMapTheme;
    private boolean isDefaultPositionOffset;
    private boolean isDelIncompatibleData;
    private boolean isDelayLoadInputmethodEngine;
    private boolean isDialogResetLayout;
    private boolean isDynamicShowIMEPosition;
    private boolean isDysmorphismState;
    private boolean isEnableActivationStatistics;
    private boolean isEnableClearHistorySecretDoor;
    private boolean isEnableDistanceLimitationOnCalculate;
    private boolean isEnableGoHomeOrCompanyRemind;
    private boolean isEnableMixSystemElecSppedLimit;
    private boolean isEnableOilRemind;
    private boolean isEnableSpecialItemOnSearch;
    private boolean isEnableVoicePlayOnAutoUnstarted;
    private boolean isEnabledEHP;
    private boolean isEnabledEHPDATA;
    private boolean isEnabledIflytek;
    private boolean isFilterVoiceLimitedSpeedKeyword;
    private boolean isGeelyTbossProject;
    private boolean isGetAutoDiuByExternal;
    private boolean isGetIsDysmorphism;
    private boolean isGpsViewCanEnter;
    private boolean isHandleExitApp;
    private boolean isHelpAllUseLocalHtml;
    private boolean isISLOutputJCT;
    private boolean isLocationDecryptedIntoGcj02;
    private boolean isMapReviewNumberFromNet;
    private boolean isNaviCompleteNeedCountDown;
    private boolean isNaviNeedCountDown;
    private boolean isNeed3DMode;
    private boolean isNeedAccountUnBind;
    private boolean isNeedActivate;
    private boolean isNeedAdaptiveNetWork;
    private boolean isNeedAdjustToastHorizontalPosition;
    private boolean isNeedAnimation;
    private boolean isNeedAudioRequestFocus;
    private boolean isNeedAuthForGeelyTbossProject;
    private boolean isNeedBluetoothRemoteControl;
    private boolean isNeedBroadcastLogout;
    private boolean isNeedCanningProcess;
    private boolean isNeedChangeFrontColor;
    private boolean isNeedChangeMainHomeAndMorePosition;
    private boolean isNeedChangeScreenDensityDpi;
    private boolean isNeedCheckMapData;
    private boolean isNeedContinueRefreshInBackground;
    private boolean isNeedContinueSimulateNaviFromBackground;
    private boolean isNeedContinueTtsAfterFocusLoss;
    private boolean isNeedDeleteCarTypeface;
    private boolean isNeedDeleteOlData;
    private boolean isNeedDeleteWechatAndQQ;
    private boolean isNeedDisplayIconNameState;
    private boolean isNeedDrivingSpeed;
    private boolean isNeedDynamicCardView;
    private boolean isNeedEnterCruiseVoicePlay;
    private boolean isNeedFactoryValueBeforeCanning;
    private boolean isNeedGetSystemVolume;
    private boolean isNeedImmersiveMode;
    private boolean isNeedInputMethodSetting;
    private boolean isNeedLocalBattery;
    private boolean isNeedLocalOil;
    private boolean isNeedLongClickNearby;
    private boolean isNeedMapColorStyle;
    private boolean isNeedMixModel;
    private boolean isNeedMtkVoiceCompatibleBrocastNotify;
    private boolean isNeedNaviRouteGray;
    private boolean isNeedNotifyGuidingState;
    private boolean isNeedNotifyTunnelStatus;
    private boolean isNeedOpenBlock;
    private boolean isNeedOpenBuildColide;
    private boolean isNeedOpenBuildMsaa;
    private boolean isNeedOpenLocEhp;
    private boolean isNeedPlayContinueNavi;
    private boolean isNeedPlayDestinationVoice;
    private boolean isNeedPlaySoundEffect;
    private boolean isNeedPlayTtsFlowAfterMuted;
    private boolean isNeedPreviewMapShow;
    private boolean isNeedQueryCarAccount;
    private boolean isNeedRefreshAndSnapshotInBackground;
    private boolean isNeedReplaceWarnConten;
    private boolean isNeedRouteColorGradient;
    private boolean isNeedScreenShotIfWidgetNotAdd;
    private boolean isNeedSearchparkAutoZoom;
    private boolean isNeedSendLocationInfo;
    private boolean isNeedSendLocationInfoWithLatLon;
    private boolean isNeedSendLoginState;
    private boolean isNeedServiceStartForeground;
    private boolean isNeedSetMapTextScale;
    private boolean isNeedSetTtsVolume;
    private boolean isNeedShow3DCross;
    private boolean isNeedShowBroadCastMsg;
    private boolean isNeedShowBuildBlockOnMainmap;
    private boolean isNeedShowBuildBolock;
    private boolean isNeedShowCarDirection;
    private boolean isNeedShowCarFlash;
    private boolean isNeedShowCheckUpdateButton;
    private boolean isNeedShowDriveStatusBar;
    private boolean isNeedShowEcall;
    private boolean isNeedShowHelp;
    private boolean isNeedShowInterconnection;
    private boolean isNeedShowLanguageSetting;
    private boolean isNeedShowMainHomeBtn;
    private boolean isNeedShowMainMapStatusBar;
    private boolean isNeedShowMapTrafficInfo;
    private boolean isNeedShowNaviCongestionInfo;
    private boolean isNeedShowNaviHomeBtn;
    private boolean isNeedShowNetWorkType;
    private boolean isNeedShowOfflineData;
    private boolean isNeedShowPositioningaccuracy;
    private boolean isNeedShowRangeOnMapOnMainMap;
    private boolean isNeedShowRefreshButton;
    private boolean isNeedShowRouteCostIcon;
    private boolean isNeedShowSearchStatusBar;
    private boolean isNeedShowSpaceWarningView;
    private boolean isNeedShowSpeedOnNavi;
    private boolean isNeedShowStorageUnuseTip;
    private boolean isNeedShowSystemBar;
    private boolean isNeedShowTime;
    private boolean isNeedShowWaypointsNumber;
    private boolean isNeedShowWifi;
    private boolean isNeedShowWifiUpdateEntrance;
    private boolean isNeedShowblueView;
    private boolean isNeedSpecialKeywordSearch;
    private boolean isNeedStopAudioTrack;
    private boolean isNeedSwitchStorage;
    private boolean isNeedToCheckPlayingWhenAbandonFocus;
    private boolean isNeedTtsIncrease;
    private boolean isNeedUdiskUpdate;
    private boolean isNeedUnionAccountPopUpDialog;
    private boolean isNeedUseInternalWidget;
    private boolean isNeedUseSystemPlayTts;
    private boolean isNeedVoiceRoleChange;
    private boolean isNeedWifiConnectTip;
    private boolean isNeedWifiUpdateAmapData;
    private boolean isNeedWriteEmptyAudioDataAfterTts;
    private boolean isNeedWriteEmptyAudioDataBeforeTts;
    private boolean isOpenActivate;
    private boolean isOpenAllMessage;
    private boolean isOpenCarTrace;
    private boolean isOpenEntrance;
    private boolean isOpenHandwareAccelerated;
    private boolean isOpenInputMethodSwitch;
    private boolean isOpenIntelligentSpeedLimitFunction;
    private boolean isOpenLogWitchTest;
    private boolean isOpenNaviSettingAutoScale;
    private boolean isOpenOfflineDataMessage;
    private boolean isOpenSystemStatusBar;
    private boolean isOpenVoiceAutoTalk;
    private boolean isOpenVoiceControlWhenNavigating;
    private boolean isParkServiceConfiged;
    private boolean isPlayWarnSound;
    private boolean isPlayWarningSoundNeedRequestFocus;
    private boolean isPushAutoStartup;
    private boolean isSendBackgroudMapDogAddFlags;
    private boolean isSendFavoriteChange;
    private boolean isSetLinkVersion;
    private boolean isShowAllUpdate;
    private boolean isShowBroadcastMsgItem;
    private boolean isShowCarEnterpriseLogin;
    private boolean isShowCopyOfflineDataToSdcardSwitch;
    private boolean isShowCuriseSpeed;
    private boolean isShowDeleteDataTip;
    private boolean isShowExitBtnInWarningView;
    private boolean isShowExternalScreenSetting;
    private boolean isShowMapThemeSetting;
    private boolean isShowMoreButton;
    private boolean isShowMuteToast;
    private boolean isShowNaviSettingAutoScale;
    private boolean isShowNoDataNoInternetView;
    private boolean isShowPagingUi;
    private boolean isShowSpeed;
    private boolean isSpecialHandleNoASpaceView;
    private boolean isSpecifiedPath;
    private boolean isSupportBackgroundMapdog;
    private boolean isSupportBackgroundShowSend2Car;
    private boolean isSupportDevice;
    private boolean isSupportDoubleBackClick;
    private boolean isSupportExitAppBackgroundMapdog;
    private boolean isSupportExitNavi;
    private boolean isSupportHardwareAcceleratedOnIMEWindow;
    private boolean isSupportSetVolume;
    private boolean isSupportShadowView;
    private boolean isSupportVehicleDrivingSpeed;
    private boolean isSystemTimeAlignRight;
    private boolean isTobForStartupPathRule;
    private boolean isTotalCountBeidouAndGPS;
    private boolean isUnlockMapAngle;
    private boolean isUpdateAllShowAlert;
    private boolean isUsbSyncCheckWrite;
    private boolean isUseCaWidget;
    private boolean isUseGpsCurrentTimeForNightMode;
    private boolean isUseHardwareAcceleratedForHw;
    private boolean isUseLocalService;
    private boolean isUseNetworkLocation;
    private boolean isUseSystemToast;
    private boolean isUseTocSimulateNaviSpeed;
    private boolean isUsedCalendarForSunriseAndSet;
    private boolean isUsingSaveCacheVolume;
    private boolean isVoiceNoKeywordWakeup;
    private boolean isVoiceNoKeywordWakeupFromSys;
    private boolean isVolumeZeroNeedPauseBackgroundNoises;
    private boolean isWarnIgnoreDefaultChecked;
    private boolean showCarPlateNumber;
    /** Keywords that the head unit handles itself. */
    private List<String> specialKeyWords = new ArrayList<>();

    public String getActivateSpecifiedPath() {
        return activateSpecifiedPath;
    }

    public int getActivateType() {
        return activateType;
    }

    public String getApkUpdatePath() {
        return apkUpdatePath;
    }

    public String getAroundSearchFile() {
        return aroundSearchFile;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public String getAutoDiuByExternal() {
        return autoDiuByExternal;
    }

    public int getBatteryMileage() {
        return batteryMileage;
    }

    public float getBatteryPct() {
        return batteryPct;
    }

    public String getBatteryWarningInfo() {
        return batteryWarningInfo;
    }

    public float getBatteryWarningPct() {
        return batteryWarningPct;
    }

    public int getBgScreenShortChannelType() {
        return bgScreenShortChannelType;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public float getCacheCntfactor() {
        return cacheCntFactor;
    }

    public String getCarEnterpriseString() {
        return carEnterpriseString;
    }

    public String getChannel() {
        return channel;
    }

    public int getDayNightModeChangePolicy() {
        return dayNightModeChangePolicy;
    }

    public boolean getDefaultBackgroundMapdogState() {
        return defaultBackgroundMapdogState;
    }

    public int getDefaultCarMode() {
        return defaultCarMode;
    }

    public double getDefaultPositionLat() {
        return defaultPositionLat;
    }

    public double getDefaultPositionLon() {
        return defaultPositionLon;
    }

    public int getDefaultVolumNum() {
        return defaultVolumNum;
    }

    public int getFragmentLeftPadding() {
        return fragmentLeftPadding;
    }

    public int getGpsTimeOffset() {
        return gpsTimeOffset;
    }

    public int getGpsTimeOut() {
        return gpsTimeOut;
    }

    public int getImeCandidateTextSize() {
        return imeCandidateTextSize;
    }

    public int getImeKeyboardTextSize() {
        return imeKeyboardTextSize;
    }

    public int getImePasnStrokeWidth() {
        return imePasnStrokeWidth;
    }

    public String getInputMethodPath() {
        return inputMethodPath;
    }

    public boolean getIsDeleteTrafficReportImage() {
        return isDeleteTrafficReportImage;
    }

    public int getIsHomeCheckInterval() {
        return isHomeCheckInterval;
    }

    public boolean getIsHudEnable() {
        return isHudEnable;
    }

    public boolean getIsNeedDriveCollideTest() {
        return isNeedDriveCollideTest;
    }

    public boolean getIsNeedOpenRouteShare() {
        return isNeedOpenRouteShare;
    }

    public boolean getIsNeedSendLastMile() {
        return isNeedSendLastMile;
    }

    public boolean getIsNeedShowSimpleExitNaviStyle() {
        return isNeedShowSimpleExitNaviStyle;
    }

    public boolean getIsNeedShowWarnView() {
        return isNeedShowWarnView;
    }

    public boolean getIsReadAutoHelpPhoneAddress() {
        return isReadAutoHelpPhoneAddress;
    }

    public boolean getIsShowCustomTravelShare() {
        return isShowCustomTravelShare;
    }

    public boolean getIsShowHomeButtonInNaviLeftBottom() {
        return isShowHomeButtonInNaviLeftBottom;
    }

    public boolean getIsSocolEnable() {
        return isSocolEnable;
    }

    public boolean getIsSpeakByTTS() {
        return isSpeakByTTS;
    }

    public boolean getIsSupportTrafficReportImage() {
        return isSupportTrafficReportImage;
    }

    public boolean getIsTrafficEventReportEnable() {
        return isTrafficEventReportEnable;
    }

    public int getLocationDRFunction() {
        return locationDRFunction;
    }

    public int getLocationInteval() {
        return locationInteval;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public int getLocationType() {
        return locationType;
    }

    public float getLowPowerAlert() {
        return lowPowerAlert;
    }

    public List<String> getMapDataBlackList() {
        return mapDataBlackList;
    }

    public List<String> getMapDataWhiteList() {
        return mapDataWhiteList;
    }

    public float getMapTextZoomRatio() {
        return mapTextZoomRatio;
    }

    public int getMaxVolumePercent() {
        return maxVolumePercent;
    }

    public int getMixModeDefaultValue() {
        return mixModeDefaultValue;
    }

    public int getMoreDisplayConfig() {
        return moreDisplayConfig;
    }

    public int getMulScreenMapModeType() {
        return mulScreenMapModeType;
    }

    public int getMultiScreenHeight() {
        return multiScreenHeight;
    }

    public int getMultiScreenWidth() {
        return multiScreenWidth;
    }

    public int getMulyiType() {
        return mulyiType;
    }

    public String getNameOfAroundSearchConfigFile() {
        return nameOfAroundSearchConfigFile;
    }

    public int getNaviRenderFps() {
        return naviRenderFps;
    }

    public int getNormalRenderFps() {
        return normalRenderFps;
    }

    public int getOilMilege() {
        return oilMilege;
    }

    public float getOilPct() {
        return oilPct;
    }

    public float getOilPercetage() {
        return oilPercetage;
    }

    public int getOilState() {
        return oilState;
    }

    public int getPowerType() {
        return powerType;
    }

    public int getPresentationType() {
        return presentationType;
    }

    public int getRefreshFreqRangeOnMap() {
        return refreshFreqRangeOnMap;
    }

    public int getResidualTravelDistance() {
        return residualTravelDistance;
    }

    public int getSatelliteNumberOffset() {
        return satelliteNumberOffset;
    }

    public int getSaveCacheVolume() {
        return saveCacheVolume;
    }

    public int getScreenDensityDpi() {
        return screenDensityDpi;
    }

    public int getScreenShotFps() {
        return screenShotFps;
    }

    public int getScreenShotHeight() {
        return screenShotHeight;
    }

    public int getScreenShotWidth() {
        return screenShotWidth;
    }

    public int getSendNaviAliveFps() {
        return sendNaviAliveFps;
    }

    public float getSevereLowPowerAlert() {
        return severeLowPowerAlert;
    }

    public String getSpecificDataPath() {
        return specificDataPath;
    }

    public int getSystemId() {
        return systemId;
    }

    public int getSystemMaxVolume() {
        return systemMaxVolume;
    }

    public int getTestDuration() {
        return testDuration;
    }

    public int getTtsDelayAfterePlay() {
        return ttsDelayAfterePlay;
    }

    public int getTtsDelayBeforePlay() {
        return ttsDelayBeforePlay;
    }

    public float getVehicleDrivingDirection() {
        return vehicleDrivingDirection;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public int getWidgetScreenShotMethod() {
        return widgetScreenShotMethod;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public int getXunFeiVoiceLine() {
        return XunFeiVoiceLine;
    }

    public float getZoomScaleRatio() {
        return zoomScaleRatio;
    }

    public boolean isAccOffDestory() {
        return isAccOffDestory;
    }

    public boolean isAudioDataSameWithAmap() {
        return isAudioDataSameWithAmap;
    }

    public boolean isAudioStreamCustomSync() {
        return isAudioStreamCustomSync;
    }

    public boolean isAutoActivateOnStartup() {
        return isAutoActivateOnStartup;
    }

    public boolean isAutolite() {
        return isAutolite;
    }

    public boolean isBackKeyDoubleClicked() {
        return isBackKeyDoubleClicked;
    }

    public boolean isBackgroundCruiseGuide() {
        return isBackgroundCruiseGuide;
    }

    public boolean isBackgroundCruiseVoiceGuide() {
        return isBackgroundCruiseVoiceGuide;
    }

    public boolean isBackgroundWidgetRender() {
        return isBackgroundWidgetRender;
    }

    public boolean isBgBitMapRun() {
        return isBgBitMapRun;
    }

    public boolean isCarTeamEnabled() {
        return isCarTeamEnabled;
    }

    public boolean isChangAnAgroup() {
        return isChangAnAgroup;
    }

    public boolean isChangePanStrokeWidth() {
        return isChangePanStrokeWidth;
    }

    public boolean isChangeVolumePlayCurrentVolume() {
        return isChangeVolumePlayCurrentVolume;
    }

    public boolean isCheckFlagActivityBroughtToFront() {
        return isCheckFlagActivityBroughtToFront;
    }

    public boolean isCheckPullUsbPath() {
        return isCheckPullUSBPath;
    }

    public boolean isClickableStatusBarOnNavi() {
        return isClickableStatusBarOnNavi;
    }

    public boolean isCompatibleWithIME() {
        return isCompatibleWithIME;
    }

    public boolean isCreateAutoDiuByActivateInfo() {
        return isCreateAutoDiuByActivateInfo;
    }

    public boolean isDefaultEdogCarmeraState() {
        return isDefaultEdogCarmeraState;
    }

    public boolean isDefaultEdogTrafficState() {
        return isDefaultEdogTrafficState;
    }

    public boolean isDefaultHighLightMapTheme() {
        return isDefaultHighLightMapTheme;
    }

    public boolean isDefaultPositionOffset() {
        return isDefaultPositionOffset;
    }

    public boolean isDelIncompatibleData() {
        return isDelIncompatibleData;
    }

    public boolean isDelayLoadInputmethodEngine() {
        return isDelayLoadInputmethodEngine;
    }

    public boolean isDialogResetLayout() {
        return isDialogResetLayout;
    }

    public boolean isDynamicShowIMEPosition() {
        return isDynamicShowIMEPosition;
    }

    public boolean isDysmorphismState() {
        return isDysmorphismState;
    }

    public boolean isEnableActivationStatistics() {
        return isEnableActivationStatistics;
    }

    public boolean isEnableClearHistorySecretDoor() {
        return isEnableClearHistorySecretDoor;
    }

    public boolean isEnableDistanceLimitationOnCalculate() {
        return isEnableDistanceLimitationOnCalculate;
    }

    public boolean isEnableGoHomeOrCompanyRemind() {
        return isEnableGoHomeOrCompanyRemind;
    }

    public boolean isEnableMixSystemElecSppedLimit() {
        return isEnableMixSystemElecSppedLimit;
    }

    public boolean isEnableOilRemind() {
        return isEnableOilRemind;
    }

    public boolean isEnableSpecialItemOnSearch() {
        return isEnableSpecialItemOnSearch;
    }

    public boolean isEnableVoicePlayOnAutoUnstarted() {
        return isEnableVoicePlayOnAutoUnstarted;
    }

    public boolean isEnabledEHP() {
        return isEnabledEHP;
    }

    public boolean isEnabledEHPDATA() {
        return isEnabledEHPDATA;
    }

    public boolean isEnabledIflytek() {
        return isEnabledIflytek;
    }

    public boolean isFilterVoiceLimitedSpeedKeyword() {
        return isFilterVoiceLimitedSpeedKeyword;
    }

    public boolean isGeelyTbossProject() {
        return isGeelyTbossProject;
    }

    public boolean isGetAutoDiuByExternal() {
        return isGetAutoDiuByExternal;
    }

    public boolean isGetIsDysmorphism() {
        return isGetIsDysmorphism;
    }

    public boolean isGpsViewCanEnter() {
        return isGpsViewCanEnter;
    }

    public boolean isHandleExitApp() {
        return isHandleExitApp;
    }

    public boolean isHelpAllUseLocalHtml() {
        return isHelpAllUseLocalHtml;
    }

    public boolean isISLOutputJCT() {
        return isISLOutputJCT;
    }

    public boolean isLocationDecryptedIntoGcj02() {
        return isLocationDecryptedIntoGcj02;
    }

    public boolean isMapReviewNumberFromNet() {
        return isMapReviewNumberFromNet;
    }

    public boolean isNaviCompleteNeedCountDown() {
        return isNaviCompleteNeedCountDown;
    }

    public boolean isNaviNeedCountDown() {
        return isNaviNeedCountDown;
    }

    public boolean isNeed3DMode() {
        return isNeed3DMode;
    }

    public boolean isNeedAccountUnBind() {
        return isNeedAccountUnBind;
    }

    public boolean isNeedActivate() {
        return isNeedActivate;
    }

    public boolean isNeedAdaptiveNetWork() {
        return isNeedAdaptiveNetWork;
    }

    public boolean isNeedAdjustToastHorizontalPosition() {
        return isNeedAdjustToastHorizontalPosition;
    }

    public boolean isNeedAnimation() {
        return isNeedAnimation;
    }

    public boolean isNeedAudioRequestFocus() {
        return isNeedAudioRequestFocus;
    }

    public boolean isNeedAuthForGeelyTbossProject() {
        return isNeedAuthForGeelyTbossProject;
    }

    public boolean isNeedBluetoothRemoteControl() {
        return isNeedBluetoothRemoteControl;
    }

    public boolean isNeedBroadcastLogout() {
        return isNeedBroadcastLogout;
    }

    public boolean isNeedCanningProcess() {
        return isNeedCanningProcess;
    }

    public boolean isNeedChangeFrontColor() {
        return isNeedChangeFrontColor;
    }

    public boolean isNeedChangeMainHomeAndMorePosition() {
        return isNeedChangeMainHomeAndMorePosition;
    }

    public boolean isNeedChangeScreenDensityDpi() {
        return isNeedChangeScreenDensityDpi;
    }

    public boolean isNeedCheckMapData() {
        return isNeedCheckMapData;
    }

    public boolean isNeedContinueRefreshInBackground() {
        return isNeedContinueRefreshInBackground;
    }

    public boolean isNeedContinueSimulateNaviFromBackground() {
        return isNeedContinueSimulateNaviFromBackground;
    }

    public boolean isNeedContinueTtsAfterFocusLoss() {
        return isNeedContinueTtsAfterFocusLoss;
    }

    public boolean isNeedDeleteCarTypeface() {
        return isNeedDeleteCarTypeface;
    }

    public boolean isNeedDeleteOlData() {
        return isNeedDeleteOlData;
    }

    public boolean isNeedDeleteWechatAndQQ() {
        return isNeedDeleteWechatAndQQ;
    }

    public boolean isNeedDisplayIconNameState() {
        return isNeedDisplayIconNameState;
    }

    public boolean isNeedDrivingSpeed() {
        return isNeedDrivingSpeed;
    }

    public boolean isNeedDynamicCardView() {
        return isNeedDynamicCardView;
    }

    public boolean isNeedEnterCruiseVoicePlay() {
        return isNeedEnterCruiseVoicePlay;
    }

    public boolean isNeedFactoryValueBeforeCanning() {
        return isNeedFactoryValueBeforeCanning;
    }

    public boolean isNeedGetSystemVolume() {
        return isNeedGetSystemVolume;
    }

    public boolean isNeedImmersiveMode() {
        return isNeedImmersiveMode;
    }

    public boolean isNeedInputMethodSetting() {
        return isNeedInputMethodSetting;
    }

    public boolean isNeedLocalBattery() {
        return isNeedLocalBattery;
    }

    public boolean isNeedLocalOil() {
        return isNeedLocalOil;
    }

    public boolean isNeedLongClickNearby() {
        return isNeedLongClickNearby;
    }

    public boolean isNeedMapColorStyle() {
        return isNeedMapColorStyle;
    }

    public boolean isNeedMixModel() {
        return isNeedMixModel;
    }

    public boolean isNeedMtkVoiceCompatibleBrocastNotify() {
        return isNeedMtkVoiceCompatibleBrocastNotify;
    }

    public boolean isNeedNaviRouteGray() {
        return isNeedNaviRouteGray;
    }

    public boolean isNeedNotifyGuidingState() {
        return isNeedNotifyGuidingState;
    }

    public boolean isNeedNotifyTunnelStatus() {
        return isNeedNotifyTunnelStatus;
    }

    public boolean isNeedOpenBlock() {
        return isNeedOpenBlock;
    }

    public boolean isNeedOpenBuildColide() {
        return isNeedOpenBuildColide;
    }

    public boolean isNeedOpenBuildMsaa() {
        return isNeedOpenBuildMsaa;
    }

    public boolean isNeedOpenLocEhp() {
        return isNeedOpenLocEhp;
    }

    public boolean isNeedPlayContinueNavi() {
        return isNeedPlayContinueNavi;
    }

    public boolean isNeedPlayDestinationVoice() {
        return isNeedPlayDestinationVoice;
    }

    public boolean isNeedPlaySoundEffect() {
        return isNeedPlaySoundEffect;
    }

    public boolean isNeedPlayTtsFlowAfterMuted() {
        return isNeedPlayTtsFlowAfterMuted;
    }

    public boolean isNeedPreviewMapShow() {
        return isNeedPreviewMapShow;
    }

    public boolean isNeedQueryCarAccount() {
        return isNeedQueryCarAccount;
    }

    public boolean isNeedRefreshAndSnapshotInBackground() {
        return isNeedRefreshAndSnapshotInBackground;
    }

    public boolean isNeedReplaceWarnConten() {
        return isNeedReplaceWarnConten;
    }

    public boolean isNeedRouteColorGradient() {
        return isNeedRouteColorGradient;
    }

    public boolean isNeedScreenShotIfWidgetNotAdd() {
        return isNeedScreenShotIfWidgetNotAdd;
    }

    public boolean isNeedSearchparkAutoZoom() {
        return isNeedSearchparkAutoZoom;
    }

    public boolean isNeedSendLocationInfo() {
        return isNeedSendLocationInfo;
    }

    public boolean isNeedSendLocationInfoWithLatLon() {
        return isNeedSendLocationInfoWithLatLon;
    }

    public boolean isNeedSendLoginState() {
        return isNeedSendLoginState;
    }

    public boolean isNeedServiceStartForeground() {
        return isNeedServiceStartForeground;
    }

    public boolean isNeedSetMapTextScale() {
        return isNeedSetMapTextScale;
    }

    public boolean isNeedSetTtsVolume() {
        return isNeedSetTtsVolume;
    }

    public boolean isNeedShow3DCross() {
        return isNeedShow3DCross;
    }

    public boolean isNeedShowBroadCastMsg() {
        return isNeedShowBroadCastMsg;
    }

    public boolean isNeedShowBuildBlockOnMainmap() {
        return isNeedShowBuildBlockOnMainmap;
    }

    public boolean isNeedShowBuildBolock() {
        return isNeedShowBuildBolock;
    }

    public boolean isNeedShowCarDirection() {
        return isNeedShowCarDirection;
    }

    public boolean isNeedShowCarFlash() {
        return isNeedShowCarFlash;
    }

    public boolean isNeedShowCheckUpdateButton() {
        return isNeedShowCheckUpdateButton;
    }

    public boolean isNeedShowDriveStatusBar() {
        return isNeedShowDriveStatusBar;
    }

    public boolean isNeedShowEcall() {
        return isNeedShowEcall;
    }

    public boolean isNeedShowHelp() {
        return isNeedShowHelp;
    }

    public boolean isNeedShowInterconnection() {
        return isNeedShowInterconnection;
    }

    public boolean isNeedShowLanguageSetting() {
        return isNeedShowLanguageSetting;
    }

    public boolean isNeedShowMainHomeBtn() {
        return isNeedShowMainHomeBtn;
    }

    public boolean isNeedShowMainMapStatusBar() {
        return isNeedShowMainMapStatusBar;
    }

    public boolean isNeedShowMapTrafficInfo() {
        return isNeedShowMapTrafficInfo;
    }

    public boolean isNeedShowNaviCongestionInfo() {
        return isNeedShowNaviCongestionInfo;
    }

    public boolean isNeedShowNaviHomeBtn() {
        return isNeedShowNaviHomeBtn;
    }

    public boolean isNeedShowNetWorkType() {
        return isNeedShowNetWorkType;
    }

    public boolean isNeedShowOfflineData() {
        return isNeedShowOfflineData;
    }

    public boolean isNeedShowPositioningaccuracy() {
        return isNeedShowPositioningaccuracy;
    }

    public boolean isNeedShowRangeOnMapOnMainMap() {
        return isNeedShowRangeOnMapOnMainMap;
    }

    public boolean isNeedShowRefreshButton() {
        return isNeedShowRefreshButton;
    }

    public boolean isNeedShowRouteCostIcon() {
        return isNeedShowRouteCostIcon;
    }

    public boolean isNeedShowSearchStatusBar() {
        return isNeedShowSearchStatusBar;
    }

    public boolean isNeedShowSpaceWarningView() {
        return isNeedShowSpaceWarningView;
    }

    public boolean isNeedShowSpeedOnNavi() {
        return isNeedShowSpeedOnNavi;
    }

    public boolean isNeedShowStorageUnuseTip() {
        return isNeedShowStorageUnuseTip;
    }

    public boolean isNeedShowSystemBar() {
        return isNeedShowSystemBar;
    }

    public boolean isNeedShowTime() {
        return isNeedShowTime;
    }

    public boolean isNeedShowWaypointsNumber() {
        return isNeedShowWaypointsNumber;
    }

    public boolean isNeedShowWifi() {
        return isNeedShowWifi;
    }

    public boolean isNeedShowWifiUpdateEntrance() {
        return isNeedShowWifiUpdateEntrance;
    }

    public boolean isNeedShowblueView() {
        return isNeedShowblueView;
    }

    public boolean isNeedSpecialKeywordSearch() {
        return isNeedSpecialKeywordSearch;
    }

    public boolean isNeedStopAudioTrack() {
        return isNeedStopAudioTrack;
    }

    public boolean isNeedSwitchStorage() {
        return isNeedSwitchStorage;
    }

    public boolean isNeedToCheckPlayingWhenAbandonFocus() {
        return isNeedToCheckPlayingWhenAbandonFocus;
    }

    public boolean isNeedTtsIncrease() {
        return isNeedTtsIncrease;
    }

    public boolean isNeedUdiskUpdate() {
        return isNeedUdiskUpdate;
    }

    public boolean isNeedUnionAccountPopUpDialog() {
        return isNeedUnionAccountPopUpDialog;
    }

    public boolean isNeedUseInternalWidget() {
        return isNeedUseInternalWidget;
    }

    public boolean isNeedUseSystemPlayTts() {
        return isNeedUseSystemPlayTts;
    }

    public boolean isNeedVoiceRoleChange() {
        return isNeedVoiceRoleChange;
    }

    public boolean isNeedWifiConnectTip() {
        return isNeedWifiConnectTip;
    }

    public boolean isNeedWifiUpdateAmapData() {
        return isNeedWifiUpdateAmapData;
    }

    public boolean isNeedWriteEmptyAudioDataAfterTts() {
        return isNeedWriteEmptyAudioDataAfterTts;
    }

    public boolean isNeedWriteEmptyAudioDataBeforeTts() {
        return isNeedWriteEmptyAudioDataBeforeTts;
    }

    public boolean isOpenActivate() {
        return isOpenActivate;
    }

    public boolean isOpenAllMessage() {
        return isOpenAllMessage;
    }

    public boolean isOpenCarTrace() {
        return isOpenCarTrace;
    }

    public boolean isOpenEntrance() {
        return isOpenEntrance;
    }

    public boolean isOpenHandwareAccelerated() {
        return isOpenHandwareAccelerated;
    }

    public boolean isOpenInputMethodSwitch() {
        return isOpenInputMethodSwitch;
    }

    public boolean isOpenIntelligentSpeedLimitFunction() {
        return isOpenIntelligentSpeedLimitFunction;
    }

    public boolean isOpenLogWitchTest() {
        return isOpenLogWitchTest;
    }

    public boolean isOpenNaviSettingAutoScale() {
        return isOpenNaviSettingAutoScale;
    }

    public boolean isOpenOfflineDataMessage() {
        return isOpenOfflineDataMessage;
    }

    public boolean isOpenSystemStatusBar() {
        return isOpenSystemStatusBar;
    }

    public boolean isOpenVoiceAutoTalk() {
        return isOpenVoiceAutoTalk;
    }

    public boolean isOpenVoiceControlWhenNavigating() {
        return isOpenVoiceControlWhenNavigating;
    }

    public boolean isParkServiceConfiged() {
        return isParkServiceConfiged;
    }

    public boolean isPlayWarnSound() {
        return isPlayWarnSound;
    }

    public boolean isPlayWarningSoundNeedRequestFocus() {
        return isPlayWarningSoundNeedRequestFocus;
    }

    public boolean isPushAutoStartup() {
        return isPushAutoStartup;
    }

    public boolean isSendBackgroudMapDogAddFlags() {
        return isSendBackgroudMapDogAddFlags;
    }

    public boolean isSendFavoriteChange() {
        return isSendFavoriteChange;
    }

    public boolean isSetLinkVersion() {
        return isSetLinkVersion;
    }

    public boolean isShowAllUpdate() {
        return isShowAllUpdate;
    }

    public boolean isShowBroadcastMsgItem() {
        return isShowBroadcastMsgItem;
    }

    public boolean isShowCarEnterpriseLogin() {
        return isShowCarEnterpriseLogin;
    }

    public boolean isShowCopyOfflineDataToSdcardSwitch() {
        return isShowCopyOfflineDataToSdcardSwitch;
    }

    public boolean isShowCuriseSpeed() {
        return isShowCuriseSpeed;
    }

    public boolean isShowDeleteDataTip() {
        return isShowDeleteDataTip;
    }

    public boolean isShowExitBtnInWarningView() {
        return isShowExitBtnInWarningView;
    }

    public boolean isShowExternalScreenSetting() {
        return isShowExternalScreenSetting;
    }

    public boolean isShowMapThemeSetting() {
        return isShowMapThemeSetting;
    }

    public boolean isShowMoreButton() {
        return isShowMoreButton;
    }

    public boolean isShowMuteToast() {
        return isShowMuteToast;
    }

    public boolean isShowNaviSettingAutoScale() {
        return isShowNaviSettingAutoScale;
    }

    public boolean isShowNoDataNoInternetView() {
        return isShowNoDataNoInternetView;
    }

    public boolean isShowPagingUi() {
        return isShowPagingUi;
    }

    public boolean isShowSpeed() {
        return isShowSpeed;
    }

    public boolean isSpecialHandleNoASpaceView() {
        return isSpecialHandleNoASpaceView;
    }

    public boolean isSpecifiedPath() {
        return isSpecifiedPath;
    }

    public boolean isSupportBackgroundMapdog() {
        return isSupportBackgroundMapdog;
    }

    public boolean isSupportBackgroundShowSend2Car() {
        return isSupportBackgroundShowSend2Car;
    }

    public boolean isSupportDevice() {
        return isSupportDevice;
    }

    public boolean isSupportDoubleBackClick() {
        return isSupportDoubleBackClick;
    }

    public boolean isSupportExitAppBackgroundMapdog() {
        return isSupportExitAppBackgroundMapdog;
    }

    public boolean isSupportExitNavi() {
        return isSupportExitNavi;
    }

    public boolean isSupportHardwareAcceleratedOnIMEWindow() {
        return isSupportHardwareAcceleratedOnIMEWindow;
    }

    public boolean isSupportSetVolume() {
        return isSupportSetVolume;
    }

    public boolean isSupportShadowView() {
        return isSupportShadowView;
    }

    public boolean isSupportVehicleDrivingSpeed() {
        return isSupportVehicleDrivingSpeed;
    }

    public boolean isSystemTimeAlignRight() {
        return isSystemTimeAlignRight;
    }

    public boolean isTobForStartupPathRule() {
        return isTobForStartupPathRule;
    }

    public boolean isTotalCountBeidouAndGPS() {
        return isTotalCountBeidouAndGPS;
    }

    public boolean isUnlockMapAngle() {
        return isUnlockMapAngle;
    }

    public boolean isUpdateAllShowAlert() {
        return isUpdateAllShowAlert;
    }

    public boolean isUsbSyncCheckWrite() {
        return isUsbSyncCheckWrite;
    }

    public boolean isUseCaWidget() {
        return isUseCaWidget;
    }

    public boolean isUseGpsCurrentTimeForNightMode() {
        return isUseGpsCurrentTimeForNightMode;
    }

    public boolean isUseHardwareAcceleratedForHw() {
        return isUseHardwareAcceleratedForHw;
    }

    public boolean isUseLocalService() {
        return isUseLocalService;
    }

    public boolean isUseNetworkLocation() {
        return isUseNetworkLocation;
    }

    public boolean isUseSystemToast() {
        return isUseSystemToast;
    }

    public boolean isUseTocSimulateNaviSpeed() {
        return isUseTocSimulateNaviSpeed;
    }

    public boolean isUsedCalendarForSunriseAndSet() {
        return isUsedCalendarForSunriseAndSet;
    }

    public boolean isUsingSaveCacheVolume() {
        return isUsingSaveCacheVolume;
    }

    public boolean isVoiceNoKeywordWakeup() {
        return isVoiceNoKeywordWakeup;
    }

    public boolean isVoiceNoKeywordWakeupFromSys() {
        return isVoiceNoKeywordWakeupFromSys;
    }

    public boolean isVolumeZeroNeedPauseBackgroundNoises() {
        return isVolumeZeroNeedPauseBackgroundNoises;
    }

    public boolean isWarnIgnoreDefaultChecked() {
        return isWarnIgnoreDefaultChecked;
    }

    public boolean showCarPlateNumber() {
        return showCarPlateNumber;
    }

    /**
     * Whether the keyword is one of the head unit's special keywords.
     */
    public boolean isSpecialKeyWords(String keyword) {
        return !TextUtils.isEmpty(keyword) && specialKeyWords != null && specialKeyWords.contains(keyword);
    }
}
