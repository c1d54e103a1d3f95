/*
 * Shows the Wi-Fi connection screen as one of two layouts, chosen by whether Wi-Fi is connected,
 * and each layout has a network-settings button and a switch-phone button. updateWifiStatus makes
 * the choice once when the view is created and again on every connectivity broadcast. A
 * BtLinkHelper listener replaces this screen with the Bluetooth connected screen on code 100.
 * Switching phone or pressing back calls switchDevice and returns to the main remote-control
 * screen. onDestroy releases the receiver and listener that onViewCreated registers.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.common.utils.Utils;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import unnamed.AudioStreamConfig;
import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.Logger2;
import unnamed.ViewUtil;

/**
 * 联网方式是wifi的情况
 */
public class RemoteControlWifiConnectingFragment extends NodeFragment {
    // 没连接wifi时的title
    private TextView wifiPrepareTitle;
    // 没连接wifi的状态下打开网络设置按钮
    private TextView wifiPrepareSettingText;
    // 没连接wifi的状态下切换手机的按钮
    private LinearLayout wifiPrepareSwitchPhoneLayout;
    // 没连接wifi的布局
    private View wifiPrepareLayout;

    // 已连接wifi的状态title
    private TextView connectedTitle;
    // 已连接wifi的状态下打开网络设置按钮
    private TextView connectedSettingText;
    // 已连接wifi的状态下切换手机的按钮
    private LinearLayout connectedSwitchPhoneLayout;
    // 已连接wifi的状态布局
    private View wifiConnectingLayout;

