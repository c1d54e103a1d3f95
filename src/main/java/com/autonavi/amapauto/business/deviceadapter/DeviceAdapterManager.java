/*
 * Keeps the device adapter state in one lazily created instance. load() gives AdapterInfoLoader a
 * callback. Its onLoaded or onUpdated stores the DeviceAdapterItem, works out whether the item is
 * empty and records the asset tag as the version string. For an adapted or updated item it then
 * registers a broadcast receiver and a native state callback. Callers look up adapter functions by
 * group and function index, and every lookup returns null until an item is loaded. Lifecycle
 * changes, window focus and outgoing broadcasts go to fixed functions, while the receiver
 * dispatches incoming actions to the functions listed in BROADCAST_FUNC_ARRAY.
 */
package com.autonavi.amapauto.business.deviceadapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.data.AdapterConfigGroup;
import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.common.CommonModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.jni.deviceadapter.DeviceAdapterNative;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.n5;
import unnamed.x5;

/**
 * 用于管理适配层
 */
public class DeviceAdapterManager {
    public static final String TAG = "DeviceAdapterManager";
    // 默认的国网Channel
    public static final String BASE_CHANNEL_ID = "C04010001001";
    // auto lite的channelid
    public static final String AUTOLITE_BASE_CHANNEL_ID = "C08010001001";
    // 广播接收函数
    public static final int[][] BROADCAST_FUNC_ARRAY = new int[][]{
            {7, 0},
            {0, 2},
            {7, 1},
            {1, 2},
            {3, 0}
    };

    // 弱渠道列表
    public static final String[] WEAK_CHANNELS = new String[]{
    };

    /**
     * Decimal text of the last assetTag passed to onLoaded or onUpdated, and null until the loader
     * calls back; it is also attached to each collected result.
     */
    public String mVersionStr;

    // 适配信息
    public DeviceAdapterItem mAdapterInfo;

    // 适配器是否为空
    public boolean mIsEmptyAdapter = true;

    // 自定义的广播接收器
    public CustomBroadcastReceiver mCustomReceiver = null;

    /**
     * Performs the actual load; the callbacks given to it in load() are the only places that
     * replace mAdapterInfo.
     */
    public final AdapterInfoLoader mLoader = new AdapterInfoLoader();

    /**
     * The constructor is private, so this is the only way to get the manager.
     */
    public static DeviceAdapterManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on first use, that is the first getInstance call, and class
     * initialization is thread-safe, so the instance is created exactly once without locking.
     */
    public static class InstanceHolder {
        public static final DeviceAdapterManager INSTANCE = new DeviceAdapterManager();
    }

    private DeviceAdapterManager() {
    }

    /**
     * 获取适配配置项
     */
    public AdapterConfigGroup getAdapterConfig() {
        // Null until an item has been loaded; even then configGroup may itself be null, which
        // resetAdapterState allows for.
        if (isHasAdapted()) {
            return mAdapterInfo.configGroup;
        } else {
            return null;
        }
    }

    /**
     * 获取适配实现
     *
     * @param groupIndex    适配分组索引
     * @param funcGroupType 适配功能索引
     */
    public IAdapterFuncInterface getAdapterFunc(int groupIndex, int funcGroupType) {
        // The group is looked up by key in moduleFuncGroups, and that group resolves funcGroupType
        // to its implementation; callers cast the result to the interface they expect, e.g. (1, 1)
        // as IDysmorphismAdapterFunc.
        if (isHasAdapted()) {
            BaseModuleFuncGroup funcGroup = mAdapterInfo.moduleFuncGroups.get(groupIndex);
            return funcGroup.getAdapterFunc(funcGroupType);
        } else {
            return null;
        }
    }

    /**
     * 获取适配版本号
     */
    public String getCurrentVersionStr() {
        return mVersionStr;
    }

    /**
     * 获取BaseModuleFuncGroup对象
     */
    public BaseModuleFuncGroup getModuleFuncGroup(int groupIndex) {
        return isHasAdapted() ? mAdapterInfo.moduleFuncGroups.get(groupIndex) : null;
    }

    /**
     * 当前适配器是否为空适配器
     */
    public boolean isEmptyAdapter() {
        return mIsEmptyAdapter;
    }

