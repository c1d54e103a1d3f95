/*
 * A static help page. It inflates its layout, adds a shadow to one inner view and sets the title
 * bar text from a string resource, and it keeps no state or listeners.
 */
package com.autonavi.auto.udisk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.titlebar.CustomTitleBarView;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import unnamed.ShadowHelper;

public class UsbSyncHelpFragment extends AutoNodeFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_usb_sync_help, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, on the inflated view that holds both views looked up
        // here.
        ShadowHelper.applyShadow(getNodeContext(), view.findViewById(R.id.ll_usb_sync_help_shadow));
        ((CustomTitleBarView) view.findViewById(R.id.hv_usb_sync_help_header_bar)).setTitle(getString(R.string.auto_usb_sync_help_title));
    }
}
