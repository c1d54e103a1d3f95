package com.autonavi.map.route;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.CarPlateInputPresenter;
import unnamed.CarPlateInputView;

/**
 * Pairs CarPlateInputView with CarPlateInputPresenter. The presenter gets this fragment, while the
 * view gets the node fragment.
 */
public class CarPlateInputFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment nodeFragment) {
        return new CarPlateInputView(nodeFragment);
    }

    @Override
    public final BasePresenter createPresenter(AutoNodeFragment nodeFragment) {
        return new CarPlateInputPresenter(this);
    }
}
