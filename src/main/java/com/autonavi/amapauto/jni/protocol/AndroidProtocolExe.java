/*
 * Links the native navigation engine to the Java side of the app. Methods with Java bodies take
 * engine data, sometimes reshape it, and register it as an action or event with
 * NewProtocolManager. Some also update widgets, the float window, TTS or ChannelManager. The
 * native declarations carry commands and results back to the engine. sendAutoStatus is the central
 * status path: it runs side effects for each status and then forwards most statuses through
 * dispatchAutoStatus, which records the latest value. Static maps keep the last value sent for
 * each int or float property, so the registering methods can send them all again.
 */
package com.autonavi.amapauto.jni.protocol;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Base64;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.jni.protocol.data.AutoUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarHWStatusData;
import com.autonavi.amapauto.jni.protocol.data.CarLocationInfo;
import com.autonavi.amapauto.jni.protocol.data.ChargingProcessInformationData;
import com.autonavi.amapauto.jni.protocol.data.CoordinateInfoData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.EnergyPredictionData;
import com.autonavi.amapauto.jni.protocol.data.ExtScreenControlData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.IntervalCameraData;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.LocNmeaInfo;
import com.autonavi.amapauto.jni.protocol.data.LocationInfo;
import com.autonavi.amapauto.jni.protocol.data.ManeuverIconData;
import com.autonavi.amapauto.jni.protocol.data.MessageCompentData;
import com.autonavi.amapauto.jni.protocol.data.MidPoiData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowerPredictionData;
import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;
import com.autonavi.amapauto.jni.protocol.data.RouteResultData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SpecialPoiNaviData;
import com.autonavi.amapauto.jni.protocol.data.TSRInfo;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.protocol.model.service.RspArHudArrivePointOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudChangeLineOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudGuideLineOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudRouteInfoOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspArHudTBTInfoOutputModel;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;
import com.autonavi.amapauto.settings.AndroidSystemSetting;
import com.autonavi.amapauto.widget.jni.AndroidWidgetCruise;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.autofloat.FloatWindowManagerNative;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import unnamed.MultiScreenManager;
import unnamed.AutoBackgroundWorker;
import unnamed.AutoStatusAction;
import unnamed.TripReportProtocol;
import unnamed.ThreadUtils;
import unnamed.DeadReckoningHandler;
import unnamed.ScaleLevelNotifyAction;
import unnamed.PlaySettingStatusDispatchAction;
import unnamed.DrLocationAction;
import unnamed.Logger;
import unnamed.AlcConfigAction;
import unnamed.ExceptionHelper;
import unnamed.MultiScreenType;
import unnamed.CameraStatusRequestAction;
import unnamed.EnterFlagRequestAction;
import unnamed.ThemeRequestProtocol;
import unnamed.ExScreenRenderEvent;
import unnamed.CarServiceApi;
import unnamed.IntervalCameraInfoAction;
import unnamed.FavoriteSearchManager;
import unnamed.RequestCarHwStatusAction;
import unnamed.CarBindUserDispatchAction;
import unnamed.VehicleStateRequest;
import unnamed.LocationConvertLatchHolder;
import unnamed.SystemSettingEvent;
import unnamed.AndroidTtsPlayer;
import unnamed.RouteInfoMessage;
import unnamed.DialogMessage;
import unnamed.GpsStatusNotifyAction;
import unnamed.LatLongAction;
import unnamed.SimulateManager;
import unnamed.MessageDisappearResponse;
import unnamed.AudioDelayObserver;
import unnamed.SlopeAndRollAngleInfoDisAction;
import unnamed.ExternalScreen;
import unnamed.MapOperateResultAction;
import unnamed.AutoLogoutResultAction;
import unnamed.MessageComponentDispatchAction;
import unnamed.AudioLogSpy;
import unnamed.AutoVersion;
import unnamed.MultiScreenStatusEvent;
import unnamed.ParkingInfoDisAction;
import unnamed.SearchResultListIntent;
import unnamed.SafeDrivingDispatchData;
import unnamed.ArHudArrivePoint;
import unnamed.ArHudGuideLineOutputDisAction;
import unnamed.ArHudModelEvent;
import unnamed.ArHudTbtEvent;
import unnamed.DriveGasEvent;
import unnamed.NewProtocolManager;
import unnamed.ArHudChangeLineData;
import unnamed.RequestPowerInfoAction;
import unnamed.TmcSegmentDispatch;
import unnamed.ScreenshotPathAction;
import unnamed.ArHudGuideLineData;
import unnamed.DriveWayInfoAction;
import unnamed.SoftwareInfoAction;
import unnamed.VoiceAssistantControlAction;
import unnamed.NaviViaPassAction;
import unnamed.AutoWidgetManager;
import unnamed.FloatWindowManager;
import unnamed.MidPoiDispatchAction;
import unnamed.ArHudRouteInfoData;
import unnamed.BaseModelAction;
import unnamed.GuideInfoAction;
import unnamed.HomeCompanyAction;
import unnamed.AutoNetworkUtil;
import unnamed.DispatchPoiInfoDisAction;
import unnamed.VolumeMuteStateAction;
import unnamed.LocationMonitor;
import unnamed.ArHudTbtData;
import unnamed.PltHook;
import unnamed.RequestVehicleInfoDispatchAction;
import unnamed.TmcDispatchConfig;
import unnamed.ManeuverIconWrapper;
import unnamed.NaviRerouteResultIntent;
import unnamed.AvoidJamIntent;
import unnamed.JNIContext;
import unnamed.ChannelManager;
import unnamed.TouchFragmentAction;
import unnamed.FactoryDataClearResultAction;
import unnamed.ServiceLocator;
import unnamed.AvoidJamOperateStatusAction;
import unnamed.ArStatusNotification;
import unnamed.ContextIntentProvider;
import unnamed.ProtocolDistributeManager;
import unnamed.LastMileDestinationAction;
import unnamed.AreaInfoEvent;
import unnamed.StatusNotifyAction;
import unnamed.MapZoomAction;
import unnamed.PhotoRequestProtocol;
import unnamed.AccountLoginStateSyncAction;
import unnamed.ProtocolJsonUtils;
import unnamed.TrafficEventsReportAction;
import unnamed.FavoriteUpdateInfoDisAction;
import unnamed.RemoteControlLink;
import unnamed.ContinueNaviAction;
import unnamed.ConfigManager2;
import unnamed.HeadingDirectionAction;

/**
 * Every field and method is static, so the class is used without instances and its fields act as
 * process-wide state shared by every caller of these entry points.
 */
public class AndroidProtocolExe {

    /**
     * 日志辅助标识
     */
    private static final String TAG = "AndroidProtocolExe";

    /**
     * Asset name opened by getEhpVersion through the AssetManager; the file is parsed as a Java
     * properties file and only its version key is read.
     */
    private static final String EHP_CONFIG_FILE = "ehp_config_version.properties";
    /**
     * 默认的空值
     */
    private static int DEFAULT_VALID_VALUE = -99;

    /**
     * 最近一次透出的Auto状态
     */
    private static int mAutoStatus = -1;

    /**
     * HMI是否准备就绪
     */
    private static boolean isHmiSwtichReady = false;


    /**
     * 等待位置信息转换的锁存器
     */
    private static HashMap<Integer, LocationConvertLatchHolder> locationConvertLatchHolderHashMap =
            new HashMap<>();

    /**
     * EHP版本号
     */
    private static String EHP_VERSION = null;

    /**
     * 已通知的整型属性，用于重新注册
     */
    private static Map<Integer, Integer> integerPropertyMap = new HashMap<>();

    /**
     * 已通知的浮点属性，用于重新注册
     */
    private static Map<Integer, Float> floatPropertyMap = new HashMap<>();

    /**
     * Native methods in this class are implemented in the engine library. Java code calls them to
     * send results or commands back, and many take an errorCode as their first argument.
     */
    public static native void nativeDayNightMode(int errorCode, int dayNightMode);

    public static native void nativeTrafficReport(int dataType, int dataLen, int likeNum, int flag, int isNotifyAll);

    public static native void nativeBackToMap(int source, int type);

    public static native void nativeSetWipeState(int ipeStatus, int len);

    public static void dispatchALCConfigInfo(String configInfo) {
        // The config string is not parsed or checked here; it is wrapped unchanged in an
        // AlcConfigAction, so an empty or null string reaches the action as it came in.
        Logger.debug(TAG, "dispatchALCConfigInfo configJson:{?}", configInfo);

        AlcConfigAction action = new AlcConfigAction(configInfo);
        NewProtocolManager.getInstance().registerAction(action);
    }

