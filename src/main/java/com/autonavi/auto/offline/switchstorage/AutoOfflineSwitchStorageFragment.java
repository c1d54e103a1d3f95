/*
 * Plugs the offline storage-switch screen into the MVP fragment framework by building a
 * SwitchStoragePresenter and a SwitchStorageView for the given node fragment, with night mode
 * turned off.
 */
package com.autonavi.auto.offline.switchstorage;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SwitchStoragePresenter;
import unnamed.SwitchStorageView;

public class AutoOfflineSwitchStorageFragment extends MvpFragment {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new SwitchStoragePresenter(autoNodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new SwitchStorageView(autoNodeFragment);
    }

    @Override
    public final boolean isNightModeEnabled() {
        return false;
    }
}
