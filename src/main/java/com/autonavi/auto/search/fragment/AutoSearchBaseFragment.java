/*
 * Hosts the keyword search screen, built from a SearchBaseView and a SearchBasePresenter. Back
 * keys hide the keyboard when the UI state reports showing. Results from child pages either adjust
 * the view (the suppressed flag, the offline city) or are passed up to this page's caller before
 * this page removes itself. Every back press that is not throttled first sets an OK result that
 * carries a BACK_PATH marker.
 */
package com.autonavi.auto.search.fragment;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoImeEditViewWrapper;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AppConfig2;
import unnamed.BasePresenter2;
import unnamed.SearchBaseView;
import unnamed.BaseView;
import unnamed.ClickThrottle;
import unnamed.OfflineAddressInfo;
import unnamed.SearchBasePresenter;
import unnamed.UiStateUtil;

/**
 * 类描述: 关键字搜索
 */
public class AutoSearchBaseFragment extends MvpFragment {

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // mvpView must be the SearchBaseView returned by createView, or the cast fails.
        SearchBaseView searchView = (SearchBaseView) mvpView;
        boolean consume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                UiStateUtil.reset();
                boolean isShow = UiStateUtil.isShowing();
                if (isShow) {
                    searchView.hideKeyboard();

                    // Back is swallowed only when the UI was showing and the config is disabled.
                    // In every other case the keyboard hide still happens and super handles the
                    // key.
                    consume = !AppConfig2.ConfigHolder.getInstance().isEnabled();
                }
                break;
        }
        return consume || super.onKeyBack(keyCode, event);
    }

    @Override
    public final void trackTouch(MotionEvent event) {
        SearchBaseView searchView = (SearchBaseView) mvpView;
        searchView.trackTouch(event);
    }

    /**
     * Focus is cleared while the search view's edit view still exists. Both the wrapper and its
     * editText may be null, so both are checked.
     */
    @Override
    public void onDetach() {
        SearchBaseView searchView = (SearchBaseView) mvpView;
        if (searchView.imeWrapper != null) {
            AutoImeEditViewWrapper wrapper = searchView.imeWrapper;
            if (wrapper.editText != null) {
                wrapper.editText.clearFocus();
            }
        }
        super.onDetach();
    }

    @Override
    public final void onResult(int requestCode, ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        // Request 7 sets the search view's suppressed flag: OK clears it and CANCEL sets it. Any
        // other result type leaves it unchanged.
        if (requestCode == 7 && resultType == ResultType.OK) {
            SearchBaseView searchView = (SearchBaseView) mvpView;
            searchView.suppressed = false;
        } else if (requestCode == 7 && resultType == ResultType.CANCEL) {
            SearchBaseView searchView = (SearchBaseView) mvpView;
            searchView.suppressed = true;
        } else if (requestCode == 3001 && resultType == ResultType.OK && nodeFragmentBundle != null) {
            // 离线搜索请求城市
            if (!AutoNetworkUtil.isNetworkConnected(getHostContext())) {
                // The city from the picker is applied only while the host has no network
                // connection. A null "key_city" object is ignored.
                OfflineAddressInfo offlineAddressInfo = (OfflineAddressInfo) nodeFragmentBundle.getObject("key_city");
                SearchBaseView searchView = (SearchBaseView) mvpView;
                if (offlineAddressInfo != null) {
                    searchView.setCity(offlineAddressInfo);
                }
            }

        } else if (resultType == NodeFragment.ResultType.OK && (requestCode == 1001 || requestCode == 1002)) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1011) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            hideKeyboardAndRemove();
        } else if (resultType == NodeFragment.ResultType.OK && requestCode == 1021) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            hideKeyboardAndRemove();
        }
        // This check sits outside the else-if chain above, so it runs after that chain. Request
        // 240 matches none of the earlier branches anyway.
        if (NodeFragment.ResultType.OK == resultType && requestCode == 240) {
            POI poiWant = null;
            if (NodeFragment.ResultType.OK == resultType && nodeFragmentBundle != null) {
                if (nodeFragmentBundle.containsKey("result_poi")) {
                    // The POI under "result_poi" is passed on as its clone() result, inside a
                    // fresh bundle, and not as the incoming object.
                    poiWant = ((POI) nodeFragmentBundle.getObject("result_poi")).clone();
                }
            }
            // If the bundle lacks "result_poi", nothing is forwarded and the page stays open.
            if (poiWant != null) {
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putObject("result_poi", poiWant);
                setResult(NodeFragment.ResultType.OK, bundle);
                hideKeyboardAndRemove();
            }
        }
        // Here the base handling runs last, after this page may already have set its result and
        // removed itself.
        super.onResult(requestCode, resultType, nodeFragmentBundle);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        if (ClickThrottle.isFastClick(500L)) {
            return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        }

        // On every back that is not throttled, the caller receives OK with BACK_PATH = 1000 before
        // the framework's default back type is returned.
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt("BACK_PATH", 1000);
        setResult(NodeFragment.ResultType.OK, bundle);

        return super.getBackType();
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new SearchBaseView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new SearchBasePresenter(fragment);
    }

}
