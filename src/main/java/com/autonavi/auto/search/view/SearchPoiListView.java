/*
 * Shows one page of POI search results in a pull-to-refresh list with a scroll-button bar, and
 * moves between result pages. Paging requests from the bar buttons, pull gestures and
 * onScrollAction each post a short delayed runnable. That runnable clones the current request
 * wrapper with a new page number, then slices an offline cached POI list, replays a cached
 * SearchResult, or issues a PoiSearchRequest whose SearchResultCallback reports back to this view.
 * Successful results reach callback, which rebuilds the list, header tips, footer, offline tip and
 * paging controls through updateSearchResult, then hands the result to listController. Failures
 * reach error, which either retries or opens AutoSearchErrorFragment. The flags wasSearched,
 * isPageReset and needsFirstPage are shared by every paging path and steer which page number gets
 * requested.
 */
package com.autonavi.auto.search.view;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.adcode.AdCode;
import com.autonavi.amapauto.R;
import com.autonavi.auto.search.controller.SearchController;
import com.autonavi.auto.search.fragment.AutoSearchErrorFragment;
import com.autonavi.common.Callback;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshListView;
import com.autonavi.framework.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GCustomRequest;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterModuleService;
import unnamed.AppContext;
import unnamed.BaseSearchView;
import unnamed.CityCodeUtil;
import unnamed.CityInfo;
import unnamed.ListUtil;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PoiResultAdapter;
import unnamed.PoiSearchRequest;
import unnamed.SearchBroadcastEvent;
import unnamed.SearchCacheManager;
import unnamed.SearchCityHelper;
import unnamed.SearchConfigHelper;
import unnamed.SearchContext;
import unnamed.SearchKeywordCallback;
import unnamed.SearchLauncher;
import unnamed.SearchLogHelper;
import unnamed.SearchModuleService;
import unnamed.SearchPageBroadcastEvent;
import unnamed.SearchResultCallback;
import unnamed.SearchTabView;
import unnamed.ServiceLocator;
import unnamed.AppHolder;
import unnamed.StatsLogger;
import unnamed.StringHashUtil;
import unnamed.ClickFilter;

/**
 * The view is the result sink for its own paging searches, through the Callback<SearchResult>
 * interface, and a tab view driven by listController. setBundle has to run before any paging or
 * focus call, because those paths dereference searchResult.mWrapper and the adapter, which only
 * setBundle and updateSearchResult fill in.
 */
public class SearchPoiListView extends BaseSearchView implements Callback<SearchResult>, Callback.Completable, SearchTabView {
    /**
     * Log tag used by the city-switch debug line in updateSearchResult; it is the simple class
     * name with a search prefix.
     */
    private static final String logTag = "[search]" + SearchPoiListView.class.getSimpleName();
    /**
     * Created by the first updateSearchResult call that gets past its null guard, then reused with
     * a new result and data list on each later render. setFocusIndex notifies it directly, so it
     * assumes a result has already been shown.
     */
    private PoiResultAdapter adapter;
    /**
     * POIs of the page now on screen, replaced on every render. In every paging path,
     * ListUtil.isOfflineResult on this list chooses between slicing the offline cache and the
     * online request branch.
     */
    private List<POI> poiList = new ArrayList<>();
    /**
     * Optional id read from the bundle key SUPER_ID. Before suggestion-driven searches its bit3 is
     * overwritten, and its scene id is copied into the new wrapper. The adapter also receives it.
     */
    SuperId superId;
    /**
     * Page type read from the bundle. A value of 2 enables the searchPoint fallback and
     * point-based city lookup for the offline tip. After each render, 0 and 2 each pick a
     * different broadcast event and any other value sends none; error re-reads it from the bundle.
     */
    int searchPageType;
    /**
     * These four counters are static, so every instance shares one copy even though they are
     * written through this. updateSearchResult resets them on each render, and together with the
     * edge flags they form the arguments of SearchLogHelper.logListAction.
     */
    public static int hasNextPageFlag;
    public static int pageStateFlag;
    public static int poiCount;
    public static int selectedPoiIndex;
    /**
     * Source code read from the bundle key com.autonavi.auto.searchfrom. It is passed unchanged to
     * the adapter, to relaunched searches and to the error page bundle.
     */
    int searchFrom = 0;
    /**
     * Wraps listView and supplies its pull gestures, header and footer texts and refresh state.
     * Every paging path ends by calling onRefreshComplete on it, either directly or through
     * callback and error.
     */
    private PullToRefreshListView pullToRefreshList = null;
    private View rootView;
    private View headerView;
    private ListView listView = null;
    private GeneralScrollBtnBar scrollBtnBar;
    private LinearLayout errorInfoLayout;
    private TextView errorTitle;
    private TextView noResultInfo;
    private LinearLayout errorInfoContainer;
    /**
     * Footer obtained lazily from changeFooter during render. It is removed before each render and
     * re-added only when the result show type allows paging, so it never appears twice.
     */
    private LoadingLayout footerLoadingLayout = null;
    /**
     * The last wrapper actually sent to PoiSearchRequest by a paging path. It is set just before
     * the request and left alone on cache hits. error retries with it when the failure code is
     * 517.
     */
    private PoiSearchUrlWrapper lastSearchWrapper;
    /**
     * When true, updateSearchResult resets the show type to 0 and reloads the page list. While
     * disconnected it also forces the offline tip. callback sets it false before rendering.
     */
    private boolean needsReset = false;
    /**
     * Page number to preload next, set by the bar's page-scroll listener to the current page plus
     * one; -1 until that listener fires.
     */
    private int nextPreloadPage = -1;
    /**
     * isGeneralSearch value captured from the first page-1 result that carries a non-zero one.
     * callback then stamps it onto later results, so every page keeps the same general-search
     * state.
     */
    private int generalSearchFlag = 0;
    /**
     * Position last passed to setFocusIndex. It lets repeated calls with the same index skip the
     * scroll, and it is reset to 0 when a render selects the top of the list.
     */
    private int lastSelectedIndex = 0;
    /**
     * Point the search is centred on, read from the bundle key point. For page type 2 without a
     * point, it is built from the centre of mapCenterRect. The offline tip uses it to find the
     * city.
     */
    private GeoPoint searchPoint;
    /**
     * Starts as the connectivity state at construction. The offline paging branch clears it and
     * the online branch sets it, so the first online request after an offline phase is forced to
     * page 1 with isPageReset set.
     */
    private boolean wasSearched = false;
    /**
     * Set by the paging paths when a request was forced back to page 1 because the view had not
     * yet searched online.
     */
    public boolean isPageReset = false;
    /**
     * Set by the paging paths when the request is switched to page 1: when leaving an offline
     * result after an online search, or when offline without a cached copy of the page.
     */
    public boolean needsFirstPage = false;
    /**
     * Hash of keywords, city, longitude and latitude, computed in the offline branches. It is the
     * key that loadPageFromCache uses to look up the full offline POI list.
     */
    private String searchCacheKey;
    /**
     * True until the first updateSearchResult finishes. That first pass decides the offline tip's
     * visibility again, using only the offline check and the page number.
     */
    private boolean isFirstRender = true;
    private TextView offlineTipView;
    /**
     * Whether the scroll bar last reported the list at its start and end. They are passed to the
     * list action log; each render clears both, and the edge listener updates them.
     */
    private boolean isScrollAtStart = false;
    private boolean isScrollAtEnd = false;
    /**
     * Tip shown while or after the map is dragged; its action button forwards to
     * listController.onMoveTipClick.
     */
    private SearchMoveMapTip moveMapTip;
    /**
     * Java runs field initializers after the superclass constructor, so context and searchContext
     * from BaseSearchView are already set when these two animations and the bundle below are read.
     * updateSearchResult plays the top animation when a previous page is loaded and the bottom one
     * otherwise.
     */
    private Animation topInAnim = AnimationUtils.loadAnimation(context, R.anim.autonavi_top_in);
    private Animation bottomInAnim = AnimationUtils.loadAnimation(context, R.anim.autonavi_bottom_in);
    /**
     * NodeFragment的数据
     */
    private NodeFragmentBundle bundle = searchContext.getPageHost().getTopFragment().arguments;
    /**
     * Every paging request is posted on this handler with a 10 ms delay. The paging methods
     * quietly do nothing if it is null.
     */
    public PoiListHandler mHandler = new PoiListHandler(this);
    /**
     * 是否为加载上一页
     */
    private boolean isLoadingMore = false;
    /**
     * 地图中心点范围
     */
    private Rect mapCenterRect = null;
    /**
     * Result now on screen. Its mWrapper.pagenum is the current page, and every paging request
     * clones its mWrapper. callback and setBundle replace it; loadPageFromCache edits its POI list
     * and page number in place.
     */
    SearchResult searchResult = null;

