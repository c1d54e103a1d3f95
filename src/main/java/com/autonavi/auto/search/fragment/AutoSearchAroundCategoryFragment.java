/*
 * Pairs AroundCategoryView with AroundCategoryPresenter through the framework's creation hooks and
 * forwards each received bundle to the presenter. When a page opened with request 1001, 1002, 1011
 * or 1021 returns OK, its bundle becomes this page's result and the page closes.
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AroundCategoryPresenter;
import unnamed.AroundCategoryView;
import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.InputEventHandler;

public class AutoSearchAroundCategoryFragment extends MvpFragment implements InputEventHandler.InputListener {
    @Override
    public final BaseView createView(AutoNodeFragment host) {
        return new AroundCategoryView(host);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new AroundCategoryPresenter(fragment);
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle arguments) {
        super.onReceiveBundle(arguments);
        // presenter is expected to hold the AroundCategoryPresenter built by createPresenter; the
        // bundle reaches it after the superclass has handled it.
        AroundCategoryPresenter presenter = (AroundCategoryPresenter) this.presenter;
        presenter.onReceiveBundle(arguments);
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType,
            NodeFragmentBundle page) {
        super.onResult(requestCode, resultType, page);
        // All four request codes are handled the same way: the returned bundle is passed on
        // unchanged and the page closes; other codes and non-OK results go only to the superclass.
        if (resultType == NodeFragment.ResultType.OK && (requestCode == 1001 || requestCode == 1002)) {
            setResult(NodeFragment.ResultType.OK, page);
            hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1011) {
            setResult(NodeFragment.ResultType.OK, page);
            hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1021) {
            setResult(NodeFragment.ResultType.OK, page);
            hideKeyboardAndRemove();
        }
    }
}
