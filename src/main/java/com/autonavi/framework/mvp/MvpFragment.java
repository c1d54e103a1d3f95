/*
 * An AutoNodeFragment that builds a presenter and a view in onCreate and links them. It forwards
 * lifecycle, navigation, locale and screen events to the presenter, and touch, back-blocking and
 * colour queries to the view. The presenter comes from createPresenter, which by default uses
 * createPresenterDelegate and returns null. The view comes from createView, then
 * createViewDelegate, then createModel, which also returns null by default. Presenter calls run
 * after super on the way up (start, resume) and before super on the way down (pause, stop,
 * destroy). onCreateView, onSaveInstanceState and getDysmorphismColor use the view without a null
 * check, so a subclass must supply a non-null view.
 */
package com.autonavi.framework.mvp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.Locale;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.CardData;
import unnamed.FragmentPresenterDelegate;
import unnamed.FragmentViewDelegate;
import unnamed.MvpModel;

/**
 * 基于MVP模式的Fragment
 *
 * @param <V> 对应的视图接口
 * @param <P> 对应的presenter接口
 */
public abstract class MvpFragment<V extends BaseView, P extends BasePresenter2> extends AutoNodeFragment {
    //tag
    private final String tag = getClass().getSimpleName();

    //Mvp模式相关的presenter及view接口
    public P presenter;
    /**
     * Stays set after onDestroy; only presenter is set back to null there.
     */
    protected V mvpView;

    /**
     * 获取Mvp动作执行者
     * @return 返回Mvp动作执行者
     */
    @SuppressWarnings("unchecked")
    protected P createPresenter(AutoNodeFragment nodeFragment) {
        // Unchecked cast: the delegate must implement P. With the default delegate this returns
        // null, and every presenter forward below is then skipped.
        return (P) createPresenterDelegate(nodeFragment);
    }

    /**
     * 获取Mvp视图呈现者
     * @return 返回Mvp视图呈现者
     */
    @SuppressWarnings("unchecked")
    protected V createView(AutoNodeFragment nodeFragment) {
        // Unchecked cast: the delegate or model must implement V.
        return (V) createViewDelegate(nodeFragment);
    }

    /**
     * Pages written in the delegate form give their presenter here instead of in createPresenter.
     */
    protected FragmentPresenterDelegate createPresenterDelegate(AutoNodeFragment nodeFragment) {
        return null;
    }

    /**
     * Pages written in the delegate form give their view here instead of in createView.
     */
    protected FragmentViewDelegate createViewDelegate(AutoNodeFragment nodeFragment) {
        // Unless overridden, the view comes from createModel.
        return createModel(nodeFragment);
    }

    /**
     * Pages written in the model form give their view (the page's model) here.
     */
    protected MvpModel createModel(AutoNodeFragment nodeFragment) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.logDebug(tag, "MvpFragment onCreate");
        super.onCreate(savedInstanceState);

        // The presenter is created before the view, and both factories receive this fragment.
        presenter = createPresenter(this);

        mvpView = createView(this);