    /**
     * 读取assets中的EHP版本号
     *
     * @return EHP版本号
     */
    public static String getEhpVersion() {
        // Lazy one-time read: once the field is non-null, later calls skip the asset entirely and
        // only log and return the cached string.
        if (EHP_VERSION == null) {
            // Assigned before the read so that, if open or load throws IOException, the cached
            // value stays empty rather than null and the asset is not opened on every later call.
            EHP_VERSION = "";
            InputStream inputStream = null;
            try {
                AssetManager assetManager = JNIContext.getInstance().getContext().getResources().getAssets();
                // Needs JNIContext to already hold a Context; the asset must be packaged under
                // exactly the EHP_CONFIG_FILE name or open throws and the empty value is kept.
                inputStream = assetManager.open(EHP_CONFIG_FILE);
                Properties properties = new Properties();
                properties.load(inputStream);
                // getProperty returns null when the file has no version key. The field then goes
                // back to null, this call returns null, and the next call reads the asset again.
                EHP_VERSION = properties.getProperty("version");
                // The success path closes the stream here. The catch block closes it only when an
                // exception was thrown before this point.
                inputStream.close();
            } catch (IOException e) {
                // The nested try stops an IOException from close escaping the method. Both the
                // close error and the original error are logged, and the method still returns the
                // cached value.
                try {
                    if (null != inputStream) {
                        inputStream.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Logger.error(TAG, "getEhpVersion ocuur a Exception:{?}", e1);
                }
                Logger.error(TAG, "getEhpVersion ocuur a Exception:{?}", e);
            }
        }
        Logger.debug(TAG, "getEhpVersion EHP_VERSION:{?}", EHP_VERSION);
        return EHP_VERSION;
    }


    public static native void nativeControlMessageCard(int showType, boolean isShow);

    public static native void nativeMapLabel(String poiId, String poiName, double pos_x, double pos_y, int type, int width, int height);

    /**
     * 重新透出并返回最近一次的Auto状态
     *
     * @return 最近一次的Auto状态
     */
    public static int getLastAutoStatus() {
        // Sends the status again through the one-argument overload, so the detail is always -1
        // rather than the detail of the first dispatch. A stored status of 2 also resumes the
        // similar-widget service again.
        AndroidProtocolExe.dispatchAutoStatus(mAutoStatus);
        return mAutoStatus;
    }

    /**
     * HMI是否准备就绪
     *
     * @return true：准备就绪 false：准备未就绪
     */
    public static boolean getReadyStatus() {
        return isHmiSwtichReady;
    }


    public static void jniSendArHudChangeLineData(ArHudChangeLineData data) {
        Logger.debug(TAG, "jniSendArHudChangeLineData data:{?}", data);
        NewProtocolManager.getInstance().registerAction(new ArHudModelEvent(new RspArHudChangeLineOutputModel()));
    }

    /**
     * Copies only the existence flag and point list from the engine data into the output model,
     * then wraps the model in an ArHudTbtEvent; data must be non-null because its fields are read.
     */
    public static void jniSendArHudTbtData(ArHudTbtData data) {
        Logger.debug(TAG, "jniSendArHudTbtData data:{?}", data);
        RspArHudTBTInfoOutputModel model = new RspArHudTBTInfoOutputModel();
        model.setTbtExist(data.tbtExist);
        model.setTbtPointlist(data.tbtPointlist);
        NewProtocolManager.getInstance().registerAction(new ArHudTbtEvent(model));
    }

    /**
     * Route info reuses the ArHudModelEvent wrapper that also carries the change-line and
     * arrive-point models, with the existence flag and point list copied across first.
     */
    public static void jniSendArHudRouteInfoData(ArHudRouteInfoData data) {
        Logger.debug(TAG, "jniSendArHudRouteInfoData data:{?}", data);
        RspArHudRouteInfoOutputModel model = new RspArHudRouteInfoOutputModel();
        model.setRouteExist(data.routeExist);
        model.setRoutePointlist(data.routePointlist);
        NewProtocolManager.getInstance().registerAction(new ArHudModelEvent(model));
    }

    public static void jniSendArHudArrivePoint(ArHudArrivePoint data) {
        Logger.debug(TAG, "jniSendArHudArrivePoint data:{?}", data);
        NewProtocolManager.getInstance().registerAction(new ArHudModelEvent(new RspArHudArrivePointOutputModel()));
    }

    /**
     * The guide line is the only AR HUD model here sent through ArHudGuideLineOutputDisAction
     * instead of ArHudModelEvent; data must be non-null as its two fields are read.
     */
    public static void jniSendArHudGuideLineData(ArHudGuideLineData data) {
        Logger.debug(TAG, "jniSendArHudGuideLineData data:{?}", data);
        RspArHudGuideLineOutputModel model = new RspArHudGuideLineOutputModel();
        model.setGuideLineExist(data.guideLineExist);
        model.setGuideLinePointList(data.guideLinePointList);
        NewProtocolManager.getInstance().registerAction(new ArHudGuideLineOutputDisAction(model));
    }

    public static native void nativeQREnable(int autostatus, boolean isSupport);

    public static void requestCameraStatus() {
        // Logs the monotonic elapsedRealtime clock so request timing can be traced, then registers
        // a CameraStatusRequestAction that carries no parameters.
        Logger.debug(TAG, "requestCameraStatus elapsedRealtime:{?}", android.os.SystemClock.elapsedRealtime());
        CameraStatusRequestAction action = new CameraStatusRequestAction();
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendConvertedNewLocationInfo(int dataType, double lat, double lon, int requestCode) {
        Logger.debug(TAG, "jniSendConvertedNewLocationInfo enter");

        // The converted coordinates and data type are not stored or forwarded here; only the
        // holder registered for requestCode is passed to ExceptionHelper.countDown.
        ExceptionHelper.countDown(locationConvertLatchHolderHashMap.get(requestCode));
    }

    public static void jniReturnIfly(int code, String result) {
        Logger.debug(TAG, "jniReturnIfly state:{?},str:{?}", code, result);
        // Exactly one speech path gets the result, tried in order: system TTS when
        // AndroidTtsPlayer reports it is in use, else the adapter's TTS when voice is enabled,
        // else JNIContext.onVoiceReturn receives the code and text.
        if (AndroidTtsPlayer.getInstance().isUseSystemTts()) {
            Logger.debug(TAG, "jniReturnIfly UseSystemTTS");
            AndroidTtsPlayer.getInstance().speakText(result);
        } else {
            if (AmapAutoAdapter.getInstance().isVoiceEnabled()) {
                Logger.debug(TAG, "jniReturnIfly XunFeiTTS");
                AmapAutoAdapter.getInstance().speakByTTS(result);
            } else {
                Logger.debug(TAG, "jniReturnIfly returnIfly");
                JNIContext.getInstance().onVoiceReturn(code, result);
            }
        }
    }

    public static void jniSendDriveGasInfo(int moduleType) {
        Logger.debug(TAG, "jniSendDriveGasInfo type:{?}", moduleType);
        // The module type passes unchanged into a DriveGasEvent; nothing about it is checked here.
        DriveGasEvent event = new DriveGasEvent(moduleType);
        NewProtocolManager.getInstance().registerAction(event);
    }


    public static void jniTinyAppReq() {
        // Only logs: channel boolean 10048 chooses which of the two messages is written, and
        // neither branch starts or registers anything.
        if (ChannelManager.getInstance().getBooleanValue(10048)) {
            Logger.debug(TAG, "jniTinyAppReq start Tiny App!");
        } else {
            Logger.debug(TAG, "jniTinyAppReq do nothing!");
        }
    }

    public static void jniAvoidJamMessageShow(String avoidJamMessage, int time) {
        // Message text and display time pass unchanged into an AvoidJamIntent, which is registered
        // like the other protocol actions.
        AvoidJamIntent avoidJamIntent = new AvoidJamIntent(avoidJamMessage, time);
        NewProtocolManager.getInstance().registerAction(avoidJamIntent);
    }

    public static void sendTestNumResponse(int num, String testInfo) {
        Logger.debug(TAG, "sendTestNumResponse testNum={?}, result={?}", num, testInfo);
        // Test results go out as a system broadcast instead of through NewProtocolManager.
        // Receivers match on the action string and KEY_TYPE 20202, then read the test id and
        // result extras.
        Intent intentSendBroadCast = new Intent();
        intentSendBroadCast.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
        intentSendBroadCast.putExtra("KEY_TYPE", 20202);
        intentSendBroadCast.putExtra("EXTRA_TEST_ID", num);
        intentSendBroadCast.putExtra("EXTRA_TEST_RESULT", testInfo);
        // Needs the Context held by JNIContext; sendBroadcast delivers to receivers registered for
        // the action string.
        JNIContext.getInstance().getContext().sendBroadcast(intentSendBroadCast);
    }

    public static void sendWidgetScreenShowPath(String value) {
        Logger.debug(TAG, "sendWidgetScreenShowPath path={?}", value);
        // The path string is set on a fresh ScreenshotPathAction without any check, so null or
        // empty paths are forwarded as they are.
        ScreenshotPathAction action = new ScreenshotPathAction();
        action.setScreenshotPath(value);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniRequestSystemFont() {
        Logger.debug(TAG, "jniRequestSystemFont");
        // The font request is a plain BaseModelAction with no fields set; its registration alone
        // is the signal.
        BaseModelAction action = new BaseModelAction();
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendFactoryDataClearResult(int result) {
        // The clear result code is wrapped unchanged in a FactoryDataClearResultAction and
        // registered.
        FactoryDataClearResultAction action = new FactoryDataClearResultAction(result);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static boolean jniAcquireQREnable() {
        // The return value depends only on isQREnableFlag. The custom id read from delegate key
        // 15111 is fetched just for the log line.
        boolean bRet = ChannelManager.getInstance().isQREnableFlag();
        Logger.debug(TAG, "jniAcquireQREnable customId:" + ChannelManager.getInstance().getDelegate().getStringValue(15111) + " isQREnableFlag:" + bRet);
        return bRet;
    }

    public static native void nativeAlongWaySearch(int errorCode, int searchType, int type);

    public static native void nativeNaviRoutePrefer(int errorCode, int preferType);

    public static native void nativeNaviOpera(int errorCode, int keyCode);

    public static native void nativeCloseGuideInfo(int errorCode, boolean isClose);

    public static native void nativeSearchResultOperate(int errorCode, int index, int status, int lat);

    public static native void nativeNavGuidanceControl(int errorCode, String jsonRet);

    public static native void nativeShowMyLocation(int errorCode, int mode);

    public static native void nativeEnduranceChoose(int errorCode, boolean isChoose);

    public static native void nativeHomeOrCompanyNavi(SpecialPoiNaviData data);

    public static native void nativeSearch(SearchData data);

    public static native void nativeSelectRoute(int strategy, int offset, boolean isNeedShowGuide);

    public static native void nativeNaviViaModify(int errorCode, int poiId, String poiName, int poiPoiEx, double poiX, double poiY, int poiType);

    public static native void nativeSelectParking(int errorCode, int parkIndex);

    public static native void nativeAvoidJam(int errorCode, boolean isOpen);

    public static native void nativeSetSideRoadSwitch(int errorCode, boolean isOpen);

    public static native void nativeOperaHomeCompanyTip(int errorCode, int operaType);

    public static native void nativePassViaPoiControl(int errorCode, int allowPass);

    public static native void nativeAddFavoriteCurPoi(int poiCode);

    public static native void nativeGoToHomeOrCopType(int errorcode, int naviType);

    public static void jniZoomMapTimesCallback(int dataCode) {
        // Each callback notifies ServiceLocator once through onZoomMapTimes, whatever the dataCode
        // value.
        ServiceLocator.getInstance().onZoomMapTimes();
    }

    /**
     * Java callers in this class reach it through nativeAccOn, which logs the request id and flag
     * first.
     */
    public static native void rawNativeAccOn(int value, boolean isOpen);

    public static native void nativeSetLocationEnable(boolean isEnable);

    public static native void nativePlaySound(String data);

    public static native void requestFrequentPois(int errorCode, int poiType);

    public static native void setCoordinateInfo(CoordinateInfoData data);

    public static native void nativeNaviPreview(int errorCode, boolean isPreview);

    public static native void setExtScreenMapStatus(ExtScreenControlData data);

    public static native void startPage(int pageNumber, int cameraStatus);

    /**
     * 是否完成地图Provider初始化
     *
     * @return return (true=已完成初始化，false=未完成初始化）
     */
    public static native boolean providerIsInit();

    public static void sendAccountSyncLoginState(AutoUserInfoData autoUserInfoData) {
        // The user info object is handed to AccountLoginStateSyncAction unchanged, and
        // registration then follows the usual NewProtocolManager path.
        Logger.debug(TAG, "sendAccountSyncLoginState ");
        AccountLoginStateSyncAction action = new AccountLoginStateSyncAction(autoUserInfoData);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static native void doOperaMap(int type, int code, int flag, int isMetric);

    public static native boolean nativeIsExitApp();

    public static native void testRequest(int testId);

    public static native void nativeSetNaviType(int errorCode, int paramCode);

    public static native void nativeSetReportNaviType(int errorCode, int paramCode);

    public static native void nativeStopGuide(int errorCode);

    public static native void nativeSwitchAvoidLimit(int errorCode, int avoidNum);

    public static native void nativeOilStatusNotify(int errorCode, float oilStatus, float oilNum);

    public static native void setExternalScreenCrossControl(int screenOne, boolean screenTwo);

    public static native void nativeCarCompanyLoginSuccess(int isSuccess);

    public static native void setExternalScreenCrossType(int screen, int crossId, boolean crossUp);

    public static native void onDriveModeChanged(int mode);

    public static native void setExternalScreenDynamicLevelLock(int errorCode, boolean isLocked);

    public static native void nativeShutdown();

    public static native void nativeRefreshRoute(int errorCode);

    public static native void bindAutoUser(int errorCode, String authcode, String token, String userId,
                                           String accessToken, String expire, String platform, String appName, String nickname);

    @Deprecated
    public static native void carBindUser(int errorCode, String authcode, String token, String userId,
                                          String accessToken, String expire, String platform, String appName, String nickname,
                                          int bindType);

    public static native void answerEnergyPrediction(EnergyPredictionData data);

    public static native void setNaviMuteModel(int errorCode, int param, boolean isOpen);

    public static native void nativeTestCardShow(int errorCode, String cardTemplate);

    public static native void nativeOilLowRemindOpera(int errorCode, int value, int remindDistance, int remindId);

    public static native void nativePowerOn(int errorCode, boolean status);

    public static native void nativeFactoryDataClear(int errorCode);

    public static native int nativeRouteAvoidLimit(int errorCode, String method, double content, double type);

    public static native void nativePageJumpOperate(int errorCode, int opera);

    public static native void nativeCameraStatusNotify(int errorCode, int poiKey);

    public static native void getFavoriteInfo(int reqCode, int favType);

    public static native void getAreaInfoAction(int reqCode, double lon, double lat);

    public static native void nativeSetVoice(int errorCode);

    public static native void nativeThemeStyleV2Notify(int errorCode, int dayStatus, int nightStatus);

    public static native void nativeRecvJsonAsync(JsonParam data);

    public static native void nativeGetRouteInfo(int errorCode, int poiKey);

    public static native void getProviderFavoriteInfo(int reqCode, double lon, double lat, int poiKey);

    public static native void nativeTestMapParameter(int state, String result, int poiKey, int width, int length, int distance);

    public static native void nativeRepeatLastVoice();

    public static native void nativePageControl(int errorCode, int state, int len);

    public static native void nativeSearchTrafficCondition(int errorCode, String method, int content);

    /**
     * Synchronous counterpart of nativeRecvJsonAsync: the engine's reply comes back as the
     * JsonParam return value.
     */
    public static native JsonParam nativeRecvJsonSync(JsonParam data);

    public static native void nativeRequestDayNightMode(int errorCode);

    public static native void requestRoute(RouteRequestData data);

    public static native void getLastGuideInfo(int reqCode);

    public static native void nativeMoveMap(int errorCode, int x, int y);

    public static native void answerPowerPrediction(PowerPredictionData data);

    public static native void onOperateExscreenNotified(int errorCode, int showWidth, int showHeight);

    public static native void nativeThemeStyleNotify(int errorCode, int isLandSize);

    public static native void nativeSetSystemFont(int errorCode, List<String> fontNames);

    /**
     * Native overload that shares its name with the Java getLastAutoStatus(); the int parameter
     * selects this one, and it returns nothing.
     */
    public static native void getLastAutoStatus(int errorCode);

    public static native void nativeGetMuteState(int errorCode);

    public static native void nativeSetSetting(int errorCode, int entityType, boolean picType);

    public static native void nativeGetTrafficRestrictInfo(int errorCode, String method, double content, double type, String value);

    public static native void logoutAutoAccount(int errorCode, String authcode, String token, String platform, String appName);

    public static native void setExternalScreenMapStatus(int screen, int width, int height, int status);

    public static native void nativeSetDrivingTalk(int errorCode, int operateNumber, int simulateNumber);

    public static native void nativeRequestNaviExitInfo(int errorCode, int naviType);

    public static native void openFavorite(int errorCode);

    public static native void nativeRequestSetting(int errorCode, int patam);

    public static native void launchAuto(int errorCode, String method);

    public static native void publishChargingProcessInformation(ChargingProcessInformationData data);

    public static native void onAdditionalPowerUsageNotified(int errorCode, int type, int ratio);

    public static native void nativeGetActiveState(int errorCode);

    public static native void nativeCarPlateSet(String carType);

    public static native void onChargeStateChanged(int errorCode, int dataCode);

    public static native void nativeRequestLocationInfoConvert(int errorCode, double lat, double lon);

    public static native void nativeRequestLocationInfoConvertNew(int coordinateType, double latitude, double longitude, int requestId);

    public static native void nativeSetHomeOrCompany(int requestId, String name, double longitude, double latitude,
                                                     double naviLongitude, double naviLatitude, String address,
                                                     int type, int poiType, String poiId, String extData);

    public static native void nativeVoiceControlReq(int errorCode, boolean isOn, boolean openVoice);

    public static void sendAreaInfo(AreaInfoData data) {
        // The area data is wrapped as is in an AreaInfoEvent; no null check is made here.
        AreaInfoEvent event = new AreaInfoEvent(data);
        NewProtocolManager.getInstance().registerAction(event);
    }

    public static native void setVehicleInfo(String vinId, String vinData, String vehicleType, String vehicleLength, double vehicleWidth,
                                             double vehicleHeight, int textLength, int speedInt);

    public static native void nativeFactoryReset();

    /**
     * 反馈车机硬件状态信息
     *
     * @param errorCode      错误码
     * @param carHWStatusData 车机硬件状态信息对象
     */
    public static native void nativeNotifyCarHWStatus(int errorCode, CarHWStatusData carHWStatusData);

    public static native void nativeNotifyTSRInfo(TSRInfo tsrInfo);

    public static native void nativeSetPhotoResult(int errorCode, String picAddress);

    public static native void nativeSwitchAutoTheme(int errorCode, String theme);

    public static void requestLocationInfoConvertNew(LocationConvertLatchHolder locationConvertInfo) {
        throw null;
    }

    public static void dispatchGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        // The channel wraps the data first, so every consumer below gets the same instance after
        // wrapGuideInfoProtocolData has run on it.
        ChannelManager.getInstance().wrapGuideInfoProtocolData(guideInfoProtocolData);

        GuideInfoAction action = new GuideInfoAction(guideInfoProtocolData);
        // The request code of the data is copied into the action's count field before
        // registration.
        action.count = guideInfoProtocolData.requestCode;
        NewProtocolManager.getInstance().registerAction(action);

        // Besides the protocol action, the same object goes, in this order, to the widget manager,
        // the float window, the channel turn output and the audio delay observer.
        AutoWidgetManager.getInstance().sendGuideInfo(guideInfoProtocolData);
        FloatWindowManager.getInstance().onGuideInfoChange(guideInfoProtocolData);

        ChannelManager.getInstance().sendTurn(guideInfoProtocolData);

        AudioDelayObserver.getInstance().setGuideInfo(guideInfoProtocolData);
    }

    public static void sendCarLocationInfo(CarLocationInfo locationInfo) {

        // Null input is dropped without logging. Otherwise ProtocolJsonUtils serialises the
        // location to JSON, and that string is the payload of a SlopeAndRollAngleInfoDisAction.
        if (locationInfo == null) {
            return;
        }
        String carLoc = ProtocolJsonUtils.carLocationToJson(locationInfo);
        SlopeAndRollAngleInfoDisAction action = new SlopeAndRollAngleInfoDisAction(carLoc);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendLocationInfo(LocationInfo locationInfo) {
        // Same pattern as sendCarLocationInfo: null is dropped, and the JSON from locationToJson
        // becomes the payload of a HeadingDirectionAction.
        if (locationInfo == null) {
            return;
        }
        String loc = ProtocolJsonUtils.locationToJson(locationInfo);
        HeadingDirectionAction action = new HeadingDirectionAction(loc);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void dispatchAutoStatus(int autoStatus, int naviValue) {
        // Recorded before the action is built, so getLastAutoStatus returns this status even if
        // registration fails.
        mAutoStatus = autoStatus;
        Logger.debug(TAG, "dispatchAutoStatus status:{?}, statusDetails{?}", autoStatus, naviValue);

        AutoStatusAction action = new AutoStatusAction(autoStatus, naviValue);
        NewProtocolManager.getInstance().registerAction(action);

        // Status 2 also resumes the similar-widget service after the action is registered; no
        // other status has an extra step here.
        if (autoStatus == 2) {
            AutoSimilarWidgetService.getInstance().resumeWidget();
        }
    }

    /**
     * Convenience overload that sends -1 as the detail value.
     */
    public static void dispatchAutoStatus(int statusValue) {
        dispatchAutoStatus(statusValue, -1);
    }

    public static void sendAutoStatus(int status) {
        // Goes through the full sendAutoStatus with detail -1, so the status side effects run and
        // the dispatch filter still applies.
        sendAutoStatus(status, -1);
    }

    public static void sendTmcSegment(TmcSegmentData segmentData) {
        // TmcDispatchConfig gates only the protocol action. The widget manager and float window
        // below receive the segment regardless, null included.
        if (TmcDispatchConfig.isTmcDispatchEnabled()) {
            TmcSegmentDispatch action = new TmcSegmentDispatch(segmentData);
            NewProtocolManager.getInstance().registerAction(action);
        }

        AutoWidgetManager.getInstance().sendTmcSegment(segmentData);

        // The null check here only guards the log text; the float window still receives null.
        Logger.debug(TAG, "悬浮窗实时交通光柱图透出 segmentData：{?}",
                segmentData == null ? "is null" : segmentData.toString());
        FloatWindowManager.getInstance().onTmcUpdate(segmentData);
    }

    public static void sendAutoStatus(int status, int naviType) {
        // Every status, including those filtered at the end, is stored as channel option 60006 and
        // passed to GAdaAndroid before the switch runs.
        ChannelManager.getInstance().setOptionalValue(60006, new CarServiceApi.IntOption(status));
        GAdaAndroid.onNaviStatusChange(status);
        Logger.debug(TAG, "sendAutoStatus status = {?} statusDetails = {?}", status, naviType);

        // The switch only runs side effects. Whether the status is then forwarded is decided after
        // it, so a status can have a case and still be held back.
        switch (status) {
            case 1:
                Logger.debug(TAG, "BackgroudService sendAutoStatus setIsBackgroudLoaded true");

                // 语音初始化
                boolean enableInitIflytek = AndroidAdapterConfiger.nativeGetBooleanValue(1013);

                if (enableInitIflytek) {
                    Logger.debug(TAG, "EBOOL_KEY_IS_ENABLE_INIT_IFLYTEK : true ");
                    JNIContext.getInstance();
                    Logger.debug(TAG, "iflyCallBack == null,please check!");
                } else {
                    Logger.debug(TAG, "EBOOL_KEY_IS_ENABLE_INIT_IFLYTEK : false ");
                }

                // When voice is enabled, the adapter's TTS agent is set up here; jniReturnIfly
                // later speaks through this agent.
                boolean isSpeakByTts = AmapAutoAdapter.getInstance().isVoiceEnabled();
                Logger.debug(TAG, "sendAutoStatus isSpeakByTts={?}", isSpeakByTts);
                if (isSpeakByTts) {
                    AmapAutoAdapter.getInstance().initTTSAgent();
                }

                // Throwable is caught so that a failure while starting system TTS is logged and
                // the remaining startup steps for status 1 still run.
                try {
                    if (AndroidTtsPlayer.getInstance().isNeedSystemTts()) {
                        AndroidTtsPlayer.getInstance().initTts();
                    }
                } catch (Throwable t) {
                    Logger.error(TAG, "AndroidTTSPlayer Exception", t);
                }
                NewProtocolManager.getInstance().notifyBackgroudServiceLoadingFinish();
                // 启动后台业务
                AutoBackgroundWorker.getInstance().start();

                NewProtocolManager.getInstance().notifyBackgroudServiceLoadingFinish();
                // After background loading is reported, requests for vehicle info and drive
                // restriction are registered, the time change receiver is registered, and the
                // network state is refreshed.
                sendRequestVehicleInfo();

                AndroidSystemSetting.registerTimeChangeReceiver();
                sendDriveRestrictionStatus();
                AutoNetworkUtil.updateNetWorkState();

                // The hook is installed only when AutoVersion.isAtLeast(650) holds and config
                // needPltHookKey is non-zero; the default of 0 leaves it uninstalled.
                if (AutoVersion.isAtLeast(650)) {
                    // 判断是否需要hook
                    int needPltHook = ConfigManager2.getInstance().getInt(ConfigManager2.needPltHookKey, 0);
                    Logger.debug(TAG, "isNeedPltHook:{?}", needPltHook);
                    if (needPltHook != 0) {
                        PltHook.install();
                    }
                }
                break;
            // 12 and 34 run the same steps (stop cluster, clear cached TMC, reset energy values);
            // only 12 also records a navi-destroyed audio log event.
            case 12:
                ChannelManager.getInstance().stopCluster();
                AutoWidgetManager.getInstance().clearTmcCache();
                // DEFAULT_VALID_VALUE is -99, so this writes -99 for energy, distance and seconds,
                // with false for the station flag.
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                AudioLogSpy.record(AudioLogSpy.EVENT_NAVI_DESTROYED, AudioLogSpy.TYPE_NAVI_STATUS);
                break;

            case 34:
                ChannelManager.getInstance().stopCluster();
                AutoWidgetManager.getInstance().clearTmcCache();
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;

            case 43:
                AndroidWidgetNavi.onNaviStatusChange(1);
                break;

            case 104:
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;

            case 402:
                AudioLogSpy.record(AudioLogSpy.EVENT_GUIDE_STATUS, AudioLogSpy.TYPE_NAVI_STATUS);
                break;

            case 415:
                Logger.debug(TAG, "悬浮窗定位丢失透出 GPS_UNLOCATED：{?}", 415);
                // 悬浮窗车标控制逻辑代码
                FloatWindowManager.getInstance().setGpsLocated(false);

                // The GPS notification defaults to on: needNotifyGpsStateKey defaults to 1. Any
                // other value suppresses the protocol action, while the float window still gets
                // setGpsLocated(false).
                if (ConfigManager2.getInstance().getInt(ConfigManager2.needNotifyGpsStateKey, 1) == 1) {
                    GpsStatusNotifyAction action = new GpsStatusNotifyAction(new RspGpsStatusNotifyModel(1));
                    NewProtocolManager.getInstance().registerAction(action);
                }
                break;

            case 24:
                AndroidWidgetCruise.onCruiseStatusChange(1);
                break;

            case 25:
                AndroidWidgetCruise.onCruiseStatusChange(2);
                break;

            case 48:
                Logger.debug(TAG, "悬浮窗定位成功透出 GPS_LOCATED：{?}", 48);
                // 悬浮窗车标控制逻辑代码
                FloatWindowManager.getInstance().setGpsLocated(true);
                break;

            case 49:
                JNIContext.getInstance().setAppState(2);
                break;

            // Both statuses share one broadcast whose EXTRA_CROSS_MAP is 1 for 202 and 0 for 203.
            // For example, sendCrossMapState(type, true) arrives here with 202 and sends 1.
            case 202:
            case 203: {
                // 路口大图显示状态广播
                Intent intent = new Intent();
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
                intent.putExtra("KEY_TYPE", 10019);
                intent.putExtra("EXTRA_CROSS_MAP", status == 202 ? 1 : 0);
                JNIContext.getInstance().getContext().sendBroadcast(intent);
                break;
            }

            // 412 and 413 update the cached flag before notifying, so getReadyStatus already
            // matches when listeners run. Neither status is forwarded afterwards because both fall
            // within 401 to 415.
            case 412:
                isHmiSwtichReady = true;
                notifyReadyStatus(true);
                break;

            case 413:
                isHmiSwtichReady = false;
                notifyReadyStatus(false);
                break;

            case 3024:
                JNIContext.getInstance().setSwitchedState(false);
                break;

            case 3025:
                JNIContext.getInstance().setSwitchedState(true);
                break;

            // 8 and 10 start the cluster, while 9 stops it; all three clear the cached TMC
            // segments.
            case 8:
            case 10:
                ChannelManager.getInstance().startCluster();
                AutoWidgetManager.getInstance().clearTmcCache();
                break;

            case 9:
                ChannelManager.getInstance().stopCluster();
                AutoWidgetManager.getInstance().clearTmcCache();

                // Unlike 8 and 10, status 9 also tells the navi widget state 2, resets energy
                // values and records an audio log event.
                AndroidWidgetNavi.onNaviStatusChange(2);

                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                AudioLogSpy.record(AudioLogSpy.EVENT_OUT_QUICKMAP, AudioLogSpy.TYPE_NAVI_STATUS);
                break;

            case 37:
                GAdaAndroid.onDayNightChange(1);
                break;

            case 38:
                GAdaAndroid.onDayNightChange(2);
                break;

            case 39:
                // Arrival syncs the float window's guide info with true and null, then resets the
                // energy values.
                Logger.debug(TAG, "悬浮窗 到达目的地透出 AUTO_NAVI_ARRIVAE_DESTINATION：{?}", 39);
                FloatWindowManager.getInstance().onSyncGuideInfoChange(true, null);
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;

            // 301 to 304 pass the raw status into TouchFragmentAction, so the action tells the
            // four apart by value.
            case 301:
            case 302:
            case 303:
            case 304: {
                TouchFragmentAction action = new TouchFragmentAction(status);
                NewProtocolManager.getInstance().registerAction(action);
                break;
            }

            case 305:
            case 306: {
                // 305 counts as reroute success and 306 as failure. Both notify the protocol and
                // the float window, but only success clears the cached TMC segments.
                boolean isRerouteSuccess = status == 305;
                NaviRerouteResultIntent intent = new NaviRerouteResultIntent(isRerouteSuccess);
                NewProtocolManager.getInstance().registerAction(intent);

                Logger.debug(TAG, "悬浮窗 偏航重算结果透出 status：{?}", status);
                FloatWindowManager.getInstance().onNaviStateChanged(isRerouteSuccess);

                if (isRerouteSuccess) {
                    AutoWidgetManager.getInstance().clearTmcCache();
                }
                break;
            }

            case 307:
                FloatWindowManager.getInstance().logNaviStatus();
                Logger.debug(TAG, "导航途中偏航重算开始");
                break;

            case 308:
                Logger.debug(TAG, "悬浮窗 导航途中退出导航 隐藏悬浮窗 NAVI_GUIDE_EXIT：{?}", 308);
                // Exiting during guidance hides the float window through its native manager before
                // the TMC cache and energy values are cleared.
                FloatWindowManagerNative.hideFloatWindow();

                // 清除缓存的TMC信息
                AutoWidgetManager.getInstance().clearTmcCache();
                ChannelManager.getInstance().writeEnergyAtDistance(DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, DEFAULT_VALID_VALUE, false);
                break;

            case 309: {
                // 309 and 310 differ only in the flag passed to EnterFlagRequestAction: 0 for 309
                // and 1 for 310.
                EnterFlagRequestAction action = new EnterFlagRequestAction(0);
                NewProtocolManager.getInstance().registerAction(action);
                break;
            }

            case 310: {
                EnterFlagRequestAction action = new EnterFlagRequestAction(1);
                NewProtocolManager.getInstance().registerAction(action);
                break;
            }

            case 312:
                ChannelManager.getInstance().initWakeUp();
                break;

            case 313:
                ChannelManager.getInstance().stopWakeUp();
                break;

            case 314: {
                StatusNotifyAction action = new StatusNotifyAction();
                NewProtocolManager.getInstance().registerAction(action);
                break;
            }

            case 315:
                // Starting and stopping the location monitor are deferred through ThreadUtils.post
                // instead of being run inline.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        LocationMonitor.getInstance().startMonitor();
                    }
                });
                break;

            case 316:
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        LocationMonitor.getInstance().stopMonitor();
                    }
                });
                break;

            case 317:
                // 317 and 318 each send one fixed command value to DeadReckoningHandler; nothing
                // else happens for them.
                DeadReckoningHandler.getInstance().sendAmapCommand(1073741842);
                break;

            case 318:
                DeadReckoningHandler.getInstance().sendAmapCommand(1073741843);
                break;

            default:
                break;
        }

        // 401~415之间的状态不透出
        if (status >= 401 && status <= 415) {
            return;
        }
        // Of the remaining statuses, 0, 3, 4, 49, 50 and 51 are also held back; every other
        // status, including unknown ones from the default case, is dispatched with naviType. For
        // example, 305 runs its reroute case and is then dispatched, while 402 only records the
        // audio log.
        if (status != 4 && status != 3 && status != 50 && status != 51 && status != 49 && status != 0) {
            dispatchAutoStatus(status, naviType);
        }
    }

    public static void sendVoiceControl() {
        Logger.debug(TAG, "sendVoiceControl");
        // The voice assistant control action carries no data; registering it is the whole request.
        VoiceAssistantControlAction action = new VoiceAssistantControlAction();
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void doOperaMap(int type, int code, int flag) {
        // The three-argument form fixes the native isMetric parameter to 0.
        doOperaMap(type, code, flag, 0);
    }

    public static CarEnterpriseUserInfoData getUnionUserInfo() {
        Logger.debug(TAG, "[getUnionUserInfo]");
        // Reads the user info from ProtocolJsonUtils on each call; nothing is cached here.
        return ProtocolJsonUtils.getUnionUserInfo();
    }

    public static void homeCompanyInfoNotify(HomeCompanyDispatchData data) {
        Logger.debug(TAG, "homeCompanyInfoNotify data:{?}", data);
        // Unlike jniSendHomeCompany, this only updates widgets. It registers no protocol action
        // and makes no null or type -1 check.
        AutoWidgetManager.getInstance().sendHomeCompany(data);
    }

    public static void jniALSimulatePlayback(int protocolType, String protocolContent, String protocolId, String version) {
        Logger.debug(TAG,
                "[ALSimulate]\u00a0jniALSimulatePlayback protocolType = {?} protocolContent = {?} protocolId = {?} version = {?}",
                protocolType, protocolContent, protocolId, version);
        // 该版本的回放内容经过Base64编码
        if ("202012101229".equals(version)) {
            String decodedContent;
            try {
                // Only the version matched above is Base64-decoded, using NO_WRAP on the UTF-8
                // bytes; the decoded bytes become a String in the platform default charset.
                decodedContent = new String(Base64.decode(protocolContent.getBytes("UTF-8"), Base64.NO_WRAP));
                Logger.debug(TAG,
                        "[ALSimulate]\u00a0jniALSimulatePlayback base64 decode protocolContent = {?} ", decodedContent);
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 encoding were unsupported, the original content is kept, so playback
                // still receives the undecoded text.
                decodedContent = protocolContent;
                Logger.debug(TAG, e.toString());
            }
            protocolContent = decodedContent;
        }
        // Every version, decoded or not, is handed on with its protocol type, id and version
        // unchanged.
        SimulateManager.getInstance().receiveSimulateData(protocolType, protocolContent, protocolId, version);
    }

    public static void jniAvoidJamOperateStatus(boolean isAvoid) {
        Logger.debug(TAG, "jniAvoidJamOperateStatus isAvoid = {?}", isAvoid);
        // The avoid flag passes unchanged into AvoidJamOperateStatusAction.
        AvoidJamOperateStatusAction action = new AvoidJamOperateStatusAction(isAvoid);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniDispatchArStatus(int status) {
        Logger.debug(TAG, "jniDispatchArStatus");
        // The AR status integer is wrapped as is in an ArStatusNotification.
        NewProtocolManager.getInstance().registerAction(new ArStatusNotification(status));
    }

    public static void jniDispatchExtScreenMapLevel(int engineId, float mapLevel) {
        Logger.debug(TAG, "dispatchExtScreenMapLevel engineId:{?}, mapLevel:{?}", engineId, mapLevel);
        // Engine id and map level go unchanged into a ScaleLevelNotifyAction, so listeners can
        // tell which screen engine changed scale.
        NewProtocolManager.getInstance().registerAction(new ScaleLevelNotifyAction(engineId, mapLevel));
    }

    public static void jniDispatchLocNmeaInfo(LocNmeaInfo info) {
        // Every field is read for the log, so info must be non-null; the object then goes
        // unchanged into DrLocationAction.
        Logger.debug(TAG,
                "jniDispatchLocNmeaInfo LocNmeaInfo: timestamp={?}, gpgga={?}, gpgll={?}, gpgsa={?}, gpgsv={?}, gprmc={?}, gpvtg={?}, course={?}, drStatus={?}, ew={?}, lat={?}, lon={?}, matchLat={?}, matchLon={?}, ns={?}, posAcc={?}",
                info.timestamp, info.gpgga, info.gpgll, info.gpgsa, info.gpgsv, info.gprmc, info.gpvtg, info.course,
                info.drStatus, info.ew, info.lat, info.lon, info.matchLat, info.matchLon, info.ns, info.posAcc);
        DrLocationAction action = new DrLocationAction(info);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniDispatchPassViaPoi(String viaPoiInfo, int passControl) {
        Logger.debug(TAG, "jniDispatchPassViaPoi viaPoiInfo :{?} passControl:{?}", viaPoiInfo, passControl);
        // The via-POI string and pass control value are forwarded unchanged as a
        // NaviViaPassAction.
        NewProtocolManager.getInstance().registerAction(new NaviViaPassAction(viaPoiInfo, passControl));
    }

    public static void jniDispatchPoiInfo(PoiData poiData) {
        Logger.debug(TAG, "jniDispatchPoiInfo");
        // The POI data is not inspected here; DispatchPoiInfoDisAction receives it as it came in.
        NewProtocolManager.getInstance().registerAction(new DispatchPoiInfoDisAction(poiData));
    }

    public static void jniDispatchTripReport(TripReportData reportData) {
        // Null report data is logged as an error and nothing is dispatched; otherwise distance,
        // time and average speed are logged before the report is registered.
        if (reportData != null) {
            Logger.debug(TAG, "jniDispatchTripReport driveDistance:{?} driveTime:{?} aveSpeed:{?}",
                    reportData.driveDistance, reportData.driveTime, reportData.aveSpeed);
            TripReportProtocol action = new TripReportProtocol(reportData);
            NewProtocolManager.getInstance().registerAction(action);
        } else {
            Logger.error(TAG, "jniDispatchTripReport:reportData must not be null", null);
        }
    }

    public static void jniDispatchVolumeMuteState(int muteState) {
        Logger.debug(TAG, "jniDispatchVolumeMuteState");
        // The mute state integer is wrapped unchanged in a VolumeMuteStateAction.
        NewProtocolManager.getInstance().registerAction(new VolumeMuteStateAction(muteState));
    }

    public static void jniFloatPropertyRegistering() {
        Logger.debug(TAG, "jniFloatPropertyRegistering");
        // Sends every float property stored by notifyFloatProperty to the native side again, one
        // call per id; an empty map sends nothing.
        for (Map.Entry<Integer, Float> entry : floatPropertyMap.entrySet()) {
            nativeFloatProperty(entry.getKey().intValue(), entry.getValue().floatValue());
        }
    }

    public static void jniGetPhotoReq(long time, int requestCode) {
        Logger.debug(TAG, "jniGetPhotoReq time:{?} requestcode:{?}", time, requestCode);
        PhotoRequestProtocol action = new PhotoRequestProtocol();
        // The photo time becomes the key picture time and the request code becomes the key code of
        // the request.
        action.setKeyPictureTime(time);
        action.setKeyCode(requestCode);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniIntPropertyRegistering() {
        Logger.debug(TAG, "jniIntPropertyRegistering");
        // Integer counterpart of the float replay: one nativeIntProperty call per stored id,
        // carrying the latest value notifyIntProperty recorded.
        for (Map.Entry<Integer, Integer> entry : integerPropertyMap.entrySet()) {
            nativeIntProperty(entry.getKey().intValue(), entry.getValue().intValue());
        }
    }

    public static void jniNotifyCarCompanyLogin() {
        Logger.debug(TAG, "jniNotifyCarCompanyLogin");
        SystemSettingEvent event = new SystemSettingEvent();
        // The settings event is registered first, then AndroidSystemSetting.callSystemApp runs
        // with 2.
        NewProtocolManager.getInstance().registerAction(event);
        AndroidSystemSetting.callSystemApp(2);
    }

    public static void jniNotifyFavInfoUpdate(int editType, PoiData poiData) {
        Logger.debug(TAG, "jniNotifyFavInfoUpdate editType:{?}", editType);
        // Edit type and POI data go unchanged into FavoriteUpdateInfoDisAction.
        FavoriteUpdateInfoDisAction action = new FavoriteUpdateInfoDisAction(editType, poiData);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniPlaySettingStatus(int openBtnStatus) {
        Logger.debug(TAG, "jniPlaySettingStatus openBtnStatus={?}", openBtnStatus);
        // The open button status is wrapped unchanged for dispatch.
        PlaySettingStatusDispatchAction action = new PlaySettingStatusDispatchAction(openBtnStatus);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniRequestAutoTheme() {
        Logger.debug(TAG, "jniRequestAutoTheme");
        // The theme request protocol carries no parameters.
        NewProtocolManager.getInstance().registerAction(new ThemeRequestProtocol());
    }

    public static void jniRequestCarHWStatus(int requestId) {
        Logger.debug(TAG, "jniRequestCarHWStatus");
        // The request id is passed into RequestCarHwStatusAction.
        NewProtocolManager.getInstance().registerAction(new RequestCarHwStatusAction(requestId));
    }

    public static void jniResponseCallback(Object resultData) {
        // Routing order: channel protocol results first, then request ids 5102, 5103 and 5104 to
        // FavoriteSearchManager; everything else, including objects that are not ALResponeData,
        // falls through to NewProtocolManager.
        boolean isResponseData = resultData instanceof ALResponeData;
        // The log shows -1 as the request id when the object is not an ALResponeData.
        Logger.debug(TAG, "jniResponseCallback requestId:{?}, resultData:{?}",
                isResponseData ? ((ALResponeData) resultData).requestALId : -1, resultData);
        if (isResponseData) {
            ALResponeData data = (ALResponeData) resultData;
            int requestALId = data.requestALId;
            // The channel check runs before the id check, so ids 5102 to 5104 still go to the
            // channel when isChannelProtocolResult accepts the data.
            if (ChannelManager.getInstance().isChannelProtocolResult(data)) {
                ChannelManager.getInstance().responseProtocolResult(requestALId, data);
                return;
            }
            if (requestALId == 5102 || requestALId == 5103 || requestALId == 5104) {
                // The early return keeps favourite search responses from also reaching
                // responseALCallback.
                FavoriteSearchManager.getInstance().onResponse(resultData);
                return;
            }
        }
        NewProtocolManager.getInstance().responseALCallback(resultData);
    }

    public static void jniSendConvertedLocationInfo(int dataType, double latitude, double longitude) {
        Logger.debug(TAG, "jniSendConvertedLocationInfo dataType:{?},latitude:{?},longitude:{?}", dataType, latitude, longitude);
        // The converted coordinates and type are registered as a LatLongAction, unlike
        // jniSendConvertedNewLocationInfo, which only releases a latch holder.
        LatLongAction action = new LatLongAction(dataType, latitude, longitude);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendDataPathState(int state, String path) {
        ContextIntentProvider action = new ContextIntentProvider(path);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendDialogInfo(int dialogType, String title, String content, String confirmText,
                                         String cancelText, String extra) {
        // All six dialog fields pass unchanged into DialogMessage.
        DialogMessage message = new DialogMessage(dialogType, title, content, confirmText, cancelText, extra);
        NewProtocolManager.getInstance().registerAction(message);
    }

    public static void jniSendExtScreenStatus(ExtScreenControlData controlData) {
        Logger.debug(TAG, "jniSendExtScreenStatus controlData={?}", controlData);
        // The control data is set on a fresh MultiScreenStatusEvent before registration.
        MultiScreenStatusEvent event = new MultiScreenStatusEvent();
        event.setControlData(controlData);
        NewProtocolManager.getInstance().registerAction(event);
    }

    public static void jniSendHomeCompany(HomeCompanyDispatchData data) {
        Logger.debug(TAG, "jniSendHomeCompany data:{?}", data);
        // Null data or type -1 is dropped. Config key 1005 also sends the same data as a message
        // component with status 1.
        if (data != null && -1 != data.type) {
            HomeCompanyAction action = new HomeCompanyAction(data);
            NewProtocolManager.getInstance().registerAction(action);
            if (AndroidAdapterConfiger.nativeGetBooleanValue(1005)) {
                MessageComponentDispatchAction messageAction = new MessageComponentDispatchAction();
                messageAction.setStatus(1);
                messageAction.setHomeCompanyData(data);
                NewProtocolManager.getInstance().registerAction(messageAction);
            }
        }
    }

    public static void jniSendIntervalCameraInfo(IntervalCameraData data) {
        Logger.debug(TAG, "jniSendIntervalCameraInfo data:" + data);
        // The data object is concatenated into the log string and then wrapped unchanged.
        IntervalCameraInfoAction action = new IntervalCameraInfoAction(data);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendManeuverIconData(ManeuverIconData data) {
        // data must be non-null because its icon id and around number are read for the log.
        Logger.debug(TAG, "jniSendManeuverIconData iconId:{?} aroundNum:{?}", data.getIconId(),
                data.getAroundNum());
        ManeuverIconWrapper action = new ManeuverIconWrapper(data);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendMessageBar(MessageCompentData data) {
        Logger.debug(TAG, "jniSendMessageBar msgType = {?}, isShow={?}, isTop={?}, content={?}", data.msgType,
                data.isShow, data.isTop, data.content);
        // The checks below are independent ifs, so one message can lead to several actions. For
        // example, a hidden type 3 message gives a MessageDisappearResponse and a component action
        // with status 0, while a shown type 2 message gives only a ContinueNaviAction.
        if (2 == data.msgType && data.isShow) {
            ContinueNaviAction action = new ContinueNaviAction(data);
            NewProtocolManager.getInstance().registerAction(action);
        }
        if (!data.isShow) {
            MessageDisappearResponse response = new MessageDisappearResponse(data.msgType);
            NewProtocolManager.getInstance().registerAction(response);
        }
        if (3 == data.msgType) {
            MessageComponentDispatchAction action = new MessageComponentDispatchAction();
            action.setStatus(data.isShow ? 1 : 0);
            action.setTextMessage(data.content);
            NewProtocolManager.getInstance().registerAction(action);
        }
        // Type 5 acts only when hidden, sending a component action of type 4 with no status or
        // text set.
        if (5 == data.msgType && !data.isShow) {
            MessageComponentDispatchAction action = new MessageComponentDispatchAction();
            action.setComponentType(4);
            NewProtocolManager.getInstance().registerAction(action);
        }
        // Types 7, 14 and 15 build the same component action and pass both the message type and
        // content to setOilNotAvailableData.
        if (7 == data.msgType) {
            MessageComponentDispatchAction action = new MessageComponentDispatchAction();
            action.setStatus(data.isShow ? 1 : 0);
            action.setOilNotAvailableData(data.msgType, data.content);
            NewProtocolManager.getInstance().registerAction(action);
        }
        int msgType = data.msgType;
        if (14 == msgType || 15 == msgType) {
            MessageComponentDispatchAction action = new MessageComponentDispatchAction();
            action.setStatus(data.isShow ? 1 : 0);
            action.setOilNotAvailableData(data.msgType, data.content);
            NewProtocolManager.getInstance().registerAction(action);
        }
    }

    public static void jniSendMidPoiInfo(MidPoiData midPoiData) {
        Logger.debug(TAG, "jniSendMidPoiInfo ");
        if (midPoiData == null || midPoiData.getMidPoiList() == null) {
            Logger.debug(TAG, "jniSendMidPoiInfo midPoiData == null || midPoiData.getMidPoiList() == null");
        }
        MidPoiDispatchAction action = new MidPoiDispatchAction(midPoiData);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendNaviParkingInfo(NaviParkingData data) {
        // Parking data is wrapped unchanged in a ParkingInfoDisAction.
        ParkingInfoDisAction action = new ParkingInfoDisAction(data);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendRouteInfo(RouteResultData data) {
        Logger.debug(TAG, "jniSendRouteInfo");
        // Route result data is wrapped as is in a RouteInfoMessage.
        RouteInfoMessage message = new RouteInfoMessage(data);
        NewProtocolManager.getInstance().registerAction(message);
    }

    public static void jniSendSearchList(int poiNum, int searchType, int pageIndex, int pageCount, int resultCode,
                                         int requestCode) {
        Logger.debug(TAG, "jniSendSearchList poiNum:{?}", poiNum);
        // All six search result fields pass through unchanged; only poiNum is logged.
        SearchResultListIntent intent = new SearchResultListIntent(poiNum, searchType, pageIndex, pageCount, resultCode,
                requestCode);
        NewProtocolManager.getInstance().registerAction(intent);
    }

    public static void jniSendTrafficReportResult(int type) {
        Logger.debug(TAG, "jniSendTrafficReportResult type = %d", type);
        // The report type is wrapped unchanged in TrafficEventsReportAction.
        TrafficEventsReportAction action = new TrafficEventsReportAction(type);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void jniSendViewControlStatus(int type, boolean isSuccess) {
        Logger.debug(TAG, "jniSendViewControlStatus type:{?} isSuccess:{?}", type, isSuccess);
        // The general result action is registered for every type before the zoom check.
        MapOperateResultAction action = new MapOperateResultAction(type, isSuccess);
        NewProtocolManager.getInstance().registerAction(action);
        // 3、4为地图缩放操作
        if (3 == type || 4 == type) {
            // Type 3 maps to zoom type 0 and type 4 to 1, and the widget zoom mode is reduced to
            // whether it equals 1. For example, type 4 with zoom mode 1 gives MapZoomAction(1,
            // true).
            int zoomType = 3 == type ? 0 : 1;
            int zoomMode = AndroidWidgetMap.getZoomMode();
            Logger.debug(TAG, "AndroidWidgetMap.getZoomMode():{?}", zoomMode);
            boolean isZoomModeOne = zoomMode == 1;
            MapZoomAction zoomAction = new MapZoomAction(zoomType, isZoomModeOne);
            NewProtocolManager.getInstance().registerAction(zoomAction);
        }
    }

    public static void jniSetLinksdkLog(boolean isOpen) {
        Logger.debug(TAG, "jniSetLinksdkLog isOpen:{?}", isOpen);
        // The log switch is forwarded to the RemoteControlLink singleton.
        RemoteControlLink.getInstance().setLinksdkLog(isOpen);
    }

    public static void jniStopSpeak() {
        Logger.debug(TAG, "jniStopSpeak");
        // System TTS is stopped only when it is needed, but the adapter's TTS stop runs on every
        // call.
        if (AndroidTtsPlayer.getInstance().isNeedSystemTts()) {
            AndroidTtsPlayer.getInstance().stop();
        }
        AmapAutoAdapter.getInstance().stopByTTS();
    }

    public static void nativeAccOn(int requestId, boolean isOn) {
        // Java wrapper that logs and then calls rawNativeAccOn with the same two arguments.
        Logger.debug(TAG, "nativeAccOn requestId:{?} isOn:{?}", requestId, isOn);
        rawNativeAccOn(requestId, isOn);
    }

    public static void notifyFloatProperty(int propertyId, float value) {
        Logger.debug(TAG, "notifyFloatProperty propertyId:{?}, fValue:{?}", propertyId, value);
        // The value is stored before the native call so jniFloatPropertyRegistering can replay it;
        // calling again with the same id replaces the stored value.
        floatPropertyMap.put(propertyId, value);
        nativeFloatProperty(propertyId, value);
    }

    public static void notifyIntProperty(int propertyId, int value) {
        Logger.debug(TAG, "notifyIntProperty propertyId:{?}, iValue:{?}", propertyId, value);
        // Same store-then-send order as notifyFloatProperty, which keeps integerPropertyMap in
        // step with every value sent through this path.
        integerPropertyMap.put(propertyId, value);
        nativeIntProperty(propertyId, value);
    }

    public static void notifyReadyStatus(boolean hasReady) {
        Logger.debug(TAG, "notifyReadyStatus hasReady:{?}", hasReady);
        // sendAutoStatus calls this after setting isHmiSwtichReady, so the manager and
        // getReadyStatus agree.
        NewProtocolManager.getInstance().updateReadyStatus(hasReady);
    }

    public static void sendBindUserResult(String uid, String uname, String avatar, boolean isSuccess) {
        Logger.debug(TAG, "sendBindUserResult uid:{?} uname:{?} uavater:{?} isSuccess:{?}", uid, uname, avatar, isSuccess);
        // The success flag is set separately after the action is built from uid, name and avatar.
        CarBindUserDispatchAction action = new CarBindUserDispatchAction(uid, uname, avatar);
        action.setBindingSuccess(isSuccess);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendCarBindSuccess(String uid, String uname, String avatar) {
        Logger.debug(TAG, "sendCarBindSuccess uname:{?}", uname);
        // Same action as sendBindUserResult with success fixed to true.
        CarBindUserDispatchAction action = new CarBindUserDispatchAction(uid, uname, avatar);
        action.setBindingSuccess(true);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendCrossMapState(int type, boolean isShow) {
        Logger.debug(TAG, "sendCrossMapState type={?}, isShow={?}", type, isShow);
        // When AutoVersion reports cross map status disabled, nothing is sent. Otherwise the show
        // flag picks status 202 or 203, type is only logged, and sendAutoStatus broadcasts the
        // cross map extra and then dispatches the status.
        if (!AutoVersion.isCrossMapStatusDisabled()) {
            if (isShow) {
                sendAutoStatus(202);
            } else {
                sendAutoStatus(203);
            }
        }
    }

    public static void sendDriveRestrictionStatus() {
        // Uses VehicleStateRequest kind 1, while sendGetHeadLampStatus uses 0. sendAutoStatus also
        // calls this during status 1 startup.
        VehicleStateRequest request = new VehicleStateRequest(1);
        NewProtocolManager.getInstance().registerAction(request);
    }

    public static void sendDriveWayInfo(DriveWayData data) {
        Logger.debug(TAG, "sendDriveWayInfo ");
        // Drive way data is wrapped unchanged in a DriveWayInfoAction.
        DriveWayInfoAction action = new DriveWayInfoAction(data);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendExScreenStatus(int status, int window, int mode) {
        boolean isAdjust = ChannelManager.getInstance().getBooleanValue(10028);
        Logger.debug(TAG, "sendExScreenStatus status:{?},window:{?},mode:{?},adjust:{?}", status, window, mode, isAdjust);
        // With channel flag 10028 set, the window id is shifted down by 1000 before both the event
        // and the screen lookup; for example, window 1002 becomes 2.
        if (isAdjust) {
            window -= 1000;
        }
        // The render event is registered on every call, even when no external screen matches the
        // window.
        ExScreenRenderEvent event = new ExScreenRenderEvent(window, mode, status);
        NewProtocolManager.getInstance().registerAction(event);
        ExternalScreen extScreen = MultiScreenManager.getInstance().findExtScreen(window);
        // The renderer chooses the path. Presentation, video stream and auxiliary activity screens
        // are paused on 0 or resumed on 1 and report 200 or 3028. AIDL widget screens report 3026
        // or 3029. Other renderers or status values send no status.
        if (extScreen != null) {
            if (extScreen.getRenderer() != MultiScreenType.AIDL_EXTERNAL_WIDGET
                    && extScreen.getRenderer() != MultiScreenType.AIDL_INTERNAL_WIDGET) {
                if ((extScreen.getRenderer() == MultiScreenType.SYSTEM_PRESENTATION
                        || extScreen.getRenderer() == MultiScreenType.VIDEO_STREAM
                        || extScreen.getRenderer() == MultiScreenType.AUXILIARY_NAVIGATION_ACTIVITY)
                        && (status == 0 || status == 1)) {
                    if (status == 0) {
                        extScreen.pause();
                    } else {
                        extScreen.resume();
                    }
                    int autoStatus = status == 0 ? 200 : 3028;
                    Logger.debug(TAG, "sendExScreenStatus dispatchAutoStatus status:{?}", autoStatus);
                    // The AutoStatusAction is registered directly, not through dispatchAutoStatus,
                    // so mAutoStatus is not changed by these values.
                    AutoStatusAction action = new AutoStatusAction(autoStatus);
                    NewProtocolManager.getInstance().registerAction(action);
                }
            } else if (status == 0 || status == 1) {
                int autoStatus = status == 0 ? 3026 : 3029;
                Logger.debug(TAG, "sendExScreenStatus dispatchAutoStatus status:{?}", autoStatus);
                AutoStatusAction action = new AutoStatusAction(autoStatus);
                NewProtocolManager.getInstance().registerAction(action);
            }
        }
        Logger.debug(TAG, "sendExScreenStatus extScreen:{?}", extScreen == null ? "null" : extScreen.getRenderer());
        // For AIDL widget screens, the shared paused flag becomes true only for status 0. Status 1
        // resumes the widget, and any other status calls neither pause nor resume but still sets
        // the flag to false.
        if (extScreen != null && (extScreen.getRenderer() == MultiScreenType.AIDL_EXTERNAL_WIDGET
                || extScreen.getRenderer() == MultiScreenType.AIDL_INTERNAL_WIDGET)) {
            AutoSimilarWidgetService.paused.set(status == 0);
            if (status == 0) {
                AutoSimilarWidgetService.getInstance().pauseWidget();
            } else if (status == 1) {
                AutoSimilarWidgetService.getInstance().resumeWidget();
            }
        }
    }

    public static void sendGetHeadLampStatus() {
        VehicleStateRequest request = new VehicleStateRequest(0);
        // Head lamp status uses VehicleStateRequest kind 0.
        NewProtocolManager.getInstance().registerAction(request);
    }

    public static void sendJsonAsync(JsonParam param) {
        // The async path hands the parameter to ProtocolDistributeManager.receive and returns
        // nothing.
        ProtocolDistributeManager.getInstance().receive(param);
    }

    public static JsonParam sendJsonSync(JsonParam param) {
        // The sync path returns receiveSync's result directly to its caller.
        return ProtocolDistributeManager.getInstance().receiveSync(param);
    }

    public static void sendLastMile(double lat, double lon, String name, String address) {
        Logger.debug(TAG, "sendLastMile lat={?},lon={?},name={?},addr={?}", lat, lon, name, address);
        // Latitude and longitude are stored as the entry coordinates of the last-mile destination,
        // along with its name and address.
        LastMileDestinationAction action = new LastMileDestinationAction();
        action.setEntryLat(lat);
        action.setEntryLon(lon);
        action.setName(name);
        action.setAddress(address);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendLogoutResult(boolean isSuccess) {
        // The logout success flag is wrapped in AutoLogoutResultAction.
        AutoLogoutResultAction action = new AutoLogoutResultAction(isSuccess);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendMessageComponent(int showState, String message) {
        // showState and message are set on a component action that has no component type set here.
        MessageComponentDispatchAction action = new MessageComponentDispatchAction();
        action.setStatus(showState);
        action.setMessage(message);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendNaviFacility(boolean isShow, int type) {
        Logger.debug(TAG, "sendNaviFacility isShow={?},type={?}", isShow, type);
        // SafeDrivingDispatchData is itself the registered action, carrying the show flag and
        // facility type.
        SafeDrivingDispatchData data = new SafeDrivingDispatchData();
        data.setSafeDrivingDisplay(isShow);
        data.setSafeDrivingType(type);
        NewProtocolManager.getInstance().registerAction(data);
    }

    public static void sendRequestPowerInfo() {
        Logger.debug(TAG, "sendRequestPowerInfo");
        RequestPowerInfoAction action = new RequestPowerInfoAction();
        NewProtocolManager.getInstance().registerAction(action);
        // After the request action is registered, a background task asks the channel for
        // powertrain loss and passes a non-null result straight to the native setPowerInfo; a null
        // result sends nothing.
        ThreadUtils.postToBackground(new Runnable() {
            @Override
            public void run() {
                PowerInfoData powertrainLoss = ChannelManager.getInstance().getPowertrainLoss();
                if (powertrainLoss != null) {
                    Logger.debug(TAG, "ChannelManager getPowertrainLoss to setPowerInfo:{?}",
                            powertrainLoss.toString());
                    AndroidProtocolExe.setPowerInfo(powertrainLoss);
                }
            }
        });
    }

    public static void sendRequestVehicleInfo() {
        Logger.debug(TAG, "sendRequestVehicleInfo");
        // Also called during the status 1 startup steps in sendAutoStatus.
        RequestVehicleInfoDispatchAction action = new RequestVehicleInfoDispatchAction();
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void sendVersionInfo(String versionInfo, String extraInfo) {
        Logger.debug(TAG, "sendVersionInfo");
        // The app version comes from JNIContext, not from the arguments. versionInfo becomes the
        // data version and extraInfo the channel number.
        String appVersion = JNIContext.getInstance().getVersionName();
        SoftwareInfoAction action = new SoftwareInfoAction();
        action.setDataVer(versionInfo);
        action.setVersionNum(appVersion);
        action.setChannelNum(extraInfo);
        NewProtocolManager.getInstance().registerAction(action);
    }

    public static void setHeadLampStatus(int requestId, int status) {
        Logger.debug(TAG, "setHeadLampStatus requestId:{?} status:{?}", requestId, status);
        // Logging wrapper over nativeSetHeadLampStatus with the same arguments.
        nativeSetHeadLampStatus(requestId, status);
    }

    public static void wirteChargingStationInfo(int energy, int power) {
        Logger.debug(TAG, "writeChargingStationInfo() energy:{?}, power:{?}", energy, power);
        // Logging wrapper over the ChannelManager writer of the same purpose.
        ChannelManager.getInstance().writeChargingStationInfo(energy, power);
    }

    public static void wirteEnergyAtDistance(int energy, int distance, int seconds, boolean inStationInfo) {
        Logger.debug(TAG, "writeEnergyAtDistance() energy:{?}, distance:{?}, seconds:{?}, inStationInfo:{?}",
                energy, distance, seconds, inStationInfo);
        // The same ChannelManager writer that sendAutoStatus calls with -99 values and false to
        // reset these fields.
        ChannelManager.getInstance().writeEnergyAtDistance(energy, distance, seconds, inStationInfo);
    }

    public static native void nativeCruiseReportPolicy(int policy);

    /**
     * Private, and called only from notifyFloatProperty and jniFloatPropertyRegistering, so every
     * value sent through it is also the value stored in floatPropertyMap.
     */
    private static native void nativeFloatProperty(int propertyId, float value);

    public static native void nativeGetPathConfigInfo(int requestId);

    /**
     * Private, and called only from notifyIntProperty and jniIntPropertyRegistering, which keeps
     * integerPropertyMap matching what the engine received.
     */
    private static native void nativeIntProperty(int propertyId, int value);

    public static native void nativeRequestSilentAutoLogin(CarEnterpriseUserInfoData data);

    public static native void nativeSearchLocationTrafficInfo(int errorCode, int searchType, int distance);

    public static native void nativeSetHeadLampStatus(int requestId, int status);

    public static native void nativeSetHudEnabled(int errorCode, boolean isEnabled);

    public static native void nativeShareRoute(int errorCode, String routeInfo);

    public static native void nativeZoomMapTimes(int errorCode, int zoomType, int times);

    /**
     * Also called from the task that sendRequestPowerInfo posts with ThreadUtils.postToBackground,
     * so it can run off the thread that made the request.
     */
    public static native void setPowerInfo(PowerInfoData data);
}
