/*
 * Binds the team main screen into the MVP fragment framework: createView and createPresenter each
 * build their half, AgroupMainView and AgroupMainPresenter, around the same node fragment, so the
 * screen's behavior lives in those two classes. onResult only passes results on to the base class.
 */
package com.autonavi.amapauto.agroup.main;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AgroupMainPresenter;
import unnamed.AgroupMainView;
import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.InputEventHandler;

public class AgroupMainFragment extends MvpFragment implements InputEventHandler.CloseListener {

    @Override
    public final void runOnUi(Runnable action) {
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType type, NodeFragmentBundle resultBundle) {
        super.onResult(requestCode, type, resultBundle);
    }

    @Override
    public final BaseView createView(AutoNodeFragment nodeFragment) {
        return new AgroupMainView(nodeFragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment nodeFragment) {
        return new AgroupMainPresenter(nodeFragment);
    }
}
