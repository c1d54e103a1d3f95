/*
 * Runs on the fragment's handler after a pull-up and advances the city list one page. It updates
 * the fragment's paging fields directly through the listener and then refreshes the labels and
 * footer. Unlike the previous-page task, it sets the adapter on the list again.
 */
package com.autonavi.auto.search.fragment;

import android.view.View;
import unnamed.CitySuggestionUtil;

final class AutoSearchCitySuggestionFragmentNextPageTask implements Runnable {
    final AutoSearchCitySuggestionFragmentRefreshListener listener;

    AutoSearchCitySuggestionFragmentNextPageTask(AutoSearchCitySuggestionFragmentRefreshListener refreshListener) {
        this.listener = refreshListener;

    }

    @Override
    public final void run() {
        // Marks the move as a pull-up, so onBackClick plays the bottom-in animation.
        this.listener.fragment.isPullDown = false;
        // Advances only while below totalPages; otherwise currentPage is pinned to totalPages. For
        // example, page 2 of 3 becomes 3, and page 3 of 3 stays 3.
        if (this.listener.fragment.currentPage < this.listener.fragment.totalPages) {
            AutoSearchCitySuggestionFragment autoSearchCitySuggestionFragment = this.listener.fragment;
            autoSearchCitySuggestionFragment.currentPage++;
        } else {
            this.listener.fragment.currentPage = this.listener.fragment.totalPages;
        }
        this.listener.fragment.adapter.setItems(CitySuggestionUtil.getPageItems(this.listener.fragment.searchResult.searchInfo.citySuggestion, this.listener.fragment.currentPage));
        this.listener.fragment.listView.setAdapter(this.listener.fragment.adapter);
        // Relabels first and then updates the footer, so the last page ends with pull-up disabled.
        this.listener.fragment.onBackClick();
        this.listener.fragment.updateFooterState();
        // Hides the footer loading view once the new page is shown.
        this.listener.fragment.pullToRefreshListView.mFooterLoadingView.setVisibility(View.GONE);
    }
}
