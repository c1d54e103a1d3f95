/*
 * Handles a click on one of the offline download options shown in the fragment's
 * offlineDownloadLayout. It first removes the overlay view it was built with and hides that
 * layout, then opens the online data, hotspot sync or USB guide screen according to the clicked
 * view's id.
 */
package com.autonavi.auto;

import android.view.View;

import com.autonavi.auto.offline.fragment.AutoOfflineDataFragment;
import com.autonavi.auto.remote.view.RemoteSyncFragment;
import com.autonavi.auto.remote.view.UsbGuideFragment;
import com.autonavi.common.CC;
import com.autonavi.minimap.R;

final class OfflineDownloadOptionClickListener implements View.OnClickListener {
    final View overlayView;
    final MapDefaultFragment fragment;

    OfflineDownloadOptionClickListener(MapDefaultFragment mapDefaultFragment, View view) {
        this.fragment = mapDefaultFragment;
        this.overlayView = view;
    }

    @Override
    public final void onClick(View view) {
        // The options are dismissed before the id is checked, so a click on a view with any other
        // id only closes them. With a null layout, only the screen is opened.
        if (this.fragment.offlineDownloadLayout != null) {
            this.fragment.offlineDownloadLayout.removeView(this.overlayView);
            this.fragment.offlineDownloadLayout.setVisibility(View.GONE);
        }
        int id = view.getId();
        if (id == R.id.ll_auto_offline_online_download) {
            CC.startFragment(AutoOfflineDataFragment.class);
        } else if (id == R.id.ll_auto_offline_hotspot_download) {
            CC.startFragment(RemoteSyncFragment.class);
        } else if (id == R.id.ll_auto_offline_usb_download) {
            CC.startFragment(UsbGuideFragment.class);
        }
    }
}
