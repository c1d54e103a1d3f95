/*
 * Shows a search result's keyword suggestions and its city suggestions, with the cities paged in a
 * pull-to-refresh list. onViewCreated reads the SearchResult and two origin ints from the pending
 * bundle. It builds a list header holding one clickable row per keyword suggestion plus the city
 * header, and binds page 1 of the cities. Pulling the list posts PreviousPageRunnable or
 * NextPageRunnable on the handler; these change currentPage and the adapter's data through the
 * package-private fields, then call onBackClick and updateFooterState to relabel the list. Tapping
 * a city reruns the stored search with that city code, and tapping a keyword starts a new keyword
 * search.
 */
package com.autonavi.auto.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshListView;
import com.autonavi.framework.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.CitySuggestion;

import java.util.ArrayList;

import unnamed.CitySuggestionAdapter;
import unnamed.CitySuggestionUtil;
import unnamed.SearchNavigator;
import unnamed.PoiSearchManager;
import unnamed.SearchResultCallback;
import unnamed.SimpleItemClickListener;

public class AutoSearchErrorAndCityFragment extends AutoNodeFragment {
    /**
     * Holds the current page of city suggestions; it is replaced once near the end of
     * onViewCreated, and the page runnables then swap its data in place.
     */
    CitySuggestionAdapter adapter;
    private ViewGroup errorInfoContainer;
    private LoadingLayout footerView;
    private View headerView;
    private TextView searchAreaText;
    ListView listView = null;
    PullToRefreshListView pullToRefreshListView = null;
    private TextView suggestionOtherText = null;
    private View cityHeaderView = null;
    /**
     * One-based page index, set to 1 in onViewCreated and moved by the page runnables.
     */
    int currentPage;
    /**
     * Page count from CitySuggestionUtil.getPageCount; updateFooterState treats any currentPage at
     * or above it as the last page.
     */
    int totalPages = 0;
    /**
     * Created on the thread that builds the fragment, so page changes posted from the refresh
     * callbacks run later on that thread's looper.
     */
    Handler handler = new Handler();
    SearchResult searchResult = null;
    int searchFrom = 0;
    int searchPageType = 0;
    private ArrayList<String> keywordSuggestions = null;
    private ArrayList<CitySuggestion> citySuggestions = null;
    /**
     * Maps a list position to an adapter index by subtracting the header count, e.g. with one
     * header, position 1 is item 0; a null item is ignored.
     */
    AdapterView.OnItemClickListener onItemClickListener = new SimpleItemClickListener() {
        @Override
        public final void onItemClicked(int position) {
            int adapterIndex = position - AutoSearchErrorAndCityFragment.this.listView.getHeaderViewsCount();
            CitySuggestion citySuggestion = (CitySuggestion) AutoSearchErrorAndCityFragment.this.adapter.getItem(adapterIndex);
            if (citySuggestion == null) {
                return;
            }
            AutoSearchErrorAndCityFragment.this.searchInCity(citySuggestion.citycode);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_search_city_suggestion, (ViewGroup) null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The bundle must hold a SearchResult under "bundle_key_result" whose searchInfo and
        // wordSuggest are non-null, since both are dereferenced below.
        NodeFragmentBundle nodeFragmentBundle = this.pendingBundle;
        SearchResult searchResult = (SearchResult) nodeFragmentBundle.get("bundle_key_result");
        this.keywordSuggestions = searchResult.searchInfo.wordSuggest;
        this.citySuggestions = searchResult.searchInfo.citySuggestion;
        this.searchResult = searchResult;
        // Both origin values default to 0 when absent and are passed on to every later search.
        this.searchFrom = nodeFragmentBundle.getInt("search_from", 0);
        this.searchPageType = nodeFragmentBundle.getInt("search_page_type", 0);
        this.currentPage = 1;
        this.adapter = new CitySuggestionAdapter(getHostContext(), CitySuggestionUtil.getPage(this.searchResult.searchInfo.citySuggestion, this.currentPage));
        this.totalPages = CitySuggestionUtil.getPageCount(this.searchResult.searchInfo.citySuggestion);
        this.searchAreaText = (TextView) view.findViewById(R.id.stv_text_search_area);
        // Inflated without a parent; it becomes the list's non-selectable header further down.
        this.headerView = getHostActivity().getLayoutInflater().inflate(R.layout.header_auto_search_listview_error_and_city_suggest_header_search_city_suggestion, (ViewGroup) null);
        this.errorInfoContainer = (ViewGroup) this.headerView.findViewById(R.id.ct_error_info_container);
        this.cityHeaderView = this.headerView.findViewById(R.id.cl_auto_search_listview_city_suggest_header);
        // The city header is VISIBLE only when page 1 has at least one city, else GONE.
        if (this.adapter.getCount() > 0) {
            this.cityHeaderView.setVisibility(View.VISIBLE);
        } else {
            this.cityHeaderView.setVisibility(View.GONE);
        }
        this.pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.slv_search_city_suggestion_list);
        this.pullToRefreshListView.setVisibility(View.VISIBLE);
        // Both pull directions start enabled; updateFooterState narrows this to pull-down only on
        // the last page.
        this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.pullToRefreshListView.setFootershowflag(false);
        this.listView = this.pullToRefreshListView.getRefreshableView();
        this.listView.setDividerHeight(0);
        this.listView.setVisibility(View.VISIBLE);
        // Pulling down shows the previous page, pulling up the next one.
        this.pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                handler.post(new PreviousPageRunnable(AutoSearchErrorAndCityFragment.this));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                handler.post(new NextPageRunnable(AutoSearchErrorAndCityFragment.this));
            }
        });
        // Sets the page-1 labels; footerView is still null here, so its visibility step is
        // skipped.
        onBackClick();
        this.listView.setOnItemClickListener(this.onItemClickListener);
        // Header and footer are added before setAdapter, which older Android versions require;
        // passing false keeps them from being selectable.
        this.listView.addHeaderView(this.headerView, null, false);
        this.listView.setDividerHeight(0);
        this.footerView = this.pullToRefreshListView.changeFooter();
        this.footerView.setVisibility(View.VISIBLE);
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setAdapter(this.adapter);
        // Runs after onBackClick so last-page footer text and mode override the page-1 footer
        // text, e.g. with totalPages 1, page 1 is last and the list allows pull-down only.
        updateFooterState();
        this.searchAreaText.setText(this.searchResult.mKeyword);
        int size = this.keywordSuggestions.size();
        // Each keyword suggestion gets its own row in the header's error container; its text is
        // captured in a final local for the click handler.
        for (int i = 0; i < size; i++) {
            View suggestionView = View.inflate(getHostContext(), R.layout.layout_auto_search_keyword_suggestion_item_search_city_suggestion, null);
            this.suggestionOtherText = (TextView) suggestionView.findViewById(R.id.stv_text_suggestion_other);
            this.suggestionOtherText.setText(this.keywordSuggestions.get(i));
            suggestionView.setTag(this.keywordSuggestions.get(i));
            final String suggestion = this.keywordSuggestions.get(i);
            suggestionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AutoSearchErrorAndCityFragment.this.searchKeyword(suggestion);
                }
            });
            this.errorInfoContainer.addView(suggestionView);
        }
        // citySuggestions is the same list as searchResult.searchInfo.citySuggestion, so this new
        // adapter shows the same page 1; the runnables update this instance.
        this.adapter = new CitySuggestionAdapter(getHostContext(), CitySuggestionUtil.getPage(this.citySuggestions, this.currentPage));
        this.listView.setAdapter(this.adapter);
        // Replaces the listener set earlier with one of the same behavior bound to the new
        // adapter.
        this.listView.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public final void onItemClicked(int position) {
                int adapterIndex = position - AutoSearchErrorAndCityFragment.this.listView.getHeaderViewsCount();
                CitySuggestion citySuggestion = (CitySuggestion) AutoSearchErrorAndCityFragment.this.adapter.getItem(adapterIndex);
                if (citySuggestion == null) {
                    return;
                }
                AutoSearchErrorAndCityFragment.this.searchInCity(citySuggestion.citycode);
            }
        });
    }

    // Resets the pull labels of the list for the current page.
    public final void onBackClick() {
        // Null during the first call from onViewCreated, before the footer is created.
        if (this.footerView != null) {
            this.footerView.setVisibility(View.VISIBLE);
        }
        // Ends any refresh in progress and resets the mode to both directions, which
        // updateFooterState may narrow again.
        this.pullToRefreshListView.onRefreshComplete();
        this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.pullToRefreshListView.mHeaderLoadingView.setRefreshingLabel(getResString(R.string.isloading));
        // On page 1 the pull-down image is hidden and refreshing is disabled, and the header
        // labels say there is no previous page.
        if (this.currentPage == 1) {
            this.pullToRefreshListView.hideImageHead();
            this.pullToRefreshListView.setNeedRefreshing(false);
            this.pullToRefreshListView.setHeaderText(getResString(R.string.first_page_no_last_apage), getResString(R.string.first_page_no_last_apage), getResString(R.string.isloading));
            this.pullToRefreshListView.setFooterText(getResString(R.string.first_page_pull_to_second_page), getResString(R.string.release_to_next), getResString(R.string.isloading));
            return;
        }
        this.pullToRefreshListView.showImageHead();
        this.pullToRefreshListView.setNeedRefreshing(true);
        // Later pages format the page number into the labels, e.g. page 3 appears in both the
        // pull-down and pull-up text.
        this.pullToRefreshListView.setHeaderText(String.format(getResString(R.string.cur_page_pull_down_to_loading_next), Integer.valueOf(this.currentPage)), getResString(R.string.release_to_last), getResString(R.string.loading));
        this.pullToRefreshListView.setFooterText(String.format(getResString(R.string.cur_page_pull_up_to_loading_next), Integer.valueOf(this.currentPage)), getResString(R.string.release_to_next), getResString(R.string.isloading));
    }

    /**
     * On the last page it hides the footer image, puts the page number into the footer labels and
     * limits the list to pull-down; otherwise it only shows the footer image and keeps the mode
     * onBackClick set.
     */
    public final void updateFooterState() {
        if (this.currentPage >= this.totalPages) {
            this.pullToRefreshListView.hideImageFoot();
            this.pullToRefreshListView.setFooterText(String.format(getResString(R.string.current_page_no_next_page), Integer.valueOf(this.currentPage)), String.format(getResString(R.string.current_page_no_next_page), Integer.valueOf(this.currentPage)), getResString(R.string.isloading));
            this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            return;
        }
        this.pullToRefreshListView.showImageFoot();
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        // For an OK result with request code 1001, 1002, 1011 or 1021 the bundle is passed back as
        // this fragment's own result and the fragment removes itself; all three branches act the
        // same.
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
        // The superclass sees every result, whether or not it was forwarded.
        super.onResult(requestCode, resultType, nodeFragmentBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops pulls from posting further page runnables that reference
        // this fragment.
        if (this.pullToRefreshListView != null) {
            this.pullToRefreshListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
            this.pullToRefreshListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) null);
        }
    }

    // Repeats the current search in the chosen city.
    private void searchInCity(String cityCode) {
        // Returns without searching when there is no result, no stored wrapper or an empty
        // keyword.
        if (this.searchResult == null || this.searchResult.mWrapper == null || TextUtils.isEmpty(this.searchResult.mKeyword)) {
            return;
        }
        // The stored wrapper is changed in place, so each later city search reuses it with the
        // latest city code.
        PoiSearchUrlWrapper poiSearchUrlWrapper = this.searchResult.mWrapper;
        poiSearchUrlWrapper.city = cityCode;
        poiSearchUrlWrapper.utd_sceneid = "400002";
        // The SuperId is updated before its scene id is copied into the wrapper's superid.
        SuperId.getInstance().setBit3("09");
        poiSearchUrlWrapper.superid = SuperId.getInstance().getScenceId();
        // The callback gets the container, the wrapper and both origin values, as the keyword
        // search does.
        new PoiSearchManager().search(poiSearchUrlWrapper, new SearchResultCallback(getFragmentContainer(), poiSearchUrlWrapper, this.searchFrom, this.searchPageType));
    }

    /**
     * Sets SuperId bit 3 to "08" first, then hands the keyword and origin values to
     * SearchNavigator.
     */
    private void searchKeyword(String keyword) {
        SuperId.getInstance().setBit3("08");
        SearchNavigator.searchKeyword(getFragmentContainer(), keyword, this.searchFrom, this.searchPageType);
    }
}