    /**
     * 获取当前适配器是否可用
     */
    public boolean isEnable() {
        // Usable only if resetAdapterState found configs or functions in the item; when n5.e() is
        // true, the TurboConfig switch must also allow it.
        if (mIsEmptyAdapter) {
            return false;
        }

        if (n5.e()) {
            return isAdaptiveSwitchOn();
        }
        return true;
    }

    /**
     * 是否已经适配标志
     */
    public boolean isHasAdapted() {
        // True once the loader has delivered a non-null item; an item with no content still
        // counts, so use isEmptyAdapter or isEnable to check content.
        return mAdapterInfo != null;
    }

    /**
     * 加载适配文件
     */
    public boolean load(Context context, boolean isDebug) {
        // Returns whatever the loader returns; the callbacks below are what actually change this
        // manager's fields.
        return mLoader.load(context, isDebug, new AdapterInfoLoader.ILoadNotifyInterface() {

            @Override
            public void onLoaded(boolean isAdapted, DeviceAdapterItem data, long assetTag) {
                Logger.d(TAG, "onLoaded, isAdapted={?}, data.id={?}", isAdapted, data != null ? data.id : "");
                mAdapterInfo = data;
                // Must follow the assignment above, since emptiness is computed from mAdapterInfo.
                resetAdapterState();
                mVersionStr = String.valueOf(assetTag);
                // For a result that is not adapted, the fields are still updated but nothing is
                // registered or reported.
                if (isAdapted) {
                    setupAdapter();
                    String id = data.id;
                    String brand = Build.BRAND;
                    int isEmpty = isEmptyAdapter() ? 1 : 0;
                    String value = "id=" + id + ",brand=" + brand + ",isEmpty=" + isEmpty;
                    // Reports the load with the version string and a summary such as
                    // id=X,brand=<Build.BRAND>,isEmpty=1 for an item with no configs or functions.
                    AdapteResultCollectionUtils.collectResult(0, 0, 1, 2, mVersionStr, value);
                }
            }

            @Override
            public void onUpdated(DeviceAdapterItem data, long assetTag) {
                Logger.d(TAG, "onUpdated, data={?}", data.id);
                mAdapterInfo = data;
                resetAdapterState();
                mVersionStr = String.valueOf(assetTag);
                // Clearing first unregisters the previous receiver; without it, setupAdapter would
                // replace mCustomReceiver and leave the old receiver registered with no reference
                // left to unregister it.
                cleanAdapter();
                setupAdapter();
            }
        });
    }

    /**
     * 适配层 onCleanup
     */
    public void onCleanup() {
        // Only the receiver is unregistered here; the native state callback stays set.
        if (isHasAdapted()) {
            unRegisterBroadcast();
        }
    }

    /**
     * 适配层onActivityLifecycleChanged
     */
    public void onActivityLifecycleChanged(Activity acitvity, int lifeStatus) {
        MainModuleFuncGroup.IDysmorphismAdapterFunc adapterFunc = (MainModuleFuncGroup.IDysmorphismAdapterFunc) getAdapterFunc(1,
                1);
        if (adapterFunc != null) {
            // Lifecycle status 3 turns the dysmorphism state on for the activity and 4 turns it
            // off; any other status does nothing.
            switch (lifeStatus) {
                case 3:
                    adapterFunc.setDysmorphismState(acitvity, true);
                    break;
                case 4:
                    adapterFunc.setDysmorphismState(acitvity, false);
                    break;
            }
        }
    }

    /**
     * 适配层onStartup
     */
    public void onStartup() {
        // do nothing
    }

    /**
     * 适配层onWindowFocusChanged
     */
    public void onWindowFocusChanged(Activity acitvity, boolean isFocused) {
        IAdapterFuncInterface.IWindowFocusChangedInterface adapterFunc = (MainModuleFuncGroup.IDysmorphismAdapterFunc) getAdapterFunc(1,
                1);
        if (adapterFunc != null) {
            adapterFunc.onWindowFocusChanged(acitvity, isFocused);
        }
    }

