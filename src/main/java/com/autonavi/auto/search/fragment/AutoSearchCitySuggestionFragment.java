/*
 * Shows a paged list of suggested cities for a keyword search. Data comes from the SearchResult
 * passed in pendingBundle. A pull-to-refresh list shows one page at a time: a pull-down posts the
 * previous-page task and a pull-up posts the next-page task, both through the refresh listener.
 * Those tasks change currentPage and the adapter items, and then call onBackClick and
 * updateFooterState in that order to relabel the list. Tapping a city repeats the search
 * restricted to that city's adcode. After setup, a broadcast naming the first suggested city is
 * sent for page types 3 and 4.
 */
package com.autonavi.auto.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.storage.db.model.TipItem;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshListView;
import com.autonavi.framework.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.CitySuggestion;

import java.util.ArrayList;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.AroundSearchResultBroadcast;
import unnamed.KeywordSearchResultBroadcast;
import unnamed.CitySuggestionAdapter;
import unnamed.CitySuggestionUtil;
import unnamed.ModuleServiceAdapter;
import unnamed.PoiSearchManager;
import unnamed.SearchResultCallback;
import unnamed.ServiceRegistry;
import unnamed.SimpleItemClickListener;
import unnamed.UserLocationProvider;

/**
 * <p><strong>类描述: </strong>城市提示<br>
 */
