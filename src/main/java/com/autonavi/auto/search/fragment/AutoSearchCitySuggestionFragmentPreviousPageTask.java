/*
 * Runs on the fragment's handler after a pull-down and moves the city list back one page, using
 * the same fragment fields as the next-page task.
 */
package com.autonavi.auto.search.fragment;

import unnamed.CitySuggestionUtil;

final class AutoSearchCitySuggestionFragmentPreviousPageTask implements Runnable {
    final AutoSearchCitySuggestionFragmentRefreshListener listener;

    AutoSearchCitySuggestionFragmentPreviousPageTask(AutoSearchCitySuggestionFragmentRefreshListener refreshListener) {
        this.listener = refreshListener;

    }

    @Override
    public final void run() {
        this.listener.fragment.isPullDown = true;
        // On page 1 or below, the page is pinned to 1 and only the refresh animation is ended.
        // Items, labels and footer are left unchanged.
        if (this.listener.fragment.currentPage <= 1) {
            this.listener.fragment.currentPage = 1;
            this.listener.fragment.pullToRefreshListView.onRefreshComplete();
            return;
        }
        AutoSearchCitySuggestionFragment autoSearchCitySuggestionFragment = this.listener.fragment;
        // For example, page 3 becomes 2. onBackClick then restores both pull directions, so
        // pull-up works again after leaving the last page.
        autoSearchCitySuggestionFragment.currentPage--;
        this.listener.fragment.adapter.setItems(CitySuggestionUtil.getPageItems(this.listener.fragment.searchResult.searchInfo.citySuggestion, this.listener.fragment.currentPage));
        this.listener.fragment.onBackClick();
        this.listener.fragment.updateFooterState();
    }
}
