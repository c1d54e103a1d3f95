/*
 * Shows a Bluetooth device found through RemoteControlManager, with its name from btDevice and two
 * lines of styled text from string resources, while an automatic connect is scheduled. A
 * BtLinkHelper listener added in onViewCreated moves to RemoteControlBTConnectedFragment on state
 * 100. The switch-phone link goes to RemoteControlBTPrepareConnectFragment and back goes to
 * RemoteControlMainFragment, and both call switchDevice first. onDestroy removes the listener and
 * calls cancelAutoConnect, pairing it with the scheduleAutoConnect made in onViewCreated.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.ViewUtil;

public class RemoteControlBTDeviceDetectedFragment extends NodeFragment implements View.OnClickListener {
    /**
     * Reacts to state 100 only; any other value passes through with no effect.
     */
    private ChangeListener connectListener = new ChangeListener() {
        @Override
        public final void onStateChanged(int state) {
            switch (state) {
                case 100:
                    replaceFragment(RemoteControlBTConnectedFragment.class);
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
        TextView phoneName = (TextView) view.findViewById(R.id.tv_remotecontrol_device_detected_name);
        String content = RemoteControlManager.getInstance().btDevice.getName();
        // A null or empty device name leaves the layout's default text; any other name is shown as
        // a space, a quote, the name and a closing quote.
        if (!TextUtils.isEmpty(content)) {
            phoneName.setText(" \"" + content + "\"");
        }
        LinearLayout switchPhone = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_switch_phone);
        switchPhone.setOnClickListener(this);
        TextView content1 = (TextView) view.findViewById(R.id.tv_remotecontrol_detected_content_1);
        String connectContent1 = this.getString(R.string.tv_remotecontrol_bt_detected_content1);
        // The text comes from a resource, so the fixed span ends below hold only while each string
        // is long enough: content1 needs at least 14 characters and content2 at least 13, or
        // setSpan throws IndexOutOfBoundsException.
        SpannableString ss = new SpannableString(connectContent1);
        // Both pixel sizes read auto_dimen_22, so the size spans match and only colour marks the
        // ranges apart.
        int px1 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);
        int px2 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);
        ss.setSpan(new AbsoluteSizeSpan(px1, false), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(px2, false), 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Range 0-7 takes 0xff8992a3 and range 7-14 takes white; any characters past index 14 keep
        // the TextView's own style.
        ss.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content1.setText(ss);
        TextView content2 = (TextView) view.findViewById(R.id.tv_remotecontrol_detected_content_2);
        String connectContent2 = this.getString(R.string.tv_remotecontrol_bt_detected_content2);
        SpannableString ss2 = new SpannableString(connectContent2);
        ss2.setSpan(new AbsoluteSizeSpan(px2, false), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px1, false), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px2, false), 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px1, false), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Four ranges alternate colours: 0-3 white, 3-7 in 0xff8992a3, 7-9 white and 9-13 in
        // 0xff8992a3. Any characters past index 13 keep the TextView's own style.
        ss2.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff8992a3), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.WHITE), 7, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff8992a3), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setText(ss2);
        ViewUtil.adaptLayout(view.findViewById(R.id.layout_auto_remotecontrol_bt_device_detected));
        BtLinkHelper.getInstance().addListener(connectListener);
        // scheduleAutoConnect comes after addListener, so a state change that follows it can reach
        // the listener.
        RemoteControlManager.getInstance().scheduleAutoConnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_remotecontrol_bt_device_detected, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_remotecontrol_switch_phone:
                RemoteControlManager.getInstance().switchDevice();
                // Switching phone leads to the QR pairing screen, while back leads to the main
                // screen.
                replaceFragment(RemoteControlBTPrepareConnectFragment.class);
                break;
        }
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        RemoteControlManager.getInstance().switchDevice();
        replaceFragment(RemoteControlMainFragment.class);
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectListener != null) {
            BtLinkHelper.getInstance().removeListener(connectListener);
        }
        // Runs on every destroy, including after state 100 has already replaced this screen.
        RemoteControlManager.getInstance().cancelAutoConnect();
    }
}
