/*
 * Routes platform requests from the AssembleDelegate base class to device-specific adapter
 * functions, and falls back to the base behaviour when no adapter function applies. Most overrides
 * follow one pattern: check DeviceAdapterManager.isEnable(), fetch a function object by a (group,
 * index) pair with getAdapterFunc, cast it to the matching FuncGroup interface, and use it if it
 * is non-null, otherwise call super. Lifecycle calls (startup, cleanup, activity lifecycle, window
 * focus, broadcasts) are also passed on to the manager. Lifecycle events record the main activity
 * so that setSystemUiLightMode can reach its window later, and three hooks at the end return
 * defaults that switch off the dynamic receiver and the system-UI light mode.
 */
package com.autonavi.amapauto.business.factory;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.text.TextUtils;
import android.view.Window;

import com.autonavi.amapauto.business.deviceadapter.DeviceAdapterManager;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.common.CommonModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.user.UserModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.voice.VoiceModuleFuncGroup;
import com.autonavi.amapauto.business.receiver.DynamicReceiverReceiver;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.util.List;

import unnamed.AssembleDelegate;
import unnamed.ConfigManager2;
import unnamed.DeviceUtils;
import unnamed.IMainActivity;
import unnamed.WavPlayer;

/**
 * Any getAdapterFunc lookup can return null when no function is registered for that pair, so each
 * caller checks for null before the cast result is used and otherwise falls through to the base
 * implementation.
 */
public class BaseAssembleDelegateImpl extends AssembleDelegate {
    public static final String TAG = "BaseAssembleDelegateImpl";
    /**
     * Set only by registerDynamicReceiver, which startup calls only when
     * isNeedDynamicBroadcasting() is true; it stays null otherwise, which is why cleanup checks
     * it.
     */
    public DynamicReceiverReceiver mDynamicReceiverReceiver;
    /**
     * Holds the last IMainActivity seen at lifecycle event 1 and is cleared at event 6;
     * setSystemUiLightMode reads it, and while it is null that method returns false.
     */
    public Activity mMainActivity;

    private void registerDynamicReceiver() {
        try {
            // The field is assigned before registerReceiver runs, so if registration throws, the
            // field still points at this instance and cleanup will later call destroy on it.
            this.mDynamicReceiverReceiver = new DynamicReceiverReceiver();
            this.mDynamicReceiverReceiver.registerReceiver();
        } catch (Exception e) {
            // Failures are logged and swallowed so startup still goes on to start the adapter
            // manager.
            Logger.d(TAG, "ocuur an excepton!", e);
        }
    }

