/*
 * Reads feature settings through one shared instance. The typed getters pass a string key and a
 * default to the TurboConfig instance, but when TestTools.enabled is set they return the default,
 * or a fixed channel id, without touching it. Several getters first ask ChannelManager for an
 * integer by numeric id, treat -1 as unset, and only then fall back to a config key, so channel
 * values win over config. Only the GPS time offset is cached, in an instance field. Writes go
 * through setString and setSubChannel.
 */
package unnamed;

import com.autonavi.amapauto.framework.TurboConfig;

public class ConfigManager2 {
    /**
     * Key names used by the getters below and by callers. They are public static and not final, so
     * any code can reassign them, and each getter reads whatever the field holds at call time.
     */
    public static String needForcedToSpecialScreenKey = "isNeedForcedToSpecialScreen";
    public static String supportAlinkFunctionKey = "isSupportAlinkFunction";
    public static String needCertificateAuthorityKey = "IsNeedCertificateAuthority";
    public static String caCertsPathKey = "CaCertsPath";
    public static String getArCameraTypeKey = "GetArCameraType";
    public static String arCameraServicePackageKey = "gdArCameraServiceAppPackage";
    public static String arCameraServiceActionKey = "gdArCameraServiceActionName";
    public static String needPhonePermissionKey = "isNeedPhonePermission";
    public static String needAudioPermissionKey = "isNeedAudioPermission";
    public static String playBySystemTtsKey = "isPlayBySystemTTS";
    public static String needShowSysTtsOptionKey = "isNeedShowSysTTSOption";
    public static String requestDelayedNeedPlayKey = "isRequestDelayedNeedPlay";
    public static String needSwitchNewIconIdKey = "isNeedSwitchNewIconID";
    public static String ttsShakeDelayBeforePlayKey = "ttsShakeDelayBeforePlay";
    public static String ttsShakeStateKey = "ttsShakeState";
    public static String ttsShakeVolatilityValueKey = "ttsShakeVolatilityValue";
    public static String needFrontMemoryKey = "isNeedFrontMemory";
    public static String ttsShakeDelayLimitKey = "ttsShakeDelayLimit";
    public static String supportMultiscreenInputKey = "isSupportMultiscreenInput";
    public static String needKeepKeyboardTypeKey = "isNeedKeepKeyboardType";
    public static String supportInputSelectionMoveKey = "isSupportInputSelectionMove";
    public static String waitForBackgroundStatusTimesKey = "waitForBackgroundStatusTimes";
    public static String notifySystemKeyboardHiddenKey = "notifySystemKeyboardHidden";
    public static String needPltHookKey = "isNeedPltHook";
    public static String mixTypeTogetherNeedRequestFocusKey = "isMixTypeTogetherNeedRequestFocus";
    public static String ignoreConnectivityChangeBroadcastKey = "isIgnoreAndroidConnectivityChangeBroadcast";
    public static String killProcessInterfaceKey = "killProcessInterface";
    public static String enableInitIflytekKey = "isEnableInitIflytek";
    public static String needNmeaPosKey = "isNeedNmeaPos";
    public static String createAutoDiuByActivateInfoKey = "isCreateAutoDiuByActivateInfo";
    public static String carTeamEnabledKey = "isCarTeamEnabled";
    public static String supportArNaviKey = "isSupportArNavi";
    public static String arCameraIdKey = "getARCameraId";
    public static String socolEnableKey = "isSocolEnable";
    public static String posTypeKey = "Pos_Type";
    public static String locationDecryptedIntoGcj02Key = "isLocationDecryptedIntoGcj02";
    public static String needNotifyGpsStateKey = "isNeedNotifyGpsState";
    public static String useNetworkLocationKey = "isUseNetworkLocation";
    public static String gpsTimeOffsetKey = "gpsTimeOffset";
    public static String locationIntervalKey = "locationInteval";
    public static String speakByTtsKey = "isSpeakByTTS";
    public static String xunFeiVoiceLineKey = "XunFeiVoiceLine";
    public static String openSystemStatusBarKey = "isOpenSystemStatusBar";
    public static String useHighVersionAudioApiKey = "isUserHighVersionAudioApi";
    public static String ignoreVolumeBroadcastKey = "isIgnoreAndroidVolumeBroadcast";
    public static String needForcedTakeoverVolumeButtonKey = "isNeedForcedTakeoverVolumeButton";
    public static String waitForIncrementTimesKey = "WaitForIncrementTimes";
    public static String directFeatureEnableKey = "DIRECT_FEATURE_ENABLE";
    public static String newOldAgreement13004Key = "NewOldAgreement13004";
    public static String needScreencaptureKey = "IsNeedScreencapture";
    public static String dysmorphismInfoKey = "DysmorphismInfo";
    public static String preloadSystemTtsKey = "isPreloadSystemTTS";
    public static String trafficStatusTextKey = "isTrafficStatusText";
    /**
     * Cache for getGpsTimeOffset, where -1 means not yet resolved. A resolved value of -1 is
     * therefore never kept and is looked up again on every call.
     */
    public int cachedGpsTimeOffset = -1;
    /**
     * Captured once when the singleton is built; every config read and write in this class goes
     * through it.
     */
    public TurboConfig configImpl = TurboConfig.getInstance();

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call. JVM class initialization makes that creation happen once, even when
     * the first calls are concurrent.
     */
    public abstract static class SingletonHolder {
        public static final ConfigManager2 instance = new ConfigManager2();

        public static ConfigManager2 getInstance() {
            return instance;
        }
    }

