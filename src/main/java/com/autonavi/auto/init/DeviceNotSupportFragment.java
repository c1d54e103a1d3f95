/*
 * Shows a page saying the device is not supported; a tap on its main layout or the back key
 * finishes the launch activity through finishActivity.
 */
package com.autonavi.auto.init;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;

import unnamed.ColorUtils;

public class DeviceNotSupportFragment extends BaseLaunchFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_device_available, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole layout is the click target, so a tap anywhere on it acts like back.
        view.findViewById(R.id.cl_auto_check_device_available).setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Finishing the host ends the launch at this page; true is returned after the finish.
        finishActivity();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_auto_check_device_available:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Same contract as the base class, but the color is read from this page's launch background
     * view.
     */
    @Override
    public int getDysmorphismColor() {
        View rootView = getView();
        if (rootView == null) {
            return Integer.MAX_VALUE;
        }
        return ColorUtils.getViewColor(rootView.findViewById(R.id.siv_bg_auto_launch_process));
    }
}
