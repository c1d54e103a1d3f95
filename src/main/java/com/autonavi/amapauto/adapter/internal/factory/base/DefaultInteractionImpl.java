package com.autonavi.amapauto.adapter.internal.factory.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.adapter.internal.util.AudioUtil;
import com.autonavi.amapauto.adapter.internal.util.DebugUtil;
import com.autonavi.amapauto.adapter.internal.util.SharePreferenceUtils;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.external_screen.MutilScreenType;
import com.autonavi.function.external_screen.PresentationType;
import com.autonavi.gbl.pos.model.LocDrPos;
import com.autonavi.gbl.pos.model.LocMMFeedbackInfo;
import com.autonavi.gbl.pos.model.LocMountAngle;
import com.autonavi.service.module.adapter.internal.config.AdapterConfig;
import com.autonavi.service.module.adapter.internal.config.AdapterConfigPraser;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.ActivateInfo;
import unnamed.AddressBroadcast;
import unnamed.AutoStateBroadcast;
import unnamed.BatteryShortageInfo;
import unnamed.BindingRequest;
import unnamed.BroadcastIntent;
import unnamed.BroadcastSender;
import unnamed.BaseBroadcast;
import unnamed.CarUserInfo;
import unnamed.CustomerHandleRequest;
import unnamed.DefaultPosition;
import unnamed.DysmorphismAdapter2;
import unnamed.FileUtil2;
import unnamed.GasOilShortageInfo;
import unnamed.LastOneKmInfo;
import unnamed.LocationTypes;
import com.autonavi.amapauto.adapter.external.model.MapMode;
import unnamed.MulScreenInfo;
import unnamed.ModuleServiceAdapter;
import unnamed.ParkHintBroadcast;
import unnamed.PathInfo;
import unnamed.ProjectInteractionImpl;
import unnamed.ServiceRegistry;
import unnamed.SystemTtsListener;
import unnamed.ToastUtil;
import com.autonavi.amapauto.user.UserPhone;
import unnamed.VRFunctionSwitch;

/**
 * Default interaction layer for the adapter. It answers keyed feature queries from AdapterConfig
 * and supplies built-in fallbacks when no config is loaded. It also polls the current area every
 * 30 s on the main looper, relays fuel and battery reminders according to the navigation state,
 * and builds the parking hint JSON broadcasts.
 */
public class DefaultInteractionImpl extends BaseInteractionImpl implements Handler.Callback, ProjectInteractionImpl {
    /**
     * Used nowhere in this class. initAdapterConfigInfo passes the same name as a literal.
     */
    public static final String ADAPTER_CONFIG_FILE = "auto_adapter_config";
    /**
     * Mirrors the literal 1.0F returned by getFloatValue(12027) without config. Change both
     * together.
     */
    public static final float DEFAULT_MAP_CACHECNTFACTOR = 1.0F;
    /**
     * Mirrors the literal 15 returned by getIntValue(12058) without config. Change both together.
     */
    public static final int DEFAULT_NORMAL_FPS = 15;
    /**
     * Mirrors the literal fallback in getStringValue(18015). Change both together.
     */
    public static final String DEFAULT_PKG_NAME = "com.autonavi.amapauto";
    /**
     * Mirrors the literal 10 returned by getIntValue(12031) without config. Change both together.
     */
    public static final int DEFAULT_RENDER_FPS = 10;
    /**
     * Mirrors the literal 1.0F returned by getFloatValue(13069) without config. The constant is an
     * int and the getter returns a float.
     */
    public static final int DEFAULT_ZOOM_SCALE_RATIO = 1;
    public static final String TAG = "DefaultInteractionImpl";
    /**
     * Not referenced; handleMessage and sendCurrentAreaInfo use the literal 30000L.
     */
    private static final int INTERNAL_DETECT_CITY_CHANGE = 30000;
    /**
     * Not referenced; the handler code uses the literal what value 1.
     */
    private static final int MSG_DETECT_CITY_CHANGE = 1;
    /**
     * -1 means no area has been broadcast yet. It is updated only after a successful
     * AddressBroadcast.
     */
    private int mLastCityCode = -1;
    private Handler mHandler;
    private SharePreferenceUtils mSharePreference;
    /**
     * Created by the first notifyBatteryShortage call and reused afterwards. doExitApp does not
     * clear it, so its per-scene shown flags persist across app exits.
     */
    protected BatteryShortageInfo mBatteryShortageInfo;
    /**
     * Fuel values cached between setGasOilShortage, or config loading, and the next notification.
     * doExitApp restores pct to -1, oilState to 0 and mileage to -1.
     */
    protected float pct = -1.0F;
    protected int oilState = 0;
    protected int mileage = -1;
    /**
     * Scene used for fuel reminders: 0 after startup and after a route or guidance stops, 1 while
     * a route is active, 2 while guidance runs. It is set only in sendBroadcast.
     */
    protected int oilNotifyScene = 0;
    /**
     * Battery reminder scene, kept in step with oilNotifyScene using the same 0, 1 and 2 meanings.
     */
    protected int batteryNotifyScene = 0;
    /**
     * Battery values stay at these initial values until initBatteryFromConfig or
     * setBatteryShortage replaces them. doExitApp does not reset them.
     */
    protected float batteryPct = -1.0F;
    protected float batteryWarningPct = -1.0F;
    protected int batteryMileage = -1;
    protected String batteryWarningInfo = "";
    /**
     * Selects the battery reminder rule in notifyBatteryShortage. 0 applies the per-scene shown
     * and shortage checks; any other value notifies only in scene 2.
     */
    protected int batteryRemindType = 0;
    /**
     * Set to true by setBatteryShortage, and no code in this class sets it back. Once true, the
     * automatic battery notices on state changes in sendBroadcast are skipped for the rest of the
     * process.
     */
    protected boolean isFromAutoHelper = false;
    /**
     * Created by the first notifyGasolineShortage call and updated in place afterwards. doExitApp
     * sets it to null. notifyOilReceiverState is ignored while it is null.
     */
    protected GasOilShortageInfo gasOilShortageStatus;
    /**
     * Written only by notifyOilReceiverState and never reset by doExitApp.
     */
    protected boolean mHasNotifiedOilShortage = false;
    /**
     * Null means no config is loaded. Every getter then takes its built-in fallback, and
     * getAdapterConfig returns null.
     */
    protected AdapterConfig mAdapterConfig = null;

    /**
     * Skips config loading, so every getter answers with its built-in fallback until
     * initAdapterConfigInfo is called.
     */
    public DefaultInteractionImpl() {
    }

    /**
     * Loads config with the asset path enabled, so both the SD file and the packaged asset are
     * considered.
     */
    public DefaultInteractionImpl(Context context) {
        super(context);
        this.initAdapterConfigInfo(true);
    }

    /**
     * Loads mAdapterConfig. An SD config file takes precedence over the packaged asset. The asset
     * is only considered when enableNvWaConfig is true and no SD file exists. On any read or parse
     * failure the error is logged and mAdapterConfig keeps its previous value, which is null on
     * the first load. Every getter then falls back to its built-in default.
     */
    protected void initAdapterConfigInfo(boolean enableNvWaConfig) {
        Logger.logDebug(TAG, " initAdapterConfigInfo enableNvWaConfig = {?}", enableNvWaConfig);
        if (DebugUtil.isSDConfigFileExist()) {
            Logger.logDebug(TAG, " isSDConfigFileExist true");

            try {
                // The SD branch always replaces any config loaded earlier, unlike the asset branch
                // below.
                byte[] configFileData = DebugUtil.getConfigFileData();
                if (configFileData != null) {
                    // CRLF line endings are converted to LF before parsing. The bytes are decoded
                    // with the platform default charset, which is UTF-8 on Android.
                    String configText = (new String(configFileData)).replace("\r\n", "\n");
                    this.mAdapterConfig = AdapterConfigPraser.toObject(new JSONObject(configText));
                }
            } catch (Exception e) {
                Logger.logError(TAG, "isSDConfigFileExist : ", e, "");
            }
        } else if (enableNvWaConfig && DebugUtil.isConfigFileExist(this.mContext, "auto_adapter_config")) {
            Logger.logDebug(TAG, " isConfigFileExist true mAdapterConfig={?}", this.mAdapterConfig);
            // A config that is already loaded is kept. Calling this again does not re-read the
            // asset.
            if (this.mAdapterConfig == null) {
                try {
                    byte[] dataBytes = FileUtil2.readFileFromAsset(this.mContext, "auto_adapter_config");
                    // The asset existed but could not be read. The method returns early and the
                    // config stays as it was.
                    if (dataBytes == null) {
                        Logger.logError(TAG, "dataByte from FileUtil.readFileFromAsset is null !!!", new Throwable(), "");
                        return;
                    }

                    // No CRLF conversion on this path. Outside string values JSONObject treats
                    // both line-ending styles as whitespace; inside string values a carriage
                    // return is kept.
                    this.mAdapterConfig = AdapterConfigPraser.toObject(new JSONObject(new String(dataBytes)));
                } catch (Exception e) {
                    Logger.logError(TAG, "isConfigFileExist : ", e, "");
                }
            }
        } else {
            Logger.logDebug(TAG, " no config file exist");
        }

    }

    @Override
    public boolean startup() {
        // The handler is bound to the main looper, so the city poll and its broadcast always run
        // on the main thread, whichever thread calls startup. Replacing mHandler leaves messages
        // queued on an earlier handler in place, and doDestroy only removes those on the current
        // one.
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        return true;
    }

