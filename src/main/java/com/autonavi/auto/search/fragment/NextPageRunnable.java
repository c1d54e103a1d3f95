/*
 * Moves the fragment's city list forward one page when posted after a pull-up: it increments
 * currentPage below totalPages, otherwise holds it at totalPages, loads that page into the
 * adapter, rebinds it and relabels via onBackClick then updateFooterState. E.g. with totalPages 3,
 * page 2 becomes 3 and the footer says there is no next page.
 */
package com.autonavi.auto.search.fragment;

import android.view.View;
import unnamed.CitySuggestionUtil;

final class NextPageRunnable implements Runnable {
    final AutoSearchErrorAndCityFragment fragment;

    NextPageRunnable(AutoSearchErrorAndCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.currentPage < this.fragment.totalPages) {
            this.fragment.currentPage++;
        } else {
            this.fragment.currentPage = this.fragment.totalPages;
        }
        this.fragment.adapter.setData(CitySuggestionUtil.getPage(this.fragment.searchResult.searchInfo.citySuggestion, this.fragment.currentPage));
        this.fragment.listView.setAdapter(this.fragment.adapter);
        this.fragment.onBackClick();
        this.fragment.updateFooterState();
        this.fragment.pullToRefreshListView.mFooterLoadingView.setVisibility(View.GONE);
    }
}