    public void sendBroadcast(Intent intent) {
        // Intents without extras are ignored. The KEY_TYPE extra, which is 0 when absent, is
        // passed with the intent to function (7, 2).
        if (intent != null && intent.getExtras() != null) {
            IAdapterFuncInterface.IBroadcastSendFuncInterface iExtDashBoardFunc = (VehicleModuleFuncGroup.IExtDashBoardFunc) DeviceAdapterManager.getInstance().getAdapterFunc(7,
                    2);
            if (iExtDashBoardFunc != null) {
                int sendTag = intent.getIntExtra("KEY_TYPE", 0);
                iExtDashBoardFunc.sendBroadcast(sendTag, intent);
            }
        }
    }

    /**
     * 当前渠道是否是国网或auto lite渠道
     *
     * @param channelId 渠道号
     */
    public static boolean isGuanWangChannel(String channelId) {
        // Exact, case-sensitive comparison; null or any other id gives false.
        return BASE_CHANNEL_ID.equals(channelId) || AUTOLITE_BASE_CHANNEL_ID.equals(channelId);
    }

    /**
     * Determines a channel is a weak channel or not.
     *
     * @param channelId channel id
     * @return true if the channel is weak one, false otherwise.
     */
    public static boolean isWeakChannel(String channelId) {
        // WEAK_CHANNELS is empty, so the loop never runs and every id, null included, yields
        // false.
        for (String channel : WEAK_CHANNELS) {
            if (channel.equals(channelId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 适配层是否需要开启
     */
    private boolean isAdaptiveSwitchOn() {
        final String adaptSwitch = TurboConfig.getInstance().getString("isAdaptive", "");
        // Only "0" or "false" in any letter case turn the adapter off; a missing key reads as ""
        // and counts as on, as does any other value such as "1".
        return !"0".equals(adaptSwitch) && !"false".equalsIgnoreCase(adaptSwitch);
    }

    /**
     * 广播接收器注册
     */
    private void registerBroadcast() {
        Logger.d(TAG, "registerBroadcast");

        List<String> actionList = new ArrayList<>();
        // Each entry is a {groupIndex, funcIndex} pair. Functions absent from the item are
        // skipped, and each function that is present must implement IBroadcastRecvFuncInterface or
        // the cast fails.
        for (int[] functIndexArray : BROADCAST_FUNC_ARRAY) {
            int groupIndex = functIndexArray[0];
            int functindex = functIndexArray[1];

            IAdapterFuncInterface adapterFunc = getAdapterFunc(groupIndex, functindex);
            if (adapterFunc != null) {
                IAdapterFuncInterface.IBroadcastRecvFuncInterface brfInterface = (IAdapterFuncInterface.IBroadcastRecvFuncInterface) adapterFunc;
                actionList.addAll(brfInterface.getActionList());
            }
        }

        // With no actions at all, no receiver is created or registered, so mCustomReceiver keeps
        // its previous value.
        if (!actionList.isEmpty()) {
            IntentFilter filter = new IntentFilter();
            for (String action : actionList) {
                Logger.d(TAG, "register broadcast, action:{?}", action);
                filter.addAction(action);
            }
            mCustomReceiver = new CustomBroadcastReceiver();
            x5.t().e().registerReceiver(mCustomReceiver, filter);
        }
    }

    /**
     * Sets mIsEmptyAdapter to false if the config group has at least one entry, or else if any
     * module group has a non-empty function index array. E.g. zero configs plus one group holding
     * two functions gives not empty, while a null item stays empty.
     */
    private void resetAdapterState() {
        mIsEmptyAdapter = true;
        if (mAdapterInfo != null) {
            if (mAdapterInfo.configGroup != null && mAdapterInfo.configGroup.getConfigArray().size() > 0) {
                mIsEmptyAdapter = false;
            } else if (mAdapterInfo.moduleFuncGroups != null) {
                for (int i = 0; i < mAdapterInfo.moduleFuncGroups.size(); i++) {
                    BaseModuleFuncGroup moduleFuncGroup = mAdapterInfo.moduleFuncGroups.valueAt(i);
                    if (moduleFuncGroup.getFuncIndexArray().size() > 0) {
                        mIsEmptyAdapter = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 适配设置
     */
    private void setupAdapter() {
        // 1、广播
        registerBroadcast();

        // 2、功能
        DeviceAdapterNative.setAdapterStateRequestInterface(new DeviceAdapterNative.IAdapterStateRequestInterface() {
            @Override
            public boolean isAdaptiveDevice() {
                // Reads the field each time native code asks, so later resets are seen without
                // registering again.
                Logger.d(TAG, "isAdaptiveDevice:{?}", !mIsEmptyAdapter);
                return !mIsEmptyAdapter;
            }
        });
    }

    /**
     * 适配清理，在切换，或者更新适配选项时被调用 广播接收器取消注册
     */
    private void unRegisterBroadcast() {
        Logger.d(TAG, "unRegisterBroadcast");
        // The null check makes repeated calls harmless, and clearing the field lets the next
        // registerBroadcast start fresh.
        if (mCustomReceiver != null) {
            x5.t().e().unregisterReceiver(mCustomReceiver);
            mCustomReceiver = null;
        }
    }

    /**
     * 清理现有适配
     */
    private void cleanAdapter() {
        unRegisterBroadcast();
        // Detaches the native state callback; in onUpdated, setupAdapter installs a new one right
        // after.
        DeviceAdapterNative.setAdapterStateRequestInterface(null);
    }

    /**
     * Non-static, so it can call getAdapterFunc and read mVersionStr on the manager; the private
     * constructor leaves creation to the manager.
     */
    public class CustomBroadcastReceiver extends BroadcastReceiver {

        private CustomBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "onReceive intent={?}", intent);
            // Dispatch matches on the action string, so an intent without one cannot be routed.
            if (intent == null || intent.getAction() == null) {
                Logger.d(TAG, "onReceive intent=null || action=null");
                return;
            }

            String action = intent.getAction();
            Logger.d(TAG, "onReceive action={?}", action);
            if (intent.getExtras() != null) {
                Iterator<String> iterator = intent.getExtras().keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Logger.d(TAG, "onReceive, extra: {?}={?}", key, intent.getExtras().get(key));
                }
            }

            boolean isCollected = false;

            // Functions are tried in array order. Each one whose action list holds the action
            // receives the intent. The first that returns true is recorded and ends the loop,
            // while false lets later functions with the same action try too.
            for (int[] functIndexArray : BROADCAST_FUNC_ARRAY) {
                int groupIndex = functIndexArray[0];
                int functindex = functIndexArray[1];

                IAdapterFuncInterface adapterFunc = getAdapterFunc(groupIndex, functindex);
                if (adapterFunc != null) {
                    IAdapterFuncInterface.IBroadcastRecvFuncInterface brfInterface = (IAdapterFuncInterface.IBroadcastRecvFuncInterface) adapterFunc;
                    if (brfInterface.getActionList().contains(action)) {
                        isCollected = brfInterface.onReceive(action, intent);
                        // After a USB-change function handles the intent, a non-empty path it
                        // reports goes to function (0, 1), if present, through setUsbDiskPath.
                        // This happens whether or not onReceive returned true.
                        if (adapterFunc instanceof CommonModuleFuncGroup.IUsbDeviceChangedFunc) {
                            CommonModuleFuncGroup.IUsbDeviceChangedFunc usbFunctionFunc = (CommonModuleFuncGroup.IUsbDeviceChangedFunc) adapterFunc;
                            String udiskPath = usbFunctionFunc.getUsbDevicePath();
                            if (!TextUtils.isEmpty(udiskPath)) {
                                CommonModuleFuncGroup.IUsbDiskPathFunc setUsbDiskPathFunc = (CommonModuleFuncGroup.IUsbDiskPathFunc) DeviceAdapterManager.getInstance().
                                        getAdapterFunc(0,
                                                1);
                                if (setUsbDiskPathFunc != null) {
                                    Logger.d(TAG, "setUsbDiskPath, udiskPath={?}", udiskPath);
                                    setUsbDiskPathFunc.setUsbDiskPath(udiskPath);
                                }
                            }
                        }

                        if (isCollected) {
                            AdapteResultCollectionUtils.collectResult(AdapteResultCollectionUtils.covert2CollectionModule(groupIndex), functindex, 2, 1,
                                    mVersionStr, "onReceive:" + action);
                            return;
                        }
                    }
                }
            }
        }

    }

}
