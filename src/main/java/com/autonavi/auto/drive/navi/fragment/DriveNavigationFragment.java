package com.autonavi.auto.drive.navi.fragment;

import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.auto.drive.navi.view.DriveNavigationView;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.InputEventHandler;

/**
 * 驾车导航fragment
 */
public class DriveNavigationFragment extends MvpFragment implements InputEventHandler.Callback {

    /**
     * Drive navigation screen; the presenter and view pair is created in createPresenter and
     * createView.
     */
    @Override
    public final BasePresenter2 getPresenter() {
        return super.getPresenter();
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        // The drive navigation presenter is bound to the same fragment that the view receives.
        return new DriveNavigationPresenter(fragment);
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new DriveNavigationView<>(fragment);
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onReceiveBundle(nodeFragmentBundle);
    }

    @Override
    public final BaseView getMvpView() {
        return super.getMvpView();
    }


    @Override
    public int getDysmorphismColor() {
        // The color comes from the MVP view, so that view must exist before this is called.
        return mvpView.getDysmorphismColor();
    }
}
