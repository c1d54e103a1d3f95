/*
 * Acts as the module-facing adapter service, and almost every method passes its arguments
 * unchanged to a process-wide singleton. Most calls go to AmapAutoAdapter, map and vehicle actions
 * go to AdapterRequestInteractionManager, typed settings go to AmapAutoService, and
 * project-specific hints go to the ProjectInteractionImpl held by ConfigManager. The class keeps
 * only two pieces of state of its own: a weak reference to the current activity and a static bit
 * mask of per-screen night-mode flags shared by every instance. The typed setting accessors check
 * that AmapAutoService exists and fall back to fixed defaults when it does not, and the parking
 * hint methods first check that the adapter is running. Event listeners are held by the BaseModule
 * superclass and looked up by class.
 */
package com.autonavi.amapauto.adapter.external;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.autonavi.amapauto.adapter.AmapAutoBroadcastManager;
import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.adapter.internal.config.AdapterConfigLog;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.pos.model.LocDrPos;
import com.autonavi.gbl.pos.model.LocMMFeedbackInfo;
import com.autonavi.gbl.pos.model.LocMountAngle;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.service.module.event.IAutoMapEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FileUtil2;
import unnamed.ToastUtil;
import unnamed.ComponentManagerService;
import unnamed.ServiceRegistry;
import unnamed.BaseModule;
import unnamed.MulScreenInfo;
import unnamed.ModuleServiceAdapter;
import unnamed.VoiceCallback;
import unnamed.VoiceWakeupListener;
import unnamed.ProjectInteractionImpl;
import unnamed.CustomerHandleRequest;
import unnamed.BaseBroadcast;
import unnamed.ActivateInfo;
import unnamed.BatteryShortageInfo;
import unnamed.PathInfo;
import unnamed.GasOilShortageInfo;
import unnamed.SystemTtsListener;
import unnamed.LastOneKmInfo;
import unnamed.DefaultPosition;
import unnamed.BroadcastActions;
import unnamed.AdapterAutoEvent;
import unnamed.DysmorphismAdapter2;
import unnamed.AppContextHolder2;
import unnamed.BindingRequest;
import com.autonavi.amapauto.user.UserPhone;

public class AdapterResponseServiceImpl extends BaseModule<IAutoMapEvent> implements ModuleServiceAdapter {
    /**
     * Bit mask with one bit per screen type, starting with the low four bits set (binary 1111). It
     * is static, so every instance, setMultiScreenFlag, getMutiscreenFlag and getConfigStr all
     * read and write the same value.
     */
    private static int multiScreenFlag = 15; //15=1111, 11=1011, 7=0111
    /**
     * Held weakly so the stored activity can still be garbage collected after it is gone; once
     * that happens getCurrentActivity returns null even though this reference itself is not
     * cleared.
     */
    private WeakReference<Activity> mCurrentActivityRef;

