/*
 * Holds the process-wide device adaptation data produced by DeviceAdapterLoader2 and routes app
 * and system events to the adapter functions inside it. A load or update callback stores the data,
 * recomputes the empty flag and the time stamp, and then calls startAdapter. startAdapter
 * registers one broadcast receiver for the actions declared by the functions listed in
 * BROADCAST_FUNCS, starts DynamicFuncManager and, for business type 0, answers native queries from
 * the empty flag. Lookups go through getFunction, which yields a function only when data exists
 * and the function reports itself handled, so callers null-check and cast to the interface they
 * need. stopAdapter and release undo the registration.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.dynamicfunction.DynamicFuncManager;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.jni.deviceadapter.DeviceAdapterNative;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapterManager {
    // func/strategy pairs whose functions listen for broadcasts
    public static final int[][] BROADCAST_FUNCS = {new int[]{7, 0}, new int[]{0, 2}, new int[]{7, 1}, new int[]{1, 2}, new int[]{3, 0}};
    /**
     * Its listener callbacks in loadAdapterData are where adapterData, empty and usedTime get
     * replaced.
     */
    public final DeviceAdapterLoader2 loader = new DeviceAdapterLoader2();
    public DeviceAdapterItem adapterData;
    /**
     * Starts true and is recomputed by updateEmptyState after every data change; isAdaptive and
     * the native callback installed in startAdapter both read it.
     */
    public boolean empty = true;
    /**
     * Load or update time from the loader, kept as a decimal string because it is passed straight
     * into result records.
     */
    public String usedTime;
    /**
     * Non-null only while a receiver is registered with the JNI context; registerBroadcast sets it
     * and unRegisterBroadcast clears it.
     */
    public AdapterBroadcastReceiver broadcastReceiver = null;

    public class AdapterBroadcastReceiver extends BroadcastReceiver {
        public AdapterBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("DeviceAdapterManager", "onReceive intent={?}", intent);
            if (intent == null || intent.getAction() == null) {
                Logger.d("DeviceAdapterManager", "onReceive intent=null || action=null");
                return;
            }

            String action = intent.getAction();
            Logger.d("DeviceAdapterManager", "onReceive action={?}", action);
            if (intent.getExtras() != null) {
                for (String key : intent.getExtras().keySet()) {
                    Logger.d("DeviceAdapterManager", "onReceive, extra: {?}={?}", key, intent.getExtras().get(key));
                }
            }
            // Pairs are tried in table order, and the first function that claims the action and
            // returns true ends the loop; a function that returns false lets later pairs see the
            // same action.
            for (int[] pair : DeviceAdapterManager.BROADCAST_FUNCS) {
                ScreenEventCallbacks func = DeviceAdapterManager.this.getFunction(pair[0], pair[1]);
                if (func != null) {
                    ScreenEventCallbacks.PendingIntentProvider broadcastFunc = (ScreenEventCallbacks.PendingIntentProvider) func;
                    if (broadcastFunc.getPendingIntents() != null && broadcastFunc.getPendingIntents().contains(action)) {
                        boolean handled = broadcastFunc.onPendingIntent(action, intent);
                        // After the function has processed the action, a non-empty string it now
                        // holds is pushed into the list function at group 0, strategy 1, whether
                        // or not the action was reported handled.
                        if (func instanceof CommonModuleFuncGroup.StringModuleFunc) {
                            String udiskPath = ((CommonModuleFuncGroup.StringModuleFunc) func).getString();
                            if (!TextUtils.isEmpty(udiskPath)) {
                                CommonModuleFuncGroup.ListModuleFunc pathFunc = (CommonModuleFuncGroup.ListModuleFunc) DeviceAdapterManager.getInstance().getFunction(0, 1);
                                if (pathFunc != null) {
                                    Logger.d("DeviceAdapterManager", "setUsbDiskPath, udiskPath={?}", udiskPath);
                                    pathFunc.setStrings(udiskPath);
                                }
                            }
                        }
                        if (handled) {
                            // Only handled actions are recorded, with the group mapped by
                            // AdaptResultCollector and the stored load time.
                            AdaptResultCollector.recordTrigger(AdaptResultCollector.mapCode(pair[0]), pair[1], 2, 1, DeviceAdapterManager.this.usedTime, "onReceive:" + action);
                            return;
                        }
                    }
                }
            }
        }
    }

    public abstract static class InstanceHolder {
        /**
         * Built when the holder class is first initialized, which the JVM does once, so the
         * instance is lazy and needs no explicit locking.
         */
        public static final DeviceAdapterManager INSTANCE = new DeviceAdapterManager();

        public static DeviceAdapterManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public DeviceAdapterManager() {
        super();
    }

    /**
     * False when no functions are loaded; otherwise, with the feature switch on, the remote config
     * can turn adaptation off, and with it off any non-empty data counts as adaptive.
     */
    public boolean isAdaptive() {
        if (this.isEmpty()) {
            return false;
        }
        else if (FeatureSwitch.isNvwaEnabled()) {
            return this.isAdaptiveEnabled();
        }
        else {
            return true;
        }
    }

    public final boolean isAdaptiveEnabled() {
        String value = TurboConfig.getInstance().getStringOrDefault("isAdaptive", "");
        // Only "0" and "false" in any case disable; a missing key yields the default "" and so
        // counts as enabled, as does any other text such as "1".
        return "0".equals(value) ? false : !"false".equalsIgnoreCase(value);
    }

    public static DeviceAdapterManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * True for exactly two fixed ids; any other value, including null, gives false.
     */
    public static boolean isAdaptedDeviceId(String adapterId) {
        return "C04010001001".equals(adapterId) || "C08010001001".equals(adapterId);
    }

    public boolean hasData() {
        return this.adapterData != null;
    }

    public boolean isEmpty() {
        return this.empty;
    }

    public AdapterConfigGroup getAdapterConfig() {
        if (this.hasData()) {
            return this.adapterData.configGroup;
        }

        return null;
    }

    public AdapterFuncTable getFuncGroup(int func) {
        if (this.hasData()) {
            return this.adapterData.moduleFuncGroups.get(func);
        }

        return null;
    }

    /**
     * Returns null when no data is loaded or the strategy's function is absent or not handled, so
     * callers need only a null check before casting.
     */
    public ScreenEventCallbacks getFunction(int func, int strategy) {
        if (this.hasData()) {
            ScreenEventCallbacks adapterFunc = this.adapterData.moduleFuncGroups.get(func).getFunc(strategy);
            if (adapterFunc != null && adapterFunc.isHandled()) {
                return adapterFunc;
            }
        }

        return null;
    }

    /**
     * -1 signals that no adapter data has been loaded.
     */
    public int getBusinessType() {
        if (this.adapterData != null) {
            return this.adapterData.businessType;
        }

        return -1;
    }

    public String getUpdateTime() {
        return this.usedTime;
    }

    /**
     * State 3 switches the dysmorphism state on and 4 switches it off; any other state, or no
     * handled function at group 1, strategy 1, does nothing.
     */
    public void applyBarVisibility(Activity activity, int state) {
        MainModuleFuncGroup.ActivityFunc func = (MainModuleFuncGroup.ActivityFunc) this.getFunction(1, 1);
        if (func != null) {
            if (state == 3) {
                func.setDysmorphismState(activity, true);
            } else if (state == 4) {
                func.setDysmorphismState(activity, false);
            }
        }
    }

    /**
     * The intent must carry extras; KEY_TYPE defaults to 0 when absent and is passed with the
     * intent to the function at group 7, strategy 2.
     */
    public void dispatchIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            ScreenEventCallbacks.IntentResultHandler func = (VehicleModuleFuncGroup.VehicleEventFunc) getInstance().getFunction(7, 2);
            if (func != null) {
                func.onIntentResult(intent.getIntExtra("KEY_TYPE", 0), intent);
            }
        }
    }

    public boolean loadAdapterData(final Context context, boolean reload) {
        return this.loader.startLoad(context, reload, new DeviceAdapterLoader2.AdapterLoadListener() {
            @Override
            public void onAdapterLoaded(boolean isAdapted, boolean isCloudControl, DeviceAdapterItem data, long time) {
                Logger.d("DeviceAdapterManager", "onLoaded, isAdapted={?}, isCloudControl={?}, data.id={?}", isAdapted, isCloudControl, data != null ? data.id : "");
                DeviceAdapterManager.this.adapterData = data;
                // Recomputed before startAdapter runs, because the native callback and isEmpty
                // read the flag.
                DeviceAdapterManager.this.updateEmptyState();
                DeviceAdapterManager.this.usedTime = String.valueOf(time);
                if (data == null) {
                    Logger.d("DeviceAdapterManager", "onLoaded, data == null");
                }
                else {
                    // Data that is not adapted is still stored with its time, but nothing is
                    // started or recorded.
                    if (isAdapted) {
                        DynamicFuncManager.getInstance().init(context);
                        DeviceAdapterManager.this.startAdapter();
                        String deviceAdapterId = data.id;
                        String brand = Build.BRAND;
                        boolean isEmpty = DeviceAdapterManager.this.isEmpty();
                        int businessType = DeviceAdapterManager.this.getBusinessType();
                        // Records the load with the id, the device brand, emptiness as 1 or 0, the
                        // business type and the cloud-control flag joined into one text.
                        AdaptResultCollector.recordTrigger(0, 0, 1, 2, DeviceAdapterManager.this.usedTime, "id=" + deviceAdapterId + ",brand=" + brand + ",isEmpty=" + (isEmpty ? 1 : 0) + ",businessType=" + businessType + ",isCloudControl=" + isCloudControl);
                    }
                }
            }

            @Override
            public void onAdapterUpdated(DeviceAdapterItem data, long time) {
                Logger.d("DeviceAdapterManager", "onUpdated, data={?}", data.id);
                DeviceAdapterManager.this.adapterData = data;
                DeviceAdapterManager.this.updateEmptyState();
                DeviceAdapterManager.this.usedTime = String.valueOf(time);
                // Stopping first unregisters the old receiver and clears the native callback;
                // starting without it would overwrite broadcastReceiver while the previous
                // receiver stayed registered.
                DeviceAdapterManager.this.stopAdapter();
                DeviceAdapterManager.this.startAdapter();
            }
        });
    }

    /**
     * Does nothing when no data was ever loaded.
     */
    public void release() {
        if (!this.hasData()) {
            return;
        }

        this.unRegisterBroadcast();
        DynamicFuncManager.getInstance().onCleanup();
    }

    public void onResume() {
    }

    public void onWindowFocus(Activity activity, boolean hasFocus) {
        ScreenEventCallbacks.WindowFocusListener func = (MainModuleFuncGroup.ActivityFunc) this.getFunction(1, 1);
        if (func != null) {
            func.onWindowFocusChanged(activity, hasFocus);
        }
    }

    // empty stays true while no group of the adapter data holds any function
    public final void updateEmptyState() {
        // Reset first, so a null adapterData, or one with no config values and no functions,
        // leaves it true; a non-empty config group alone is enough to clear it.
        this.empty = true;
        if (this.adapterData != null) {
            AdapterConfigGroup commonGroup = this.adapterData.configGroup;
            if (commonGroup != null && commonGroup.getValues().size() > 0) {
                this.empty = false;
            } else if (this.adapterData.moduleFuncGroups != null) {
                for (int i = 0; i < this.adapterData.moduleFuncGroups.size(); i++) {
                    if (this.adapterData.moduleFuncGroups.valueAt(i).getFuncs().size() > 0) {
                        this.empty = false;
                        return;
                    }
                }
            }
        }
    }

    public final void startAdapter() {
        this.registerBroadcast();
        DynamicFuncManager.getInstance().onStartup();
        if (this.getBusinessType() == 0) {
            // Installed only for business type 0; the callback reads empty at each call, so later
            // updates are seen without installing it again.
            DeviceAdapterNative.setAdapterStateRequestInterface(new DeviceAdapterNative.AdapterStateRequestInterface() {
                @Override
                public boolean isAdaptiveDevice() {
                    Logger.d("DeviceAdapterManager", "isAdaptiveDevice:{?}", !DeviceAdapterManager.this.empty);
                    return !DeviceAdapterManager.this.empty;
                }
            });
        }
    }

    public final void stopAdapter() {
        this.unRegisterBroadcast();
        DynamicFuncManager.getInstance().onCleanup();
        // Passing null removes the callback installed by startAdapter.
        DeviceAdapterNative.setAdapterStateRequestInterface(null);
    }

    public final void unRegisterBroadcast() {
        Logger.d("DeviceAdapterManager", "unRegisterBroadcast");
        // The null check makes repeated calls harmless, and nulling the field lets
        // registerBroadcast create a fresh receiver.
        if (this.broadcastReceiver != null) {
            JNIContext.getInstance().getContext().unregisterReceiver(this.broadcastReceiver);
            this.broadcastReceiver = null;
        }
    }

    public final void registerBroadcast() {
        Logger.d("DeviceAdapterManager", "registerBroadcast");
        try {
            List<String> actions = new ArrayList<>();
            // Actions come only from handled functions in BROADCAST_FUNCS; each must be a
            // PendingIntentProvider, and its whole list is added.
            for (int[] pair : DeviceAdapterManager.BROADCAST_FUNCS) {
                ScreenEventCallbacks func = this.getFunction(pair[0], pair[1]);
                if (func != null) {
                    actions.addAll(((ScreenEventCallbacks.PendingIntentProvider) func).getPendingIntents());
                }
            }

            // With no actions no receiver is created, so broadcastReceiver keeps its previous
            // value, which is null after an unregister.
            if (!actions.isEmpty()) {
                IntentFilter filter = new IntentFilter();
                for (String action : actions) {
                    Logger.d("DeviceAdapterManager", "register broadcast, action:{?}", action);
                    filter.addAction(action);
                }

                this.broadcastReceiver = new AdapterBroadcastReceiver();
                JNIContext.getInstance().getContext().registerReceiver(this.broadcastReceiver, filter);
            }
        }
        catch (Exception exception) {
            // Any failure, for example a null action list making addAll throw, is logged and
            // startAdapter continues without broadcasts.
            Logger.e("DeviceAdapterManager", exception.getMessage(), exception);
        }
    }
}
