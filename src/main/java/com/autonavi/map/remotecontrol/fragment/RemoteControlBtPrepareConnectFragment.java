/*
 * Shows a QR code that encodes a URI carrying this unit's Bluetooth address, and waits for an
 * incoming connection. The address comes from the first non-empty of three sources: a module
 * service value, the secure setting on Android 6.0 and later, and the Bluetooth adapter. After
 * registering its state listener, the fragment asks BtConnectManager to start waiting, and state
 * code 100 then pops back to the main map. On destroy it unregisters, and it stops waiting unless
 * RemoteControlManager reports a connected phone. Back switches device, opens the main
 * remote-control screen and resets the manager.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlHelpFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlMainFragment;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.link.LinkSDK;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;
import com.autonavi.view.custom.CustomBtnWeak1View;

import unnamed.AppContextHolder2;
import unnamed.BtConnectManager;
import unnamed.BtStateListener;
import unnamed.ModuleServiceAdapter;
import unnamed.QrCodeGenerator;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;

public class RemoteControlBtPrepareConnectFragment extends AutoNodeFragment implements View.OnClickListener {
    private BtStateListener connectListener;
    private CustomBtnWeak1View unbindButton;
    private ImageView qrImageView;
    public RemoteControlBtPrepareConnectFragment() {
        this.connectListener = new BtStateListener() {
            @Override
            public final void onStateChanged(int state) {
                // This is the same handling as the connecting screen: code 100 pops to the main
                // map with the show-main-map action on the UI thread.
                if (state == 100) {
                    runOnUi(new Runnable() {
                        @Override
                        public final void run() {
                            NodeFragmentBundle bundle = new NodeFragmentBundle(
                                    "plugin.minimap.MainMapFragment",
                                    "com.autonavi.amapauto"
                            );
                            bundle.putObject(
                                    "key_action",
                                    "action_show_main_map"
                            );
                            RemoteControlBtPrepareConnectFragment.popWithBundle(bundle);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.qrImageView = (ImageView) view.findViewById(R.id.siv_login_qr);
        // The first source is the string value under key 12061 from the module service adapter,
        // looked up in the app-wide service registry. The casts throw if the registry holds
        // another type under that name.
        String bluetoothAddress = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getStringValue(12061);
        // This fallback runs only on API 23 and newer; on older versions an empty value goes
        // straight to the adapter lookup.
        if (TextUtils.isEmpty(bluetoothAddress) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                try {
                    String macAddTag = "bluetooth_address";
                    bluetoothAddress = Settings.Secure.getString(getHostContext().getContentResolver(), macAddTag);
                } catch (Exception e) {
                    // A failure is logged and swallowed, which leaves the address empty so the
                    // adapter step below still runs.
                    Logger.logError("RemoteControlBtPrepareConnectFragment", "Unable to get Bluetooth address, error occurs.", e, new Object[0]);
                }
        }
        // This is the last source. For example, if the module value is empty and the secure
        // setting read throws on API 23, the address comes from the adapter here, or stays empty
        // if no adapter is returned.
        if (TextUtils.isEmpty(bluetoothAddress)) {
            BluetoothAdapter bluetoothAdapter = LinkSDK.getInstance().getBtInstance().getBluetoothAdapter();
            if (bluetoothAdapter != null) {
                bluetoothAddress = bluetoothAdapter.getAddress();
            }
        }

        // If no address was found, no QR bitmap is set, but the listener and the waiting below
        // still start.
        if (!TextUtils.isEmpty(bluetoothAddress)) {
            Bitmap bitmap = QrCodeGenerator.createQrCode("amaplink://bluetooth?" + bluetoothAddress);
            this.qrImageView.setImageBitmap(bitmap);
        }
        this.unbindButton = (CustomBtnWeak1View) view.findViewById(R.id.cbw_unbind);
        this.unbindButton.setOnClickListener(this);
        // The listener is added before waiting starts, so a connection reported right away is
        // delivered.
        BtConnectManager.Holder.getInstance().addListener(this.connectListener);
        BtConnectManager.Holder.getInstance().startWaitingForConnection();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(LinkSDK.getInstance().oldLinkVersion()){
            return inflater.inflate(R.layout.fragment_adapter_remotecontrol_bt_prepare_connected, container, false);
        }else{
            return inflater.inflate(R.layout.fragment_auto_remotecontrol_bt_prepare_connected, container, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectListener != null) {
            BtConnectManager.Holder.getInstance().removeListener(connectListener);
        }
        // Once a phone is connected, the manager's waiting state is left alone; only an unfinished
        // pairing attempt is stopped here.
        if (!RemoteControlManager.getInstance().phoneConnected){
            BtConnectManager.Holder.getInstance().stopWaitingForConnection();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == unbindButton) {
            // Logs a statistics event and then looks up the help screen; on this screen the unbind
            // button leads to help instead of a disconnect dialog.
            StatisticsLogger2.log("P00072","B001");
            findFragment(RemoteControlHelpFragment.class);
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {

        // Back runs three steps in order: switch device, open the main remote-control screen, then
        // reset BtConnectManager. This fragment is not removed here directly.
        RemoteControlManager.getInstance().doSwitchDevice();
        AutoNodeFragment.openFragmentLegacy(RemoteControlMainFragment.class, null);
        BtConnectManager btConnectManager = BtConnectManager.Holder.getInstance();
        btConnectManager.reset();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }
}
