/*
 * Routes channel queries and actions to device-adapter functions when DeviceAdapterManager reports
 * adaptive mode, and otherwise to the DefaultChannelImpl superclass. Most methods follow one path:
 * check isAdaptive, fetch a function by a (group, index) pair with getFunction, cast it, and call
 * it inside a try. When the function is missing, or when it throws in most methods, control falls
 * through to the superclass. The class shares mMainActivity between activity lifecycle callbacks
 * and setSystemUiLightMode. startup registers the dynamic receiver and cleanup unregisters it,
 * both only when isNeedDynamicBroadcasting returns true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Window;

import com.autonavi.amapauto.business.receiver.DynamicReceiverReceiver;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

import java.util.List;

public class BaseAssembleDelegateImpl extends DefaultChannelImpl {
    private static final String TAG = "BaseAssembleDelegateImpl";
    /**
     * Assigned only by registerDynamicReceiver and stays null if the constructor throws. If
     * register throws after construction, the field still holds the receiver, so cleanup will call
     * unregister on it anyway.
     */
    private DynamicReceiverReceiver mDynamicReceiverReceiver;
    /**
     * Set when a DayNightAwareActivity reports lifecycle 1 and cleared on lifecycle 6; other
     * activity types never touch it. setSystemUiLightMode reads it and returns false while it is
     * null.
     */
    protected Activity mMainActivity;

    /**
     * With adaptive mode on and a requester at slot (5, 1), focus is abandoned only through that
     * requester. The superclass is skipped even when the requester throws; super runs only when
     * the mode is off or the slot is empty.
     */
    @Override
    public void abandomFocus(int nStreamType) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.FocusRequester focusRequester = (VoiceFuncGroup.FocusRequester) DeviceAdapterManager.getInstance().getFunction(5, 1);
            if (focusRequester != null) {
                try {
                    focusRequester.abandonFocus();
                    return;
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                    return;
                }
            }
        }
        super.abandomFocus(nStreamType);
    }

    /**
     * Any exception from constructing or registering the receiver is logged at debug level and
     * swallowed, so startup always continues.
     */
    public final void registerDynamicReceiver() {
        try {
            this.mDynamicReceiverReceiver = new DynamicReceiverReceiver();
            this.mDynamicReceiverReceiver.register();
        } catch (Exception e) {
            Logger2.debug(TAG, "ocuur an excepton!", e);
        }
    }

    /**
     * The unregister condition mirrors the registration condition in startup, so the receiver is
     * only unregistered when it could have been registered. The method returns true even if
     * adapter release throws.
     */
    @Override
    public boolean cleanup() {
        if (isNeedDynamicBroadcasting() && this.mDynamicReceiverReceiver != null) {
            this.mDynamicReceiverReceiver.unregister();
        }
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            try {
                DeviceAdapterManager.getInstance().release();
            } catch (Exception e) {
                Logger2.error(TAG, "Exception:", e);
            }
        }
        return true;
    }

    /**
     * This implementation supplies no action list and returns null.
     */
    public List getDynamicReceiverActionList() {
        return null;
    }

    /**
     * Four keys use adapter slots: 10001 uses (1, 0), 10002 uses (1, 1), 10008 uses (4, 0) and
     * 10013 uses (0, 0). All other keys, a non-adaptive mode and an empty slot fall through to
     * super.
     */
    @Override
    public boolean getBooleanValue(int nKey) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            MainModuleFuncGroup.ToggleFunc toggleFunc;
            MainModuleFuncGroup.ActivityFunc dysmorphismFunc;
            EnterpriseFunc.EnterpriseLoginFunc enterpriseLoginFunc;
            CommonModuleFuncGroup.BooleanModuleFunc launcherFunc;
            switch (nKey) {
                case 10001:
                    toggleFunc = (MainModuleFuncGroup.ToggleFunc) DeviceAdapterManager.getInstance().getFunction(1, 0);
                    Logger2.debug(TAG, "showNetworkSettingFunc = {?}", toggleFunc);
                    if (toggleFunc != null) {
                        try {
                            // On exception keys 10001 and 10013 return false outright. Keys 10002
                            // and 10008 instead break out of the switch, so a throwing provider
                            // for 10002 ends in super.getBooleanValue(10002).
                            return toggleFunc.launch();
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:", e);
                            return false;
                        }
                    }
                    break;
                case 10002:
                    dysmorphismFunc = (MainModuleFuncGroup.ActivityFunc) DeviceAdapterManager.getInstance().getFunction(1, 1);
                    Logger2.debug(TAG, "IDysmorphismAdapterFunc = {?}", dysmorphismFunc);
                    if (dysmorphismFunc != null) {
                        try {
                            return dysmorphismFunc.isDysmorphismState();
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:", e);
                        }
                    }
                    break;
                case 10008:
                    enterpriseLoginFunc = (EnterpriseFunc.EnterpriseLoginFunc) DeviceAdapterManager.getInstance().getFunction(4, 0);
                    if (enterpriseLoginFunc != null) {
                        Logger2.debug(TAG, "showCarEnterpriseLogin");
                        try {
                            return enterpriseLoginFunc.showCarEnterpriseLogin();
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:", e);
                        }
                    }
                    break;
                case 10013:
                    launcherFunc = (CommonModuleFuncGroup.BooleanModuleFunc) DeviceAdapterManager.getInstance().getFunction(0, 0);
                    Logger2.debug(TAG, "IOpenSystemLauncherFunc = {?}", launcherFunc);
                    if (launcherFunc != null) {
                        try {
                            return launcherFunc.isEnabled();
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:", e);
                            return false;
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        return super.getBooleanValue(nKey);
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int nStreamType, AudioAttributes audioAttributes) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.AudioAttributeProvider audioAttributeProvider = (VoiceFuncGroup.AudioAttributeProvider) DeviceAdapterManager.getInstance().getFunction(5, 2);
            if (audioAttributeProvider != null) {
                try {
                    return audioAttributeProvider.getCustomAudioAttribute(nStreamType, audioAttributes);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getCustomAudioAttribute(nStreamType, audioAttributes);
    }

    /**
     * Results by key: 10012 reads lamp status from (7, 0) and gives -1 on exception. 30007 reads
     * the stream type from (5, 4) and falls to super on exception. 30034 always returns 0 without
     * consulting adapter or super. 30001 to 30004 read adapter config values and give -1 on
     * exception. Every other key goes to super.
     */
    @Override
    public int getIntValue(int nKey) {
        if (nKey != 10012) {
            // For 30007 the catch only logs, so a throwing provider ends at
            // super.getIntValue(30007) instead of a fixed error value.
            if (nKey == 30007) {
                if (DeviceAdapterManager.getInstance().isAdaptive()) {
                    VoiceFuncGroup.AudioStreamTypeProvider provider = (VoiceFuncGroup.AudioStreamTypeProvider) DeviceAdapterManager.getInstance().getFunction(5, 4);
                    if (provider != null) {
                        try {
                            return provider.getAudioStreamType();
                        } catch (Exception e) {
                            Logger2.error(TAG, "Exception:", e);
                        }
                    }
                }
            } else if (nKey != 30034) {
                // Keys 30001, 30002, 30003 and 30004 read getConfigValue with first argument 0, 1,
                // 2 and 3, and second argument 0. Any exception, including one from a null adapter
                // config, returns -1. When not adaptive, break leads to super.
                switch (nKey) {
                    case 30001:
                        if (DeviceAdapterManager.getInstance().isAdaptive()) {
                            try {
                                return DeviceAdapterManager.getInstance().getAdapterConfig().getConfigValue(0, 0);
                            } catch (Exception e) {
                                Logger2.error(TAG, "Exception:", e);
                                return -1;
                            }
                        }
                        break;
                    case 30002:
                        if (DeviceAdapterManager.getInstance().isAdaptive()) {
                            try {
                                return DeviceAdapterManager.getInstance().getAdapterConfig().getConfigValue(1, 0);
                            } catch (Exception e) {
                                Logger2.error(TAG, "Exception:", e);
                                return -1;
                            }
                        }
                        break;
                    case 30003:
                        if (DeviceAdapterManager.getInstance().isAdaptive()) {
                            try {
                                return DeviceAdapterManager.getInstance().getAdapterConfig().getConfigValue(2, 0);
                            } catch (Exception e) {
                                Logger2.error(TAG, "Exception:", e);
                                return -1;
                            }
                        }
                        break;
                    case 30004:
                        if (DeviceAdapterManager.getInstance().isAdaptive()) {
                            try {
                                return DeviceAdapterManager.getInstance().getAdapterConfig().getConfigValue(3, 0);
                            } catch (Exception e) {
                                Logger2.error(TAG, "Exception:", e);
                                return -1;
                            }
                        }
                        break;
                }
            } else {
                // 30034 is answered with 0 in every mode, so the superclass never sees this key.
                return 0;
            }
        } else if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VehicleModuleFuncGroup.VehicleStatusFunc vehicleStatusFunc = (VehicleModuleFuncGroup.VehicleStatusFunc) DeviceAdapterManager.getInstance().getFunction(7, 0);
            if (vehicleStatusFunc != null) {
                try {
                    return vehicleStatusFunc.getLampStatus();
                } catch (Exception e) {
                    Logger2.error(TAG, "getHeadLampStatus exception:", e);
                    return -1;
                }
            }
        }
        return super.getIntValue(nKey);
    }

    @Override
    public LocDrPos getLocationInfo(Location location) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            LocationModuleFuncGroup.DrPosProvider drPosProvider = (LocationModuleFuncGroup.DrPosProvider) DeviceAdapterManager.getInstance().getFunction(6, 4);
            if (drPosProvider != null) {
                try {
                    return drPosProvider.getDrPos(location);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getLocationInfo(location);
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            LocationModuleFuncGroup.MapMatchFeedbackProvider mapMatchFeedbackProvider = (LocationModuleFuncGroup.MapMatchFeedbackProvider) DeviceAdapterManager.getInstance().getFunction(6, 5);
            if (mapMatchFeedbackProvider != null) {
                try {
                    return mapMatchFeedbackProvider.getMapMatchFeedbackInfo(locMMFeedbackInfo);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getMapMatchFeedbackInfo(locMMFeedbackInfo);
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        Logger2.debug(TAG, "getMountAngleInfo");
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            LocationModuleFuncGroup.MountAngleProvider mountAngleProvider = (LocationModuleFuncGroup.MountAngleProvider) DeviceAdapterManager.getInstance().getFunction(6, 3);
            if (mountAngleProvider != null) {
                try {
                    return mountAngleProvider.getMountAngleInfo();
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return getMountAngleInfoFromNvwa();
    }

    /**
     * Returns null when the feature switch is off, the config string is empty or "-1", the field
     * count is not three, or any field fails to parse. A returned object always has isValid true,
     * because the partly filled temp is dropped on a parse failure.
     */
    public LocMountAngle getMountAngleInfoFromNvwa() {
        Logger2.debug(TAG, "getMountAngleInfoFromNvwa");
        LocMountAngle locMountAngle = null;
        String sParam = ConfigManager2.getInstance().getString("Loc_MountAngleInfo", "");
        Logger2.debug(TAG, "getMountAngleInfoFromNvwa :{?}", sParam);
        // Expected format: "yaw,pitch,roll"
        if (FeatureSwitch.isNvwaEnabled() && !TextUtils.isEmpty(sParam) && !"-1".equals(sParam)) {
            // Example: "1.5, -0.2, 3" splits into three fields, and after trim gives yaw 1.5,
            // pitch -0.2 and roll 3.0. "1,2," splits into only two fields, because split drops
            // trailing empty strings, so null is returned.
            String[] arrData = sParam.split(",");
            if (arrData.length == 3) {
                LocMountAngle temp = new LocMountAngle();
                temp.isValid = true;
                try {
                    temp.yaw = Double.parseDouble(arrData[0].trim());
                    temp.pitch = Double.parseDouble(arrData[1].trim());
                    temp.roll = Double.parseDouble(arrData[2].trim());
                    Logger2.debug(TAG, "getMountAngleInfoFromNvwa locMountAngle : yaw:{?}, pitch:{?}, roll:{?}", Double.valueOf(temp.yaw), Double.valueOf(temp.pitch), Double.valueOf(temp.roll));
                    locMountAngle = temp;
                } catch (NumberFormatException e) {
                    Logger2.error(TAG, "getMountAngleInfoFromNvwa ocuur a Exception!", e);
                }
            }
        }
        return locMountAngle;
    }

    @Override
    public int getSNRForShow(int nIndex, float fSNR) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            LocationModuleFuncGroup.SnrProvider snrProvider = (LocationModuleFuncGroup.SnrProvider) DeviceAdapterManager.getInstance().getFunction(6, 2);
            if (snrProvider != null) {
                try {
                    return snrProvider.getSNRForShow(nIndex, fSNR);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getSNRForShow(nIndex, fSNR);
    }

    @Override
    public int getSatellitePrnForShow(int nIndex) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            LocationModuleFuncGroup.SatellitePrnProvider satellitePrnProvider = (LocationModuleFuncGroup.SatellitePrnProvider) DeviceAdapterManager.getInstance().getFunction(6, 1);
            if (satellitePrnProvider != null) {
                try {
                    return satellitePrnProvider.getSatellitePrnForShow(nIndex);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getSatellitePrnForShow(nIndex);
    }

    @Override
    public int getSatelliteType(int nIndex) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            LocationModuleFuncGroup.SatelliteTypeProvider satelliteTypeProvider = (LocationModuleFuncGroup.SatelliteTypeProvider) DeviceAdapterManager.getInstance().getFunction(6, 0);
            if (satelliteTypeProvider != null) {
                try {
                    return satelliteTypeProvider.getSatelliteType(nIndex);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getSatelliteType(nIndex);
    }

    /**
     * The controller's -1 result is treated as no value. For example, a controller that returns -1
     * leads to super.getSystemMaxVolume(), while a result of 30 is returned directly.
     */
    @Override
    public int getSystemMaxVolume() {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.SystemVolumeController systemVolumeController = (VoiceFuncGroup.SystemVolumeController) DeviceAdapterManager.getInstance().getFunction(5, 3);
            if (systemVolumeController != null) {
                try {
                    int maxVolume = systemVolumeController.getSystemMaxVolume();
                    if (maxVolume != -1) {
                        return maxVolume;
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getSystemMaxVolume();
    }

    /**
     * Not an override. Returns -1 when not adaptive, when slot (1, 3) is empty or when it throws.
     * A negative result from the function itself passes through unchanged, and
     * setSystemUiLightMode treats any negative result as failure.
     */
    public int getSystemUiLightFlag(int nCrnFlag, int nUiType, boolean bIsLight) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            MainModuleFuncGroup.ParamFunc paramFunc = (MainModuleFuncGroup.ParamFunc) DeviceAdapterManager.getInstance().getFunction(1, 3);
            if (paramFunc != null) {
                try {
                    return paramFunc.applyFlags(nCrnFlag, nUiType, bIsLight);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                    return -1;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSystemVolume() {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.SystemVolumeController systemVolumeController = (VoiceFuncGroup.SystemVolumeController) DeviceAdapterManager.getInstance().getFunction(5, 3);
            if (systemVolumeController != null) {
                try {
                    return systemVolumeController.getSystemVolume();
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getSystemVolume();
    }

    @Override
    public List<String> getUsbUpdataPath() {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            CommonModuleFuncGroup.ListModuleFunc listModuleFunc = (CommonModuleFuncGroup.ListModuleFunc) DeviceAdapterManager.getInstance().getFunction(0, 1);
            if (listModuleFunc != null) {
                try {
                    return listModuleFunc.getList();
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getUsbUpdataPath();
    }

    @Override
    public SessionListener getWavPlayer() {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.WavPlayerProvider wavPlayerProvider = (VoiceFuncGroup.WavPlayerProvider) DeviceAdapterManager.getInstance().getFunction(5, 0);
            Logger2.debug(TAG, "getWavPlayer={?}", wavPlayerProvider);
            if (wavPlayerProvider != null) {
                try {
                    return wavPlayerProvider.getWavPlayer();
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.getWavPlayer();
    }

    /**
     * Returning false here makes startup skip receiver registration and cleanup skip
     * unregistering.
     */
    public boolean isNeedDynamicBroadcasting() {
        return false;
    }

    /**
     * State 0 also initializes IssueClusionManager when feature 630 is supported. The state is
     * then forwarded to slot (0, 3) whatever its value. sendBroadcast calls this only for states
     * of 0 or more.
     */
    public void notifyAmapAutoState(int nInt) {
        if (nInt == 0 && FeatureSwitch.isSupported(630)) {
            IssueClusionManager.getInstance().initialize(JNIContext.getInstance().getContext());
        }
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            CommonModuleFuncGroup.IntModuleFunc intModuleFunc = (CommonModuleFuncGroup.IntModuleFunc) DeviceAdapterManager.getInstance().getFunction(0, 3);
            if (intModuleFunc != null) {
                try {
                    intModuleFunc.handleInt(nInt);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int nLifecycle) {
        super.onActivityLifecycleChanged(activity, nLifecycle);
        if (activity instanceof DayNightAwareActivity) {
            if (nLifecycle == 1) {
                // Lifecycle 1 stores the activity and lifecycle 6 clears it. Other lifecycle
                // values leave the stored activity as it was.
                this.mMainActivity = activity;
            } else if (nLifecycle == 6) {
                this.mMainActivity = null;
            }
            Logger2.debug(TAG, "mMainActivity = {?}", this.mMainActivity);
        }
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            try {
                DeviceAdapterManager.getInstance().applyBarVisibility(activity, nLifecycle);
            } catch (Exception e) {
                Logger2.error(TAG, "Exception:", e);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            try {
                DeviceAdapterManager.getInstance().onWindowFocus(activity, hasFocus);
            } catch (Exception e) {
                Logger2.error(TAG, "Exception:", e);
            }
        }
    }

    @Override
    public int requestFocus(int nStreamType, int nDurationHint, int nAudioManagerFocus, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.FocusRequester focusRequester = (VoiceFuncGroup.FocusRequester) DeviceAdapterManager.getInstance().getFunction(5, 1);
            if (focusRequester != null) {
                try {
                    return focusRequester.requestFocus(nStreamType, nDurationHint);
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                }
            }
        }
        return super.requestFocus(nStreamType, nDurationHint, nAudioManagerFocus, onAudioFocusChangeListener);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        super.sendBroadcast(intent);
        if (intent.getIntExtra("KEY_TYPE", -1) == 10019) {
            int state = intent.getIntExtra("EXTRA_STATE", -1);
            if (state >= 0) {
                notifyAmapAutoState(state);
            }
        }
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            try {
                DeviceAdapterManager.getInstance().dispatchIntent(intent);
            } catch (Exception e) {
                Logger2.error(TAG, "Exception:", e);
            }
        }
    }

    @Override
    public boolean setSystemUiLightMode(final int nUiType, final boolean bIsLight) {
        // A local copy is taken so that a concurrent lifecycle change clearing the field cannot
        // cause a null dereference in the steps below.
        final Activity mainActivity = this.mMainActivity;
        if (mainActivity == null) {
            Logger2.debug(TAG, "setSystemUiLightMode, mMainActivity = null");
            return false;
        }
        final Window window = mainActivity.getWindow();
        // Current flags are read on the calling thread. The new flag is computed from them before
        // the main-thread post, so it reflects the state at call time.
        int crnFlag = window.getDecorView().getSystemUiVisibility();
        final int flag = getSystemUiLightFlag(crnFlag, nUiType, bIsLight);
        if (flag < 0) {
            return false;
        }
        Logger2.debug(TAG, "setSystemUiLightMode crnFlag = 0x{?}, newFlag = 0x{?}", Integer.toHexString(crnFlag), Integer.toHexString(flag));
        // The flag is applied later on the main thread, so a true return means the change was
        // scheduled, not that it was already applied. The log inside reads the field again and may
        // show null.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(BaseAssembleDelegateImpl.TAG, "setSystemUiLightMode, activity={?}, uiType={?}, isLight={?}, flag=0x{?}", BaseAssembleDelegateImpl.this.mMainActivity, Integer.valueOf(nUiType), Boolean.valueOf(bIsLight), Integer.toHexString(flag));
                window.getDecorView().setSystemUiVisibility(flag);
            }
        });
        return true;
    }

    @Override
    public void setSystemVolume(int nStreamType, int nVolume) {
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            VoiceFuncGroup.SystemVolumeController systemVolumeController = (VoiceFuncGroup.SystemVolumeController) DeviceAdapterManager.getInstance().getFunction(5, 3);
            if (systemVolumeController != null) {
                try {
                    systemVolumeController.setSystemVolume(nStreamType, nVolume);
                    return;
                } catch (Exception e) {
                    Logger2.error(TAG, "Exception:", e);
                    return;
                }
            }
        }
        super.setSystemVolume(nStreamType, nVolume);
    }

    @Override
    public boolean startup() {
        if (isNeedDynamicBroadcasting()) {
            registerDynamicReceiver();
        }
        if (DeviceAdapterManager.getInstance().isAdaptive()) {
            try {
                DeviceAdapterManager.getInstance().onResume();
            } catch (Exception e) {
                Logger2.error(TAG, "Exception:", e);
            }
        }
        return true;
    }
}
