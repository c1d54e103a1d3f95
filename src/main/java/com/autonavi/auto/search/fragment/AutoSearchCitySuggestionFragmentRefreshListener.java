/*
 * Connects the city suggestion list's pull gestures to paging. Each callback schedules the
 * matching page task on the fragment's handler, and the task reads and writes the fragment's
 * paging state through this listener's fragment field.
 */
package com.autonavi.auto.search.fragment;

import android.widget.ListView;

import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;

/**
 * Maps the widget's two callbacks to paging: onPullDownToRefresh is pull-down, onPullUpToRefresh is pull-up.
 */
final class AutoSearchCitySuggestionFragmentRefreshListener implements PullToRefreshBase.RefreshListener<ListView> {
    final AutoSearchCitySuggestionFragment fragment;

    AutoSearchCitySuggestionFragmentRefreshListener(AutoSearchCitySuggestionFragment autoSearchCitySuggestionFragment) {
        this.fragment = autoSearchCitySuggestionFragment;
    }

    // 下拉：显示上一页
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Posting with a 10 ms delay runs the page change after this callback returns, on the
        // handler's thread, instead of inside the widget's callback.
        this.fragment.handler.postDelayed(new AutoSearchCitySuggestionFragmentPreviousPageTask(this), 10);
    }

    // 上拉：显示下一页
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A fresh task is created for each pull, so several quick pulls queue several page
        // changes.
        this.fragment.handler.postDelayed(new AutoSearchCitySuggestionFragmentNextPageTask(this), 10);
    }
}
