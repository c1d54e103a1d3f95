/*
 * Shows a waiting screen while the car unit connects to the phone named in RemoteControlManager,
 * with a spinning image, two lines of styled instructions and a switch-phone link. onViewCreated
 * registers a BtLinkHelper listener and calls scheduleAutoConnect, and state 100 replaces this
 * screen with RemoteControlBTConnectedFragment. onDestroy stops the animation and removes the
 * listener. Both the switch link and back call switchDevice and go to RemoteControlMainFragment,
 * except that back returns TYPE_NORMAL without switching when the arguments hold key_form_more set
 * to true.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;

import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.ViewUtil;

public class RemoteControlBTConnectingFragment extends NodeFragment implements View.OnClickListener {

    /**
     * Only state 100 leads anywhere; after replaceFragment swaps this screen out, onDestroy
     * removes this listener.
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
    /**
     * Kept as a field so that onDestroy can clear the animation set on it.
     */
    private ImageView centerImage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView phoneName = (TextView) view.findViewById(R.id.tv_remotecontrol_failed_phonename);
        String content = RemoteControlManager.getInstance().phoneName;
        // Only null is skipped here, unlike the isEmpty checks on the other screens, so an empty
        // name still yields a space and an empty pair of quotes.
        if (content != null) {
            phoneName.setText(" \"" + content + "\"");
        }
        LinearLayout switchPhone = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_switch_phone);
        switchPhone.setOnClickListener(this);
        // The pivot sits at 0.5 of the image's own width and height, so the image turns about its
        // centre from 0 to 359 degrees.
        RotateAnimation animation = new RotateAnimation(0f,
                359f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(2000);
        // The rotation runs until clearAnimation in onDestroy. The
        // linear interpolator keeps the speed even across loops, at one turn per 2000 ms.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        centerImage = (ImageView) view.findViewById(R.id.iv_remotecontrol_phone_center_ai);
        // setAnimation attaches the animation to the view, and it begins when the view is next
        // drawn.
        centerImage.setAnimation(animation);
        TextView content1 = (TextView) view.findViewById(R.id.tv_remotecontrol_bt_connecting_content_1);
        SpannableString ss = new SpannableString("请确认该手机上已开启蓝牙，与车机完");
        // px1 and px2 read the same dimension, so all the size spans below give one size and the
        // ranges differ only in colour; giving px2 another dimension would make the middle range
        // differ in size too.
        int px1 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);
        int px2 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);
        // The ranges 0-8, 8-13 and 13-17 cover the 17 characters end to end. setSpan throws
        // IndexOutOfBoundsException if an end index passes the text length, so any edit to the
        // literal must keep these bounds in step.
        ss.setSpan(new AbsoluteSizeSpan(px1, false), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(px2, false), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(px1, false), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The middle range 8-13 is drawn white, and the outer ranges use 0xff8992a3, a fully
        // opaque ARGB colour.
        ss.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff8992a3), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content1.setText(ss);
        TextView content2 = (TextView) view.findViewById(R.id.tv_remotecontrol_bt_connecting_content_2);
        SpannableString ss2 = new SpannableString("成蓝牙配对，并已打开高德地图手机版");
        // This literal also has 17 characters, split as 0-10 in 0xff8992a3 and 10-17 in white.
        ss2.setSpan(new AbsoluteSizeSpan(px1, false), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px2, false), 10, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.WHITE), 10, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setText(ss2);
        ViewUtil.adaptLayout(view.findViewById(R.id.layout_auto_remotecontrol_bt_connecting));
        // The listener is registered before scheduleAutoConnect, so a state change that follows
        // that call can reach it.
        BtLinkHelper.getInstance().addListener(connectListener);
        RemoteControlManager.getInstance().scheduleAutoConnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_remotecontrol_bt_connceting, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (centerImage != null) {
            centerImage.clearAnimation();
        }
        if (connectListener != null) {
            BtLinkHelper.getInstance().removeListener(connectListener);
        }
    }

    /**
     * Shared by the switch link and by back; the device switch happens before the screen change.
     */
    private void switchToMain() {
        RemoteControlManager.getInstance().switchDevice();
        replaceFragment(RemoteControlMainFragment.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_remotecontrol_switch_phone:
                switchToMain();
                break;
        }
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        // key_form_more is read with a default of false, so missing arguments or a missing key
        // take the else branch and switch to the main screen.
        ON_BACK_TYPE result;
        NodeFragmentBundle bundle = getNodeFragmentArguments();
        if (bundle != null && bundle.getBoolean("key_form_more", false)) {
            result = ON_BACK_TYPE.TYPE_NORMAL;
        } else {
            switchToMain();
            result = NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        }
        return result;
    }
}
