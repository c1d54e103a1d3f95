package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.autonavi.amapauto.adapter.external.model.MapMode;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.gbl.pos.model.LocDrPos;
import com.autonavi.gbl.pos.model.LocMMFeedbackInfo;
import com.autonavi.gbl.pos.model.LocMountAngle;
import com.autonavi.service.module.adapter.internal.config.AdapterConfig;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The interaction of the app with one head unit (one channel): its configuration values by key,
 * audio focus and volume, positioning aids, storage paths, broadcasts to the head unit, system
 * TTS, fuel and battery reminders, parking hints and the car-maker account. The adapter installs
 * one implementation (ConfigManager.getProjectInteractionImpl) and forwards to it.
 */
public interface ProjectInteractionImpl {

    void setContext(Context context);

    Context getContext();

    boolean startup();

    void sendCurrentAreaInfo();

    boolean cleanup();

    boolean getBooleanValue(int key);

    String getStringValue(int key);

    float getFloatValue(int key);

    int getIntValue(int key);

    void sendBroadcast(BaseBroadcast broadcast);

    int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener, int streamType, int focusMode);

    void abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener listener);

    void setIsHeadLampsOn(boolean isHeadLampsOn);

    void setSystemISLOn(boolean on);

    DefaultPosition getDefaultPosition();

    DysmorphismAdapter2 getDysmorphismAdapter();

    void setSystemVolume(AudioManager audioManager, int index, int flags);

    int getSystemVolume(AudioManager audioManager);

    List<UserPhone> getTravelSharePhoneAddress();

    MulScreenInfo getMulScreenInfo();

    void setChannelId(String channelId);

    int getSatelliteType(int satellite);

    boolean isSpecialKeyWords(String keyword);

    int[] getInputMethodHeightArray();

    List<String> getAvailableExternalRootPaths();

    ArrayList<PathInfo> getAllPaths(Context context, boolean includeInternal, boolean includeExternal);

    VRFunctionSwitch getVRFunctionSwitch();

    AdapterConfig getAdapterConfig();

    boolean isSpeakByTTS();

    void doDestroy();

    void getGasOilShortage(int scene);

    void setGasOilShortage(GasOilShortageInfo info);

    void notifyOilReceiverState(GasOilShortageInfo info);

    BatteryShortageInfo getBatteryShortageInfo();

    void setBatteryShortage(BatteryShortageInfo info);

    void notifyUpdateBatteryWarningState(BatteryShortageInfo info);

    void doExitApp();

    String[] getInDataPaths();

    SearchAlongTheWayType getSearchAlongTheWayType();

    boolean dispatchKeyEvent(KeyEvent event);

    Map<String, String> getPermissionsMap();

    LocDrPos getLocationInfo(Location location);

    LocMountAngle getMountAngleInfo();

    String getMapMatchFeedbackInfo(LocMMFeedbackInfo info);

    List<String> getUsbUpdataPath();

    ActivateInfo getActivateInfo();

    boolean notifyBitmapNotify(int type, String path);

    int getSatellitePrnForShow(int prn);

    void onReceive(Context context, Intent intent);

    void notifyMapModeChange(MapMode mapModeInfo);

    String getSystemCarNumber();

    void sendTtsVolume(int volume);

    void setSystemTTSListener(SystemTtsListener listener);

    void speakBySystemTTS(String text);

    void stopBySystemTTS();

    int getCustomLayoutId(int layoutType);

    float getUIAdapterRatio(int type);

    Rect getChangeAppRect();

    LastOneKmInfo.Callback getLastOneKmCallback();

    void showEnterParkHint(String parkName);

    void showParkAutoStartHint(String parkName, boolean noPassword, double totalFee, double unpaidFee, long enterTime, int parkDuration, int freeParkDuration);

    void showParkStationUnPaidHint(String parkName, double totalFee, double unpaidFee, long enterTime, int parkDuration);

    void showParkStationPaySucHint(String parkName, double paidFee, int parkDuration);

    void showParkStationPayFailHint(String errorMsg);

    BindingRequest getCarEnterpriseUserInfo(ServiceRegistry registry);

    Object customerHandle(CustomerHandleRequest request);

}
