/*
 * Supplies the MVP fragment base class with its offline voice presenter and model. Both factory
 * methods receive the same node fragment, so the presenter and model are built around one host
 * node.
 */
package com.autonavi.auto.tts.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.DialogContract;
import unnamed.MvpModel;
import unnamed.MvpPresenter;
import unnamed.OfflineTtsModel;
import unnamed.OfflineTtsPresenter;

public class OfflineTtsListFragment extends MvpFragment implements DialogContract.ParkingDialogListenerB {
    @Override
    protected final MvpPresenter createPresenter(AutoNodeFragment autoNodeFragment) {
        return new OfflineTtsPresenter(autoNodeFragment);
    }

    @Override
    protected final MvpModel createModel(AutoNodeFragment autoNodeFragment) {
        return new OfflineTtsModel(autoNodeFragment);
    }
}
