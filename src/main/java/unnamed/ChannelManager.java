/*
 * Keeps the app-wide channel id and routes car-service calls to one replaceable CarServiceApi
 * delegate. init picks an id from ConfigManager2, trying the sub-channel first. initChannelId
 * fixes that id once, passing it through an optional resolver. init then reloads the config for
 * the fixed id and calls startup. startup and cleanup pair around the started flag: startup
 * registers the volume and phone-state listeners and starts the delegate, and cleanup unregisters
 * them and clears the flag. A resolver only takes effect if set before the first non-empty
 * initChannelId, and a replacement delegate only gets started if it is set before startup.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.amapauto.jni.AutoCarAppFocusManager;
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
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton facade over a CarServiceApi. Almost every interface method forwards unchanged to the
 * current delegate, so behaviour depends on which delegate was installed. The methods that do more
 * here are init, initChannelId, startup and cleanup.
 */
public class ChannelManager implements CarServiceApi {
    
    /**
     * Optional mapping from the configured channel id to the id that is stored. It is read only
     * inside initChannelId, so setting it after the id is fixed changes nothing.
     */
    public ChannelIdResolver channelResolver;
    /**
     * Null until initChannelId first runs. It can also stay null or empty if the resolver returns
     * that, in which case the next initChannelId call initializes again.
     */
    public String channelId;
    
    /**
     * Starts as a DefaultChannelImpl so forwarding calls work before any setDelegate. Each
     * forwarding call reads it afresh through getDelegate, so a swap applies from the next call
     * on.
     */
    public CarServiceApi delegate = new DefaultChannelImpl();
    
    /**
     * True only after a delegate startup returned true and before the next cleanup. startup checks
     * it to decide whether to register the audio listeners and start the delegate.
     */
    public boolean started = false;
    
    /**
     * The JVM builds INSTANCE when the holder class is first initialized, which happens on the
     * first getInstance call. Class initialization runs only once, even when several threads make
     * that first call together.
     */
    public static abstract class InstanceHolder {
        public static final ChannelManager INSTANCE = new ChannelManager();

        public static ChannelManager getInstance() {
            return INSTANCE;
        }
    }

    public static final ChannelManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public ChannelManager() {
        // Each instance adds itself to AppExitManager's listeners. Because this constructor is
        // public, an instance made with new instead of getInstance registers as well.
        AppExitManager.getInstance().addListener(this);
    }

    /**
     * Every forwarding method goes through this accessor, so a subclass that overrides it
     * redirects all of them at once.
     */
    public CarServiceApi getDelegate() {
        return delegate;
    }

    /**
     * Forwarding methods like this one add no checks of their own: null arguments, return values
     * and exceptions pass straight between caller and delegate. A null delegate makes every one of
     * them throw NullPointerException.
     */
    @Override
    public void abandomFocus(int stream) {
        getDelegate().abandomFocus(stream);
    }

    @Override
    public void abandonAppFocus(int appFocusType) {
        getDelegate().abandonAppFocus(appFocusType);
    }

    @Override
    public void addAppFocusChange(int appFocusType, AutoCarAppFocusManager.OnAppFocusChangedListener listener) {
        getDelegate().addAppFocusChange(appFocusType, listener);
    }

    /**
     * Shares the monitor with initChannelId. A reader therefore never sees the raw value that
     * initChannelId stores briefly before the resolver replaces it. Returns null before init, or
     * when no channel id was configured.
     */
    public synchronized String getChannelId() {
        return channelId;
    }

    @Override
    public void cancelSliceNotification(int sliceType) {
        getDelegate().cancelSliceNotification(sliceType);
    }

    @Override
    public void changeScreenMode(int screenMode) {
        getDelegate().changeScreenMode(screenMode);
    }

    /**
     * Undoes what startup did. The listeners are unregistered and the flag is reset even when the
     * delegate's own cleanup returns false.
     */
    @Override
    public boolean cleanup() {
        //取消广播注册，释放监听
        AutoAudioManager.getInstance().unregisterVolumeChangeReceiver();
        AutoAudioManager.getInstance().unregisterPhoneStateListener();
        // Cleared before the delegate cleanup runs and regardless of its result, so the next
        // startup registers the listeners and starts the delegate again.
        started = false;
        return getDelegate().cleanup();
    }

    @Override
    public void clearSliceNotification() {
        getDelegate().clearSliceNotification();
    }

    @Override
    public void connectCar(Context context) {
        getDelegate().connectCar(context);
    }

