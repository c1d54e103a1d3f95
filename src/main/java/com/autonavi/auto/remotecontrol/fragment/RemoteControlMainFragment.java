/*
 * Shows the first remote-control screen, where the user picks an iPhone or an Android phone, and
 * runs the Android Bluetooth setup from it. Choosing Android posts a 5-second timeout (1002) to
 * the main-thread handler. If the adapter is already on, it then checks A2DP at once (1003).
 * Otherwise it shows a progress dialog, registers a state receiver and enables the adapter in the
 * background, and the receiver posts 1003 once the adapter reports STATE_ON. The 1003 step records
 * the first connected A2DP device and posts 1001 to start the link, and the result comes back
 * through the connection listener, which cancels the timeout and either opens the next Bluetooth
 * screen or falls back to the iPhone. A timeout or a failed enable also falls back to the iPhone
 * path.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.AutoAsyncExecutor;
import unnamed.AutoTask;
import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.Logger2;
import unnamed.RemoteControlUtil;
import unnamed.ViewUtil;

/**
 * Serves as click listener for both phone rows; the handler, connection listener and receiver
 * below are shared state that onDestroy releases.
 */
public class RemoteControlMainFragment extends NodeFragment implements View.OnClickListener, LaunchMode.launchModeSingleTask {

    private LinearLayout iphoneLayout;
    private LinearLayout androidLayout;
    /**
     * Created lazily on an Android click that finds the adapter off, reused on later clicks, and
     * dismissed by the fallback branch or by the connection listener.
     */
    private ProgressDlg progressDlg;
    /**
     * Set in onViewCreated and may stay null; with a null adapter an Android click only posts the
     * 1002 timeout, which later falls back to the iPhone.
     */
    BluetoothAdapter bluetoothAdapter = null;
    /**
     * Registered at most once, on the first Android click that finds the adapter off; otherwise it
     * stays null.
     */
    private BluetoothReceiver bluetoothReceiver = null;

