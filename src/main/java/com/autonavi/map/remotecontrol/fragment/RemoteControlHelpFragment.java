/*
 * Fills in two help texts and gives fixed character ranges in them a text size and a highlight
 * colour. Both strings are styled by hard-coded offsets, so each translation must keep the
 * highlighted words at the same positions and the same minimum length.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

public class RemoteControlHelpFragment extends AutoNodeFragment {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDimension returns pixels as a float, which is truncated here. Each span is built with
        // dip set to false, so the value is read as pixels. Every range uses the same size.
        int ellipseSize = (int) getHostResources().getDimension(R.dimen.auto_dimen2_20);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(ellipseSize, false);
        TextView pinText = (TextView) view.findViewById(R.id.stv_detail_4);
        SpannableString pinSpanTex = new SpannableString(getString(R.string.user_input_pin));
        // The offsets assume user_input_pin has at least 20 characters, and a shorter string makes
        // setSpan throw. Ranges 0 to 3, 3 to 9 and 9 to 20 cover the text back to back.
        pinSpanTex.setSpan(textSizeSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fresh span is made for each range, because setting the same span object again moves it
        // instead of adding a second range.
        pinSpanTex.setSpan(new AbsoluteSizeSpan(ellipseSize,false), 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pinSpanTex.setSpan(new AbsoluteSizeSpan(ellipseSize,false), 9, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opaque ARGB colour, where the leading FF is full alpha; it is applied only to range 3 to
        // 9.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF1781F8);
        pinSpanTex.setSpan(colorSpan, 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pinText.setText(pinSpanTex);

        TextView connectText = (TextView) view.findViewById(R.id.stv_detail_2);
        SpannableString connectSpanTex = new SpannableString(getString(R.string.user_version_lowest));
        // This needs user_version_lowest to have at least 28 characters. Ranges 0 to 20, 20 to 27
        // and 27 to 28 are contiguous, and 20 to 27 gets the highlight colour.
        connectSpanTex.setSpan(new AbsoluteSizeSpan(ellipseSize,false), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connectSpanTex.setSpan(new AbsoluteSizeSpan(ellipseSize,false), 20, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connectSpanTex.setSpan(new AbsoluteSizeSpan(ellipseSize,false), 27, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(0xFF1781F8);
        connectSpanTex.setSpan(color, 20, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        connectText.setText(connectSpanTex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_auto_remotecontrolhelp_bt_connected, container, false);
    }
}
