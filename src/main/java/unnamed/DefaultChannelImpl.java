/*
 * Implements the default car-platform service hooks declared by CarServiceApi: audio focus and
 * click sounds, wake-up, camera controller selection, broadcasts, location forwarding, keyed value
 * lookups, user account info, volume, permissions and the home screen. Most hooks either hand the
 * call to a shared singleton (AutoAudioManager, JNIContext, ConfigManager2, DrLocationManager,
 * ActivityStateMonitor, ChannelManager, GAdaAndroid) or return a fixed value such as false, null,
 * 0 or -1. Calls that need an Android Context fetch it from JNIContext at call time rather than
 * keeping one. Configurable choices read ConfigManager2 with a default applied when the key is
 * unset. The only mutable state is the speedometer value, written by setSpeedoMeter and read back
 * by getSpeedoMeter.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.amapauto.jni.AutoCarAppFocusManager;
import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.ehp.EHPRegion;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.EnergyPredictionSysData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.jni.protocol.data.NzpRouteLinkInfoData;
import com.autonavi.amapauto.jni.protocol.data.PassingPointItem;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowerPredictionSysData;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.protocol.model.service.user.RequestUnionLoginInfoModel;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DefaultChannelImpl implements CarServiceApi {
    /**
     * Log tag for every Logger call in this class except callSystemLauncher, which logs under its
     * own method name as the tag.
     */
    public static final String TAG = "DefalutChannelImpl";
    /**
     * Holds -1 until setSpeedoMeter accepts a non-negative value, so getSpeedoMeter returns -1 on
     * a fresh instance. Only setSpeedoMeter writes it.
     */
    private float speedoMeter = -1;

    @Override
    public boolean playText(int type, String content) {
        return false;
    }

    @Override
    public boolean playClickSound() {
        Logger.d(TAG, "playClickSound");
        boolean result = false;
        // The context comes from the JNIContext singleton; if it is not yet set, the method
        // returns false without touching audio.
        final Context context = JNIContext.getInstance().getContext();
        if (context != null) {
            try {
                AudioManager audio = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                if (audio != null) {
                    audio.playSoundEffect(AudioManager.FX_KEY_CLICK);
                    // Set right after the effect is requested, so a later failure in the log call
                    // cannot turn an already played click into false.
                    result = true;
                    Logger.d(TAG, "AudioManager playSoundEffect Click:{?}",
                            AudioManager.FX_KEY_CLICK);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
        return result;
    }

    @Override
    public boolean onAudioInit(int type) {
        return false;
    }

    @Override
    public boolean stopAudio(boolean clearQueue) {
        return false;
    }

    @Override
    public boolean initAudio() {
        return false;
    }

    public boolean releaseAudio() {
        return false;
    }

    @Override
    public int requestFocus(int streamType, int durationHint, int audioType,
                            AudioManager.OnAudioFocusChangeListener listener) {
        Logger.d(TAG,
                "requestFocus new streamType:{?} durationHint:{?};audioType:{?};listener:{?}",
                streamType, durationHint, audioType, listener);
        return AutoAudioManager.getInstance().requestFocusDefault(streamType,
                durationHint, audioType, listener);
    }

    @Deprecated
    public boolean requestFocusByScene(int taskId, int focus, int sceneType,
                                       boolean isDefaultEnable) {
        if (AudioSceneType.MUSIC == sceneType) {
            int result = AutoAudioManager.getInstance().requestFocusDefault(
                    taskId,
                    focus,
                    AudioManager.STREAM_MUSIC,
                    AutoAudioManager.getInstance().getFocusListener(
                            AudioManager.STREAM_MUSIC));
            // Any code other than AUDIOFOCUS_REQUEST_GRANTED, including a delayed grant, becomes
            // false here.
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return true;

    }

    @Override
    public void abandomFocus(int audioType) {
        Logger.d(TAG, "abandomFocus new audioType:{?}", audioType);
        AutoAudioManager.getInstance().abandonFocusByOrigin(audioType);
    }

    @Deprecated
    public boolean abandomFocusByScene(int taskId, boolean isDefaultEnable) {
        if (AudioSceneType.MUSIC == taskId) {
            AutoAudioManager.getInstance().abandonFocusForType(
                    AudioManager.STREAM_MUSIC);
        }

        return true;
    }

    @Override
    public void initWakeUp() {
        Logger.d(TAG, "initWakeUp");
        if (JNIContext.getInstance().getVoiceCallback() != null) {
            JNIContext.getInstance().getVoiceCallback().initWakeUp();
        }
    }

    @Override
    public void stopWakeUp() {
        Logger.d(TAG, "stopWakeUp");
        if (JNIContext.getInstance().getVoiceCallback() != null) {
            JNIContext.getInstance().getVoiceCallback().stopWakeUp();
        }
    }

    @Override
    public int getAudioPlayState() {
        return 0;
    }

    /**
     * Convenience overload; passes false for the flag the two-argument form does not read, so both
     * forms behave the same.
     */
    public boolean abandomFocusByScene(int taskId) {
        return abandomFocusByScene(taskId, false);
    }

    @Override
    public boolean startup() {
        Logger.d(TAG, "startup");
        return true;
    }

    @Override
    public boolean cleanup() {
        Logger.d(TAG, "unInit");
        return true;
    }

    @Override
    public void sendNotifcation(Context context, String title, String content,
                                String ticker, String iconUrl) {
        Logger.d(TAG, "sendNotifcation");
        NotificationHelper.sendNotification(context, title, content, ticker,
                null, iconUrl);
    }

    @Override
    public ArCameraController getArCamera() {
        Logger.d(TAG, "[getArCamera]");
        ArCameraController arCameraController = null;
        int arCameraType = ConfigManager2.getInstance().getInt(
                ConfigManager2.getArCameraTypeKey, 1);
        Logger.d(TAG, "getArCamera arCameraType = {?}", arCameraType);
        switch (arCameraType) {
            case 0: {
                arCameraController = new Camera1Controller();
                break;
            }
            case 1: {
                arCameraController = new Camera2Controller();
                break;
            }
            case 2: {
                // Starts empty and is passed to ArCameraConfig even when parsing fails, so type 2
                // always yields a controller, possibly with no entries.
                List<ArCameraConfig.ArCameraInfo> packageNameAndServiceActionArrayList = new ArrayList<>();
                // package names and service actions are "#"-separated lists paired by index
                String gdArCameraServiceAppPackageList = ConfigManager2
                        .getInstance()
                        .getString(ConfigManager2.arCameraServicePackageKey, "");
                Logger.d(TAG, "getArCamera gdArCameraServiceAppPackageList = {?}",
                        gdArCameraServiceAppPackageList);
                String gdArCameraServiceActionNameList = ConfigManager2
                        .getInstance().getString(ConfigManager2.arCameraServiceActionKey, "");
                Logger.d(TAG, "getArCamera gdArCameraServiceActionNameList = {?}",
                        gdArCameraServiceActionNameList);
                String[] gdArCameraServiceAppPackageArray = null, gdArCameraServiceActionNameArray = null;
                // An empty or unset package string leaves the array null, which later skips
                // pairing entirely.
                if (!TextUtils.isEmpty(gdArCameraServiceAppPackageList)) {
                    Logger.d(TAG, "getArCamera !TextUtils.isEmpty(gdArCameraServiceAppPackageList)");
                    // String.split drops trailing empty items, so "a#b#" yields two entries, while
                    // a leading "#" yields an empty first entry that is kept.
                    gdArCameraServiceAppPackageArray = gdArCameraServiceAppPackageList
                            .split("#");
                }
                if (!TextUtils.isEmpty(gdArCameraServiceActionNameList)) {
                    Logger.d(TAG, "getArCamera !TextUtils.isEmpty(gdArCameraServiceActionNameList)");
                    gdArCameraServiceActionNameArray = gdArCameraServiceActionNameList
                            .split("#");
                }
                // Both lists must be present; if either is missing the result is an ArCameraConfig
                // with an empty list.
                if (gdArCameraServiceAppPackageArray != null
                        && gdArCameraServiceActionNameArray != null) {
                    int gdArCameraServiceAppPackageArrayLength = gdArCameraServiceAppPackageArray.length;
                    int gdArCameraServiceActionNameArrayLength = gdArCameraServiceActionNameArray.length;
                    Logger.d(TAG,
                            "getArCamera gdArCameraServiceAppPackageArrayLength = {?},gdArCameraServiceActionNameArrayLength = {?}",
                            gdArCameraServiceAppPackageArrayLength,
                            gdArCameraServiceActionNameArrayLength);
                    // Entries are paired strictly by index, so the counts must match. For example
                    // packages "p1#p2" and actions "s1#s2" give (p1,s1) and (p2,s2), but "p1#p2"
                    // with "s1" adds nothing and only logs the mismatch.
                    if (gdArCameraServiceAppPackageArrayLength == gdArCameraServiceActionNameArrayLength) {
                        for (int i = 0; i < gdArCameraServiceAppPackageArrayLength; i++) {
                            // Trimming lets the config use spaces around "#", so " p1 # p2" still
                            // gives "p1" and "p2".
                            String gdArCameraServiceAppPackage = gdArCameraServiceAppPackageArray[i]
                                    .trim();
                            String gdArCameraServiceActionName = gdArCameraServiceActionNameArray[i]
                                    .trim();
                            Logger.d(TAG,
                                    "getArCamera gdArCameraServiceAppPackage = {?},gdArCameraServiceActionName = {?}",
                                    gdArCameraServiceAppPackage,
                                    gdArCameraServiceActionName);
                            ArCameraConfig.ArCameraInfo arCameraInfo = new ArCameraConfig.ArCameraInfo(
                                    gdArCameraServiceAppPackage,
                                    gdArCameraServiceActionName);
                            packageNameAndServiceActionArrayList.add(arCameraInfo);
                        }
                        Logger.d(TAG,
                                "getArCamera packageNameAndServiceActionArrayList = {?}}",
                                packageNameAndServiceActionArrayList.toString());
                    } else {
                        Logger.d(TAG,
                                "getArCamera 女娲上配置出错，包名和服务Action未成对");
                    }
                } else {
                    Logger.d(TAG,
                            "getArCamera gdArCameraServiceAppPackageArray == null || gdArCameraServiceActionNameArray == null");
                }
                arCameraController = new ArCameraConfig(
                        packageNameAndServiceActionArrayList);
                break;
            }
            default: {
                arCameraController = new Camera2Controller();
                break;
            }
        }
        return arCameraController;
    }

    @Override
    public void sendBroadcast(Intent intent) {

        if (JNIContext.getInstance().getContext() != null) {
            JNIContext.getInstance().getContext().sendBroadcast(intent);
        } else {
            Logger.d(TAG, "Error sendBroadcast mContext == null, intent={?}",
                    intent);
        }

    }

    @Override
    public void writeEnergyAtDistance(int speed, int oilQuantity, int power,
                                      boolean isDischarge) {

    }

    @Override
    public void writeChargingStationInfo(int distance, int remainTime) {

    }

    @Override
    public void sendTurn(GuideInfoProtocolData guideInfo) {

    }

    @Override
    public String getMacFromHardware() {
        return null;
    }

    @Override
    public int multiFingerEnable(MotionEvent event) {
        return -1;
    }

    public LocDrPos getLocationInfo(Location location) {
        return null;
    }

    public void setGpsInfo(Location location) {
        // Feeds a raw platform Location into DrLocationManager for dead-reckoning processing.
        DrLocationManager.getInstance().onLocation(location);
    }

    @Override
    public void setGpsInfoV2(LocationCopy location) {
        // Same role as setGpsInfo for the LocationCopy form, using DrLocationManager's matching
        // entry point.
        DrLocationManager.getInstance().onAmapLocation(location);
    }

    @Override
    public LocDrPos getLocationInfoV2(LocationCopy locationCopy){
        return null;
    }

    @Override
    public int getGnssStatusCallbackType() {
        return 0;
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 10007: {
                Logger.d(TAG, "[DefalutChannelImpl]SHOW_CAR_PLATE_NUMBER:true");
                return true;
            }
            case 10008: {
                Logger.d(TAG, "[DefalutChannelImpl]SHOW_CAR_LOGIN:true");
                return true;
            }
            case 10006: {

                return true;
            }
            case 10029: {
                Logger.d(TAG, "[DefalutChannelImpl]SHOW_SHARE_TRIP:false");
                return false;
            }
            case 10003: {
                return true;
            }
            case 10002: {
                // The only key answered by live state, delegating to DysmorphismInfoProvider.
                return DysmorphismInfoProvider.getInstance().isInDysmorphismState();
            }
            case 10016:
            case 10018:
            case 10043:
            case 10057:
            case 10060:

                return true;


            case 10001: {
                try {
                    // Querying this key opens the system Wi-Fi settings screen as a side effect.
                    // FLAG_ACTIVITY_NEW_TASK is required because the JNIContext context need not
                    // be an Activity.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    JNIContext.getInstance().getContext().startActivity(intent);
                } catch (Exception e) {
                    // A missing context or absent settings activity ends up here; the key still
                    // returns true.
                    Logger.d(TAG, "SHOW_NETWORK_SETTING Exception ", e);
                }
                return true;
            }
            case 10013:
                // Querying this key sends the user to the home screen via callSystemLauncher and
                // returns true regardless of whether the launch succeeded.
                callSystemLauncher();
                return true;

            case 10033: {
                // Config value 1, which is also the default when unset, means true; any other
                // number, for example 0 or 2, means false.
                int audioPermission = ConfigManager2.getInstance().getInt(
                        ConfigManager2.needAudioPermissionKey, 1);
                Logger.d(TAG,
                        "[DefalutChannelImpl]audioPermission = {?}",
                        audioPermission);
                return 1 == audioPermission;
            }

            case 10041: {
                // Same rule as the audio permission key: true only when the configured value is 1,
                // with 1 as the default.
                int phonePermission = ConfigManager2.getInstance().getInt(
                        ConfigManager2.needPhonePermissionKey, 1);
                Logger.d(TAG,
                        "[DefalutChannelImpl]phonePermission = {?}",
                        phonePermission);
                return 1 == phonePermission;
            }
        }
        return false;
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 10011: {
                Logger.d(TAG, "[DefalutChannelImpl]IS_NEED_OPEN_AGROUP:0");
                return 0;
            }
            case -30032:
            case 10012:
            case 10049:
            case 30005:
            case 30007:
            case 30010:
            case 30011:
            case 30012:
            case 30013:
            case 30014:
            case 30015:
            case 30021:
            case 30022:
            case 30023:
            case 30024:
            case 30030:
            case 30035:
                return -1;
        }
        return 0;
    }

    @Override
    public CarEnterpriseUserInfoData getCarEnterpriseUserInfo() {
        Logger.d(TAG, "[getCarEnterpriseUserInfo]" + JNIContext.getInstance().getClass().getSimpleName());
        RequestUnionLoginInfoModel requestModel = new RequestUnionLoginInfoModel();
        try {
            UnionLoginUserInfoModel userInfoModel = (UnionLoginUserInfoModel) ProtocolClient.getInstance()
                    .request(requestModel, UnionLoginUserInfoModel.class);
            if (userInfoModel != null) {
                CarEnterpriseUserInfoData userInfoData = new CarEnterpriseUserInfoData();
                userInfoData.sourceApp = userInfoModel.getSourceApp();
                userInfoData.sourceAppName = userInfoModel.getSourceAppName();
                // A login status of 0 maps to true; every other status value maps to false.
                userInfoData.isAccountLoginStatus = userInfoModel.getAccoundLoginStatus() == 0;
                userInfoData.sourceAccountToken = userInfoModel.getSourceAccountToken();
                userInfoData.sourceTokenId = userInfoModel.getSourceAccount();
                userInfoData.sourceAccountId = userInfoModel.getSourceAccountId();
                userInfoData.sourceAccountName = userInfoModel.getSourceAccountName();
                userInfoData.sourceAccountAvatar = userInfoModel.getSourceAccountAvatar();
                userInfoData.sourceAutoAccount = userInfoModel.getSourceAutoAccount();
                userInfoData.deviceId = userInfoModel.getDeviceId();
                userInfoData.deviceNo = userInfoModel.getDeviceNo();
                userInfoData.userRequestTime = userInfoModel.getUserRequestTime();
                userInfoData.bindingId = userInfoModel.getBindingId();
                userInfoData.bingingAck = userInfoModel.getBingingAck();
                userInfoData.carLoginEnvironment = userInfoModel.getCarLoginEnvironment();
                Logger.d(TAG, "[getCarEnterpriseUserInfo]CarEnterpriseUserInfoData:{?}",
                        userInfoData.toString());
                return userInfoData;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        Logger.d(TAG, "[getCarEnterpriseUserInfo]CarEnterpriseUserInfoData == null");
        return null;
    }

    @Override
    public Object getMapSurfaceCreateLock() {
        return null;
    }

    @Override
    public boolean isCustomSatelliteTypeForN() {
        return false;
    }

    @Override
    public int getSatellitePrnForShow(int prn) {
        // Shown PRN equals the raw PRN; no remapping is applied.
        return prn;
    }

    @Override
    public int getSatelliteTypeForN(int prn) {
        return SatelliteTypes.FOR_N;
    }

    @Override
    public int getSNRForShow(int prn, float snr) {
        // The cast truncates toward zero, so an SNR of 37.9 shows as 37 and -0.5 shows as 0.
        return (int) snr;
    }

    @Override
    public float getFloatValue(int key) {
        return 0;
    }

    @Override
    public JSONObject handleDrPulse(JSONObject jsonObject) {
        // Returns the same object it receives, without modification.
        return jsonObject;
    }

    @Override
    public JSONObject handleDrGyr(JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public JSONObject handleDrA3d(JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public int getSystemMaxVolume() {
        // Volume queries and changes go straight to AutoAudioManager; this class caches no volume
        // values.
        return AutoAudioManager.getInstance().getMaxVolume();
    }

    @Override
    public int getSystemVolume() {
        return AutoAudioManager.getInstance().getVolume();
    }

    @Override
    public void setSystemVolume(int channel, int volume) {
        // Passes channel and volume unchanged to AutoAudioManager.setStreamVolume2.
        AutoAudioManager.getInstance().setStreamVolume2(channel, volume);
    }

    @Override
    public boolean isChannelProtocolResult(ALResponeData data) {
        return false;
    }

    @Override
    public void handleProtocolRequest(JsonHeader requestHeader,
                                      String jsonDataBodyStr) {
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int lifecycle) {
        Logger.d(TAG, "onActivityLifecycleChanged: {?}-->{?}", activity, lifecycle);
        ActivityStateMonitor.getInstance().onActivityLifecycleChanged(activity, lifecycle);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.d(TAG, "onWindowFocusChanged: activity:{?}-->hasFocus:{?}", activity, hasFocus);
        // Focus changes reach ActivityStateMonitor through the same path as lifecycle changes.
        ActivityStateMonitor.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void cancelSliceNotification(int notificationId) {
    }

    @Override
    public void sendSliceNotification(int notificationId) {
    }

    @Override
    public void clearSliceNotification() {
    }

    public Notification adjustNotification(Notification notification) {
        return null;
    }

    public Bundle convertToEvent(GuideInfoProtocolData data) {
        return null;
    }

    public int converFeedBackType(int feedBackType) {
        // Returns the feedback type unchanged.
        return feedBackType;
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo info) {
        return null;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        return null;
    }

    @Override
    public void setLaneInfo(LaneInfo info) {
    }

    @Override
    public void initCarSpeed() {

    }

    @Override
    public float getSpeedoMeter(float realSpeed) {
        // realSpeed is ignored; the result is the last value accepted by setSpeedoMeter, or -1 if
        // none has been.
        return speedoMeter;
    }

    @Override
    public boolean setSpeedoMeter(float speedoMeter) {
        if (speedoMeter >= 0) {
            this.speedoMeter = speedoMeter;
        }
        return speedoMeter >= 0;
    }

    @Override
    public String getStringValue(final int key) {
        switch (key) {
            case 15111:

                return ChannelManager.getInstance().getChannelId();
            case 40003: {
                return DeviceIdMethods.getInstance().getDefaultUuid();
            }
        }

        return null;
    }

    @Override
    public DysmorphismInfo getSystemDysmorphismInfo() {
        return null;
    }

    @Override
    public boolean initAuxiliaryNavigation() {
        return false;
    }

    @Override
    public int getNetWorkState() {
        return -1;
    }


    @Override
    public void sendNavTargetSocData(int[] socdata) {
    }

    @Override
    public void changeScreenMode(int screenMode) {
    }

    @Override
    public void setOptionalValue(int key, OptionalValue value) {

    }

    @Override
    public OptionalValue getOptionalValue(int key) {
        if (key == 60007) {
            return new OptionalValue(false);
        }
        return new OptionalValue(null);
    }

    @Override
    public int getOilType() {
        return -1;
    }

    @Override
    public void notifyISLRoadInfo(String roadName, int roadType) {

    }

    @Override
    public void notifyISLJctWayInfo(double mLongitude, double mLatitude,
                                    int wayType) {
    }

    @Override
    public void notifyISLElecInfo(double mLongitude, double mLatitude,
                                  int speedLimit, int cameraType) {
    }

    @Override
    public void startCluster() {

    }

    @Override
    public void stopCluster() {

    }

    public void notifyGasolineShortage(int sun, float remainOil, float enduranceMile) {
        // Logs the three arguments and passes them in the same order to the native oil-status
        // notification.
        Logger.d(TAG, "notifyGasolineShortage type:{?},cruisingDis:{?},remainFuel:{?}",
                sun, remainOil, enduranceMile);
        AndroidProtocolExe.nativeOilStatusNotify(sun, remainOil, enduranceMile);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public boolean isCustomizeMultiScreen(PresentationConfig config) {
        return false;
    }

    @Override
    public ExternalScreen createCustomizeMultiScreen(PresentationConfig config) {
        return null;
    }

    @Override
    public void stopDimRender() {

    }

    @Override
    public ActivityOptions getCustomActivityOptions() {
        return null;
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        Logger.d(TAG, "[getTravelSharePhoneAddress]");
        boolean isGdTravelShareTestAll = ChannelManager.getInstance().getBooleanValue(10015);
        if (isGdTravelShareTestAll) {
            String phoneNo = "18811111111";
            String name = "阿路";
            UserPhone contact = new UserPhone(name, phoneNo, false);
            List<UserPhone> phoneAddressList = new ArrayList<UserPhone>();
            phoneAddressList.add(contact);
            phoneNo = "18810000001";
            name = "正在";
            UserPhone contact1 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact1);
            phoneNo = "18833333333";
            name = "存储";
            UserPhone contact2 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact2);
            phoneNo = "18811223344";
            name = "拉了";
            UserPhone contact3 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact3);
            phoneNo = "18866666666";
            name = "方法";
            UserPhone contact4 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact4);
            phoneNo = "18822334455";
            name = "慢慢";
            UserPhone contact5 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact5);
            phoneNo = "18866778899";
            name = "请求";
            UserPhone contact6 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact6);
            phoneNo = "18810000002";
            name = "弹条";
            UserPhone contact7 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact7);
            phoneNo = "18810000003";
            name = "谢谢";
            UserPhone contact8 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact8);
            phoneNo = "18810000004";
            name = "原因";
            UserPhone contact9 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact9);
            phoneNo = "18810000005";
            name = "人日";
            UserPhone contact10 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact10);
            phoneNo = "18810000006";
            name = "搜索";
            UserPhone contact11 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact11);
            phoneNo = "18855667788";
            name = "匹配";
            UserPhone contact12 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact12);
            phoneNo = "18810000007";
            name = "问问";
            UserPhone contact13 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact13);
            phoneNo = "18844556677";
            name = "哦哦";
            UserPhone contact14 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact14);
            phoneNo = "18833445566";
            name = "牛奶";
            UserPhone contact15 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact15);
            phoneNo = "18800000000";
            name = "来了";
            UserPhone contact16 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact16);
            phoneNo = "18877777777";
            name = "给个";
            UserPhone contact17 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact17);
            phoneNo = "18855555555";
            name = "恩恩";
            UserPhone contact18 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact18);
            phoneNo = "18844444444";
            name = "嘟嘟";
            UserPhone contact19 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact19);
            phoneNo = "18822222222";
            name = "白白";
            UserPhone contact20 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact20);
            phoneNo = "18899999999";
            name = "解决";
            UserPhone contact21 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact21);
            phoneNo = "18888888888";
            name = "还会";
            UserPhone contact22 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact22);

            // Several of the entries from here on share one phone number with different names; the
            // list does not remove duplicates.
            phoneNo = "12300000001";
            name = "&&&";
            UserPhone contact23 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact23);
            phoneNo = "12312313113";
            name = "***";
            UserPhone contact24 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact24);
            phoneNo = "12312313113";
            name = "$$$";
            UserPhone contact25 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact25);
            phoneNo = "12312313113";
            name = "@@@";
            UserPhone contact26 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact26);
            phoneNo = "12312313113";
            name = "123";
            UserPhone contact27 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact27);
            phoneNo = "12312313113";
            name = "333";
            UserPhone contact28 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact28);
            phoneNo = "12312313113";
            name = "666";
            UserPhone contact29 = new UserPhone(name, phoneNo, false);
            phoneAddressList.add(contact29);
            return phoneAddressList;
        }
        return null;
    }

    @Override
    public boolean isQREnableFlag() {

        return true;
    }

    @Override
    public SessionListener getWavPlayer() {
        Logger.d(TAG, "getWavPlayer ");
        return new AutoWavPlayer();
    }

    @Override
    public int getSatelliteType(int prn) {

        if (prn > 0 && prn <= 64) {
            return SatelliteTypes.GPS;
        } else if (prn >= 65 && prn <= 96) {
            return SatelliteTypes.BEIDOU;
        } else if (prn >= 201 && prn <= 235) {
            return SatelliteTypes.GLONASS;
        } else {
            return SatelliteTypes.UNKNOWN;
        }
    }

    public void notifyRegionData(final int gallId, final EHPRegion region) {
    }

    @Override
    public void notifyNightModeChange(final boolean isNight) {
    }

    @Override
    public boolean getSocolEnabled() {
        Logger.d(TAG, "getSocolEnabled from FuncConfig!");
        return ConfigManager2.getInstance().getBoolean(ConfigManager2.socolEnableKey, false);
    }

    @Override
    public void connectCar(Context context) {

    }

    public void disconnectCar() {

    }

    /**
     * Brings up the home screen with an ACTION_MAIN intent in CATEGORY_HOME. Exceptions, including
     * a missing JNIContext context, are printed and swallowed, so callers continue normally.
     */
    public void callSystemLauncher() {
        try {
            // Logs the current stack trace so the log shows which caller sent the user home.
            Logger.d("callSystemLauncher", Log.getStackTraceString(new Throwable()));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK is needed because the JNIContext context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JNIContext.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean setNzpPassingPoi(PassingPointItem item) {
        return false;
    }

    @Override
    public boolean setNzpRouteLinkInfoListNotify(NzpRouteLinkInfoData data) {
        return false;
    }

    @Override
    public void requestPermissions(String[] perms) {
        Logger.d(TAG, "requestPermissions");
        GAdaAndroid.requestPermissionsByAdaptor(perms);
    }

    @Override
    public void requestPermissionsResult(String[] perms, int[] isGranted) {
        Logger.d(TAG, "requestPermissionsResult");
        GAdaAndroid.requestPermissionsResult(perms, isGranted);
    }

    @Override
    public boolean isLogOutputToLogcat() {
        return false;
    }

    @Override
    public Activity getInputAttachActivity(final int type) {
        return JNIContext.getInstance().getActivity();
    }

    @Override
    public void responseProtocolResult(int protocolTypeValue, ALResponeData responseData) {

    }

    @Override
    public int getIPLDpi() {
        return -1;
    }

    @Override
    public void sendPowerPredictionData(PowerPredictionSysData powerPredictionSysData) {

    }

    @Override
    public void sendEnergyPredictionData(EnergyPredictionSysData energyPredictionSysData) {

    }

    public int getMinmumCoverDisplayTime() {
        return 0;
    }

    public void setDIMActivityInteraction(final SurfaceBase base) {
    }

    @Override
    public boolean isRealDevices() {
        return false;
    }

    @Override
    public boolean setSystemUiLightMode(int type, boolean isLightMode) {
        Logger.d(TAG, "setSystemUiLightMode, uiType={?}, isLight={?}", type, isLightMode);
        return false;
    }

    @Override
    public void wrapGuideInfoProtocolData(final GuideInfoProtocolData data) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    @Override
    public List getUsbUpdataPath() {
        return null;
    }

    @Override
    public PowerInfoData getPowertrainLoss() {
        return null;
    }

    @Override
    public HttpRequestParam getLastOneKmParams(int type, LastOneKmInfoData lastOneKmData) {
        Logger.d(TAG, "[getLastOneKmParams]type:{?};lastOneKmInfoData:{?}",
                type, lastOneKmData != null ? lastOneKmData.toString() : null);
        return null;
    }

    @Override
    public void handleLastOneKmResponse(int type, String responseBody) {
        Logger.d(TAG, "[handleLastOneKmResponse]type:{?};dataJson:{?}",
                type, responseBody);
    }

    @Override
    public int getCruisingDis() {
        return -1;
    }

    @Override
    public void abandonAppFocus(int channelType) {

    }

    @Override
    public void addAppFocusChange(int channelType,
                                  AutoCarAppFocusManager.OnAppFocusChangedListener appFocusChangeListener) {

    }

    @Override
    public int getCustomChannelVolume(int channel) {
        // Returns the channel argument itself as the volume value.
        return channel;
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int channelType, AudioAttributes audioAttributes) {
        // Returns the given attributes unchanged, without copying or altering them.
        return audioAttributes;
    }

    @Override
    public void removeAppFocusChange(AutoCarAppFocusManager.OnAppFocusChangedListener appFocusChangeListener) {

    }

    @Override
    public void requestAppFocus(int channelType,
                                AutoCarAppFocusManager.OnAppFocusOwnershipCallback appFocusRequest) {

    }

    @Override
    public SplitScreenInfo getSplitScreen() {
        return null;
    }

    @Override
    public int onInterruptMultiscreen(PresentationConfig config) {
        return 0;
    }

    @Override
    public Map getSpecPermissions() {
        return null;
    }

    @Override
    public Object getUISurfaceCreateLock() {
        return null;
    }

    public Rect getUnobscured() {
        return null;
    }
}
