/*
 * Supplies the U-disk city list screen to the MVP fragment base by pairing a
 * UDiskCityListPresenter with a UDiskCityListModel, both built from the same node fragment.
 */
package com.autonavi.auto.udisk.citylist;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.UDiskCityListModel;
import unnamed.UDiskCityListPresenter;

public class UDiskCityListFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new UDiskCityListPresenter(autoNodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new UDiskCityListModel(autoNodeFragment);
    }
}
