/*
 * MVP fragment for editing car info. It creates a CarInfoEditPresenter and a CarInfoEditView for
 * its node fragment and forwards a plate number that arrives in a bundle to the presenter.
 */
package com.autonavi.map.carinfoedit.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.CarInfoEditPresenter;
import unnamed.CarInfoEditView;
import unnamed.InputEventHandler;

/**
 * 编辑车牌号Fragment
 *
 */
public class CarInfoEditFragment extends MvpFragment implements InputEventHandler.CloseListener {

    /**
     * MVP框架
     * abstract 方法要实现
     */
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment nodeFragment) {
        return new CarInfoEditPresenter(nodeFragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment nodeFragment) {
        return new CarInfoEditView(nodeFragment);
    }


    @Override
    public final void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {
        // The base class handles the bundle first, even when the bundle is null.
        super.onReceiveBundle(nodeFragmentBundle);
        if (nodeFragmentBundle == null) {
            return;
        }
        // The plate is forwarded only when the bundle's "key_update_car_plate" flag is true. The
        // presenter is cast to CarInfoEditPresenter, the type that createPresenter builds.
        if (nodeFragmentBundle.getBoolean("key_update_car_plate")) {
            String carPlateNumber = nodeFragmentBundle.getString("key_car_plate_number");
            ((CarInfoEditPresenter) presenter).updateCarPlateNumber(carPlateNumber);
        }
    }
}
