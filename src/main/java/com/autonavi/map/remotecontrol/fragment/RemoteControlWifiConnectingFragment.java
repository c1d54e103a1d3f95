/*
 * Shows the waiting-for-connection screen: the current Wi-Fi SSID, or a Wi-Fi-closed text, kept
 * current by a connectivity receiver, plus an unbind button. It starts listening on the shared
 * Bluetooth connection and, when state 100 arrives, pops to the main map on the UI thread. The
 * receiver and listener registered in onViewCreated are removed in onDestroy.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;

import unnamed.AppContextHolder2;
import unnamed.BtConnectManager;
import unnamed.BtStateListener;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

public class RemoteControlWifiConnectingFragment extends AutoNodeFragment {

    private TextView statusTextView;
    private View arrowView;

    private View unbindView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbindView = view.findViewById(R.id.cl_unbind);
        unbindView.setOnClickListener(this.unbindClickListener);

        arrowView = view.findViewById(R.id.sftv_arrow);
        statusTextView = (TextView) view.findViewById(R.id.stv_text_setting);
        // Placeholder; onBackClick below replaces it at once when Wi-Fi is connected.
        statusTextView.setText(R.string.user_wifi_closed);
        statusTextView.setOnClickListener(this.arrowClickListener);
        arrowView.setOnClickListener(this.arrowClickListener);

        // Fills the status text immediately instead of waiting for the first connectivity
        // broadcast.
        onBackClick();

        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        this.registerSafeReceiver(this.networkReceiver, networkFilter);

        // Listening starts before the listener is added; the listener acts only on state 100.
        BtConnectManager.instance.getConnection().startListening();

        BtConnectManager.instance.getConnection().addListener(this.connListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wifi_connecting, container, false);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        hideKeyboardAndRemove();
        // The fragment has already removed itself, so TYPE_IGNORE keeps the framework's own back
        // handling from also running.
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    private BtStateListener connListener = new BtStateListener() {
        @Override
        public final void onStateChange(int state) {
           // 100: 已连接
           if (state == 100) {
                runOnUi(new Runnable() {
                    @Override
                    public final void run() {
                        Logger.logDebug("rcdev", "[RemoteControlWifiConnectingFragment] mOnConnChangeListener:{?}",100);
                        NodeFragmentBundle bundle =
                                new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
                        bundle.putObject("key_action", "action_show_main_map");
                        // Leaves this screen by popping to the main map with action_show_main_map.
                        pop(bundle);
                    }
                });
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != this.connListener) {
            BtConnectManager.instance.getConnection().removeListener(this.connListener);
        }

        if (null != this.networkReceiver) {
            unregisterSafeReceiver(networkReceiver);
        }
    }

    /**
     * Refreshes the status text. The SSID has every double quote removed, so a name delivered
     * wrapped in quotes as "Home" is shown as Home. A null SSID keeps the current text, and Wi-Fi
     * that is unavailable or not connected shows the closed text.
     */
    private void onBackClick() {
        if (RemoteControlManager.getInstance().isWifiAvailable()
                && RemoteControlManager.getInstance().isWifiConnected()) {
            String name = AutoNetworkUtil.getCurrentWifiSsid(getHostContext());
            if (name != null) {
                String targetName = name.replaceAll("\"", "");
                statusTextView.setText(targetName);
            }
        } else {
            statusTextView.setText(R.string.user_wifi_closed);
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Each connectivity change re-reads the SSID through onBackClick.
                onBackClick();
            }
        }
    };

    private View.OnClickListener arrowClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ModuleServiceAdapter serviceAdapter =
                    (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter");

            // Queries the adapter with key 12045; the returned boolean is not used here.
            serviceAdapter.getBooleanValue(12045);
        }
    };

    private View.OnClickListener unbindClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            final NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getHostContext());

            builder.setTitle(getHostContext().getString(R.string.tv_remotecontrol_connect_disconnect_tip_title));
            builder.setSubtitle(R.string.tv_remotecontrol_connect_disconnect_tip_message);
            builder.setNegativeButton(getHostContext().getString(R.string.cancel), new NodeAlertDialogFragment.ButtonListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment alertDialog) {
                        }
                    })
                    .setPositiveButton(getHostContext().getString(R.string.unbind_confirm), new NodeAlertDialogFragment.ButtonListener() {
                        @Override
                        public void onClick(NodeAlertDialogFragment alertDialog) {
                            // Confirming switches device through the manager and removes this
                            // screen. Unlike the connected screen, no back key is simulated, and
                            // the listener stays registered until onDestroy.
                            RemoteControlManager.getInstance().doSwitchDevice();
                            hideKeyboardAndRemove();
                        }
                    });

            builder.dismissOnTouch = true;
            RemoteControlWifiConnectingFragment.createAlertDialog(builder);
        }
    };

}
