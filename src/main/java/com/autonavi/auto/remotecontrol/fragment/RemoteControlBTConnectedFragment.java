/*
 * Shows the screen for a phone already linked over Bluetooth. It prints the phone name kept by
 * RemoteControlManager, offers a switch-phone link, and moves to AutoMoreFragment either on back
 * or when BtLinkHelper reports state 101. The listener is added in onViewCreated and removed in
 * onDestroy, so state callbacks reach this screen only between those two calls.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.AutoMoreFragment;
import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.ViewUtil;

public class RemoteControlBTConnectedFragment extends NodeFragment implements View.OnClickListener {
    private final String tag = "RemoteControlConnected";
    /**
     * Only state 101 is acted on; every other state value falls through the switch with no effect.
     */
    private ChangeListener eventListener = new ChangeListener() {
        @Override
        public final void onStateChanged(int state) {
            switch (state) {
                case 101:
                    startFragment(AutoMoreFragment.class);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView phoneName = (TextView) view.findViewById(R.id.tv_remotecontrol_connected_name);
        String content = RemoteControlManager.getInstance().phoneName;
        if (!TextUtils.isEmpty(content)) {
            // The name is shown as a space, a double quote, the name and a closing quote, so
            // phone1 becomes  "phone1"; a null or empty name leaves the layout's own text.
            phoneName.setText(" \"" + content + "\"");
        }
        LinearLayout switchPhone = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_switch_phone);
        switchPhone.setOnClickListener(this);
        BtLinkHelper.getInstance().addListener(eventListener);
        ViewUtil.adaptLayout(view.findViewById(R.id.layout_auto_remotecontrol_bt_connected));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventListener != null) {
            BtLinkHelper.getInstance().removeListener(eventListener);
        }
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        // Back never simply pops this screen: it opens AutoMoreFragment and returns TYPE_IGNORE
        // rather than TYPE_NORMAL.
        startFragment(AutoMoreFragment.class);
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_remotecontrol_bt_connected, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_remotecontrol_switch_phone:
                // switchDevice is called before replaceFragment, so the main screen opens only
                // after the manager has been told to switch.
                RemoteControlManager.getInstance().switchDevice();
                replaceFragment(RemoteControlMainFragment.class);
                break;
        }
    }
}