    /**
     * Inflates the list layout into the container and configures the pull list and scroll bar. It
     * wires the preload, edge, page-click and pull listeners and records the connectivity state.
     * It loads no data; setBundle triggers the first render.
     */
    public SearchPoiListView(SearchContext page, ViewGroup container, BaseSearchView.Holder holder) {
        super(holder, page);
        rootView = LayoutInflater.from(context).inflate(R.layout.auto_search_list_view, container, false);
        container.addView(rootView);
        pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.vouchers_pull_refresh_list);
        // The pull list's built-in footer loading view is taken out of its frame.
        // updateSearchResult later adds the separate footer returned by changeFooter.
        pullToRefreshList.mLvFooterLoadingFrame.removeView(pullToRefreshList.mFooterLoadingView);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setFootershowflag(false);
        listView = (ListView) pullToRefreshList.getRefreshableView();
        listView.setDividerHeight(0);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setFooterMargins(0, 0, 0,
                context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_24));
        // Single choice lets one row show as selected. Blocking descendant focus keeps row
        // children from taking focus, so clicks and key focus land on whole rows.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        scrollBtnBar = (GeneralScrollBtnBar) rootView.findViewById(R.id.auto_from_around_scroll_bar);
        scrollBtnBar.attachListView(listView);
        // Scroll mode 1 is the default here. updateSearchResult switches to mode 2 only when no
        // header tip is shown.
        scrollBtnBar.setScrollMode(1);
        GeneralScrollBtnBar scrollBar = scrollBtnBar;
        // Each of these bar settings, including the two listeners below, is applied only if the
        // bar reports initialized before init() runs further down.
        if (scrollBar.initialized) {
            scrollBar.scrollStep = 1;
        }
        GeneralScrollBtnBar generalScrollBtnBar = scrollBtnBar;
        GeneralScrollBtnBar.OnPageScrollListener naviPreloadPageListener = new GeneralScrollBtnBar.OnPageScrollListener() {
            @Override
            public void onScrolled(int i) {
                // Only when a result is present, the bar reports more than one page scrolled, and
                // the result asks for preloading of the next page.
                if (null != searchResult && i > 1 && searchResult.searchInfo.lqiiInfo.preloadNextPage == 1) {

                    //首条结果为nativepoi时，不记录预加载页
                    SearchResult searchResult = SearchPoiListView.this.searchResult;
                    boolean isNativeNearBySearch = false;
                    // If the first result is marked with SrcType nativepoi, the preload page is
                    // not recorded. An empty result list or a missing SrcType leaves the flag
                    // false.
                    if (null != searchResult && null != searchResult.searchInfo && null != searchResult.searchInfo.poiResults && searchResult.searchInfo.poiResults.size() > 0) {
                        POI poi = searchResult.searchInfo.poiResults.get(0);
                        if (poi != null && poi.getPoiExtra().containsKey("SrcType")) {
                            String srcType = (String) poi.getPoiExtra().get("SrcType");
                            if (!TextUtils.isEmpty(srcType) && "nativepoi".equals(srcType)) {
                                isNativeNearBySearch = true;
                            }
                        }
                    }
                    if (isNativeNearBySearch) {
                        return;
                    }
                    // For example, on page 2 this records 3; the field is only rewritten when it
                    // differs.
                    int pagenum = SearchPoiListView.this.searchResult.mWrapper.pagenum;
                    if (SearchPoiListView.this.nextPreloadPage != pagenum + 1) {
                        SearchPoiListView.this.nextPreloadPage = pagenum + 1;
                    }
                }
            }
        };

        if (generalScrollBtnBar.initialized) {
            generalScrollBtnBar.pageScrollListener = naviPreloadPageListener;
        }
        GeneralScrollBtnBar generalScrollBtnBar2 = scrollBtnBar;
        GeneralScrollBtnBar.OnEdgeListener positionChangeListener = new GeneralScrollBtnBar.OnEdgeListener() {
            @Override
            public void onEdgeChanged(boolean isEnd, boolean isStart) {
                // Only a real change of either edge flag is handled, so repeated reports at the
                // same position do nothing.
                if (isScrollAtStart != isStart || isScrollAtEnd != isEnd) {
                    isScrollAtStart = isStart;
                    isScrollAtEnd = isEnd;
                    // A list action is logged only when the list reaches its start or its end,
                    // with no item selected.
                    if (isStart || isEnd) {
                        SearchLogHelper.logListAction(poiCount, pageStateFlag, hasNextPageFlag, selectedPoiIndex, false, isScrollAtEnd, isScrollAtStart);
                    }
                    // -1 is the value updateSearchResult sets after each render. Reaching an edge
                    // turns it into 0, so later logs report the first item.
                    if (selectedPoiIndex == -1) {
                        selectedPoiIndex = 0;
                    }
                }
            }
        };


        if (generalScrollBtnBar2.initialized) {
            generalScrollBtnBar2.edgeListener = positionChangeListener;
        }

        // Initialization runs after the listener fields above have been considered.
        scrollBtnBar.init();
        // The bar's next and previous buttons share the debounced paging methods with
        // onScrollAction.
        scrollBtnBar.setOnPageClickListener(new GeneralScrollBtnBar.OnPageClickListener() {
            @Override
            public final void onNextPage() {
                SearchPoiListView.this.loadNextPage();
            }

            @Override
            public final void onPreviousPage() {
                SearchPoiListView.this.loadPreviousPage();
            }
        });
        // Pull down asks for the previous page and pull up for the next. Both repeat the branch
        // logic of loadPreviousPage and loadNextPage inline.
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnPullRefreshListener<ListView>() {
            @Override
            public final void onPullDownToRefresh() {
                if (SearchPoiListView.this.mHandler != null) {
                    SearchPoiListView.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Runs after 10 ms. On page 1 or lower there is nothing above, so the
                            // pull just finishes.
                            int i = SearchPoiListView.this.searchResult.mWrapper.pagenum;
                            if (i <= 1) {
                                SearchPoiListView.this.pullToRefreshList.onRefreshComplete();
                            } else {
                                // Marks this as a previous-page load, so the render plays the
                                // top-in animation.
                                SearchPoiListView.this.isLoadingMore = true;
                                int prevPage = i - 1;
                                PoiSearchUrlWrapper clone = SearchPoiListView.this.searchResult.mWrapper.clone();
                                clone.pagenum = prevPage;
                                // Offline branch. The offline cache holds the whole POI list under
                                // a key without a page number, so one key serves every page.
                                if (ListUtil.isOfflineResult(SearchPoiListView.this.poiList)) {
                                    SearchPoiListView.this.searchCacheKey = StringHashUtil.hash(
                                            clone.keywords + clone.city + clone.longitude + clone.latitude);

                                    // After an online phase, an offline result is served from its
                                    // first page instead of the page before. For example, online
                                    // page 3 pulled down while the list is offline gives page 1,
                                    // not 2.
                                    if (SearchPoiListView.this.wasSearched && SearchPoiListView.this.searchResult.mWrapper.pagenum != 1) {
                                        prevPage = 1;
                                    }
                                    if (SearchPoiListView.this.wasSearched) {
                                        SearchPoiListView.this.needsFirstPage = true;
                                    }
                                    SearchPoiListView.this.wasSearched = false;
                                    SearchPoiListView.this.isPageReset = false;
                                    // If the cache yields a page, the render happens
                                    // asynchronously through loadPageFromCache. Otherwise this
                                    // falls through to the network request below.
                                    if (loadPageFromCache(SearchPoiListView.this.searchCacheKey, prevPage)) {
                                        return;
                                    }
                                } else {
                                    // Online branch. If the view has not yet searched online, the
                                    // request restarts at page 1.
                                    if (!SearchPoiListView.this.wasSearched) {
                                        SearchPoiListView.this.isPageReset = true;
                                        clone.pagenum = 1;
                                    }
                                    SearchPoiListView.this.needsFirstPage = false;
                                    // Key for a cached SearchResult, taken from the wrapper's full
                                    // string form with the page chosen so far.
                                    String cacheKey = StringHashUtil.hash(clone.toString());
                                    // Already searched, now disconnected, and that exact request
                                    // is not cached, so fall back to page 1 and flag it.
                                    if (SearchPoiListView.this.wasSearched && !NetworkUtil.isConnected(SearchPoiListView.this.context)
                                            && !SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                                        clone.pagenum = 1;
                                        SearchPoiListView.this.needsFirstPage = true;
                                    }
                                    // Not yet searched online but connected now, so start from
                                    // page 1.
                                    if (!SearchPoiListView.this.wasSearched && NetworkUtil.isConnected(SearchPoiListView.this.context)
                                    ) {
                                        //有网络，首次，设置为第1页
                                        clone.pagenum = 1;
                                        SearchPoiListView.this.isPageReset = true;
                                    }
                                    SearchPoiListView.this.wasSearched = true;
                                    // With caching enabled and a hit, the stored SearchResult is
                                    // rendered directly through callback, and no request is sent.
                                    if (AppHolder.isCacheEnabled() && SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                                        SearchPoiListView.this.callback(
                                                (SearchResult) SearchCacheManager.getInstance().cache.get(cacheKey));
                                        return;
                                    }
                                }
                                // Offline with no coordinates in the request, so the map centre
                                // supplies them.
                                if (!NetworkUtil.isConnected(SearchPoiListView.this.context)
                                        && null == clone.latitude && null == clone.longitude) {
                                    GeoPoint point = GeoPoint.glGeoPoint2GeoPoint(
                                            SearchPoiListView.this.searchContext.getMapManager().getMapCenter());

                                    //离线时用地图中心点补全经纬度和城市
                                    clone.latitude = String.valueOf(point.getLatitude());
                                    clone.longitude = String.valueOf(point.getLongitude());
                                    CityInfo cityInfo = SearchCityHelper.getInstance()
                                            .getCityInfo(point, SearchPoiListView.this.searchContext.getPageHost()
                                                    .getTopFragment());
                                    int cityCode = cityInfo.cityCode;
                                    // A city code of 0 means no city was found, and the wrapper
                                    // keeps its existing city.
                                    if (cityCode != 0) {
                                        clone.city = String.valueOf(cityCode);
                                    }
                                }
                                PoiSearchRequest poiSearchRequest = new PoiSearchRequest();
                                SearchResultCallback searchResultCallback = new SearchResultCallback(
                                        SearchPoiListView.this, clone);
                                // Recorded before sending, so error can retry this exact wrapper.
                                SearchPoiListView.this.lastSearchWrapper = clone;
                                // A custom request is built when either custom string is present.
                                // The offline value goes in the first argument and the online
                                // value in the second, and the keywords fill whichever side is
                                // empty. With both present, the keywords are not used in it.
                                if ((!TextUtils.isEmpty(clone.onlineCustom))
                                        || (!TextUtils.isEmpty(clone.offlineCustom))) {
                                    GCustomRequest gCustomRequest = null;
                                    if (!TextUtils.isEmpty(clone.onlineCustom) && !TextUtils.isEmpty(
                                            clone.offlineCustom)) {
                                        gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                                clone.onlineCustom);
                                    } else if (!TextUtils.isEmpty(clone.onlineCustom)) {
                                        gCustomRequest = new GCustomRequest(clone.keywords,
                                                clone.onlineCustom);
                                    } else if (!TextUtils.isEmpty(clone.offlineCustom)) {
                                        gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                                clone.keywords);
                                    }
                                    poiSearchRequest.search(clone, searchResultCallback,
                                            gCustomRequest, SearchMode.SEARCH_MODE_AUTO);
                                } else {
                                    poiSearchRequest.search(clone, searchResultCallback,
                                            SearchMode.SEARCH_MODE_AUTO);
                                }
                            }
                        }
                    }, 10L);
                }
            }

            @Override
            public final void onPullUpToRefresh() {
                // The pull-up is only refused when the current page is at or past the total and
                // the total POI count is under 10. For example, page 3 of 3 with 25 POIs still
                // posts a load.
                if (SearchPoiListView.this.searchResult.mWrapper.pagenum >= SearchController.getInstance()
                        .getTotalPoiPage(SearchPoiListView.this.searchResult)
                        && SearchPoiListView.this.searchResult.searchInfo.poiTotalSize
                        < 10) {
                    if (SearchPoiListView.this.pullToRefreshList != null) {
                        SearchPoiListView.this.pullToRefreshList.onRefreshComplete();
                    }

                } else if (SearchPoiListView.this.mHandler != null) {
                    SearchPoiListView.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Marks a next-page load, so the render plays the bottom-in animation.
                            SearchPoiListView.this.isLoadingMore = false;
                            int i = SearchPoiListView.this.searchResult.mWrapper.pagenum + 1;
                            PoiSearchUrlWrapper clone = SearchPoiListView.this.searchResult.mWrapper.clone();
                            clone.pagenum = i;
                            // The same offline cache slicing as the pull-down path, applied to the
                            // following page.
                            if (ListUtil.isOfflineResult(SearchPoiListView.this.poiList)) {
                                SearchPoiListView.this.searchCacheKey = StringHashUtil.hash(
                                        clone.keywords + clone.city + clone.longitude + clone.latitude);

                                if (SearchPoiListView.this.wasSearched && SearchPoiListView.this.searchResult.mWrapper.pagenum != 1) {
                                    i = 1;
                                }
                                if (SearchPoiListView.this.wasSearched) {
                                    SearchPoiListView.this.needsFirstPage = true;
                                }
                                SearchPoiListView.this.wasSearched = false;
                                SearchPoiListView.this.isPageReset = false;
                                if (loadPageFromCache(SearchPoiListView.this.searchCacheKey, i)) {
                                    return;
                                }
                            } else {
                                // Clears any earlier reset mark before the online branch decides
                                // again.
                                if (SearchPoiListView.this.isPageReset) {
                                    SearchPoiListView.this.isPageReset = false;
                                }
                                if (!SearchPoiListView.this.wasSearched) {
                                    SearchPoiListView.this.isPageReset = true;
                                    clone.pagenum = 1;
                                }
                                SearchPoiListView.this.needsFirstPage = false;
                                String cacheKey = StringHashUtil.hash(clone.toString());
                                if (SearchPoiListView.this.wasSearched && !NetworkUtil.isConnected(SearchPoiListView.this.context)
                                        && !SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                                    clone.pagenum = 1;
                                    SearchPoiListView.this.needsFirstPage = true;
                                }
                                if (!SearchPoiListView.this.wasSearched && NetworkUtil.isConnected(SearchPoiListView.this.context)
                                ) {
                                    clone.pagenum = 1;
                                    SearchPoiListView.this.isPageReset = true;
                                }
                                SearchPoiListView.this.wasSearched = true;
                                if (AppHolder.isCacheEnabled() && SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                                    SearchPoiListView.this.callback(
                                            (SearchResult) SearchCacheManager.getInstance().cache.get(cacheKey));
                                    return;
                                }
                            }
                            // Same map-centre fill for coordinates and city as the previous-page
                            // path.
                            if (!NetworkUtil.isConnected(SearchPoiListView.this.context)
                                    && null == clone.latitude && null == clone.longitude
                            ) {
                                GeoPoint point = GeoPoint.glGeoPoint2GeoPoint(
                                        SearchPoiListView.this.searchContext.getMapManager().getMapCenter());

                                //离线时用地图中心点补全经纬度和城市
                                clone.latitude = String.valueOf(point.getLatitude());
                                clone.longitude = String.valueOf(point.getLongitude());
                                CityInfo cityInfo = SearchCityHelper.getInstance()
                                        .getCityInfo(point, SearchPoiListView.this.searchContext.getPageHost()
                                                .getTopFragment());
                                int cityCode = cityInfo.cityCode;

                                if (cityCode != 0) {
                                    clone.city = String.valueOf(cityCode);
                                }
                            }
                            PoiSearchRequest poiSearchRequest = new PoiSearchRequest();
                            SearchResultCallback searchResultCallback = new SearchResultCallback(
                                    SearchPoiListView.this, clone);
                            SearchPoiListView.this.lastSearchWrapper = clone;
                            // Same custom-request choice as in the pull-down path: offline value
                            // first, online value second, keywords fill the gap.
                            if ((!TextUtils.isEmpty(clone.onlineCustom)) || (!TextUtils.isEmpty(
                                    clone.offlineCustom))) {
                                GCustomRequest gCustomRequest = null;
                                if (!TextUtils.isEmpty(clone.onlineCustom) && !TextUtils.isEmpty(
                                        clone.offlineCustom)) {
                                    gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                            clone.onlineCustom);
                                } else if (!TextUtils.isEmpty(clone.onlineCustom)) {
                                    gCustomRequest = new GCustomRequest(clone.keywords,
                                            clone.onlineCustom);
                                } else if (!TextUtils.isEmpty(clone.offlineCustom)) {
                                    gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                            clone.keywords);
                                }
                                poiSearchRequest.search(clone, searchResultCallback,
                                        gCustomRequest, SearchMode.SEARCH_MODE_AUTO);
                            } else {
                                poiSearchRequest.search(clone, searchResultCallback,
                                        SearchMode.SEARCH_MODE_AUTO);
                            }

                        }
                    }, 10L);
                }
            }
        });

        // Whether a network was present when the view was built; this is the starting point for
        // the online and offline paging logic.
        this.wasSearched = NetworkUtil.isConnected(context);

        moveMapTip = (SearchMoveMapTip) rootView.findViewById(R.id.search_movemap_tip);
        // The move-map tip's button forwards to listController, which decides what a tap on the
        // moved position does.
        moveMapTip.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPoiListView.this.listController.onMoveTipClick();
            }
        });
    }

    @Override
    public final void setFocusIndex(int position) {
        this.selectedPoiIndex = position;
        this.adapter.dataSetObservable.notifyChanged();

        if (position != lastSelectedIndex) {
            // The list row is the POI index plus 2, so POI 0 maps to row 2. The scroll is skipped
            // when the index has not changed.
            listView.setSelection(position + 2);
        }
        lastSelectedIndex = position;
    }

    private void loadNextPage() {
        // A click within 500 ms of the previous accepted one is dropped.
        if (ClickFilter.isFastClick(500L)) {

        } else {
            // Next page is allowed only while the current page is below the total and at least 10
            // POIs exist overall. Otherwise the refresh indicator is simply completed.
            if (this.searchResult.mWrapper.pagenum < SearchController.getInstance().getTotalPoiPage(this.searchResult) &&
                    this.searchResult.searchInfo.poiTotalSize >= 10) {
                if (SearchPoiListView.this.mHandler != null) {
                    SearchPoiListView.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The body matches the pull-up runnable: a next-page clone, the
                            // offline cache slice or online cache lookup, then a network request.
                            SearchPoiListView.this.isLoadingMore = false;
                            int i = SearchPoiListView.this.searchResult.mWrapper.pagenum + 1;
                            PoiSearchUrlWrapper clone = SearchPoiListView.this.searchResult.mWrapper.clone();
                            clone.pagenum = i;
                            if (ListUtil.isOfflineResult(SearchPoiListView.this.poiList)) {
                                SearchPoiListView.this.searchCacheKey = StringHashUtil.hash(
                                        clone.keywords + clone.city + clone.longitude + clone.latitude);

                                if (SearchPoiListView.this.wasSearched && SearchPoiListView.this.searchResult.mWrapper.pagenum != 1) {
                                    i = 1;
                                }
                                if (SearchPoiListView.this.wasSearched) {
                                    SearchPoiListView.this.needsFirstPage = true;
                                }
                                SearchPoiListView.this.wasSearched = false;
                                SearchPoiListView.this.isPageReset = false;
                                if (loadPageFromCache(SearchPoiListView.this.searchCacheKey, i)) {
                                    return;
                                }
                            } else {
                                if (SearchPoiListView.this.isPageReset) {
                                    SearchPoiListView.this.isPageReset = false;
                                }
                                if (!SearchPoiListView.this.wasSearched) {
                                    SearchPoiListView.this.isPageReset = true;
                                    clone.pagenum = 1;
                                }
                                SearchPoiListView.this.needsFirstPage = false;
                                String cacheKey = StringHashUtil.hash(clone.toString());
                                if (SearchPoiListView.this.wasSearched && !NetworkUtil.isConnected(SearchPoiListView.this.context)
                                        && !SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                                    clone.pagenum = 1;
                                    SearchPoiListView.this.needsFirstPage = true;
                                }
                                if (!SearchPoiListView.this.wasSearched && NetworkUtil.isConnected(SearchPoiListView.this.context)
                                ) {
                                    clone.pagenum = 1;
                                    SearchPoiListView.this.isPageReset = true;
                                }
                                SearchPoiListView.this.wasSearched = true;
                                if (AppHolder.isCacheEnabled() && SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                                    SearchPoiListView.this.callback(
                                            (SearchResult) SearchCacheManager.getInstance().cache.get(cacheKey));
                                    return;
                                }
                            }
                            if (!NetworkUtil.isConnected(SearchPoiListView.this.context)
                                    && null == clone.latitude && null == clone.longitude
                            ) {
                                GeoPoint point = GeoPoint.glGeoPoint2GeoPoint(
                                        SearchPoiListView.this.searchContext.getMapManager().getMapCenter());

                                //离线时用地图中心点补全经纬度和城市
                                clone.latitude = String.valueOf(point.getLatitude());
                                clone.longitude = String.valueOf(point.getLongitude());
                                CityInfo cityInfo = SearchCityHelper.getInstance()
                                        .getCityInfo(point, SearchPoiListView.this.searchContext.getPageHost()
                                                .getTopFragment());
                                int cityCode = cityInfo.cityCode;

                                if (cityCode != 0) {
                                    clone.city = String.valueOf(cityCode);
                                }
                            }
                            PoiSearchRequest poiSearchRequest = new PoiSearchRequest();
                            SearchResultCallback searchResultCallback = new SearchResultCallback(
                                    SearchPoiListView.this, clone);
                            SearchPoiListView.this.lastSearchWrapper = clone;
                            if ((!TextUtils.isEmpty(clone.onlineCustom)) || (!TextUtils.isEmpty(
                                    clone.offlineCustom))) {
                                GCustomRequest gCustomRequest = null;
                                if (!TextUtils.isEmpty(clone.onlineCustom) && !TextUtils.isEmpty(
                                        clone.offlineCustom)) {
                                    gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                            clone.onlineCustom);
                                } else if (!TextUtils.isEmpty(clone.onlineCustom)) {
                                    gCustomRequest = new GCustomRequest(clone.keywords,
                                            clone.onlineCustom);
                                } else if (!TextUtils.isEmpty(clone.offlineCustom)) {
                                    gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                            clone.keywords);
                                }
                                poiSearchRequest.search(clone, searchResultCallback,
                                        gCustomRequest, SearchMode.SEARCH_MODE_AUTO);
                            } else {
                                poiSearchRequest.search(clone, searchResultCallback,
                                        SearchMode.SEARCH_MODE_AUTO);
                            }

                        }
                    }, 10L);
                }
            } else {
                // With no next page to load, any running pull animation is stopped.
                if (pullToRefreshList != null) {
                    pullToRefreshList.onRefreshComplete();
                }
            }
        }
    }

    private void loadPreviousPage() {
        // Debounced like loadNextPage, and dropped inside the 500 ms window.
        if (ClickFilter.isFastClick(500L)) {
            return;
        }
        if (SearchPoiListView.this.mHandler != null) {
            SearchPoiListView.this.mHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    int i = SearchPoiListView.this.searchResult.mWrapper.pagenum;
                    // There is no page before page 1, so the refresh is completed and nothing is
                    // requested.
                    if (i <= 1) {
                        SearchPoiListView.this.pullToRefreshList.onRefreshComplete();
                        return;
                    }
                    // A previous-page load, so the render plays the top-in animation.
                    SearchPoiListView.this.isLoadingMore = true;
                    int prevPage = i - 1;
                    PoiSearchUrlWrapper clone = SearchPoiListView.this.searchResult.mWrapper.clone();
                    clone.pagenum = prevPage;
                    // Same offline slicing as the pull-down path. After an online phase the page
                    // is redirected to 1.
                    if (ListUtil.isOfflineResult(SearchPoiListView.this.poiList)) {
                        SearchPoiListView.this.searchCacheKey = StringHashUtil.hash(
                                clone.keywords + clone.city + clone.longitude + clone.latitude);

                        if (SearchPoiListView.this.wasSearched && SearchPoiListView.this.searchResult.mWrapper.pagenum != 1) {
                            prevPage = 1;
                        }
                        if (SearchPoiListView.this.wasSearched) {
                            SearchPoiListView.this.needsFirstPage = true;
                        }
                        SearchPoiListView.this.wasSearched = false;
                        SearchPoiListView.this.isPageReset = false;
                        if (loadPageFromCache(SearchPoiListView.this.searchCacheKey, prevPage)) {
                            return;
                        }
                    } else {
                        // Same online page-1 rules and cached-result replay as the pull-down path.
                        if (!SearchPoiListView.this.wasSearched) {
                            SearchPoiListView.this.isPageReset = true;
                            clone.pagenum = 1;
                        }
                        SearchPoiListView.this.needsFirstPage = false;
                        String cacheKey = StringHashUtil.hash(clone.toString());
                        if (SearchPoiListView.this.wasSearched && !NetworkUtil.isConnected(SearchPoiListView.this.context)
                                && !SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                            clone.pagenum = 1;
                            SearchPoiListView.this.needsFirstPage = true;
                        }
                        if (!SearchPoiListView.this.wasSearched && NetworkUtil.isConnected(SearchPoiListView.this.context)
                        ) {
                            clone.pagenum = 1;
                            SearchPoiListView.this.isPageReset = true;
                        }
                        SearchPoiListView.this.wasSearched = true;
                        if (AppHolder.isCacheEnabled() && SearchCacheManager.getInstance().cache.contains(cacheKey)) {
                            SearchPoiListView.this.callback(
                                    (SearchResult) SearchCacheManager.getInstance().cache.get(cacheKey));
                            return;
                        }
                    }
                    if (!NetworkUtil.isConnected(SearchPoiListView.this.context)
                            && null == clone.latitude && null == clone.longitude
                    ) {
                        GeoPoint point = GeoPoint.glGeoPoint2GeoPoint(
                                SearchPoiListView.this.searchContext.getMapManager().getMapCenter());

                        //离线时用地图中心点补全经纬度和城市
                        clone.latitude = String.valueOf(point.getLatitude());
                        clone.longitude = String.valueOf(point.getLongitude());
                        CityInfo cityInfo = SearchCityHelper.getInstance()
                                .getCityInfo(point, SearchPoiListView.this.searchContext.getPageHost()
                                        .getTopFragment());
                        int cityCode = cityInfo.cityCode;

                        if (cityCode != 0) {
                            clone.city = String.valueOf(cityCode);
                        }
                    }
                    PoiSearchRequest poiSearchRequest = new PoiSearchRequest();
                    SearchResultCallback searchResultCallback = new SearchResultCallback(
                            SearchPoiListView.this, clone);
                    SearchPoiListView.this.lastSearchWrapper = clone;
                    if ((!TextUtils.isEmpty(clone.onlineCustom)) || (!TextUtils.isEmpty(
                            clone.offlineCustom))) {
                        GCustomRequest gCustomRequest = null;
                        if (!TextUtils.isEmpty(clone.onlineCustom) && !TextUtils.isEmpty(
                                clone.offlineCustom)) {
                            gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                    clone.onlineCustom);
                        } else if (!TextUtils.isEmpty(clone.onlineCustom)) {
                            gCustomRequest = new GCustomRequest(clone.keywords,
                                    clone.onlineCustom);
                        } else if (!TextUtils.isEmpty(clone.offlineCustom)) {
                            gCustomRequest = new GCustomRequest(clone.offlineCustom,
                                    clone.keywords);
                        }
                        poiSearchRequest.search(clone, searchResultCallback,
                                gCustomRequest, SearchMode.SEARCH_MODE_AUTO);
                    } else {
                        poiSearchRequest.search(clone, searchResultCallback,
                                SearchMode.SEARCH_MODE_AUTO);
                    }

                }
            }, 10L);
        }
    }

    @Override
    public final void setBundle(NodeFragmentBundle nodeFragmentBundle) {
        // The controller's focused index is reset first, so the render that follows scrolls to the
        // top.
        SearchController.getInstance().setFocusedPoiIndex(0);
        this.bundle = nodeFragmentBundle;
        // The super id is only replaced when the key is present, so an earlier value survives a
        // bundle without it.
        if (this.bundle.containsKey("SUPER_ID")) {
            this.superId = (SuperId) this.bundle.get("SUPER_ID");
        }
        this.searchResult = (SearchResult) this.bundle.getObject("poi_search_result");
        this.poiList = (List) this.bundle.getObject("poi_list");
        this.mapCenterRect = (Rect) this.bundle.getObject("map_center_rect");
        this.searchFrom = this.bundle.getInt("com.autonavi.auto.searchfrom");
        this.searchPageType = nodeFragmentBundle.getInt("search_page_type", 0);
        this.searchPoint = (GeoPoint) this.bundle.getObject("point");
        // For page type 2 without an explicit point, the search point becomes the centre of the
        // map rectangle's x and y.
        if (this.searchPageType == 2 && this.searchPoint == null && this.mapCenterRect != null) {
            this.searchPoint = new GeoPoint(this.mapCenterRect.centerX(), this.mapCenterRect.centerY());
        }
        // The first render. isLoadingMore is still false at this point, so the list uses the
        // bottom-in animation.
        updateSearchResult(this.searchResult, this.isLoadingMore);
    }

    @Override
    public final void onMapMoved(POI poi) {
        super.onMapMoved(poi);
        // After the map stops, the tip shows the new position's address with its action button and
        // hides the hint.
        this.moveMapTip.setVisibility(View.VISIBLE);
        SearchMoveMapTip searchMoveMapTip = this.moveMapTip;
        searchMoveMapTip.actionButton.setVisibility(View.VISIBLE);
        searchMoveMapTip.hintView.setVisibility(View.GONE);
        searchMoveMapTip.addressView.setText(poi.getAddr());
    }

    @Override
    public final void onMapMoving() {
        super.onMapMoving();
        // While the map is moving, only the hint is shown and the action button is hidden until
        // onMapMoved.
        this.moveMapTip.setVisibility(View.VISIBLE);
        SearchMoveMapTip searchMoveMapTip = this.moveMapTip;
        searchMoveMapTip.actionButton.setVisibility(View.GONE);
        searchMoveMapTip.hintView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds everything shown for a result: the page list, header tips, footer, adapter data,
     * selection, offline tip, pull texts, bar buttons, log counters and broadcast. fromTop only
     * picks the entry animation.
     */
    private void updateSearchResult(SearchResult searchResult, boolean fromTop) {
        // The edge flags are cleared on every call, even when the result turns out to be unusable.
        this.isScrollAtStart = false;
        this.isScrollAtEnd = false;
        // A missing result or wrapper leaves the previous screen untouched.
        if (searchResult == null || searchResult.mWrapper == null) {
            return;
        }
        this.searchResult = searchResult;
        int pagenum = this.searchResult.mWrapper.pagenum;
        int totalPoiPage = SearchController.getInstance().getTotalPoiPage(this.searchResult);
        // Page 1 uses the controller's geo-aware list; later pages use the raw POI results.
        if (this.searchResult.mWrapper.pagenum == 1) {
            this.poiList = SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1);
        } else {
            this.poiList = this.searchResult.searchInfo.poiResults;
        }
        // With no POI list, a recommend result switches the show type to 2. With a list and
        // needsReset set, the show type goes back to 0 and the list is rebuilt the same way as
        // above.
        if (this.poiList == null) {
            if (this.searchResult.searchInfo.lqiiInfo.hasRecommend == 1) {
                SearchController.getInstance().setPoiShowType(2);
            }
        } else if (this.needsReset) {
            SearchController.getInstance().setPoiShowType(0);
            if (this.searchResult.mWrapper.pagenum == 1) {
                this.poiList = SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1);
            } else {
                this.poiList = this.searchResult.searchInfo.poiResults;
            }
            this.needsReset = false;
        }
        // A recommend result also forces show type 2 when the network type reports 4 and a
        // connection is present.
        if (this.searchResult.searchInfo.lqiiInfo.hasRecommend == 1) {
            if (NetworkUtil.getNetworkType(this.context) == 4 && NetworkUtil.isConnected(context)) {
                SearchController.getInstance().setPoiShowType(2);
            }
        }
        ListUtil.prepare(poiList);
        if (this.searchResult != null) {
            ArrayList<String> wordSuggest = this.searchResult.searchInfo.wordSuggest;
            // The header is inflated once and added as a non-selectable list header. Later renders
            // only refill its views.
            if (this.headerView == null) {
                this.headerView = LayoutInflater.from(this.context).inflate(R.layout.auto_search_listview_error_and_city_suggest_header, null);
                this.errorTitle = (TextView) this.headerView.findViewById(R.id.error_title);
                this.errorInfoLayout = (LinearLayout) this.headerView.findViewById(R.id.error_info_layout);
                this.noResultInfo = (TextView) this.headerView.findViewById(R.id.no_result_info);
                this.errorInfoContainer = (LinearLayout) this.headerView.findViewById(R.id.error_info_container);
                this.listView.addHeaderView(this.headerView, null, false);
            }
            this.offlineTipView = (TextView) this.rootView.findViewById(R.id.offline_tipView);
            this.errorTitle.setVisibility(View.VISIBLE);
            String suggestTipsCity = this.searchResult.searchInfo.lqiiInfo.suggestTipsCity;
            String suggestTipsQuery = this.searchResult.searchInfo.lqiiInfo.suggestTipsQuery;
            String suggestContent = this.searchResult.searchInfo.lqiiInfo.suggestContent;
            String insistCity = this.searchResult.searchInfo.lqiiInfo.suggestTipsCity;
            // First header case: the server suggests another city on page 1. A single row offers
            // to keep searching in that city, and its query part is coloured.
            if (!"".equals(suggestTipsCity) && this.searchResult.mWrapper.pagenum == 1) {
                this.errorTitle.setText(suggestContent);
                this.errorTitle.setVisibility(View.GONE);
                View itemView = LayoutInflater.from(this.context).inflate(R.layout.auto_search_keyword_insist_item, null);
                this.errorInfoContainer.removeAllViews();
                TextView infoView = (TextView) itemView.findViewById(R.id.error_info);
                String insistText = this.context.getString(R.string.insist_search_in_this_city, insistCity) + " ";
                String fullText = insistText + suggestTipsQuery;
                SpannableString spannableString = new SpannableString(fullText);
                // The colour starts at the length of the lead text, which includes its trailing
                // space. Everything after it, the suggested query, is coloured and the lead text
                // is not.
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.search_result_list_item_gas_label_blue_color)), insistText.length(), spannableString.length(), 17);
                infoView.setText(spannableString);
                itemView.setTag(spannableString);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Tapping the row relaunches the same keywords with the current geoobj,
                        // search source and page type. The super id's bit3 is set to 10 first when
                        // one exists.
                        String geoobj = "";
                        if (SearchPoiListView.this.searchResult.mWrapper != null) {
                            geoobj = SearchPoiListView.this.searchResult.mWrapper.geoobj;
                        }
                        if (SearchPoiListView.this.superId != null) {
                            SearchPoiListView.this.superId.setBit3("10");
                        }
                        SearchLauncher.startSearch(SearchPoiListView.this.searchContext, SearchPoiListView.this.searchResult.mWrapper.keywords, SearchPoiListView.this.searchFrom, SearchPoiListView.this.searchPageType, "400001", true, geoobj, SearchPoiListView.this.superId);
                    }
                });
                this.errorInfoContainer.addView(itemView);
                this.errorInfoLayout.setVisibility(View.VISIBLE);
                this.noResultInfo.setVisibility(View.GONE);
                this.scrollBtnBar.setScrollMode(1);
            } else if (wordSuggest != null && wordSuggest.size() > 0 && this.searchResult.mWrapper.pagenum == 1) {
                this.noResultInfo.setVisibility(View.GONE);
                this.errorInfoContainer.removeAllViews();
                this.errorTitle.setText(this.context.getResources().getString(R.string.another_is_find));
                for (int index = 0; index < wordSuggest.size(); index++) {
                    View suggestView = LayoutInflater.from(this.context).inflate(R.layout.auto_search_keyword_error_item, null);
                    TextView suggestText = (TextView) suggestView.findViewById(R.id.error_info);
                    // The word is captured per row so each listener searches its own suggestion.
                    final String suggestWord = wordSuggest.get(index);
                    suggestText.setText(suggestWord);
                    suggestText.setTextColor(this.context.getResources().getColor(R.color.search_result_list_item_gas_label_blue_color));
                    suggestView.setTag(suggestWord);
                    suggestView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            String geoobj = "";
                            String city = "";
                            if (SearchPoiListView.this.searchResult.mWrapper != null) {
                                geoobj = SearchPoiListView.this.searchResult.mWrapper.geoobj;
                                city = SearchPoiListView.this.searchResult.mWrapper.city;
                            }
                            if (SearchPoiListView.this.superId != null) {
                                SearchPoiListView.this.superId.setBit3("08");
                            }
                            SearchConfigHelper.getInstance();
                            // The new keyword search uses the current map bounds and centre. The
                            // suggestion's result goes to SearchKeywordCallback, not back to this
                            // view.
                            PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.keywordSearch(SearchConfigHelper.getSearchType(), suggestWord,
                                    SearchPoiListView.this.searchContext.getMapManager().getMapBounds(),
                                    GeoPoint.glGeoPoint2GeoPoint(SearchPoiListView.this.searchContext.getMapManager().getMapCenter()));
                            wrapper.search_operate = 1;
                            wrapper.utd_sceneid = "101000";
                            if (SearchPoiListView.this.superId != null) {
                                wrapper.superid = SearchPoiListView.this.superId.getScenceId();
                            }
                            // The current city and geoobj are only copied over when non-empty, so
                            // the factory defaults stay otherwise.
                            if (!TextUtils.isEmpty(city)) {
                                wrapper.city = city;
                            }
                            if (geoobj != null && !"".equals(geoobj)) {
                                wrapper.geoobj = geoobj;
                            }
                            SearchKeywordCallback keywordCallback = new SearchKeywordCallback(SearchPoiListView.this.searchContext, wrapper,
                                    SearchPoiListView.this.searchFrom, SearchPoiListView.this.searchPageType);
                            new PoiSearchRequest().search(wrapper, keywordCallback, SearchMode.SEARCH_MODE_AUTO);
                        }
                    });
                    this.errorInfoContainer.addView(suggestView);
                    this.errorInfoLayout.setVisibility(View.VISIBLE);
                }
                this.scrollBtnBar.setScrollMode(1);
            } else if (this.searchResult.mWrapper.pagenum == 1 && (this.searchResult.searchInfo.lqiiInfo.changeQueryType == 1 || !TextUtils.isEmpty(this.searchResult.searchInfo.lqiiInfo.expandRangeTip))) {
                String changeQueryTip = this.searchResult.searchInfo.lqiiInfo.changeQueryType == 1 ? this.searchResult.searchInfo.lqiiInfo.changeQueryTip : this.searchResult.searchInfo.lqiiInfo.expandRangeTip;
                if (!TextUtils.isEmpty(changeQueryTip)) {
                    // The no-result line shows only the expand-range tip; a changed-query tip is
                    // not displayed here.
                    if (this.searchResult.searchInfo.lqiiInfo.changeQueryType != 1) {
                        this.noResultInfo.setVisibility(View.VISIBLE);
                        this.noResultInfo.setText(changeQueryTip);
                    }
                    if (this.errorInfoLayout != null) {
                        this.errorInfoLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.noResultInfo.setVisibility(View.GONE);
                }
                this.scrollBtnBar.setScrollMode(1);
            } else if (this.searchResult.mWrapper.pagenum == 1 && (SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1) == null || SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1).size() == 0 || SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1).get(0) == null || TextUtils.isEmpty(((POI) SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1).get(0)).getId()))) {
                POI poi = null;
                int referenceRltFlag = 0;
                if (SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1) != null && SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1).size() > 0) {
                    poi = (POI) SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1).get(0);
                    if (poi != null) {
                        referenceRltFlag = ((ISearchPoiData) poi.as(ISearchPoiData.class)).getReferenceRltFlag();
                    }
                }
                // Bit 0 of the first POI's reference flag selects the tip. When it is clear and
                // the POI exists, both tip views are hidden. Otherwise, including when there is no
                // POI, the generic no-result text is shown.
                if (poi != null && (referenceRltFlag & 1) != 1) {
                    if (this.errorInfoLayout != null) {
                        this.errorInfoLayout.setVisibility(View.GONE);
                        this.noResultInfo.setVisibility(View.GONE);
                    }
                } else {
                    int tipResId = R.string.no_result_tip;
                    String noResultTip = AppContext.get().getString(tipResId);
                    this.noResultInfo.setVisibility(View.VISIBLE);
                    this.noResultInfo.setText(noResultTip);
                    if (this.errorInfoLayout != null) {
                        this.errorInfoLayout.setVisibility(View.GONE);
                    }
                }
                this.scrollBtnBar.setScrollMode(1);
            } else {
                // No header tip applies, so everything is hidden and the bar switches to scroll
                // mode 2. Every other case sets mode 1.
                if (this.errorInfoLayout != null) {
                    this.errorInfoLayout.setVisibility(View.GONE);
                    this.noResultInfo.setVisibility(View.GONE);
                    this.scrollBtnBar.setScrollMode(2);
                }
            }
            // The footer is taken off before it may be added again, so it appears at most once.
            if (this.footerLoadingLayout != null) {
                this.listView.removeFooterView(this.footerLoadingLayout);
            }
            // Show types 1 and 2 disable pulling. Any other type uses the lazily created footer.
            // The mode is set back to BOTH after the list is built.
            if (SearchController.getInstance().getPoiShowType() == 2) {
                this.pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else if (SearchController.getInstance().getPoiShowType() == 1) {
                this.pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                if (footerLoadingLayout == null) {
                    footerLoadingLayout = this.pullToRefreshList.changeFooter();
                    footerLoadingLayout.setVisibility(View.VISIBLE);
                }
                this.listView.addFooterView(footerLoadingLayout, null, false);
            }
            List<ISearchPoiData> poiDataList = new ArrayList<ISearchPoiData>();
            // Adapter rows come from page 1's geo list or, for other pages, from the controller's
            // page list at index 1. A null list yields zero rows.
            List<POI> poiListByPageIndex = this.searchResult.mWrapper.pagenum == 1 ? SearchController.getInstance().getPoiResultWithGeo(this.searchResult, 1) : SearchController.getInstance().getPoiListByPageIndex(1, this.searchResult);
            ListUtil.prepare(poiListByPageIndex);
            if (poiListByPageIndex != null) {
                for (POI item : poiListByPageIndex) {
                    poiDataList.add(item.as(ISearchPoiData.class));
                }
            }

            // The adapter is created only once and is reused with the new result and source
            // afterwards.
            if (this.adapter == null) {
                this.adapter = new PoiResultAdapter(this.context, this.searchResult, this.searchFrom);
                this.adapter.listener = this;
            } else {
                this.adapter.setSearchResult(this.searchResult);
                this.adapter.searchFrom = this.searchFrom;
            }
            this.adapter.data = poiDataList;
            // The adapter base class does not accept null data. The list built above is never null
            // here.
            if (this.adapter.data == null) {
                throw new IllegalArgumentException("AbstractBaseAdapter don't support null data.");
            }
            this.adapter.dataSetObservable.notifyChanged();
            this.adapter.setSuperId(this.superId);
            this.listView.setAdapter(this.adapter);

            // A focused index above 0 scrolls to that POI's row, which is index plus 2. Otherwise
            // the list starts at the top and the remembered index is cleared.
            if (SearchController.getInstance().getFocusedPoiIndex() > 0) {
                listView.setSelection(SearchController.getInstance().getFocusedPoiIndex() + 2);

            } else {
                listView.setSelection(0);
                lastSelectedIndex = 0;
            }
        }
        // Any pull animation is finished, and both pull directions are allowed again. The
        // next-page check below may narrow this to pulling from the start only.
        this.pullToRefreshList.onRefreshComplete();
        if (this.footerLoadingLayout != null) {
            this.footerLoadingLayout.setVisibility(View.VISIBLE);
        }
        this.pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        boolean firstPage = false;
        // The offline tip applies to offline results, or when disconnected while needsReset is
        // still set.
        if (ListUtil.isOfflineResult(this.poiList) || (!NetworkUtil.isConnected(this.context) && this.needsReset)) {
            CityInfo cityInfo = null;

            // Page type 2 with a point uses the city at that point. Otherwise it uses the current
            // city and falls back to the city at the map centre.
            if (this.searchPageType == 2 && this.searchPoint != null) {
                cityInfo = SearchCityHelper.getInstance().getCityInfo(this.searchPoint, searchContext.getPageHost().getTopFragment());
            } else {
                cityInfo = SearchCityHelper.getInstance().currentCity;
                if (cityInfo == null) {
                    cityInfo = SearchCityHelper.getInstance().getCityInfo(GeoPoint.glGeoPoint2GeoPoint(this.searchContext.getMapManager()
                            .getMapCenter()), this.searchContext.getPageHost().getTopFragment());
                }
            }

            if (!(cityInfo == null || TextUtils.isEmpty(cityInfo.cityName))) {
                String searchCityName = cityInfo.cityName;
                if (this.poiList != null && this.poiList.size() > 0) {
                    POI firstPoi = this.poiList.get(0);
                    int cityCode = cityInfo.cityCode;
                    Logger.debug(logTag, "autoSwitchCity searchCityName={?},searchCityCode={?}", new Object[]{searchCityName, Integer.valueOf(cityCode)});
                    if (firstPoi != null) {
                        int poiAdCode;
                        try {
                            // An adcode string of 0, or one that fails to parse, falls back to the
                            // adcode of the POI's point.
                            poiAdCode = Integer.parseInt(firstPoi.getAdCode());
                            if (poiAdCode == 0) {
                                poiAdCode = firstPoi.getPoint().getAdCode();
                            }
                        } catch (Exception e) {
                            poiAdCode = firstPoi.getPoint().getAdCode();
                        }
                        String cityName = firstPoi.getCityName();
                        // The city name falls back from the POI to its point, and then to the
                        // adarea lookup by adcode when that code is non-zero.
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = firstPoi.getPoint().getCity();
                            if (TextUtils.isEmpty(cityName) && poiAdCode != 0) {
                                GAdareaExtraInfo adareaInfo = ((SearchModuleService) (((ServiceLocator) AppHolder.serviceLocator).getService("module_service_search"))).getAdareaInfo(poiAdCode);
                                if (adareaInfo != null) {
                                    cityName = adareaInfo.getPzCityName();
                                }
                            }
                        }
                        // The first match decides the text. A searched city that is a province
                        // with child cities uses the recommend text with the POI's city. An adcode
                        // of -1, an unknown POI city or the same city uses the plain offline text.
                        // Different cities name both.
                        if (AdCode.isProvinceWithChildCity(cityCode)) {
                            this.offlineTipView.setText(this.context.getString(R.string.auto_search_recommend_offline_tips, cityName));
                        } else if (poiAdCode == -1 || TextUtils.isEmpty(cityName) || searchCityName.equals(cityName)) {
                            this.offlineTipView.setText(this.context.getString(R.string.auto_search_force_offline_tips, searchCityName));
                        } else {
                            this.offlineTipView.setText(this.context.getResources().getString(R.string.auto_search_resultlist_offline_tip, searchCityName, cityName));
                        }
                    } else {
                        this.offlineTipView.setText(this.context.getString(R.string.auto_search_force_offline_tips, searchCityName));
                    }
                } else {
                    this.offlineTipView.setText(this.context.getString(R.string.auto_search_force_offline_tips, searchCityName));
                }
            } else {
                this.offlineTipView.setText(this.context.getString(R.string.auto_search_force_offline_tips,
                        this.context.getString(R.string.auto_search_unknown_city)));
            }
            // The tip is only visible on page 1; later pages hide it even for offline results.
            if (this.searchResult.mWrapper.pagenum == 1) {
                firstPage = true;
            }
            if (firstPage) {
                this.offlineTipView.setVisibility(View.VISIBLE);
            } else {
                this.offlineTipView.setVisibility(View.GONE);
            }
        } else {
            this.offlineTipView.setVisibility(View.GONE);
        }
        // On the very first render, visibility depends only on whether the list is offline and on
        // page 1, which overrides the decision above.
        if (this.isFirstRender) {
            if (ListUtil.isOfflineResult(this.poiList)) {
                if (this.searchResult.mWrapper.pagenum == 1) {
                    this.offlineTipView.setVisibility(View.VISIBLE);
                } else {
                    this.offlineTipView.setVisibility(View.GONE);
                }
            } else {
                this.offlineTipView.setVisibility(View.GONE);
            }
            this.isFirstRender = false;
        }
        String loadingText = this.context.getString(R.string.isloading);
        this.pullToRefreshList.mHeaderLoadingView.setRefreshingLabel(loadingText);
        // On page 1 the header arrow is hidden, pulling down does not refresh, and both header
        // texts say there is no previous page. The bar's previous button is disabled.
        if (pagenum == 1) {
            this.pullToRefreshList.hideImageHead();
            this.pullToRefreshList.setNeedRefreshing(false);
            String headerPullText = this.context.getString(R.string.first_page_no_last_apage);
            String headerReleaseText = this.context.getString(R.string.first_page_no_last_apage);
            this.pullToRefreshList.setHeaderText(headerPullText, headerReleaseText, loadingText);
            String footerPullText = this.context.getString(R.string.first_page_pull_to_second_page);
            String footerReleaseText = this.context.getString(R.string.release_to_next);
            this.pullToRefreshList.setFooterText(footerPullText, footerReleaseText, loadingText);
            this.scrollBtnBar.setPreviousEnabled(false);
        } else {
            this.pullToRefreshList.showImageHead();
            this.pullToRefreshList.setNeedRefreshing(true);
            String headerPullText = this.context.getString(R.string.cur_page_pull_down_to_loading_next);
            String headerReleaseText = this.context.getString(R.string.release_to_last);
            String headerLoadingText = this.context.getString(R.string.isloading);
            // On later pages the texts include the page number; for example, page 3 formats 3 into
            // the pull-down and pull-up labels.
            this.pullToRefreshList.setHeaderText(String.format(headerPullText, String.valueOf(pagenum)), headerReleaseText, headerLoadingText);
            String footerPullText = this.context.getString(R.string.cur_page_pull_up_to_loading_next);
            String footerReleaseText = this.context.getString(R.string.release_to_next);
            String footerLoadingText = this.context.getString(R.string.isloading);
            this.pullToRefreshList.setFooterText(String.format(footerPullText, String.valueOf(pagenum)), footerReleaseText, footerLoadingText);
            this.scrollBtnBar.setPreviousEnabled(true);
        }
        // The footer arrow is shown whenever more pages exist, independent of the check below.
        if (pagenum < totalPoiPage) {
            this.pullToRefreshList.showImageFoot();
        }
        // Next stays enabled only with more pages and at least 10 POIs on this page, or with no
        // search info. Otherwise the footer says there is no next page and only pulling from the
        // start remains.
        if (pagenum < totalPoiPage && (this.searchResult.searchInfo == null || this.searchResult.searchInfo.poiResults.size() >= 10)) {
            this.scrollBtnBar.setNextEnabled(true);
        } else {
            PullToRefreshListView pullToRefreshListView = this.pullToRefreshList;
            String noNextPageText = this.context.getString(R.string.current_page_no_next_page);
            String noNextText = String.format(noNextPageText, String.valueOf(pagenum));
            String noNextPageText2 = this.context.getString(R.string.current_page_no_next_page);
            pullToRefreshListView.setFooterText(String.format(noNextPageText2, String.valueOf(pagenum)), noNextText, loadingText);
            this.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.pullToRefreshList.hideImageFoot();
            this.scrollBtnBar.setNextEnabled(false);
        }
        // The log counters are reset per render: the count of POIs on this page, no selection
        // (-1), page state 0 on page 1 and 1 later, and a next-page flag of 1 only while the page
        // is below the total.
        this.poiCount = 0;
        this.selectedPoiIndex = -1;
        if (!(this.searchResult == null || this.searchResult.searchInfo == null || this.searchResult.searchInfo.poiResults == null)) {
            this.poiCount = this.searchResult.searchInfo.poiResults.size();
        }
        if (pagenum == 1) {
            this.pageStateFlag = 0;
        } else {
            this.pageStateFlag = 1;
        }
        if (pagenum >= totalPoiPage) {
            this.hasNextPageFlag = 0;
        } else {
            this.hasNextPageFlag = 1;
        }
        // A summary of the result is broadcast through the adapter module. Page type 0 and page
        // type 2 use different event classes.
        final String resultInfo = SearchLogHelper.buildResultInfo(this.searchResult);
        AdapterModuleService adapterModuleService = ((AdapterModuleService) ((ServiceLocator) AppHolder.serviceLocator).getService("module_service_adapter"));
        if (this.searchPageType == 0) {
            SearchBroadcastEvent searchBroadcastEvent = new SearchBroadcastEvent();
            searchBroadcastEvent.data = resultInfo;
            adapterModuleService.sendBroadcast(searchBroadcastEvent);
        } else if (this.searchPageType == 2) {
            SearchPageBroadcastEvent searchPageBroadcastEvent = new SearchPageBroadcastEvent();
            searchPageBroadcastEvent.data = resultInfo;
            adapterModuleService.sendBroadcast(searchPageBroadcastEvent);
        }
        // The whole list slides in from the top for a previous page and from the bottom otherwise.
        this.listView.startAnimation(fromTop ? this.topInAnim : this.bottomInAnim);
    }

    @Override
    public final void onItemClick(int i) {
        // Debounced by 500 ms. The static selection and the log are updated before the controller
        // receives the result without a refresh flag and the selected position.
        if (!ClickFilter.isFastClick(500L)) {
            this.selectedPoiIndex = i;
            SearchLogHelper.logListAction(this.poiCount, this.pageStateFlag, this.hasNextPageFlag, this.selectedPoiIndex, false, this.isScrollAtEnd, this.isScrollAtStart);
            this.listController.setSearchResult(this.searchResult, false);
            this.listController.onPoiSelected(i);
        }
    }

    /**
     * Sub-item click. It logs a stats event, stores the index as the controller's focused POI (0
     * when negative), then forwards both indexes to listController.
     */
    @Override
    public final void onChildItemClick(int i, int childIndex) {
        if (!ClickFilter.isFastClick(500L)) {
            StatsLogger.log("P00036", "B012");
            if (this.searchResult.mWrapper.pagenum <= 1) {
                i += 0;
            }
            if (i >= 0) {
                SearchController.getInstance().setFocusedPoiIndex(i);
            } else {
                SearchController.getInstance().setFocusedPoiIndex(0);
            }
            this.listController.setSearchResult(this.searchResult, false);
            this.listController.onChildPoiSelected(i, childIndex);
        }
    }

    /**
     * 有结果后调用, 再进一步进行操作
     */
    @Override
    public void callback(SearchResult searchResult) {
        // Any running pull animation is finished first, even when the result turns out to be null.
        if ((this.pullToRefreshList != null) && this.pullToRefreshList.isRefreshing()) {
            this.pullToRefreshList.onRefreshComplete();
        }
        if (searchResult == null) {
            return;
        }
        this.needsReset = false;
        this.searchResult = searchResult;
        // The first page-1 result with a non-zero isGeneralSearch sets the flag, and later results
        // inherit it. For example, after a page-1 value of 1, a page-2 result carrying 0 is
        // rewritten to 1.
        if (this.searchResult.mWrapper.pagenum == 1) {
            if (this.generalSearchFlag == 0) {
                this.generalSearchFlag = this.searchResult.searchInfo.isGeneralSearch;
            } else {
                this.searchResult.searchInfo.isGeneralSearch = this.generalSearchFlag;
            }
        } else {
            this.searchResult.searchInfo.isGeneralSearch = this.generalSearchFlag;
        }
        // isLoadingMore still holds the direction of the request that produced this result, and it
        // picks the animation.
        updateSearchResult(this.searchResult, this.isLoadingMore);

        // The controller is told the result changed, with true, after the list has been rebuilt.
        this.listController.setSearchResult(this.searchResult, true);

    }

    @Override
    public void error(Throwable error, boolean force) {
        // As in callback, the pull animation is stopped before the failure is handled.
        if (this.pullToRefreshList != null && this.pullToRefreshList.isRefreshing()) {
            this.pullToRefreshList.onRefreshComplete();
        }
        String message = "";
        if (error != null) {
            message = error.getMessage();
        }
        // The throwable's message is read as a numeric error code. With no throwable or an empty
        // message the code is -100.
        int errorCode = !TextUtils.isEmpty(message) ? Integer.parseInt(message) : -100;
        // Code 517 retries through SearchLogHelper with the last sent wrapper. Every other code,
        // or a 517 with no sent wrapper, opens the error page.
        if (errorCode == 517 && this.lastSearchWrapper != null) {
            SearchLogHelper.retrySearch(this.searchContext, this.searchResult.mKeyword, null, this.searchPageType, this.searchFrom, this.mapCenterRect, true, 4, this.lastSearchWrapper);
        } else {
            final SearchResult searchResult = this.searchResult;
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            String cityName = null;
            POI poi = searchResult.searchInfo.poiResults.get(0);
            if (poi != null) {
                int adCode = poi.getPoint().getAdCode();
                // A city name is only looked up when the first POI's adcode is 0 or lower, or is
                // not one of the special adcodes.
                boolean needCityName = adCode > 0 ? !CityCodeUtil.isSpecialAdCode(adCode) : true;
                if (needCityName) {
                    cityName = poi.getCityName();
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = poi.getPoint().getCity();
                    }
                    // An empty POI city falls back to the current city, or to the city at the map
                    // centre when no current city is known.
                    if (TextUtils.isEmpty(cityName)) {
                        CityInfo cityInfo = SearchCityHelper.getInstance().currentCity;
                        if (cityInfo != null) {
                            cityName = cityInfo.cityName;
                        } else {
                            cityName = GeoPoint.glGeoPoint2GeoPoint(this.searchContext.getMapManager().getMapCenter()).getCity();
                        }
                    }
                }
            }
            nodeFragmentBundle.putString(AutoSearchErrorFragment.KEY_KEYWORD, searchResult.mKeyword);
            nodeFragmentBundle.putInt(AutoSearchErrorFragment.KEY_CHANGE_QUERY_TYPE, searchResult.searchInfo.lqiiInfo.changeQueryType);
            nodeFragmentBundle.putString(AutoSearchErrorFragment.KEY_CITY_NAME, cityName);
            nodeFragmentBundle.putString(AutoSearchErrorFragment.KEY_CHANGE_QUERY_TIP, searchResult.searchInfo.lqiiInfo.changeQueryTip);
            nodeFragmentBundle.putInt("com.autonavi.auto.searchfrom", this.searchFrom);
            if (searchResult.searchInfo.lqiiInfo.noResultSuggect != null) {
                /**
                 * 错误数据建议KEY
                 */
                nodeFragmentBundle.putObject(AutoSearchErrorFragment.KEY_NO_RESULT_SUGGEST, searchResult.searchInfo.lqiiInfo.noResultSuggect);
            }
            nodeFragmentBundle.putObject(AutoSearchErrorFragment.KEY_URL_WRAPPER, searchResult.mWrapper);
            nodeFragmentBundle.putObject(AutoSearchErrorFragment.KEY_EXTRA, null);
            // The page type is read again from the bundle with a default of 0 and stored on the
            // view. It is only added to the error bundle when it is not -1.
            int pageType = this.bundle.getInt("search_page_type", 0);
            this.searchPageType = pageType;
            if (pageType != -1) {
                /**
                 * 错误数据页面类型类型
                 */
                nodeFragmentBundle.putInt(AutoSearchErrorFragment.KEY_SEARCH_PAGE_TYPE, pageType);
            }
            nodeFragmentBundle.putInt("com.autonavi.auto.searchfrom", this.searchFrom);
            if (this.mapCenterRect != null) {
                /**
                 * 错误数据MAP范围
                 */
                nodeFragmentBundle.putObject(AutoSearchErrorFragment.KEY_MAP_RECT, this.mapCenterRect);
            }
            // The error page is opened from the top fragment of the page host with the bundle
            // built above.
            searchContext.getPageHost().getTopFragment().startFragment(AutoSearchErrorFragment.class, nodeFragmentBundle);
        }
    }

    /**
     * Serves one page from the offline POI list cached under cacheKey. It returns false when the
     * entry is missing, is not a List or is empty, so the caller goes on to a network request.
     */
    private boolean loadPageFromCache(String cacheKey, int pageIndex) {
        Object cachedResponse = SearchCacheManager.getInstance().cache.get(cacheKey);
        if (cachedResponse == null || !(cachedResponse instanceof List)) {
            return false;
        }
        List<POI> cachedPois = (List<POI>) cachedResponse;
        if (cachedPois.size() <= 0) {
            return false;
        }
        // The current result's POI list is emptied in place and its page number set before
        // slicing, so the result object itself becomes the new page.
        if (searchResult.searchInfo.poiResults != null) {
            searchResult.searchInfo.poiResults.clear();
        }
        searchResult.mWrapper.pagenum = pageIndex;
        ArrayList<POI> poiResults = searchResult.searchInfo.poiResults;
        ArrayList<POI> pageList = null;
        if (cachedPois != null && cachedPois.size() != 0) {
            int pageSize = 10;
            int totalMatches = cachedPois.size();
            // Pages hold 10 POIs and are counted upward. For example, 23 cached POIs give 3 pages;
            // page 3 starts at index 20, its end 29 is clamped to 22, and 3 POIs are copied.
            int totalPages = (totalMatches + pageSize - 1) / pageSize;
            if (pageIndex > 0 && pageIndex <= totalPages) {
                int startVal = (pageIndex - 1) * pageSize;
                if (startVal < totalMatches) {
                    int endVal = startVal + pageSize - 1;
                    if (startVal + pageSize - 1 > totalMatches - 1) {
                        endVal = totalMatches - 1;
                    }
                    int pickedCount = (endVal - startVal) + 1;
                    pageList = new ArrayList<>();
                    for (int index = 0; index < pickedCount; index++) {
                        pageList.add(cachedPois.get(index + startVal));
                    }
                }
            }
        }
        poiResults.addAll(pageList);
        searchResult.searchInfo.poiTotalSize = cachedPois.size();
        // The total page count is computed from the size of the sliced page, not the cache. In the
        // example, 3 POIs give (3 + 9) / 10 = 1.
        SearchController.getInstance().setTotalPoiPage((searchResult.searchInfo.poiResults.size() + 10 - 1) / 10);
        // The render runs on the UI thread with focus reset to 0. Without an activity nothing is
        // rendered, but the method still returns true.
        if (searchContext.getActivity() != null) {
            searchContext.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SearchController.getInstance().setFocusedPoiIndex(0);
                    SearchPoiListView.this.callback(SearchPoiListView.this.searchResult);
                }
            });
        }
        return true;
    }

    @Override
    public final void stopRefresh() {
        if (this.pullToRefreshList != null) {
            this.pullToRefreshList.onRefreshComplete();
        }
    }

    /**
     * Reports whether the page host's top fragment is currently active.
     */
    public final boolean isPageActive() {
        return searchContext.getPageHost().getTopFragment().isActive;
    }

    @Override
    public final View getView() {
        return this.rootView;
    }

    @Override
    public final int getType() {
        // The fixed type value this tab view reports to its host.
        return 2;
    }

    @Override
    public final int getGravity() {
        // The fixed gravity value this tab view reports to its host.
        return 17;
    }

    @Override
    public final TextView getTitleView() {
        return null;
    }

    @Override
    public final void show() {
        // Showing the list always hides the move-map tip, which reappears only on later map
        // movement.
        super.show();
        this.moveMapTip.setVisibility(View.GONE);
        this.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        super.hide();
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    public final void onScrollAction(int i) {
        if (SearchPoiListView.this.scrollBtnBar == null) {
            return;
        }
        if (i == 0) {
            loadPreviousPage();
        } else if (3 == i) {
            loadNextPage();
        } else if (1 == i) { // 列表向上滚动一屏
            if (SearchPoiListView.this.listView != null) {
                int sizeOfOnePage = SearchPoiListView.this.listView.getMeasuredHeight();
                SearchPoiListView.this.listView.smoothScrollBy(-sizeOfOnePage, 100);
            }
        } else if (2 == i) { // 列表向下滚动一屏
            if (listView != null) {
                int sizeOfOnePage = listView.getMeasuredHeight();
                listView.smoothScrollBy(sizeOfOnePage, 100);
            }
        }
    }

    /**
     * Handler that the paging code uses only for postDelayed runnables; handleMessage does nothing
     * with incoming messages.
     */
    static final class PoiListHandler extends Handler {
        /**
         * Holds the view through a weak reference, so the handler does not keep the view reachable
         * by itself.
         */
        WeakReference<SearchPoiListView> viewRef;

        PoiListHandler(SearchPoiListView searchPoiListView) {
            viewRef = new WeakReference<>(searchPoiListView);
        }

        @Override
        public final void handleMessage(Message message) {

        }
    }
}