    @Override
    public ExternalScreen createCustomizeMultiScreen(PresentationConfig config) {
        return getDelegate().createCustomizeMultiScreen(config);
    }

    /**
     * When both the sub-channel id and the channel id are empty, nothing is set up: channelId
     * stays null, the config is not reset and startup is not called.
     */
    public void init(Context context) {
        Logger2.log("ChannelManager", "[init] begin");
        // The sub-channel id takes precedence. The main channel id is only the fallback when the
        // sub-channel id is null or the empty string, as TextUtils.isEmpty treats both as empty.
        String channel = ConfigManager2.getInstance().getSubChannelId();
        if (TextUtils.isEmpty(channel)) {
            channel = ConfigManager2.getInstance().getChannelId();
        }
        Logger2.log("ChannelManager", "[init] FuncConfig channel = {?}", channel);
        if (!TextUtils.isEmpty(channel)) {
            Logger2.log("ChannelManager", "[init] channel instance begin");
            // If an id was fixed earlier, the stored id comes back and this call's value is
            // ignored, so a second init keeps the first id even if the config has changed since.
            String realChannelId = initChannelId(channel);
            Logger2.log("ChannelManager", "[init] channel instance end");

            Logger2.log("ChannelManager", "[init] resetConfigByChannelId start");
            // The config is reset with the resolved id, not the raw one. For example, raw "a"
            // mapped by the resolver to "b" resets the config for "b". If the resolver gave an
            // empty result, that empty value is what gets passed.
            ConfigManager2.getInstance().resetConfigByChannelId(realChannelId);
            Logger2.log("ChannelManager", "[init] resetConfigByChannelId end");

            // Also runs when an earlier startup already succeeded. In that case only the
            // background test-properties load repeats.
            startup();
        }
        Logger2.log("ChannelManager", "[init] end");
    }

    /**
     * The first non-empty result wins. For example, a first call with "a" and a resolver mapping
     * it to "b" stores "b", and a later call with "c" logs isInited and returns "b". An empty
     * argument with no resolver stores the empty string, and the next call replaces it.
     */
    public synchronized String initChannelId(String channelIdValue) {
        if (!TextUtils.isEmpty(channelId)) {
            Logger2.log("ChannelManager", "initChannelValue isInited");
            return channelId;
        }
        // The raw value is stored first so that it is kept when no resolver is set.
        channelId = channelIdValue;
        if (channelResolver != null) {
            // The resolver's result replaces the raw value completely, even when that result is
            // null or empty.
            channelId = channelResolver.resolve(channelIdValue);
        }
        Logger2.log("ChannelManager", "initChannelValue channelId:{?}, realChannelId:{?}", channelIdValue, channelId);
        return channelId;
    }

    /**
     * Not tied to started. startup calls the delegate only while started is false, so a delegate
     * swapped in after a successful startup is not started unless cleanup runs before the next
     * startup. Until then, started still reflects the old delegate's result.
     */
    public void setDelegate(CarServiceApi delegate) {
        this.delegate = delegate;
    }

    /**
     * Shares the monitor with initChannelId, so one initialization either uses this resolver from
     * start to end or does not use it at all.
     */
    public synchronized void setChannelResolver(ChannelIdResolver channelResolver) {
        this.channelResolver = channelResolver;
    }

    @Override
    public ArCameraController getArCamera() {
        return getDelegate().getArCamera();
    }

    @Override
    public int getAudioPlayState() {
        return getDelegate().getAudioPlayState();
    }

    @Override
    public boolean getBooleanValue(int what) {
        return getDelegate().getBooleanValue(what);
    }

    @Override
    public CarEnterpriseUserInfoData getCarEnterpriseUserInfo() {
        // Looks up the JNIContext singleton on every call, only to log its runtime class name
        // before forwarding.
        Logger2.log("ChannelManager", "[getCarEnterpriseUserInfo]" + JNIContext.getInstance().getClass().getSimpleName());
        return getDelegate().getCarEnterpriseUserInfo();
    }

    @Override
    public int getCruisingDis() {
        return getDelegate().getCruisingDis();
    }

    @Override
    public ActivityOptions getCustomActivityOptions() {
        return getDelegate().getCustomActivityOptions();
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int usage, AudioAttributes attributes) {
        return getDelegate().getCustomAudioAttribute(usage, attributes);
    }

    @Override
    public int getCustomChannelVolume(int stream) {
        return getDelegate().getCustomChannelVolume(stream);
    }