    @Override // unnamed.AssembleDelegate
    public void abandomFocus() {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            // Uses the same adapter function pair (5, 1) as requestFocus, so one audio-focus
            // implementation handles both requesting and abandoning.
            VoiceModuleFuncGroup.IAudioFocusFunc iAudioFocusFunc = (VoiceModuleFuncGroup.IAudioFocusFunc) DeviceAdapterManager.getInstance().getAdapterFunc(5, 1);
            if (iAudioFocusFunc != null) {
                iAudioFocusFunc.abandomFocus();
                return;
            }
        }
        super.abandomFocus();
    }

    @Override // unnamed.AssembleDelegate
    public boolean cleanup() {
        // Guarded by the same hook as startup, so the receiver is destroyed only when it could
        // have been registered.
        if (isNeedDynamicBroadcasting() && this.mDynamicReceiverReceiver != null) {
            this.mDynamicReceiverReceiver.destroy();
        }
        if (DeviceAdapterManager.getInstance().isEnable()) {
            DeviceAdapterManager.getInstance().onCleanup();
        }
        // Returns true on every path, whether or not the adapter manager is enabled.
        return true;
    }

    @Override // unnamed.AssembleDelegate
    public boolean getBooleanValue(int i) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            // Each key maps to its own adapter function; any other key, or a disabled manager,
            // falls through to super.getBooleanValue.
            if (i == 10001) {
                MainModuleFuncGroup.IShowNetworkSettingFunc iShowNetworkSettingFunc = (MainModuleFuncGroup.IShowNetworkSettingFunc) DeviceAdapterManager.getInstance().getAdapterFunc(1, 0);
                Logger.d(TAG, "showNetworkSettingFunc = {?}", iShowNetworkSettingFunc);
                // Unlike the other branches, a false result from the adapter does not return false
                // here: it falls through to super, so only an adapter result of true settles key
                // 10001.
                if (iShowNetworkSettingFunc != null && iShowNetworkSettingFunc.showNetworkSetting()) {
                    return true;
                }
            } else if (i == 10002) {
                MainModuleFuncGroup.IDysmorphismAdapterFunc iDysmorphismAdapterFunc = (MainModuleFuncGroup.IDysmorphismAdapterFunc) DeviceAdapterManager.getInstance().getAdapterFunc(1, 1);
                Logger.d(TAG, "IDysmorphismAdapterFunc = {?}", iDysmorphismAdapterFunc);
                if (iDysmorphismAdapterFunc != null) {
                    // For keys 10002, 10008 and 10013 the adapter's answer is returned as is, true
                    // or false, once the function exists.
                    return iDysmorphismAdapterFunc.isDysmorphismState();
                }
            } else if (i == 10008) {
                UserModuleFuncGroup.IShowCarEnterpriseLogin iShowCarEnterpriseLogin = (UserModuleFuncGroup.IShowCarEnterpriseLogin) DeviceAdapterManager.getInstance().getAdapterFunc(4, 0);
                if (iShowCarEnterpriseLogin != null) {
                    Logger.d(TAG, "showCarEnterpriseLogin");
                    return iShowCarEnterpriseLogin.showCarEnterpriseLogin();
                }
            } else if (i == 10013) {
                CommonModuleFuncGroup.IOpenSystemLauncherFunc iOpenSystemLauncherFunc = (CommonModuleFuncGroup.IOpenSystemLauncherFunc) DeviceAdapterManager.getInstance().getAdapterFunc(0, 0);
                Logger.d(TAG, "IOpenSystemLauncherFunc = {?}", iOpenSystemLauncherFunc);
                if (iOpenSystemLauncherFunc != null) {
                    return iOpenSystemLauncherFunc.openSystemLauncher();
                }
            }
        }
        return super.getBooleanValue(i);
    }

    @Override // unnamed.AssembleDelegate
    public AudioAttributes getCustomAudioAttribute(int i, AudioAttributes audioAttributes) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            VoiceModuleFuncGroup.IAudioAttributeFunc iAudioAttributeFunc = (VoiceModuleFuncGroup.IAudioAttributeFunc) DeviceAdapterManager.getInstance().getAdapterFunc(5, 2);
            if (iAudioAttributeFunc != null) {
                return iAudioAttributeFunc.getCustomAudioAttribute(i, audioAttributes);
            }
        }
        return super.getCustomAudioAttribute(i, audioAttributes);
    }

    @Override // unnamed.AssembleDelegate
    public int getIntValue(int i) {
        // Key 10012 reads the head lamp status from the vehicle adapter function; keys 30001 to
        // 30004 read adapter config entries (0, 0) to (3, 0) in order, e.g. 30003 reads
        // getIntValue(2, 0).
        if (i != 10012) {
            switch (i) {
                case 30001:
                    if (DeviceAdapterManager.getInstance().isEnable()) {
                        return DeviceAdapterManager.getInstance().getAdapterConfig().getIntValue(0, 0);
                    }
                    // The break falls out of the switch to super.getIntValue, as does any key
                    // outside 30001 to 30004.
                    break;
                case 30002:
                    if (DeviceAdapterManager.getInstance().isEnable()) {
                        return DeviceAdapterManager.getInstance().getAdapterConfig().getIntValue(1, 0);
                    }
                    break;
                case 30003:
                    if (DeviceAdapterManager.getInstance().isEnable()) {
                        return DeviceAdapterManager.getInstance().getAdapterConfig().getIntValue(2, 0);
                    }
                    break;
                case 30004:
                    if (DeviceAdapterManager.getInstance().isEnable()) {
                        return DeviceAdapterManager.getInstance().getAdapterConfig().getIntValue(3, 0);
                    }
                    break;
            }
        } else if (DeviceAdapterManager.getInstance().isEnable()) {
            VehicleModuleFuncGroup.ISetLampStatusFunc iSetLampStatusFunc = (VehicleModuleFuncGroup.ISetLampStatusFunc) DeviceAdapterManager.getInstance().getAdapterFunc(7, 0);
            if (iSetLampStatusFunc != null) {
                return iSetLampStatusFunc.getHeadLampStatus();
            }
        }
        return super.getIntValue(i);
    }

    @Override // unnamed.AssembleDelegate
    public LocDrPos getLocationInfo(Location location) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            LocationModuleFuncGroup.ILocationInfoFunc iLocationInfoFunc = (LocationModuleFuncGroup.ILocationInfoFunc) DeviceAdapterManager.getInstance().getAdapterFunc(6, 4);
            if (iLocationInfoFunc != null) {
                return iLocationInfoFunc.getLocationInfo(location);
            }
        }
        return super.getLocationInfo(location);
    }

    @Override // unnamed.AssembleDelegate
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            LocationModuleFuncGroup.IGetMapMatchFeedbackInfoFunc iGetMapMatchFeedbackInfoFunc = (LocationModuleFuncGroup.IGetMapMatchFeedbackInfoFunc) DeviceAdapterManager.getInstance().getAdapterFunc(6, 5);
            if (iGetMapMatchFeedbackInfoFunc != null) {
                return iGetMapMatchFeedbackInfoFunc.getMapMatchFeedbackInfo(locMMFeedbackInfo);
            }
        }
        return super.getMapMatchFeedbackInfo(locMMFeedbackInfo);
    }

    @Override // unnamed.AssembleDelegate
    public LocMountAngle getMountAngleInfo() {
        Logger.d(TAG, "getMountAngleInfo");
        if (DeviceAdapterManager.getInstance().isEnable()) {
            LocationModuleFuncGroup.IMountAngleInfoFunc iMountAngleInfoFunc = (LocationModuleFuncGroup.IMountAngleInfoFunc) DeviceAdapterManager.getInstance().getAdapterFunc(6, 3);
            if (iMountAngleInfoFunc != null) {
                return iMountAngleInfoFunc.getMountAngleInfo();
            }
        }
        // When no adapter function exists the fallback is the stored configuration string parsed
        // below, not the base class method.
        return getMountAngleInfoFromNvwa();
    }

    public LocMountAngle getMountAngleInfoFromNvwa() {
        Logger.d(TAG, "getMountAngleInfoFromNvwa");
        // An empty string is the default when the key is missing, so a missing key and an empty
        // value are both treated as no data.
        String string = ConfigManager2.getInstance().getString("Loc_MountAngleInfo", "");
        Logger.d(TAG, "getMountAngleInfoFromNvwa :{?}", string);
        // Returns null when the device check fails, the value is empty, or the value is exactly
        // "-1".
        if (!DeviceUtils.isSupported() || TextUtils.isEmpty(string) || "-1".equals(string)) {
            return null;
        }
        // Expected format: "yaw,pitch,roll"
        String[] split = string.split(",");
        // Exactly three fields are needed; "1,2" gives two fields and returns null, and so does
        // "1,2," because String.split drops trailing empty strings.
        if (split.length != 3) {
            return null;
        }
        LocMountAngle locMountAngle = new LocMountAngle();
        try {
            // isValid is set before parsing, but a parse failure returns null, so a partly filled
            // object is never returned.
            locMountAngle.isValid = true;
            // trim allows spaces around commas: " 10.5, -2 ,0.3" yields yaw 10.5, pitch -2.0 and
            // roll 0.3.
            locMountAngle.yaw = Double.parseDouble(split[0].trim());
            locMountAngle.pitch = Double.parseDouble(split[1].trim());
            locMountAngle.roll = Double.parseDouble(split[2].trim());
            Logger.d(TAG, "getMountAngleInfoFromNvwa locMountAngle : yaw:{?}, pitch:{?}, roll:{?}", Double.valueOf(locMountAngle.yaw), Double.valueOf(locMountAngle.pitch), Double.valueOf(locMountAngle.roll));
            return locMountAngle;
        } catch (NumberFormatException e) {
            Logger.e(TAG, "getMountAngleInfoFromNvwa ocuur a Exception!", e);
            return null;
        }
    }

    @Override // unnamed.AssembleDelegate
    public int getSNRForShow(int i, float f) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            LocationModuleFuncGroup.ISNRForShowFunc iSNRForShowFunc = (LocationModuleFuncGroup.ISNRForShowFunc) DeviceAdapterManager.getInstance().getAdapterFunc(6, 2);
            if (iSNRForShowFunc != null) {
                return iSNRForShowFunc.getSNRForShow(i, f);
            }
        }
        return super.getSNRForShow(i, f);
    }

    @Override // unnamed.AssembleDelegate
    public int getSatellitePrnForShow(int i) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            LocationModuleFuncGroup.ISatellitePrnForShowFunc iSatellitePrnForShowFunc = (LocationModuleFuncGroup.ISatellitePrnForShowFunc) DeviceAdapterManager.getInstance().getAdapterFunc(6, 1);
            if (iSatellitePrnForShowFunc != null) {
                return iSatellitePrnForShowFunc.getSatellitePrnForShow(i);
            }
        }
        return super.getSatellitePrnForShow(i);
    }

    @Override // unnamed.AssembleDelegate
    public int getSatelliteType(int i) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            LocationModuleFuncGroup.ISatelliteTypeFunc iSatelliteTypeFunc = (LocationModuleFuncGroup.ISatelliteTypeFunc) DeviceAdapterManager.getInstance().getAdapterFunc(6, 0);
            if (iSatelliteTypeFunc != null) {
                return iSatelliteTypeFunc.getSatelliteType(i);
            }
        }
        return super.getSatelliteType(i);
    }

    @Override // unnamed.AssembleDelegate
    public List<String> getUsbUpdataPath() {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            CommonModuleFuncGroup.IUsbDiskPathFunc iUsbDiskPathFunc = (CommonModuleFuncGroup.IUsbDiskPathFunc) DeviceAdapterManager.getInstance().getAdapterFunc(0, 1);
            if (iUsbDiskPathFunc != null) {
                return iUsbDiskPathFunc.getUsbDiskPath();
            }
        }
        return super.getUsbUpdataPath();
    }

    @Override // unnamed.AssembleDelegate
    public WavPlayer getWavPlayer() {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            VoiceModuleFuncGroup.IGetWavPlayerFunc iGetWavPlayerFunc = (VoiceModuleFuncGroup.IGetWavPlayerFunc) DeviceAdapterManager.getInstance().getAdapterFunc(5, 0);
            Logger.d(TAG, "getWavPlayer={?}", iGetWavPlayerFunc);
            if (iGetWavPlayerFunc != null) {
                return iGetWavPlayerFunc.getWavPlayer();
            }
        }
        return super.getWavPlayer();
    }

    /**
     * Not an override; sendBroadcast calls it with the EXTRA_STATE value, and it does nothing when
     * the manager is disabled or the function pair (0, 3) is missing.
     */
    public void notifyAmapAutoState(int i) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            CommonModuleFuncGroup.IAutoStatusFunc iAutoStatusFunc = (CommonModuleFuncGroup.IAutoStatusFunc) DeviceAdapterManager.getInstance().getAdapterFunc(0, 3);
            if (iAutoStatusFunc != null) {
                iAutoStatusFunc.notifyAmapAutoState(i);
            }
        }
    }

    @Override // unnamed.AssembleDelegate
    public void onActivityLifecycleChanged(Activity activity, int i) {
        // The base class runs first; the main activity reference is then updated, and after that
        // the adapter manager receives the same event.
        super.onActivityLifecycleChanged(activity, i);
        if (activity instanceof IMainActivity) {
            // Only events 1 and 6 change the reference; any other event code leaves it unchanged,
            // and activities that are not IMainActivity never affect it.
            if (i == 1) {
                this.mMainActivity = activity;
            } else if (i == 6) {
                this.mMainActivity = null;
            }
            Logger.d(TAG, "mMainActivity = {?}", this.mMainActivity);
        }
        if (DeviceAdapterManager.getInstance().isEnable()) {
            DeviceAdapterManager.getInstance().onActivityLifecycleChanged(activity, i);
        }
    }

    @Override // unnamed.AssembleDelegate
    public void onWindowFocusChanged(Activity activity, boolean z) {
        super.onWindowFocusChanged(activity, z);
        if (DeviceAdapterManager.getInstance().isEnable()) {
            DeviceAdapterManager.getInstance().onWindowFocusChanged(activity, z);
        }
    }

    @Override // unnamed.AssembleDelegate
    public int requestFocus(int i, int i2) {
        if (DeviceAdapterManager.getInstance().isEnable()) {
            VoiceModuleFuncGroup.IAudioFocusFunc iAudioFocusFunc = (VoiceModuleFuncGroup.IAudioFocusFunc) DeviceAdapterManager.getInstance().getAdapterFunc(5, 1);
            if (iAudioFocusFunc != null) {
                return iAudioFocusFunc.requestFocus(i, i2);
            }
        }
        return super.requestFocus(i, i2);
    }

    @Override // unnamed.AssembleDelegate
    public void sendBroadcast(Intent intent) {
        super.sendBroadcast(intent);
        // A missing KEY_TYPE defaults to -1 and so never matches 10019.
        if (intent.getIntExtra("KEY_TYPE", -1) == 10019) {
            int intExtra = intent.getIntExtra("EXTRA_STATE", -1);
            // A missing EXTRA_STATE defaults to -1, so the adapter is notified only when the state
            // is present and zero or greater.
            if (intExtra >= 0) {
                notifyAmapAutoState(intExtra);
            }
        }
        // The intent goes to the adapter manager whatever its type, after the base class and after
        // the state notification.
        if (DeviceAdapterManager.getInstance().isEnable()) {
            DeviceAdapterManager.getInstance().sendBroadcast(intent);
        }
    }

    @Override // unnamed.AssembleDelegate
    public boolean setSystemUiLightMode(@AdaptorTypeDef.SystemUiType final int i, final boolean z) {
        final Activity mainActivity = this.mMainActivity;
        if (mainActivity != null) {
            final Window window = mainActivity.getWindow();
            // The new flag is worked out from the decor view's current visibility bits, so
            // getSystemUiLightFlag can change only the bits it needs and keep the rest.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            final int systemUiLightFlag = getSystemUiLightFlag(systemUiVisibility, i, z);
            // A negative flag means the requested change cannot be made; with the default
            // getSystemUiLightFlag returning -1, this class returns false here unless a subclass
            // overrides it.
            if (systemUiLightFlag < 0) {
                return false;
            }
            Logger.d(TAG, "setSystemUiLightMode crnFlag = 0x{?}, newFlag = 0x{?}", Integer.toHexString(systemUiVisibility), Integer.toHexString(systemUiLightFlag));
            // The change is posted, not applied, so true means only that the task was queued; the
            // window captured above is used even if mMainActivity changes before the task runs,
            // while the log line reads the field's value at run time.
            TaskManager.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Logger.d(BaseAssembleDelegateImpl.TAG, "setSystemUiLightMode, activity={?}, uiType={?}, isLight={?}, flag=0x{?}", BaseAssembleDelegateImpl.this.mMainActivity, Integer.valueOf(i), Boolean.valueOf(z), Integer.toHexString(systemUiLightFlag));
                    window.getDecorView().setSystemUiVisibility(systemUiLightFlag);
                }
            });
            return true;
        }
        Logger.d(TAG, "setSystemUiLightMode, mMainActivity = null");
        return false;
    }

    @Override // unnamed.AssembleDelegate
    public boolean startup() {
        if (isNeedDynamicBroadcasting()) {
            registerDynamicReceiver();
        }
        if (DeviceAdapterManager.getInstance().isEnable()) {
            DeviceAdapterManager.getInstance().onStartup();
            // Both branches return true; the manager only starts when it is enabled.
            return true;
        }
        return true;
    }

    /**
     * Default hook with no caller shown here; it returns null rather than an empty list.
     */
    public List<String> getDynamicReceiverActionList() {
        return null;
    }

    /**
     * Default hook that returns -1 for every input, which setSystemUiLightMode treats as
     * unsupported; an override must return a non-negative visibility value to have the flag
     * applied.
     */
    public int getSystemUiLightFlag(int i, @AdaptorTypeDef.SystemUiType int i2, boolean z) {
        return -1;
    }

    /**
     * Default hook; returning false skips registering the receiver in startup and destroying it in
     * cleanup, and a subclass returning true turns on both.
     */
    public boolean isNeedDynamicBroadcasting() {
        return false;
    }
}
