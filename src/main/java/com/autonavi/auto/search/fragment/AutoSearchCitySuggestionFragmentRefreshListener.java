package com.autonavi.auto.search.fragment;

import android.widget.ListView;

import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;

/**
 * Maps the widget's two callbacks to paging: a is pull-down, b is pull-up.
 */
final class AutoSearchCitySuggestionFragmentRefreshListener implements PullToRefreshBase.d<ListView> {
    final AutoSearchCitySuggestionFragment fragment;

    AutoSearchCitySuggestionFragmentRefreshListener(AutoSearchCitySuggestionFragment autoSearchCitySuggestionFragment) {
        this.fragment = autoSearchCitySuggestionFragment;
    }

    // 下拉：显示上一页
    @Override
    public final void a(PullToRefreshBase<ListView> refreshView) {
        // Posting defers the page switch by 10 ms on the fragment's handler, so it runs after this
        // refresh callback returns.
        this.fragment.handler.postDelayed(new AutoSearchCitySuggestionFragmentPreviousPageTask(this), 10);
    }

    // 上拉：显示下一页
    @Override
    public final void b(PullToRefreshBase<ListView> refreshView) {
        this.fragment.handler.postDelayed(new AutoSearchCitySuggestionFragmentNextPageTask(this), 10);
    }
}
