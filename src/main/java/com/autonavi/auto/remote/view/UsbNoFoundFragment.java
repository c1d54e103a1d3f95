package com.autonavi.auto.remote.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.auto.remote.usb.UsbController;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

/**
 * Shown when the USB disk holds no data this app can take (or none could be read). Leaving it
 * ends the USB update.
 */
public class UsbNoFoundFragment extends NodeFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_usb_no_found_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UsbController.release();
    }
}