    @Override
    public float getFloatValue(int what) {
        return getDelegate().getFloatValue(what);
    }

    @Override
    public int getGnssStatusCallbackType() {
        return getDelegate().getGnssStatusCallbackType();
    }

    @Override
    public int getIPLDpi() {
        return getDelegate().getIPLDpi();
    }

    @Override
    public Activity getInputAttachActivity(int displayId) {
        return getDelegate().getInputAttachActivity(displayId);
    }

    @Override
    public int getIntValue(int what) {
        return getDelegate().getIntValue(what);
    }

    @Override
    public HttpRequestParam getLastOneKmParams(int action, LastOneKmInfoData lastOneKmInfoData) {
        return getDelegate().getLastOneKmParams(action, lastOneKmInfoData);
    }

    @Override
    public LocDrPos getLocationInfoV2(LocationCopy location) {
        return getDelegate().getLocationInfoV2(location);
    }

    @Override
    public String getMacFromHardware() {
        return getDelegate().getMacFromHardware();
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
        return getDelegate().getMapMatchFeedbackInfo(locMMFeedbackInfo);
    }

    @Override
    public Object getMapSurfaceCreateLock() {
        // The lock object comes from the delegate. Code that synchronizes on it shares whatever
        // object the current delegate hands out, so setDelegate can change which lock callers
        // contend on.
        return getDelegate().getMapSurfaceCreateLock();
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        return getDelegate().getMountAngleInfo();
    }

    @Override
    public int getNetWorkState() {
        return getDelegate().getNetWorkState();
    }

    @Override
    public int getOilType() {
        return getDelegate().getOilType();
    }

    @Override
    public OptionalValue getOptionalValue(int type) {
        return getDelegate().getOptionalValue(type);
    }

    @Override
    public PowerInfoData getPowertrainLoss() {
        return getDelegate().getPowertrainLoss();
    }

    @Override
    public int getSNRForShow(int constellationType, float cno) {
        return getDelegate().getSNRForShow(constellationType, cno);
    }

    @Override
    public int getSatellitePrnForShow(int prn) {
        return getDelegate().getSatellitePrnForShow(prn);
    }

    @Override
    public int getSatelliteType(int constellationType) {
        return getDelegate().getSatelliteType(constellationType);
    }

    @Override
    public int getSatelliteTypeForN(int satType) {
        return getDelegate().getSatelliteTypeForN(satType);
    }

    @Override
    public boolean getSocolEnabled() {
        return getDelegate().getSocolEnabled();
    }

    @Override
    public Map getSpecPermissions() {
        return getDelegate().getSpecPermissions();
    }

    @Override
    public float getSpeedoMeter(float speedOriginal) {
        return getDelegate().getSpeedoMeter(speedOriginal);
    }

    @Override
    public SplitScreenInfo getSplitScreen() {
        return getDelegate().getSplitScreen();
    }

    @Override
    public String getStringValue(int what) {
        return getDelegate().getStringValue(what);
    }

    @Override
    public DysmorphismInfo getSystemDysmorphismInfo() {
        return getDelegate().getSystemDysmorphismInfo();
    }

    @Override
    public int getSystemMaxVolume() {
        return getDelegate().getSystemMaxVolume();
    }

    @Override
    public int getSystemVolume() {
        return getDelegate().getSystemVolume();
    }

    @Override
    public List getTravelSharePhoneAddress() {
        // One of the few forwarding methods that log a fixed tag first. The log carries no
        // arguments or results.
        Logger2.log("ChannelManager", "[getTravelSharePhoneAddress]");
        return getDelegate().getTravelSharePhoneAddress();
    }

    @Override
    public Object getUISurfaceCreateLock() {
        // Same rule as the map-surface lock: the object is whatever the current delegate returns
        // on this call.
        return getDelegate().getUISurfaceCreateLock();
    }

    @Override
    public List getUsbUpdataPath() {
        return getDelegate().getUsbUpdataPath();
    }

    @Override
    public SessionListener getWavPlayer() {
        return getDelegate().getWavPlayer();
    }

    @Override
    public JSONObject handleDrA3d(JSONObject json) {
        return getDelegate().handleDrA3d(json);
    }

    @Override
    public JSONObject handleDrGyr(JSONObject json) {
        return getDelegate().handleDrGyr(json);
    }

    @Override
    public JSONObject handleDrPulse(JSONObject json) {
        return getDelegate().handleDrPulse(json);
    }

    @Override
    public void handleLastOneKmResponse(int action, String responseStr) {
        getDelegate().handleLastOneKmResponse(action, responseStr);
    }

