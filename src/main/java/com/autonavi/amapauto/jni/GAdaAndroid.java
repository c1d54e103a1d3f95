/*
 * Bridges native code and the Android platform through one class of static members. The native
 * methods call into the native layer, and the plain static methods answer queries and carry out
 * requests using the platform, storage helpers, a logger and a channel manager that reads and
 * writes numbered keys. Shared static state includes three listener lists, the permission-name
 * table with its positions, a GNSS restart flag and a service-binding flag. Permission calls
 * rebuild table slot 4 before each lookup, so positions stay stable between a request and its
 * result. Full-screen state is saved to preferences and then read back to set the window flag.
 */
package com.autonavi.amapauto.jni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserManager;
import android.util.Log;

import android.view.WindowManager;
import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.offline.model.StorageInfo;
import com.autonavi.amapauto.user.UserPhone;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterStorageUtil;
import unnamed.AppExitManager;
import unnamed.AutoNetworkUtil;
import unnamed.AutoVersion;
import unnamed.AutoWidgetUtils;
import unnamed.CarServiceApi;
import unnamed.ChannelManager;
import unnamed.ColomboMessenger;
import unnamed.CompatActivityBase;
import unnamed.DataPacket;
import unnamed.DeviceInfo2;
import unnamed.DrLocationManager;
import unnamed.ConfigManager2;
import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.NaviOperationState;
import unnamed.NetworkManager;
import unnamed.NetworkParam;
import unnamed.PathUtils;
import unnamed.PermissionUtils;
import unnamed.PermissionUtils2;
import unnamed.ProtocolAssertDebugUtils;
import unnamed.ServiceStartListener;
import unnamed.ThreadUtils2;
import unnamed.ThreeStringListener;
import unnamed.ToastHelper;
import unnamed.TtsLogCutManager;
import unnamed.WidgetLifeCycleManager;