    /**
     * The registry goes to BaseModule and nothing else is set here, so the current activity starts
     * out as null.
     */
    public AdapterResponseServiceImpl(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public Class getModuleEventCLass() {
        return AdapterAutoEvent.class;
    }

    @Override
    public boolean sendBroadcast(BaseBroadcast broadcast) {
        // Reports true whatever the adapter does with the broadcast, so the result never tells a
        // caller whether it was delivered.
        AmapAutoAdapter.getInstance().sendBroadcast(broadcast);
        return true;
    }

    public boolean isRunning() {
        return AmapAutoAdapter.getInstance().isRunning();
    }

    @Override
    public void setAutoStatusForAdapter(int welayout) {
        AmapAutoAdapter.getInstance().setAutoStatusForAdapter(welayout);
    }

    @Override
    public boolean getAutoIsEnterMainMap() {
        return AmapAutoAdapter.getInstance().isEnterMainMap();
    }

    @Override
    public void notifyMessageResult(String message) {
        Logger.logDebug("AdapterResponseServiceImpl", " notifyMessageResult str = {?}", message);
        AmapAutoAdapter.getInstance().notifyMessageResult(message);
    }

    @Override
    public void setCurrentActivity(Activity activity) {
        // Each call replaces the previous reference, so only the most recently set activity is
        // tracked; passing null stores a reference whose get returns null.
        this.mCurrentActivityRef = new WeakReference(activity);
    }

    @Override
    public void removeCurrentActivity(Activity act) {
        Activity activity = getCurrentActivity();
        // Clears the slot only when the given activity matches the held one by hashCode. If the
        // held activity was already collected, or a different activity has been set since, the
        // reference is left alone, so a late removal from an old activity does not drop a newer
        // one.
        if (activity != null && act != null && activity.hashCode() == act.hashCode()) {
            this.mCurrentActivityRef = null;
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns null in three cases: nothing was set, the activity was removed, or the weakly
        // held activity has been collected.
        return this.mCurrentActivityRef != null ? this.mCurrentActivityRef.get() : null;
    }

    @Override
    public void startup(Context appContext, String config) {
        AmapAutoAdapter.getInstance().startup(appContext, config);
    }

    public void shundown() {
        AmapAutoAdapter.getInstance().shundown();
    }

    @Override
    public String getAdapterVersion() {
        return AmapAutoAdapter.getInstance().getVersion();
    }

    @Override
    public boolean getBooleanValue(int type) {
        return AmapAutoAdapter.getInstance().getBooleanValue(type);
    }

    @Override
    public int getIntValue(int type) {
        return AmapAutoAdapter.getInstance().getIntValue(type);
    }

    @Override
    public String getStringValue(int type) {
        return AmapAutoAdapter.getInstance().getStringValue(type);
    }

    @Override
    public float getFloatValue(int type) {
        return AmapAutoAdapter.getInstance().getFloatValue(type);
    }

    @Override
    public int[] getInputMethodHeightArray() {
        return AmapAutoAdapter.getInstance().getInputMethodHeightArray();
    }

    @Override
    public ActivateInfo getActivateInfo() {
        return AmapAutoAdapter.getInstance().getActivateInfo();
    }

    @Override
    public DefaultPosition getDefaultPosition() {
        return AmapAutoAdapter.getInstance().getDefaultPositioin();
    }

    @Override
    public int getSatelliteType(int index) {
        return AmapAutoAdapter.getInstance().getSatelliteType(index);
    }

    @Override
    public int getSatellitePrnForShow(int index) {
        return AmapAutoAdapter.getInstance().getSatellitePrnForShow(index);
    }

    @Override
    public ArrayList<PathInfo> getAllExternalPathInfo(Context ctx, boolean internal, boolean middle) {
        return AmapAutoAdapter.getInstance().getAllPaths(ctx, internal, middle);
    }

    public boolean isSpecialKeyWords(String keyword) {
        return AmapAutoAdapter.getInstance().isSpecicalKey(keyword);
    }

    @Override
    public int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener, int audioType, int durationType) {
        return AmapAutoAdapter.getInstance().requestFocus(context, listener, audioType, durationType);
    }

    @Override
    public void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AmapAutoAdapter.getInstance().abandomFocus(context, listener);
    }

    @Override
    public boolean notifyBitmapChange(int flag, String photoData) {
        return AmapAutoAdapter.getInstance().notifyBitmapNotify(flag, photoData);
    }

    @Override
    public void notifyOilReceiverState(GasOilShortageInfo oilShortageInfo) {
        AmapAutoAdapter.getInstance().notifyOilReceiverState(oilShortageInfo);
    }

    @Override
    public void notifyUpdateBatteryWarningState(BatteryShortageInfo batteryShortageInfo) {
        AmapAutoAdapter.getInstance().notifyUpdateBatteryWarningState(batteryShortageInfo);
    }

    @Override
    public void sendCurrentAreaInfo() {
        AmapAutoAdapter.getInstance().sendCurrentAreaInfo();
    }

    public List<String> getAvailableExternalRootPaths() {
        return AmapAutoAdapter.getInstance().getAvailableExternalRootPaths();
    }

    @Override
    public String[] getInDataPaths() {
        return AmapAutoAdapter.getInstance().getInDataPaths();
    }

    @Override
    public void initIflyWakeup(VoiceCallback voiceCallback) {
        Logger.logDebug("AdapterResponseServiceImpl", " CallIfly initIflyWakeup");
        AmapAutoAdapter.getInstance().initIflyWakeup(voiceCallback);
    }

