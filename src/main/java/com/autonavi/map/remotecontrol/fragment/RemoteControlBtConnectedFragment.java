/*
 * Shows the phone that is currently linked over Bluetooth and lets the user unbind it. The state
 * listener is registered with the shared BtConnectManager when the view is created. It is removed
 * on destroy or on a confirmed unbind. While it is registered, state code 101 replaces this screen
 * with the connecting screen on the UI thread. The unbind button raises a confirm dialog whose
 * positive action simulates a back press, calls RemoteControlManager.doSwitchDevice and then
 * removes this fragment.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.link.LinkSDK;
import com.autonavi.map.remotecontrol.logic.RemoteControlManager;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnWeak1View;

import unnamed.BtConnectManager;
import unnamed.BtStateListener;

public class RemoteControlBtConnectedFragment extends AutoNodeFragment implements View.OnClickListener {
    /**
     * Created in the constructor so it exists before onViewCreated registers it. The same instance
     * must be passed to removeListener for unregistering to match.
     */
    private BtStateListener connectListener;

    private CustomBtnWeak1View unbindButton;
    private final String logTag3 = "RemoteControlConnected";

    public RemoteControlBtConnectedFragment() {
        this.connectListener = new BtStateListener() {
            @Override
            public final void onStateChanged(int state) {
                // Only code 101 is acted on and every other state is ignored. Navigation is posted
                // through runOnUi rather than done inside the callback, so it runs on the UI
                // thread whichever thread reports the state.
                if (state == 101) {
                    runOnUi(new Runnable() {
                        @Override
                        public final void run() {
                            RemoteControlBtConnectedFragment.openFragmentSimple(RemoteControlBtConnectingFragment.class);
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
        // A null or empty name leaves the layout's default status text in place.
        if (!TextUtils.isEmpty(connectedPhoneName)) {
            statusText.setText(getString(R.string.user_connected_phone, connectedPhoneName));
        }
        unbindButton = (CustomBtnWeak1View) view.findViewById(R.id.cbw_unbind);
        unbindButton.setOnClickListener(this);
        // This is added on each view creation, but it is removed only in onDestroy or on unbind.
        BtConnectManager.Holder.getInstance().addListener(connectListener);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectListener != null) {
            BtConnectManager.Holder.getInstance().removeListener(connectListener);
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Back removes this fragment directly and returns TYPE_IGNORE, unlike the introduction
        // screen, which returns TYPE_NORMAL.
        hideKeyboardAndRemove();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must contain stv_text_statusbar and cbw_unbind, because onViewCreated casts
        // and uses them without null checks.
        if(LinkSDK.getInstance().oldLinkVersion()){
            return inflater.inflate(R.layout.fragment_adapter_remotecontrol_bt_connected, container, false);
        }else{
            return inflater.inflate(R.layout.fragment_auto_remotecontrol_bt_connected, container, false);
        }
    }



    @Override
    public void onClick(View v) {
        if (v == unbindButton) {
            NodeAlertDialogFragment.Builder evaluateDialog = new NodeAlertDialogFragment.Builder(getHostContext());
            evaluateDialog.setTitle(getHostContext().getString(R.string.tv_remotecontrol_connect_disconnect_tip_title));
            evaluateDialog.setSubtitle(R.string.tv_remotecontrol_connect_disconnect_tip_message);
            // Cancel needs no action of its own.
            evaluateDialog.setNegativeButton(getHostContext().getString(R.string.cancel), new NodeAlertDialogFragment.ButtonListener(){
                @Override
                public final void onClick2(NodeAlertDialogFragment dialog)
                {
                }
            }).setPositiveButton(getHostContext().getString(R.string.unbind_confirm), new NodeAlertDialogFragment.ButtonListener()
            {
                @Override
                public final void onClick2(NodeAlertDialogFragment dialog)
                {
                    // Simulate a back key press (down and up)
                    KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    // A down event and an up event are both sent so the activity sees a complete
                    // back key press before the unbind steps below run.
                    getActivity().dispatchKeyEvent(downEvent);
                    KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                    getActivity().dispatchKeyEvent(upEvent);
                    // Unregistering before doSwitchDevice means a state change raised during the
                    // switch no longer reaches this listener, so it cannot open the connecting
                    // screen.
                    if (connectListener!=null){
                        BtConnectManager.Holder.getInstance().removeListener(connectListener);
                    }
                    RemoteControlManager.getInstance().doSwitchDevice();
                    hideKeyboardAndRemove();
                }
            });
            // Touching outside also dismisses the dialog, and that path takes neither button's
            // action.
            evaluateDialog.dismissOnTouch = true;
            createAlertDialog(evaluateDialog);
        }
    }
}
