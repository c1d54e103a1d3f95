/*
 * Shows the introduction to remote control, with two styled lines and three buttons. Start
 * replaces this screen with RemoteControlMainFragment, download opens a dialog built from a
 * separate layout, and test calls RouteRequestManager2.runTest. The styled lines are literal
 * strings with fixed span bounds, and their sizes come from two different dimensions,
 * auto_dimen_20 and auto_dimen_22.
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
import android.widget.TextView;

import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import unnamed.RouteRequestManager2;
import unnamed.ViewUtil;

public class RemoteControlIntroductionFragment extends NodeFragment implements View.OnClickListener {
    /**
     * Stored as a field because the cancel listener inside the dialog's view calls dismiss on it;
     * each download click builds a new controller and overwrites the old one.
     */
    private OfflineDialog.OfflineDialogController downloadDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.bt_remotecontrol_start_use).setOnClickListener(this);
        view.findViewById(R.id.btn_test).setOnClickListener(this);
        view.findViewById(R.id.btn_remotecontrol_download_amap).setOnClickListener(this);
        TextView intro1 = (TextView) view.findViewById(R.id.tv_remotecontrol_intro_1);
        SpannableString ss = new SpannableString("· 车机上输入太难太慢？");
        // 定义Span实例(此处为AbsoluteSizeSpan)
        int px1 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_20);
        // Unlike on the other screens, px2 reads a different dimension from px1, so ranges sized
        // with px2 can differ in size as well as colour.
        int px2 = (int) getResources().getDimension(com.autonavi.amapauto.R.dimen.auto_dimen_22);
        // The literal has 12 characters. Range 0-7 takes px1 with 0xff8992a3, range 7-11 takes px2
        // with white, and the last character at index 11 has no span, so it keeps the TextView's
        // own style.
        ss.setSpan(new AbsoluteSizeSpan(px1, false), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(px2, false), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        intro1.setText(ss);
        TextView intro2 = (TextView) view.findViewById(R.id.tv_remotecontrol_intro_2);
        SpannableString ss2 = new SpannableString("· 用手机帮忙吧！");
        // Of the 9 characters, ranges 0-3 and 7-8 take px1 with 0xff8992a3, range 3-7 takes px2
        // with white, and index 8 has no span.
        ss2.setSpan(new AbsoluteSizeSpan(px1, false), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px2, false), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px1, false), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.WHITE), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff8992a3), 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        intro2.setText(ss2);
        ViewUtil.adaptLayout(view.findViewById(R.id.layout_auto_remotecontrol_introduction));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_remotecontrol_introduction, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_remotecontrol_start_use:
                replaceFragment(RemoteControlMainFragment.class);
                break;
            case R.id.btn_remotecontrol_download_amap:
                // The view is inflated with a null parent, so inflate ignores the layout_
                // attributes on the root of that XML.
                View amap = LayoutInflater.from(getActivity()).inflate(R.layout.auto_remotecontrol_download_amap, null);
                downloadDialog = new OfflineDialog.OfflineDialogController();
                View cancelButton = amap.findViewById(R.id.ll_remotecontrol_download_cancel);
                // The listener reads the downloadDialog field at click time, so it dismisses
                // whichever controller the field holds at that moment.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        downloadDialog.dismiss();
                    }
                });
                // The view and both flags are set on the controller before show is called.
                downloadDialog.view = amap;
                downloadDialog.allowBack = false;
                downloadDialog.touchDismiss = false;
                downloadDialog.show();
                break;
            case R.id.btn_test:
                RouteRequestManager2.runTest();
                break;
        }
    }
}
