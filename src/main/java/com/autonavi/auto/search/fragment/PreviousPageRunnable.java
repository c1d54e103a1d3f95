/*
 * Moves the city list back one page after a pull-down. At page 1 or below it pins currentPage to 1
 * and only ends the refresh. Otherwise it decrements, swaps the adapter's data in place, and
 * relabels with onBackClick then updateFooterState.
 */
package com.autonavi.auto.search.fragment;

import unnamed.CitySuggestionUtil;

final class PreviousPageRunnable implements Runnable {
    final AutoSearchErrorAndCityFragment fragment;

    PreviousPageRunnable(AutoSearchErrorAndCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.currentPage <= 1) {
            this.fragment.currentPage = 1;
            this.fragment.pullToRefreshListView.onRefreshComplete();
            return;
        }
        this.fragment.currentPage--;
        this.fragment.adapter.setData(CitySuggestionUtil.getPage(this.fragment.searchResult.searchInfo.citySuggestion, this.fragment.currentPage));
        this.fragment.onBackClick();
        this.fragment.updateFooterState();
    }
}
