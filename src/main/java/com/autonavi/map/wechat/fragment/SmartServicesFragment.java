/*
 * Smart services screen built on the MVP fragment base; it only supplies the presenter, which
 * drives the parking-service flow, and the model, both built with the hosting node fragment.
 */
package com.autonavi.map.wechat.fragment;

import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.map.wechat.presenter.SmartServicesPresenter;

import unnamed.SmartServicesContract;
import unnamed.SmartServicesModel;
import unnamed.Presenter;
import unnamed.Model;

/**
 * 智能服务
 */
public class SmartServicesFragment extends MvpFragment implements SmartServicesContract.View {


    @Override
    protected final Presenter createPresenter(NodeFragment nodeFragment) {
        return new SmartServicesPresenter(nodeFragment);
    }

    @Override
    protected final Model createModel(NodeFragment nodeFragment) {
        return new SmartServicesModel(nodeFragment);
    }

}
