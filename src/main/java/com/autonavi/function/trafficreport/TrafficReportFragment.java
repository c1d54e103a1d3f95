/*
 * Supplies the traffic report page to its MVP base class by building a TrafficReportPresenter and
 * a TrafficReportView, each bound to the page context passed in.
 */
package com.autonavi.function.trafficreport;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.MvpContract;
import unnamed.TrafficReportPresenter;
import unnamed.TrafficReportView;

public class TrafficReportFragment extends MvpFragment implements MvpContract.Page {
    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment pageContext) {
        // A new presenter is built on every call; nothing is cached here.
        return new TrafficReportPresenter(pageContext);
    }

    @Override
    public final BaseView createView(AutoNodeFragment pageContext) {
        return new TrafficReportView(pageContext);
    }
}
