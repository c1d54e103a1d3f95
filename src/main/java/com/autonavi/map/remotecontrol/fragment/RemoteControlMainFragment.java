/*
 * Drives the remote-control entry screen. It shows the head unit's Wi-Fi SSID. When the adapter
 * flag 16104 is set, it also switches Bluetooth on if needed, starts a connection attempt on the
 * shared connection, and reveals the Android Bluetooth entry once support is reported. Broadcasts,
 * listeners and the background enable task all funnel into messageHandler on the main looper,
 * which owns the 5-second timeout and the progress dialog dismissal. Receivers and listeners
 * registered in onViewCreated and b() are removed in onDestroy, and a connected state pops back to
 * the main map through ShowMainMapTask.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.ProgressDialogFragment;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BtConnectManager;
import unnamed.BtStateListener;
import unnamed.AppContextHolder2;
import unnamed.InputEventHandler;
import unnamed.ModuleServiceAdapter;
import unnamed.ProgressConfirmListener;
import unnamed.ProgressHelper;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;

/**
 * Acts as its own click listener for the help, Bluetooth setting, status text and arrow views.
 */
public class RemoteControlMainFragment extends AutoNodeFragment implements InputEventHandler.CloseListener, View.OnClickListener {

    /**
     * Message codes for messageHandler: BLUETOOTHENABLE is sent when enabling the adapter fails,
     * OPENBLUETOOTH once the adapter is on, OPENBLUETOOTH_TIMEOUT 5 s after view creation, and
     * BLUETOOTH_EXPOSE after support is reported.
     */
    private static final int MESSAGE_BLUETOOTHENABLE = 1000;
    private static final int MESSAGE_OPENBLUETOOTH = 1001;
    private static final int MESSAGE_OPENBLUETOOTH_TIMEOUT = 1002;
    private static final int MESSAGE_BLUETOOTH_EXPOSE = 1003;

    /**
     * Taken from BtConnectManager in onViewCreated and may be null; with a null adapter the probe
     * skips b() and sends MESSAGE_OPENBLUETOOTH directly.
     */
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Created only inside b(), so it stays null unless Bluetooth had to be switched on; onDestroy
     * unregisters it only when set.
     */
    private BluetoothReceiver bluetoothReceiver = null;

    /**
     * Reused across calls to b() so a second call updates the same dialog; dismissed on timeout,
     * enable failure, a support result or destroy.
     */
    private ProgressDialogFragment.Builder progressDialog;
    private View helpView;
    private View bluetoothSettingView;
    private View arrowView;
    private TextView statusTextView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bluetoothSettingView = view.findViewById(R.id.cl_bluetooth_setting);
        // Kept hidden until the connection reports support (state 103), which posts
        // MESSAGE_BLUETOOTH_EXPOSE.
        bluetoothSettingView.setVisibility(View.GONE);
        BtConnectManager.instance.getConnection();
        bluetoothAdapter = BtConnectManager.getBluetoothAdapter();

        helpView = view.findViewById(R.id.cl_help);
        helpView.setOnClickListener(this);
        bluetoothSettingView.setOnClickListener(this);

        arrowView = view.findViewById(R.id.sftv_arrow);
        statusTextView = (TextView) view.findViewById(R.id.stv_text_setting);
        // Placeholder until networkReceiver sees Wi-Fi both available and connected.
        statusTextView.setText(R.string.user_wifi_closed);
        arrowView.setOnClickListener(this);
        statusTextView.setOnClickListener(this);

