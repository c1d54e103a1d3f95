/*
 * Ties a page into the MVP framework: the base fragment gets its view and presenter from the two
 * factory methods, both built on the same AutoNodeFragment. Result handling removes this page when
 * one particular child page is cancelled.
 */
package com.autonavi.amapauto.wechat;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.WechatBindPresenter;
import unnamed.WechatBindView;

public class WechatBindFragment extends MvpFragment {
    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        // Base handling runs first, so it still sees every result before this page may be removed.
        super.onResult(requestCode, resultType, nodeFragmentBundle);
        // Close this page when the page opened with request code 1000 was cancelled
        if (requestCode == 1000 && resultType == NodeFragment.ResultType.CANCEL) {
            hideKeyboardAndRemove();
        }
    }

    @Override
    public final BaseView createView(AutoNodeFragment autoNodeFragment) {
        return new WechatBindView(autoNodeFragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment autoNodeFragment) {
        return new WechatBindPresenter(autoNodeFragment);
    }
}
