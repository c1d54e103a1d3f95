/*
 * Shows a QR code for pairing a phone over Bluetooth, then waits for the link. onViewCreated
 * builds a URI-style string from the local Bluetooth adapter address, renders it with
 * QrCodeGenerator, registers a BtLinkHelper listener and calls startListening. State 100 replaces
 * the screen with RemoteControlBTConnectedFragment. onDestroy removes the listener, calls
 * stopListening only while RemoteControlManager's hasConnected flag is false, and recycles the
 * bitmap.
 */
package com.autonavi.auto.remotecontrol.fragment;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.link.LinkSDK;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.QrCodeGenerator;
import unnamed.ViewUtil;

public class RemoteControlBTPrepareConnectFragment extends NodeFragment implements View.OnClickListener {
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
     * Held so that onDestroy can recycle the bitmap; it stays null when no adapter is available.
     */
    private ImageView qrImage;
    private Bitmap qrBitmap;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qrImage = (ImageView) view.findViewById(R.id.iv_remotecontrol_qr);
        BluetoothAdapter adapter = LinkSDK.getInstance().getBtInstance().getBluetoothAdapter();
        // With no adapter the QR image is left unset, and the rest of the setup, including
        // startListening, still runs.
        if (adapter != null) {
            String address = adapter.getAddress();
            // The string is the fixed scheme prefix, a question mark, and then the address exactly
            // as getAddress returns it, with no key name or escaping.
            StringBuilder urlBuilder = new StringBuilder("amaplink://bluetooth").append("?");
            urlBuilder.append(address);
            qrBitmap = QrCodeGenerator.createQrCode(urlBuilder.toString());
            qrImage.setImageBitmap(qrBitmap);
        }
        ViewUtil.adaptLayout(view.findViewById(R.id.layout_auto_remotecontrol_bt_prepare_connect));
        LinearLayout helpLayout = (LinearLayout) view.findViewById(R.id.ll_remotecontrol_help);
        helpLayout.setOnClickListener(this);
        BtLinkHelper.getInstance().addListener(connectListener);
        BtLinkHelper.getInstance().startListening();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_remotecontrol_bt_prepare_connect, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectListener != null) {
            BtLinkHelper.getInstance().removeListener(connectListener);
        }
        // When hasConnected is true, listening is left running after this screen goes.
        if (!RemoteControlManager.getInstance().hasConnected) {
            BtLinkHelper.getInstance().stopListening();
        }
        // The isRecycled check keeps recycle from running twice on the same bitmap, and the field
        // is cleared afterwards.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_remotecontrol_help:
                // Help is opened with startFragment, whereas this screen's other exits use
                // replaceFragment.
                startFragment(RemoteControlHelpFragment.class);
                break;
        }
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        RemoteControlManager.getInstance().switchDevice();
        replaceFragment(RemoteControlMainFragment.class);
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }
}
