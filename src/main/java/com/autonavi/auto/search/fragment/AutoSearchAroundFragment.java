/*
 * Hosts the around (nearby) search screen in the MVP fragment framework. createView supplies an
 * AroundPresenter and createPresenter supplies a SearchAroundPresenter. Touch and key events reach
 * the view object through mvpView, which is cast to AroundPresenter. Certain OK results from child
 * pages are passed up to this page's caller, and then this page removes itself.
 */
package com.autonavi.auto.search.fragment;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.AroundPresenter;
import unnamed.AppConfig2;
import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.ClickThrottle;
import unnamed.InputEventHandler;
import unnamed.SearchAroundPresenter;
import unnamed.UiStateUtil;

/**
 * 类描述: 周边搜索
 */
public class AutoSearchAroundFragment extends MvpFragment implements InputEventHandler.InputListener {

    @Override
    public final void trackTouch(MotionEvent event) {
        // The cast assumes mvpView holds the AroundPresenter built by createView; any other type
        // throws ClassCastException.
        AroundPresenter presenter = (AroundPresenter) mvpView;
        presenter.trackTouch(event);
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        AroundPresenter presenter = (AroundPresenter) mvpView;
        boolean consume = false;
        switch (keyCode) {
            // The search key is always consumed, so super.onKeyBack is never reached for it.
            case KeyEvent.KEYCODE_SEARCH:
                consume = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                // UiStateUtil.reset() runs before isShowing() is read, so the check sees the state
                // after the reset.
                UiStateUtil.reset();
                boolean isShow = UiStateUtil.isShowing();
                if (isShow) {
                    presenter.panel.hide();

                    // Back is consumed only when the panel was showing and the config is disabled;
                    // otherwise the panel is hidden and back still falls through to super.
                    consume = !AppConfig2.ConfigHolder.getInstance().isEnabled();
                }
                break;
        }
        // Because of short-circuit evaluation, super.onKeyBack runs only when nothing was consumed
        // here.
        return consume || super.onKeyBack(keyCode, event);
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onResult(requestCode, resultType, nodeFragmentBundle);

        // The base result handling runs first. OK results for requests 1001, 1002, 1011 and 1021
        // are then passed upward unchanged, and this page closes itself.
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
        // A back press that counts as a fast click within the 500 ms window is ignored rather than
        // handled.
        if (ClickThrottle.isFastClick(500L)) {
            return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        }
        return super.getBackType();
    }

    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new AroundPresenter(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new SearchAroundPresenter(fragment);
    }
}
