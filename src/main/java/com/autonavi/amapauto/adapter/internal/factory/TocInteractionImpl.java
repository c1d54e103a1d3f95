/*
 * Answers integer-coded configuration queries for the navigation adapter by overriding the typed
 * getters of DefaultInteractionImpl. Each getter switches on a request code. For most codes it
 * reads one property from the inherited mAdapterConfig, and if that object is null it returns a
 * hard-coded fallback instead. Codes without a case here go to the superclass getter of the same
 * type. A few codes bypass the config: one reads a stored preference, one asks AmapAutoService for
 * a float, one derives an audio buffer size from AudioTrack, and one always answers false.
 */
package com.autonavi.amapauto.adapter.internal.factory;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.adapter.internal.factory.base.DefaultInteractionImpl;
import com.autonavi.amapauto.adapter.internal.util.SharePreferenceUtils;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.external_screen.MutilScreenType;

import unnamed.MulScreenInfo;
import unnamed.ChannelValueConstants;

/**
 * Holds no state of its own. Every answer comes from the inherited mAdapterConfig, from the
 * superclass, or from the specific sources named per case. The config is read on each call rather
 * than cached, so answers follow whatever mAdapterConfig holds at the moment of the query.
 */
public class TocInteractionImpl extends DefaultInteractionImpl {
    /**
     * Passes the context up to DefaultInteractionImpl, whose getContext() the preference lookup
     * for code 14093 relies on later, and logs construction under the tag TocInteractionImpl.
     */
    public TocInteractionImpl(Context context) {
        super(context);
        Logger.logDebug("TocInteractionImpl", "construct");
    }