        // The pair is linked only when a presenter exists. init runs last, so the presenter sees
        // its view already set. With a null presenter, the view is never given one.
        if (null != presenter) {
            presenter.setView(mvpView);
            mvpView.setPresenter(presenter);
            presenter.init();
        }
        Logger.logDebug(tag, "onCreate:" + toString());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logDebug(tag, "MvpFragment onCreateView");
        // A saved state with "screen_change" set to true rebuilds through restoreView. Any other
        // state, or no state, inflates a new view.
        if (savedInstanceState != null && savedInstanceState.getBoolean("screen_change", false)) {
            return mvpView.restoreView();
        } else {
            return mvpView.inflateView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.logDebug(tag, "MvpFragment onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        if (null != presenter) {
            presenter.onViewCreated(view, savedInstanceState);
        }
        Logger.logDebug(tag, "onViewCreated:" + toString());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.logDebug(tag, "MvpFragment onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The view adds its state after the fragment's own, into the same Bundle.
        mvpView.saveState(outState);
    }

    @Override
    public void onStart() {
        Logger.logDebug(tag, "MvpFragment onStart");
        super.onStart();
        if (null != presenter) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        Logger.logDebug(tag, "MvpFragment onResume");
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
        // onEnter runs after the presenter has resumed, on every resume.
        onEnter();
        Logger.logDebug(tag, "onResume:" + toString());
    }

    /**
     * The page is entered: it is shown on top and its presenter has resumed. Pages override it for
     * what they do each time they come to the front.
     */
    public void onEnter() {
    }

    @Override
    public void onPause() {
        Logger.logDebug(tag, "MvpFragment onPause");
        // The presenter pauses before the fragment does, the reverse of onResume.
        if (null != presenter) {
            presenter.onPause();
        }
        super.onPause();
        Logger.logDebug(tag, "onPause:" + toString());
    }

    @Override
    public void onStop() {
        Logger.logDebug(tag, "MvpFragment onStop");
        if (null != presenter) {
            presenter.onStop();
        }
        super.onStop();
        Logger.logDebug(tag, "onStop:" + toString());
    }

    @Override
    public void onDestroyView() {
        Logger.logDebug(tag, "MvpFragment onDestroyView");
        if (null != presenter) {
            presenter.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.logDebug(tag, "MvpFragment onDestroy");
        if (null != presenter) {
            // Order: the presenter is destroyed, then the presenter is released, then the view is
            // released. The view is released only when a presenter exists. Setting presenter to
            // null afterwards makes any later forwarded event a no-op.
            presenter.onDestroy();
            presenter.release();
            mvpView.release();
        }

        presenter = null;
        super.onDestroy();
        Logger.logDebug(tag, "onDestroy:" + toString());
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        Logger.logDebug(tag, "MvpFragment onNewNodeFragmentBundle");
        super.onReceiveBundle(bundle);
        if (null != presenter) {
            presenter.onReceiveBundle(bundle);
        }
    }

    @Override
    public void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle fragmentBundle) {
        Logger.logDebug(tag, "MvpFragment onFragmentResult");
        super.onResult(requestCode, resultType, fragmentBundle);
        if (null != presenter) {
            presenter.onResult(requestCode, resultType, fragmentBundle);
        }
    }

    @Override
    public NodeFragment.ON_BACK_TYPE getBackType() {
        if (null != presenter) {
            // Without a presenter this falls back to TYPE_NORMAL, which
            // NodeFragmentActivity.onBackPressed treats as popping one fragment.
            return presenter.getBackType();
        }
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (null != presenter) {
            // The presenter's answer replaces super's entirely; super is consulted only when there
            // is no presenter.
            return presenter.onKeyBack(keyCode, event);
        }
        return super.onKeyBack(keyCode, event);
    }

    @Override
    public void onNightModeChanged(int nightMode) {
        super.onNightModeChanged(nightMode);
        if (null != presenter) {
            presenter.onNightModeChanged(nightMode);
        }
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        if (null != presenter) {
            presenter.onLocaleChanged(locale);
        }
    }

    @Override
    public void trackTouch(MotionEvent event) {
        super.trackTouch(event);
        // The base tracking runs first; the view then sees the same event.
        if (null != mvpView) {
            mvpView.trackTouch(event);
        }
    }

    @Override
    public final boolean isBackBlocked() {
        if(null != mvpView) {
            // Back-blocking is decided by the view, not the presenter, and only falls to super
            // when there is no view.
            return mvpView.isBackBlocked();
        }
        return super.isBackBlocked();
    }

    public V getMvpView() {
        return mvpView;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public final void onScreenChanged(CardData cardData) {
        super.onScreenChanged(cardData);
        if (null != presenter) {
            presenter.onScreenChanged(cardData);
        }
    }

    @Override
    public int getDysmorphismColor() {
        int color = mvpView.getDysmorphismColor();
        // Integer.MAX_VALUE means the view gives no colour. For example, a view returning
        // MAX_VALUE yields super's colour, while one returning 0xFF000000 yields that value
        // unchanged.
        if (color == Integer.MAX_VALUE) {
            return super.getDysmorphismColor();
        }

        return color;
    }
}
