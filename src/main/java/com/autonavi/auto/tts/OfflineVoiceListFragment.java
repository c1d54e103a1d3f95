/*
 * Supplies the offline voice list screen to the MVP fragment base by pairing an
 * OfflineVoicePresenter with an OfflineVoiceModel, both built from the same AutoNodeFragment.
 */
package com.autonavi.auto.tts;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.OfflineVoiceContract;
import unnamed.OfflineVoiceModel;
import unnamed.OfflineVoicePresenter;

public class OfflineVoiceListFragment extends MvpFragment implements OfflineVoiceContract.CloseListener {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new OfflineVoicePresenter(autoNodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new OfflineVoiceModel(autoNodeFragment);
    }
}
