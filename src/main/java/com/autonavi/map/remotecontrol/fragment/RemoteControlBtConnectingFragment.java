/*
 * Shows a waiting screen while the unit connects to the phone. On view creation it registers a
 * Bluetooth state listener and then starts RemoteControlManager's auto-connect. When the listener
 * receives state code 100, it pops back to the main map fragment with an action bundle, running on
 * the UI thread. The unbind button asks for confirmation and then calls doSwitchDevice and removes
 * this fragment. The listener is dropped in onDestroy.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnWeak1View;

import unnamed.BtConnectManager;
import unnamed.BtStateListener;

public class RemoteControlBtConnectingFragment extends AutoNodeFragment implements View.OnClickListener {
    private BtStateListener connectListener;

    private CustomBtnWeak1View unbindButton;

    public RemoteControlBtConnectingFragment() {
        this.connectListener = new BtStateListener() {
            @Override
            public final void onStateChanged(final int state) {
                // Only code 100 triggers navigation; every other state leaves this screen showing.
                if (state == 100) {
                    runOnUi(new Runnable() {
                        @Override
                        public final void run() {
                            // The bundle names the main map fragment and its package, and carries
                            // action_show_main_map under key_action for the fragment that this
                            // screen pops back to.
                            NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
                            bundle.putObject("key_action", "action_show_main_map");
                            RemoteControlBtConnectingFragment.popWithBundle(bundle);
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SkinTextView statusText = (SkinTextView) view.findViewById(R.id.stv_text_statusbar);
        String connectedPhoneName = RemoteControlManager.getInstance().phoneName;
        // Only null is skipped here, so an empty name still replaces the status text with the
        // formatted string.
        if (connectedPhoneName != null) {
            statusText.setText(getString(R.string.user_connecting_phone, connectedPhoneName));
        }
        unbindButton = (CustomBtnWeak1View) view.findViewById(R.id.cbw_unbind);
        unbindButton.setOnClickListener(this);
        // The listener is added before auto-connect starts, so a state reported by that attempt is
        // not missed.
        BtConnectManager.Holder.getInstance().addListener(connectListener);


        RemoteControlManager.getInstance().startAutoConnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the connected and prepare screens, there is no old-Link layout variant here.
        return inflater.inflate(R.layout.fragment_auto_remotecontrol_bt_connecting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is assigned in the constructor and is not cleared in the shown code, so this
        // removal runs on each destroy.
        if (connectListener != null) {
            BtConnectManager.Holder.getInstance().removeListener(connectListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == unbindButton) {
            NodeAlertDialogFragment.Builder evaluateDialog = new NodeAlertDialogFragment.Builder(getHostContext());
            evaluateDialog.setTitle(getHostContext().getString(R.string.tv_remotecontrol_connect_disconnect_tip_title));
            evaluateDialog.setSubtitle(R.string.tv_remotecontrol_connect_disconnect_tip_message);
            evaluateDialog.setNegativeButton(getHostContext().getString(R.string.cancel), new NodeAlertDialogFragment.ButtonListener() {
                @Override
                public final void onClick2(NodeAlertDialogFragment dialog) {
                }
            }).setPositiveButton(getHostContext().getString(R.string.unbind_confirm), new NodeAlertDialogFragment.ButtonListener() {
                @Override
                public final void onClick2(NodeAlertDialogFragment dialog) {


                    // Unlike the connected screen, no back key is simulated here, and the listener
                    // stays registered until onDestroy.
                    RemoteControlManager.getInstance().doSwitchDevice();
                    hideKeyboardAndRemove();
                }
            });
            evaluateDialog.dismissOnTouch = true;
            createAlertDialog(evaluateDialog);
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Back only removes this fragment; auto-connect is not stopped here.
        hideKeyboardAndRemove();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

}
