package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.gbl.pos.model.LocDrPos;
import com.autonavi.gbl.pos.model.LocMMFeedbackInfo;
import com.autonavi.gbl.pos.model.LocMountAngle;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The adapter module service ("module_service_adapter"): the app's side of the head-unit
 * adapter. It answers the device configuration keys (getBooleanValue and the other typed
 * getters), sends the standard protocol broadcasts, and passes map, audio, voice-wakeup and
 * vehicle requests between the app and the device adaptation layer.
 */
public interface ModuleServiceAdapter {

    /**
     * Answer of an asynchronous protocol request.
     */
    interface ProtocolRequestCallback {
        void onProtocolRequestCallback(int resultCode);
    }

    /**
     * Called when the voice wake-up word was recognised.
     */
    interface WakeupCallback {
        void onWakeup();
    }

    boolean sendBroadcast(BaseBroadcast broadcast);

    void setAutoStatusForAdapter(int status);

    boolean getAutoIsEnterMainMap();

    void notifyMessageResult(String result);

    void setCurrentActivity(Activity activity);

    void removeCurrentActivity(Activity activity);

    Activity getCurrentActivity();

    void startup(Context appContext, String config);

    String getAdapterVersion();

    ActivateInfo getActivateInfo();

    // Device configuration, by key

    boolean getBooleanValue(int key);

    int getIntValue(int key);

    String getStringValue(int key);

    float getFloatValue(int key);

    void setString(int key, String value);

    int[] getInputMethodHeightArray();

    int getCustomLayoutId(int viewId);

    float getUIAdapterRatio(int ratioType);

    Map<String, String> getPermissionsMap();

    // Positioning

    int getSatelliteType(int index);

    int getSatellitePrnForShow(int index);

    // Storage

    String[] getInDataPaths();

    List<String> getUsbUpdataPath();

    List<String> getAvailableExternalRootPaths();

    SearchAlongTheWayType getSearchAlongTheWayType();

    // Audio and speech

    int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener, int streamType, int focusMode);

    void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener listener);

    void setSystemVolume(AudioManager audioManager, int streamType, int flag);

    int getSystemVolume(AudioManager audioManager);

    void stopByTTS();

    void stopByTTSJar();

    void speakByTTS(String bundleJson);

    void speakBySystemTTS(String jsonData);

    void stopBySystemTTS();

    /**
     * Starts the voice wake-up service; once it is ready it listens for the answer words, and a
     * recognised (positive) answer calls the callback.
     */
    default void initIflyWakeup(final WakeupCallback callback) {
        initIflyWakeup(new VoiceCallback() {
            @Override
            public void onFinish() {
                startWakeup(new VoiceWakeupListener() {
                    @Override
                    public void onPositiveOperation(int type, String text) {
                        callback.onWakeup();
                    }

                    @Override
                    public void onNegativeOperation(int type) {
                    }
                }, 0);
            }
        });
    }

    boolean isOpenVoiceControlWhenNavigating();

    void stopWakeup();

    void releaseWakeup();

    // Map and screen

    boolean notifyBitmapChange(int flag, String photoData);

    Rect getChangeAppRect();

    boolean dispatchKeyEvent(KeyEvent event);

    boolean moveMap(double lon, double lat, int zoomLevel);

    boolean goCar(int mode);

    boolean mapOpera(int operation, int viewState);

    void setMultiScreenFlag(int screenType, boolean isNightMode);

    boolean getMutiscreenFlag(int screenType);

    Bundle getTravelPointInfo(int travelPointType);

    void sendCurrentAreaInfo();

    void notifySystems(String result);

    // Vehicle

    void notifyOilReceiverState(GasOilShortageInfo info);

    void setGasOilShortage(float pct, int oilState, int mileage);

    void notifySendOil(int scene);

    BatteryShortageInfo getBatteryShortageInfo();

    void notifyUpdateBatteryWarningState(BatteryShortageInfo info);

    boolean notifyHeadLampChanged(boolean on);

    boolean accStatus(Context context, boolean accOn);

    void handlePowerStatus(int status);

    boolean isAmapAutoServiceRunning();

    void writeAdapterConfigLog();

    void doDestroy();

    /**
     * Hands a request that a car model's adapter may answer in its own way (see
     * CustomerHandleRequest) to the device adapter; its answer, or null.
     */
    Object customerHandle(CustomerHandleRequest request);

    // Device interaction, positioning aids, voice and TTS of the head unit

    DefaultPosition getDefaultPosition();

    ArrayList<PathInfo> getAllExternalPathInfo(Context context, boolean internal, boolean middle);

    void initIflyWakeup(VoiceCallback voiceCallback);

    void startWakeup(VoiceWakeupListener listener, int type);

    void setTTSListener(SystemTtsListener listener);

    void setSystemTTSListener(SystemTtsListener listener);

    DysmorphismAdapter2 getDysmorphismAdapter();

    List<UserPhone> getTravelSharePhoneAddress();

    LocMountAngle getMountAngleInfo();

    LocDrPos getLocationInfo(Location location);

    String getMapMatchFeedbackInfo(LocMMFeedbackInfo info);

    BindingRequest getCarEnterpriseUserInfo(ServiceRegistry registry);

    /**
     * Installs the interaction of the head unit that the adapter forwards to.
     */
    void setInteractionImpl(Context context, ProjectInteractionImpl projectInteractionImpl);

    void registAdapterAutoEvent(AdapterAutoEvent... events);

    void unRegistAdapterAutoEvent(AdapterAutoEvent... events);

    /**
     * The dispatcher of the event interface: calling it calls every registered implementation.
     */
    <EVENT extends AdapterAutoEvent> EVENT getAdapterAutoEvent(Class<EVENT> eventClass);

    LastOneKmInfo.Callback getLastOneKmCallback();

    void onDestory();
}
