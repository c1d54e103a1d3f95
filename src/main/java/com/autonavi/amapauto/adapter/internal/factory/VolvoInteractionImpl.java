/*
 * Answers per-key configuration and behaviour queries for the interaction layer, overriding the
 * inherited defaults. Each value getter reads the matching setting from the inherited
 * mAdapterConfig when it is present, returns a fixed fallback when it is null, and passes keys it
 * does not list to the superclass. The default position follows the same split: it comes from the
 * config, or else from a hardcoded coordinate pair. The three system speech methods do not keep
 * any state here. On each call they look up the adapter module service from the application's
 * service registry and forward the request to it.
 */
package com.autonavi.amapauto.adapter.internal.factory;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.factory.base.DefaultInteractionImpl;
import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.DefaultPosition;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.SystemTtsListener;

public class VolvoInteractionImpl extends DefaultInteractionImpl {
    public VolvoInteractionImpl(Context context) {
        super(context);
        Logger.debug("VolvoInteractionImpl", "construct");
    }

    @Override
    public float getUIAdapterRatio(int inputType) {
        // Only input type 4 gets the fixed ratio 1.2. Every other type, such as 3, returns
        // whatever the base implementation computes.
        return inputType != 4 ? super.getUIAdapterRatio(inputType) : 1.2f;
    }

    @Override
    public boolean getBooleanValue(int inputType) {
        // Each listed key maps to one config flag, but the fallback for a null config differs from
        // key to key. For example, 11012 yields true without config and isNaviNeedCountDown() with
        // config, while 18001 yields false without config.
        switch (inputType) {
            case 18001:
                return mAdapterConfig != null ? mAdapterConfig.isShowMapThemeSetting() : false;
            case 12048:
                return mAdapterConfig != null ? mAdapterConfig.isNeedActivate() : false;
            case 11012:
                return mAdapterConfig != null ? mAdapterConfig.isNaviNeedCountDown() : true;
            case 12029:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowMainHomeBtn() : false;
            case 12041:
                return mAdapterConfig != null ? mAdapterConfig.isNeedSwitchStorage() : false;
            case 12046:
                return mAdapterConfig != null ? mAdapterConfig.isNeedInputMethodSetting() : true;
            case 12067:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowRangeOnMapOnMainMap() : false;
            case 13085:
                return mAdapterConfig != null ? mAdapterConfig.isNeedCanningProcess() : false;
            case 15104:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowCheckUpdateButton() : true;
            case 15097:
                return mAdapterConfig != null ? mAdapterConfig.isPushAutoStartup() : false;
            case 18007:
                return mAdapterConfig != null ? mAdapterConfig.isNeedContinueTtsAfterFocusLoss() : true;
            case 11041:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowWaypointsNumber() : false;
            case 18029:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowSystemBar() : true;
            case 18030:
                return mAdapterConfig != null ? mAdapterConfig.isOpenSystemStatusBar() : true;
            case 18034:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowTime() : false;
            case 11042:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowRouteCostIcon() : true;
            case 18063:
                return mAdapterConfig != null ? mAdapterConfig.isEnabledIflytek() : true;
            case 18070:
                return mAdapterConfig != null ? mAdapterConfig.isEnabledEHP() : true;
            case 18085:
                return mAdapterConfig != null ? mAdapterConfig.isEnabledEHPDATA() : true;
            case 18095:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowLanguageSetting() : false;
            case 18101:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowCarFlash() : false;
            case 18102:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowCarDirection() : false;
            case 18103:
                return mAdapterConfig != null ? mAdapterConfig.isNeedShowblueView() : false;
            case 11020:
                return mAdapterConfig != null ? mAdapterConfig.isNeedPlayContinueNavi() : false;
            case 16117:
                return mAdapterConfig != null ? mAdapterConfig.isNeedUseSystemPlayTts() : true;
            default:
                // Keys not listed above fall through to the base class, so adding a case here
                // shadows the base answer for that key.
                return super.getBooleanValue(inputType);
        }
    }

    @Override
    public int getIntValue(int inputType) {
        // With a null config, 12068 returns 15, 18082 returns 3 and 15135 returns 24. With a
        // config, each key returns the stored value.
        switch (inputType) {
            case 12068:
                return mAdapterConfig != null ? mAdapterConfig.getRefreshFreqRangeOnMap() : 15;
            case 18082:
                return mAdapterConfig != null ? mAdapterConfig.getXunFeiVoiceLine() : 3;
            case 15135:
                return mAdapterConfig != null ? mAdapterConfig.getMoreDisplayConfig() : 24;
            default:
                return super.getIntValue(inputType);
        }
    }

    @Override
    public DefaultPosition getDefaultPosition() {
        // Whether the config exists is the only thing that picks the source. With a config, both
        // coordinates are copied from it. Without one, the fixed pair from getPositionInternal is
        // used.
        if (mAdapterConfig != null) {
            DefaultPosition defaultPosition = new DefaultPosition();
            defaultPosition.latitude = mAdapterConfig.getDefaultPositionLat();
            defaultPosition.longitude = mAdapterConfig.getDefaultPositionLon();
            return defaultPosition;
        }
        return getPositionInternal();
    }

    public DefaultPosition getPositionInternal() {
        // A new object is built on each call, so a caller that changes the returned position does
        // not affect later calls.
        DefaultPosition defaultPosition = new DefaultPosition();
        defaultPosition.latitude = 31.433071d;
        defaultPosition.longitude = 121.185087d;
        return defaultPosition;
    }

    @Override
    public boolean isSpeakByTTS() {
        // Speech goes through TTS by default when no config has been loaded.
        return this.mAdapterConfig != null ? this.mAdapterConfig.getIsSpeakByTTS() : true;
    }

    @Override
    public void speakBySystemTTS(String text) {
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_adapter")).speakByTTS(text);
    }

    @Override
    public void stopBySystemTTS() {
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_adapter")).stopByTTSJar();
    }

    @Override
    public void setSystemTTSListener(SystemTtsListener ttsListener) {
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_adapter")).setTTSListener(ttsListener);
    }
}