    /**
     * Only code 100 acts; other codes leave this screen in place.
     */
    private ChangeListener btStateListener = new ChangeListener() {
        @Override
        public final void onConnStateChange(int code) {
            if (code == 100) {
                // 已连接的界面
                RemoteControlWifiConnectingFragment.this.replaceFragment(RemoteControlBTConnectedFragment.class);
            }
        }
    };
    /**
     * WIFI连接状态广播
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        // Any connectivity change triggers a full recheck, and the intent extras are never read.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                updateWifiStatus();
            }
        }
    };

    /**
     * Both layouts share this settings listener, and they share the switch-phone listener below in
     * the same way.
     */
    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AudioStreamConfig.getInstance().openNetworkSetting();
        }
    };

    private View.OnClickListener switchPhoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            returnToMainFragment();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wifiPrepareLayout = view.findViewById(R.id.ll_layout_wifi_prepare);

        // The two layouts reuse the same child ids, so each lookup is scoped to its own layout
        // rather than to the root view.
        wifiPrepareTitle = (TextView) wifiPrepareLayout.findViewById(R.id.tv_remotecontrol_wiff_prepare_title);

        wifiPrepareSettingText = (TextView) wifiPrepareLayout.findViewById(R.id.tv_remotecontrol_wifi_setting);
        wifiPrepareSettingText.setOnClickListener(settingClickListener);

        wifiPrepareSwitchPhoneLayout = (LinearLayout) wifiPrepareLayout.findViewById(R.id.ll_remotecontrol_switch_phone);
        wifiPrepareSwitchPhoneLayout.setOnClickListener(switchPhoneClickListener);

        wifiConnectingLayout = view.findViewById(R.id.ll_layout_wifi_connecting);

        connectedTitle = (TextView) wifiConnectingLayout.findViewById(R.id.tv_remotecontrol_connected_title);

        connectedSettingText = (TextView) wifiConnectingLayout.findViewById(R.id.tv_remotecontrol_wifi_setting);
        connectedSettingText.setOnClickListener(settingClickListener);

        connectedSwitchPhoneLayout = (LinearLayout) wifiConnectingLayout.findViewById(R.id.ll_remotecontrol_switch_phone);
        connectedSwitchPhoneLayout.setOnClickListener(switchPhoneClickListener);

        // Both sizes read the same dimension, so the spans below differ only in color.
        int textSize1 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);
        int textSize2 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);

        TextView textView1 = (TextView) wifiConnectingLayout.findViewById(R.id.tv_remotecontrol_net_connected_text1);
        SpannableString spannableString1 = new SpannableString(getString(R.string.tv_remotecontrol_wifi_connected_two));
        // Ranges are character indices into the string resource: 0–8 get the 0xff8992a3 color and
        // 8–16 get white. The string needs at least 16 characters, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString1.setSpan(new AbsoluteSizeSpan(textSize1, false), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new AbsoluteSizeSpan(textSize2, false), 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(0xffffffff), 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView1.setText(spannableString1);

        TextView textView2 = (TextView) wifiConnectingLayout.findViewById(R.id.tv_remotecontrol_net_connected_text2);
        SpannableString spannableString2 = new SpannableString(getString(R.string.tv_remotecontrol_wifi_connected_two_extra));
        // Four adjoining ranges, 0–2, 2–7, 7–9 and 9–13, alternate white, 0xff8992a3, white,
        // 0xff8992a3; the string needs at least 13 characters.
        spannableString2.setSpan(new AbsoluteSizeSpan(textSize2, false), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new AbsoluteSizeSpan(textSize1, false), 2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new AbsoluteSizeSpan(textSize2, false), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new AbsoluteSizeSpan(textSize1, false), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xffffffff), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff8992a3), 2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xffffffff), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(0xff8992a3), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView2.setText(spannableString2);

        ViewUtil.adaptView(view.findViewById(R.id.layout_auto_remotecontrol_wifi_connecting));

        // 更新wifi
        updateWifiStatus();
        // 注册监听Wifi连接状态广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so updates run only while this fragment
        // exists.
        registerReceiver(connectivityReceiver, intentFilter);

        BtLinkHelper.getInstance().startListening();
        // Removed again in onDestroy.
        BtLinkHelper.getInstance().addListener(btStateListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_remotecontrol_wifi_connecting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (btStateListener != null) {
            BtLinkHelper.getInstance().removeListener(btStateListener);
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * 更新当前界面的wifi连接状态
     */
    private void updateWifiStatus() {
        // Two checks must both pass: Utils.isWifiConnect must report a connection, and the SSID
        // must differ from the empty string. A null manager context only logs and leaves that
        // check false.
        RemoteControlManager manager = RemoteControlManager.getInstance();
        boolean wifiAvailable = false;
        if (manager.context != null) {
            wifiAvailable = Utils.isWifiConnect(manager.context);
        } else {
            Logger2.log("RemoteControlManager", "isWifiAvailable:mContext==null", new Object[0]);
        }
        boolean wifiConnected = false;
        // The SSID is read only once Wi-Fi is known to be connected.
        if (wifiAvailable) { // wifi可用的情况下才去检测wifi是否已连接
            RemoteControlManager manager1 = RemoteControlManager.getInstance();
            if (manager1.context != null) {
                String ssid = Utils.getWifiSSID(manager1.context);
                wifiConnected = !"".equals(ssid);
            } else {
                Logger2.log("RemoteControlManager", "isWifiConnected:mContext==null", new Object[0]);
            }
        }
        // Example: Wi-Fi connected with SSID "Office" shows the connecting layout, titled with
        // "Office"; Wi-Fi off shows the prepare layout.
        if (wifiAvailable && wifiConnected) {
            wifiPrepareLayout.setVisibility(View.GONE);
            wifiConnectingLayout.setVisibility(View.VISIBLE);
            // The SSID is read again, this time from the fragment's context, and the title keeps
            // its old text if this read returns null.
            String wifiSSID = Utils.getWifiSSID(getContext());
            if (wifiSSID != null) {
                connectedTitle.setText(getString(R.string.tv_remotecontrol_wifi_connected_title, wifiSSID));
            }
        } else {
            wifiPrepareLayout.setVisibility(View.VISIBLE);
            wifiConnectingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by both switch-phone buttons and by back; switchDevice runs before the main screen
     * replaces this one.
     */
    private void returnToMainFragment() {
        RemoteControlManager.getInstance().switchDevice();
        // 回到RC第一个界面
        replaceFragment(RemoteControlMainFragment.class);
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        // Back always goes through returnToMainFragment, the same as the switch-phone buttons.
        returnToMainFragment();
        return ON_BACK_TYPE.TYPE_IGNORE;
    }
}
