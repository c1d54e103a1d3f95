/*
 * Road-condition query screen as an MVP fragment: createView builds a VoiceRoadStatusView and
 * createPresenter a VoiceRoadStatusPresenter, both from the given delegate. The fragment itself
 * has no logic.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.VoiceRoadStatusPresenter;
import unnamed.VoiceRoadStatusView;

/**
 * 路况查询
 */
public class AutoVoiceRoadStatusFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment delegate) {
        return new VoiceRoadStatusView(delegate);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment delegate) {
        return new VoiceRoadStatusPresenter(delegate);
    }
}