    /**
     * Bound to the main looper, so the background enable task, the broadcast receiver and the
     * profile callbacks all pass their work to the UI thread as message codes.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log("byron", "[RemoteControlMainFragment] handleMessage what:{?}", new Object[]{Integer.valueOf(msg.what)});
            JSONObject loginfo;
            // 1000 and 1002 share the fallback branch; codes outside 1000 to 1003 are ignored.
            switch (msg.what) {
                case 1000:// 蓝牙打开失败
                case 1002:// 5秒内未连接上外放APP，就连接iphone
                    // A JSONException is only printed, and the event below is still logged with
                    // whatever fields were put before it.
                    loginfo = new JSONObject();
                    try {
                        loginfo.put("manufacture", Build.MANUFACTURER);
                        loginfo.put("model", Build.MODEL);
                        loginfo.put("device", Build.DEVICE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 连接Android外放超时
                    LogManager.actionLogAuto("P00055", "B004", loginfo);
                    // The dialog is closed before the iPhone connection starts.
                    RemoteControlUtil.dismissProgressDlg(progressDlg, RemoteControlMainFragment.this);
                    // 蓝牙打开失败或者未连上外放APP，就连接iphone
                    RemoteControlManager.getInstance().connectIphone();
                    break;
                // 1001 starts the link attempt; each branch of 1003 posts it except the one with a
                // null adapter, so the link is tried whether or not an A2DP device was found.
                case 1001:
                    BtLinkHelper.getInstance().startConnection();
                    break;
                case 1003:// 蓝牙打开成功后检查A2DP状态
                    // When the manager reports no A2DP connection, the profile query is skipped
                    // and 1001 is sent directly.
                    if (RemoteControlManager.getInstance().isA2dpConnected()) {
                        final RemoteControlMainFragment fragment = RemoteControlMainFragment.this;
                        // Without an adapter the profile cannot be queried, so nothing is posted
                        // here and only a pending 1002 timeout can still move the flow on.
                        if (fragment.bluetoothAdapter == null) {
                            break;
                        }
                        Logger2.log("byron", "[RemoteControlMainFragment] checkA2DPDevice start", new Object[0]);
                        if (RemoteControlManager.getInstance().isA2dpConnected()) {
                            // Requests the A2DP proxy (profile 2) asynchronously; the result
                            // arrives in the listener below, not in this call.
                            fragment.bluetoothAdapter.getProfileProxy(fragment.getContext(), new BluetoothProfile.ServiceListener() {
                                @Override
                                public final void onServiceConnected(int profile, BluetoothProfile proxy) {
                                    Logger2.log("byron", "[RemoteControlMainFragment] checkA2DPDevice onServiceConnected:{?}", new Object[]{Integer.valueOf(profile)});
                                    // Profile 2 is BluetoothProfile.A2DP, and the proxy is cast
                                    // only after the instanceof check.
                                    if (profile == 2 && (proxy instanceof BluetoothA2dp)) {
                                        List<BluetoothDevice> devices = ((BluetoothA2dp) proxy).getConnectedDevices();
                                        BluetoothDevice mPairedBTDevice;
                                        // Only the first connected device is kept; a null or empty
                                        // list stores null, which overwrites any device recorded
                                        // earlier.
                                        if (null != devices && !devices.isEmpty()) {
                                            mPairedBTDevice = devices.get(0);
                                        } else {
                                            mPairedBTDevice = null;
                                        }
                                        RemoteControlManager.getInstance().btDevice = mPairedBTDevice;
                                        if (mPairedBTDevice != null) {
                                            Logger2.log("byron", "[RemoteControlMainFragment] onServiceConnected checkA2DP:{?}", new Object[]{mPairedBTDevice.getAddress()});
                                        }
                                    }
                                    // 1001 is sent for any profile, even when no device was found,
                                    // and the proxy is then closed because it is only needed for
                                    // this one query.
                                    fragment.handler.sendEmptyMessage(1001);
                                    fragment.bluetoothAdapter.closeProfileProxy(profile, proxy);
                                    Logger2.log("byron", "[RemoteControlMainFragment] checkA2DPDevice onServiceConnected end", new Object[0]);
                                }

                                @Override
                                public final void onServiceDisconnected(int profile) {
                                    // A lost service still moves the flow on to the link attempt.
                                    fragment.handler.sendEmptyMessage(1001);
                                    Logger2.log("byron", "[RemoteControlMainFragment] onServiceDisconnected onServiceDisconnected end:{?}", new Object[]{Integer.valueOf(profile)});
                                }
                            }, 2);
                        }
                    } else {
                        RemoteControlMainFragment.this.handler.sendEmptyMessage(1001);
                    }
                    break;
            }
        }
    };

    /**
     * Handles BtLinkHelper results. It does nothing unless this fragment is the top fragment, and
     * it ignores every code except 103 and 102.
     */
    private ChangeListener btConnStateListener = new ChangeListener() {
        @Override
        public final void onConnStateChange(int msg) {
            if (CC.getLastFragment() instanceof RemoteControlMainFragment) {
                // On 103 the 1002 timeout is removed first, so the iPhone fallback cannot fire
                // after success.
                if (msg == 103) {
                    // 操作成功，移除第二个定时器
                    RemoteControlMainFragment.this.handler.removeMessages(1002);
                    Logger2.log("byron", "[RemoteControlMainFragment] onBtConnStateChange ON_CONNECT_SUPPORT", new Object[0]);
                    RemoteControlUtil.dismissProgressDlg(RemoteControlMainFragment.this.progressDlg, RemoteControlMainFragment.this);
                    BtLinkHelper.getInstance().finishConnection();
                    RemoteControlManager manager = RemoteControlManager.getInstance();
                    // Stores the phone and transport choice in the shared manager singleton.
                    manager.phoneType = RemoteControlManager.PhoneType.Android;
                    manager.connectionType = RemoteControlManager.ConnectionType.Bluetooth;
                    Logger2.log("byron",
                            "[RemoteControlManager] connectAndroidDevice:isBluetoothEnabled:{?} isFirstConnect:{?} hasA2DPDevice:{?}",
                            new Object[]{Boolean.valueOf(manager.bluetoothAdapter.isEnabled()), Boolean.valueOf(manager.isFirstConnected()),
                                    Boolean.valueOf(manager.hasBtDevice())});
                    // Picks the next screen. With the adapter off it opens none. On a first
                    // connection it opens RemoteControlBTDeviceDetectedFragment if a device is
                    // known and RemoteControlBTPrepareConnectFragment if not. Any later connection
                    // goes to RemoteControlBTConnectingFragment.
                    if (manager.bluetoothAdapter.isEnabled()) {
                        if (manager.isFirstConnected()) {
                            if (manager.hasBtDevice()) {
                                CC.startFragment(RemoteControlBTDeviceDetectedFragment.class);
                            } else {
                                CC.startFragment(RemoteControlBTPrepareConnectFragment.class);
                            }
                        } else {
                            CC.startFragment(RemoteControlBTConnectingFragment.class);
                        }
                    }
                } else if (msg == 102) {
                    // 外放APP不支持，改为连接iphone
                    JSONObject loginfo = new JSONObject();
                    try {
                        loginfo.put("manufacture", Build.MANUFACTURER);
                        loginfo.put("model", Build.MODEL);
                        loginfo.put("device", Build.DEVICE);
                        loginfo.put("androidVersion", Build.VERSION.RELEASE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike the timeout event, this one also carries the Android release version.
                    LogManager.actionLogAuto("P00055", "B003", loginfo);
                    // 移除第二个定时器
                    RemoteControlMainFragment.this.handler.removeMessages(1002);
                    Logger2.log("byron", "[RemoteControlMainFragment] onBtConnStateChange ON_CONNECT_UNSUPPORT", new Object[0]);
                    RemoteControlUtil.dismissProgressDlg(RemoteControlMainFragment.this.progressDlg, RemoteControlMainFragment.this);
                    BtLinkHelper.getInstance().finishConnection();
                    // Same fallback as handler codes 1000 and 1002, taken at once because the 1002
                    // timeout was just removed.
                    RemoteControlManager.getInstance().connectIphone();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BtLinkHelper.getInstance();
        bluetoothAdapter = BtLinkHelper.getBluetoothAdapter();
        this.iphoneLayout = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_iphone);
        this.iphoneLayout.setOnClickListener(this);
        this.androidLayout = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_android);
        this.androidLayout.setOnClickListener(this);
        // Without iPhone support the iPhone row is hidden and the waiting layout is shown in its
        // place; the Android row stays.
        if (!RemoteControlUtil.isIphoneSupported()) {
            this.iphoneLayout.setVisibility(View.GONE);
            LinearLayout waitingLayout = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_waiting);
            waitingLayout.setVisibility(View.VISIBLE);
        }
        RemoteControlManager.getInstance().switchDevice();
        // Added here and removed in onDestroy; results that arrive while another fragment is on
        // top are dropped by the top-fragment check in the listener.
        BtLinkHelper.getInstance().addListener(btConnStateListener);
        ViewUtil.adaptView(view.findViewById(R.id.layout_auto_remotecontrol_main));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.auto_remotecontrol_main, viewGroup, false);
        // A clickable root consumes taps, so they do not reach views beneath this fragment.
        rootView.setClickable(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver, every queued handler message (including a pending 1002 timeout)
        // and the connection listener, so none of them act on the fragment after it is destroyed.
        unregisterReceiver(bluetoothReceiver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (btConnStateListener != null) {
            BtLinkHelper.getInstance().removeListener(btConnStateListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_remotecontrol_android:
                Logger2.log("byron", "[RemoteControlMainFragment] click android", new Object[0]);
                LogManager.actionLogAuto("P00055", "B001");
                // 连接外放的定时器
                handler.sendEmptyMessageDelayed(1002, 5000l);
                if (bluetoothAdapter != null
                        && bluetoothAdapter.isEnabled()) {
                    Logger2.log("byron", "[RemoteControlMainFragment] click iphone mAdapter enabled", new Object[0]);
                    // 查看A2DP连接情况，如果连接了会启动连接外放APP
                    handler.sendEmptyMessage(1003);
                } else if (bluetoothAdapter != null
                        && !bluetoothAdapter.isEnabled()) {
                    ProgressDlg dlg = this.progressDlg;
                    Activity activity = getActivity();
                    // The dialog is created or shown only while the activity is alive; otherwise
                    // the existing reference, possibly null, is stored back unchanged.
                    if (activity != null && !activity.isFinishing()) {
                        if (dlg == null) {
                            dlg = new ProgressDlg(activity);
                            dlg.setCanceledOnTouchOutside(false);
                        }
                        dlg.updateMessage("正在准备连接");
                        if (!dlg.isShowing()) {
                            dlg.show();
                        }
                    }
                    this.progressDlg = dlg;
                    // The null guard stops repeated clicks from registering a second receiver.
                    if (null == bluetoothReceiver) {
                        IntentFilter mIntentFilter = new IntentFilter();
                        mIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                        bluetoothReceiver = new BluetoothReceiver();
                        registerReceiver(bluetoothReceiver, mIntentFilter);
                    }
                    // 未打开蓝牙，就打开蓝牙
                    AutoAsyncExecutor.execute(new AutoTask(AutoPriority.DEFAULT, "openBluetooth", new Runnable() {
                        @Override
                        public final void run() {
                            boolean success = false;
                            try {
                                success = RemoteControlMainFragment.this.bluetoothAdapter.enable();
                            } catch (Exception e) {
                                Logger2.log("byron", "[RemoteControlMainFragment] openBluetooth enable Exception:{?}", new Object[]{e});
                                e.printStackTrace();
                            }
                            Logger2.log("byron", "[RemoteControlMainFragment] openBluetooth mAdapter.enable():{?}", new Object[]{Boolean.valueOf(success)});
                            // On a false result or an exception, success stays false, the timeout
                            // is removed and 1000 runs the fallback now rather than after 5
                            // seconds.
                            if (!success) {
                                // 蓝牙打开失败，直接走连接iphone的逻辑
                                Logger2.log("byron", "[RemoteControlMainFragment] openBluetooth mAdapter enabled false", new Object[0]);
                                // 蓝牙打开失败，移除第二个定时器
                                RemoteControlMainFragment.this.handler.removeMessages(1002);
                                RemoteControlMainFragment.this.handler.sendEmptyMessage(1000);
                            }
                        }
                    }));
                }
                break;
            case R.id.ll_remotecontrol_iphone:
                Logger2.log("byron", "[RemoteControlMainFragment] click iphone", new Object[0]);
                LogManager.actionLogAuto("P00055", "B002");
                // 直接连接iphone
                RemoteControlManager.getInstance().connectIphone();
                break;
            default:
                break;
        }
    }

    /**
     * Registered only from the Android click path. It forwards the adapter reaching STATE_ON as
     * 1003 and ignores every other state.
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                Logger2.log("byron", "[RemoteControlMainFragment] BluetoothReceiver onReceive:extras null", new Object[0]);
                return;
            }
            // A missing extra reads as 0, which is not STATE_ON, so it is ignored.
            int state = extras.getInt("android.bluetooth.adapter.extra.STATE");
            Logger2.log("byron", "[RemoteControlMainFragment] BluetoothReceiver onReceive:{?}", new Object[]{Integer.valueOf(state)});
            if (state == BluetoothAdapter.STATE_ON) {
                handler.sendEmptyMessage(1003);
            }
        }
    }

}
