/*
 * Shows an introduction screen whose start button logs a statistics event and opens the main
 * remote-control fragment with pendingBundle.
 */
package com.autonavi.map.remotecontrol.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import unnamed.StatisticsLogger2;

public class RemoteControlIntroductionFragment extends AutoNodeFragment implements View.OnClickListener {
    public RemoteControlIntroductionFragment() {
    }

    private View startButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startButton = view.findViewById(R.id.cl_start);
        startButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_introduction, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {

            StatisticsLogger2.log("P00070","B001");
            // pendingBundle, inherited from the base class, is passed to the main screen unchanged
            // here.
            openFragment(RemoteControlMainFragment.class, pendingBundle);
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Unlike the Bluetooth screens, back here returns TYPE_NORMAL instead of removing the
        // fragment and returning TYPE_IGNORE.
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }
}