    @Override
    public void handleProtocolRequest(JsonHeader jsonHeader, String entityStr) {
        getDelegate().handleProtocolRequest(jsonHeader, entityStr);
    }

    @Override
    public boolean initAudio() {
        return getDelegate().initAudio();
    }

    @Override
    public boolean initAuxiliaryNavigation() {
        return getDelegate().initAuxiliaryNavigation();
    }

    @Override
    public void initCarSpeed() {
        getDelegate().initCarSpeed();
    }

    @Override
    public void initWakeUp() {
        getDelegate().initWakeUp();
    }

    @Override
    public boolean isChannelProtocolResult(ALResponeData responseData) {
        return getDelegate().isChannelProtocolResult(responseData);
    }

    @Override
    public boolean isCustomSatelliteTypeForN() {
        return getDelegate().isCustomSatelliteTypeForN();
    }

    @Override
    public boolean isCustomizeMultiScreen(PresentationConfig config) {
        return getDelegate().isCustomizeMultiScreen(config);
    }

    @Override
    public boolean isLogOutputToLogcat() {
        return getDelegate().isLogOutputToLogcat();
    }

    @Override
    public boolean isQREnableFlag() {
        return getDelegate().isQREnableFlag();
    }

    @Override
    public boolean isRealDevices() {
        return getDelegate().isRealDevices();
    }

    @Override
    public int multiFingerEnable(MotionEvent event) {
        Logger2.log("ChannelManager", "[multiFingerEnable]");
        return getDelegate().multiFingerEnable(event);
    }

    @Override
    public void notifyISLElecInfo(double avgPowerConsumption, double avgElecConsumption, int curElecPercent, int baseOverspend) {
        getDelegate().notifyISLElecInfo(avgPowerConsumption, avgElecConsumption, curElecPercent, baseOverspend);
    }

    @Override
    public void notifyISLJctWayInfo(double disToJct, double mileage, int arrivalTime) {
        getDelegate().notifyISLJctWayInfo(disToJct, mileage, arrivalTime);
    }

    @Override
    public void notifyISLRoadInfo(String meanPathName, int simpleCongestionLevel) {
        getDelegate().notifyISLRoadInfo(meanPathName, simpleCongestionLevel);
    }

    @Override
    public void notifyNightModeChange(boolean isNightMode) {
        getDelegate().notifyNightModeChange(isNightMode);
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int flag) {
        // The {?} placeholders take activity and then flag in order, so the activity's string form
        // and the raw flag value appear in the log before forwarding.
        Logger2.log("ChannelManager", "onActivityLifecycleChanged:{?}-->{?}", activity, flag);
        getDelegate().onActivityLifecycleChanged(activity, flag);
    }

    @Override
    public boolean onAudioInit(int type) {
        return getDelegate().onAudioInit(type);
    }

