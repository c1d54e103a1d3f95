/*
 * Wires the smart-service screen into the MVP fragment base: the base class calls these two
 * factory methods with the hosting node fragment and gets back a SmartServiceView and a
 * SmartServicePresenter that are both built on that same host.
 */
package com.autonavi.map.smartservice;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.InputEventHandler;
import unnamed.SmartServicePresenter;
import unnamed.SmartServiceView;

public class SmartServiceFragment extends MvpFragment implements InputEventHandler.CloseListener  {

    @Override
    public final BaseView createView(AutoNodeFragment host) {
        return new SmartServiceView(host);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment host) {
        return new SmartServicePresenter(host);
    }
}
