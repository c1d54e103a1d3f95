/*
 * Default device adapter that answers numeric-key queries for boolean flags, strings, floats and
 * integers, mostly by reading an AdapterConfig parsed once in the constructor from JSON (a debug
 * config file first, then the local file named by ADAPTER_CONFIG_FILE). When neither file yields a
 * config, each key falls back to a default chosen case by case. It also keeps fuel and battery
 * shortage values in fields, copies them into a GasOilShortageInfo or BatteryShortageInfo and
 * passes that to AmapInteractionManager when the state messages seen by sendBroadcast reach a
 * matching scene. A main-looper Handler re-posts a message every 30 seconds to detect an area-code
 * change and broadcast the new province and city; sendCurrentAreaInfo starts that chain and
 * cleanup stops it. Audio focus, storage paths, default position and map mode are routed through
 * the config too, with built-in values when it is absent.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.adapter.internal.amap.AmapInteractionManager;
import com.autonavi.amapauto.adapter.internal.config.AdapterConfig;
import com.autonavi.amapauto.adapter.internal.config.AdapterConfigPraser;
import com.autonavi.amapauto.adapter.internal.devices.interaction.IAdapterBaseInteraction;
import com.autonavi.amapauto.adapter.internal.protocol.AutoSendProtocolManager;
import com.autonavi.amapauto.adapter.internal.util.AudioUtil;
import com.autonavi.amapauto.adapter.internal.util.DebugUtil;
import com.autonavi.amapauto.adapter.internal.util.SharePreferenceUtils;
import com.autonavi.common.external_screen.MutilScreenType;
import com.autonavi.amapauto.adapter.external.model.DayNightModeChangePolicy;
import com.autonavi.amapauto.adapter.external.model.MapMode;
import com.autonavi.minimap.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.minimap.adapter.internal.util.AdapterStorageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ServiceLocator;
import unnamed.VrFunctionSwitch;
import unnamed.AdapterModuleService;
import unnamed.ActivateInfo;
import unnamed.BatteryShortageInfo;
import unnamed.StoragePathInfo;
import unnamed.GasOilShortageInfo;
import unnamed.LocationConstants;
import unnamed.DefaultPosition;
import unnamed.MountAngleInfo;
import unnamed.ProtocolMessage;
import unnamed.ProtocolRequest;
import unnamed.AutoStateMessage;
import unnamed.CityAddressInfo;
import unnamed.BuildFlags;
import unnamed.AppHolder;
import unnamed.MultiScreenInfo;
import unnamed.ConfigFileReader;
import unnamed.Logger;

/**
 * Registers itself as the Handler.Callback of mHandler, so the timer messages posted by
 * sendCurrentAreaInfo and by handleMessage itself are delivered back to handleMessage on the main
 * thread.
 */
public class DefaultInteractionImpl extends BaseInteractionImpl implements Handler.Callback, IAdapterBaseInteraction {
    public static final String TAG = DefaultInteractionImpl.class.getSimpleName();
    public static final int DEFAULT_ZOOM_SCALE_RATIO = 1;
    public static final float DEFAULT_MAP_CACHECNTFACTOR = 1.0f;
    /**
     * Returned by getIntValue for key 12058 when no config was loaded.
     */
    public static final int DEFAULT_NORMAL_FPS = 15;
    /**
     * Returned by getIntValue for key 12031 when no config was loaded.
     */
    public static final int DEFAULT_RENDER_FPS = 10;
    /**
     * Result of getStringValue(18015) when there is no context or the package lookup throws
     * NameNotFoundException.
     */
    public static final String DEFAULT_PKG_NAME = "com.autonavi.amapauto";
    /**
     * Delay in milliseconds before each city check, used both for the first post and for every
     * re-post, so checks run about every 30 seconds.
     */
    private static final int INTERNAL_DETECT_CITY_CHANGE = 30 * 1000;
    /**
     * Message code recognised by handleMessage; removed by cleanup to stop the periodic check.
     */
    private static final int MSG_DETECT_CITY_CHANGE = 1;
    /**
     * Name of the local config file read in the constructor only when the debug config was absent
     * or failed to parse.
     */
    public static final String ADAPTER_CONFIG_FILE = "auto_adapter_config";
    /**
     * Area code of the last broadcast; starting at -1 means the first looked-up code other than -1
     * triggers a broadcast. It is updated only after a broadcast, so a failed address lookup is
     * retried on the next tick.
     */
    private int mLastCityCode = -1;
    // 油量提醒
    protected float pct = -1f;// 油量百分比
    /**
     * Fuel state copied into gasOilShortageStatus by notifyGasolineShortage; filled from the
     * config by initOilFromConfig or from setGasOilShortage.
     */
    protected int oilState = 0; // 缺油的状态
    /**
     * Fuel range copied into gasOilShortageStatus.oilMileage; stays -1 until the config or
     * setGasOilShortage supplies a value.
     */
    protected int mileage = -1;// 里程
    /**
     * Scene passed to notifyGasolineShortage by setGasOilShortage; sendBroadcast sets it to 0 on
     * startup finish and on guide or route stop, 1 on route start and 2 on guide start.
     */
    protected int oilNotifyScene = 0; // 提醒的场景
    /**
     * Same scene codes as oilNotifyScene, kept separately for the battery path and passed to
     * notifyBatteryShortage.
     */
    protected int batteryNotifyScene = 0; // 提醒的场景
    /**
     * Copied into mBatteryShortageInfo.batteryPercent; set by initBatteryFromConfig or
     * setBatteryShortage.
     */
    protected float batteryPct = -1f; // 电量百分比
    /**
     * Copied into mBatteryShortageInfo.warningPercent; -1 until a config or setBatteryShortage
     * provides it.
     */
    protected float batteryWarningPct = -1; // 电量报警百分比
    /**
     * Copied into mBatteryShortageInfo.batteryMileage by notifyBatteryShortage.
     */
    protected int batteryMileage = -1; // 里程
    /**
     * Only initBatteryFromConfig writes this; setBatteryShortage leaves it as it was.
     */
    protected String batteryWarningInfo = "";// 电量报警信息
    /**
     * In notifyBatteryShortage, 0 selects the per-scene handled checks; any other value sends a
     * notice only in scene 2 while remindClosed is false.
     */
    protected int batteryRemindType = 0; // 电量提醒类型，0为按场景提醒
    /**
     * Set to true by setBatteryShortage and not set back to false anywhere in this class; once
     * true, the state changes handled in sendBroadcast stop calling notifyBatteryShortage
     * themselves.
     */
    protected boolean isFromAutoHelper = false; // 是否来自车自驾
    /**
     * Created on the first notifyGasolineShortage call and updated in place afterwards;
     * notifyOilReceiverState ignores updates until it exists.
     */
    protected GasOilShortageInfo gasOilShortageStatus; // 记录保存信息
    /**
     * Created on the first notifyBatteryShortage call; getBatteryShortageInfo returns null before
     * that and notifyUpdateBatteryWarningState returns early.
     */
    protected BatteryShortageInfo mBatteryShortageInfo; // 车自驾信息
    /**
     * Written by notifyOilReceiverState from the static and dynamic flags of scenes 0 and 2.
     */
    protected boolean mHasNotifiedOilShortage = false;
    /**
     * Null when neither config file exists or both fail to parse; every accessor below checks for
     * null and substitutes its own default.
     */
    protected AdapterConfig mAdapterConfig = null;
    /**
     * Main-looper handler driving the city check; created lazily, nulled by cleanup.
     */
    private Handler mHandler;
    private SharePreferenceUtils mSharePreference;

