/*
 * Takes a snapshot of device state (airplane mode, GNSS, device flag, network type, location
 * permission, bluetooth, location dim) into a StateBuilder and reports its string form as event
 * 110131. start and stop post messages to a Handler on the constructor's looper. That handler
 * registers or removes a phone-status listener and a message-center listener, and both listeners
 * call reportStatus. A report is always sent on start and afterwards only when the snapshot string
 * changes. The constructor also queues a one-time hardware report of the GNSS model name and the
 * cpuinfo Hardware line.
 */
package com.amap.location.sdk.monitor.phonestate;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.base.ContextHolder;
import com.amap.location.base.handler.AndroidLooper;
import com.amap.location.device.util.DeviceFlag;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.signal.impl.util.SystemServerHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PhoneStateMonitor {
    private StateBuilder stateBuilder = new StateBuilder();
    /**
     * Created in init from the constructor, so start and stop can rely on it. All registration,
     * removal and hardware reporting run on its looper.
     */
    private Handler handler = null;

    /**
     * Null until the first report, so the first comparison always sees a change.
     */
    private String lastStatus; // 上一次收集到的手机状态
    private Context context;

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        // 409 is 1 + 8 + 16 + 128 + 256, the same five action bits that onChange accepts.
        public long getAction() {
            return 409L;
        }

        public void onChange(long action, JSONObject jsonObject) {
            // Any other action code is ignored.
            if (action == 1L
                || action == 16L
                || action == 256L
                || action == 8L
                || action == 128L) {

                reportStatus(action);
            }
        }
    };
    MessageCenterListener messageListener = new MessageCenterListener() {
        @Override
        public long getAction() {
            return 1L;
        }

        @Override
        public void onChange(int pushKey) {
            try {
                // Only push key 1 while in the foreground triggers a report. Its action -2 is not
                // the start value -1, so it is sent only if the state changed.
                if (pushKey == 1) {
                    if (MessageCenter.onForeground()) {
                        reportStatus(0xFFFFFFFFFFFFFFFEL);
                    }
                }
            } catch (Exception e) {
                ALLog.e("phone_state_coll", e);
            }
        }
    };

    public PhoneStateMonitor(Looper looper) {
        context = ContextHolder.getContext();
        init(looper);

    }

    /**
     * Every field is overwritten on each call, so toString reflects only the current snapshot.
     */
    private void collectState() { // 收集手机状态
        stateBuilder.setAirplaneMode(
            AmapContext.getSignalManager()
                .getPhoneStat()
                .isAirplaneModeOn() ? 1 : 0);

        int gnssEnabled =
            AmapContext.getSignalManager().getGnss().isGnssEnable() ? 1 : 0;
        stateBuilder.setGnssEnable(gnssEnabled);

        stateBuilder.setDeviceFlag(DeviceFlag.isSet() ? 1 : 0);
        stateBuilder.setNetworkType(getNetworkFineType());

        // 2 means fine permission, 1 means coarse only and 0 means neither; fine is checked first,
        // so holding both gives 2.
        int locationPermission = 0;
        if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
            locationPermission = 2;
        } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
            locationPermission = 1;
        }
        stateBuilder.setLocationPermission(locationPermission);

        int bluetoothEnabled =
            AmapContext.getSignalManager().getBluetooth()
                .isBluetoothEnable() ? 1 : 0;
        stateBuilder.setBluetoothEnable(bluetoothEnabled);

        stateBuilder.setLocationDim(LocationManagerProxy.getInstance().isLocationDim() ? 1 : 0);
    }

    private int getNetworkFineType() {
        return AmapContext.getSignalManager().getTelephony().getNetworkFineType();
    }

    private void reportHardwareInfo() {
        // Returns without posting when no handler exists.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            public void run() {
                try {
                    // getGnssHardwareModelName exists only from API level 28 (P), so older devices
                    // skip straight to the cpuinfo scan.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String gnssHardName =
                            SystemServerHelper.getLocaitionManager()
                                .getGnssHardwareModelName();
                        if (!TextUtils.isEmpty(gnssHardName))
                            UpTunnel.reportBlockData(102133, gnssHardName.getBytes());
                    }


                    List<String> cpuInfoList = FileUtils.readLines(new File("/proc/cpuinfo"));
                    if (cpuInfoList == null) {
                        return;
                    }

                    // Scans from the last line backwards and reports only the last line containing
                    // "Hardware"; a null read reports nothing.
                    for (int i = cpuInfoList.size() - 1; i >= 0; i--) {
                        String line = cpuInfoList.get(i);
                        if (line.contains("Hardware")) {
                            UpTunnel.reportBlockData(102134, line.getBytes());
                            break;
                        }
                    }


                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        });
    }

    public void stop() {
        // Posts rather than unregistering directly, so removal happens on the handler's looper
        // after any earlier queued message.
        handler.sendEmptyMessage(2);
    }

    public void start() {
        // Posts the registration so it runs on the handler's looper.
        handler.sendEmptyMessage(1);
    }

    private void init(Looper looper) {
        final AmapLooper amapLooper = new AndroidLooper(looper);
        this.handler = new Handler(looper) {
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1:
                        try {
                            // The phone-status callbacks are delivered on this same looper through
                            // the AmapLooper wrapper.
                            AmapContext.getSignalManager().getPhoneStat().addStatusListener(PhoneStateMonitor.this.phoneStatListener, amapLooper);//监听手机状态变化
                            MessageCenter.addStatListener(messageListener);
                            // The start value -1 forces a report even though lastStatus may
                            // already match.
                            reportStatus(0xFFFFFFFFFFFFFFFFL);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                        break;
                    case 2:
                        try {
                            MessageCenter.removeStatListener(messageListener);
                            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(PhoneStateMonitor.this.phoneStatListener);
                            // Also drops pending messages and a hardware report that has not run
                            // yet.
                            this.removeCallbacksAndMessages((Object) null);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                }

            }
        };
        reportHardwareInfo();
    }

    /**
     * lastStatus is replaced before the comparison, so the baseline always moves to the newest
     * snapshot. For example, start reports state A; a later action 8 with A again sends nothing,
     * while one with B sends B with ",action=8".
     */
    private void reportStatus(long action) {
        try {
            collectState();

            String oldState = lastStatus;
            lastStatus = stateBuilder.toString(); // 当前信息生成result
            // The long prints as decimal, so the start payload ends with ",action=-1".
            if (action == 0xFFFFFFFFFFFFFFFFL) {// 开始监听时上报
                // The payload carries the state just collected.
                UpTunnel.reportEvent(110131,
                    ("phone status:" + lastStatus + ",action=" + action).getBytes());
            } else if (!lastStatus.equals(oldState)) { // 前后两次的内容不一致，手机信息发生了变化，上报数据
                UpTunnel.reportEvent(110131,
                    ("phone status:" + lastStatus + ",action=" + action).getBytes());
            }
        } catch (Exception e) {
            // A failure in collection or reporting is logged and dropped; if it happens before the
            // assignment, lastStatus keeps its old value.
            ALLog.d(e);
        }
    }
}
