/*
 * Supplies the U-disk voice list screen to the MVP fragment base by pairing a
 * UDiskVoiceListPresenter with a UDiskVoiceListModel, both built from the same node fragment.
 */
package com.autonavi.auto.udisk.voicelist;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.UDiskVoiceListModel;
import unnamed.UDiskVoiceListPresenter;

public class UDiskVoiceListFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new UDiskVoiceListPresenter(autoNodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new UDiskVoiceListModel(autoNodeFragment);
    }
}
