/*
 * Hooks the car-info edit screen into the MVP fragment framework: the view is built on the node
 * fragment, while the presenter is built from this fragment itself.
 */
package com.autonavi.map.route;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.CarInfoEditPresenter;
import unnamed.CarInfoEditView;

public class CarPlateInputFragment extends MvpFragment {

    @Override
    public final BaseView createView(AutoNodeFragment nodeFragment) {
        return new CarInfoEditView(nodeFragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment nodeFragment) {
        return new CarInfoEditPresenter(this);
    }
}
