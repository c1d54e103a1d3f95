/*
 * Fills a help screen with four lines of text from string resources, each split by span into two
 * parts, one in 0xff8992a3 and one in 0xff0091ff. Every text size comes from auto_dimen_20, read
 * twice as px1 and px2. The span bounds are fixed numbers, so each resource string must stay long
 * enough for them, or setSpan throws IndexOutOfBoundsException.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.map.fragmentcontainer.NodeFragment;

import unnamed.ViewUtil;

public class RemoteControlHelpFragment extends NodeFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // px1 and px2 are equal, so the size spans give every range one size, and colour alone
        // marks the parts apart.
        int px1 = (int) getResources().getDimension(R.dimen.auto_dimen_20);
        int px2 = (int) getResources().getDimension(R.dimen.auto_dimen_20);
        // View and string ids come from the minimap R class, while the dimensions above come from
        // the imported amapauto R.
        TextView content1 = (TextView) view.findViewById(com.autonavi.minimap.R.id.tv_remotecontrol_help_connecting_content1);
        String connectContent1 = this.getString(com.autonavi.minimap.R.string.tv_remotecontrol_help_connecting_content1);
        SpannableString ss = new SpannableString(connectContent1);
        // Characters 0-20 take 0xff8992a3 and 20-22 take 0xff0091ff, so this string needs at least
        // 22 characters.
        ss.setSpan(new AbsoluteSizeSpan(px1, false), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(px2, false), 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff0091ff), 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content1.setText(ss);
        TextView content2 = (TextView) view.findViewById(com.autonavi.minimap.R.id.tv_remotecontrol_help_connecting_content2);
        String connectContent2 = this.getString(com.autonavi.minimap.R.string.tv_remotecontrol_help_connecting_content2);
        SpannableString ss2 = new SpannableString(connectContent2);
        // The order is reversed here: the 0xff0091ff part comes first at 0-12 and the rest, 12-22,
        // is 0xff8992a3. Because the ranges do not overlap, the order in which the spans are set
        // does not change the result.
        ss2.setSpan(new AbsoluteSizeSpan(px1, false), 12, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(px2, false), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff8992a3), 12, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(0xff0091ff), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content2.setText(ss2);
        TextView content3 = (TextView) view.findViewById(com.autonavi.minimap.R.id.tv_remotecontrol_help_connected_content1);
        String connectContent3 = this.getString(com.autonavi.minimap.R.string.tv_remotecontrol_help_connected_content1);
        SpannableString ss3 = new SpannableString(connectContent3);
        // The split falls at 18 of 20, so the last two characters of the covered range take
        // 0xff0091ff.
        ss3.setSpan(new AbsoluteSizeSpan(px1, false), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new AbsoluteSizeSpan(px2, false), 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(0xff8992a3), 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(0xff0091ff), 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content3.setText(ss3);
        TextView content4 = (TextView) view.findViewById(com.autonavi.minimap.R.id.tv_remotecontrol_help_connected_content2);
        String connectContent4 = this.getString(com.autonavi.minimap.R.string.tv_remotecontrol_help_connected_content2);
        SpannableString ss4 = new SpannableString(connectContent4);
        // The first three characters take 0xff0091ff and 3-20 take 0xff8992a3, so the string needs
        // at least 20 characters.
        ss4.setSpan(new AbsoluteSizeSpan(px1, false), 3, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new AbsoluteSizeSpan(px2, false), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new ForegroundColorSpan(0xff8992a3), 3, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new ForegroundColorSpan(0xff0091ff), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content4.setText(ss4);
        ViewUtil.adaptLayout(view.findViewById(com.autonavi.minimap.R.id.layout_auto_remotecontrol_help));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.autonavi.minimap.R.layout.auto_remotecontrol_help, container, false);
    }
}
