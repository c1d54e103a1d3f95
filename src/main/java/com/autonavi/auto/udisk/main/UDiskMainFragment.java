/*
 * Supplies the main U-disk screen to the MVP fragment base by pairing a UDiskMainPresenter with a
 * UDiskMainModel, both built from the same node fragment.
 */
package com.autonavi.auto.udisk.main;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.UDiskMainModel;
import unnamed.UDiskMainPresenter;

public class UDiskMainFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new UDiskMainPresenter(autoNodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new UDiskMainModel(autoNodeFragment);
    }
}