    @Override
    public void sendCurrentAreaInfo() {
        // The handler is created lazily so that calling this before startup still works.
        if (this.mHandler == null) {
            this.mHandler = new Handler(Looper.getMainLooper(), this);
        }

        // The first check runs 30 s after this call, not immediately. Pending messages are not
        // removed first, so every call starts one more independent 30 s chain.
        this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(1), 30000L);
    }

    /**
     * Runs on the main looper for the delayed city-change poll. Only message 1 does any work, and
     * only while the current channel is not the excluded one. Each handled tick sends an
     * AddressBroadcast when the area code differs from the last one recorded, then schedules the
     * next tick 30 s later.
     */
    @Override
    public boolean handleMessage(Message message) {
        // When isNeedNotifyCityChange is false the message is dropped without rescheduling. For
        // the excluded channel no address broadcast is ever sent, and each sendCurrentAreaInfo
        // call ends after one tick.
        if (message.what == 1 && this.isNeedNotifyCityChange()) {
            Location lastLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
            // With no last location, nothing is broadcast, but the poll is still rescheduled below
            // so it tries again in 30 s.
            if (lastLocation != null) {
                int adCode = AdapterRequestInteractionManager.getInstance().getAdCode(lastLocation.getLatitude(), lastLocation.getLongitude());
                Logger.logDebug(TAG, "handleMessage: mLastCityCode = {?},adcode = {?}", this.mLastCityCode, adCode);
                // mLastCityCode starts at -1, so the first real area code always broadcasts. An
                // adCode equal to the stored value, including -1 before anything was sent, counts
                // as unchanged.
                if (this.mLastCityCode != adCode) {
                    List addressParts = AdapterRequestInteractionManager.getInstance().adcode2Address(adCode);
                    // When no address is found, mLastCityCode keeps its old value. The same area
                    // code is then looked up again on the next tick rather than being marked as
                    // sent.
                    if (addressParts != null) {
                        AddressBroadcast addressBroadcast = new AddressBroadcast();
                        // With two or more parts, the first is taken as the province and the
                        // second as the city; any further parts are ignored. With one part, it is
                        // taken as the city and the province is left unset. An empty list still
                        // broadcasts an AddressBroadcast with neither field set and records the
                        // code.
                        if (addressParts.size() >= 2) {
                            addressBroadcast.setProvince((String)addressParts.get(0));
                            addressBroadcast.setCity((String)addressParts.get(1));
                        } else if (addressParts.size() == 1) {
                            addressBroadcast.setCity((String)addressParts.get(0));
                        }

                        ((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.getApplication()).getService("module_service_adapter")).sendBroadcast(addressBroadcast);
                        // Recorded only after the broadcast has been handed off. Each change of
                        // area code is announced once, and a move A to B and back to A announces
                        // both changes.
                        this.mLastCityCode = adCode;
                    }
                }
            }

            // mHandler can be null here if doDestroy cleared it. Creating a new handler keeps the
            // 30 s chain running even after cleanup.
            if (this.mHandler == null) {
                this.mHandler = new Handler(Looper.getMainLooper(), this);
            }

            // 30000 ms is the same interval as INTERNAL_DETECT_CITY_CHANGE, and 1 is
            // MSG_DETECT_CITY_CHANGE. The literals are used directly, so changing the constants
            // alone changes nothing. Each handled tick schedules exactly one successor, so one
            // chain polls twice a minute.
            this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(1), 30000L);
        }

        // Returning false marks the message as not consumed, so Handler.handleMessage is still
        // invoked after this callback.
        return false;
    }

    @Override
    public boolean cleanup() {
        // Delegates to doDestroy and always reports success.
        this.doDestroy();
        return true;
    }

    /**
     * Answers a boolean feature query by key. Almost every key reads a flag from mAdapterConfig.
     * When no config is loaded, each key uses its own built-in answer rather than one shared
     * default, so check the branch for that key before relying on a fallback. A few keys are
     * actions, not lookups, and a few read preferences or files instead of the config.
     */
    @Override
    public boolean getBooleanValue(int key) {
        // Cases that test the config without an else branch rely on this initial false. Those keys
        // answer false when no config is loaded, and cases with an else branch answer true.
        boolean result = false;
        // Keys are spread over a chain of switches, and each inner switch is reached only through
        // the default branch of the one above it. A key is answered by the first switch that lists
        // it, so a key added to an inner switch that an outer one already lists is never reached.
        // Every case returns, so nothing falls through between cases.
        switch(key) {
            // Top-level keys that answer true without config: 10000, 10006, 11006, 11014, 11020,
            // 11022, 11024 to 11029, 11031, 11033, 11039, 11040 and 11041. All other keys listed
            // in this switch answer false.
            case 10000:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedSearchparkAutoZoom();
                } else {
                    result = true;
                }

                return result;
            case 10004:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isEnableSpecialItemOnSearch();
                }

                return result;
            case 10006:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShowSearchStatusBar();
                } else {
                    result = true;
                }

                return result;
            case 10007:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedDisplayIconNameState();
                }

                return result;
            case 10008:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedSpecialKeywordSearch();
                }

                return result;
            case 11006:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isShowNaviSettingAutoScale();
                } else {
                    result = true;
                }

                return result;
            case 11007:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isOpenNaviSettingAutoScale();
                }

                return result;
            case 11008:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isEnableGoHomeOrCompanyRemind();
                }

                return result;
            case 11009:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsHudEnable();
                }

                return result;
            case 11011:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isEnableDistanceLimitationOnCalculate();
                }

                return result;
            case 11012:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNaviNeedCountDown();
                }

                return result;
            case 11013:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNaviCompleteNeedCountDown();
                }

                return result;
            case 11014:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShowNaviHomeBtn();
                } else {
                    result = true;
                }

                return result;
            case 11017:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedDrivingSpeed();
                }

                return result;
            case 11019:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isSupportVehicleDrivingSpeed();
                }

                return result;
            case 11020:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedPlayContinueNavi();
                } else {
                    result = true;
                }

                return result;
            case 11021:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedContinueSimulateNaviFromBackground();
                }

                return result;
            case 11022:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedNotifyGuidingState();
                } else {
                    result = true;
                }

                return result;
            case 11023:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsNeedDriveCollideTest();
                }

                return result;
            case 11024:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShow3DCross();
                } else {
                    result = true;
                }

                return result;
            case 11025:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShowNaviCongestionInfo();
                } else {
                    result = true;
                }

                return result;
            case 11026:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedNaviRouteGray();
                } else {
                    result = true;
                }

                return result;
            case 11027:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedRouteColorGradient();
                } else {
                    result = true;
                }

                return result;
            case 11028:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isDefaultEdogCarmeraState();
                } else {
                    result = true;
                }

                return result;
            case 11029:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isDefaultEdogTrafficState();
                } else {
                    result = true;
                }

                return result;
            case 11030:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isSendBackgroudMapDogAddFlags();
                }

                return result;
            case 11031:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedPlayDestinationVoice();
                } else {
                    result = true;
                }

                return result;
            case 11033:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isClickableStatusBarOnNavi();
                } else {
                    result = true;
                }

                return result;
            case 11034:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsShowCustomTravelShare();
                }

                return result;
            // getTravelSharePhoneAddress checks this key through the registered module adapter.
            // Without config it answers false and that list is empty.
            case 11035:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsReadAutoHelpPhoneAddress();
                }

                return result;
            case 11036:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsNeedSendLastMile();
                }

                return result;
            case 11037:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsShowHomeButtonInNaviLeftBottom();
                }

                return result;
            case 11038:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsNeedShowSimpleExitNaviStyle();
                }

                return result;
            case 11039:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getIsNeedOpenRouteShare();
                } else {
                    result = true;
                }

                return result;
            case 11040:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShowDriveStatusBar();
                } else {
                    result = true;
                }

                return result;
            case 11041:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShowWaypointsNumber();
                } else {
                    result = true;
                }

                return result;
            case 11042:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.isNeedShowRouteCostIcon();
                }

                return result;
            default:
                // Reached only for keys not listed above. Both 12023 and 12024 answer true without
                // config.
                switch(key) {
                    case 12023:
                        if (this.mAdapterConfig != null) {
                            result = this.mAdapterConfig.isNeedEnterCruiseVoicePlay();
                        } else {
                            result = true;
                        }

                        return result;
                    case 12024:
                        if (this.mAdapterConfig != null) {
                            result = this.mAdapterConfig.isShowNoDataNoInternetView();
                        } else {
                            result = true;
                        }

                        return result;
                    default:
                        // Reached only for keys not yet matched. Without config 12029 and 12030
                        // answer true and 12028 answers false.
                        switch(key) {
                            case 12028:
                                if (this.mAdapterConfig != null) {
                                    result = this.mAdapterConfig.isNeedChangeMainHomeAndMorePosition();
                                }

                                return result;
                            case 12029:
                                if (this.mAdapterConfig != null) {
                                    result = this.mAdapterConfig.isNeedShowMainHomeBtn();
                                } else {
                                    result = true;
                                }

                                return result;
                            case 12030:
                                if (this.mAdapterConfig != null) {
                                    result = this.mAdapterConfig.isNeedShowRefreshButton();
                                } else {
                                    result = true;
                                }

                                return result;
                            default:
                                // Reached only for keys not yet matched. Both 12032 and 12033
                                // answer true without config.
                                switch(key) {
                                    case 12032:
                                        if (this.mAdapterConfig != null) {
                                            result = this.mAdapterConfig.isNeedShowBuildBolock();
                                        } else {
                                            result = true;
                                        }

                                        return result;
                                    case 12033:
                                        if (this.mAdapterConfig != null) {
                                            result = this.mAdapterConfig.isShowCuriseSpeed();
                                        } else {
                                            result = true;
                                        }

                                        return result;
                                    default:
                                        // Reached only for keys not yet matched. Without config
                                        // 12035 to 12038 and 12041 answer true, while 12039 and
                                        // 12040 answer false.
                                        switch(key) {
                                            case 12035:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isNeedPreviewMapShow();
                                                } else {
                                                    result = true;
                                                }

                                                return result;
                                            case 12036:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isNeed3DMode();
                                                } else {
                                                    result = true;
                                                }

                                                return result;
                                            case 12037:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isNeedCheckMapData();
                                                } else {
                                                    result = true;
                                                }

                                                return result;
                                            case 12038:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isNeedMapColorStyle();
                                                } else {
                                                    result = true;
                                                }

                                                return result;
                                            case 12039:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isHandleExitApp();
                                                }

                                                return result;
                                            case 12040:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isCompatibleWithIME();
                                                }

                                                return result;
                                            case 12041:
                                                if (this.mAdapterConfig != null) {
                                                    result = this.mAdapterConfig.isNeedSwitchStorage();
                                                } else {
                                                    result = true;
                                                }

                                                return result;
                                            default:
                                                // Reached only for keys not yet matched. Without
                                                // config 12043, 12044, 12047, 12050, 12053, 12054,
                                                // 12056, 12057, 12059, 12062, 12064, 12069, 12070
                                                // and 12072 answer true. 12045 is an action, 12071
                                                // is fixed false, and the rest answer false.
                                                switch(key) {
                                                    case 12043:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isHelpAllUseLocalHtml();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12044:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isWarnIgnoreDefaultChecked();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12045:
                                                        // Asking for this key is an action, not a read. Each
                                                        // query opens the system network settings and sends
                                                        // broadcast id 10069, then answers true whatever
                                                        // happened. Polling this key repeats both side
                                                        // effects every time.
                                                        this.callSystemNetworkSetting();
                                                        this.sendOpenNetworkViewBoradcast();
                                                        return true;
                                                    case 12046:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedInputMethodSetting();
                                                        } else {
                                                            // This else only restates the initial false. Key
                                                            // 12046 is one of the keys that answer false without
                                                            // config.
                                                            result = false;
                                                        }

                                                        return result;
                                                    case 12047:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isOpenInputMethodSwitch();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12048:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedActivate();
                                                        }

                                                        return result;
                                                    case 12049:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedShowEcall();
                                                        }

                                                        return result;
                                                    case 12050:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isEnableClearHistorySecretDoor();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12051:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedAuthForGeelyTbossProject();
                                                        }

                                                        return result;
                                                    case 12053:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isDefaultPositionOffset();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12054:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isBackgroundCruiseGuide();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12055:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isBackgroundCruiseVoiceGuide();
                                                        }

                                                        return result;
                                                    case 12056:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isBackgroundWidgetRender();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12057:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedShowMapTrafficInfo();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12059:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isOpenOfflineDataMessage();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12062:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedShowMainMapStatusBar();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12064:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedShowNetWorkType();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12066:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isSupportBackgroundShowSend2Car();
                                                        }

                                                        return result;
                                                    case 12069:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedOpenBuildColide();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12070:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedOpenBuildMsaa();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    case 12071:
                                                        // Fixed answer: always false, with or without
                                                        // config.
                                                        return false;
                                                    case 12072:
                                                        if (this.mAdapterConfig != null) {
                                                            result = this.mAdapterConfig.isNeedShowBuildBlockOnMainmap();
                                                        } else {
                                                            result = true;
                                                        }

                                                        return result;
                                                    default:
                                                        // Reached only for keys not yet matched. Without
                                                        // config 12080, 12081 and 12083 answer true and
                                                        // 12082 answers false.
                                                        switch(key) {
                                                            case 12080:
                                                                if (this.mAdapterConfig != null) {
                                                                    result = this.mAdapterConfig.isShowMoreButton();
                                                                } else {
                                                                    result = true;
                                                                }

                                                                return result;
                                                            case 12081:
                                                                if (this.mAdapterConfig != null) {
                                                                    result = this.mAdapterConfig.isOpenAllMessage();
                                                                } else {
                                                                    result = true;
                                                                }

                                                                return result;
                                                            case 12082:
                                                                if (this.mAdapterConfig != null) {
                                                                    result = this.mAdapterConfig.isNeedReplaceWarnConten();
                                                                }

                                                                return result;
                                                            case 12083:
                                                                if (this.mAdapterConfig != null) {
                                                                    result = this.mAdapterConfig.isNeedShowPositioningaccuracy();
                                                                } else {
                                                                    result = true;
                                                                }

                                                                return result;
                                                            default:
                                                                // Reached only for keys not yet matched. Without
                                                                // config 13056 to 13059 answer true, while 13054 and
                                                                // 13055 answer false.
                                                                switch(key) {
                                                                    case 13054:
                                                                        if (this.mAdapterConfig != null) {
                                                                            result = this.mAdapterConfig.isNeedShowWifiUpdateEntrance();
                                                                        }

                                                                        return result;
                                                                    case 13055:
                                                                        if (this.mAdapterConfig != null) {
                                                                            result = this.mAdapterConfig.isNeedWifiUpdateAmapData();
                                                                        }

                                                                        return result;
                                                                    case 13056:
                                                                        if (this.mAdapterConfig != null) {
                                                                            result = this.mAdapterConfig.isShowExitBtnInWarningView();
                                                                        } else {
                                                                            result = true;
                                                                        }

                                                                        return result;
                                                                    case 13057:
                                                                        if (this.mAdapterConfig != null) {
                                                                            result = this.mAdapterConfig.isOpenEntrance();
                                                                        } else {
                                                                            result = true;
                                                                        }

                                                                        return result;
                                                                    case 13058:
                                                                        if (this.mAdapterConfig != null) {
                                                                            result = this.mAdapterConfig.isNeedShowStorageUnuseTip();
                                                                        } else {
                                                                            result = true;
                                                                        }

                                                                        return result;
                                                                    case 13059:
                                                                        if (this.mAdapterConfig != null) {
                                                                            result = this.mAdapterConfig.isNeedUdiskUpdate();
                                                                        } else {
                                                                            result = true;
                                                                        }

                                                                        return result;
                                                                    default:
                                                                        // Reached only for keys not yet matched. Without
                                                                        // config 13066 and 13070 to 13072 answer true, while
                                                                        // 13062, 13067, 13068 and 13073 answer false.
                                                                        switch(key) {
                                                                            case 13062:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isSpecifiedPath();
                                                                                }

                                                                                return result;
                                                                            case 13066:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isOpenHandwareAccelerated();
                                                                                } else {
                                                                                    result = true;
                                                                                }

                                                                                return result;
                                                                            case 13067:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isNeedPlaySoundEffect();
                                                                                }

                                                                                return result;
                                                                            case 13068:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.getIsSocolEnable();
                                                                                }

                                                                                return result;
                                                                            case 13070:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isBackKeyDoubleClicked();
                                                                                } else {
                                                                                    result = true;
                                                                                }

                                                                                return result;
                                                                            case 13071:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isShowSpeed();
                                                                                } else {
                                                                                    result = true;
                                                                                }

                                                                                return result;
                                                                            case 13072:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isShowBroadcastMsgItem();
                                                                                } else {
                                                                                    result = true;
                                                                                }

                                                                                return result;
                                                                            case 13073:
                                                                                if (this.mAdapterConfig != null) {
                                                                                    result = this.mAdapterConfig.isNeedFactoryValueBeforeCanning();
                                                                                }

                                                                                return result;
                                                                            default:
                                                                                // Reached only for keys not yet matched. Without
                                                                                // config only 13082 answers true; all other keys
                                                                                // here answer false.
                                                                                switch(key) {
                                                                                    case 13076:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isNeedMtkVoiceCompatibleBrocastNotify();
                                                                                        }

                                                                                        return result;
                                                                                    case 13077:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isMapReviewNumberFromNet();
                                                                                        }

                                                                                        return result;
                                                                                    case 13079:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isTobForStartupPathRule();
                                                                                        }

                                                                                        return result;
                                                                                    case 13080:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isChangePanStrokeWidth();
                                                                                        }

                                                                                        return result;
                                                                                    case 13081:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isNeedServiceStartForeground();
                                                                                        }

                                                                                        return result;
                                                                                    case 13082:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isSupportDoubleBackClick();
                                                                                        } else {
                                                                                            result = true;
                                                                                        }

                                                                                        return result;
                                                                                    case 13083:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isNeedDeleteOlData();
                                                                                        }

                                                                                        return result;
                                                                                    case 13085:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isNeedCanningProcess();
                                                                                        }

                                                                                        return result;
                                                                                    case 13086:
                                                                                        if (this.mAdapterConfig != null) {
                                                                                            result = this.mAdapterConfig.isCreateAutoDiuByActivateInfo();
                                                                                        }

                                                                                        return result;
                                                                                    default:
                                                                                        // Reached only for keys not yet matched. 13089,
                                                                                        // 13093 and 13094 all answer true without config.
                                                                                        switch(key) {
                                                                                            case 13089:
                                                                                                if (this.mAdapterConfig != null) {
                                                                                                    result = this.mAdapterConfig.getIsNeedShowWarnView();
                                                                                                } else {
                                                                                                    result = true;
                                                                                                }

                                                                                                return result;
                                                                                            case 13093:
                                                                                                if (this.mAdapterConfig != null) {
                                                                                                    result = this.mAdapterConfig.isCheckPullUsbPath();
                                                                                                } else {
                                                                                                    result = true;
                                                                                                }

                                                                                                return result;
                                                                                            case 13094:
                                                                                                if (this.mAdapterConfig != null) {
                                                                                                    result = this.mAdapterConfig.isShowDeleteDataTip();
                                                                                                } else {
                                                                                                    result = true;
                                                                                                }

                                                                                                return result;
                                                                                            default:
                                                                                                // Reached only for keys not yet matched. Without
                                                                                                // config 13096, 13097 and 13099 answer true and
                                                                                                // 13098 answers false.
                                                                                                switch(key) {
                                                                                                    case 13096:
                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                            result = this.mAdapterConfig.isNeedShowOfflineData();
                                                                                                        } else {
                                                                                                            result = true;
                                                                                                        }

                                                                                                        return result;
                                                                                                    case 13097:
                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                            result = this.mAdapterConfig.isNeedShowSpaceWarningView();
                                                                                                        } else {
                                                                                                            result = true;
                                                                                                        }

                                                                                                        return result;
                                                                                                    case 13098:
                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                            result = this.mAdapterConfig.isSpecialHandleNoASpaceView();
                                                                                                        }

                                                                                                        return result;
                                                                                                    case 13099:
                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                            result = this.mAdapterConfig.isSupportDevice();
                                                                                                        } else {
                                                                                                            result = true;
                                                                                                        }

                                                                                                        return result;
                                                                                                    default:
                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                        // config only 14089 answers true. 14090 to 14092
                                                                                                        // answer false, which disables the fuel and battery
                                                                                                        // paths that check them, and 14093 reads a
                                                                                                        // preference.
                                                                                                        switch(key) {
                                                                                                            case 14089:
                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                    result = this.mAdapterConfig.isAccOffDestory();
                                                                                                                } else {
                                                                                                                    result = true;
                                                                                                                }

                                                                                                                return result;
                                                                                                            // setGasOilShortage checks this flag. While it is
                                                                                                            // false, including whenever no config is loaded,
                                                                                                            // fuel data pushed from outside is dropped.
                                                                                                            case 14090:
                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                    result = this.mAdapterConfig.isEnableOilRemind();
                                                                                                                }

                                                                                                                return result;
                                                                                                            // Checked by initOilFromConfig. It answers false
                                                                                                            // without config, so config fuel values are only
                                                                                                            // used when a config is loaded and enables them.
                                                                                                            case 14091:
                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                    result = this.mAdapterConfig.isNeedLocalOil();
                                                                                                                }

                                                                                                                return result;
                                                                                                            // Checked by initBatteryFromConfig, with the same
                                                                                                            // rule as 14091 for battery values.
                                                                                                            case 14092:
                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                    result = this.mAdapterConfig.isNeedLocalBattery();
                                                                                                                }

                                                                                                                return result;
                                                                                                            case 14093:
                                                                                                                // Read from the setting preferences that
                                                                                                                // setIsHeadLampsOn writes, not from the config or
                                                                                                                // the mIsHeadLampsOn field. The answer therefore
                                                                                                                // survives a restart, and it is false until that
                                                                                                                // setter has run at least once.
                                                                                                                SharePreferenceUtils headlampPreferences = new SharePreferenceUtils(this.getContext(), SharePreferenceUtils.SharePreferenceName.setting);
                                                                                                                return headlampPreferences.getBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_headlamp_on, false);
                                                                                                            default:
                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                // config only 15095 answers true.
                                                                                                                switch(key) {
                                                                                                                    case 15095:
                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                            result = this.mAdapterConfig.isSupportShadowView();
                                                                                                                        } else {
                                                                                                                            result = true;
                                                                                                                        }

                                                                                                                        return result;
                                                                                                                    case 15096:
                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                            result = this.mAdapterConfig.isUseSystemToast();
                                                                                                                        }

                                                                                                                        return result;
                                                                                                                    case 15097:
                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                            result = this.mAdapterConfig.isPushAutoStartup();
                                                                                                                        }

                                                                                                                        return result;
                                                                                                                    case 15098:
                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                            result = this.mAdapterConfig.isNeedGetSystemVolume();
                                                                                                                        }

                                                                                                                        return result;
                                                                                                                    default:
                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                        // config 15104 and 15105 answer true, while 15102,
                                                                                                                        // 15103 and 15106 answer false.
                                                                                                                        switch(key) {
                                                                                                                            case 15102:
                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                    result = this.mAdapterConfig.isGetIsDysmorphism();
                                                                                                                                }

                                                                                                                                return result;
                                                                                                                            case 15103:
                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                    result = this.mAdapterConfig.isOpenVoiceControlWhenNavigating();
                                                                                                                                }

                                                                                                                                return result;
                                                                                                                            case 15104:
                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                    result = this.mAdapterConfig.isNeedShowCheckUpdateButton();
                                                                                                                                } else {
                                                                                                                                    result = true;
                                                                                                                                }

                                                                                                                                return result;
                                                                                                                            case 15105:
                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                    result = this.mAdapterConfig.isOpenActivate();
                                                                                                                                } else {
                                                                                                                                    result = true;
                                                                                                                                }

                                                                                                                                return result;
                                                                                                                            case 15106:
                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                    result = this.mAdapterConfig.isGeelyTbossProject();
                                                                                                                                }

                                                                                                                                return result;
                                                                                                                            default:
                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                // config 15108 and 15109 answer true, and 15110 is
                                                                                                                                // an action.
                                                                                                                                switch(key) {
                                                                                                                                    case 15108:
                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                            result = this.mAdapterConfig.isEnableActivationStatistics();
                                                                                                                                        } else {
                                                                                                                                            result = true;
                                                                                                                                        }

                                                                                                                                        return result;
                                                                                                                                    case 15109:
                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                            result = this.mAdapterConfig.isOpenLogWitchTest();
                                                                                                                                        } else {
                                                                                                                                            result = true;
                                                                                                                                        }

                                                                                                                                        return result;
                                                                                                                                    case 15110:
                                                                                                                                        // Also an action: every query calls the system
                                                                                                                                        // launcher and answers true regardless of the
                                                                                                                                        // outcome. Do not use it as a plain flag check.
                                                                                                                                        this.callSystemLauncher();
                                                                                                                                        return true;
                                                                                                                                    default:
                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                        // config 15114, 15118 and 15123 answer true and the
                                                                                                                                        // other keys here answer false.
                                                                                                                                        switch(key) {
                                                                                                                                            case 15113:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isGetAutoDiuByExternal();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15114:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isUsedCalendarForSunriseAndSet();
                                                                                                                                                } else {
                                                                                                                                                    result = true;
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            // requestIntelligentSpeedLimitState sends its
                                                                                                                                            // broadcast only when this key and 15116 are both
                                                                                                                                            // true, as answered by the registered module
                                                                                                                                            // adapter.
                                                                                                                                            case 15115:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isOpenIntelligentSpeedLimitFunction();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15116:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isEnableMixSystemElecSppedLimit();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15117:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isFilterVoiceLimitedSpeedKeyword();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15118:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isEnableVoicePlayOnAutoUnstarted();
                                                                                                                                                } else {
                                                                                                                                                    result = true;
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15119:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isDysmorphismState();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15120:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isAutolite();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15121:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.getIsTrafficEventReportEnable();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15122:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.getIsSupportTrafficReportImage();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15123:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.getDefaultBackgroundMapdogState();
                                                                                                                                                } else {
                                                                                                                                                    result = true;
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15124:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isSupportBackgroundMapdog();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            case 15125:
                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                    result = this.mAdapterConfig.isNeedAdaptiveNetWork();
                                                                                                                                                }

                                                                                                                                                return result;
                                                                                                                                            default:
                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                // config 15131 and 15133 answer true, 15134 answers
                                                                                                                                                // false, and 15130 reads a preference.
                                                                                                                                                switch(key) {
                                                                                                                                                    case 15130:
                                                                                                                                                        // Read from the preference that setSystemISLOn
                                                                                                                                                        // writes, independent of the config. It defaults to
                                                                                                                                                        // false until the setter has stored a value.
                                                                                                                                                        SharePreferenceUtils islPreferences = new SharePreferenceUtils(this.getContext(), SharePreferenceUtils.SharePreferenceName.setting);
                                                                                                                                                        boolean islOn = islPreferences.getBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_ISL_on, false);
                                                                                                                                                        Logger.logDebug(TAG, "IS_SYSTEM_ISL_ON  state = {?}", islOn);
                                                                                                                                                        return islOn;
                                                                                                                                                    case 15131:
                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                            result = this.mAdapterConfig.isISLOutputJCT();
                                                                                                                                                        } else {
                                                                                                                                                            result = true;
                                                                                                                                                        }

                                                                                                                                                        return result;
                                                                                                                                                    case 15133:
                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                            result = this.mAdapterConfig.isCheckFlagActivityBroughtToFront();
                                                                                                                                                        } else {
                                                                                                                                                            result = true;
                                                                                                                                                        }

                                                                                                                                                        return result;
                                                                                                                                                    case 15134:
                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                            result = this.mAdapterConfig.isNeedImmersiveMode();
                                                                                                                                                        }

                                                                                                                                                        return result;
                                                                                                                                                    default:
                                                                                                                                                        // Reached only for keys not yet matched. Both 15136
                                                                                                                                                        // and 15137 answer false without config.
                                                                                                                                                        switch(key) {
                                                                                                                                                            case 15136:
                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                    result = this.mAdapterConfig.isVolumeZeroNeedPauseBackgroundNoises();
                                                                                                                                                                }

                                                                                                                                                                return result;
                                                                                                                                                            case 15137:
                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                    result = this.mAdapterConfig.isNeedAdjustToastHorizontalPosition();
                                                                                                                                                                }

                                                                                                                                                                return result;
                                                                                                                                                            default:
                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                // config 15140 and 15142 answer true, while 15139
                                                                                                                                                                // and 15141 answer false.
                                                                                                                                                                switch(key) {
                                                                                                                                                                    case 15139:
                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                            result = this.mAdapterConfig.isVoiceNoKeywordWakeup();
                                                                                                                                                                        }

                                                                                                                                                                        return result;
                                                                                                                                                                    case 15140:
                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                            result = this.mAdapterConfig.isVoiceNoKeywordWakeupFromSys();
                                                                                                                                                                        } else {
                                                                                                                                                                            result = true;
                                                                                                                                                                        }

                                                                                                                                                                        return result;
                                                                                                                                                                    case 15141:
                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                            result = this.mAdapterConfig.isOpenVoiceAutoTalk();
                                                                                                                                                                        }

                                                                                                                                                                        return result;
                                                                                                                                                                    case 15142:
                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                            result = this.mAdapterConfig.getIsDeleteTrafficReportImage();
                                                                                                                                                                        } else {
                                                                                                                                                                            result = true;
                                                                                                                                                                        }

                                                                                                                                                                        return result;
                                                                                                                                                                    default:
                                                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                                                        // config 16100 to 16102 and 16104 answer true, and
                                                                                                                                                                        // 16103 answers false.
                                                                                                                                                                        switch(key) {
                                                                                                                                                                            case 16100:
                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                    result = this.mAdapterConfig.isNeedQueryCarAccount();
                                                                                                                                                                                } else {
                                                                                                                                                                                    result = true;
                                                                                                                                                                                }

                                                                                                                                                                                return result;
                                                                                                                                                                            case 16101:
                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                    result = this.mAdapterConfig.isNeedUnionAccountPopUpDialog();
                                                                                                                                                                                } else {
                                                                                                                                                                                    result = true;
                                                                                                                                                                                }

                                                                                                                                                                                return result;
                                                                                                                                                                            case 16102:
                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                    result = this.mAdapterConfig.isNeedBroadcastLogout();
                                                                                                                                                                                } else {
                                                                                                                                                                                    result = true;
                                                                                                                                                                                }

                                                                                                                                                                                return result;
                                                                                                                                                                            case 16103:
                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                    result = this.mAdapterConfig.isUseLocalService();
                                                                                                                                                                                }

                                                                                                                                                                                return result;
                                                                                                                                                                            case 16104:
                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                    result = this.mAdapterConfig.isNeedBluetoothRemoteControl();
                                                                                                                                                                                } else {
                                                                                                                                                                                    result = true;
                                                                                                                                                                                }

                                                                                                                                                                                return result;
                                                                                                                                                                            default:
                                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                                // config 16107 answers true, while 16108 and 16111
                                                                                                                                                                                // answer false.
                                                                                                                                                                                switch(key) {
                                                                                                                                                                                    case 16107:
                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                            result = this.mAdapterConfig.isNeedShowInterconnection();
                                                                                                                                                                                        } else {
                                                                                                                                                                                            result = true;
                                                                                                                                                                                        }

                                                                                                                                                                                        return result;
                                                                                                                                                                                    case 16108:
                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                            result = this.mAdapterConfig.showCarPlateNumber();
                                                                                                                                                                                        }

                                                                                                                                                                                        return result;
                                                                                                                                                                                    case 16111:
                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                            result = this.mAdapterConfig.isNeedOpenBlock();
                                                                                                                                                                                        }

                                                                                                                                                                                        return result;
                                                                                                                                                                                    default:
                                                                                                                                                                                        // Reached only for keys not yet matched. All of
                                                                                                                                                                                        // 16113 to 16117 answer false without config.
                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                            case 16113:
                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                    result = this.mAdapterConfig.isSendFavoriteChange();
                                                                                                                                                                                                }

                                                                                                                                                                                                return result;
                                                                                                                                                                                            case 16114:
                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                    result = this.mAdapterConfig.isShowCarEnterpriseLogin();
                                                                                                                                                                                                }

                                                                                                                                                                                                return result;
                                                                                                                                                                                            case 16115:
                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedAccountUnBind();
                                                                                                                                                                                                }

                                                                                                                                                                                                return result;
                                                                                                                                                                                            case 16116:
                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedSendLoginState();
                                                                                                                                                                                                }

                                                                                                                                                                                                return result;
                                                                                                                                                                                            case 16117:
                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedUseSystemPlayTts();
                                                                                                                                                                                                }

                                                                                                                                                                                                return result;
                                                                                                                                                                                            default:
                                                                                                                                                                                                // Reached only for keys not yet matched. 17000 to
                                                                                                                                                                                                // 17002 all answer true without config.
                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                    case 17000:
                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                            result = this.mAdapterConfig.isUseNetworkLocation();
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        return result;
                                                                                                                                                                                                    case 17001:
                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                            result = this.mAdapterConfig.isGpsViewCanEnter();
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        return result;
                                                                                                                                                                                                    case 17002:
                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                            result = this.mAdapterConfig.isSetLinkVersion();
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                        }

                                                                                                                                                                                                        return result;
                                                                                                                                                                                                    default:
                                                                                                                                                                                                        // Reached only for keys not yet matched. Both 17007
                                                                                                                                                                                                        // and 17008 answer false without config.
                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                            case 17007:
                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedSendLocationInfoWithLatLon();
                                                                                                                                                                                                                }

                                                                                                                                                                                                                return result;
                                                                                                                                                                                                            case 17008:
                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedSendLocationInfo();
                                                                                                                                                                                                                }

                                                                                                                                                                                                                return result;
                                                                                                                                                                                                            default:
                                                                                                                                                                                                                // Reached only for keys not yet matched. 17014,
                                                                                                                                                                                                                // 17016 and 17017 all answer false without config.
                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                    case 17014:
                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                            result = this.mAdapterConfig.isTotalCountBeidouAndGPS();
                                                                                                                                                                                                                        }

                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                    case 17016:
                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedNotifyTunnelStatus();
                                                                                                                                                                                                                        }

                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                    case 17017:
                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                            result = this.mAdapterConfig.isLocationDecryptedIntoGcj02();
                                                                                                                                                                                                                        }

                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                        // config 18000 to 18002 and 18004 answer true and
                                                                                                                                                                                                                        // the other keys here answer false.
                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                            case 18000:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isShowCopyOfflineDataToSdcardSwitch();
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18001:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isShowMapThemeSetting();
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18002:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isDefaultHighLightMapTheme();
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18003:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isChangeVolumePlayCurrentVolume();
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18004:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isShowMuteToast();
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18005:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isUsingSaveCacheVolume();
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18007:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedContinueTtsAfterFocusLoss();
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18014:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedChangeScreenDensityDpi();
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            case 18017:
                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                    result = this.mAdapterConfig.isAudioStreamCustomSync();
                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                // config only 18023 answers true.
                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                    case 18021:
                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedWriteEmptyAudioDataAfterTts();
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                    case 18022:
                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedWriteEmptyAudioDataBeforeTts();
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                    case 18023:
                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedStopAudioTrack();
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                    case 18024:
                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedSetTtsVolume();
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                    case 18026:
                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                            result = this.mAdapterConfig.isAudioDataSameWithAmap();
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                    case 18027:
                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedPlayTtsFlowAfterMuted();
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                        // Reached only for keys not yet matched. Both 18029
                                                                                                                                                                                                                                        // and 18030 answer false without config.
                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                            case 18029:
                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedShowSystemBar();
                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                            case 18030:
                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isOpenSystemStatusBar();
                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                // config 18032, 18034 and 18037 answer true, while
                                                                                                                                                                                                                                                // 18033, 18035 and 18036 answer false.
                                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                                    case 18032:
                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedShowWifi();
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                    case 18033:
                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isShowPagingUi();
                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                    case 18034:
                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedShowTime();
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                    case 18035:
                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isSupportSetVolume();
                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                    case 18036:
                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedAnimation();
                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                    case 18037:
                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedChangeFrontColor();
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                        // config 18040, 18046 to 18048 and 18050 answer
                                                                                                                                                                                                                                                        // true, and the other keys here answer false.
                                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                                            case 18039:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedMixModel();
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18040:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isSystemTimeAlignRight();
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18044:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isSupportExitNavi();
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            // sendBroadcast checks this key before forwarding
                                                                                                                                                                                                                                                            // broadcast id 13011 as a widget intent. Without
                                                                                                                                                                                                                                                            // config it answers false and nothing is forwarded.
                                                                                                                                                                                                                                                            case 18045:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isUseCaWidget();
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18046:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isCarTeamEnabled();
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18047:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isUpdateAllShowAlert();
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18048:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isDelIncompatibleData();
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18049:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isUnlockMapAngle();
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18050:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isShowAllUpdate();
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18051:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedLongClickNearby();
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            case 18052:
                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedWifiConnectTip();
                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                                // config 18060, 18063, 18065 and 18068 answer true,
                                                                                                                                                                                                                                                                // 18062 checks SD files, and the other keys here
                                                                                                                                                                                                                                                                // answer false.
                                                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                                                    case 18054:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isUseTocSimulateNaviSpeed();
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18056:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isDynamicShowIMEPosition();
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18058:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isAutoActivateOnStartup();
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18059:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isParkServiceConfiged();
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18060:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isOpenCarTrace();
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18061:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedContinueRefreshInBackground();
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18062:
                                                                                                                                                                                                                                                                        // Ignores mAdapterConfig entirely. It checks for the
                                                                                                                                                                                                                                                                        // SD config file or the SD debug channel at the
                                                                                                                                                                                                                                                                        // moment of the call, so it can be true even when
                                                                                                                                                                                                                                                                        // the SD file failed to parse at construction. It
                                                                                                                                                                                                                                                                        // can also change if the file appears or disappears
                                                                                                                                                                                                                                                                        // while running.
                                                                                                                                                                                                                                                                        return DebugUtil.isSDConfigFileExist() || DebugUtil.isSDConfigDebugChannelExist();
                                                                                                                                                                                                                                                                    case 18063:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isEnabledIflytek();
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18064:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedDynamicCardView();
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18065:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isPlayWarnSound();
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    case 18068:
                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isDialogResetLayout();
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                                        // config 18071 answers true, 18070 and 18072 answer
                                                                                                                                                                                                                                                                        // false, and 18073 is always false.
                                                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                                                            case 18070:
                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isEnabledEHP();
                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                            case 18071:
                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isUsbSyncCheckWrite();
                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                            case 18072:
                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isPlayWarningSoundNeedRequestFocus();
                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                            case 18073:
                                                                                                                                                                                                                                                                                // Fixed answer: always false, with or without
                                                                                                                                                                                                                                                                                // config.
                                                                                                                                                                                                                                                                                return false;
                                                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                                                // Reached only for keys not yet matched. Both 18081
                                                                                                                                                                                                                                                                                // and 18083 answer true without config.
                                                                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                                                                    case 18081:
                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedTtsIncrease();
                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                    case 18083:
                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedSetMapTextScale();
                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                                                                        // Reached only for keys not yet matched. Both 18085
                                                                                                                                                                                                                                                                                        // and 18086 answer false without config.
                                                                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                                                                            case 18085:
                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isEnabledEHPDATA();
                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                            case 18086:
                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isChangAnAgroup();
                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                                                                // config 18091 and 18092 answer true and the other
                                                                                                                                                                                                                                                                                                // keys here answer false.
                                                                                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                                                                                    case 18091:
                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedShowHelp();
                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                    case 18092:
                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedShowBroadCastMsg();
                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                    case 18093:
                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isSupportExitAppBackgroundMapdog();
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                    case 18094:
                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedToCheckPlayingWhenAbandonFocus();
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                    case 18095:
                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedShowLanguageSetting();
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                    case 18098:
                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isShowExternalScreenSetting();
                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                                                                        // config 18100 to 18104 answer true, while 18105 and
                                                                                                                                                                                                                                                                                                        // 18106 answer false.
                                                                                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                                                                                            case 18100:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isDelayLoadInputmethodEngine();
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            case 18101:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedShowCarFlash();
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            case 18102:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedShowCarDirection();
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            case 18103:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedShowblueView();
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            case 18104:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedVoiceRoleChange();
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            case 18105:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedDeleteCarTypeface();
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            case 18106:
                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedDeleteWechatAndQQ();
                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                                                                                // Reached only for keys not yet matched. Both 19001
                                                                                                                                                                                                                                                                                                                // and 19002 answer false without config.
                                                                                                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                                                                                                    case 19001:
                                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isNeedRefreshAndSnapshotInBackground();
                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                                    case 19002:
                                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isBgBitMapRun();
                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                                                                                                        // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                                                                                        // config 19005 answers true and 19004 answers false.
                                                                                                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                                                                                                            case 19004:
                                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedUseInternalWidget();
                                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                                            case 19005:
                                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedScreenShotIfWidgetNotAdd();
                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                                                                                                // Reached only for keys not yet matched. Without
                                                                                                                                                                                                                                                                                                                                // config 19013 answers true, while 19014 and 19015
                                                                                                                                                                                                                                                                                                                                // answer false.
                                                                                                                                                                                                                                                                                                                                switch(key) {
                                                                                                                                                                                                                                                                                                                                    case 19013:
                                                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isUseHardwareAcceleratedForHw();
                                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                                            result = true;
                                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                                                    case 19014:
                                                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isUseGpsCurrentTimeForNightMode();
                                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                                                    case 19015:
                                                                                                                                                                                                                                                                                                                                        if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                            result = this.mAdapterConfig.isSupportHardwareAcceleratedOnIMEWindow();
                                                                                                                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                                                                                                                        return result;
                                                                                                                                                                                                                                                                                                                                    default:
                                                                                                                                                                                                                                                                                                                                        // Last switch in the chain. 20008 is always true,
                                                                                                                                                                                                                                                                                                                                        // and without config 20010 answers true and 20009
                                                                                                                                                                                                                                                                                                                                        // answers false.
                                                                                                                                                                                                                                                                                                                                        switch(key) {
                                                                                                                                                                                                                                                                                                                                            case 20008:
                                                                                                                                                                                                                                                                                                                                                // Fixed answer: always true, with or without config.
                                                                                                                                                                                                                                                                                                                                                return true;
                                                                                                                                                                                                                                                                                                                                            case 20009:
                                                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedOpenLocEhp();
                                                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                                                            case 20010:
                                                                                                                                                                                                                                                                                                                                                if (this.mAdapterConfig != null) {
                                                                                                                                                                                                                                                                                                                                                    result = this.mAdapterConfig.isNeedShowSpeedOnNavi();
                                                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                                                    result = true;
                                                                                                                                                                                                                                                                                                                                                }

                                                                                                                                                                                                                                                                                                                                                return result;
                                                                                                                                                                                                                                                                                                                                            default:
                                                                                                                                                                                                                                                                                                                                                // Unknown keys answer false, which callers cannot
                                                                                                                                                                                                                                                                                                                                                // tell apart from a configured false.
                                                                                                                                                                                                                                                                                                                                                return false;
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                }
                                                                                                                                                                                                        }
                                                                                                                                                                                                }
                                                                                                                                                                                        }
                                                                                                                                                                                }
                                                                                                                                                                        }
                                                                                                                                                                }
                                                                                                                                                        }
                                                                                                                                                }
                                                                                                                                        }
                                                                                                                                }
                                                                                                                        }
                                                                                                                }
                                                                                                        }
                                                                                                }
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }

    /**
     * Answers string settings by key. Without config most keys return null. The exceptions are
     * 10005, the storage paths, the channel, the login label and the package name, which have
     * their own fallbacks.
     */
    @Override
    public String getStringValue(int key) {
        String result = null;
        switch(key) {
            case 10002:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getAroundSearchFile();
                }

                return result;
            case 10003:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getSpecificDataPath();
                }

                return result;
            case 10005:
                // Without config the file name falls back to "search_oil.txt" instead of null.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getNameOfAroundSearchConfigFile() : "search_oil.txt";
            case 12061:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getBluetoothAddress();
                }

                return result;
            case 13060:
                // The storage paths in 13060, 13061 and 13064 are always computed, even without
                // config, in which case a null whitelist is passed.
                return AdapterStorageUtil.getMapDataPath(this.mContext, this.mAdapterConfig != null ? this.mAdapterConfig.getMapDataWhiteList() : null);
            case 13061:
                return AdapterStorageUtil.findDataPathInList(this.mAdapterConfig != null ? this.mAdapterConfig.getMapDataWhiteList() : null);
            case 13063:
                if (this.mAdapterConfig != null) {
                    this.mAdapterConfig.getMapDataWhiteList();
                }

                // The update path is never taken from the config.
                return AdapterStorageUtil.getUpdatePath(this.mContext);
            case 13064:
                return AdapterStorageUtil.getLogPath(this.mContext, this.mAdapterConfig != null ? this.mAdapterConfig.getMapDataWhiteList() : null);
            case 13065:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getApkUpdatePath();
                }

                return result;
            case 13088:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getInputMethodPath();
                }

                return result;
            case 13095:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getActivateSpecifiedPath();
                }

                return result;
            case 15111:
                if (this.mAdapterConfig != null) {
                    // A channel that is present in the config but null or empty falls back to the
                    // current channel id, just like a missing config.
                    if (TextUtils.isEmpty(this.mAdapterConfig.getChannel())) {
                        result = this.getCurrentChannelId();
                    } else {
                        result = this.mAdapterConfig.getChannel();
                    }
                } else {
                    result = this.getCurrentChannelId();
                }

                return result;
            case 15112:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getAutoDiuByExternal();
                }

                return result;
            case 16112:
                if (this.mAdapterConfig != null) {
                    result = this.mAdapterConfig.getCarEnterpriseString();
                } else {
                    // Without config the label comes from the app string resources instead of the
                    // config.
                    result = AppContextHolder.getString(R.string.click2login);
                }

                return result;
            case 18015:
                // Kept when mContext is null or the package lookup throws. Looking up the
                // context's own package returns that same package name.
                String packageName = "com.autonavi.amapauto";
                if (this.mContext != null) {
                    try {
                        packageName = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).packageName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                return packageName;
            case 18069:
                // Explicitly null, the same as unknown keys.
                return null;
            default:
                return null;
        }
    }

    /**
     * Answers float settings by key. Several keys use -1.0F as their "not available" value, but
     * unknown keys return 0.0F, so callers cannot treat 0 as "absent".
     */
    @Override
    public float getFloatValue(int key) {
        switch(key) {
            case 11016:
                // Returns -1.0F when the service instance or its stored value is absent; otherwise
                // returns the stored value unboxed.
                return AmapAutoService.getInstance() != null && AmapAutoService.getInstance().getFloat(536870913) != null ? AmapAutoService.getInstance().getFloat(536870913) : -1.0F;
            case 11018:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getVehicleDrivingDirection() : -1.0F;
            case 12027:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getCacheCntfactor() : 1.0F;
            case 13069:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getZoomScaleRatio() : 1.0F;
            case 14094:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getOilPercetage() : -1.0F;
            case 16109:
                // Without config the two power alert levels fall back to 20 and 5.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getLowPowerAlert() : 20.0F;
            case 16110:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getSevereLowPowerAlert() : 5.0F;
            case 18067:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMapTextZoomRatio() : 1.0F;
            default:
                return 0.0F;
        }
    }

    /**
     * Answers integer settings by key. Each case has its own fallback when no config is loaded,
     * and unknown keys return 0.
     */
    @Override
    public int getIntValue(int key) {
        switch(key) {
            case 11015:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getResidualTravelDistance() : -1;
            case 12031:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getNaviRenderFps() : 10;
            case 12058:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getNormalRenderFps() : 15;
            case 12065:
                // The configured value is capped at 365 with no lower bound. For example, 500
                // becomes 365, 30 stays 30, and a negative value passes through unchanged. Without
                // config the answer is 90.
                return this.mAdapterConfig != null ? Math.min(this.mAdapterConfig.getTestDuration(), 365) : 90;
            case 12073:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getFragmentLeftPadding() : 0;
            case 13074:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getSendNaviAliveFps() : 1;
            case 13084:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getActivateType() : 2;
            case 13087:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getSystemId() : 0;
            case 14095:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getDayNightModeChangePolicy() : 2;
            case 15099:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getSystemMaxVolume() : 0;
            case 15107:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getIsHomeCheckInterval() : 5;
            case 15135:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMoreDisplayConfig() : 124;
            case 16105:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getVehicleType() : 0;
            case 16106:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getPowerType() : -1;
            case 17003:
                // Without config the answer is Integer.MAX_VALUE, not 0. Callers that add to it
                // can overflow.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getSatelliteNumberOffset() : Integer.MAX_VALUE;
            case 17004:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getGpsTimeOffset() : 0;
            case 17005:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getGpsTimeOut() : 2;
            case 17009:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getLocationType() : LocationTypes.DEFAULT_TYPE;
            case 17010:
                // A location mode from the debug config wins over both the loaded config and the
                // fallback.
                if (DebugUtil.hasConfigLocationMode()) {
                    return DebugUtil.getConfigLocationMode();
                }

                return this.mAdapterConfig != null ? this.mAdapterConfig.getLocationMode() : 0;
            case 17011:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getLocationDRFunction() : 8856768;
            case 17012:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getLocationInteval() : 1000;
            case 18006:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getSaveCacheVolume() : -1;
            case 18012:
                // Without config the answer is the display density currently reported by
                // AppConfig2.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getScreenDensityDpi() : AppConfig2.getInstance().getDisplayConfig().screenDensityDpi;
            case 18016:
                // requestFocus (when streamType is -1),
                // setSystemVolume and getSystemVolume all read this key for their stream, so they
                // stay on the same stream.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getAudioChannel() : AudioManager.STREAM_MUSIC;
            case 18018:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getTtsDelayBeforePlay() : 300;
            case 18019:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getTtsDelayAfterePlay() : 700;
            case 18020:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMaxVolumePercent() : 100;
            case 18025:
                // AudioTrack.getMinBufferSize returns a negative error code on failure, so the
                // max() guarantees at least 10240 bytes. At 16 kHz with 16-bit samples on one
                // channel, 10240 bytes hold 320 ms of audio.
                return Math.max(10240, AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT));
            case 18041:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMixModeDefaultValue() : 3;
            case 18053:
                // The fallback is an enum ordinal, so reordering MutilScreenType changes this
                // default.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMulyiType() : MutilScreenType.SYSTEM_PRESENTATION.ordinal();
            case 18066:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getDefaultVolumNum() : -1;
            case 18080:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getDefaultCarMode() : 2;
            case 18082:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getXunFeiVoiceLine() : 10;
            case 18084:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getImePasnStrokeWidth() : 4;
            case 18087:
                // The fallback is an enum ordinal, so reordering PresentationType changes this
                // default.
                return this.mAdapterConfig != null ? this.mAdapterConfig.getPresentationType() : PresentationType.NO_CUSTOM_PRESENTATION.ordinal();
            case 18088:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMulScreenMapModeType() : 2;
            case 18089:
                // Fixed value, independent of the config.
                return 211;
            case 18090:
                // Read from the color resources, independent of the config.
                return AppContextHolder.getColor(R.color.auto_color_3c3c3c);
            case 18096:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMultiScreenWidth() : 0;
            case 18097:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getMultiScreenHeight() : 0;
            case 19000:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getWidgetScreenShotMethod() : 0;
            case 19003:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getScreenShotFps() : 2;
            case 19006:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getBgScreenShortChannelType() : 0;
            case 19008:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getScreenShotWidth() : -1;
            case 19009:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getScreenShotHeight() : -1;
            case 19010:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getWidgetType() : 0;
            case 19011:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getImeKeyboardTextSize() : 0;
            case 19012:
                return this.mAdapterConfig != null ? this.mAdapterConfig.getImeCandidateTextSize() : 0;
            default:
                // Unknown keys return 0, even though several known keys use -1 as "not set".
                return 0;
        }
    }

    @Override
    public void sendBroadcast(BaseBroadcast broadcast) {
        // A null broadcast is ignored.
        if (broadcast == null) {
            return;
        }

        // A broadcast with id 10019 must be an AutoStateBroadcast; any other type with that id
        // throws ClassCastException.
        if (broadcast.getId() == 10019) {
            AmapAutoState state = ((AutoStateBroadcast)broadcast).getState();
            if (state == null) {
                return;
            }

            switch(state) {
                // Order matters here. The scene is set first, then config fuel values are loaded,
                // then the notice is sent, so the first startup notice uses the config values. The
                // battery path follows the same order. The speed-limit state request is sent only
                // on this state.
                case START_FINISH:
                    this.oilNotifyScene = 0;
                    this.initOilFromConfig();
                    this.getGasOilShortage(this.oilNotifyScene);
                    this.requestIntelligentSpeedLimitState();
                    this.batteryNotifyScene = 0;
                    Logger.logDebug(TAG, "battery_remind: batteryNotifyScene={?}", this.batteryNotifyScene);
                    this.initBatteryFromConfig();
                    // Skipped once setBatteryShortage has supplied data. From then on notices come
                    // from that setter instead of from state changes.
                    if (!this.isFromAutoHelper) {
                        this.notifyBatteryShortage(this.batteryNotifyScene);
                    }
                    break;
                // Guidance start notifies fuel in scene 2, which only fires for type A or B
                // shortages, and notifies battery in scene 2.
                case GUIDE_START:
                    this.oilNotifyScene = 2;
                    this.getGasOilShortage(this.oilNotifyScene);
                    this.batteryNotifyScene = 2;
                    Logger.logDebug(TAG, "battery_remind: batteryNotifyScene={?}", this.batteryNotifyScene);
                    if (!this.isFromAutoHelper) {
                        this.notifyBatteryShortage(this.batteryNotifyScene);
                    }
                    break;
                // Stopping a route or guidance only returns both scenes to 0; no notice is sent.
                case GUIDE_STOP:
                    this.oilNotifyScene = 0;
                    this.batteryNotifyScene = 0;
                    Logger.logDebug(TAG, "battery_remind: batteryNotifyScene={?}", this.batteryNotifyScene);
                    break;
                // Route start sets the fuel scene but sends no fuel notice here. Fuel is notified
                // in scene 1 only on the next setGasOilShortage or getGasOilShortage call. Battery
                // is notified immediately.
                case ROUTE_START:
                    this.oilNotifyScene = 1;
                    this.batteryNotifyScene = 1;
                    Logger.logDebug(TAG, "battery_remind: batteryNotifyScene={?}", this.batteryNotifyScene);
                    if (!this.isFromAutoHelper) {
                        this.notifyBatteryShortage(this.batteryNotifyScene);
                    }
                    break;
                case ROUTE_STOP:
                    this.oilNotifyScene = 0;
                    this.batteryNotifyScene = 0;
                    Logger.logDebug(TAG, "battery_remind: batteryNotifyScene={?}", this.batteryNotifyScene);
            }
        } else if (broadcast.getId() == 13011 && this.getBooleanValue(18045)) {
            // The broadcast's own intent is reused when it has one, so its action is overwritten
            // in place.
            Intent intent = broadcast.getIntent();
            if (intent == null) {
                intent = new Intent();
            }

            intent.setAction("action_auto_widget_tmc_bar_state");
            this.mContext.sendBroadcast(intent);
        }

    }

    /**
     * Requests audio focus. A streamType of -1 means "use the stream from getIntValue(18016)".
     */
    @Override
    public int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener, int streamType, int focusMode) {
        // With a config loaded, the config's audio mode replaces the focusMode argument. When the
        // config turns focus requests off, the method returns 1 (AUDIOFOCUS_REQUEST_GRANTED)
        // without touching audio focus.
        if (this.mAdapterConfig != null) {
            return this.mAdapterConfig.isNeedAudioRequestFocus() ? AudioUtil.requestFocusSystem(context, listener, -1 == streamType ? this.getIntValue(18016) : streamType, this.mAdapterConfig.getAudioMode()) : 1;
        } else {
            // Without config, the caller's focusMode is passed through unchanged.
            return AudioUtil.requestFocusSystem(context, listener, -1 == streamType ? this.getIntValue(18016) : streamType, focusMode);
        }
    }

    @Override
    public void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        // Abandons focus under the same condition in which requestFocus would have requested it,
        // so a skipped request is never followed by an abandon.
        if (this.mAdapterConfig == null || this.mAdapterConfig.isNeedAudioRequestFocus()) {
            AudioUtil.abandomFocusSystem(context, listener);
        }
    }

    /**
     * Paths already known as valid are returned as they are. Enumeration with the config white and
     * black lists happens only when none are known.
     */
    public List<String> getAvailableExternalPaths() {
        List validPaths = AdapterStorageUtil.getValidPaths();
        if (validPaths.size() == 0) {
            List whiteList = this.mAdapterConfig != null ? this.mAdapterConfig.getMapDataWhiteList() : null;
            List blackList = this.mAdapterConfig != null ? this.mAdapterConfig.getMapDataBlackList() : null;
            if (whiteList == null) {
                whiteList = new ArrayList();
            }

            // "/storage/int_sd" is always part of the whitelist used for enumeration, with or
            // without config.
            whiteList.add("/storage/int_sd");
            List externalPaths = AdapterStorageUtil.enumExternalPaths(this.mContext, whiteList, blackList);
            Logger.logDebug("TAG_ADAPTER", "{?} :getAvailableExternalPaths   = {?} ", TAG, externalPaths);
            return externalPaths;
        } else {
            return validPaths;
        }
    }

    /**
     * Stores the value in the field and also in the setting preferences. getBooleanValue(14093)
     * reads the preference, so the value survives restarts.
     */
    @Override
    public void setIsHeadLampsOn(boolean isHeadLampsOn) {
        this.mIsHeadLampsOn = isHeadLampsOn;
        SharePreferenceUtils preferences = new SharePreferenceUtils(this.getContext(), SharePreferenceUtils.SharePreferenceName.setting);
        preferences.putBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_headlamp_on, this.mIsHeadLampsOn);
    }

    /**
     * Persisted for getBooleanValue(15130). Nothing else is updated here.
     */
    @Override
    public void setSystemISLOn(boolean on) {
        Logger.logDebug(TAG, "setSystemISLOn on = {?}", on);
        SharePreferenceUtils preferences = new SharePreferenceUtils(this.getContext(), SharePreferenceUtils.SharePreferenceName.setting);
        preferences.putBooleanValue(SharePreferenceUtils.SharePreferenceKeyEnum.is_ISL_on, on);
    }

    /**
     * Broadcast id 10069 is sent every time key 12045 is queried, right after the system network
     * settings are opened.
     */
    protected void sendOpenNetworkViewBoradcast() {
        BroadcastIntent broadcastIntent = new BroadcastIntent();
        broadcastIntent.setId(10069);
        BroadcastSender.getInstance().send(broadcastIntent);
    }

    /**
     * Builds a new DefaultPosition on every call. With a config loaded, the config's coordinates
     * are used as they are, with no range check.
     */
    @Override
    public DefaultPosition getDefaultPosition() {
        if (this.mAdapterConfig != null) {
            DefaultPosition position = new DefaultPosition();
            position.latitude = this.mAdapterConfig.getDefaultPositionLat();
            position.longitude = this.mAdapterConfig.getDefaultPositionLon();
            return position;
        } else {
            // Without config, the inherited default position is returned.
            return this.getDefaultPositionInternal();
        }
    }

    @Override
    public DysmorphismAdapter2 getDysmorphismAdapter() {
        return new DysmorphismAdapter2.Builder();
    }

    /**
     * The stream comes from the registered module adapter rather than from this instance, so it
     * follows whichever adapter is registered. getSystemVolume reads the same key, so setting and
     * getting stay on one stream.
     */
    @Override
    public void setSystemVolume(AudioManager audioManager, int index, int flags) {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.getApplication()).getService("module_service_adapter");
        audioManager.setStreamVolume(adapter.getIntValue(18016), index, flags);
    }

    @Override
    public int getSystemVolume(AudioManager audioManager) {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.getApplication()).getService("module_service_adapter");
        return audioManager.getStreamVolume(adapter.getIntValue(18016));
    }

    /**
     * Returns a new mutable list on every call. It is empty unless key 11035 is on, as answered by
     * the registered module adapter; otherwise it holds a fixed set of 30 entries, all with the
     * flag false.
     */
    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        ArrayList phones = new ArrayList();
        if (!((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.getApplication()).getService("module_service_adapter")).getBooleanValue(11035)) {
            return phones;
        } else {
            phones.add(new UserPhone("阿路", "18811111111", false));
            phones.add(new UserPhone("正在", "18800000101", false));
            phones.add(new UserPhone("存储", "18833333333", false));
            phones.add(new UserPhone("拉了", "18811223344", false));
            phones.add(new UserPhone("方法", "18866666666", false));
            phones.add(new UserPhone("慢慢", "18822334455", false));
            phones.add(new UserPhone("请求", "18866778899", false));
            phones.add(new UserPhone("弹条", "18800000102", false));
            phones.add(new UserPhone("谢谢", "18800000103", false));
            phones.add(new UserPhone("原因", "18800000104", false));
            phones.add(new UserPhone("人日", "18800000105", false));
            phones.add(new UserPhone("搜索", "18800000106", false));
            phones.add(new UserPhone("匹配", "18855667788", false));
            phones.add(new UserPhone("问问", "18800000107", false));
            phones.add(new UserPhone("哦哦", "18844556677", false));
            phones.add(new UserPhone("牛奶", "18833445566", false));
            phones.add(new UserPhone("来了", "18800000000", false));
            phones.add(new UserPhone("给个", "18877777777", false));
            phones.add(new UserPhone("恩恩", "18855555555", false));
            phones.add(new UserPhone("嘟嘟", "18844444444", false));
            phones.add(new UserPhone("白白", "18822222222", false));
            phones.add(new UserPhone("解决", "18899999999", false));
            phones.add(new UserPhone("还会", "18888888888", false));
            phones.add(new UserPhone("&&&", "12342353451", false));
            phones.add(new UserPhone("***", "12312313113", false));
            phones.add(new UserPhone("$$$", "12312313113", false));
            phones.add(new UserPhone("@@@", "12312313113", false));
            phones.add(new UserPhone("123", "12312313113", false));
            phones.add(new UserPhone("333", "12312313113", false));
            phones.add(new UserPhone("666", "12312313113", false));
            return phones;
        }
    }

    @Override
    public MulScreenInfo getMulScreenInfo() {
        // Returns a new default MulScreenInfo on every call.
        return new MulScreenInfo();
    }

    @Override
    public void setChannelId(String channelId) {
        this.setCurrentChannelId(channelId);
    }

    /**
     * Ignores the satellite argument and always returns the default type.
     */
    @Override
    public int getSatelliteType(int satellite) {
        return LocationTypes.DEFAULT_TYPE;
    }

    @Override
    public boolean isSpecialKeyWords(String keyword) {
        // Answers false without config.
        return this.mAdapterConfig != null ? this.mAdapterConfig.isSpecialKeyWords(keyword) : false;
    }

    @Override
    public int[] getInputMethodHeightArray() {
        // Returns a new array of three zeros on every call.
        return new int[3];
    }

    /**
     * Area notifications are off only for this exact channel id. A null channel id never equals
     * the literal, so it counts as "notify".
     */
    private boolean isNeedNotifyCityChange() {
        return !"C04010001005".equals(this.getCurrentChannelId());
    }

    /**
     * Falls back to updatable SD card paths only when no valid paths are known.
     */
    @Override
    public List<String> getAvailableExternalRootPaths() {
        List paths = AdapterStorageUtil.getValidPaths();
        if (paths.size() == 0) {
            paths = AdapterStorageUtil.getUpdatableSdcardPaths(this.mContext);
        }

        return paths;
    }

    /**
     * Every PathInfo is logged. The list is returned unchanged, and an empty list is returned
     * without logging.
     */
    @Override
    public ArrayList<PathInfo> getAllPaths(Context context, boolean includeInternal, boolean includeExternal) {
        ArrayList pathInfos = AdapterStorageUtil.collectPathInfos(context, includeInternal, includeExternal);
        if (pathInfos.size() > 0) {
            Iterator iterator = pathInfos.iterator();

            while(iterator.hasNext()) {
                PathInfo pathInfo = (PathInfo)iterator.next();
                Logger.logDebug("TAG_ADAPTER", pathInfo.toString());
            }
        }

        return pathInfos;
    }

    @Override
    public VRFunctionSwitch getVRFunctionSwitch() {
        return VRFunctionSwitch.getInstance();
    }

    @Override
    public AdapterConfig getAdapterConfig() {
        // Null when no config is loaded.
        return this.mAdapterConfig;
    }

    @Override
    public boolean isSpeakByTTS() {
        // Answers false without config.
        return this.mAdapterConfig != null ? this.mAdapterConfig.getIsSpeakByTTS() : false;
    }

    @Override
    public void doDestroy() {
        // Removes only pending what == 1 messages on the current handler. Nulling the handler lets
        // sendCurrentAreaInfo or handleMessage create a fresh one later.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
            this.mHandler = null;
        }

    }

    /**
     * Notifies using the cached fuel values and the given scene; it does not fetch new values.
     */
    @Override
    public void getGasOilShortage(int scene) {
        this.notifyGasolineShortage(scene);
    }

    /**
     * Ignored when key 14090 is false, which is the case without config. Otherwise info must not
     * be null, since its fields are read directly. The notice uses the current oilNotifyScene.
     */
    @Override
    public void setGasOilShortage(GasOilShortageInfo info) {
        if (this.getBooleanValue(14090)) {
            this.oilState = info.oilState;
            this.pct = info.pct;
            this.mileage = info.mileage;
            Logger.logDebug("TAG_ADAPTER", "alex.doe trace_start oil notify ,oilNotifyScene {?} ", this.oilNotifyScene);
            this.notifyGasolineShortage(this.oilNotifyScene);
        }
    }

    /**
     * Updates the shortage flags on the shared fuel status. It does nothing until
     * notifyGasolineShortage has created that status, and a null info is ignored.
     */
    @Override
    public void notifyOilReceiverState(GasOilShortageInfo info) {
        if (this.gasOilShortageStatus != null) {
            if (info == null) {
                return;
            }

            int type = info.getType();
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter notifyOilReceiverState  {?}", type);
            boolean oilShortage = info.isOilShortage();
            boolean mileageShortage = info.isMileageShortage();
            this.gasOilShortageStatus.setOilShortage(oilShortage);
            this.gasOilShortageStatus.setMileageShortage(mileageShortage);
            // The oil state is copied only for type 1; other types update just the two shortage
            // flags.
            if (type == 1) {
                this.gasOilShortageStatus.setOilState(info.getOilState());
            }

            // The flag is false only when oil is short, mileage is not short and the stored oil
            // state is zero or more. Every other combination sets it to true.
            if (oilShortage && !mileageShortage && this.gasOilShortageStatus.oilState >= 0) {
                this.mHasNotifiedOilShortage = false;
            } else {
                this.mHasNotifiedOilShortage = true;
            }
        }

    }

    /**
     * Copies the cached fuel values into the shared status, records the scene, and then notifies
     * by scene. Scene 0 needs low or empty oil. Scene 1 also accepts low mileage. Scene 2 needs
     * oil type A or B. Any other scene value is stored but nothing is sent.
     */
    public void notifyGasolineShortage(int scene) {
        Logger.logDebug("TAG_ADAPTER", "alex.doe getoilPercetage oil state {?}", this.oilState);
        Logger.logDebug("TAG_ADAPTER", "alex.doe getoilPercetage oil pct {?}", this.pct);
        Logger.logDebug("TAG_ADAPTER", "alex.doe getoilPercetage oil mileage  {?}", this.mileage);
        Logger.logDebug("TAG_ADAPTER", "alex.doe gasOilShoetage notify  scene  {?}", scene);
        // Created once and then updated in place, so flags set on it by notifyOilReceiverState
        // survive later notices until doExitApp clears it.
        if (this.gasOilShortageStatus == null) {
            this.gasOilShortageStatus = new GasOilShortageInfo(this.pct, this.oilState, this.mileage);
        } else {
            this.gasOilShortageStatus.pct = this.pct;
            this.gasOilShortageStatus.oilState = this.oilState;
            this.gasOilShortageStatus.mileage = this.mileage;
        }

        this.gasOilShortageStatus.setNotifyScene(scene);
        switch(scene) {
            case 0:
                // Scene 0 returns silently unless oil is low or empty.
                if (!this.gasOilShortageStatus.isOilLow() && !this.gasOilShortageStatus.isOilEmpty()) {
                    return;
                }

                AdapterRequestInteractionManager.getInstance().notifyGasolineShortage(this.gasOilShortageStatus);
                return;
            case 1:
                // In scene 1 low mileage alone is enough to notify. When none of the three
                // conditions holds, the switch is left without a notice.
                if (!this.gasOilShortageStatus.isOilLow() && !this.gasOilShortageStatus.isOilEmpty() && !this.gasOilShortageStatus.isMileageLow()) {
                    break;
                }

                // The status is reset before it is passed on, so the notice carries the state
                // after reset.
                this.gasOilShortageStatus.reset();
                AdapterRequestInteractionManager.getInstance().notifyGasolineShortage(this.gasOilShortageStatus);
                return;
            case 2:
                // Scene 2 ignores the low, empty and mileage checks and notifies only for type A
                // or B.
                if (this.gasOilShortageStatus.isOilTypeA() || this.gasOilShortageStatus.isOilTypeB()) {
                    AdapterRequestInteractionManager.getInstance().notifyGasolineShortage(this.gasOilShortageStatus);
                }

                return;
        }

    }

    /**
     * Sends the request only when keys 15115 and 15116 are both true, as answered by the
     * registered module adapter. The request is a standard broadcast with KEY_TYPE 13020.
     */
    private void requestIntelligentSpeedLimitState() {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.getApplication()).getService("module_service_adapter");
        if (adapter.getBooleanValue(15115) && adapter.getBooleanValue(15116)) {
            Logger.logDebug(TAG, "requestIntelligentSpeedLimitState()");
            Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_SEND");
            intent.putExtra("KEY_TYPE", 13020);
            this.mContext.sendBroadcast(intent);
        }
    }

    /**
     * Key 14091 is false without config, so this only runs with a loaded config. When it runs, it
     * overwrites any fuel values received earlier through setGasOilShortage.
     */
    private void initOilFromConfig() {
        boolean needLocalOil = this.getBooleanValue(14091);
        Logger.logDebug("TAG_ADAPTER", "isNeedLocalOil {?}", needLocalOil);
        if (needLocalOil && this.mAdapterConfig != null) {
            this.pct = this.mAdapterConfig.getOilPct();
            this.oilState = this.mAdapterConfig.getOilState();
            this.mileage = this.mAdapterConfig.getOilMilege();
        }

    }

    @Override
    public BatteryShortageInfo getBatteryShortageInfo() {
        return this.mBatteryShortageInfo;
    }

    /**
     * info must not be null. The warning text is not taken from info, so batteryWarningInfo keeps
     * its config or previous value. isFromAutoHelper becomes true permanently, and the notice uses
     * the current batteryNotifyScene.
     */
    @Override
    public void setBatteryShortage(BatteryShortageInfo info) {
        this.batteryPct = info.getPct();
        this.batteryWarningPct = info.getWarningPct();
        this.batteryMileage = info.getMileage();
        this.batteryRemindType = info.getRemindType();
        this.isFromAutoHelper = true;
        this.notifyBatteryShortage(this.batteryNotifyScene);
    }

    /**
     * Copies the shown flag for the reported scene only. It does nothing before
     * notifyBatteryShortage has created mBatteryShortageInfo, and it ignores scenes other than 0,
     * 1 and 2.
     */
    @Override
    public void notifyUpdateBatteryWarningState(BatteryShortageInfo info) {
        if (info != null && this.mBatteryShortageInfo != null) {
            int notifyScene = info.getNotifyScene();
            Logger.logDebug("TAG_ADAPTER", "battery_remind: notifyUpdateBatteryWarningState-notifyScene={?}", notifyScene);
            boolean shown;
            if (notifyScene == 0) {
                shown = info.isScene0Shown();
                this.mBatteryShortageInfo.setScene0Shown(shown);
            } else if (notifyScene == 1) {
                shown = info.isScene1Shown();
                this.mBatteryShortageInfo.setScene1Shown(shown);
            } else if (notifyScene == 2) {
                shown = info.isScene2Shown();
                this.mBatteryShortageInfo.setScene2Shown(shown);
            }

        }
    }

    /**
     * Runs only with a loaded config, because key 14092 is false otherwise. It also loads the
     * warning text, which setBatteryShortage never supplies.
     */
    private void initBatteryFromConfig() {
        boolean needLocalBattery = this.getBooleanValue(14092);
        if (needLocalBattery && this.mAdapterConfig != null) {
            this.batteryPct = this.mAdapterConfig.getBatteryPct();
            this.batteryWarningPct = this.mAdapterConfig.getBatteryWarningPct();
            this.batteryMileage = this.mAdapterConfig.getBatteryMileage();
            this.batteryWarningInfo = this.mAdapterConfig.getBatteryWarningInfo();
        }

    }

    /**
     * Refreshes the shared battery info from the cached fields and notifies by rule. With remind
     * type 0, each scene notifies only when that scene is not yet shown and a shortage exists.
     * With any other remind type, only scene 2 notifies, once until it is marked notified, and the
     * shortage check is not applied.
     */
    public void notifyBatteryShortage(int scene) {
        Logger.logDebug("TAG_ADAPTER", "battery_remind: pct={?}, mileage={?}, warningPct={?}, batteryRemindType={?}, isFromAutoHelper={?}", this.batteryPct, this.batteryMileage, this.batteryWarningPct, this.batteryRemindType, this.isFromAutoHelper);
        if (this.mBatteryShortageInfo == null) {
            this.mBatteryShortageInfo = new BatteryShortageInfo(this.batteryPct, this.batteryWarningPct, this.batteryMileage, this.batteryWarningInfo, this.batteryRemindType);
        } else {
            this.mBatteryShortageInfo.setPct(this.batteryPct);
            this.mBatteryShortageInfo.setWarningPct(this.batteryWarningPct);
            this.mBatteryShortageInfo.setMileage(this.batteryMileage);
            this.mBatteryShortageInfo.setWarningInfo(this.batteryWarningInfo);
            this.mBatteryShortageInfo.setRemindType(this.batteryRemindType);
        }

        // Set on every call, so the info always reflects whether the values came from the helper.
        this.mBatteryShortageInfo.setFromAutoHelper(this.isFromAutoHelper);
        this.mBatteryShortageInfo.setNotifyScene(scene);
        if (this.batteryRemindType == 0) {
            switch(scene) {
                case 0:
                    // Scenes 0 to 2 each have their own shown flag, so a notice dismissed in one
                    // scene can still appear in another.
                    if (!this.mBatteryShortageInfo.isScene0Shown() && this.mBatteryShortageInfo.isShortage()) {
                        AdapterRequestInteractionManager.getInstance().notifyBatteryShortage(this.mBatteryShortageInfo);
                    }
                    break;
                case 1:
                    if (!this.mBatteryShortageInfo.isScene1Shown() && this.mBatteryShortageInfo.isShortage()) {
                        AdapterRequestInteractionManager.getInstance().notifyBatteryShortage(this.mBatteryShortageInfo);
                    }
                    break;
                case 2:
                    if (!this.mBatteryShortageInfo.isScene2Shown() && this.mBatteryShortageInfo.isShortage()) {
                        AdapterRequestInteractionManager.getInstance().notifyBatteryShortage(this.mBatteryShortageInfo);
                    }
            }
        } else if (scene == 2 && !this.mBatteryShortageInfo.isScene2Notified()) {
            AdapterRequestInteractionManager.getInstance().notifyBatteryShortage(this.mBatteryShortageInfo);
        }

    }

    /**
     * Clears only the fuel state. The next fuel notice builds a new status object, so flags stored
     * on the old one are lost. Battery values, mBatteryShortageInfo and isFromAutoHelper are left
     * unchanged.
     */
    @Override
    public void doExitApp() {
        this.gasOilShortageStatus = null;
        this.oilState = 0;
        this.pct = -1.0F;
        this.mileage = -1;
    }

    @Override
    public String[] getInDataPaths() {
        // A single relative directory name; a new array is built on every call.
        return new String[]{"amapauto"};
    }

    @Override
    public SearchAlongTheWayType getSearchAlongTheWayType() {
        return SearchAlongTheWayType.SEARCH_TYPE_DEFAULT;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public Map<String, String> getPermissionsMap() {
        // Returns null rather than an empty map, so callers must check for null.
        return null;
    }

    @Override
    public LocDrPos getLocationInfo(Location location) {
        return null;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        return null;
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo info) {
        return null;
    }

    @Override
    public List<String> getUsbUpdataPath() {
        return null;
    }

    @Override
    public ActivateInfo getActivateInfo() {
        return null;
    }

    public CarUserInfo getCarUserInfo() {
        return null;
    }

    @Override
    public boolean notifyBitmapNotify(int type, String path) {
        return false;
    }

    /**
     * Returns the type unchanged.
     */
    public int converFeedBackType(int type) {
        return type;
    }

    @Override
    public int getSatellitePrnForShow(int prn) {
        // Returns the PRN unchanged.
        return prn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    @Override
    public void notifyMapModeChange(MapMode mapModeInfo) {
    }

    public void onLaunchAutoIntent(Intent intent) {
    }

    public void setSaveCacheVolume(int volume) {
    }

    public void setVoiceStreamVolume(int volume) {
    }

    public void requestVoiceVolumeFromStream() {
    }

    public void startNaviVoiceSpeech() {
    }

    public void finishNaviVoiceSpeech() {
    }

    @Override
    public String getSystemCarNumber() {
        return null;
    }

    @Override
    public void sendTtsVolume(int volume) {
    }

    @Override
    public void setSystemTTSListener(SystemTtsListener listener) {
    }

    @Override
    public void speakBySystemTTS(String text) {
    }

    @Override
    public void stopBySystemTTS() {
    }

    @Override
    public int getCustomLayoutId(int layoutType) {
        return 0;
    }

    @Override
    public float getUIAdapterRatio(int type) {
        // Returns 1.0 for every type, so layouts are used unscaled.
        return 1.0F;
    }

    @Override
    public Rect getChangeAppRect() {
        return null;
    }

    @Override
    public LastOneKmInfo.Callback getLastOneKmCallback() {
        return null;
    }

    /**
     * Builds a scene 0 hint with a single button and broadcasts it as JSON. If parkName is null,
     * the "parkName" key is left out of the JSON, and the formatted content shows the text "null"
     * in its place.
     */
    @Override
    public void showEnterParkHint(String parkName) {
        Logger.logDebug(TAG, "showEnterParkHint. parkName: {?}", parkName);
        JSONObject hint = new JSONObject();

        try {
            // Scene values 0 to 5 tell apart the six hint kinds built in this class: enter 0, auto
            // start 1 or 2, unpaid 3, paid 4 and failed 5. Keep them distinct.
            hint.put("scene", 0);
            hint.put("title", "停车提醒");
            hint.put("content", String.format("您已驶入%s，离开时，可使用支付宝进行支付", parkName));
            hint.put("parkName", parkName);
            hint.put("button1", "知道了");
            String hintJson = hint.toString();
            ParkHintBroadcast hintBroadcast = new ParkHintBroadcast();
            hintBroadcast.setInfo(hintJson);
            AmapAutoAdapter.getInstance().sendBroadcast(hintBroadcast);
            Logger.logDebug(TAG, "showEnterParkHint jsonObject: {?}", hintJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an auto-start hint. Scene 2 is the password-free case, with a cancel button and a
     * confirm button; scene 1 asks the driver to pay. Amounts are formatted with %s, so 12.5
     * appears as "12.5" and 10 as "10.0". freeParkDuration is inserted as a plain number of
     * minutes.
     */
    @Override
    public void showParkAutoStartHint(String parkName, boolean noPassword, double totalFee, double unpaidFee, long enterTime, int parkDuration, int freeParkDuration) {
        Logger.logDebug(TAG, "showParkAutoStartHint. noPassword:{?} ; totalFee:{?} ; unPaidFee:{?} ; enterTime:{?} ; parkDuration:{?} ; freeParkDuration:{?}", noPassword, totalFee, unpaidFee, enterTime, parkDuration, freeParkDuration);
        JSONObject hint = new JSONObject();

        // JSONObject.put throws only for a NaN or infinite fee. The whole hint is then dropped,
        // apart from the printed stack trace.
        try {
            hint.put("scene", noPassword ? 2 : 1);
            hint.put("title", "停车提醒");
            hint.put("parkName", parkName);
            hint.put("noPassword", noPassword);
            hint.put("totalFee", totalFee);
            hint.put("unpaidFee", unpaidFee);
            hint.put("enterTime", enterTime);
            hint.put("parkDurationTime", parkDuration);
            hint.put("freeParkDurationTime", freeParkDuration);
            String durationText = ParkHintBroadcast.formatDuration(parkDuration);
            hint.put("content", noPassword ? String.format("停车时长%s，当前停车费%s元，驶离时，将从您的支付宝自动扣除本次停车费。", durationText, unpaidFee) : String.format("停车时长%s，当前停车费%s元，支付后，请%s分钟驶离停车场", durationText, unpaidFee, freeParkDuration));
            if (noPassword) {
                hint.put("button1", "取消本次免密支付");
                hint.put("button2", "知道了");
            } else {
                hint.put("button1", "去支付");
                hint.put("button2", "取消");
            }

            String hintJson = hint.toString();
            ParkHintBroadcast hintBroadcast = new ParkHintBroadcast();
            hintBroadcast.setInfo(hintJson);
            AmapAutoAdapter.getInstance().sendBroadcast(hintBroadcast);
            ToastUtil.showMessage("场中： result");
            Logger.logDebug(TAG, "showParkAutoStartHint jsonObject: {?}", hintJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scene 3 unpaid hint with pay and cancel buttons; the content uses the formatted duration and
     * the unpaid fee.
     */
    @Override
    public void showParkStationUnPaidHint(String parkName, double totalFee, double unpaidFee, long enterTime, int parkDuration) {
        Logger.logDebug(TAG, "showParkStationUnPaidHint. totalFee:{?} ; unPaidFee:{?} ; enterTime:{?} ; parkDuration:{?}", totalFee, unpaidFee, enterTime, parkDuration);
        JSONObject hint = new JSONObject();

        try {
            hint.put("scene", 3);
            hint.put("title", "停车支付提醒");
            hint.put("parkName", parkName);
            hint.put("totalFee", totalFee);
            hint.put("unpaidFee", unpaidFee);
            hint.put("enterTime", enterTime);
            hint.put("parkDurationTime", parkDuration);
            hint.put("content", String.format("停车时长%s，当前停车费%s元", ParkHintBroadcast.formatDuration(parkDuration), unpaidFee));
            hint.put("button1", "去支付");
            hint.put("button2", "取消");
            String hintJson = hint.toString();
            ParkHintBroadcast hintBroadcast = new ParkHintBroadcast();
            hintBroadcast.setInfo(hintJson);
            AmapAutoAdapter.getInstance().sendBroadcast(hintBroadcast);
            Logger.logDebug(TAG, "showParkAutoStartHint jsonObject: {?}", hintJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scene 4 success hint with a single button. The content shows the paid fee in place of the
     * current fee.
     */
    @Override
    public void showParkStationPaySucHint(String parkName, double paidFee, int parkDuration) {
        Logger.logDebug(TAG, "showParkStationPaySucHint. capFee:{?} ; parkDuration:{?}", paidFee, parkDuration);
        JSONObject hint = new JSONObject();

        try {
            hint.put("scene", 4);
            hint.put("title", "停车费支付成功");
            hint.put("paidFee", paidFee);
            hint.put("parkDurationTime", parkDuration);
            hint.put("parkName", parkName);
            hint.put("content", String.format("停车时长%s，当前停车费%s元，祝您一路顺风。", ParkHintBroadcast.formatDuration(parkDuration), paidFee));
            hint.put("button1", "知道了");
            String hintJson = hint.toString();
            ParkHintBroadcast hintBroadcast = new ParkHintBroadcast();
            hintBroadcast.setInfo(hintJson);
            AmapAutoAdapter.getInstance().sendBroadcast(hintBroadcast);
            Logger.logDebug(TAG, "showParkStationPaySucHint jsonObject: {?}", hintJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scene 5 failure hint that uses errorMsg as its whole content. A null errorMsg leaves the
     * "content" key out.
     */
    @Override
    public void showParkStationPayFailHint(String errorMsg) {
        Logger.logDebug(TAG, "showParkStationPayFailHint. errorMsg:{?}", errorMsg);
        JSONObject hint = new JSONObject();

        try {
            hint.put("scene", 5);
            hint.put("title", "停车费支付失败");
            hint.put("content", errorMsg);
            hint.put("button1", "知道了");
            String hintJson = hint.toString();
            ParkHintBroadcast hintBroadcast = new ParkHintBroadcast();
            hintBroadcast.setInfo(hintJson);
            AmapAutoAdapter.getInstance().sendBroadcast(hintBroadcast);
            Logger.logDebug(TAG, "showParkStationPayFailHint jsonObject: {?}", hintJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads carltd.json from the data path into a new BindingRequest. When the file is missing or
     * unreadable, its bytes are null, or parsing fails, the request is returned with only its
     * default field values.
     */
    @Override
    public BindingRequest getCarEnterpriseUserInfo(ServiceRegistry registry) {
        BindingRequest userInfo = new BindingRequest();
        File configFile = new File(FileUtil2.getDataPath(registry.getApplicationContext()) + File.separator + "carltd.json");
        if (configFile.exists() && configFile.canRead()) {
            byte[] fileBytes = FileUtil2.readFile(configFile);
            if (fileBytes != null) {
                try {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String fileText = new String(fileBytes);
                    JSONObject config = new JSONObject(fileText);
                    // The opt readers never throw. A missing key yields "" for strings, false for
                    // booleans and 0 for ints.
                    userInfo.sourceApp = config.optString("sourceApp");
                    userInfo.sourceAppName = config.optString("sourceAppName");
                    // Key names must match the file exactly, including the capital A in
                    // "AccountLoginStatus" and the spelling "bingingAck".
                    userInfo.accountLoginStatus = config.optBoolean("AccountLoginStatus");
                    userInfo.sourceAccountToken = config.optString("sourceAccountToken");
                    userInfo.tokenId = config.optString("tokenId");
                    userInfo.sourceAccountId = config.optString("sourceAccountId");
                    userInfo.sourceAccountName = config.optString("sourceAccountName");
                    userInfo.sourceAccountAvatar = config.optString("sourceAccountAvatar");
                    userInfo.sourceAutoAccount = config.optString("sourceAutoAccount");
                    userInfo.deviceId = config.optString("deviceId");
                    userInfo.deviceNo = config.optString("deviceNo");
                    userInfo.userRequestTime = config.optString("userRequestTime");
                    userInfo.bindingId = config.optString("bindingId");
                    userInfo.bingingAck = config.optInt("bingingAck");
                } catch (Exception e) {
                    ToastUtil.showError("[提测]carltd.json解析失败, 原因：\n".concat(String.valueOf(TextUtils.join("\n\t", e.getStackTrace()))));
                    Logger.logError("CarLtdManager", "carltd config file parse error.", e, new Object[0]);
                }
            }
        }

        Logger.logDebug("CarLtdManager", userInfo.toString());
        return userInfo;
    }

    @Override
    public Object customerHandle(CustomerHandleRequest request) {
        return null;
    }
}