        ModuleServiceAdapter serviceAdapter =
                (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter");


        // The whole Bluetooth probe (timeout, enabling, connection attempt and btStateListener)
        // runs only when the adapter returns true for key 16104.
        if (serviceAdapter.getBooleanValue(16104)) {
            // Skipped when there is no pending bundle or it carries DismissMoreComponent equal to
            // 18; the listener below is still added in that case.
            if (mPendingBundle != null && 18 != mPendingBundle.getInt("DismissMoreComponent")) {
                // Safety net: if neither state 103 nor 102 arrives within 5000 ms, the handler
                // records device details and dismisses the progress dialog; btStateListener
                // removes this message when a result comes first.
                messageHandler.sendEmptyMessageDelayed(MESSAGE_OPENBLUETOOTH_TIMEOUT, 5000);

                // A disabled adapter must be switched on first; b() does that, and
                // MESSAGE_OPENBLUETOOTH follows from BluetoothReceiver once the adapter reports
                // STATE_ON.
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public final void run() {
                            b();
                        }
                    });
                } else {
                    // Adapter already on, or null, so the connection attempt starts straight away.
                    messageHandler.sendEmptyMessage(MESSAGE_OPENBLUETOOTH);
                }
            }

            // Delivers the 103/102 results that end the probe and cancel the timeout.
            BtConnectManager.instance.getConnection().addListener(this.btStateListener);
        }

        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Keeps statusTextView in step with Wi-Fi changes until onDestroy unregisters it.
        this.registerSafeReceiver(this.networkReceiver, networkFilter);

        // Listening is started before connectListener is added, and connectListener is added
        // whatever the 16104 flag says, so a connected state (100) pops to the main map in every
        // case.
        BtConnectManager.instance.getConnection().startListening();

        BtConnectManager.instance.getConnection().addListener(this.connectListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remote_control_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != this.bluetoothReceiver) {
            this.unregisterSafeReceiver(this.bluetoothReceiver);
        }

        if (null != this.networkReceiver) {
            this.unregisterSafeReceiver(this.networkReceiver);
        }

        if (this.messageHandler != null) {
            // Drops any pending timeout or open request so the handler cannot reach the dialog or
            // views after destroy.
            this.messageHandler.removeCallbacksAndMessages(null);
        }

        if (null != this.btStateListener) {
            BtConnectManager.instance.getConnection().removeListener(btStateListener);
        }

        if (this.connectListener != null) {
            BtConnectManager.instance.getConnection().removeListener(this.connectListener);
        }

        // Dismisses whatever builder b() left in progressDialog, which is null if b() never ran or
        // never had a live activity.
        ProgressHelper.dismissProgress(this.progressDialog, this);
    }

    /**
     * Switches a disabled adapter on. It shows or reuses the prepare-connect progress dialog,
     * registers BluetoothReceiver for state changes, then calls enable() on the background queue
     * so the UI thread does not wait. It does nothing if the adapter is null or already enabled.
     */
    public final void b() {
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                String message = getString(R.string.user_prepare_connect);
                Activity activity;
                ProgressDialogFragment.Builder builder = progressDialog;
                activity = getHostActivity();
                // The dialog is built and shown only for a live activity; otherwise progressDialog
                // keeps its previous value, while the receiver and the enable task still start.
                if (null != activity && !activity.isFinishing()) {
                    if (null == builder) {
                        builder = new ProgressDialogFragment.Builder(activity);
                        builder.init();
                        builder.setConfirmListener(new ProgressConfirmListener((this)));
                    }

                    builder.setMessage(message);

                    // Prevents showing an already visible dialog a second time when b() runs
                    // again.
                    if (!builder.isShowing()) {
                        builder.show();
                    }
                }
                progressDialog = builder;

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                bluetoothReceiver = new BluetoothReceiver();
                // Registered before enable() is requested so the resulting STATE_ON broadcast has
                // a receiver.
                registerSafeReceiver(bluetoothReceiver, intentFilter);
                // On failure the task posts MESSAGE_BLUETOOTHENABLE; success is picked up only
                // through BluetoothReceiver.
                ThreadUtils.runOnBackgroundQueue(new OpenBluetoothTask(bluetoothAdapter, messageHandler));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == helpView) {
            StatisticsLogger2.logEvent("P00071","B001");
            findFragment(RemoteControlHelpWifiFragment.class);
        } else if (view == bluetoothSettingView) {

            Logger.logDebug("rcdev", "[RemoteControlMainFragment] click android");

            StatisticsLogger2.logEvent("P00071","B002");

            BtConnectManager.instance.getConnection().cancelPending();

            RemoteControlManager remoteControlManager = RemoteControlManager.getInstance();
            // Phone type, and below the connection type, are stored on the shared manager before
            // any connection screen opens.
            remoteControlManager.phoneType = RemoteControlManager.PhoneType.Android;
            IFragmentContainerManager fragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) remoteControlManager.serviceRegistry)
                    .getService("fragment_manager_service");

            if (fragmentContainerManager != null) {

                remoteControlManager.connectionType = RemoteControlManager.ConnectionType.Bluetooth;

                Logger.logDebug("rcdev", "[RemoteControlManager] connectAndroidDevice:isBluetoothEnabled:{?} isFirstConnect:{?}"
                        , remoteControlManager.bluetoothAdapter.isEnabled(), remoteControlManager.isFirstConnected());

                // With the manager's adapter off, or no container manager, the click ends after
                // logging and statistics. A first connection opens the preparation screen, any
                // later one the connecting screen.
                if (remoteControlManager.bluetoothAdapter.isEnabled()) {
                    if (remoteControlManager.isFirstConnected()) {
                        fragmentContainerManager.startFragment(RemoteControlBtPrepareConnectFragment.class);
                    } else {
                        fragmentContainerManager.startFragment(RemoteControlBtConnectingFragment.class);
                    }
                }
            }

        } else if (view == statusTextView || view == arrowView) {

            StatisticsLogger2.logEvent("P00071","B003");

            ModuleServiceAdapter serviceAdapter =
                    (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter");
            // Queries the adapter with key 12045; the returned boolean is not used here.
            serviceAdapter.getBooleanValue(12045);
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Pending connection work is cancelled first, then the superclass decides the back
        // behaviour.
        BtConnectManager.instance.getConnection().cancelPending();
        return super.getBackType();
    }

    @Override
    public final void onNightModeChanged(int nightMode) {
        super.onNightModeChanged(nightMode);
    }

    /**
     * Bound to the main looper so messages from the background enable task, listeners and
     * receivers all reach views and the dialog on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.logDebug("rcdev","[RemoteControlMainFragment] handleMessage what:{?}",msg.what);
            switch (msg.what) {
                case MESSAGE_BLUETOOTHENABLE:
                // Enable failure and the 5 s timeout share one path: record manufacturer, model
                // and device under event P00055/B004, then dismiss the progress dialog.
                case MESSAGE_OPENBLUETOOTH_TIMEOUT:
                    JSONObject bluetoothObj = new JSONObject();
                    try {
                        bluetoothObj.put("manufacture", android.os.Build.MANUFACTURER);
                        bluetoothObj.put("model", android.os.Build.MODEL);
                        bluetoothObj.put("device", Build.DEVICE);
                    } catch (JSONException e) {
                        Logger.logTagError("Exception",e);
                    }
                    StatisticsLogger2.logEvent("P00055","B004",bluetoothObj);
                    ProgressHelper.dismissProgress(progressDialog, RemoteControlMainFragment.this);
                    return;
                case MESSAGE_OPENBLUETOOTH:
                    // Reached from onViewCreated when the adapter is already on, or from
                    // BluetoothReceiver on STATE_ON.
                    BtConnectManager.instance.getConnection().startConnect();
                    return;
                case MESSAGE_BLUETOOTH_EXPOSE:
                    bluetoothSettingView.setVisibility(View.VISIBLE);
                    return;
                default:
            }
        }
    };

    /**
     * 打开蓝牙
     */
    static final class OpenBluetoothTask implements Runnable {
        /**
         * Weak references so a task still waiting in the background queue does not hold the
         * adapter or the fragment's handler; if either is gone, run() does nothing.
         */
        WeakReference<BluetoothAdapter> adapterRef;
        WeakReference<Handler> handlerRef;

        public OpenBluetoothTask(BluetoothAdapter adapter, Handler handler) {
            this.adapterRef = new WeakReference<>(adapter);
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public final void run() {
            BluetoothAdapter adapter = adapterRef.get();
            Handler handler = handlerRef.get();

            if (adapter == null || handler == null) {
                return;
            }

            boolean openSuccess = false;
            try {
                // A false return and a thrown exception both count as failure.
                openSuccess = adapter.enable();
            } catch (Exception e) {
                Logger.logTagError("Exception", e);
            }

            Logger.logDebug("rcdev", "[RemoteControlMainFragment] openBluetooth mAdapter.enable():{?}", openSuccess);
            if (!openSuccess) {
                Logger.logDebug("rcdev", "[RemoteControlMainFragment] openBluetooth mAdapter enabled false");
                // Routes the failure to the handler, which records it and dismisses the progress
                // dialog on the UI thread.
                handler.sendEmptyMessage(MESSAGE_BLUETOOTHENABLE);
            }
        }
    }

    private BtStateListener btStateListener = new BtStateListener() {
        @Override
        public final void onStateChange(int state) {
            // State changes that arrive while paused are dropped, not queued.
            if (paused) {
                return;
            }

            // 103: 支持连接, 102: 不支持连接
            if (state == 103) {
                // A result arrived before the 5 s deadline, so the timeout must not also fire and
                // record a failure.
                messageHandler.removeMessages(MESSAGE_OPENBLUETOOTH_TIMEOUT);
                Logger.logDebug("rcdev","[RemoteControlMainFragment] onBtConnStateChange ON_CONNECT_SUPPORT");
                ProgressHelper.dismissProgress(progressDialog, RemoteControlMainFragment.this);
                // Support is known, so the connection attempt is stopped before the Bluetooth
                // entry is revealed.
                BtConnectManager.instance.getConnection().stopConnect();
                messageHandler.sendEmptyMessage(MESSAGE_BLUETOOTH_EXPOSE);
            } else if (state == 102) {
                JSONObject bluetoothObj = new JSONObject();
                try {
                    bluetoothObj.put("manufacture", Build.MANUFACTURER);
                    bluetoothObj.put("model", Build.MODEL);
                    bluetoothObj.put("device", Build.DEVICE);
                    bluetoothObj.put("androidVersion", Build.VERSION.RELEASE);
                } catch (JSONException e) {
                    Logger.logTagError("Exception",e);
                }
                // Unsupported devices are recorded with manufacturer, model, device and OS release
                // under P00055/B003, and the Bluetooth entry stays hidden.
                StatisticsLogger2.logEvent("P00055","B003",bluetoothObj);
                messageHandler.removeMessages(MESSAGE_OPENBLUETOOTH_TIMEOUT);
                Logger.logDebug("rcdev","[RemoteControlMainFragment] onBtConnStateChange ON_CONNECT_UNSUPPORT");
                ProgressHelper.dismissProgress(progressDialog, RemoteControlMainFragment.this);
                BtConnectManager.instance.getConnection().stopConnect();
            }
        }
    };

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            Logger.logDebug("RemoteControlMainFragment", "devuser #Auto001-36247/11153910 action == {?}", action);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // The SSID is shown only when Wi-Fi is both available and connected. A null SSID
                // leaves the previous text, and any other state resets to the closed text.
                if (RemoteControlManager.getInstance().isWifiAvailable()
                        && RemoteControlManager.getInstance().isWifiConnected()) {
                    // Shown as returned, without the quote stripping done in
                    // RemoteControlWifiConnectingFragment.
                    String name = AutoNetworkUtil.getWifiSsid();
                    if (name != null) {
                        statusTextView.setText(name);
                    }
                } else {
                    statusTextView.setText(R.string.user_wifi_closed);
                }

            }
        }
    };

    /**
     * Pops back to the main map with action_show_main_map. It holds the fragment weakly so a
     * queued UI task does not keep a destroyed fragment alive, and does nothing once it has been
     * collected.
     */
    static final class ShowMainMapTask implements Runnable {
        WeakReference<RemoteControlMainFragment> fragmentRef;

        public ShowMainMapTask(RemoteControlMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void run() {
            RemoteControlMainFragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
            bundle.putObject("key_action", "action_show_main_map");
            fragment.pop(bundle);
        }
    }

    /**
     * Added whatever the 16104 flag says; only state 100 is acted on, through ShowMainMapTask on
     * the UI thread.
     */
    private BtStateListener connectListener = new BtStateListener() {
        @Override
        public final void onStateChange(int state) {
            // 100: 已连接
            if (state == 100) {
                runOnUi(new ShowMainMapTask(RemoteControlMainFragment.this));
            }
        }
    };

    /**
     * Non-static so it can post to messageHandler; only STATE_ON starts the connection attempt,
     * and intermediate states are ignored.
     */
    public class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // A missing EXTRA_STATE yields getInt's default 0, which matches no handled state.
                int btState = bundle.getInt(BluetoothAdapter.EXTRA_STATE);
                Logger.logDebug("rcdev", "[RemoteControlMainFragment] BluetoothReceiver onReceive:{?}", btState);
                if (btState == BluetoothAdapter.STATE_ON) {
                    messageHandler.sendEmptyMessage(MESSAGE_OPENBLUETOOTH);
                }
            }
        }
    }

}
