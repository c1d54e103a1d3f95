/*
 * Shows the connected-phone screen with the phone name and an unbind button, while a listener on
 * the shared Bluetooth connection reacts to state changes. A disconnect (101) opens
 * RemoteControlWifiConnectingFragment and a connect (100) pops to the main map, both through
 * runOnUi. The fragment is the offline service's callback only between onResume and onPause.
 * Besides returning 1, getFragmentType posts a jump to the hotspot transfer screen. The disconnect
 * and hotspot jumps are both skipped when an offline screen, or an alert dialog over one, is on
 * top of the fragment stack.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlWifiConnectingFragment;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.link.LinkSDK;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;
import com.autonavi.service.inter.IFragmentContainerManager;

import unnamed.AppContextHolder2;
import unnamed.BtConnectManager;
import unnamed.BtStateListener;
import unnamed.FragmentCallbackImpl;
import unnamed.OfflineModuleService;
import unnamed.ServiceRegistry;

/**
 * 远程控制连接成功后展示的界面
 */
public class RemoteControlWifiConnectedFragment extends AutoNodeFragment implements View.OnClickListener,FragmentCallbackImpl {

    private final String tag = "RemoteControlConnected";
    /**
     * Names longer than this after trimming are cut to their first 10 characters plus "..."; the
     * substring below uses the literal 10, so the two must change together.
     */
    private final int maxTextLength = 10;

    private TextView statusTextView;
    private View unbindView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusTextView = (TextView) view.findViewById(R.id.stv_text_statusbar);
        String phoneName = RemoteControlManager.getInstance().phoneName;
        // Example: "Galaxy Tab Phone" (16 characters) becomes "Galaxy Tab..."; null or empty names
        // pass through unchanged.
        if (!TextUtils.isEmpty(phoneName) && phoneName.trim().length() > maxTextLength) {
            phoneName = phoneName.trim().substring(0, 10) + "...";
        }
        statusTextView.setText(getString(R.string.user_connected_phone, phoneName));

        unbindView = view.findViewById(R.id.cl_unbind);
        unbindView.setOnClickListener(this);

        // Removed in onDestroy, or earlier when the user confirms unbinding.
        BtConnectManager.instance.getConnection().addListener(connListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        OfflineModuleService offlineService = (OfflineModuleService) getServiceByName("module_service_offline");
        // The offline service calls back into this fragment only while it is resumed; onPause
        // clears the callback before the superclass pauses.
        offlineService.setCallback(this);
    }

    @Override
    public void onPause() {
        OfflineModuleService offlineService = (OfflineModuleService) getServiceByName("module_service_offline");
        offlineService.setCallback(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connListener != null) {
            BtConnectManager.instance.getConnection().removeListener(connListener);
        }
    }

    private BtStateListener connListener = new BtStateListener() {
        @Override
        public void onStateChanged(int state) {
            // 101: 连接断开, 100: 已连接
            if (state == 101) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        IFragmentContainerManager mFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("fragment_manager_service");
                        OfflineModuleService mOfflineService = (OfflineModuleService) getServiceByName("module_service_offline");
                        // Keeps a disconnect from pulling the user out of an offline screen. The
                        // size-2 lookup is evaluated only when an alert dialog is on top, and
                        // reads the fragment beneath that dialog.
                        if (isActiveFragment() && !mOfflineService.isOffline(mFragmentContainerManager.getCurrentFragment())
                                && !(mFragmentContainerManager.getCurrentFragment() instanceof NodeAlertDialogFragment &&
                                mOfflineService.isOffline((AutoNodeFragment) mFragmentContainerManager.getFragmentStack().get(mFragmentContainerManager.getFragmentStack().size() - 2)))){
                            openFragmentSimple(RemoteControlWifiConnectingFragment.class);
                        }
                    }
                });

            } else if (state == 100) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        NodeFragmentBundle bundle =
                                new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
                        bundle.putObject("key_action", "action_show_main_map");
                        // Leaves this screen by popping to the main map with action_show_main_map.
                        popWithBundle(bundle);
                    }
                });

            }

        }

    };


    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        hideKeyboardAndRemove();
        // The fragment has already removed itself, so TYPE_IGNORE keeps the framework's own back
        // handling from also running.
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createView = inflater.inflate(R.layout.fragment_wifi_connected, container, false);

        // 旧版本 Link 隐藏第3、4条说明
        if (LinkSDK.getInstance().oldLinkVersion()) {
            createView.findViewById(R.id.stv_text_content_3).setVisibility(View.GONE);
            createView.findViewById(R.id.stv_text_content_4).setVisibility(View.GONE);
        }

        return createView;
    }

    @Override
    public void onClick(View v) {
        if (v == unbindView) {
            // Unbinding needs confirmation; the cancel button only closes the dialog.
            NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getHostContext());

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
                            // 模拟一次返回键的按下与抬起
                            if (null != getActivity()) {
                                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                                getActivity().dispatchKeyEvent(downEvent);
                                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                                getActivity().dispatchKeyEvent(upEvent);
                            }
                            // Removed before doSwitchDevice so that later connection events no
                            // longer reach this fragment.
                            if (null != connListener) {
                                BtConnectManager.instance.getConnection().removeListener(connListener);
                            }
                            RemoteControlManager.getInstance().doSwitchDevice();
                            hideKeyboardAndRemove();
                        }
                    });

            builder.dismissOnTouch = true;
            createAlertDialog(builder);
        }
    }

    @Override
    public final int getFragmentType() {
        // Returns 1 at once. The posted task uses the same offline-stack check as the disconnect
        // path, then goes back to the hotspot transfer screen with type 2, notification 1 and
        // request code 0.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                IFragmentContainerManager mFragmentContainerManager = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("fragment_manager_service");
                OfflineModuleService mOfflineService = (OfflineModuleService) getServiceByName("module_service_offline");
                if (isActiveFragment() && !mOfflineService.isOffline(mFragmentContainerManager.getCurrentFragment())
                        && !(mFragmentContainerManager.getCurrentFragment() instanceof NodeAlertDialogFragment &&
                        mOfflineService.isOffline((AutoNodeFragment) mFragmentContainerManager.getFragmentStack().get(mFragmentContainerManager.getFragmentStack().size() - 2)))) {
                    NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.offline.HotSpotTransferFragment",
                            "com.autonavi.amapauto");
                    bundle.putInt("HOTSPOT_FRAGMENT_TYPE", 2);
                    bundle.putInt("HOTSPOT_FRAGMENT_NOTIFICATION", 1);
                    backWithBundle(bundle, 0);
                }
            }
        });
        return 1;
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle data) {
        super.onResult(requestCode, resultType, data);
        // On an OK result, reopens the connecting screen if the Link Wi-Fi channel reports no
        // connection.
        if (resultType == NodeFragment.ResultType.OK) {
            if(!LinkSDK.getInstance().getWifiInstance().getIsConnect()){
                openFragmentLegacy(RemoteControlWifiConnectingFragment.class, null);
            }
        }
    }
}
