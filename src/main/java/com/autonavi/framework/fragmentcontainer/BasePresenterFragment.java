package com.autonavi.framework.fragmentcontainer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page whose view logic lives in a presenter: the presenter of getPresenterClass() is made when
 * the page is created, is given the page, makes the page's view, and is let go when the page is
 * destroyed. The page is
 * told of its state changes (resumed, paused, shown, hidden) through onStateChanged.
 */
public abstract class BasePresenterFragment<P extends BasePresenterFragment.Presenter>
        extends com.autonavi.map.fragmentcontainer.NodeFragment {

    public static final int STATE_RESUMED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_SHOWN = 3;
    public static final int STATE_HIDDEN = 4;

    /** The view logic of a page. */
    public interface Presenter {
        /** The page the presenter works for, given right after the presenter is made. */
        void attach(BasePresenterFragment<?> fragment);

        /** Makes the view of the page (the page's onCreateView). */
        View createView(LayoutInflater inflater, ViewGroup container);

        /** The page is destroyed. */
        void detach();
    }

    protected P presenter;

    protected abstract Class<? extends P> getPresenterClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (presenter == null) {
            try {
                presenter = getPresenterClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make presenter " + getPresenterClass(), e);
            }
            presenter.attach(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return presenter.createView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        onStateChanged(STATE_RESUMED);
    }

    @Override
    public void onPause() {
        super.onPause();
        onStateChanged(STATE_PAUSED);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onStateChanged(hidden ? STATE_HIDDEN : STATE_SHOWN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /** The page was resumed, paused, shown or hidden (one of the STATE_ values). */
    protected void onStateChanged(int state) {
    }

    public P getPresenter() {
        return presenter;
    }

    /** Shows the dialog that the builder describes over this page. */
    public final com.autonavi.framework.NodeFragment showAlertDialog(NodeAlertDialogFragment.Builder builder) {
        return createAlertDialog(builder);
    }

    /** Opens the page that the bundle names and waits for its result (see onFragmentResult). */
    public final com.autonavi.framework.NodeFragment startPageForResult(
            com.autonavi.framework.NodeFragmentBundle bundle, int requestCode) {
        return startFragmentForResult(bundle, requestCode);
    }
}
