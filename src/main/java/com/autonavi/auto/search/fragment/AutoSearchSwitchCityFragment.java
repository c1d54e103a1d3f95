/*
 * City-selection screen as an MVP fragment: createView builds a SwitchCityView and createPresenter
 * a SwitchCityPresenter, both from the delegate passed in. The fragment itself holds no state.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SwitchCityPresenter;
import unnamed.SwitchCityView;

/**
 * 选择城市
 */
public class AutoSearchSwitchCityFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment delegate) {
        return new SwitchCityView(delegate);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment delegate) {
        return new SwitchCityPresenter(delegate);
    }

}