    public static ConfigManager2 getInstance() {
        return ConfigManager2.SingletonHolder.getInstance();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (TestTools.enabled) return defaultValue;
        return configImpl.getBoolean(key, defaultValue);
    }

    /**
     * Resolves once, then serves from the cache. Channel value 30021 wins if it is not -1;
     * otherwise the gpsTimeOffset key is read with default 0. Example: the channel gives -1 and
     * the key is absent, so 0 is cached and later calls return 0 with no lookup.
     */
    public int getGpsTimeOffset() {
        if (this.cachedGpsTimeOffset == -1) {
            this.cachedGpsTimeOffset = ChannelManager.getInstance().getIntValue(30021);
            if (this.cachedGpsTimeOffset != -1) {
                Logger2.log("FuncConfig", "ChannelManager getGpsTimeOffset={?}", this.cachedGpsTimeOffset);
                return this.cachedGpsTimeOffset;
            }
            // Reached only when the channel value was -1. The config result is cached even when it
            // is just the default 0.
            this.cachedGpsTimeOffset = getInt(gpsTimeOffsetKey, 0);
            Logger2.log("FuncConfig", "getGpsTimeOffset={?}", this.cachedGpsTimeOffset);
        }
        return this.cachedGpsTimeOffset;
    }

    public String getChannelId() {
        if (TestTools.enabled) return "C04010001001";
        return configImpl.getMainChannel();
    }

    public int getInt(String key, int defaultValue) {
        if (TestTools.enabled) return defaultValue;
        return configImpl.getInt(key, defaultValue);
    }

    /**
     * Not cached: each call queries channel value 30024 and, only if that is -1, the
     * locationInteval key with default 0. The log line says ChannelManager even when the config
     * value was used.
     */
    public int getLocationInterval() {
        int locationInteval = ChannelManager.getInstance().getIntValue(30024);
        if (locationInteval == -1) {
            locationInteval = getInt(locationIntervalKey, 0);
        }
        Logger2.log("FuncConfig", "ChannelManager getLocationInteval={?}", locationInteval);
        return locationInteval;
    }

    /**
     * Picks the first source that answers: channel value 30005 unless it is -1, then a location
     * mode file if LocationModeUtil reports one, then the Pos_Type key with default 0. Example:
     * channel -1 and no file gives the config value, or 0 if the key is absent.
     */
    public int getLocationMode() {
        int posType = ChannelManager.getInstance().getIntValue(30005);
        if (posType != -1) {
            return posType;
        }
        if (LocationModeUtil.hasLocationModeFile()) {
            Logger2.log("FuncConfig", "DebugFileUtils.hasConfigLocationMode()");
            return LocationModeUtil.getLocationMode();
        }
        return getInt(posTypeKey, 0);
    }

    public String getSubChannelId() {
        if (TestTools.enabled) return "C04010001001";
        return configImpl.getOriginChannel();
    }

    public String getString(String key, String defaultValue) {
        if (TestTools.enabled) return defaultValue;
        return configImpl.getStringFuncConfigOrDefault(key, defaultValue);
    }

    /**
     * Same channel-then-config pattern as getLocationInterval, using channel value 30023 and
     * default 0.
     */
    public int getXunfeiVoiceLine() {
        int xunFeiVoiceLine = ChannelManager.getInstance().getIntValue(30023);
        if (xunFeiVoiceLine == -1) {
            xunFeiVoiceLine = getInt(xunFeiVoiceLineKey, 0);
        }
        Logger2.log("FuncConfig", "ChannelManager getXunfeiVoiceLine={?}", xunFeiVoiceLine);
        return xunFeiVoiceLine;
    }

    public boolean isLocationDecryptedIntoGcj02() {
        return getBoolean(locationDecryptedIntoGcj02Key, false);
    }

    /**
     * Maps the channel value to a flag. A value of -1 falls back to the isSpeakByTTS key with
     * default false, 1 gives true, and any other value gives false. Example: channel 2 skips
     * config and returns false.
     */
    public boolean isSpeakByTts() {
        boolean speakByTts = true;
        int channelValue = ChannelManager.getInstance().getIntValue(30022);
        if (channelValue == -1) {
            speakByTts = getBoolean(speakByTtsKey, false);
        } else if (channelValue != 1) {
            speakByTts = false;
        }
        Logger2.log("FuncConfig", "ChannelManager isSpeakByTts={?}", speakByTts);
        return speakByTts;
    }

    /**
     * Logs before the test-mode check, so the request is logged even when nothing changes.
     * Otherwise it hands the channel to setSubChannel and only logs the result, returning nothing
     * to the caller.
     */
    public void resetConfigByChannelId(String channel) {
        boolean mConfigImpl_SetSubChannel_ret;
        Logger2.log("FuncConfig", "[resetConfigByChannelId] channel={?}, now clear sub channel config", channel);
        if (TestTools.enabled) return;
        mConfigImpl_SetSubChannel_ret = configImpl.setSubChannel(channel);
        Logger2.log("FuncConfig", "mConfigImpl.setSubChannel ret={?}", mConfigImpl_SetSubChannel_ret);

    }

    /**
     * Returns false in test mode without writing; otherwise it returns and logs the result of
     * setStringFuncConfig.
     */
    public boolean setString(String key, String value) {
        if (TestTools.enabled) return false;
        boolean setStringFuncConfig_ret = configImpl.setStringFuncConfig(key, value);
        Logger2.log("FuncConfig", "setString, key:{?}, value:{?}, ret:{?}", key, value, setStringFuncConfig_ret);
        return setStringFuncConfig_ret;
    }
}
