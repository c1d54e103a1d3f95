/*
 * Hosts a SearchFromAroundView and its presenter through MvpFragment and adds back-key, touch and
 * result handling on top. Touch events go straight to the view, and the back key first closes the
 * view's open panel. A back press is ignored when ClickThrottle reports a fast click within 500
 * ms. OK results for request codes 1000, 1011 and 1013 are forwarded to the caller, and the
 * fragment then closes.
 */
package com.autonavi.auto.search.fragment;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.ClickThrottle;
import unnamed.SearchFragmentMarkers;
import unnamed.SearchFromAroundPresenter;
import unnamed.SearchFromAroundView;

public class AutoSearchFromAroundFragment extends MvpFragment implements SearchFragmentMarkers.TouchAware {
    @Override
    protected final BaseView createView(AutoNodeFragment fragment) {
        return new SearchFromAroundView(fragment);
    }

    @Override
    protected final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new SearchFromAroundPresenter(fragment);
    }

    @Override
    public final void trackTouch(MotionEvent event) {
        ((SearchFromAroundView) this.mvpView).onTouch(event);
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent keyEvent) {
        SearchFromAroundView aroundView = (SearchFromAroundView) this.mvpView;
        boolean ret;
        // The search key is consumed and does nothing. Back is consumed only while the view is
        // active and its panel is open; every other case is left to super.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            ret = true;
        } else if (aroundView.isActive && !aroundView.contentController.panel.isClosed && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the open panel first
            aroundView.contentController.panel.close();
            ret = true;
        } else {
            ret = false;
        }
        if (ret) {
            return true;
        }
        return super.onKeyBack(keyCode, keyEvent);
    }

    @Override
    public final void onResult(int requestCode, ResultType resultType, NodeFragmentBundle resultBundle) {
        super.onResult(requestCode, resultType, resultBundle);
        // super.onResult runs first, and only then are matching OK results forwarded before the
        // fragment closes.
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
        // When ClickThrottle reports a fast click within a 500 ms window, the back press is
        // ignored; otherwise super decides.
        if (ClickThrottle.isFastClick(500L)) {
            return ON_BACK_TYPE.TYPE_IGNORE;
        }
        return super.getBackType();
    }
}