    @Override
    public void stopByTTS() {
        Logger.logDebug("AdapterResponseServiceImpl", " stopByTTS");
        // Looks up the component manager through the application context, which must be a
        // ServiceRegistry for this cast to succeed. The adapter's stop is skipped when the named
        // component is allowed, whereas stopByTTSJar below always stops.
        if (!((ComponentManagerService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("component_manager_service")).isComponentAllowed("volvo")) {
            AmapAutoAdapter.getInstance().stopByTTS();
        }
    }

    @Override
    public void stopByTTSJar() {
        Logger.logDebug("AdapterResponseServiceImpl", " stopByTTSJar");
        // Has no component check, unlike stopByTTS, so the stop is always forwarded.
        AmapAutoAdapter.getInstance().stopByTTS();
    }

    @Override
    public void speakByTTS(String bundleJson) {
        Logger.logDebug("AdapterResponseServiceImpl", " speakByTTS");
        AmapAutoAdapter.getInstance().speakByTTS(bundleJson);
    }

    @Override
    public void setTTSListener(SystemTtsListener listener) {
        AmapAutoAdapter.getInstance().setTTSListener(listener);
    }

    @Override
    public Rect getChangeAppRect() {
        return AmapAutoAdapter.getInstance().getChangeAppRect();
    }

    public MulScreenInfo getMulScreenInfo() {
        return AmapAutoAdapter.getInstance().getMulScreenInfo();
    }

    @Override
    public Object customerHandle(CustomerHandleRequest customerHandleRequest) {
        return AmapAutoAdapter.getInstance().customerHandle(customerHandleRequest);
    }

    @Override
    public DysmorphismAdapter2 getDysmorphismAdapter() {
        // When the adapter is not running, ConfigManager is not consulted at all and a new
        // DysmorphismAdapter2.Empty is created on every such call.
        if (isRunning()) {
            return ConfigManager.getInstance().getProjectInteractionImpl().getDysmorphismAdapter();
        }
        return new DysmorphismAdapter2.Empty();
    }

    @Override
    public void setSystemVolume(AudioManager audioManager, int streamType, int flag) {
        AmapAutoAdapter.getInstance().setSystemVolume(audioManager, streamType, flag);
    }

    @Override
    public int getSystemVolume(AudioManager audioManager) {
        return AmapAutoAdapter.getInstance().getSystemVolume(audioManager);
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        return AmapAutoAdapter.getInstance().getTravelSharePhoneAddress();
    }

    @Override
    public List<String> getUsbUpdataPath() {
        return AmapAutoAdapter.getInstance().getUsbUpdataPath();
    }

    @Override
    public int getCustomLayoutId(int viewId) {
        return AmapAutoAdapter.getInstance().getCustomLayoutId(viewId);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return AmapAutoAdapter.getInstance().dispatchKeyEvent(event);
    }

    @Override
    public float getUIAdapterRatio(int ratioType) {
        return AmapAutoAdapter.getInstance().getUIAdapterRatio(ratioType);
    }

    @Override
    public void notifySystems(String result) {
        AmapAutoAdapter.getInstance().notifySystems(result);
    }

    @Override
    public void startWakeup(VoiceWakeupListener voiceWakeUpCallback, int interval) {
        AmapAutoAdapter.getInstance().startWakeup(voiceWakeUpCallback, interval);
    }

    @Override
    public boolean isOpenVoiceControlWhenNavigating() {
        return AmapAutoAdapter.getInstance().isOpenVoiceControlWhenNavigating();
    }

    @Override
    public void stopWakeup() {
        AmapAutoAdapter.getInstance().stopWakeup();
    }

    @Override
    public void releaseWakeup() {
        AmapAutoAdapter.getInstance().releaseWakeup();
    }

    @Override
    public SearchAlongTheWayType getSearchAlongTheWayType() {
        return AmapAutoAdapter.getInstance().getSearchAlongTheWayType();
    }

    @Override
    public void writeAdapterConfigLog() {
        AdapterConfigLog.writeAdapterConfig();
    }

    @Override
    public void notifySendOil(int oilWear) {
        AmapAutoAdapter.getInstance().notifySendOil(oilWear);
    }

    @Override
    public BatteryShortageInfo getBatteryShortageInfo() {
        return AmapAutoAdapter.getInstance().getBatteryShortageInfo();
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        return AmapAutoAdapter.getInstance().getMountAngleInfo();
    }

    @Override
    public LocDrPos getLocationInfo(Location location) {
        return AmapAutoAdapter.getInstance().getLocationInfo(location);
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo mmFbInfo) {
        return AmapAutoAdapter.getInstance().getMapMatchFeedbackInfo(mmFbInfo);
    }

    /**
     * The typed getters below read from the AmapAutoService instance when one exists. Without it,
     * getters returning objects give null (so unboxing this Boolean into a boolean would throw),
     * array getters give an empty array, and getInt gives -1.
     */
    public Boolean getBoolean(int enumType) {
        if (AmapAutoService.getInstance() != null) {
            return AmapAutoService.getInstance().getBoolean(enumType);
        }
        return null;
    }

    public String getStringObject(int enumType) {
        if (AmapAutoService.getInstance() != null) {
            return AmapAutoService.getInstance().getStringObject(enumType);
        }
        return null;
    }

    public int[] getIntArray(int enumType) {
        if (AmapAutoService.getInstance() != null) {
            return AmapAutoService.getInstance().getIntArray(enumType);
        }
        // Returns an empty array rather than null, so callers can iterate the result without a
        // null check.
        return new int[0];
    }

    public float[] getFloatArray(int enumType) {
        if (AmapAutoService.getInstance() != null) {
            return AmapAutoService.getInstance().getFloatArray(enumType);
        }
        return new float[0];
    }

    public Float getFloat(int enumType) {
        if (AmapAutoService.getInstance() != null) {
            return AmapAutoService.getInstance().getFloat(enumType);
        }
        return null;
    }

    public int getInt(int enumType) {
        if (AmapAutoService.getInstance() != null) {
            return AmapAutoService.getInstance().getInt(enumType);
        }
        // A stored value of -1 reads the same as an absent service, so callers cannot tell the two
        // apart from the result alone.
        return -1;
    }

    /**
     * The setters do nothing when the service is absent, so a value written before the service
     * exists is not kept anywhere in this class.
     */
    public void setInt(int enumType, int value) {
        if (AmapAutoService.getInstance() != null) {
            AmapAutoService.getInstance().setInt(enumType, value);
        }
    }

    public void setFloat(int enumType, float value) {
        if (AmapAutoService.getInstance() != null) {
            AmapAutoService.getInstance().setFloat(enumType, value);
        }
    }

    public void setBoolean(int enumType, boolean value) {
        if (AmapAutoService.getInstance() != null) {
            AmapAutoService.getInstance().setBoolean(enumType, value);
        }
    }

    @Override
    public void setString(int enumType, String value) {
        if (AmapAutoService.getInstance() != null) {
            AmapAutoService.getInstance().setString(enumType, value);
        }
    }

    public void setIntArray(int enumType, int[] value) {
        if (AmapAutoService.getInstance() != null) {
            AmapAutoService.getInstance().setIntArray(enumType, value);
        }
    }

    public void setFloatArray(int enumType, float[] value) {
        if (AmapAutoService.getInstance() != null) {
            AmapAutoService.getInstance().setFloatArray(enumType, value);
        }
    }

    @Override
    public boolean isAmapAutoServiceRunning() {
        // Uses the same presence test as the typed accessors above: true as soon as getInstance
        // returns an object.
        return AmapAutoService.getInstance() != null;
    }

    public void addActionHandler(BroadcastActions.ActionHandler actionHandler) {
        // Handlers are kept by AmapAutoBroadcastManager, not by this class, and removal passes the
        // same handler object back to it.
        AmapAutoBroadcastManager.getInstance().addActionHandler(actionHandler);
    }

    public void removeActionHandler(BroadcastActions.ActionHandler actionHandler) {
        AmapAutoBroadcastManager.getInstance().removeActionHandler(actionHandler);
    }

    @Override
    @NonNull
    public BindingRequest getCarEnterpriseUserInfo(ServiceRegistry context) {
        // A project-specific ProjectInteractionImpl takes over entirely when present; the file
        // below is read only when there is none.
        if (ConfigManager.getInstance().getProjectInteractionImpl() != null) {
            return ConfigManager.getInstance().getProjectInteractionImpl().getCarEnterpriseUserInfo(context);
        }
        // Created before any reading so that a non-null request is returned even when the file is
        // missing, unreadable or malformed, as the @NonNull annotation promises.
        BindingRequest bindingRequest = new BindingRequest();
        // The file name is joined to the app directory that FileUtil2 reports, using the platform
        // separator.
        File file = new File(FileUtil2.getAppDir(context.getApplicationContext()) + File.separator + "carltd.json");
        // A missing or unreadable file skips parsing, and the freshly constructed request is
        // returned unchanged.
        if (file.exists() && file.canRead()) {
            byte[] readBytes = FileUtil2.readBytes(file);
            if (readBytes != null) {
                try {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String jsonText = new String(readBytes);
                    JSONObject bindingJson = new JSONObject(jsonText);
                    // optString, optBoolean and optInt return an empty string, false or 0 for
                    // absent keys, so a file with only some keys still parses and the remaining
                    // fields get those values. The login-status key starts with a capital A,
                    // unlike the other keys, and must match the file exactly.
                    bindingRequest.sourceApp = bindingJson.optString("sourceApp");
                    bindingRequest.sourceAppName = bindingJson.optString("sourceAppName");
                    bindingRequest.accountLoginStatus = bindingJson.optBoolean("AccountLoginStatus");
                    bindingRequest.sourceAccountToken = bindingJson.optString("sourceAccountToken");
                    bindingRequest.tokenId = bindingJson.optString("tokenId");
                    bindingRequest.sourceAccountId = bindingJson.optString("sourceAccountId");
                    bindingRequest.sourceAccountName = bindingJson.optString("sourceAccountName");
                    bindingRequest.sourceAccountAvatar = bindingJson.optString("sourceAccountAvatar");
                    bindingRequest.sourceAutoAccount = bindingJson.optString("sourceAutoAccount");
                    bindingRequest.deviceId = bindingJson.optString("deviceId");
                    bindingRequest.deviceNo = bindingJson.optString("deviceNo");
                    bindingRequest.userRequestTime = bindingJson.optString("userRequestTime");
                    bindingRequest.bindingId = bindingJson.optString("bindingId");
                    bindingRequest.bingingAck = bindingJson.optInt("bingingAck");
                } catch (Exception e) {
                    ToastUtil.show("[提测]carltd.json解析失败, 原因：\n" + TextUtils.join("\n\t", e.getStackTrace()));
                    Logger.logError("CarLtdManager", "carltd config file parse error.", e);
                }
            }
        }
        // Reached only on the file path; a request from the project implementation is returned at
        // the top without this log.
        Logger.logDebug("CarLtdManager", bindingRequest.toString());
        return bindingRequest;
    }

    @Override
    public void setGasOilShortage(float lastSumDistance, int gasoline, int dieselOil) {
        GasOilShortageInfo shortageInfo = new GasOilShortageInfo(lastSumDistance, gasoline, dieselOil);
        // Nothing is forwarded unless at least one of the three shortage checks on
        // GasOilShortageInfo is true, so a call with no shortage has no effect.
        if (shortageInfo.isGasolineShortage() || shortageInfo.isDistanceShortage() || shortageInfo.isDieselOilShortage()) {
            // Uses the same precedence as getCarEnterpriseUserInfo: the project implementation
            // takes the notice when present, otherwise AdapterRequestInteractionManager receives
            // it.
            if (ConfigManager.getInstance().getProjectInteractionImpl() != null) {
                ConfigManager.getInstance().getProjectInteractionImpl().setGasOilShortage(shortageInfo);
            } else {
                AdapterRequestInteractionManager.getInstance().notifyGasolineShortage(shortageInfo);
            }
        }
    }

    @Override
    public Bundle getTravelPointInfo(int travelPointType) {
        // From here through accStatus, map and vehicle actions go to
        // AdapterRequestInteractionManager rather than to the adapter singleton, and their results
        // are passed back unchanged.
        return AdapterRequestInteractionManager.getInstance().getTravelPointInfo(travelPointType);
    }

    @Override
    public boolean moveMap(double lon, double lat, int zoomLevel) {
        return AdapterRequestInteractionManager.getInstance().moveMap(lon, lat, zoomLevel);
    }

    @Override
    public boolean goCar(int mode) {
        return AdapterRequestInteractionManager.getInstance().goCar(mode);
    }

    @Override
    public boolean mapOpera(int context, int amapAutoViewState) {
        return AdapterRequestInteractionManager.getInstance().mapOpera(context, amapAutoViewState);
    }

    @Override
    public boolean notifyHeadLampChanged(boolean on) {
        return AdapterRequestInteractionManager.getInstance().notifyHeadLampChanged(on);
    }

    @Override
    public boolean accStatus(Context context, boolean accOn) {
        return AdapterRequestInteractionManager.getInstance().accStatus(context, accOn);
    }

    @Override
    public Map<String, String> getPermissionsMap() {
        return AmapAutoAdapter.getInstance().getPermissionsMap();
    }

    @Override
    public void doDestroy() {
        AmapAutoAdapter.getInstance().doDestroy();
    }

    @Override
    public void setMultiScreenFlag(int screenType, boolean isNightMode) {
        if (isNightMode) {
            // Night mode sets the bits of screenType; otherwise they are cleared with the
            // complement mask, because screenType ^ -1 equals ~screenType. For example, starting
            // from 15 (1111), clearing screenType 4 gives 15 & ~4 = 11 (1011), and clearing 8
            // instead gives 7 (0111), the values noted at the field. Setting bits that are already
            // set leaves the mask unchanged.
            multiScreenFlag |= screenType;
        } else {
            multiScreenFlag &= screenType ^ -1;
        }
    }

    @Override
    public boolean getMutiscreenFlag(int screenType) {
        // True when any bit of screenType is set in the shared mask. For a multi-bit screenType
        // such as 12, one of its two bits being set is enough.
        return (multiScreenFlag & screenType) > 0;
    }

    @Override
    public void setInteractionImpl(Context context, ProjectInteractionImpl projectInteractionImpl) {
        // Does not store the implementation here; it hands the implementation and the context to
        // the adapter singleton's init method.
        AmapAutoAdapter.getInstance().initAmapAutoAdapter(context, projectInteractionImpl);
    }

    @Override
    public void registAdapterAutoEvent(AdapterAutoEvent... adapterAutoEventImpl) {
        // Listeners are stored by BaseModule's register, and getAdapterAutoEvent later looks them
        // up by class.
        register(adapterAutoEventImpl);
    }

    @Override
    public void unRegistAdapterAutoEvent(AdapterAutoEvent... adapterAutoEventImpl) {
        unregister(adapterAutoEventImpl);
    }

    @Override
    public <EVENT extends AdapterAutoEvent> EVENT getAdapterAutoEvent(final Class<EVENT> clazz) {
        // Unchecked cast: the type is not verified here, so a mismatch shows up as a
        // ClassCastException where the caller uses the result.
        return (EVENT) get(clazz);
    }

    @Override
    public void handlePowerStatus(int status) {
    }

    public static String getConfigStr() {
        // Gives the binary text of the shared mask without leading zeros: 15 gives "1111" and 11
        // gives "1011", but 7 gives "111".
        return Integer.toBinaryString(multiScreenFlag);
    }

    public String getSystemCarNumber() {
        return AmapAutoAdapter.getInstance().getSystemCarNumber();
    }

    @Override
    public void onDestory() {

    }

    public void showEnterParkHint(String jsonData) {
        // Each parking hint method returns early while the adapter is not running; when it is
        // running, the call goes straight to the project implementation from ConfigManager with
        // the arguments unchanged.
        if (!AmapAutoAdapter.getInstance().isRunning()) return;
        ConfigManager.getInstance().getProjectInteractionImpl().showEnterParkHint(jsonData);
    }

    public void showParkAutoStartHint(String poiId, boolean isRelease, double remainRadius, double totalRadius, long remainTime, int fuzzyType, int parkEventType) {
        if (!AmapAutoAdapter.getInstance().isRunning()) return;
        ConfigManager.getInstance().getProjectInteractionImpl().showParkAutoStartHint(poiId, isRelease, remainRadius, totalRadius, remainTime, fuzzyType, parkEventType);
    }

    public void showParkStationUnpaiHint(String stationId, double enterDis, double remainDis, long remainTime, int parkEventType) {
        if (!AmapAutoAdapter.getInstance().isRunning()) return;
        ConfigManager.getInstance().getProjectInteractionImpl().showParkStationUnPaidHint(stationId, enterDis, remainDis, remainTime, parkEventType);
    }

    public void showParkStationPaySucHint(String stationId, double payfee, int parkEventType) {
        if (!AmapAutoAdapter.getInstance().isRunning()) return;
        ConfigManager.getInstance().getProjectInteractionImpl().showParkStationPaySucHint(stationId, payfee, parkEventType);
    }

    public void showParkStationPayFailHint(String stationId) {
        if (!AmapAutoAdapter.getInstance().isRunning()) return;
        ConfigManager.getInstance().getProjectInteractionImpl().showParkStationPayFailHint(stationId);
    }

    @Override
    public LastOneKmInfo.Callback getLastOneKmCallback() {
        return AmapAutoAdapter.getInstance().getLastOneKmCallback();
    }

    @Override
    public void speakBySystemTTS(String jsonData) {
        // System TTS calls use adapter methods separate from speakByTTS and stopByTTS above, and
        // stopBySystemTTS applies no component check.
        AmapAutoAdapter.getInstance().speakBySystemTTS(jsonData);
    }

    @Override
    public void stopBySystemTTS() {
        AmapAutoAdapter.getInstance().stopBySystemTTS();
    }

    @Override
    public void setSystemTTSListener(SystemTtsListener ttsListener) {
        AmapAutoAdapter.getInstance().setSystemTTSListener(ttsListener);
    }

}