    /**
     * Config loading order matters: the debug file wins, and the local file is consulted only
     * while mAdapterConfig is still null. Exceptions are swallowed at each step, so a broken file
     * silently leaves the adapter on its built-in defaults.
     */
    public DefaultInteractionImpl(Context context) {
        super(context);
        if (DebugUtil.isSDConfigFileExist()) {
            byte[] content = null;
            try {
                // A read failure leaves content null, which makes the parse block below skip
                // without error.
                content = DebugUtil.getConfigFileData();
            } catch (Exception e) { }
            try {
                if (content != null) {
                    // Converts CRLF line endings to LF before parsing; the bytes are decoded with
                    // the platform default charset.
                    String str = new String(content).replace("\r\n", "\n");
                    JSONObject jsonObject = new JSONObject(str);
                    // Any JSON or mapping exception here leaves mAdapterConfig null, which lets
                    // the local-file fallback below run.
                    mAdapterConfig = com.autonavi.amapauto.adapter.internal.config.AdapterConfigPraser.toObject(jsonObject);
                }
            } catch (Exception e) { }
        }

        // To read adapter configuration parameter from local file if  didn't get from sdcard
        if (DebugUtil.isConfigFileExist(mContext, ADAPTER_CONFIG_FILE) && (mAdapterConfig == null)) {
            // Runs only when the file exists and no debug config was parsed; any exception during
            // reading or parsing leaves mAdapterConfig null.
            try {
                byte[] content = ConfigFileReader.readConfigFile(mContext, ADAPTER_CONFIG_FILE);
                mAdapterConfig = AdapterConfigPraser.toObject(new JSONObject(new String(content)));
            } catch (Exception e) { }
        }
    }

    @Override
    public boolean startup() {
        // Binds the handler to the main looper so handleMessage runs on the main thread whatever
        // thread calls startup; it does not post the first check, which sendCurrentAreaInfo does.
        mHandler = new Handler(Looper.getMainLooper(), this);
        return true;
    }

    /**
     * 发送检测的消息
     */
    @Override
    public void sendCurrentAreaInfo() {
        // Creates the handler lazily so the check also works when startup was never called or
        // cleanup already nulled it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        }
        // The first check runs 30 seconds later, not at once. Each call posts one more message and
        // each message re-posts itself, so every call starts its own repeating chain until cleanup
        // removes them.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DETECT_CITY_CHANGE), INTERNAL_DETECT_CITY_CHANGE);
    }

    // 定时检测城市是否变化，变化时广播新的地址信息
    @Override
    public boolean handleMessage(Message msg) {
        // A foreign message code, or a channel excluded by isNeedNotifyCityChange, returns without
        // re-posting, so for those channels the chain ends on its first tick.
        if (msg.what != MSG_DETECT_CITY_CHANGE || !isNeedNotifyCityChange()) {
            return false;
        }

        // With no known location the broadcast is skipped, but the re-post below still runs so the
        // check keeps polling.
        Location lastLoc = AmapInteractionManager.getInstance().getLastLocation();
        if (lastLoc != null) {
            int adCode = AmapInteractionManager.getInstance().getAdCode(lastLoc.getLatitude(), lastLoc.getLongitude());
            // Broadcasts only on a change; for example with mLastCityCode -1 and a looked-up code
            // of 110000 the codes differ, a broadcast is sent and 110000 is stored, so the next
            // tick at the same place sends nothing.
            if (mLastCityCode != adCode) {
                List<String> addressList = AmapInteractionManager.getInstance().adcode2Address(adCode);
                // A null address list sends nothing and leaves mLastCityCode unchanged, so the
                // same code is tried again next tick.
                if (addressList != null) {
                    CityAddressInfo cityAddressInfo = new CityAddressInfo();
                    // Two or more entries give province from index 0 and city from index 1; one
                    // entry fills only city; an empty list broadcasts a CityAddressInfo with
                    // neither field set.
                    if (addressList.size() >= 2) {
                        cityAddressInfo.province = addressList.get(0);
                        cityAddressInfo.city = addressList.get(1);
                    } else if (addressList.size() == 1) {
                        cityAddressInfo.city = addressList.get(0);
                    }

                    ((AdapterModuleService) ((ServiceLocator) AppHolder.serviceLocator).getService(
                            "module_service_adapter")).sendBroadcast(cityAddressInfo);
                    // Stored only after sending, so mLastCityCode always reflects what was last
                    // broadcast.
                    mLastCityCode = adCode;
                }
            }
        }

        // If cleanup nulled the handler while this message was running, a new handler is created
        // here and the chain continues on it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DETECT_CITY_CHANGE), INTERNAL_DETECT_CITY_CHANGE);
        // Returns false even after handling; the Handler then also runs its own handleMessage,
        // which is empty for a plain Handler constructed with a callback.
        return false;
    }