public class GAdaAndroid {
    public static final String ANDROID_PERMISSION_NAME = "android.permission";
    public static final String CAMERA_NAME = ".CAMERA";
    public static final String CAR_ENERGY = "android.car.permission.CAR_ENERGY";
    public static final int FLAG_DYSMORPHISM = 3;
    public static final int FLAG_LARGE_SCREEN = 2;
    private static final String KEY_FLAG_FULLSCREEN = "FLAG_FULLSCREEN";
    private static final String KEY_IS_FIRST_STARTUP = "KEY_IS_FIRST_STARTUP";
    public static final String KEY_RMT_SPLIT_SCREEN = "rmt_split_screen";
    public static final String PERMISSION_POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String TAG = "GAdaAndroid";
    /**
     * Listeners told of each status passed to onNaviStatusChange, after the built-in handling.
     * Null and duplicate entries are refused when added.
     */
    private static List<INaviStatusChangeListener> naviStatusChangeListeners = new ArrayList();
    /**
     * Listeners for location-service and push-service start and stop events. add does not refuse
     * null, but each dispatch loop skips null entries.
     */
    private static List<ServiceStartListener> serviceStartListener = new ArrayList();
    /**
     * Observers told by jniGframeAnrTrigger. Duplicates are refused; null entries are skipped when
     * events are sent.
     */
    private static List<ThreeStringListener> gframeAnrTriggers = new ArrayList();
    /**
     * A permission type is a position in this table, and requestPermissionsResult maps returned
     * names back to the same positions. Slot 4 is written by splitCameraPermissionName as
     * "android.permission" + ".CAMERA", so it holds a full name only after that runs. Slot 6 is
     * compared with CAR_ENERGY to find the car-energy permission.
     */
    private static String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", CAMERA_NAME, "android.permission.READ_CONTACTS", "android.car.permission.CAR_ENERGY", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_BACKGROUND_LOCATION"};
    /**
     * Copied into DrInfo by getDrInfo when the location mode is 1.
     */
    public static boolean isBindService = false;
    /**
     * Set when naviOperationNotify stops GNSS with type 3. Type 2 reads it to choose a 1000 ms
     * delay before registering again, and then clears it.
     */
    private static boolean isRestartGnss = false;

    public static native String nativeAmapEncodeV2(String str);

    public static native void nativeCollectionData(String fileName, int index, String jsonResult);

    public static native void nativeCollectionDataDB(String dbName, int index, String tableName, int jsonResult);

    public static native void nativeCollectionDataEx(String fileName, int index, String jsonResult, int keyMode);

    public static native void nativeCollectionDataMemory(String fileName, int index, String jsonResult, int keyMode);

    public static native void nativeGetColomboMsg(int requestCode);

    public static native int nativeGetCurrentCityAdCode();

    public static native String nativeGetCurrentPage();

    public static native long nativeGetGPSTime();

    public static native long nativeGetNetworkTime();

    public static native void nativeGetTime(int[] result);

    public static native String nativeGetUserDataPath();

    public static native boolean nativeIsActive();

    public static native boolean nativeIsMute();

    public static native boolean nativeIsNightMode();

    public static native void nativeNotifyCarTeamChanged(String cmd);

    public static native void nativeOnActivityCreated();

    public static native void nativeOnActivityLifecycleChanged(int activityId, int status);

    public static native void nativeOnKeyDown(int keyCode);

    public static native void nativeOnLayoutChange(int screenWidth, int screenHeight, int flags);

    public static native void nativePushServerStartState(int state);

    /**
     * Reports permission types and their results as two parallel arrays; entry i of results
     * belongs to entry i of the types array.
     */
    public static native void nativeRequestPermissionsResult(int[] resultCode, int[] results);

    public static native void nativeSetFrontground(boolean isForeground);

    /**
     * Reached only through nativeSetNetWorkState, after the channel has had the chance to change
     * the value.
     */
    private static native void nativeSetNetWorkStateV2(int state);

    public static native void nativeSetSignalLevel(int type);

    public static native void nativeSetWifiState(boolean state);

    public static native void nativeStartHook();

    public static native void nativeStorageActionChange(int action, String diskPath);

    public static native void nativeTurboDumpLogd(String filePath);

    public static native void nativeUpdateAsset();

    public static String AmapEncodeV2(String name) {
        return nativeAmapEncodeV2(name);
    }

    public static Object getContext() {
        return JNIContext.getInstance().getContext();
    }

    public static int getNetworkState() {
        // The network type comes straight from the helper, with no mapping applied.
        int netType = AutoNetworkUtil.getNetWorkType(JNIContext.getInstance().getContext());
        Logger2.info(TAG, "[getNetworkState]getNetWorkType:{?}", Integer.valueOf(netType));
        return netType;
    }

    /**
     * Sends the state through key 60013 in an OptionalValue holder. If the channel fills the
     * holder, that value goes to the native side instead of the one passed in. For example, an
     * input of 1 that the channel sets to 0 reaches nativeSetNetWorkStateV2 as 0.
     */
    public static void nativeSetNetWorkState(int networkState) {
        Logger2.info(TAG, "begin nativeSetNetWorkState networkState:{?}", Integer.valueOf(networkState));
        CarServiceApi.OptionalValue v = new CarServiceApi.OptionalValue(networkState);
        ChannelManager.getInstance().setOptionalValue(60013, v);
        // the channel may replace the reported network state
        if (v.hasValue()) {
            networkState = ((Integer) v.getValue()).intValue();
        }
        nativeSetNetWorkStateV2(networkState);
        Logger2.info(TAG, "end nativeSetNetWorkState networkState:{?}", Integer.valueOf(networkState));
    }

    public static int getSignalLevel() {
        return NetworkManager.getInstance().getSignalLevel();
    }

    public static int getWifiStatus() {
        // The raw status from the network manager is mapped to the values the display side
        // expects.
        return switchWifiStatusToHmi(NetworkManager.getInstance().getWifiStatus());
    }

    public static void addNetworkListener() {
        NetworkManager.getInstance().addListener();
    }

    public static void removeNetworkListener() {
        NetworkManager.getInstance().removeListener();
    }

    /**
     * Maps app Wi-Fi status codes to display codes: 3 becomes 3, 4 becomes 0, and 0, 1, 2 and any
     * unknown code become 2. For example, an input of 7 falls to default and returns 2.
     */
    private static int switchWifiStatusToHmi(int appStatus) {
        switch (appStatus) {
            case 0:
            default:
                return 2;
            case 1:
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 0;
        }
    }

    public static void addGframeAnrTriggerObserver(ThreeStringListener listener) {
        if (!gframeAnrTriggers.contains(listener)) {
            gframeAnrTriggers.add(listener);
        }
    }

    public static void removeGframeAnrTriggerObserver(ThreeStringListener listener) {
        if (gframeAnrTriggers.contains(listener)) {
            gframeAnrTriggers.remove(listener);
        }
    }

    public static long jniSysTimeMillisGet() {
        // Reads key 60003. An empty holder gives 0, so callers cannot tell an absent time from the
        // epoch.
        CarServiceApi.OptionalValue v = ChannelManager.getInstance().getOptionalValue(60003);
        if (v.getValue() != null) {
            return ((Long) v.getValue()).longValue();
        }
        return 0L;
    }

    public static void jniSendPayloadBuffer(String key, String value) {
        Logger2.info(TAG, "jniSendPayloadBuffer signalId:{?}, payload:{?}", key, value);
        // Key and payload travel together as a two-element String array under key 60011.
        ChannelManager.getInstance().setOptionalValue(60011, new CarServiceApi.OptionalValue(new String[]{key, value}));
    }

    public static void jniSendSDLinksData(String jsonStr) {
        Logger2.info(TAG, "jniSendSDLinksData sdLinks:{?}", jsonStr);
        ChannelManager.getInstance().setOptionalValue(60005, new CarServiceApi.OptionalValue(jsonStr));
    }

    public static int jniGetCrusingDis() {
        return ChannelManager.getInstance().getCruisingDis();
    }

    public static int jniGetOilStatus() {
        return ChannelManager.getInstance().getOilType();
    }

    public static boolean jniSetSystemUiLightMode(int stateType, boolean state) {
        Logger2.info(TAG, "jniSetSystemUiLightMode uiType:{?}, isLight", Integer.valueOf(stateType), Boolean.valueOf(state));
        return ChannelManager.getInstance().setSystemUiLightMode(stateType, state);
    }

    public static long jniGetSystemClock() {
        // Uptime in milliseconds since boot, not wall-clock time. It stops while the device
        // sleeps, so it only suits measuring intervals.
        return SystemClock.uptimeMillis();
    }

    public static void jniGframeAnrTrigger(String processName, String anrDetail, String dumpLog) {
        Logger2.info(TAG, "jniGframeAnrTrigger {?} ,{?}, {?}", processName, anrDetail, dumpLog);
        // Passes the three strings unchanged to every registered non-null observer, in the order
        // they were added.
        for (ThreeStringListener observer : gframeAnrTriggers) {
            if (observer != null) {
                observer.onEvent(processName, anrDetail, dumpLog);
            }
        }
    }

    public static int jniGetCurrentWifiChannel() {
        return AutoNetworkUtil.getCurrentWifiChannel(JNIContext.getInstance().getContext());
    }

    public static void jniProcessSendQuit() {
        Logger2.info(TAG, "jniProcessSendQuit");
        // The exception is thrown on a new thread, so nothing catches it there and it goes to the
        // default uncaught-exception handler rather than back to the caller. The method itself
        // returns at once.
        new Thread() {
            @Override
            public void run() {
                throw new RuntimeException("auto anr exception");
            }
        }.start();
    }

    public static String getNativeLibsPath() {
        String nativeLibraryPath = AdapterStorageUtil.getNativeLibPath();
        Logger2.info(TAG, "getNativeLibsPath: path = {?}", nativeLibraryPath);
        return nativeLibraryPath;
    }

    public static String getSystemLibPath() {
        String nativeLibraryPath = PathUtils.getLibPath();
        Logger2.info(TAG, "getSystemLibPath: path = {?}", nativeLibraryPath);
        return nativeLibraryPath;
    }

    public static String getCurrentClassName() {
        return JNIContext.getInstance().getLauncherClassName();
    }

    public static int getIconId() {
        return JNIContext.getInstance().getLauncherIconId();
    }

    public static void onNaviStatusChange(int status) {
        // The widget lifecycle manager sees every status before the cases below and before the
        // listeners.
        WidgetLifeCycleManager.getInstance().handleMessage(status);
        switch (status) {
            // Status 1 hands the current activity's launch intent to the context again. Nothing
            // happens if there is no activity.
            case 1:
                if (JNIContext.getInstance().getActivity() != null) {
                    JNIContext.getInstance().dispatchIntent(JNIContext.getInstance().getActivity().getIntent());
                    break;
                }
                break;
            // Statuses 70 to 72 each send the same broadcast, limited to this app's package, but
            // only when background bitmaps are enabled for widgets.
            case 70:
            case 71:
            case 72:
                if (AutoWidgetUtils.isBgBitmapEnabled()) {
                    Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH");
                    intent.setPackage(JNIContext.getInstance().getPackageName2());
                    JNIContext.getInstance().getContext().sendBroadcast(intent);
                    break;
                }
                break;
            // Status 311 sets up device info and then marks the app as launched.
            case 311:
                NetworkParam.initDeviceInfo();
                JNIContext.getInstance().setLaunched(true);
                break;
        }
        // Listeners are called for every status, including ones with no case above.
        dispatchNaviStatusChange(status);
    }

    private static void dispatchNaviStatusChange(int status) {
        for (INaviStatusChangeListener listener : naviStatusChangeListeners) {
            if (listener != null) {
                listener.onNaviStatusChange(status);
            }
        }
    }

    public static void naviOperationNotify(int type) {
        Logger2.info(TAG, "naviOperationNotify type={?}", Integer.valueOf(type));
        // Types 0 and 1 set the operation state, 2 and 3 start and stop GNSS status updates, and 4
        // and 5 set the logger's operation flag. Any other type is only logged.
        switch (type) {
            case 0:
                NaviOperationState.setState(true);
                break;
            case 1:
                NaviOperationState.setState(false);
                break;
            case 2:
                // wait a moment before starting again when GNSS was just stopped
                ThreadUtils2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DrLocationManager.getInstance().registerGnssStatus(null);
                        GAdaAndroid.isRestartGnss = false;
                    }
                }, isRestartGnss ? 1000L : 0L);
                break;
            case 3:
                isRestartGnss = true;
                DrLocationManager.getInstance().unregisterGnssStatus(null);
                break;
            case 4:
                Logger2.setNaviOperationFlag(true);
                break;
            case 5:
                Logger2.setNaviOperationFlag(false);
                break;
        }
    }

    public static void onLocServiceStart() {
        Logger2.info(TAG, "onLocServiceStart");
        // Each non-null listener gets the start event in the order it was added.
        for (ServiceStartListener listener : serviceStartListener) {
            if (listener != null) {
                listener.onLocServiceStart();
            }
        }
    }

    public static void onLocServiceStop() {
        Logger2.info(TAG, "onLocServiceStop");
        for (ServiceStartListener listener : serviceStartListener) {
            if (listener != null) {
                listener.onLocServiceStop();
            }
        }
    }

    public static void autoLogControl(final boolean isWriteLog) {
        Logger2.info(TAG, "autoLogControl OnOff={?}", Boolean.valueOf(isWriteLog));
        // The logger flag changes first, and the choice is then stored under "isWriteLog". commit
        // writes it synchronously, so refreshLogState sees the new value.
        Logger2.setWriteLogEnabled(isWriteLog);
        Context context = JNIContext.getInstance().getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isWriteLog", isWriteLog).commit();
        Logger2.refreshLogState();
        // File logging is set up on the main thread only when logging is switched on. Switching it
        // off does not tear anything down here.
        if (isWriteLog) {
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Logger2.initFileLog();
                }
            });
        }
    }

    public static void autoProtocolAssertControl(final boolean isWriteProtocolLog) {
        Logger2.info(TAG, "autoProtocolAssertControl OnOff={?}", Boolean.valueOf(isWriteProtocolLog));
        Context context = JNIContext.getInstance().getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit();
        // commit finishes before initLogState reads the stored flag, so the new setting takes
        // effect at once.
        editor.putBoolean("isWriteProtocolLog", isWriteProtocolLog).commit();
        ProtocolAssertDebugUtils.initLogState();
        if (isWriteProtocolLog) {
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ProtocolAssertDebugUtils.prepareLogDir();
                }
            });
        }
    }

    public static void alcInitNotify() {
        // A zero delay still defers the flag until the posted task runs, so this returns before
        // the logger is marked initialized.
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.info(GAdaAndroid.TAG, "alcInitNotify");
                Logger2.setInitialized(true);
            }
        }, 0L);
    }

    public static void cloudSwitchStatusNotify(int type, boolean enable) {
        Logger2.info(TAG, "cloudSwitchStatusNotify cloudSwitchType={?}, OnOff={?}", Integer.valueOf(type), Boolean.valueOf(enable));
        // Type 0 sets all three switches: TTS, data collection and cloud log.
        if (type == 0) {
            TtsLogCutManager.getInstance().setTtsEnabled(enable);
            Logger2.setDataCollectEnabled(enable);
            Logger2.setCloudLogEnabled(enable);
            return;
        }
        // Otherwise the type is a bit mask: bit 1 sets TTS and cloud log, and bit 2 sets data
        // collection. For example, type 3 sets all three, type 2 sets only data collection, and
        // type 4 sets nothing.
        if ((type & 1) == 1) {
            TtsLogCutManager.getInstance().setTtsEnabled(enable);
            Logger2.setCloudLogEnabled(enable);
        }
        if ((type & 2) == 2) {
            Logger2.setDataCollectEnabled(enable);
        }
    }

    public static String getDataDataPath() {
        return AdapterStorageUtil.getDataDataPath();
    }

    public static long getDataDirectorySize() {
        // Usable space on the data directory, returned divided by 1000. For example, 5,000,000
        // gives 5000. Zero or a negative value gives 0.
        long freeSpace = AdapterStorageUtil.getDataDirUsableSpace();
        if (freeSpace > 0) {
            Logger2.info(TAG, "getDataDirectorySize size={?}", Long.valueOf(freeSpace / 1000));
            return freeSpace / 1000;
        }
        return 0L;
    }

    public static StorageInfo[] getDiskInfoList(int index) {
        return AdapterStorageUtil.getDiskInfoList(index);
    }

    public static StorageInfo getDiskInfo(String path) {
        Logger2.info(TAG, "getDiskInfo path:{?}", path);
        return AdapterStorageUtil.getDiskInfo(path);
    }

    public static String getDiskPathReadWritePerm(String path) {
        // Returns the path as the helper resets it, which may differ from the input.
        String freeSpace = AdapterStorageUtil.resetExternalPath(path);
        Logger2.info(TAG, "getDiskPathReadWritePerm resetPath = {?}", freeSpace);
        return freeSpace;
    }

    public static int getDiskPermissions(String path) {
        boolean isReadEnabled = AdapterStorageUtil.canRead(path);
        boolean isWriteEnabled = AdapterStorageUtil.canWrite(path);
        int permissions = 0;
        // Bit 1 means readable and bit 2 means writable. Both give 3, read only gives 1, write
        // only gives 2, and neither gives 0.
        if (isReadEnabled && isWriteEnabled) {
            permissions = 3;
        } else if (isReadEnabled && !isWriteEnabled) {
            permissions = 1;
        } else if (!isReadEnabled && isWriteEnabled) {
            permissions = 2;
        }
        Logger2.info(TAG, "getDiskPermissions path:{?}, permissions:{?}", path, Integer.valueOf(permissions));
        return permissions;
    }

    public static String getUUID() {
        // Key 40003 from the channel wins; the network parameters' device id is used only when the
        // channel gives null.
        String deviceId = ChannelManager.getInstance().getStringValue(40003);
        if (deviceId == null) {
            deviceId = NetworkParam.getDeviceId();
        }
        Logger2.info(TAG, "deviceId ={?}", deviceId);
        return deviceId;
    }

    public static Object getAssetManager() {
        // On API 24 and up the unlock state is only logged. The asset manager is returned either
        // way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            UserManager userManager = (UserManager) JNIContext.getInstance().getContext().getSystemService("user");
            Logger2.debug(TAG, "getAssetManager unlocked:" + userManager.isUserUnlocked());
        }
        return JNIContext.getInstance().getContext().getAssets();
    }

    public static void exitApp(final boolean restart, final boolean clear) {
        // The exit runs 300 ms later on the posted task, so this method returns before any exit or
        // restart happens.
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.info(GAdaAndroid.TAG, "exitApp FullScreen isRestart:{?}", Boolean.valueOf(restart));
                AppExitManager.getInstance().exitApp(restart, clear);
            }
        }, 300L);
    }

    public static boolean playSystemClick() {
        Logger2.info(TAG, "playSystemClick");
        // Returns the channel's result for playing the click sound.
        return ChannelManager.getInstance().playClickSound();
    }

    public static int launchAuto() {
        // Key 10034 picks the pending launch path over a direct launch. Both paths report 0.
        boolean isNeedFullLaunch = ChannelManager.getInstance().getBooleanValue(10034);
        if (isNeedFullLaunch) {
            JNIContext.getInstance().launchPendingAuto();
        } else {
            JNIContext.getInstance().launchAuto();
        }
        return 0;
    }

    public static void launchThirdAppActivity(String packageName, String className, String action, String uri, String categories, int flags) {
        JNIContext.getInstance().launchThirdAppActivity(packageName, className, action, uri, categories, flags);
    }

    public static void addNaviStatusChangeListener(INaviStatusChangeListener navistatus) {
        if (navistatus != null && !naviStatusChangeListeners.contains(navistatus)) {
            naviStatusChangeListeners.add(navistatus);
        }
    }

    public static void removeNaviStatusChangeListener(INaviStatusChangeListener navistatus) {
        if (navistatus != null && naviStatusChangeListeners.contains(navistatus)) {
            naviStatusChangeListeners.remove(navistatus);
        }
    }

    public static void addServiceStartListener(ServiceStartListener listener) {
        if (!serviceStartListener.contains(listener)) {
            serviceStartListener.add(listener);
        }
    }

    public static void removeServiceStartListener(ServiceStartListener listener) {
        if (serviceStartListener.contains(listener)) {
            serviceStartListener.remove(listener);
        }
    }

    public static void onPushServiceStart() {
        Logger2.info(TAG, "onPushServiceStart");
        for (ServiceStartListener listener : serviceStartListener) {
            if (listener != null) {
                listener.onPushServiceStart();
            }
        }
    }

    public static void onDayNightChange(int mode) {
        // Mode 2 is passed as night (true); every other mode is passed as day.
        ChannelManager.getInstance().notifyNightModeChange(mode == 2);
        Logger2.info(TAG, "onDayNightChange mode:{?}", Integer.valueOf(mode));
    }

    public static boolean writeSystemFile(String lable, byte[] data) {
        // The bytes are logged by decoding them with the platform default charset, which may not
        // suit binary data.
        Logger2.info(TAG, "writeSystemFile fileName:{?} data:{?}", lable, new String(data));
        DataPacket param = new DataPacket();
        param.setData(data);
        param.setLabel(lable);
        // The label and bytes go out in a DataPacket under key 60017. The result is true whatever
        // the channel does.
        ChannelManager.getInstance().setOptionalValue(60017, new CarServiceApi.OptionalValue(param));
        return true;
    }

    public static byte[] readSystemFile(String lable) {
        Logger2.info(TAG, "readSystemFile fileName:{?}", lable);
        DataPacket param = new DataPacket();
        param.setLabel(lable);
        // The packet goes out under key 60018 with only its label set, and whatever data the
        // channel leaves in it is returned. If the channel fills nothing in, the packet's initial
        // data is returned.
        ChannelManager.getInstance().setOptionalValue(60018, new CarServiceApi.OptionalValue(param));
        return param.getData();
    }

    public static void notifyColomboMsg(int status, String msg) {
        ColomboMessenger.send(status, msg);
    }

    public static void showToast(String content, int duration, boolean useSystem, boolean isNight, int gravity, int xOffset, int yOffset) {
        Logger2.info(TAG, "showToast: content={?}, duration={?}, useSystem={?}, isNight={?}, gravity={?}, xoffset={?}, yoffset={?}", content, Integer.valueOf(duration), Boolean.valueOf(useSystem), Boolean.valueOf(isNight), Integer.valueOf(gravity), Integer.valueOf(xOffset), Integer.valueOf(yOffset));
        ToastHelper.show(content, duration, useSystem, isNight, gravity, xOffset, yOffset);
    }

    public static void doUpdateFullScreen(final boolean fullScreen) {
        Logger2.info(TAG, "doUpdateFullScreen isFullScreen:{?}", Boolean.valueOf(fullScreen));
        // The flag is saved and applied on the main thread, because saveScreenFlag goes on to
        // change the activity window.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GAdaAndroid.saveScreenFlag(fullScreen);
            }
        });
    }

    public static void saveScreenFlag(boolean value) {
        Logger2.info(TAG, "saveScreenFlag isFullScreen={?}", Boolean.valueOf(value));
        Context context = JNIContext.getInstance().getContext();
        SharedPreferences preference = context.getSharedPreferences("auto_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(KEY_FLAG_FULLSCREEN, value);
        // apply writes in the background, but the in-memory preferences already hold the new
        // value, so the read in updateFullScreenBySave sees it.
        editor.apply();
        updateFullScreenBySave(JNIContext.getInstance().getActivity());
        Logger2.info(TAG, "saveScreenFlag end");
    }

    private static void setWindowScreenFlag(Activity activity, boolean isFullscreen) {
        Logger2.info(TAG, "setWindowScreenFlag isFullScreen:{?}", Boolean.valueOf(isFullscreen));
        if (activity == null) {
            Logger2.error(TAG, " activity 为null ", (Throwable) null);
            return;
        }
        if (activity.getWindow() == null) {
            Logger2.error(TAG, " activity.getWindow() 为null ", (Throwable) null);
            return;
        }
        if (isFullscreen) {
            // Adding the flag hides the status bar. Clearing 1024, the value of FLAG_FULLSCREEN,
            // shows it again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        activity.getWindow().clearFlags(1024);
    }

    public static int checkPermissionOverAndroidMVersion(int permissionType) {
        int result;
        // Slot 4 must hold the full camera name before it is read.
        splitCameraPermissionName();
        // Only the upper bound is checked, so callers must pass a non-negative type. Out-of-range
        // types give -1.
        if (permissionType >= PERMISSIONS.length) {
            Logger2.info(TAG, "checkPermissionOverAndroidMVersion permissionType > PERMISSIONS.length");
            return -1;
        }
        // When the context is set to ignore car energy, that permission counts as granted (0) and
        // is never checked.
        if (JNIContext.getInstance().isCarEnergyIgnore() && CAR_ENERGY.equals(PERMISSIONS[permissionType])) {
            return 0;
        }
        int result2 = CompatActivityBase.checkPermissionResult(JNIContext.getInstance().getContext(), PERMISSIONS[permissionType]);
        Logger2.info(TAG, "checkPermissionOverAndroidMVersion befor permissionType:{?},result={?}", Integer.valueOf(permissionType), Integer.valueOf(result2));
        // A denial (-1) with no rationale to show is reported as -2. For example, a denied
        // location permission whose rationale check returns false gives -2. A grant, or a denial
        // where a rationale should be shown, keeps the checker's value.
        if (result2 != -1 || shouldShowRequestPermissionRationale(PERMISSIONS[permissionType])) {
            result = result2;
        } else {
            result = -2;
        }
        Logger2.info(TAG, "checkPermissionOverAndroidMVersion after permissionType:{?},result={?}", Integer.valueOf(permissionType), Integer.valueOf(result));
        return result;
    }

    public static boolean checkPermission(int permissionType) {
        splitCameraPermissionName();
        // Types at or past the table length count as not granted.
        if (permissionType < PERMISSIONS.length) {
            boolean isHave = PermissionUtils2.checkPermissions(JNIContext.getInstance().getContext(), PERMISSIONS[permissionType]);
            Logger2.info(TAG, "checkPermission permissionType:{?},result={?}", Integer.valueOf(permissionType), Boolean.valueOf(isHave));
            return isHave;
        }
        return false;
    }

    public static int moveTaskToBack() {
        Activity activity = JNIContext.getInstance().getActivity();
        // Returns 1 when there is no current activity and 0 after asking the task to move back.
        if (activity == null) {
            Logger2.error(TAG, " moveTaskToBack activity 为null ", (Throwable) null);
            return 1;
        }
        Logger2.info(TAG, "activity.moveTaskToBack");
        activity.moveTaskToBack(true);
        return 0;
    }

    public static int finishActivity() {
        Activity activity = JNIContext.getInstance().getActivity();
        if (activity == null) {
            Logger2.error(TAG, " activity 为null ", (Throwable) null);
            return 1;
        } else if (activity.isFinishing()) {
            Logger2.info(TAG, "activity.isFinishing");
            return 0;
        } else {
            activity.finish();
            return 0;
        }
    }

    public static int killProcess() {
        Logger2.info(TAG, "killProcess pid={?}", Integer.valueOf(Process.myPid()));
        // Kills this app's own process. The return value is for any code that runs before the
        // process ends.
        Process.killProcess(Process.myPid());
        return 0;
    }

    @SuppressLint("MissingPermission")
    public static void callPhone(int num) {
        Logger2.info(TAG, "callPhone num:{?}", Integer.valueOf(num));
        Intent intent = new Intent("android.intent.action.CALL");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + String.valueOf(num)));
        // Without CALL_PHONE only the rationale check runs and no call is placed. Its result is
        // dropped.
        if (!PermissionUtils2.checkPermissions(JNIContext.getInstance().getContext(), "android.permission.CALL_PHONE")) {
            shouldShowRequestPermissionRationale("android.permission.CALL_PHONE");
        } else {
            JNIContext.getInstance().getContext().startActivity(intent);
        }
    }

    public static void callNumber(String number) {
        Logger2.info(TAG, "callNumber num:{?}", number);
        // When key 10056 is set, the number goes to the channel under key 60016 and no dialer is
        // opened.
        if (ChannelManager.getInstance().getBooleanValue(10056)) {
            CarServiceApi.OptionalValue v = new CarServiceApi.OptionalValue(number);
            ChannelManager.getInstance().setOptionalValue(60016, v);
            return;
        }
        Intent intent = new Intent("android.intent.action.DIAL");
        // Intent.FLAG_ACTIVITY_NEW_TASK is needed because the context used to start the
        // activity need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + number));
        JNIContext.getInstance().getContext().startActivity(intent);
    }

    public static int jniGetDeviceScreenHeight() {
        int height = DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getDisplayHeight();
        Logger2.info(TAG, "jniGetDeviceScreenHeight height:{?}", Integer.valueOf(height));
        return height;
    }

    public static int jniGetDeviceScreenWidth() {
        int width = DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getDisplayWidth();
        Logger2.info(TAG, "jniGetDeviceScreenWidth width:{?}", Integer.valueOf(width));
        return width;
    }

    public static boolean jniLoadScreenFlag() {
        Context context = JNIContext.getInstance().getContext();
        SharedPreferences preference = context.getSharedPreferences("auto_config", Context.MODE_PRIVATE);
        // With no saved choice, full screen is the default when the config value for opening the
        // system status bar is 0.
        boolean value = preference.getBoolean(KEY_FLAG_FULLSCREEN, ConfigManager2.getInstance().getInt(ConfigManager2.openSystemStatusBarKey, 0) == 0);
        Logger2.info(TAG, "loadScreenFlag isFullScreen={?}", Boolean.valueOf(value));
        return value;
    }

    public static void updateFullScreenBySave(Activity activity) {
        Logger2.info(TAG, "updateFullScreenBySave");
        Context context = JNIContext.getInstance().getContext();
        SharedPreferences preference = context.getSharedPreferences("auto_config", Context.MODE_PRIVATE);
        boolean isFirstartUp = preference.getBoolean(KEY_IS_FIRST_STARTUP, true);
        Logger2.info(TAG, "loadScreenFlag isFirstartUp={?}", Boolean.valueOf(isFirstartUp));
        // On the first startup the first-startup flag is only cleared; no window flag is set until
        // a later call.
        if (isFirstartUp) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean(KEY_IS_FIRST_STARTUP, false);
            editor.apply();
        } else if (activity == null) {
        } else {
            boolean isNeedFullOnMulyiWindow = ChannelManager.getInstance().getBooleanValue(10057);
            // In multi-window mode, with key 10057 set, full screen is always turned off, whatever
            // was saved.
            if (isInMultiWindowMode(activity) && isNeedFullOnMulyiWindow) {
                Logger2.info(TAG, "activity isInMultiWindowMode = true");
                setWindowScreenFlag(activity, false);
                return;
            }
            setWindowScreenFlag(activity, jniLoadScreenFlag());
        }
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        // Either the platform's multi-window mode on API 24 and up, or key 10049 equal to 1 on the
        // channel, counts as multi-window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
            return true;
        }
        if (1 == ChannelManager.getInstance().getIntValue(10049)) {
            return true;
        }
        return false;
    }

    public static boolean isInDysmorphismState() {
        // The forced config flag takes priority; the channel's key 10002 is read only when it is
        // false.
        if (ConfigManager2.getInstance().getBoolean(ConfigManager2.needForcedToSpecialScreenKey, false)) {
            Logger2.info(TAG, "isNeedForcedToSpecialScreen = true");
            return true;
        }
        boolean isDysmorphism = ChannelManager.getInstance().getBooleanValue(10002);
        Logger2.info(TAG, "isInDysmorphismState={?}", Boolean.valueOf(isDysmorphism));
        return isDysmorphism;
    }

    private static void splitCameraPermissionName() {
        String name = ANDROID_PERMISSION_NAME + CAMERA_NAME;
        // Writes the combined name into the shared table on each call, so lookups by position find
        // "android.permission.CAMERA" at slot 4.
        PERMISSIONS[4] = name;
    }

    public static void requestPermissions(int[] permissionTypes) {
        Logger2.info(TAG, "requestPermissions");
        splitCameraPermissionName();
        if (permissionTypes != null && permissionTypes.length > 0) {
            // On API 23 and up, types are turned into names and the channel makes the request,
            // with results arriving later. Below that, current grants are reported at once. Each
            // type must be a valid table position, because it is used as an index without a check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[permissionTypes.length];
                for (int i = 0; i < permissionTypes.length; i++) {
                    permissions[i] = PERMISSIONS[permissionTypes[i]];
                }
                ChannelManager.getInstance().requestPermissions(permissions);
                return;
            }
            int[] grantResults = new int[permissionTypes.length];
            for (int permissionIndex = 0; permissionIndex < permissionTypes.length; permissionIndex++) {
                boolean isHave = checkPermission(permissionTypes[permissionIndex]);
                // Below API 23 a granted permission reports 0 and a missing one -1. The same types
                // array goes back with the results.
                grantResults[permissionIndex] = isHave ? 0 : -1;
                Logger2.info(TAG, "requestPermissions i:{?};permissionType:{?};grantResult:{?}", Integer.valueOf(permissionIndex), Integer.valueOf(permissionTypes[permissionIndex]), Integer.valueOf(grantResults[permissionIndex]));
            }
            nativeRequestPermissionsResult(permissionTypes, grantResults);
            return;
        }
        Logger2.info(TAG, "requestPermissions permissionTypes==null || permissionTypes.length <= 0,cancle");
    }

    public static void requestPermissionsByAdaptor(String[] permissions) {
        Logger2.info(TAG, "requestPermissionsByAdaptor");
        Log.i(TAG, "requestPermissionsByAdaptor");
        if (permissions == null || permissions.length <= 0) {
            Logger2.info(TAG, "requestPermissionsByAdaptor permissionTypes == null || permissionTypes.length <= 0");
            Log.i(TAG, "requestPermissionsByAdaptor permissionTypes == null || permissionTypes.length <= 0");
            return;
        }
        try {
            if (permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Activity activity = JNIContext.getInstance().getActivity();
                if (activity != null) {
                    Logger2.info(TAG, "requestPermissionsByAdaptor, permissionTypes:{?}", permissions[0]);
                    Log.i(TAG, "requestPermissionsByAdaptor, permissionTypes:" + permissions[0]);
                    // Request code 2 is the code the activity's result callback receives. With no
                    // activity nothing is requested, and any exception is logged and swallowed.
                    activity.requestPermissions(permissions, 2);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "Exception", e);
        }
    }

    public static void requestPermissionsResult(String[] permissions, int[] grantResults) {
        Logger2.info(TAG, "requestPermissionsResult");
        Log.i(TAG, "requestPermissionsResult");
        if (permissions != null && grantResults != null) {
            splitCameraPermissionName();
            List<Integer> permissionTypes = new ArrayList<>();
            List<Integer> grantResults_filt = new ArrayList<>();
            int j = 0;
            // Each returned name is matched against the table, and its position and result are
            // added together, so the two lists stay parallel. Names not in the table are dropped.
            // For example, a result for CAMERA and an unknown name gives types [4] and one result.
            for (String reqPermission : permissions) {
                int i = 0;
                for (String permission : PERMISSIONS) {
                    if (permission.equals(reqPermission)) {
                        permissionTypes.add(Integer.valueOf(i));
                        // On builds where isAtLeast490 is true, a denial (-1) with no rationale to
                        // show becomes -2, the same value checkPermissionOverAndroidMVersion uses.
                        if (AutoVersion.isAtLeast490() && grantResults[j] == -1 && !shouldShowRequestPermissionRationale(permission)) {
                            grantResults[j] = -2;
                        }
                        grantResults_filt.add(Integer.valueOf(grantResults[j]));
                    }
                    i++;
                }
                j++;
            }
            Logger2.info(TAG, "requestPermissionsResult permissionTypes=" + permissionTypes.toString() + ";grantResults_filt=" + grantResults_filt.toString());
            if (permissionTypes.size() <= 0 && grantResults_filt.size() <= 0) {
                Logger2.info(TAG, "requestPermissionsResult permissionTypes.size() <= 0 && grantResults_filt.size()<= 0，return");
            }
            // The lists are copied into plain int arrays for the native call, in matching order.
            int[] result_array = new int[permissionTypes.size()];
            int[] grantResults_filt_array = new int[grantResults_filt.size()];
            int typeIndex = 0;
            while (typeIndex < permissionTypes.size()) {
                result_array[typeIndex] = permissionTypes.get(typeIndex).intValue();
                typeIndex++;
            }
            int resultIndex = 0;
            while (resultIndex < grantResults_filt.size()) {
                grantResults_filt_array[resultIndex] = grantResults_filt.get(resultIndex).intValue();
                resultIndex++;
            }
            nativeRequestPermissionsResult(result_array, grantResults_filt_array);
            return;
        }
        Logger2.info(TAG, "requestPermissionsResult permissions == null || grantResults == null");
    }

    public static boolean shouldShowRequestPermissionRationale(String permissionName) {
        Logger2.info(TAG, "shouldShowRequestPermissionRationale permission:{?}", permissionName);
        Log.i(TAG, "shouldShowRequestPermissionRationale permission:" + permissionName);
        // Below API 23, or with no activity, this returns true. Callers that treat false as a
        // permanent denial therefore never do so in these cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || JNIContext.getInstance().getActivity() == null) {
            return true;
        }
        boolean shouldShowResult = PermissionUtils.shouldShowRationale(JNIContext.getInstance().getActivity(), permissionName);
        Logger2.info(TAG, "shouldShowRequestPermissionRationale shouldShowResult:{?}", Boolean.valueOf(shouldShowResult));
        Log.i(TAG, "shouldShowRequestPermissionRationale shouldShowResult:" + shouldShowResult);
        return shouldShowResult;
    }

    public static void setPushServerStartState(int value) {
        nativePushServerStartState(value);
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) JNIContext.getInstance().getContext().getSystemService("location");
        boolean isGpsProvider = true;
        boolean isNetworkProvider = true;
        if (lm == null) {
            Logger2.info(TAG, "isLocationEnabled false  caz lm is null!!!");
            return false;
        }
        // On API 28 and up the platform's overall location switch decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger2.info(TAG, "isLocationEnabled:{?}", Boolean.valueOf(lm.isLocationEnabled()));
            return lm.isLocationEnabled();
        }
        if (!lm.isProviderEnabled("gps")) {
            isGpsProvider = false;
        }
        if (!lm.isProviderEnabled("network")) {
            isNetworkProvider = false;
        }
        // On older versions location counts as enabled when either the GPS or the network provider
        // is on.
        if (isGpsProvider || isNetworkProvider) {
            return true;
        }
        return false;
    }

    public static UserPhone[] getTravelSharePhoneAddress() {
        Logger2.info(TAG, "[getTravelSharePhoneAddress]enter");
        List<UserPhone> userPhones = ChannelManager.getInstance().getTravelSharePhoneAddress();
        if (userPhones != null) {
            Logger2.info(TAG, "[getTravelSharePhoneAddress]userPhones:{?}", userPhones.toString());
            // The channel's list is copied into an array in the same order, and each entry's
            // fields are logged. An empty list gives an empty array and a null list gives null.
            UserPhone[] userPhone = new UserPhone[userPhones.size()];
            for (int i = 0; i < userPhones.size(); i++) {
                UserPhone userPhone2 = userPhones.get(i);
                userPhone[i] = userPhone2;
                Logger2.info(TAG, "[getTravelSharePhoneAddress]getPhone:{?}", userPhone2.getPhone());
                Logger2.info(TAG, "[getTravelSharePhoneAddress]getName:{?}", userPhone[i].getName());
                Logger2.info(TAG, "[getTravelSharePhoneAddress]getIsHistory:{?}", userPhone[i].getIsHistory());
                Logger2.info(TAG, "[getTravelSharePhoneAddress]getPinyin:{?}", userPhone[i].getPinyin());
                Logger2.info(TAG, "[getTravelSharePhoneAddress]getFirstLetter:{?}", userPhone[i].getFirstLetter());
            }
            return userPhone;
        }
        Logger2.info(TAG, "[getTravelSharePhoneAddress] getTravelSharePhoneAddress == null");
        return null;
    }

    public static DrInfo getDrInfo() {
        DrInfo drIndo = new DrInfo();
        // Only location mode 1 fills in the binding flag and mount angle; other modes return a
        // DrInfo with its default field values.
        if (1 == ConfigManager2.getInstance().getLocationMode()) {
            LocModeType locModeType = new LocModeType();
            locModeType.mountAngle = ChannelManager.getInstance().getMountAngleInfo();
            String mountAngle = null;
            if (locModeType.mountAngle != null) {
                // The mount angle is formatted as yaw, pitch and roll joined by semicolons. It
                // stays null when the channel has no angle.
                mountAngle = locModeType.mountAngle.yaw + ";" + locModeType.mountAngle.pitch + ";" + locModeType.mountAngle.roll;
            }
            drIndo.isBindService = isBindService;
            drIndo.mountAngleInfo = mountAngle;
        }
        return drIndo;
    }
}
