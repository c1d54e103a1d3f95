/*
 * Hosts the category search screen. The view is a CategoryPresenter, and the presenter is a
 * CategoryController built with this fragment. Incoming bundles and back presses are handed to the
 * controller, and OK results for the same four request codes as the other search pages are passed
 * upward.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.CategoryController;
import unnamed.CategoryPresenter;

/**
 * 类描述: 分类搜索
 */
public class AutoSearchCategoryFragment extends MvpFragment {

    @Override
    public final void onReceiveBundle(NodeFragmentBundle outInBundle) {
        super.onReceiveBundle(outInBundle);
        // The framework stores the bundle first, and then the controller receives the same bundle.
        CategoryController controller = (CategoryController) presenter;
        controller.onReceiveBundle(outInBundle);
    }

    @Override
    public final void onResult(int requestCode, ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onResult(requestCode, resultType, nodeFragmentBundle);
        // OK results for 1001, 1002, 1011 and 1021 are forwarded to this page's caller, and this
        // page is removed.
        if (resultType == NodeFragment.ResultType.OK && (requestCode == 1001 || requestCode == 1002)) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1011) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1021) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            hideKeyboardAndRemove();
        }
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // The controller always decides what back does. Returning TYPE_IGNORE means the framework
        // never applies its own back behaviour on this page.
        CategoryController controller = (CategoryController) presenter;
        controller.goBack();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new CategoryPresenter(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        // The controller is built with this fragment, not with the fragment argument.
        return new CategoryController(this);
    }
}
