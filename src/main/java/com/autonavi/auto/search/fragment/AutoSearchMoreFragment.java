package com.autonavi.auto.search.fragment;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.MvpPresenter;
import unnamed.MvpView;
import unnamed.SearchMorePresenter;
import unnamed.SearchMoreView;

/**
 * Search-more page. The presenter gets this fragment directly.
 */
public class AutoSearchMoreFragment extends MvpFragment {
    @Override
    protected final MvpView createView(NodeFragment fragment) {
        return new SearchMoreView(fragment);
    }

    @Override
    protected final MvpPresenter createPresenter(NodeFragment fragment) {
        return new SearchMorePresenter(this);
    }

    @Override
    protected final void onNewBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onNewBundle(nodeFragmentBundle);
        ((SearchMorePresenter) this.presenter).onNewBundle(nodeFragmentBundle);
    }

    @Override
    public final void onFragmentResult(Class targetFragment, int requestCode, ResultType resultType, NodeFragmentBundle resultBundle) {
        // The superclass is told first. OK results for 1000, 1011 and 1013 are then passed up and
        // the page exits.
        super.onFragmentResult(targetFragment, requestCode, resultType, resultBundle);
        if (resultType == ResultType.OK && requestCode == 1000) {
            setResult(ResultType.OK, resultBundle);
            exitFragment();
        } else if (resultType == ResultType.OK && requestCode == 1011) {
            setResult(ResultType.OK, resultBundle);
            exitFragment();
        } else if (resultType == ResultType.OK && requestCode == 1013) {
            setResult(ResultType.OK, resultBundle);
            exitFragment();
        }
    }

    @Override
    public final ON_BACK_TYPE getOnBackType() {
        ((SearchMorePresenter) this.presenter).onBack();
        return ON_BACK_TYPE.TYPE_IGNORE;
    }
}