    @Override
    public boolean cleanup() {
        // Removing pending messages before dropping the handler stops the periodic check; only
        // sendCurrentAreaInfo starts it again.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_DETECT_CITY_CHANGE);
            mHandler = null;
        }
        return true;
    }

    /**
     * One switch maps each key to a config getter. Most branches assign only when mAdapterConfig
     * is non-null, so without a config they return the initial true; branches with an else return
     * false; unlisted keys return false. A few keys act instead of reading: 12045 and 15110
     * perform actions and return true, 14093 reads shared preferences, and 15119, 15120 and 18058
     * return false whatever the config.
     */
    @Override
    public boolean getBooleanValue(int key) {
        // Initial value that config-only branches fall back to when mAdapterConfig is null.
        boolean result = true;
        switch (key) {
            case 10000:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedSearchparkAutoZoom();
                }
                break;
            // Contrast with 10000 above: with no config key 10000 yields true while 10004 yields
            // false, because only 10004 has an explicit else branch.
            case 10004:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableSpecialItemOnSearch();
                } else {
                    result = false;
                }
                break;
            // Without a config 11006 stays true while 11007 becomes false, so a consumer sees the
            // setting shown but not turned on.
            case 11006:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowNaviSettingAutoScale();
                }
                break;
            case 11007:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenNaviSettingAutoScale();
                } else {
                    result = false;
                }
                break;
            case 11008:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableGoHomeOrCompanyRemind();
                } else {
                    result = false;
                }
                break;
            case 11009:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsHudEnable();
                } else {
                    result = false;
                }
                break;
            case 11010:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedRouteOfflineAutoOnline();
                } else {
                    result = false;
                }
                break;
            case 11011:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableDistanceLimitationOnCalculate();
                } else {
                    result = false;
                }
                break;
            case 11012:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNaviNeedCountDown();
                } else {
                    result = false;
                }
                break;
            case 11013:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNaviCompleteNeedCountDown();
                } else {
                    result = false;
                }
                break;
            // No else branch, so 11014 is true without a config, unlike 11012 and 11013 just
            // above.
            case 11014:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowNaviHomeButton();
                }
                break;
            case 11017:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedDrivingSpeed();
                } else {
                    result = false;
                }
                break;
            case 11019:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportVehicleDrivingSpeed();
                } else {
                    result = false;
                }
                break;
            // 11020 and 11022 keep true without a config, while 11021 between them falls to false.
            case 11020:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedPlayContinueNavi();
                }
                break;
            case 11021:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedContinueSimulateNaviFromBackground();
                } else {
                    result = false;
                }
                break;
            case 11022:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedNotifyGuidingState();
                }
                break;
            case 11023:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsNeedDriveCollideTest();
                } else {
                    result = false;
                }
                break;
            // Keys 11024 to 11027 all keep the initial true when no config was loaded.
            case 11024:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShow3DCross();
                }
                break;
            case 11025:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowNaviCongestionInfo();
                }
                break;
            case 11026:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedNaviRouteGray();
                }
                break;
            case 11027:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedRouteColorGradient();
                }
                break;
            // Keys 12023 to 12025 keep true without a config; 12028 below is forced false instead.
            case 12023:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedEnterCruiseVoicePlay();
                }
                break;
            case 12024:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowNoDataNoInternetView();
                }
                break;
            case 12025:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowDataStatistics();
                }
                break;
            case 12028:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedChangeMainHomeAndMorePosition();
                } else {
                    result = false;
                }
                break;
            case 12029:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowMainHomeBtn();
                }
                break;
            case 12030:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowRefreshButton();
                } else {
                    result = false;
                }
                break;
            // Keys 12032 to 12038 have no else branch and so all return true when mAdapterConfig
            // is null.
            case 12032:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowBuildBolock();
                }
                break;
            case 12033:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowCuriseSpeed();
                }
                break;
            case 12034:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedPauseMapRenderPause();
                }
                break;
            case 12035:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedPreviewMapShow();
                }
                break;
            case 12036:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeed3DMode();
                }
                break;
            case 12037:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedCheckMapData();
                }
                break;
            case 12038:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedMapColorStyle();
                }
                break;
            case 12039:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isHandleExitApp();
                } else {
                    result = false;
                }
                break;
            case 12040:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isCompatibleWithIME();
                } else {
                    result = false;
                }
                break;
            case 12041:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedSwitchStorage();
                }
                break;
            case 12042:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseLocalHtml();
                }
                break;
            case 12043:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isHelpAllUseLocalHtml();
                }
                break;
            case 12044:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isWarnIgnoreDefaultChecked();
                }
                break;
            // Performs actions instead of reading a flag: opens the system network settings
            // through callSystemNetworkSetting, then sends protocol 10069 via
            // sendOpenNetworkViewBoradcast; result stays true.
            case 12045:
                callSystemNetworkSetting();
                sendOpenNetworkViewBoradcast();
                break;
            case 12046:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedInputMethodSetting();
                } else {
                    result = false;
                }
                break;
            case 12047:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenInputMethodSwitch();
                }
                break;
            // 12048 and 12049 both fall to false without a config, while 12047 above and 12050
            // below keep true.
            case 12048:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedActivate();
                } else {
                    result = false;
                }
                break;
            case 12049:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowEcall();
                } else {
                    result = false;
                }
                break;
            case 12050:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableClearHistorySecretDoor();
                }
                break;
            case 12051:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedAuthForGeelyTbossProject();
                } else {
                    result = false;
                }
                break;
            case 12052:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportVolumSetOnMainNaviMap();
                } else {
                    result = false;
                }
                break;
            // Keys 12053, 12054, 12056 and 12057 keep true without a config; 12055 between them is
            // forced false.
            case 12053:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isDefaultPositionOffset();
                }
                break;
            case 12054:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isBackgroundCruiseGuide();
                }
                break;
            case 12055:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isBackgroundCruiseVoiceGuide();
                } else {
                    result = false;
                }
                break;
            case 12056:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isBackgroundWidgetRender();
                }
                break;
            case 12057:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowMapTrafficInfo();
                }
                break;
            case 13054:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowWifiUpdateEntrance();
                } else {
                    result = false;
                }
                break;
            case 13055:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedWifiUpdateAmapData();
                } else {
                    result = false;
                }
                break;
            // Keys 13056 to 13059 all return true when no config exists.
            case 13056:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowExitBtnInWarningView();
                }
                break;
            case 13057:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenEntrance();
                }
                break;
            case 13058:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowStorageUnuseTip();
                }
                break;
            case 13059:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedUdiskUpdate();
                }
                break;
            // 13062 is false without a config, while its neighbours 13059 and 13066 stay true.
            case 13062:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSpecifiedPath();
                } else {
                    result = false;
                }
                break;
            case 13066:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenHandwareAccelerated();
                }
                break;
            case 13067:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedPlaySoundEffect();
                } else {
                    result = false;
                }
                break;
            case 13068:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsSocolEnable();
                } else {
                    result = false;
                }
                break;
            // 13070, 13071 and 13072 keep the initial true without a config.
            case 13070:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isBackKeyDoubleClicked();
                }
                break;
            case 13071:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowSpeed();
                }
                break;
            case 13072:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowBroadcastMsgItem();
                }
                break;
            case 13073:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedFactoryValueBeforeCanning();
                } else {
                    result = false;
                }
                break;
            case 13075:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowTestVersionTip();
                } else {
                    result = false;
                }
                break;
            case 13076:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedMtkVoiceCompatibleBrocastNotify();
                } else {
                    result = false;
                }
                break;
            case 13077:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isMapReviewNumberFromNet();
                } else {
                    result = false;
                }
                break;
            case 13079:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isTobForStartupPathRule();
                } else {
                    result = false;
                }
                break;
            case 13080:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isChangePanStrokeWidth();
                } else {
                    result = false;
                }
                break;
            case 13081:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedServiceStartForeground();
                } else {
                    result = false;
                }
                break;
            // 13082 keeps true without a config, unlike 13081 and 13083 around it.
            case 13082:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportDoubleBackClick();
                }
                break;
            case 13083:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedDeleteOlData();
                } else {
                    result = false;
                }
                break;
            case 13085:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedCanningProcess();
                } else {
                    result = false;
                }
                break;
            case 13086:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isCreateAutoDiuByActivateInfo();
                } else {
                    result = false;
                }
                break;
            // 13089 and 14089 keep true without a config.
            case 13089:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsNeedShowWarnView();
                }
                break;
            case 14089:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isAccOffDestory();
                }
                break;
            // Keys 14090 to 14092 are false without a config; initOilFromConfig and
            // initBatteryFromConfig read 14091 and 14092, so local fuel and battery values are
            // loaded only from a config that enables them.
            case 14090:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableOilRemind();
                } else {
                    result = false;
                }
                break;
            case 14091:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedLocalOil();
                } else {
                    result = false;
                }
                break;
            case 14092:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedLocalBattery();
                } else {
                    result = false;
                }
                break;
            // Reads the headlamp flag persisted by setIsHeadLampsOn, so the answer survives
            // restarts and ignores mAdapterConfig; it is false until a value has been stored.
            case 14093:
                result = new SharePreferenceUtils(getContext(), SharePreferenceUtils.SharePreferenceName.setting)
                        .getBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_headlamp_on, false);
                break;
            case 15095:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportShadowView();
                }
                break;
            case 15096:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseSystemToast();
                } else {
                    result = false;
                }
                break;
            case 15097:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isPushAutoStartup();
                } else {
                    result = false;
                }
                break;
            case 15098:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedGetSystemVolume();
                } else {
                    result = false;
                }
                break;
            case 15102:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isGetIsDysmorphism();
                } else {
                    result = false;
                }
                break;
            // Debug builds always get false here, before the config is consulted; release builds
            // read the config and fall back to false.
            case 15103:
                if (BuildFlags.DEBUG) {
                    result = false;
                } else if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenVoiceControlWhenNavigating();
                } else {
                    result = false;
                }
                break;
            // 15104, 15105, 15108 and 15109 keep true without a config.
            case 15104:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowCheckUpdateButton();
                }
                break;
            case 15105:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenActivate();
                }
                break;
            case 15106:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isGeelyTbossProject();
                } else {
                    result = false;
                }
                break;
            case 15108:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableActivationStatistics();
                }
                break;
            case 15109:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenLogWitchTest();
                }
                break;
            // Acts instead of reading: calls callSystemLauncher and returns the initial true.
            case 15110:
                callSystemLauncher();
                break;
            case 15113:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isGetAutoDiuByExternal();
                } else {
                    result = false;
                }
                break;
            case 15114:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUsedCalendarForSunriseAndSet();
                }
                break;
            case 15115:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenIntelligentSpeedLimitFunction();
                } else {
                    result = false;
                }
                break;
            case 15116:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableMixSystemElecSppedLimit();
                } else {
                    result = false;
                }
                break;
            case 15117:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isFilterVoiceLimitedSpeedKeyword();
                } else {
                    result = false;
                }
                break;
            case 15118:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isEnableVoicePlayOnAutoUnstarted();
                }
                break;
            // 15119 and 15120 return false whether or not a config was loaded.
            case 15119:
                result = false;
                break;
            case 15120:
                result = false;
                break;
            case 15121:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsTrafficEventReportEnable();
                } else {
                    result = false;
                }
                break;
            case 15122:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsSupportTrafficReportImage();
                } else {
                    result = false;
                }
                break;
            // Assigns nothing, so 15123 always returns true.
            case 15123:
                break;
            case 16001:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedRefreshAndSnapshotInBackground();
                } else {
                    result = false;
                }
                break;
            case 16002:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isBgBitMapRun();
                } else {
                    result = false;
                }
                break;
            case 16004:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedUseInternalWidget();
                } else {
                    result = false;
                }
                break;
            // 16005 and keys 17000 to 17002 keep true without a config.
            case 16005:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedScreenShotIfWidgetNotAdd();
                }
                break;
            case 17000:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseNetworkLocation();
                }
                break;
            case 17001:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isGpsViewCanEnter();
                }
                break;
            case 17002:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSetLinkVersion();
                }
                break;
            // 17006 and 17008 both read isNeedSendLocationInfo, so they always return the same
            // value; 17007 reads the variant with latitude and longitude.
            case 17006:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedSendLocationInfo();
                } else {
                    result = false;
                }
                break;
            case 17007:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedSendLocationInfoWithLatLon();
                } else {
                    result = false;
                }
                break;
            case 17008:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedSendLocationInfo();
                } else {
                    result = false;
                }
                break;
            // Keys 18000 to 18002 and 18004 keep true without a config; 18003 and 18005 are forced
            // false.
            case 18000:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowCopyOfflineDataToSdcardSwitch();
                }
                break;
            case 18001:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowMapThemeSetting();
                }
                break;
            case 18002:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isDefaultHighLightMapTheme();
                }
                break;
            case 18003:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isChangeVolumePlayCurrentVolume();
                } else {
                    result = false;
                }
                break;
            case 18004:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowMuteToast();
                }
                break;
            case 18005:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUsingSaveCacheVolume();
                } else {
                    result = false;
                }
                break;
            case 18007:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedContinueTtsAfterFocusLoss();
                } else {
                    result = false;
                }
                break;
            case 18008:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowVoiceWakeUp();
                } else {
                    result = false;
                }
                break;
            case 18009:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenVoiceWakeUp();
                } else {
                    result = false;
                }
                break;
            case 18013:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedChangeScreenDensity();
                } else {
                    result = false;
                }
                break;
            case 18014:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedChangeScreenDensityDpi();
                } else {
                    result = false;
                }
                break;
            case 18017:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isAudioStreamCustomSync();
                } else {
                    result = false;
                }
                break;
            case 18021:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedWriteEmptyAudioDataAfterTts();
                } else {
                    result = false;
                }
                break;
            case 18022:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedWriteEmptyAudioDataBeforeTts();
                } else {
                    result = false;
                }
                break;
            // 18023 keeps true without a config, unlike the other audio keys 18017 to 18027 around
            // it, which fall to false.
            case 18023:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedStopAudioTrack();
                }
                break;
            case 18024:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedSetTtsVolume();
                } else {
                    result = false;
                }
                break;
            case 18026:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isAudioDataSameWithAmap();
                } else {
                    result = false;
                }
                break;
            case 18027:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedPlayTtsFlowAfterMuted();
                } else {
                    result = false;
                }
                break;
            case 18028:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportSpeechRecognition();
                } else {
                    result = false;
                }
                break;
            case 18029:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowSystemBar();
                } else {
                    result = false;
                }
                break;
            case 18030:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isOpenSystemStatusBar();
                } else {
                    result = false;
                }
                break;
            case 18031:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportBackgroundMapdog();
                } else {
                    result = false;
                }
                break;
            // 18032, 18034, 18037, 18038 and 18040 keep true without a config; the other keys from
            // 18029 to 18045 fall to false.
            case 18032:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowWifi();
                }
                break;
            case 18033:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowPagingUi();
                } else {
                    result = false;
                }
                break;
            case 18034:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedShowTime();
                }
                break;
            case 18035:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportSetVolume();
                } else {
                    result = false;
                }
                break;
            case 18036:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedAnimation();
                } else {
                    result = false;
                }
                break;
            case 18037:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedChangeFrontColor();
                }
                break;
            case 18038:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isChangeNaviNextRoadFont();
                }
                break;
            case 18039:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedMixModel();
                } else {
                    result = false;
                }
                break;
            case 18040:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSystemTimeAlignRight();
                }
                break;
            case 18041:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseMixType();
                } else {
                    result = false;
                }
                break;
            case 18042:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportExitNaviOnMorePage();
                } else {
                    result = false;
                }
                break;
            case 18044:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isSupportExitNavi();
                } else {
                    result = false;
                }
                break;
            case 18045:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseCaWidget();
                } else {
                    result = false;
                }
                break;
            // 18046, 18048 and 18050 keep true without a config; 18047 and 18049 fall to false.
            case 18046:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isCarTeamEnabled();
                }
                break;
            case 18047:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUpdateAllShowAlert();
                } else {
                    result = false;
                }
                break;
            case 18048:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isDelIncompatibleData();
                }
                break;
            case 18049:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUnlockMapAngle();
                } else {
                    result = false;
                }
                break;
            case 18050:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isShowAllUpdate();
                }
                break;
            case 18051:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedLongClickNearby();
                } else {
                    result = false;
                }
                break;
            case 18052:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedWifiConnectTip();
                } else {
                    result = false;
                }
                break;
            case 18054:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseTocSimulateNaviSpeed();
                } else {
                    result = false;
                }
                break;
            case 18055:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isUseLocalService();
                } else {
                    result = false;
                }
                break;
            case 18056:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isDynamicShowIMEPosition();
                } else {
                    result = false;
                }
                break;
            // Without a config the result depends on the platform: API level 17 or lower gives
            // false, newer levels keep true.
            case 18057:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isConfigurationChangeDpi();
                } else if (Build.VERSION.SDK_INT <= 17) {
                    result = false;
                }
                break;
            // 18058 returns false regardless of the config.
            case 18058:
                result = false;
                break;
            case 18059:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isParkServiceConfiged();
                } else {
                    result = false;
                }
                break;
            //开启车迹采集
            case 18060:
                 if (mAdapterConfig != null) {
                     result = mAdapterConfig.isOpenCarTrace();
                 }
                 break;
            case 18061:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.isNeedContinueRefreshInBackground();
                } else {
                    result = false;
                }
                break;
            // Unknown keys return false, the opposite of the initial value.
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Same dispatch scheme as getBooleanValue, but the starting value and the default branch are
     * null. Only 10005, 15111 and 18015 produce a fixed non-null fallback without a config; the
     * storage keys call AdapterStorageUtil, passing the config's white list or null.
     */
    @Override
    public String getStringValue(int key) {
        String result = null;
        switch (key) {
            case 10002:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getAroundSearchFile();
                }
                break;
            case 10003:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getSpecificDataPath();
                }
                break;
            case 10005:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getNameOfAroundSearchConfigFile();
                } else {
                    // Built-in file name used when no config was loaded.
                    result = "around_search.txt";
                }
                break;
            // Storage keys still work without a config; the white list argument is then null and
            // AdapterStorageUtil decides alone.
            case 13060:
                result = AdapterStorageUtil.getAvailableExternalRootPath(mContext,
                        mAdapterConfig != null ? mAdapterConfig.getMapDataWhiteList() : null);
                break;
            case 13061:
                result = AdapterStorageUtil.getAllAvailableExternalPath(
                        mAdapterConfig != null ? mAdapterConfig.getMapDataWhiteList() : null);
                break;
            case 13063:
                if (mAdapterConfig != null) {
                    mAdapterConfig.getMapDataWhiteList();
                }
                // The result for 13063 comes from the sdcard helper alone and does not depend on
                // the config.
                result = AdapterStorageUtil.getSdcardAvailableExternalPath(mContext);
                break;
            case 13064:
                result = AdapterStorageUtil.getUiccAvailableExternalPath(mContext,
                        mAdapterConfig != null ? mAdapterConfig.getMapDataWhiteList() : null);
                break;
            case 13065:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getApkUpdatePath();
                }
                break;
            case 13088:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getInputMethodPath();
                }
                break;
            case 15111:
                if (mAdapterConfig != null) {
                    // An empty or null channel in the config falls back to getCurrentChannelId,
                    // the value set through setChannelId; for example a config channel "" returns
                    // the current channel id instead.
                    result = TextUtils.isEmpty(mAdapterConfig.getChannel()) ? getCurrentChannelId() : mAdapterConfig.getChannel();
                } else {
                    result = getCurrentChannelId();
                }
                break;
            case 15112:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getAutoDiuByExternal();
                }
                break;
            case 18015:
                // Starts from the constant so a null context or a failed lookup still returns a
                // package name; otherwise the result is the name the PackageManager reports for
                // this context's package.
                result = DEFAULT_PKG_NAME;
                if (mContext != null) {
                    try {
                        PackageManager manager = mContext.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
                        result = info.packageName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Starts at 1.0, which config-only keys 12027, 13069 and 18011 return when mAdapterConfig is
     * null; keys 11016, 11018, 12026 and 14094 return -1 instead, and unknown keys return 0.0.
     */
    @Override
    public float getFloatValue(int key) {
        float result = 1.0f;
        switch (key) {
            case 11016:
                // Reads a float from AmapAutoService under a fixed key; a missing service instance
                // or a null value yields -1 rather than the 1.0 starting value.
                if (AmapAutoService.getInstance() != null && AmapAutoService.getInstance().getFloat(
                        536870913) != null) {
                    result = AmapAutoService.getInstance().getFloat(
                            536870913).floatValue();
                } else {
                    result = -1;
                }
                break;
            case 11018:
                // Without a config 11018 and 12026 return -1.0, while 12027 below keeps 1.0.
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getVehicleDrivingDirection();
                } else {
                    result = -1.0f;
                }
                break;
            case 12026:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getMarkerResizeScale();
                } else {
                    result = -1.0f;
                }
                break;
            case 12027:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getCacheCntfactor();
                }
                break;
            case 13069:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getZoomScaleRatio();
                }
                break;
            case 14094:
                if (mAdapterConfig != null) {
                    // -1 when no config was loaded, matching the -1 used for unset fuel values in
                    // this class.
                    result = mAdapterConfig.getOilPercetage();
                } else {
                    result = -1;
                }
                break;
            case 18011:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getScreenDensity();
                }
                break;
            default:
                result = 0.0f;
                break;
        }

        return result;
    }

    /**
     * Starts at 0, which unknown keys and config-only keys such as 13078, 13084 or 16000 return
     * without a config; other keys supply explicit fallbacks such as the frame rate constants, 5,
     * 2, 300, 700 or Integer.MAX_VALUE.
     */
    @Override
    public int getIntValue(int key) {
        int result = 0;
        switch (key) {
            case 11015:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getResidualTravelDistance();
                } else {
                    result = -1;
                }
                break;
            case 12031:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getNaviRenderFps();
                } else {
                    // Without a config the navigation render rate is DEFAULT_RENDER_FPS (10) and,
                    // for 12058, the normal rate is DEFAULT_NORMAL_FPS (15).
                    result = DEFAULT_RENDER_FPS;
                }
                break;
            case 12058:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getNormalRenderFps();
                } else {
                    result = DEFAULT_NORMAL_FPS;
                }
                break;
            case 13074:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getSendNaviAliveFps();
                } else {
                    // 1 is the built-in value for 13074 when no config exists.
                    result = 1;
                }
                break;
            case 13078:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getAutoWindowWidth();
                }
                break;
            case 13084:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getActivateType();
                }
                break;
            case 13087:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getSystemId();
                }
                break;
            case 15099:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getSystemMaxVolume();
                }
                break;
            case 15100:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getDysmorphismLeftViewWidth();
                }
                break;
            case 15101:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getDysmorphismRightViewWidth();
                }
                break;
            case 15107:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getIsHomeCheckInterval();
                } else {
                    // 5 is the built-in value for 15107.
                    result = 5;
                }
                break;
            case 16000:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getWidgetScreenShotMethod();
                }
                break;
            case 16003:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getScreenShotFps();
                } else {
                    // 2 is the built-in value for 16003.
                    result = 2;
                }
                break;
            case 16006:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getBgScreenShortChannelType();
                }
                break;
            case 17003:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getSatelliteNumberOffset();
                } else {
                    // Integer.MAX_VALUE is returned for 17003 when no config was loaded.
                    result = Integer.MAX_VALUE;
                }
                break;
            case 17004:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getGpsTimeOffset();
                }
                break;
            case 17005:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getGpsTimeOut();
                } else {
                    // 2 is the built-in value for 17005.
                    result = 2;
                }
                break;
            case 17009:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getLocationType();
                } else {
                    // Falls back to the same LocationConstants.DEFAULT that getSatelliteType
                    // returns.
                    result = LocationConstants.DEFAULT;
                }
                break;
            case 17010:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getLocationMode();
                }
                break;
            case 17011:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getLocationDRFunction();
                } else {
                    // Fixed built-in value for 17011 when no config was loaded.
                    result = 459844;
                }
                break;
            case 18006:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getSaveCacheVolume();
                } else {
                    result = -1;
                }
                break;
            case 18010:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getMapDensityDpi();
                }
                break;
            case 18012:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getScreenDensityDpi();
                } else {
                    // DisplayMetrics.DENSITY_DEFAULT is 160 dpi on Android.
                    result = DisplayMetrics.DENSITY_DEFAULT;
                }
                break;
            case 18016:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getAudioChannel();
                } else {
                    // STREAM_MUSIC is also what requestFocus substitutes for a stream type of -1
                    // when no config is loaded.
                    result = AudioManager.STREAM_MUSIC;
                }
                break;
            case 18018:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getTtsDelayBeforePlay();
                } else {
                    // Built-in values for 18018 and 18019 are 300 and 700 when there is no config.
                    result = 300;
                }
                break;
            case 18019:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getTtsDelayAfterePlay();
                } else {
                    result = 700;
                }
                break;
            case 18020:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getMaxVolumePercent();
                } else {
                    // 100 is the built-in value for 18020.
                    result = 100;
                }
                break;
            case 18025:
                // Buffer size is never below 10240: AudioTrack's minimum for 16 kHz mono 16-bit
                // PCM is used only when it is larger. A reported minimum of 1280 gives 10240, and
                // a negative error code from getMinBufferSize also gives 10240.
                result = Math.max(10240, AudioTrack.getMinBufferSize(
                        16000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT));
                break;
            case 18053:
                if (mAdapterConfig != null) {
                    result = mAdapterConfig.getMulyiType();
                } else {
                    // Without a config the ordinal of NO_MUTIL_SCREEN is returned.
                    result = MutilScreenType.NO_MUTIL_SCREEN.ordinal();
                }
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void sendBroadcast(ProtocolMessage message) {
        AutoSendProtocolManager.getInstance().sendBroadcast(message);
        Logger.d("TAG_ADAPTER", "sendBroadcast model id  = {?} ", message.getModelId());
        // Model 10019 is cast to AutoStateMessage; its state drives the fuel and battery scenes,
        // and a null state changes nothing.
        if (message.getModelId() == 10019) {
            AutoStateMessage autoStateMessage = (AutoStateMessage) message;
            if (autoStateMessage.state != null) {
                switch (autoStateMessage.state) {
                    case START_FINISH:
                        // On startup finish the scene is set before the config values are loaded,
                        // so the notification that follows evaluates the startup checks with the
                        // config's fuel data.
                        oilNotifyScene = 0; // 启动
                        initOilFromConfig();
                        getGasOilShortage(oilNotifyScene);
                        // Battery follows the same order: scene first, then config values, then a
                        // notification unless setBatteryShortage has already switched to the
                        // external source.
                        batteryNotifyScene = 0; // 启动
                        Logger.d(TAG, "battery_remind: batteryNotifyScene={?}", batteryNotifyScene);
                        initBatteryFromConfig();
                        if (!isFromAutoHelper) {
                            notifyBatteryShortage(batteryNotifyScene);
                        }
                        break;
                    case GUIDE_START:
                        // Guide start uses scene 2 and notifies both paths at once without
                        // reloading config values.
                        oilNotifyScene = 2;
                        getGasOilShortage(oilNotifyScene);
                        batteryNotifyScene = 2;
                        Logger.d(TAG, "battery_remind: batteryNotifyScene={?}", batteryNotifyScene);
                        if (!isFromAutoHelper) {
                            notifyBatteryShortage(batteryNotifyScene);
                        }
                        break;
                    case GUIDE_STOP:
                        // Stopping guidance only resets the scenes; nothing is sent, but later
                        // setGasOilShortage or setBatteryShortage calls now evaluate scene 0.
                        oilNotifyScene = 0;
                        batteryNotifyScene = 0;
                        Logger.d(TAG, "battery_remind: batteryNotifyScene={?}", batteryNotifyScene);
                        break;
                    case ROUTE_START:
                        // Route start sends a battery notice straight away, while the fuel path
                        // only records scene 1 for the next setGasOilShortage call.
                        oilNotifyScene = 1;
                        batteryNotifyScene = 1;
                        Logger.d(TAG, "battery_remind: batteryNotifyScene={?}", batteryNotifyScene);
                        if (!isFromAutoHelper) {
                            notifyBatteryShortage(batteryNotifyScene);
                        }
                        break;
                    case ROUTE_STOP:
                        // Like GUIDE_STOP, route stop resets both scenes to 0 without sending.
                        oilNotifyScene = 0;
                        batteryNotifyScene = 0;
                        Logger.d(TAG, "battery_remind: batteryNotifyScene={?}", batteryNotifyScene);
                        break;
                    default:
                        break;
                }
            }
        } else if (message.getModelId() == 13011) {
            // For model 13011 a system broadcast is sent only when key 18045 is true; without a
            // config that key is false and nothing extra happens.
            if (getBooleanValue(18045)) {
                Intent broacastIntentTest = (message).getIntent();
                if (broacastIntentTest == null) {
                    broacastIntentTest = new Intent();
                }
                // setAction replaces any action already set on the message's intent before the
                // intent is broadcast through the context.
                broacastIntentTest.setAction("action_auto_widget_tmc_bar_state");
                mContext.sendBroadcast(broacastIntentTest);
            }
        }
    }

    /**
     * Three paths: a config with focus enabled maps stream type -1 to key 18016 and passes the
     * config's audio mode instead of durationHint; a config with focus disabled returns
     * AUDIOFOCUS_REQUEST_GRANTED without asking the system; no config asks the system with the
     * caller's durationHint. For example, -1 with no config becomes STREAM_MUSIC.
     */
    @Override
    public int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener l, int streamType, int durationHint) {
        int result;
        if (mAdapterConfig != null) {
            if (mAdapterConfig.isNeedAudioRequestFocus()) {
                int realStreamType = (-1 == streamType) ?
                        getIntValue(18016) : streamType;
                result = AudioUtil.requestFocusSystem(context, l, realStreamType, mAdapterConfig.getAudioMode());
            } else {
                result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        } else {
            int realStreamType = -1 == streamType ?
                    getIntValue(18016) : streamType;
            result = AudioUtil.requestFocusSystem(context, l, realStreamType, durationHint);
        }
        return result;
    }

    /**
     * Mirrors requestFocus: the system call is skipped exactly when a config disables focus
     * requests, the case in which requestFocus never asked for focus.
     */
    @Override
    public void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener l) {
        if ((mAdapterConfig == null) || mAdapterConfig.isNeedAudioRequestFocus()) {
            AudioUtil.abandomFocusSystem(context, l);
        }
    }

    /**
     * Evaluates the given scene directly; oilNotifyScene is left unchanged.
     */
    @Override
    public void getGasOilShortage(int notifyScene) {
        notifyGasolineShortage(notifyScene);
    }

    /**
     * 从配置初始化油量数据
     */
    private void initOilFromConfig() {
        // 配置文件是否加载本地数据
        boolean isLocalOil = getBooleanValue(14091);
        Logger.d("TAG_ADAPTER", "isNeedLocalOil {?}", isLocalOil);
        // Key 14091 is false without a config, and the null check guards the getters, so without a
        // config the fuel fields keep their current values.
        if (isLocalOil && mAdapterConfig != null) {
            // 油量的百分比
            pct = mAdapterConfig.getOilPct();
            // 油的状态
            oilState = mAdapterConfig.getOilState();
            // 油的里程
            mileage = mAdapterConfig.getOilMilege();
        }
    }

    /**
     * Expects a non-null info. Replaces all three fuel values and evaluates them against the scene
     * last set by sendBroadcast, for example scene 1 after a route start.
     */
    @Override
    public void setGasOilShortage(GasOilShortageInfo info) {
        // 油的状态
        oilState = info.oilState;
        // 油量的百分比
        pct = info.oilPercent;
        // 油的里程
        mileage = info.oilMileage;
        Logger.d("TAG_ADAPTER", "ming.chen trace_start oil notify ,oilNotifyScene {?} ",
                oilNotifyScene);
        notifyGasolineShortage(oilNotifyScene);
    }

    /**
     * Only mirrors acknowledgement flags into the existing status; with no status yet or a null
     * info it does nothing. The scene comes from info, not from oilNotifyScene.
     */
    @Override
    public void notifyOilReceiverState(GasOilShortageInfo info) {
        if ((gasOilShortageStatus != null) && (info != null)) {
            int notifyScene = info.oilScene;
            Logger.d("TAG_ADAPTER", "AmapAutoAdapter notifyOilReceiverState  ?}", notifyScene);
            switch (notifyScene) {
                case 0:
                case 2:
                    boolean staticFlag = info.staticFlag;
                    boolean dynamicFlag = info.dynamicFlag;
                    gasOilShortageStatus.staticFlag = staticFlag;
                    gasOilShortageStatus.dynamicFlag = dynamicFlag;
                    // mHasNotifiedOilShortage is cleared only when the static flag is set, the
                    // dynamic flag is clear and oilState is at least 0; for example static true,
                    // dynamic false and state 0 give false, while dynamic true gives true.
                    if (staticFlag && !dynamicFlag && (gasOilShortageStatus.oilState >= 0)) {
                        mHasNotifiedOilShortage = false;
                    } else {
                        mHasNotifiedOilShortage = true;
                    }
                    break;
                case 1:
                    // Scene 1 copies only the route flags; mHasNotifiedOilShortage is left as it
                    // was.
                    boolean isOpen = info.routeOpenFlag;
                    boolean isClose = info.routeCloseFlag;
                    gasOilShortageStatus.routeOpenFlag = isOpen;
                    gasOilShortageStatus.routeCloseFlag = isClose;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes gasOilShortageStatus from the fields, stores the scene, then lets the status
     * object's scene-specific checks decide whether to notify. The status is updated even when
     * nothing is sent, so later notifyOilReceiverState calls see current values.
     */
    public void notifyGasolineShortage(int notifyScene) {
        Logger.d("TAG_ADAPTER", "ming.chen getoilPercetage oil state {?}", oilState);
        Logger.d("TAG_ADAPTER", "ming.chen getoilPercetage oil pct {?}", pct);
        Logger.d("TAG_ADAPTER", "ming.chen getoilPercetage oil mileage  {?}", mileage);
        Logger.d("TAG_ADAPTER", "ming.chen gasOilShoetage notify  scene  {?}", notifyScene);
        // First call builds the status object; later calls update it in place so acknowledgement
        // flags set by notifyOilReceiverState are kept.
        if (gasOilShortageStatus == null) {
            // 初始化数据
            gasOilShortageStatus = new GasOilShortageInfo(this.pct, this.oilState, this.mileage);
        } else {
            // 更新数据
            gasOilShortageStatus.oilPercent = this.pct;
            gasOilShortageStatus.oilState = this.oilState;
            gasOilShortageStatus.oilMileage = this.mileage;
        }
        // Scene is recorded before the switch so the object passed on carries it; a scene other
        // than 0, 1 or 2 is stored but sends nothing.
        gasOilShortageStatus.oilScene = notifyScene;
        // 数据更新后，根据Scene 判断状态
        switch (notifyScene) {
            case 0:
                if ((gasOilShortageStatus.shouldRemindOnStartup() || gasOilShortageStatus.shouldWarnOnStartup())) {
                    AmapInteractionManager.getInstance().notifyGasolineShortage(gasOilShortageStatus);
                }
                break;
            case 1:
                if (gasOilShortageStatus.shouldRemindOnRoute() || gasOilShortageStatus.shouldWarnOnRoute()
                        || gasOilShortageStatus.shouldAlertOnRoute()) {
                    // routeTipIndex is reset to -1 before each route-scene notification.
                    gasOilShortageStatus.routeTipIndex = -1;
                    AmapInteractionManager.getInstance().notifyGasolineShortage(gasOilShortageStatus);
                }
                break;
            case 2:
                if (gasOilShortageStatus.shouldRemindOnCruise() || gasOilShortageStatus.shouldWarnOnCruise()) {
                    AmapInteractionManager.getInstance().notifyGasolineShortage(gasOilShortageStatus);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null until notifyBatteryShortage has run once.
     */
    @Override
    public BatteryShortageInfo getBatteryShortageInfo() {
        return mBatteryShortageInfo;
    }

    /**
     * Expects a non-null info. Copies four values but not warningInfo, marks the data as external
     * so sendBroadcast stops sending battery notices on state changes, and evaluates the current
     * scene at once.
     */
    @Override
    public void setBatteryShortage(BatteryShortageInfo info) {
        batteryPct = info.batteryPercent;
        batteryWarningPct = info.warningPercent;
        batteryMileage = info.batteryMileage;
        batteryRemindType = info.remindType;
        isFromAutoHelper = true;
        notifyBatteryShortage(batteryNotifyScene);
    }

    @Override
    public void notifyUpdateBatteryWarningState(BatteryShortageInfo info) {
        // Ignored until the battery info exists; scenes other than 0, 1 and 2 change nothing.
        if ((info == null) || (mBatteryShortageInfo == null)) {
            return;
        }

        int notifyScene = info.batteryScene;
        Logger.d("TAG_ADAPTER", "battery_remind: notifyUpdateBatteryWarningState-notifyScene={?}",
                notifyScene);
        // Each scene has its own handled flag, and notifyBatteryShortage checks that flag for the
        // same scene before sending again.
        if (notifyScene == 0) {
            boolean staticFlag = info.startupHandled;
            mBatteryShortageInfo.startupHandled = staticFlag;
        } else if (notifyScene == 1) {
            boolean isOpen = info.routeHandled;
            mBatteryShortageInfo.routeHandled = isOpen;
        } else if (notifyScene == 2) {
            boolean isClose = info.cruiseHandled;
            mBatteryShortageInfo.cruiseHandled = isClose;
        }
    }

    /**
     * 从配置初始化电量数据
     */
    private void initBatteryFromConfig() {
        // 配置文件是否加载本地数据
        if (getBooleanValue(14092)) {
            // Key 14092 is false without a config, so the battery fields are loaded from the
            // config only when the config both exists and enables this.
            if (mAdapterConfig != null) {
                batteryPct = mAdapterConfig.getBatteryPct();
                batteryWarningPct = mAdapterConfig.getBatteryWarningPct();
                batteryMileage = mAdapterConfig.getBatteryMileage();
                batteryWarningInfo = mAdapterConfig.getBatteryWarningInfo();
            }
        }

    }

    /**
     * The parameter shadows the field of the same name. Builds or updates mBatteryShortageInfo
     * from the fields, then decides by remind type: type 0 sends when the scene's handled flag is
     * clear and isShortage is true; any other type sends only in scene 2 while remindClosed is
     * false and does not consult isShortage. For example type 1 in scene 0 sends nothing.
     */
    public void notifyBatteryShortage(int batteryNotifyScene) {
        Logger.d("TAG_ADAPTER", "battery_remind: pct={?}, mileage={?}, warningPct={?}, " +
                "batteryRemindType={?}, isFromAutoHelper={?}", batteryPct, batteryMileage, batteryWarningPct,
                batteryRemindType, isFromAutoHelper);
        // Created once and then updated in place, so the handled flags and remindClosed persist
        // across calls.
        if (mBatteryShortageInfo == null) {
            // 初始化数据
            mBatteryShortageInfo = new BatteryShortageInfo(batteryPct, batteryWarningPct, batteryMileage,
                    batteryWarningInfo, batteryRemindType);
        } else {
            // 更新数据
            mBatteryShortageInfo.batteryPercent = batteryPct;
            mBatteryShortageInfo.warningPercent = batteryWarningPct;
            mBatteryShortageInfo.batteryMileage = batteryMileage;
            mBatteryShortageInfo.warningInfo = batteryWarningInfo;
            mBatteryShortageInfo.remindType = batteryRemindType;
        }
        // Both the source flag and the scene are written on every call, even when no notice
        // follows.
        mBatteryShortageInfo.fromAutoHelper = isFromAutoHelper;
        mBatteryShortageInfo.batteryScene = batteryNotifyScene;

        if (batteryRemindType == 0) {
            switch (batteryNotifyScene) {
                case 0:
                    if (!mBatteryShortageInfo.startupHandled && mBatteryShortageInfo.isShortage()) {
                        AmapInteractionManager.getInstance().notifyBatteryShortage(mBatteryShortageInfo);
                    }
                    break;
                case 1:
                    if (!mBatteryShortageInfo.routeHandled && mBatteryShortageInfo.isShortage()) {
                        AmapInteractionManager.getInstance().notifyBatteryShortage(mBatteryShortageInfo);
                    }
                    break;
                case 2:
                    if (!mBatteryShortageInfo.cruiseHandled && mBatteryShortageInfo.isShortage()) {
                        AmapInteractionManager.getInstance().notifyBatteryShortage(mBatteryShortageInfo);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (batteryNotifyScene == 2) {
                if (!mBatteryShortageInfo.remindClosed) {
                    AmapInteractionManager.getInstance().notifyBatteryShortage(mBatteryShortageInfo);
                }
            }
        }

    }

    /**
     * Returns the config parsed in the constructor, or null when none was loaded.
     */
    @Override
    public AdapterConfig getAdapterConfig() {
        return mAdapterConfig;
    }

    /**
     * A single fixed entry.
     */
    @Override
    public String[] getInDataPaths() {
        return new String[]{"amapauto"};
    }

    @Override
    public SearchAlongTheWayType getSearchAlongTheWayType() {
        return SearchAlongTheWayType.SEARCH_TYPE_DEFAULT;
    }

    /**
     * Does nothing in this default implementation, as do the other empty voice and volume methods
     * below.
     */
    @Override
    public void startNaviVoiceSpeech() { }

    @Override
    public void finishNaviVoiceSpeech() { }

    @Override
    public void setVoiceStreamVolume(int volume) { }

    @Override
    public void requestVoiceVolumeFromStream() { }

    @Override
    public void setSaveCacheVolume(int volume) { }

    /**
     * Paths configured in AdapterStorageUtil take precedence; only when that list is empty is a
     * search run using the config's white and black lists with "/storage/int_sd" appended to the
     * white list, or to a new list when the config has none.
     */
    @Override
    public List<String> getAvailableExternalPaths() {
        List<String> list = AdapterStorageUtil.getConfiguredExternalPaths();
        if (list.size() == 0) {
            List<String> mapdataPathList = mAdapterConfig != null ? mAdapterConfig.getMapDataWhiteList() : null;
            List<String> mapdataBlackList = mAdapterConfig != null ? mAdapterConfig.getMapDataBlackList() : null;
            if (mapdataPathList == null) {
                mapdataPathList = new ArrayList<>();
            }
            mapdataPathList.add("/storage/int_sd");
            list = AdapterStorageUtil.getAvailableExternalPaths(mContext, mapdataPathList, mapdataBlackList);
            Logger.d("TAG_ADAPTER", "{?} :getAvailableExternalPaths   = {?} ", TAG, list);

        }
        return list;
    }

    /**
     * Same precedence as getAvailableExternalPaths, without white or black lists.
     */
    @Override
    public List<String> getAvailableExternalRootPaths() {
        List<String> list = AdapterStorageUtil.getConfiguredExternalPaths();
        if (list.size() == 0) {
            list = AdapterStorageUtil.getAvailableExternalRootPaths(mContext);
        }
        return list;
    }

    /**
     * Logs each entry and returns the list from AdapterStorageUtil unchanged.
     */
    @Override
    public ArrayList<StoragePathInfo> getAllPaths(Context context) {
        ArrayList<StoragePathInfo> storagePathInfos = AdapterStorageUtil.getAllPaths(context);
        if (storagePathInfos.size() > 0) {
            for (StoragePathInfo info : storagePathInfos) {
                Logger.d("TAG_ADAPTER", info.toString());
            }
        }
        return storagePathInfos;
    }

    @Override
    public void sendTtsVolume(int ttsVolume) {
    }

    /**
     * With a config the position is built from its latitude and longitude; otherwise the base
     * class supplies it through getDefaultPositionInternal.
     */
    @Override
    public DefaultPosition getDefaultPosition() {
        DefaultPosition position = null;
        if (mAdapterConfig != null) {
            position = new DefaultPosition();
            position.latitude = mAdapterConfig.getDefaultPositionLat();
            position.longitude = mAdapterConfig.getDefaultPositionLon();
        } else {
            position = getDefaultPositionInternal();
        }
        return position;
    }

    @Override
    public void notifyMapModeChange(MapMode mapMode) {
    }

    /**
     * No activation info in this default implementation.
     */
    @Override
    public ActivateInfo getActivateInfo() {
        return null;
    }

    /**
     * The stored channel feeds the fallback for getStringValue(15111) and the channel check in
     * isNeedNotifyCityChange.
     */
    @Override
    public void setChannelId(String channelId) {
        setCurrentChannelId(channelId);
    }

    @Override
    public VrFunctionSwitch getVRFunctionSwitch() {
        return VrFunctionSwitch.getInstance();
    }

    @Override
    public void setDysmorphismState(Activity activity, boolean isDysmorphism) {
    }

    @Override
    public boolean notifyBitmapNotify(int screenType, String fileName) {
        return false;
    }

    @Override
    public MountAngleInfo getMountAngleInfo() {
        return null;
    }

    @Override
    public MultiScreenInfo getMulScreenInfo() {
        return new MultiScreenInfo();
    }

    @Override
    public String getSystemCarNumber() {
        return null;
    }

    @Override
    public Rect getChangeAppRect() {
        return null;
    }

    /**
     * Ignores the key and returns LocationConstants.DEFAULT.
     */
    @Override
    public int getSatelliteType(int key) {
        return LocationConstants.DEFAULT;
    }

    /**
     * Returns the key unchanged as the number to show.
     */
    @Override
    public int getSatellitePrnForShow(int key) {
        return key;
    }

    /**
     * Without a config no keyword counts as special.
     */
    @Override
    public boolean isSpecialKeyWords(String keyWord) {
        return mAdapterConfig != null ? mAdapterConfig.isSpecialKeyWords(keyWord) : false;
    }

    /**
     * 接收广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        return;
    }

    /**
     * Config value 0 gives MODE_NORTH, 1 gives MODE_CAR, and 2 or any other value gives MODE_3D;
     * without a config the result is MODE_3D as well.
     */
    @Override
    public MapMode getDefaultCarMode() {
        MapMode mapMode = MapMode.MODE_3D;
        if (mAdapterConfig != null) {
            switch (mAdapterConfig.getDefaultCarMode()) {
                case 0:
                    mapMode = MapMode.MODE_NORTH;
                    break;
                case 1:
                    mapMode = MapMode.MODE_CAR;
                    break;
                case 2:
                    mapMode = MapMode.MODE_3D;
                    break;
                default:
                    mapMode = MapMode.MODE_3D;
                    break;
            }
        }

        return mapMode;
    }

    /**
     * Returns a new three-element array whose entries are all 0.
     */
    @Override
    public int[] getInputMethodHeightArray() {
        int inputMethodHeight[] = new int[3];

        return inputMethodHeight;
    }

    @Override
    public void onLaunchAutoIntent(Intent intent) {
        // Launch intents are ignored here.
        return;
    }

    /**
     * Returns false for the two listed channel ids, which ends the city-check chain at its first
     * tick; any other channel, including null, returns true.
     */
    private boolean isNeedNotifyCityChange() {
        return !("C04010001005".equals(getCurrentChannelId()))
                && !("C04010001001".equals(getCurrentChannelId()));
    }

    /**
     * Sent by getBooleanValue(12045) after the system network settings are opened.
     */
    protected void sendOpenNetworkViewBoradcast() {
        ProtocolRequest message = new ProtocolRequest();
        message.protocolId = 10069;
        AutoSendProtocolManager.getInstance().sendBroadcast(message);
    }

    /**
     * Sends a ProtocolRequest with id 10016 through the same protocol manager.
     */
    private void getheadLightState() {
        ProtocolRequest message = new ProtocolRequest();
        message.protocolId = 10016;
        AutoSendProtocolManager.getInstance().sendBroadcast(message);
    }

    /**
     * Stores the state in the inherited field and persists it, so getBooleanValue(14093) returns
     * it later, including after a restart.
     */
    @Override
    public void setIsHeadLampsOn(boolean isHeadLampsOn) {
        mIsHeadLampsOn = isHeadLampsOn;
        new SharePreferenceUtils(getContext(), SharePreferenceUtils.SharePreferenceName.setting)
                .putBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_headlamp_on, mIsHeadLampsOn);
    }

    /**
     * Without a config the policy is TIMEANDLAMP.
     */
    @Override
    public DayNightModeChangePolicy getDayNightModeChangePolicy() {
        DayNightModeChangePolicy policy;
        if (mAdapterConfig != null) {
            policy = mAdapterConfig.getDayNightModeChangePolicy();
        } else {
            policy = DayNightModeChangePolicy.TIMEANDLAMP;
        }
        return policy;
    }

    /**
     * The park hint methods below only log their arguments and show nothing in this default
     * implementation.
     */
    @Override
    public void showEnterParkHint(String parkName) {
        Logger.d(TAG, "showEnterParkHint. parkName: {?}", parkName);
    }

    @Override
    public void showParkAutoStartHint(boolean noPassword, double totalFee, double unPaidFee, long enterTime,
                                      int parkDuration, int freeParkDuration) {
        Logger.d(TAG, "showParkAutoStartHint. noPassword:{?} ; totalFee:{?} ; unPaidFee:{?} ; enterTime:{?} ; " +
                "parkDuration:{?} ; freeParkDuration:{?}", noPassword, totalFee, unPaidFee, enterTime, parkDuration,
                freeParkDuration);
    }

    @Override
    public void showParkStationUnPaidHint(double totalFee, double unPaidFee, long enterTime, int parkDuration) {
        Logger.d(TAG, "showParkStationUnPaidHint. totalFee:{?} ; unPaidFee:{?} ; enterTime:{?} ; parkDuration:{?}",
                totalFee, unPaidFee, enterTime, parkDuration);
    }

    @Override
    public void showParkStationPaySucHint(double totalFee, int parkDuration) {
        Logger.d(TAG, "showParkStationPaySucHint. totalFee:{?} ; parkDuration:{?}", totalFee, parkDuration);
    }

    @Override
    public void showParkStationPayFailHint(String description) {
        Logger.d(TAG, "showParkStationPayFailHint. errorMsg:{?}", description);
    }

}
