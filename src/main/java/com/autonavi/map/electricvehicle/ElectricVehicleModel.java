/*
 * Tracks electric-vehicle battery and vehicle info and raises low-battery alerts. Each
 * requestPowerInfo call broadcasts a PowerInfoRequestEvent and re-arms a 60-second refresh on the
 * work handler, so requests repeat until stop cancels them. onReceivePowerInfo stores the reply,
 * posts the pending one-shot callbacks to the main handler, and runs LowBatteryWarner, which
 * classifies the charge against thresholds read from configuration. Charge-type and drive-mode
 * events replace the stored PowerInfo with edited copies. Statistics events report status 1 after
 * start, 2 at stop, and 3 or 4 on charge-type changes.
 */
package com.autonavi.map.electricvehicle;

import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.event.user.IElectricVehicleEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ElectricVehicleService;
import unnamed.MainThreadPoster;
import unnamed.ModuleServiceAdapter;
import unnamed.PowerInfo;
import unnamed.PowerInfoRequestEvent;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.UserProfile;
import unnamed.VehicleInfoRequestEvent;

/**
 * 电动车
 */
public final class ElectricVehicleModel implements ElectricVehicleService {
    /**
     * Always replaced as a whole and never edited in place: the handlers copy it, change the copy
     * and set it back, so a reader gets one consistent snapshot.
     */
    final AtomicReference<PowerInfo> powerInfo;
    /**
     * Holds only the first vehicle info received, because it is set through compareAndSet(null,
     * ...).
     */
    private final AtomicReference<UserProfile> vehicleInfo;
    private final ServiceRegistry context;
    //电动车事件监听
    private ChargeEventListener chargeListener;
    /**
     * callbackLock guards the callbacks collection. refreshToken tags the posted refresh task, so
     * removeCallbacksAndMessages cancels only that task.
     */
    private final Object callbackLock;
    private final Object refreshToken;
    private final long refreshIntervalMs;
    private Handler handler;
    /**
     * One-shot callbacks; the collection is emptied on each power-info arrival and at stop.
     */
    private Collection<Callback<PowerInfo>> callbacks;
    private Collection<PowerInfoListener> powerInfoListeners;
    /**
     * Percentages, compared in getChargeState with the charge ratio times 100.
     */
    private double lowBatteryThreshold;
    private double severeBatteryThreshold;

    public ElectricVehicleModel(ServiceRegistry context) {
        this(context, (byte) 0);
    }