public class AutoSearchCitySuggestionFragment extends AutoNodeFragment {
    /**
     * Holds the items of the current page only; the paging tasks replace them.
     */
    CitySuggestionAdapter adapter;
    ListView listView;
    /**
     * The 1-based page shown now. The paging tasks keep it between 1 and totalPages.
     */
    int currentPage;
    int totalPages;
    PullToRefreshListView pullToRefreshListView;
    /**
     * Set true by the previous-page task and false by the next-page task. onBackClick reads it to
     * choose the slide-in animation; the first display uses bottom-in because it starts false.
     */
    boolean isPullDown;
    SearchResult searchResult;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment. The refresh listener schedules the paging tasks on it.
     */
    Handler handler = new Handler();
    private TextView areaTextView;
    private View headerView;
    private LoadingLayout footerLoadingLayout;
    private int searchFrom;
    private int searchPageType;
    private TipItem tipItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_city_suggestion, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        areaTextView = (TextView) view.findViewById(R.id.stv_text_search_area);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.slv_search_city_suggestion_list);
        pullToRefreshListView.setVisibility(View.VISIBLE);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setFootershowflag(false);
        listView = pullToRefreshListView.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        pullToRefreshListView.setOnRefreshListener(new AutoSearchCitySuggestionFragmentRefreshListener(this));

        // 城市列表单条点击事件
        listView.setOnItemClickListener(onItemClickListener);
        headerView = LayoutInflater.from(getHostContext()).inflate(R.layout.header_auto_search_listview_city_suggest_header_search_city_suggestion, null);
        // The header is added as not selectable, but it still takes list position 0. Click
        // positions are offset by it.
        listView.addHeaderView(headerView, null, false);

        footerLoadingLayout = pullToRefreshListView.changeFooter();
        footerLoadingLayout.setVisibility(View.VISIBLE);
        listView.addFooterView(footerLoadingLayout, null, false);

        // The bundle must contain a non-null "bundle_key_result", because its searchInfo is
        // dereferenced right away. The tip item and both ints are optional, and the ints default
        // to 0.
        NodeFragmentBundle bundle = this.pendingBundle;
        searchResult = (SearchResult) bundle.get("bundle_key_result");
        tipItem = (TipItem) bundle.get("bundle_key_tip_item");
        searchFrom = bundle.getInt("search_from", 0);
        searchPageType = bundle.getInt("search_page_type", 0);
        currentPage = 1;
        // The first page is loaded with currentPage set to 1, and the page count is computed from
        // the same citySuggestion data.
        adapter = new CitySuggestionAdapter(getHostContext(), CitySuggestionUtil.getPageItems(searchResult.searchInfo.citySuggestion, currentPage));
        totalPages = CitySuggestionUtil.getTotalPages(searchResult.searchInfo.citySuggestion);
        areaTextView.setText(searchResult.mKeyword);
        // Only the first word suggestion is shown, and only when the list is non-empty.
        if (searchResult.searchInfo.wordSuggest != null && searchResult.searchInfo.wordSuggest.size() > 0) {
            ArrayList<String> wordSuggests = searchResult.searchInfo.wordSuggest;
            TextView recommendTextView = (TextView) headerView.findViewById(R.id.stv_text_recmand);
            if (recommendTextView != null) {
                recommendTextView.setText(wordSuggests.get(0));
            }
        }
        listView.setAdapter(adapter);
        // onBackClick runs before updateFooterState. It resets the mode to BOTH, and
        // updateFooterState may then narrow it to pull-down only when the last page is reached,
        // for example when there is a single page.
        onBackClick();
        updateFooterState();
        String cityName = CitySuggestionUtil.getFirstCityName(searchResult.searchInfo.citySuggestion);
        ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter");
        // Page types 3 and 4 send the same content but use different broadcast classes. Status 5
        // is used when a first city name exists and status 1 when it is empty. Other page types
        // send nothing.
        if (searchPageType == 3) {
            KeywordSearchResultBroadcast citySuggestionMessage = new KeywordSearchResultBroadcast();
            citySuggestionMessage.content = cityName;
            if (!TextUtils.isEmpty(cityName)) {
                citySuggestionMessage.status = 5;
            } else {
                citySuggestionMessage.status = 1;
            }
            moduleServiceAdapter.sendBroadcast(citySuggestionMessage);
        } else if (searchPageType == 4) {
            KeywordSearchResultBroadcast aroundSearchResultMessage = new AroundSearchResultBroadcast();
            aroundSearchResultMessage.content = cityName;
            if (!TextUtils.isEmpty(cityName)) {
                aroundSearchResultMessage.status = 5;
            } else {
                aroundSearchResultMessage.status = 1;
            }
            moduleServiceAdapter.sendBroadcast(aroundSearchResultMessage);
        }
    }

    /**
     * Completes any running refresh and re-enables both pull directions. The header and footer
     * labels are set for currentPage; for example, on page 3 the formatted strings receive 3. The
     * list then slides in from the top after a pull-down, or from the bottom otherwise.
     */
    public final void onBackClick() {
        if (footerLoadingLayout != null) {
            footerLoadingLayout.setVisibility(View.VISIBLE);
        }
        pullToRefreshListView.onRefreshComplete();

        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.mHeaderLoadingView.setRefreshingLabel(getResString(R.string
                .isloading));
        // On the first page the pull-down image is hidden, refreshing is turned off, and the
        // header shows the no-previous-page text in all states.
        if (currentPage == 1) {
            // 如果是首页
            pullToRefreshListView.hideImageHead();
            pullToRefreshListView.setNeedRefreshing(false);
            pullToRefreshListView.setHeaderText(getResString(R.string.first_page_no_last_apage),
                    getResString(R.string.first_page_no_last_apage), getResString(R.string
                            .isloading));
            pullToRefreshListView.setFooterText(getResString(R.string.first_page_pull_to_second_page),
                    getResString(R.string.release_to_next), getResString(R.string.isloading));
        } else {
            pullToRefreshListView.showImageHead();
            pullToRefreshListView.setNeedRefreshing(true);
            pullToRefreshListView.setHeaderText(String.format(getResString(R.string.cur_page_pull_down_to_loading_next), currentPage),
                    getResString(R.string.release_to_last), getResString(R.string.isloading));
            pullToRefreshListView.setFooterText(String.format(getResString(R.string.cur_page_pull_up_to_loading_next), currentPage),
                    getResString(R.string.release_to_next), getResString(R.string.isloading));
        }
        if (isPullDown) {
            listView.startAnimation(AnimationUtils.loadAnimation(getHostContext(), R.anim.autonavi_top_in));
        } else {
            listView.startAnimation(AnimationUtils.loadAnimation(getHostContext(), R.anim.autonavi_bottom_in));
        }
    }

    /**
     * 更新 footer
     */
    public final void updateFooterState() {
        // On the last page or beyond (for example page 2 of 2, or page 1 when totalPages is 0),
        // the footer image is hidden, the footer shows the no-next-page text, and pull-up is
        // disabled.
        if (currentPage >= totalPages) {
            pullToRefreshListView.hideImageFoot();
            pullToRefreshListView.setFooterText(String.format(getResString(R.string.current_page_no_next_page), currentPage),
                    String.format(getResString(R.string.current_page_no_next_page), currentPage), getResString(R.string.isloading));
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshListView.showImageFoot();
        }
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back always closes this page with a CANCEL result and reports the key as handled, so
        // super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // go back
            setResultType(NodeFragment.ResultType.CANCEL);
            hideKeyboardAndRemove();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        // OK results for 1001, 1002, 1011 and 1021 pass their bundle to this page's caller, and
        // the page is removed. The base handling still runs afterwards.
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
        super.onResult(requestCode, resultType, nodeFragmentBundle);
    }

    AdapterView.OnItemClickListener onItemClickListener = new SimpleItemClickListener() {
        @Override
        public final void onItemClicked(int position) {
            // Subtracts the header count to get the adapter index; with one header, list position
            // 1 maps to item 0.
            int realPosition = position - listView.getHeaderViewsCount();
            CitySuggestion city = (CitySuggestion) adapter.getItem(realPosition);
            // A null item aborts the tap with no search.
            if (city == null) {
                return;
            }
            if (searchResult != null) {
                PoiSearchUrlWrapper mWrapper;
                // If the original wrapper exists, it is reused, so the adcode and ids below are
                // written into searchResult's own wrapper. Otherwise a fresh keyword search is
                // built from the user location, the keyword and the screen rect.
                if (searchResult.mWrapper != null) {
                    mWrapper = searchResult.mWrapper;
                } else {
                    mWrapper = SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(), searchResult.mKeyword, getDelegate().getScreenRect(), null);
                }
                mWrapper.city = city.adcode;// 指定城市 adcode
                mWrapper.utd_sceneid = "400002";
                // The scene id is set on SuperId before it is read, so the wrapper carries the
                // updated value.
                SuperId.getInstance().setBit3("09");
                mWrapper.superid = SuperId.getInstance().getScenceId();

                // The callback receives the fragment container plus the original searchFrom and
                // searchPageType, so the new result is handled like the first search. The tip item
                // is carried along.
                SearchResultCallback request = new SearchResultCallback(getFragmentContainer(), mWrapper, searchFrom, searchPageType);
                request.tipItem = tipItem;
                PoiSearchManager manager = new PoiSearchManager();
                manager.search(mWrapper, request);
            }
        }
    };
}
