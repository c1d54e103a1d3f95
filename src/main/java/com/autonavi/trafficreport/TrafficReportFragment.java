/*
 * Traffic report screen wired into the MVP framework. It only supplies a TrafficReportPresenter
 * and a TrafficReportModel, each built around the given NodeFragment.
 */
package com.autonavi.trafficreport;

import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BaseModel;
import unnamed.BasePresenter;
import unnamed.TrafficReportContract;
import unnamed.TrafficReportModel;
import unnamed.TrafficReportPresenter;

public class TrafficReportFragment extends MvpFragment implements TrafficReportContract.View {

    @Override
    protected final BasePresenter createPresenter(NodeFragment nodeFragment) {
        return new TrafficReportPresenter(nodeFragment);
    }

    @Override
    protected final BaseModel createModel(NodeFragment nodeFragment) {
        return new TrafficReportModel(nodeFragment);
    }
}
