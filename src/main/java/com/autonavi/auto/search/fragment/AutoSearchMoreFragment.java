/*
 * Builds a SearchMoreView and a SearchMorePresenter through MvpFragment and routes new bundles and
 * the back key to that presenter. The presenter is built from this fragment rather than from the
 * fragment argument. OK results for request codes 1000, 1011 and 1013 are forwarded to the caller,
 * and the fragment then closes.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.SearchMorePresenter;
import unnamed.SearchMoreView;

public class AutoSearchMoreFragment extends MvpFragment {
    @Override
    protected final BaseView createView(AutoNodeFragment fragment) {
        return new SearchMoreView(fragment);
    }

    @Override
    protected final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new SearchMorePresenter(this);
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onReceiveBundle(nodeFragmentBundle);
        ((SearchMorePresenter) this.presenter).onNewBundle(nodeFragmentBundle);
    }

    @Override
    public final void onResult(int requestCode, ResultType resultType, NodeFragmentBundle resultBundle) {
        super.onResult(requestCode, resultType, resultBundle);
        if (resultType == ResultType.OK && requestCode == 1000) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        } else if (resultType == ResultType.OK && requestCode == 1011) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        } else if (resultType == ResultType.OK && requestCode == 1013) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        }
    }

    @Override
    public final ON_BACK_TYPE getBackType() {
        ((SearchMorePresenter) this.presenter).onBack();
        return ON_BACK_TYPE.TYPE_IGNORE;
    }
}