    @Override
    public int onInterruptMultiscreen(PresentationConfig config) {
        return getDelegate().onInterruptMultiscreen(config);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return getDelegate().onKeyDown(keyCode, event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        getDelegate().onReceive(context, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        getDelegate().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public boolean playClickSound() {
        return getDelegate().playClickSound();
    }

    @Override
    public boolean playText(int type, String text) {
        return getDelegate().playText(type, text);
    }

    @Override
    public void removeAppFocusChange(AutoCarAppFocusManager.OnAppFocusChangedListener listener) {
        getDelegate().removeAppFocusChange(listener);
    }

    @Override
    public void requestAppFocus(int feature, AutoCarAppFocusManager.OnAppFocusOwnershipCallback callback) {
        getDelegate().requestAppFocus(feature, callback);
    }

    @Override
    public int requestFocus(int stream, int durationHint, int flag, AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        return getDelegate().requestFocus(stream, durationHint, flag, audioFocusChangeListener);
    }

    @Override
    public void requestPermissions(String[] permissions) {
        getDelegate().requestPermissions(permissions);
    }

    @Override
    public void requestPermissionsResult(String[] permissions, int[] grantResults) {
        getDelegate().requestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void responseProtocolResult(int reqAction, ALResponeData resData) {
        getDelegate().responseProtocolResult(reqAction, resData);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        getDelegate().sendBroadcast(intent);
    }

    @Override
    public void sendEnergyPredictionData(EnergyPredictionSysData energyPredictionSysData) {
        getDelegate().sendEnergyPredictionData(energyPredictionSysData);
    }

    @Override
    public void sendNavTargetSocData(int[] socData) {
        getDelegate().sendNavTargetSocData(socData);
    }

    @Override
    public void sendNotifcation(Context context, String title, String message, String processstate, String type) {
        getDelegate().sendNotifcation(context, title, message, processstate, type);
    }

    @Override
    public void sendPowerPredictionData(PowerPredictionSysData powerPredictionSysData) {
        getDelegate().sendPowerPredictionData(powerPredictionSysData);
    }

    @Override
    public void sendSliceNotification(int sliceType) {
        getDelegate().sendSliceNotification(sliceType);

    }

    @Override
    public void sendTurn(GuideInfoProtocolData guideInfoProtocolData) {
        getDelegate().sendTurn(guideInfoProtocolData);
    }

    @Override
    public void setGpsInfoV2(LocationCopy location) {
        getDelegate().setGpsInfoV2(location);
    }

    @Override
    public void setLaneInfo(LaneInfo laneInfo) {
        getDelegate().setLaneInfo(laneInfo);
    }

    @Override
    public boolean setNzpPassingPoi(PassingPointItem passingPointItem) {
        return getDelegate().setNzpPassingPoi(passingPointItem);
    }

    @Override
    public boolean setNzpRouteLinkInfoListNotify(NzpRouteLinkInfoData nzpRouteLinkInfoData) {
        return getDelegate().setNzpRouteLinkInfoListNotify(nzpRouteLinkInfoData);
    }

    @Override
    public void setOptionalValue(int type, OptionalValue value) {
        getDelegate().setOptionalValue(type, value);
    }

    @Override
    public boolean setSpeedoMeter(float speedOriginal) {
        return getDelegate().setSpeedoMeter(speedOriginal);
    }

    @Override
    public boolean setSystemUiLightMode(int flag, boolean isDarkMode) {
        return getDelegate().setSystemUiLightMode(flag, isDarkMode);
    }

    /**
     * Setting and reading the volume both go to the current delegate, so a value written here is
     * read back from the same implementation only while setDelegate has not been called in
     * between.
     */
    @Override
    public void setSystemVolume(int stream, int index) {
        getDelegate().setSystemVolume(stream, index);
    }

    @Override
    public void startCluster() {
        // Not gated by started: this reaches the delegate whether or not startup ran or succeeded,
        // and the same holds for stopCluster.
        getDelegate().startCluster();
    }

    /**
     * Synchronized, so two concurrent calls cannot both see started as false and register the
     * listeners twice. The result is the stored flag: once a start has succeeded, later calls
     * return true without calling the delegate.
     */
    @Override
    public synchronized boolean startup() {
        // The listeners are registered before the delegate starts. If the delegate returns false,
        // started stays false, and the next call registers the listeners again and retries the
        // delegate.
        if (!started) {
            //注册广播，监听音量变化
            AutoAudioManager.getInstance().registerVolumeChangeReceiver();
            //监听来电
            AutoAudioManager.getInstance().registerPhoneStateListener();
            // The flag takes the delegate's result, so it reports the delegate's success rather
            // than only the registration of the listeners.
            started = getDelegate().startup();
            Logger2.log("ChannelManager", "channel startup mIsStartup={?}", started);
        }
        // Runs on every call, whether or not the start happened just now. The load runs on another
        // thread, so the lock is not held while test properties load, and its result is only
        // logged.
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.log("ChannelManager", "startup ALTestTools.init:{?}", TestTools.loadTestProperties());
            }
        });
        return started;
    }

    @Override
    public boolean stopAudio(boolean sync) {
        return getDelegate().stopAudio(sync);
    }

    @Override
    public void stopCluster() {
        getDelegate().stopCluster();
    }

    @Override
    public void stopDimRender() {
        getDelegate().stopDimRender();
    }

    @Override
    public void stopWakeUp() {
        getDelegate().stopWakeUp();
    }

    @Override
    public void wrapGuideInfoProtocolData(GuideInfoProtocolData guideInfoProtocolData) {
        getDelegate().wrapGuideInfoProtocolData(guideInfoProtocolData);
    }

    @Override
    public void writeChargingStationInfo(int spId, int status) {
        // Like the methods above, these writes reach whichever delegate is current when called,
        // with their values passed unchanged.
        getDelegate().writeChargingStationInfo(spId, status);
    }

    @Override
    public void writeEnergyAtDistance(int distance, int energy, int timeAtDis, boolean isPredictionChange) {
        getDelegate().writeEnergyAtDistance(distance, energy, timeAtDis, isPredictionChange);
    }
}