    /**
     * Maps a boolean request code to a flag. For each listed code, a non-null mAdapterConfig
     * supplies the answer and a null one yields the literal written after the if, so one code can
     * answer differently depending only on whether the config exists. Defaults vary per code:
     * 10000 gives true with no config, while 11007 gives false. Codes with no case here reach the
     * superclass unchanged.
     */
    @Override
    public boolean getBooleanValue(int requestCode) {
        switch (requestCode) {
            // With a null config this returns true, so callers take the enabled path of
            // isNeedSearchparkAutoZoom until a config is present.
            case 10000:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedSearchparkAutoZoom();
                }
                return true;
            case 11006:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowNaviSettingAutoScale();
                }
                return true;
            // Pairs with 11006. Without a config the auto-scale setting is reported as shown
            // (true) but not opened (false), so the two defaults are deliberately not the same
            // value.
            case 11007:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenNaviSettingAutoScale();
                }
                return false;
            case 11008:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnableGoHomeOrCompanyRemind();
                }
                return true;
            case 11011:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnableDistanceLimitationOnCalculate();
                }
                return false;
            case 11012:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNaviNeedCountDown();
                }
                return false;
            case 11013:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNaviCompleteNeedCountDown();
                }
                return false;
            case 11014:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowNaviHomeBtn();
                }
                return true;
            case 11020:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedPlayContinueNavi();
                }
                return false;
            case 11021:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedContinueSimulateNaviFromBackground();
                }
                return false;
            case 11022:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedNotifyGuidingState();
                }
                return true;
            case 12023:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedEnterCruiseVoicePlay();
                }
                return true;
            case 12024:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowNoDataNoInternetView();
                }
                return true;
            case 12028:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedChangeMainHomeAndMorePosition();
                }
                return false;
            case 12029:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowMainHomeBtn();
                }
                return true;
            case 12030:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowRefreshButton();
                }
                return true;
            case 12032:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowBuildBolock();
                }
                return true;
            case 12033:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowCuriseSpeed();
                }
                return true;
            case 12035:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedPreviewMapShow();
                }
                return true;
            case 12036:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeed3DMode();
                }
                return true;
            case 12037:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedCheckMapData();
                }
                return false;
            case 12039:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isHandleExitApp();
                }
                return false;
            case 12040:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isCompatibleWithIME();
                }
                return true;
            case 12041:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedSwitchStorage();
                }
                return true;
            case 12043:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isHelpAllUseLocalHtml();
                }
                return false;
            case 12046:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedInputMethodSetting();
                }
                return true;
            case 12047:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenInputMethodSwitch();
                }
                return true;
            // The two activate flags, 12048 here and 15105 further down, both default to false, so
            // nothing is reported as needing or opening activation unless the config says so.
            case 12048:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedActivate();
                }
                return false;
            case 12050:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnableClearHistorySecretDoor();
                }
                return false;
            case 12067:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowRangeOnMapOnMainMap();
                }
                return false;
            case 13054:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowWifiUpdateEntrance();
                }
                return true;
            case 13057:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenEntrance();
                }
                return false;
            case 13062:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isSpecifiedPath();
                }
                return false;
            case 13067:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedPlaySoundEffect();
                }
                return true;
            case 13071:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowSpeed();
                }
                return true;
            case 13073:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedFactoryValueBeforeCanning();
                }
                return false;
            case 13077:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isMapReviewNumberFromNet();
                }
                return true;
            case 13080:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isChangePanStrokeWidth();
                }
                return false;
            case 13081:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedServiceStartForeground();
                }
                return false;
            case 13085:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedCanningProcess();
                }
                return false;
            case 13094:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowDeleteDataTip();
                }
                return false;
            case 14090:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnableOilRemind();
                }
                return false;
            // Unlike its neighbours, this case ignores mAdapterConfig and reads the is_headlamp_on
            // key from the setting preferences; a missing key gives false. A new
            // SharePreferenceUtils is built on every call, so the stored value is reread each time
            // and never cached in this class.
            case 14093:
                return new SharePreferenceUtils(getContext(), SharePreferenceUtils.SharePreferenceName.setting).getBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_headlamp_on, false);
            case 15095:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isSupportShadowView();
                }
                return true;
            case 15096:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isUseSystemToast();
                }
                return false;
            case 15097:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isPushAutoStartup();
                }
                return false;
            case 15103:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenVoiceControlWhenNavigating();
                }
                return false;
            case 15104:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowCheckUpdateButton();
                }
                return true;
            case 15105:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenActivate();
                }
                return false;
            case 15115:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenIntelligentSpeedLimitFunction();
                }
                return false;
            case 15116:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnableMixSystemElecSppedLimit();
                }
                return false;
            case 15117:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isFilterVoiceLimitedSpeedKeyword();
                }
                return false;
            case 15118:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnableVoicePlayOnAutoUnstarted();
                }
                return true;
            case 15124:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isSupportBackgroundMapdog();
                }
                return true;
            case 15139:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isVoiceNoKeywordWakeup();
                }
                return false;
            case 15140:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isVoiceNoKeywordWakeupFromSys();
                }
                return true;
            case 15141:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenVoiceAutoTalk();
                }
                return false;
            case 16100:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedQueryCarAccount();
                }
                return true;
            case 16101:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedUnionAccountPopUpDialog();
                }
                return true;
            case 16102:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedBroadcastLogout();
                }
                return true;
            // With no config, network location is reported as usable (true), while the
            // location-info sending flags 17007 and 17008 below both fall back to false.
            case 17000:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isUseNetworkLocation();
                }
                return true;
            case 17001:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isGpsViewCanEnter();
                }
                return true;
            case 17002:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isSetLinkVersion();
                }
                return false;
            case 17007:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedSendLocationInfoWithLatLon();
                }
                return false;
            case 17008:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedSendLocationInfo();
                }
                return false;
            case 18000:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowCopyOfflineDataToSdcardSwitch();
                }
                return true;
            case 18001:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowMapThemeSetting();
                }
                return true;
            case 18002:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isDefaultHighLightMapTheme();
                }
                return true;
            case 18003:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isChangeVolumePlayCurrentVolume();
                }
                return false;
            case 18004:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowMuteToast();
                }
                return true;
            case 18007:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedContinueTtsAfterFocusLoss();
                }
                return true;
            // The after-TTS and before-TTS empty-audio flags (18021 and 18022) both fall back to
            // false, so neither write is requested unless the config enables it.
            case 18021:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedWriteEmptyAudioDataAfterTts();
                }
                return false;
            case 18022:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedWriteEmptyAudioDataBeforeTts();
                }
                return false;
            case 18023:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedStopAudioTrack();
                }
                return true;
            case 18026:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isAudioDataSameWithAmap();
                }
                return true;
            // Without a config the system bar is reported as shown (true) but the system status
            // bar as not opened (18030 gives false); the two are separate codes with opposite
            // fallbacks.
            case 18029:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowSystemBar();
                }
                return true;
            case 18030:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isOpenSystemStatusBar();
                }
                return false;
            case 18032:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowWifi();
                }
                return true;
            case 18033:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isShowPagingUi();
                }
                return false;
            case 18034:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowTime();
                }
                return true;
            case 18035:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isSupportSetVolume();
                }
                return true;
            // Answers false whatever mAdapterConfig holds, so no config property can switch this
            // code on; changing that needs a code edit here.
            case 18036:
                return false;
            case 18037:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedChangeFrontColor();
                }
                return true;
            case 18039:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedMixModel();
                }
                return true;
            case 18046:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isCarTeamEnabled();
                }
                return false;
            case 18047:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isUpdateAllShowAlert();
                }
                return false;
            case 18049:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isUnlockMapAngle();
                }
                return false;
            case 18051:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedLongClickNearby();
                }
                return false;
            case 18054:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isUseTocSimulateNaviSpeed();
                }
                return true;
            case 18061:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedContinueRefreshInBackground();
                }
                return false;
            case 18063:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnabledIflytek();
                }
                return true;
            case 18070:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnabledEHP();
                }
                return false;
            case 18085:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isEnabledEHPDATA();
                }
                return false;
            case 18095:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedShowLanguageSetting();
                }
                return false;
            case 18100:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isDelayLoadInputmethodEngine();
                }
                return true;
            case 18104:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedVoiceRoleChange();
                }
                return true;
            case 19001:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedRefreshAndSnapshotInBackground();
                }
                return true;
            case 19002:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isBgBitMapRun();
                }
                return true;
            case 19004:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedUseInternalWidget();
                }
                return true;
            case 19005:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedScreenShotIfWidgetNotAdd();
                }
                return false;
            case 20009:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.isNeedOpenLocEhp();
                }
                return false;
            // Any code not listed above, including codes used by the int, float or string getters,
            // is answered by DefaultInteractionImpl. Adding a case here overrides whatever the
            // superclass returns for that code.
            default:
                return super.getBooleanValue(requestCode);
        }
    }

    /**
     * Uses the same pattern as getBooleanValue for integer settings: a present config supplies the
     * number, otherwise the literal fallback is returned, and unknown codes go to
     * super.getIntValue. Code 18025 is the only case here that never consults the config.
     */
    @Override
    public int getIntValue(int requestCode) {
        switch (requestCode) {
            case 12031:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getNaviRenderFps();
                }
                // Without a config, the navigation render rate is reported as 10. The refresh
                // frequency for 12068 falls back to 15.
                return 10;
            case 12068:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getRefreshFreqRangeOnMap();
                }
                return 15;
            case 13074:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getSendNaviAliveFps();
                }
                return 0;
            case 15107:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getIsHomeCheckInterval();
                }
                return 5;
            case 15135:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getMoreDisplayConfig();
                }
                // The fallback 124 is passed back unchanged. This class does not split or
                // interpret it, so any meaning belongs to whoever queries code 15135.
                return 124;
            case 17004:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getGpsTimeOffset();
                }
                return 0;
            case 17005:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getGpsTimeOut();
                }
                return 5;
            case 17009:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getLocationType();
                }
                // The fallback comes from ChannelValueConstants rather than a literal, so changing
                // DEFAULT_LOCATION_TYPE there also changes what 17009 reports with no config.
                return ChannelValueConstants.DEFAULT_LOCATION_TYPE;
            case 18016:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getAudioChannel();
                }
                return 3;
            case 18018:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getTtsDelayBeforePlay();
                }
                return 0;
            // Without a config no delay is returned for before TTS playback (18018 gives 0), but
            // 700 is returned for the delay after playback.
            case 18019:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getTtsDelayAfterePlay();
                }
                return 700;
            // Computed on each call instead of read from the config. AudioTrack.getMinBufferSize
            // returns the device minimum in bytes, or a negative error code if the format is
            // unsupported, and Math.max lifts both a small minimum and an error result to the
            // floor. For example, a device minimum of 1280 yields 10240, while a minimum of 12288
            // is returned as 12288.
            case 18025:
                // 16 kHz, mono, 16-bit PCM; at least 10240 bytes
                return Math.max(10240, AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT));
            // Without a config the screen type is the value of MutilScreenType.NO_MUTIL_SCREEN.
            // getMulScreenInfo below builds its answer without reading this code.
            case 18053:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getMulyiType();
                }
                return MutilScreenType.NO_MUTIL_SCREEN.getScreenTypeValue();
            // Width here and height for 18097 both fall back to 0 with no config, so callers then
            // see a zero-sized multi-screen area.
            case 18096:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getMultiScreenWidth();
                }
                return 0;
            case 18097:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getMultiScreenHeight();
                }
                return 0;
            // Without a config the widget screenshot method is reported as 1, while 19005 in the
            // boolean getter independently decides whether a screenshot is needed when the widget
            // is not added.
            case 19000:
                if (mAdapterConfig != null) {
                    return this.mAdapterConfig.getWidgetScreenShotMethod();
                }
                return 1;
            // Integer codes not handled above, such as any boolean or float code passed here, are
            // answered by the superclass.
            default:
                return super.getIntValue(requestCode);
        }
    }

    /**
     * Float settings are chosen by nested tests rather than a single switch. Code 11016 is checked
     * first and code 13069 second, and only the remaining codes enter the switch. Code 13069 skips
     * the switch entirely and lands on the zoom-ratio lookup after it.
     */
    @Override
    public float getFloatValue(int requestCode) {
        if (requestCode != 11016) {
            // When this test fails, meaning the code is 13069, control skips the whole switch and
            // continues at the zoom-scale lookup below.
            if (requestCode != 13069) {
                switch (requestCode) {
                    // Without a config the low power alert value is 20.0 and the severe one for
                    // 16110 is 5.0, so the severe fallback is the smaller of the two.
                    case 16109:
                        if (mAdapterConfig != null) {
                            return this.mAdapterConfig.getLowPowerAlert();
                        }
                        return 20.0f;
                    case 16110:
                        if (mAdapterConfig != null) {
                            return this.mAdapterConfig.getSevereLowPowerAlert();
                        }
                        return 5.0f;
                    // Every code other than 11016, 13069, 16109 and 16110 returns here through the
                    // superclass.
                    default:
                        return super.getFloatValue(requestCode);
                }
            }
            // Reached only for code 13069, because every other code has already returned in the
            // switch or taken the 11016 branch. A null config gives 1.0.
            if (mAdapterConfig != null) {
                return this.mAdapterConfig.getZoomScaleRatio();
            }
            return 1.0f;
        } else if (AmapAutoService.getInstance() != null && AmapAutoService.getInstance().getFloat(536870913) != null) {
            return AmapAutoService.getInstance().getFloat(536870913);
        } else {
            // Returned when either the service instance or its stored value is null.
            return -1.0f;
        }
    }

    /**
     * Only code 15112 is handled here, and every other code goes to the superclass. Unlike the
     * other getters there is no literal fallback: a null config yields null, so callers asking for
     * 15112 must accept a null string.
     */
    @Override
    public String getStringValue(int requestCode) {
        if (requestCode != 15112) {
            return super.getStringValue(requestCode);
        }
        if (mAdapterConfig == null) {
            return null;
        }
        return this.mAdapterConfig.getAutoDiuByExternal();
    }

    /**
     * Builds a new MulScreenInfo of type SYSTEM_PRESENTATION on every call. It ignores
     * mAdapterConfig and the multi-screen type reported for code 18053, so config changes never
     * alter this answer.
     */
    @Override
    public MulScreenInfo getMulScreenInfo() {
        return new MulScreenInfo(MutilScreenType.SYSTEM_PRESENTATION);
    }
}