    /**
     * The collections are built before the null check; a null context throws before any service
     * lookup.
     */
    private ElectricVehicleModel(ServiceRegistry context, byte unused) {
        vehicleInfo = new AtomicReference<>();
        powerInfo = new AtomicReference<>();
        callbackLock = new Object();
        refreshToken = new Object();
        callbacks = new ArrayList<>();
        powerInfoListeners = new ArrayList<>();
        if (context == null) {
            throw new NullPointerException("context is null?");
        }
        this.context = context;
        refreshIntervalMs = 60000;
        ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) this.context.getService("module_service_adapter");
        // Both thresholds are read once as floats from adapter config keys 16109 and 16110 and
        // stay fixed for the model's life.
        lowBatteryThreshold = moduleServiceAdapter.getFloatValue(16109);
        severeBatteryThreshold = moduleServiceAdapter.getFloatValue(16110);
        Logger.logDebug("ElectricVehicleModel", "Read LowPowerAlert numbers: low={?}, severe={?}", Double.valueOf(lowBatteryThreshold), Double.valueOf(severeBatteryThreshold));
        powerInfoListeners.add(new LowBatteryWarner(lowBatteryThreshold, severeBatteryThreshold));
        // Every refresh task runs on this work handler.
        handler = MainThreadPoster.getWorkHandler();
    }

    //开启低电量提示
    @Override
    public final void start() {
        // When the feature is off, start only logs, so no listener is registered, no request is
        // broadcast and no refresh loop begins.
        if (isLowPowerFeatureOn()) {
            Logger.logDebug("ElectricVehicleModel", "start, feature is on");
            Logger.logDebug("ElectricVehicleModel", "start, register auto event");
            IModuleUserService moduleUserService = (IModuleUserService) context.getService("module_service_user");
            // The listener is kept in a field so that stop can unregister it.
            chargeListener = new ChargeEventListener((byte) 0);
            moduleUserService.registerEvent(chargeListener);
            Logger.logDebug("ElectricVehicleModel", "start, request power info and vehicle info");
            // The callback of this first request reports status 1 with the first power info
            // received.
            requestPowerInfo(new LogChargingInfoTask());
            ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) context.getService("module_service_adapter");
            VehicleInfoRequestEvent broadcastEvent = new VehicleInfoRequestEvent();
            moduleServiceAdapter.sendBroadcast(broadcastEvent);
            Logger.logDebug("ElectricVehicleModel", "[requestVehicleInfo]");
        }
        Logger.logDebug("ElectricVehicleModel", "start() called.");
    }

    @Override
    public final void stop() {
        PowerInfo powerInfo;
        powerInfo = this.powerInfo.get();
        if (powerInfo != null) {
            // Status 2 is reported with the last known info; nothing is reported if no info ever
            // arrived.
            reportPowerStatus(2, powerInfo.chargeType, powerInfo.vehicleCharge, powerInfo.maxVehicleCharge);
        }
        if (chargeListener != null) {
            ((IModuleUserService) context.getService("module_service_user")).unregisterEvent(chargeListener);
        }
        //注消监听
        synchronized (callbackLock) {
            callbacks.clear();
        }
        // Cancels the pending refresh, which would otherwise keep re-posting itself and
        // broadcasting requests.
        handler.removeCallbacksAndMessages(refreshToken);
        Logger.logDebug("ElectricVehicleModel", "stop() called");
    }

    /**
     * 获取电池信息
     */
    @Nullable
    @Override
    public final PowerInfo getPowerInfo() {
        return powerInfo.get();
    }

    @Nullable
    @Override
    public final UserProfile getVehicleInfo() {
        return vehicleInfo.get();
    }

    /**
     * A null callback is allowed; the call then only reschedules and broadcasts.
     */
    public final void requestPowerInfo(Callback<PowerInfo> callback) {
        //注册监听
        synchronized (callbackLock) {
            if (callback != null) {
                callbacks.add(callback);
            }
        }
        //刷新任务
        handler.removeCallbacksAndMessages(refreshToken);
        long scheduleTime = SystemClock.uptimeMillis() + refreshIntervalMs;
        handler.postAtTime(new RefreshTask((byte) 0), refreshToken, scheduleTime);
        ((ModuleServiceAdapter) context.getService("module_service_adapter")).sendBroadcast(
                new PowerInfoRequestEvent()
        );
        Logger.logDebug("ElectricVehicleModel",
                "[requestPowerInfo], contains callback: {?}", callback != null);
    }

    /**
     * 接收电池信息
     */
    @Override
    public final void onReceivePowerInfo(@NonNull PowerInfo info) {
        Logger.logDebug("ElectricVehicleModel", "onReceivePowerInfo: info={?}", info.toString());
        // The info is stored before the listeners run, so getChargeState inside LowBatteryWarner
        // sees this new value.
        powerInfo.getAndSet(info);
        final Collection<Callback<PowerInfo>> actualCallbacks;
        synchronized (callbackLock) {
            // The current collection is taken out under the lock and a new empty one is installed.
            // Callbacks added during delivery therefore wait for the next arrival.
            actualCallbacks = callbacks;
            callbacks = new CopyOnWriteArrayList<Callback<PowerInfo>>(callbacks);
            callbacks.clear();
        }

        Handler postHandler = MainThreadPoster.getMainHandler();
        //回调使用监听器
        for (final Callback<PowerInfo> useCallback : actualCallbacks) {
            // Each callback is posted to the main handler separately and runs after this method
            // returns.
            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (useCallback != null) {
                        useCallback.callback(info);
                    } else {
                        Logger.logError("ElectricVehicleModel", "Callback is null.",
                                new NullPointerException());
                    }
                }
            });
        }

        // Listeners run synchronously on the caller's thread.
        for (PowerInfoListener listener : powerInfoListeners) {
            listener.onPowerInfoChanged(info);
        }
    }


    /**
     * 接收车辆信息
     */
    @Override
    public final void onReceiveVehicleInfo(UserProfile info) {
        Logger.logDebug("ElectricVehicleModel", "onReceiveVehicleInfo: info={?}", info.toString());
        boolean updated = vehicleInfo.compareAndSet(null, info);
        Logger.logDebug("ElectricVehicleModel",
                (new StringBuilder()).append("[onReceiveVehicleInfo]").append(updated ? "Successfully set vehicle info" : "Vehicle info is already set and won't be changed.").toString());
    }

    /**
     * 获取充电状态
     * 0: 无电池信息, 1: 高于警戒线, 2: 充电中, 4: 低于警戒线, 5: 低于严重警戒线
     */
    @Override
    public final int getChargeState() {
        // Charging takes priority. Otherwise, vehicleCharge 30 with a maximum of 200 gives 15.
        // With a low threshold of 20 and a severe threshold of 10, 15 is not above 20 but is above
        // 10, so the result is 4. A value equal to a threshold falls to the lower level. No info,
        // or a maximum of zero or less, gives 0.
        int warnLevel;
        warnLevel = 0;
        PowerInfo tmpPowerInfo = powerInfo.get();
        if (tmpPowerInfo != null) {
            if (tmpPowerInfo.charging) {
                warnLevel = 2;
            } else if (tmpPowerInfo.maxVehicleCharge > 0) {
                double power = Double.valueOf(tmpPowerInfo.vehicleCharge) / Double.valueOf(tmpPowerInfo.maxVehicleCharge) * 100.0d;
                if (power > lowBatteryThreshold) {
                    warnLevel = 1;
                } else if (power > severeBatteryThreshold) {
                    warnLevel = 4;
                } else {
                    warnLevel = 5;
                }
            }
        }
        return warnLevel;
    }

    private static void reportPowerStatus(int event, int type, double curr, double max) {
        HashMap params = new HashMap<>();
        params.put("status", event);
        params.put("type", type);
        params.put("vehiclecharge", curr);
        params.put("maxvehiclecharge", max);
        StatisticsLogger2.logEvent("P00124", "B001", params);
    }


    //获取警戒线
    @Override
    public final double getLowPowerThreshold() {
        return lowBatteryThreshold;
    }

    //获取严重警戒线
    @Override
    public final double getSeverePowerThreshold() {
        return severeBatteryThreshold;
    }

    //获取最大电池
    @Override
    public final double getMaxBatteryCapacity() {
        UserProfile userProfile = vehicleInfo.get();
        PowerInfo powerInfo = this.powerInfo.get();
        // The PowerInfo maximum is used first. The profile value is used when that is zero or less
        // or when no power info exists, and 0 is returned when neither is available.
        double maxCharge = powerInfo != null ? powerInfo.maxVehicleCharge : 0;
        if (maxCharge <= 0 && userProfile != null) {
            maxCharge = userProfile.maxBatteryCapacity;
        }
        return maxCharge;
    }

    //当前电池电量
    @Override
    public final double getBatteryCapacity() {
        UserProfile userProfile = vehicleInfo.get();
        PowerInfo powerInfo = this.powerInfo.get();
        // Same fallback as for the maximum: with a PowerInfo capacity of 0 and a profile capacity
        // of 50, the result is 50.
        double currentPower = powerInfo != null ? powerInfo.batteryCapacity : 0;
        if (currentPower <= 0 && userProfile != null) {
            currentPower = userProfile.batteryCapacity;
        }
        return currentPower;
    }

    //驾驶模式变化
    @Override
    public final void onDriveModeChanged(int mode) {
        // This lookup goes through the registry's application context rather than through the
        // context field.
        IModuleUserService service = (IModuleUserService) ((ServiceRegistry) context.getApplicationContext()).getService("module_service_user");
        PowerInfo powerInfo = this.powerInfo.get();
        if (powerInfo != null) {
            int prev = powerInfo.driveMode;
            // The onBatteryUpdate event fires only when the mode differs from the stored one.
            // Nothing fires before any power info has arrived.
            if (mode != prev) {
                service.getEvent(IElectricVehicleEvent.class).onBatteryUpdate(mode);
            }
            Logger.logDebug("ElectricVehicleModel", "onDriveModeChanged, prev={?}, curr={?}", prev, mode);
        }
    }

    private boolean isLowPowerFeatureOn() {
        return ((ModuleServiceAdapter) context.getService("module_service_adapter")).getIntValue(16106) == 1;
    }

    private void alertForLowBatteryEnergy(PowerInfo info, int level) {
        // The feature flag is read from configuration at each call, so turning it off after start
        // stops the alerts.
        if (isLowPowerFeatureOn()) {
            Logger.logDebug("ElectricVehicleModel", "alertForLowBatteryEnergy, level={?}", Integer.valueOf(level));
            ((IModuleUserService) context.getService("module_service_user"))
                    .getEvent(IElectricVehicleEvent.class)
                    .onChargeDataUpdate(level, info);
            return;
        }
        Logger.logDebug("ElectricVehicleModel", "alertForLowBatteryEnergy, no alert triggered since feature is not on.");
    }


    final class ChargeEventListener implements IElectricVehicleEvent {


        private ChargeEventListener() {
        }

        ChargeEventListener(byte paramByte) {
            this();
        }

        @Override
        public final void onChargeStart() {
            Logger.logDebug("ElectricVehicleModel", "onAdditionPowerUsageNotified, trigger to refresh power info");
            // A null callback only triggers a refresh and pushes the periodic refresh back.
            requestPowerInfo(null);
        }


        @Override
        public final void onChargeDataUpdate(int i, PowerInfo powerInfo) {
            Logger.logDebug("ElectricVehicleModel", "onLowBatteryLifeNotified callback");
        }

        @Override
        public final void onChargeTypeUpdate(int chargeState, int chargeType) {
            Logger.logDebug("ElectricVehicleModel", "onChargeStateChanged callback");
            PowerInfo originalInfo = powerInfo.get();
            if (originalInfo != null) {
                PowerInfo newInfo = new PowerInfo(originalInfo);
                // A chargeState of 100 sets charging, and any other value clears it. The report
                // uses the previous chargeType and charge, with status 3 for 100 and 4 otherwise.
                newInfo.charging = (chargeState == 100);
                newInfo.chargeType = chargeType;
                powerInfo.set(newInfo);
                reportPowerStatus(chargeState == 100 ? 3 : 4, originalInfo.chargeType, originalInfo.vehicleCharge, originalInfo.maxVehicleCharge);
            }
        }

        @Override
        public final void onBatteryUpdate(int driveMode) {
            Logger.logDebug("ElectricVehicleModel", "onDriveModeChanged callback");
            PowerInfo originalInfo = powerInfo.get();
            if (originalInfo != null) {
                PowerInfo newInfo = new PowerInfo(originalInfo);
                newInfo.driveMode = driveMode;
                powerInfo.set(newInfo);
            }
        }
    }

    final class LowBatteryWarner implements PowerInfoListener {
        private final double lowThreshold;
        private final double severeThreshold;

        LowBatteryWarner(double lowThreshold, double severeThreshold) {
            this.lowThreshold = lowThreshold;
            this.severeThreshold = severeThreshold;
        }

        //判断
        @Override
        public final void onPowerInfoChanged(@NonNull PowerInfo info) {
            // Classifies with the model's getChargeState, which reads the stored info and the
            // model's thresholds; this class's thresholds appear only in the log. States 0 and any
            // unlisted state do nothing.
            switch (getChargeState()) {
                case 1:
                    Logger.logDebug("ElectricVehicleModel", "Current battery life is {?}, warning level at {?}, skipping current task ", info.vehicleCharge, lowThreshold);
                    break;
                case 2:
                    Logger.logDebug("ElectricVehicleModel", "Vehicle is charging, skipping current task ");
                    break;
                case 4:
                    alertForLowBatteryEnergy(info, 4);
                    break;
                case 5:
                    alertForLowBatteryEnergy(info, 5);
                    break;
                default:
                    break;
            }
        }
    }

    // 监听接口
    public interface PowerInfoListener {
        /**
         * 接收电池信息
         */
        void onPowerInfoChanged(@NonNull PowerInfo info);
    }

    //上报充电信息
    class LogChargingInfoTask implements Callback<PowerInfo> {
        /**
         * Always 1, the status reported for the first power info after start.
         */
        private final int type;

        public LogChargingInfoTask() {
            type = 1;
        }

        @Override
        public void callback(PowerInfo result) {
            if (result == null) {
                Logger.logDebug("ElectricVehicleModel", "result is null");
                return;
            }
            int chargeType = result.chargeType;
            double currentCharge = result.vehicleCharge;
            double maxCharge = result.maxVehicleCharge;
            reportPowerStatus(type, chargeType, currentCharge, maxCharge);
        }

        @Override
        public void error(Throwable ex, boolean callbackError) {
        }
    }

    final class RefreshTask implements Runnable {
        private RefreshTask() {
        }

        RefreshTask(byte paramByte) {
            this();
        }

        @Override
        public final void run() {
            // requestPowerInfo posts the next refresh again, so the loop keeps going until stop
            // removes it.
            requestPowerInfo(null);
        }
    }
}
