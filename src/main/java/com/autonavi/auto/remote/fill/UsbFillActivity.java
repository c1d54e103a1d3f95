package com.autonavi.auto.remote.fill;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.autonavi.amapauto.MainMapActivity;

import com.autonavi.auto.LaunchActivity;
import com.autonavi.auto.activate.ActivateAlertFragment;
import com.autonavi.auto.activate.ActivateByManualFragment;
import com.autonavi.auto.activate.OnFragmentInteractionListener;
import com.autonavi.auto.activate.UsbFillFragment;

import unnamed.Logger2;

/**
 * The launcher as the activation pages know it: the same start as {@link LaunchActivity}, which also
 * hosts the activation pages (USB fill, manual activation, the activation alerts) and carries out
 * what they ask for. Other parts start it by name (the push service, the restart after exit).
 */
public class UsbFillActivity extends LaunchActivity implements OnFragmentInteractionListener {
    private static final String TAG = "UsbFillActivity";

    /** Activation code of the last manual activation, until the user starts over. */
    public static String c;
    /** Serial number of the last manual activation, until the user starts over. */
    public static String d;

    /** The "storage card removed" hint was shown once for this activity. */
    public boolean sdcardHintShown;

    private UsbFillActivityBroadcastReceive receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same events as the map activity hears: go to background, exit dialog, SD card removed.
        receiver = new UsbFillActivityBroadcastReceive(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(MainMapActivity.ACTION_ACTIVITY_EVENT));
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAlertFragmentInteraction(String action) {
        Logger2.debug(TAG, "alert action {?}", action);
        if (ActivateAlertFragment.ACTION_GO_MANUAL_ACTIVATE.equals(action)) {
            manualActive2(UsbFillFragment.STATE_AUTO_ACTIVATE_MATCH);
        } else if (ActivateAlertFragment.ACTION_GO_NETWOEK_ACTIVATE.equals(action)
                || ActivateAlertFragment.ACTION_REPEAT_NETWOEK_ACTIVATE.equals(action)) {
            retryAutoActive2(UsbFillFragment.STATE_AUTO_ACTIVATE_NET);
        } else if (ActivateAlertFragment.ACTION_RESUME_MANUAL_ACTIVATE.equals(action)) {
            Bundle bundle = new Bundle();
            bundle.putInt(ActivateByManualFragment.ARG_VIEW_TYPE, ActivateByManualFragment.TYPE_SN_CODE_VIEW);
            bundle.putBoolean(ActivateByManualFragment.ARG_RESUME_ACTIVATE, true);
            replaceFragment(new ActivateByManualFragment(), bundle);
        }
    }

    @Override
    public void onManualFragmentInteraction(String token, String loginMode, String serialNumber) {
        Logger2.debug(TAG, "manual activation entered, mode {?}", loginMode);
        c = token;
        d = serialNumber;
    }

    /** The automatic activation failed: the user enters the serial number and activation code. */
    @Override
    public void manualActive2(int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivateByManualFragment.ARG_VIEW_TYPE, ActivateByManualFragment.TYPE_SN_CODE_VIEW);
        bundle.putInt(ActivateByManualFragment.LAST_FILL_STATE, errorCode);
        replaceFragment(new ActivateByManualFragment(), bundle);
    }

    /**
     * Tries the automatic activation again: from the USB disk's activation file (state 6) or over
     * the network (state 5).
     */
    @Override
    public void retryAutoActive2(int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(UsbFillFragment.EXTRA_STATE, errorCode == UsbFillFragment.STATE_AUTO_ACTIVATE_NET
                ? UsbFillFragment.FILL_STATE_NET_ACTIVATING : UsbFillFragment.FILL_COPYING_ACTIVATE_FILE);
        replaceFragment(new UsbFillFragment(), bundle);
    }
}
