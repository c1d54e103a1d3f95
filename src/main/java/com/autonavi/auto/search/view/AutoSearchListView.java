/*
 * Shows one page of POI search results in a pull-to-refresh list and turns pages by pull gestures,
 * page buttons and scroll-triggered preloading, moving between network and offline search as
 * connectivity and the force-offline setting change. setFragmentBundle loads the starting result.
 * Each page request goes through CC.get with a TurnPageCallback, and its result comes back into
 * callback, which calls loadCurPage to rebuild the header, footer, adapter and paging labels. The
 * flags mLastRequestNetConnected, mOffLineToNormal and mNormalToOffLine are shared with
 * TurnPageCallback.cache to decide whether cached responses are used. setHandler and
 * setItemListener must be called before results arrive.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.adcode.AdCodeMonitor;
import com.autonavi.auto.search.fragment.AutoSearchErrorFragment;
import com.autonavi.auto.search.fragment.AutoSearchResultMapFragment;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.minimap.R;
import com.autonavi.minimap.datacenter.IPoiSearchResult;
import com.autonavi.minimap.datacenter.PoiSearchResultData;
import com.autonavi.minimap.life.widget.pullToRefresh.PullToRefreshBase;
import com.autonavi.minimap.life.widget.pullToRefresh.PullToRefreshListView;
import com.autonavi.minimap.life.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.minimap.offline.OfflineSearchUtil;
import com.autonavi.minimap.search.dialog.PoiSearchUrlFactory;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.minimap.util.MD5Util;
import com.autonavi.plugin.core.ctx.Plugin;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.server.aos.response.maps.AosPoiSearchParser;
import com.autonavi.server.data.Condition;
import com.autonavi.server.data.SearchPOI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseSearchAdapter;
import unnamed.CarAlongCityResult;
import unnamed.Logger2;
import unnamed.MainMapHost;
import unnamed.OfflineDialogUtil;
import unnamed.PageFromUtil;
import unnamed.ResultListListener;
import unnamed.SearchCacheManager;
import unnamed.SearchJumper;
import unnamed.SearchResultAdapter;

/**
 * Receives search results directly through callback and error, either forwarded by
 * TurnPageCallback or called from the offline paths. It also receives list item clicks because
 * initListViewData registers it as the adapter's resultCallback.
 */
public class AutoSearchListView extends LinearLayout implements Callback<IPoiSearchResult>, Callback.ProgressCallback, ResultListListener {
    /**
     * Bundle keys read in initData and written again into the bundles built by the list click
     * handlers, so a result page and the page opened from it agree on names.
     */
    public static final String FROM_PAGE = "from_page";
    public static final String MAP_CENTER_KEY = "map_center_rect";
    public static final String NEED_REFRESH_FILTER = "refresh_filter";
    public static final String POI_LIST_DATA_KEY = "poi_list";
    public static final String POI_SEARCH_RESULT_DATA_KEY = "poi_search_result";
    public static final String RES_POI_LIST_KEY = "res_poi_list";
    public static final String SEARCH_PAGE_TYPE_KEY = "search_page_type";
    public static final String SUPER_ID_KEY = "SUPER_ID";
    private static final String TAG = "AutoSearchListView";
    private Animation mBottomInAnimation;
    private String mCacheKey;
    private Context mContext;
    /**
     * Extra rows added to the focused index when the list is rebuilt. The recommend footer click
     * sets it to the number of POIs already shown, and initListViewData consumes it once and
     * resets it to 0.
     */
    private int mCurListSection = 0;
    private NodeFragment mCurFragment;
    private LinearLayout mError_info_container;
    private TextView mErrorTitle;
    private NodeFragmentBundle mFragmentBundle;
    private AutoSearchResultMapFragment.ResultHandler mHandler;
    private ItemListener mItemListener;
    private OfflineSearchUtil mOfflineSearchUtil;
    private TextView mOfflineTipView;
    private View mOfflineTipWrapperView;
    private GeoPoint mPoint;
    /**
     * Page up/down button bar bound to the result list. Its headerCount is rewritten by
     * initListViewHeader to 1 or 2 depending on which header content is shown.
     */
    private GeneralScrollBtnBar mScrollBtnBar;
    private Animation mTopInAnimation;
    private ListView mResultListView;
    private View recommendMoreFooter;
    private View recommendWordFooter;
    private SuperId superId;
    private TextView tvErrorInfo;
    private TextView tvNoResultInfo;
    private ArrayList<String> wordSuggestion;
    private PullToRefreshListView mPullToRefreshListView;
    private BaseSearchAdapter mSearchResultAdapter;
    /**
     * The result currently shown. Every page turn clones its request, and callback replaces it
     * with the newly delivered result.
     */
    private IPoiSearchResult mSearchResultData;
    /**
     * POIs of the current page, taken from the geo-aware list on page 1 and from the plain list on
     * later pages. checkOfflineResult and autoSwitchCity inspect only its first element.
     */
    private List<POI> mPoiListData;
    private ArrayList<POI> rePoiList;
    private Rect mMapCenter;
    private boolean mNeedRefreshFilter;
    private int mSearchFrom;
    private int mSearchType;
    /**
     * Show-picture flag captured from the page 1 result and reapplied to later pages by callback.
     * -1 means no page 1 result has been seen yet.
     */
    private int mShowPic;
    private boolean mAnimationIn;
    private boolean poiListShowPic;
    /**
     * Set when a request moves from offline data back to the network. TurnPageCallback.cache then
     * clears the search cache store and lets the network response through.
     */
    private boolean mOffLineToNormal;
    /**
     * Set when a request moves from the network to offline data. TurnPageCallback.cache then
     * declines to consume any cached response.
     */
    private boolean mNormalToOffLine;
    /**
     * Set when an offline search fails and cleared when one succeeds. While set, showLastPage does
     * not restart the network search at page 1.
     */
    private boolean mNoOfflineData;
    /**
     * True until processOfflineTipView has run once. Its first run decides tip visibility from
     * checkOfflineResult alone.
     */
    private boolean isFirstIn;
    /**
     * Page number of the last scroll-triggered preload. -1 means none has been requested. It keeps
     * each next page from being preloaded more than once.
     */
    private int mPreloadPage;
    /**
     * Filter conditions from the page 1 result. callback copies them onto later pages, and
     * resetOfflineResultData drops them.
     */
    private Condition mConditions;
    private LoadingLayout mMyFooterLayout;
    private LinearLayout error_layout;
    private View listHeader;

    /**
     * Whether the last page request went to the network (true) or to offline data (false).
     * Comparing it with the current connection state detects a switch between the two sources.
     */
    private boolean mLastRequestNetConnected;

    private boolean mFirstShowList;

    private boolean showGeoAll;

    public AutoSearchListView(Context context) {
        this(context, null);
    }

    /**
     * The one- and two-argument constructors load the page-turn animations here, after the full
     * constructor has built the view. loadCurPage picks between the two animations.
     */
    public AutoSearchListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mTopInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_top_in);
        this.mBottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_in);
    }

    /**
     * Only builds the view and resets state. No result is shown until setFragmentBundle supplies
     * the data.
     */
    public AutoSearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mPullToRefreshListView = null;
        this.mResultListView = null;
        this.tvErrorInfo = null;
        this.wordSuggestion = null;
        this.mMyFooterLayout = null;
        this.recommendMoreFooter = null;
        this.recommendWordFooter = null;
        this.mSearchResultData = null;
        this.mPoiListData = new ArrayList();
        this.rePoiList = new ArrayList();
        this.mMapCenter = null;
        this.mNeedRefreshFilter = false;
        this.mSearchFrom = 0;
        this.mSearchType = 0;
        this.mShowPic = -1;
        this.poiListShowPic = false;
        this.mAnimationIn = false;
        this.mOffLineToNormal = false;
        this.mNormalToOffLine = false;
        this.mNoOfflineData = false;
        this.isFirstIn = true;
        this.mPreloadPage = -1;
        this.mConditions = null;
        this.mLastRequestNetConnected = false;
        this.mFirstShowList = false;
        this.showGeoAll = false;
        this.mContext = context;
        initView();
    }

    /**
     * Must be called before any page turn or click. It stores the fragment used for navigation and
     * map access, then renders the result carried in the bundle through initData.
     */
    public void setFragmentBundle(NodeFragmentBundle nodeBundle, NodeFragment pluginFragment) {
        this.mFragmentBundle = nodeBundle;
        this.mCurFragment = pluginFragment;
        initData();
    }

    public void setItemListener(ItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Inflates the layout and wires the three page-turn inputs: scrolling, which preloads, the
     * button bar and the pull gestures. The pull-to-refresh widget's own footer loading view is
     * removed so that initListViewFooter can add the layout from changeFooter instead. The choice
     * mode is ListView.CHOICE_MODE_SINGLE, and descendant focusability is FOCUS_BLOCK_DESCENDANTS,
     * so rows rather than their children take focus.
     */
    private void initView() {
        LayoutInflater.from(this.mContext).inflate(R.layout.auto_search_list_view, this);
        this.mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.vouchers_pull_refresh_list);
        this.mPullToRefreshListView.mLvFooterLoadingFrame.removeView(this.mPullToRefreshListView.mFooterLoadingView);
        this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.mPullToRefreshListView.setFootershowflag(false);
        this.mResultListView = (ListView) this.mPullToRefreshListView.getRefreshableView();
        this.mResultListView.setDividerHeight(0);
        this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.mResultListView.setChoiceMode(1);
        this.mResultListView.setDescendantFocusability(393216);
        this.mScrollBtnBar = (GeneralScrollBtnBar) findViewById(R.id.auto_from_around_scroll_bar);
        this.mScrollBtnBar.setScrollTarget(this.mResultListView);
        // The button bar is told about one header and one footer row so it can skip them when
        // scrolling by page. initListViewHeader later adjusts the header count.
        this.mScrollBtnBar.headerCount = 1;
        this.mScrollBtnBar.footerCount = 1;
        this.mScrollBtnBar.scrollListener = new GeneralScrollBtnBar.ScrollListener() {
            // Preloads the next page once the user has scrolled past the first rows, the result
            // asks for preloading and a network is available. Example: on page 2 the first
            // qualifying scroll sets mPreloadPage to 3 and requests it, and later scrolls see 3
            // and do nothing until the page changes.
            public final void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (AutoSearchListView.this.mSearchResultData != null && firstVisibleItem > 1 && AutoSearchListView.this.mSearchResultData.needPreload() && NetworkUtil.isNetworkConnected(AutoSearchListView.this.getContext())) {
                    int curPage = AutoSearchListView.this.mSearchResultData.getRequest().pagenum;
                    if (AutoSearchListView.this.mPreloadPage != curPage + 1) {
                        AutoSearchListView.this.mPreloadPage = curPage + 1;
                        AutoSearchListView.this.preLoad();
                    }
                }
            }
        };
        this.mScrollBtnBar.showPageButtons();
        this.mScrollBtnBar.pageListener = new GeneralScrollBtnBar.PageClickListener() {
            // Guards against double clicks, logs the action, then moves to the next page when the
            // current page is below the total page count or the total POI count is at least 10.
            // Example: page 3 of 3 with 25 POIs still posts showNextPage because 25 >= 10.
            // Otherwise the refresh indicator is simply stopped.
            public final void onNextPage() {
                if (!ClickUtil.isFastDoubleClick()) {
                    JSONObject mJsonObject = new JSONObject();
                    try {
                        mJsonObject.put("pageFrom", PageFromUtil.getPageFrom(AutoSearchListView.this.getContext(), AutoSearchListView.this.mSearchFrom));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogManager.actionLogAuto("P00036", "B007", mJsonObject);
                    if (AutoSearchListView.this.mSearchResultData.getRequest().pagenum < AutoSearchListView.this.mSearchResultData.getTotalPoiPage() || AutoSearchListView.this.mSearchResultData.getTotalPoiSize() >= 10) {
                        if (AutoSearchListView.this.mHandler != null) {
                            // The page turn is posted through the fragment's handler with a 10 ms
                            // delay rather than run inline. Without a handler the click does
                            // nothing.
                            AutoSearchListView.this.mHandler.postDelayed(new Runnable() {
                                public final void run() {
                                    AutoSearchListView.this.showNextPage();
                                }
                            }, 10);
                        }
                    } else if (AutoSearchListView.this.mPullToRefreshListView != null) {
                        AutoSearchListView.this.mPullToRefreshListView.onRefreshComplete();
                    }
                }
            }

            // Posts showLastPage through the handler. showLastPage itself stops at page 1.
            public final void onLastPage() {
                if (!ClickUtil.isFastDoubleClick() && AutoSearchListView.this.mHandler != null) {
                    AutoSearchListView.this.mHandler.postDelayed(new Runnable() {
                        public final void run() {
                            AutoSearchListView.this.showLastPage();
                        }
                    }, 10);
                }
            }
        };
        this.mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pulling down means going back one page, the same action as the last-page button.
            public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (AutoSearchListView.this.mHandler != null) {
                    AutoSearchListView.this.mHandler.postDelayed(new Runnable() {
                        public final void run() {
                            AutoSearchListView.this.showLastPage();
                        }
                    }, 10);
                }
            }

            // Pulling up uses the same next-page rule as onNextPage, logged with a different
            // action id. When no next page qualifies, onRefreshComplete releases the pull so the
            // indicator does not hang.
            public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                JSONObject mJsonObject = new JSONObject();
                try {
                    mJsonObject.put("pageFrom", PageFromUtil.getPageFrom(AutoSearchListView.this.getContext(), AutoSearchListView.this.mSearchFrom));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00036", "B006", mJsonObject);
                if (AutoSearchListView.this.mSearchResultData.getRequest().pagenum < AutoSearchListView.this.mSearchResultData.getTotalPoiPage() || AutoSearchListView.this.mSearchResultData.getTotalPoiSize() >= 10) {
                    if (AutoSearchListView.this.mHandler != null) {
                        AutoSearchListView.this.mHandler.postDelayed(new Runnable() {
                            public final void run() {
                                AutoSearchListView.this.showNextPage();
                            }
                        }, 10);
                    }
                } else if (AutoSearchListView.this.mPullToRefreshListView != null) {
                    AutoSearchListView.this.mPullToRefreshListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Reads the starting state from the bundle; SUPER_ID is read only when the key is present, so
     * superId stays null otherwise. The first page is rendered with mAnimationIn false, which
     * plays the bottom-in animation. Only then is mLastRequestNetConnected recorded: true when
     * connected and not forced offline. Later page turns compare against it to detect a source
     * switch.
     */
    private void initData() {
        if (this.mFragmentBundle.containsKey(SUPER_ID_KEY)) {
            this.superId = (SuperId) this.mFragmentBundle.get(SUPER_ID_KEY);
        }
        this.mSearchResultData = (IPoiSearchResult) this.mFragmentBundle.getObject(POI_SEARCH_RESULT_DATA_KEY);
        this.mPoiListData = (List) this.mFragmentBundle.getObject(POI_LIST_DATA_KEY);
        this.rePoiList = (ArrayList) this.mFragmentBundle.getObject(RES_POI_LIST_KEY);
        this.mMapCenter = (Rect) this.mFragmentBundle.getObject(MAP_CENTER_KEY);
        this.mNeedRefreshFilter = this.mFragmentBundle.getBoolean(NEED_REFRESH_FILTER, false);
        this.mSearchFrom = this.mFragmentBundle.getInt("com.autonavi.auto.searchfrom");
        this.mPoint = (GeoPoint) this.mFragmentBundle.getObject("point");
        IPoiSearchResult result = this.mSearchResultData;
        loadCurPage(result, this.mAnimationIn);
        if (NetworkUtil.isNetworkConnected(getContext()) && !OfflineSearchUtil.isForceOfflineSearch()) {
            this.mLastRequestNetConnected = true;
        } else {
            this.mLastRequestNetConnected = false;
        }
    }

    /**
     * Clones the request so that the shown result's request is not changed, and asks for page
     * mPreloadPage. Because isPreload is true, TurnPageCallback drops the callback and error and
     * gives no loading message. Its cache key, the MD5 of the request string, is the same key a
     * later showNextPage request for that page computes.
     */
    private void preLoad() {
        PoiSearchUrlWrapper request = ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).clone();
        request.pagenum = this.mPreloadPage;
        CC.get(new TurnPageCallback(this, this.mSearchResultData.getSearchKeyword(), request, true), request);
    }

    /**
     * Marks the result for reset before anything else. On page 1 or below it only ends the
     * refresh. Otherwise it requests page curPage - 1 from one of three sources. Offline results
     * are paged from the memory cache. A network request is sent when disconnected, not forced
     * offline, or when the request is already in the search cache. In the remaining case,
     * connected but forced offline with nothing cached, it falls back to processOfflineSearch.
     */
    private void showLastPage() {
        int curPage = this.mSearchResultData.getRequest().pagenum;
        this.mSearchResultData.setReset(true);
        if (curPage <= 1) {
            this.mPullToRefreshListView.onRefreshComplete();
            return;
        }
        // true selects the top-in animation in loadCurPage, so going back slides the list in from
        // above.
        this.mAnimationIn = true;
        curPage--;
        PoiSearchUrlWrapper mNewRequestParam = ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).clone();
        mNewRequestParam.pagenum = curPage;
        if (isOfflineResult()) {
            // The offline cache key depends only on keyword, city and coordinates, not on the
            // page. All pages of one offline search share a single cached list, and
            // getOfflineResult slices it by page.
            this.mCacheKey = MD5Util.getStringMD5(this.mSearchResultData.getSearchKeyword() + mNewRequestParam.city + mNewRequestParam.longitude + mNewRequestParam.latitude);
            // Network page numbers do not line up with offline pages, so switching from the
            // network to offline data restarts at page 1. Example: network page 3 switching
            // offline loads offline page 1, not page 2.
            if (this.mLastRequestNetConnected && ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).pagenum != 1) {
                curPage = 1;
            }
            if (this.mLastRequestNetConnected) {
                this.mNormalToOffLine = true;
            }
            this.mLastRequestNetConnected = false;
            this.mOffLineToNormal = false;
            getOfflineResult(this.mCacheKey, curPage);
            return;
        } else if (!NetworkUtil.isNetworkConnected(getContext()) || !OfflineSearchUtil.isForceOfflineSearch() || SearchCacheManager.getInstance().store.contains(MD5Util.getStringMD5(mNewRequestParam.toString()))) {
            // Coming back from offline data to the network restarts at page 1 and flags the switch
            // so the search cache store is cleared. This is skipped when the last offline search
            // found nothing.
            if (!this.mLastRequestNetConnected) {
                if (!mNoOfflineData) {
                    this.mOffLineToNormal = true;
                    mNewRequestParam.pagenum = 1;
                }
            }
            this.mNormalToOffLine = false;
            // If this page was never cached, the last request used the network and the connection
            // is now gone, the request restarts at page 1. mNormalToOffLine is set so that
            // TurnPageCallback.cache does not consume a cached response.
            if (!SearchCacheManager.getInstance().store.contains(MD5Util.getStringMD5(mNewRequestParam.toString())) && this.mLastRequestNetConnected && !NetworkUtil.isNetworkConnected(getContext())) {
                mNewRequestParam.pagenum = 1;
                this.mNormalToOffLine = true;
            }
            // If the last request was offline and a connection is back, the request restarts at
            // page 1 and TurnPageCallback.cache clears the store first.
            if (!this.mLastRequestNetConnected && NetworkUtil.isNetworkConnected(getContext())) {
                mNewRequestParam.pagenum = 1;
                this.mOffLineToNormal = true;
            }
            // Recorded before the request completes, so the next page turn compares against this
            // request even if it fails.
            this.mLastRequestNetConnected = true;
            CC.get(new TurnPageCallback(this, getContext().getResources().getString(R.string.searching), mNewRequestParam, false), mNewRequestParam);
            return;
        } else {
            processOfflineSearch();
            return;
        }
    }

    /**
     * Mirrors showLastPage going forward: the bottom-in animation and page + 1, for example page 2
     * becomes page 3. It picks the same three sources under the same conditions. Unlike
     * showLastPage, the move back from offline data always restarts at page 1, whatever
     * mNoOfflineData says.
     */
    private void showNextPage() {
        this.mAnimationIn = false;
        int curPage = this.mSearchResultData.getRequest().pagenum + 1;
        PoiSearchUrlWrapper mNewRequestParam = ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).clone();
        mNewRequestParam.pagenum = curPage;
        if (isOfflineResult()) {
            this.mCacheKey = MD5Util.getStringMD5(this.mSearchResultData.getSearchKeyword() + mNewRequestParam.city + mNewRequestParam.longitude + mNewRequestParam.latitude);
            if (this.mLastRequestNetConnected && ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).pagenum != 1) {
                curPage = 1;
            }
            if (this.mLastRequestNetConnected) {
                this.mNormalToOffLine = true;
            }
            this.mLastRequestNetConnected = false;
            this.mOffLineToNormal = false;
            getOfflineResult(this.mCacheKey, curPage);
        } else if (!NetworkUtil.isNetworkConnected(getContext()) || !OfflineSearchUtil.isForceOfflineSearch() || SearchCacheManager.getInstance().store.contains(MD5Util.getStringMD5(mNewRequestParam.toString()))) {
            // Clears a switch flag left by the previous request. It is set again below only if
            // this request is itself a switch.
            if (this.mOffLineToNormal) {
                this.mOffLineToNormal = false;
            }
            if (!this.mLastRequestNetConnected) {
                this.mOffLineToNormal = true;
                mNewRequestParam.pagenum = 1;
            }
            this.mNormalToOffLine = false;
            if (!SearchCacheManager.getInstance().store.contains(MD5Util.getStringMD5(mNewRequestParam.toString())) && this.mLastRequestNetConnected && !NetworkUtil.isNetworkConnected(getContext())) {
                mNewRequestParam.pagenum = 1;
                this.mNormalToOffLine = true;
            }
            if (!this.mLastRequestNetConnected && NetworkUtil.isNetworkConnected(getContext())) {
                mNewRequestParam.pagenum = 1;
                this.mOffLineToNormal = true;
            }
            this.mLastRequestNetConnected = true;
            CC.get(new TurnPageCallback(this, getContext().getResources().getString(R.string.searching), mNewRequestParam, false), mNewRequestParam);
        } else {
            processOfflineSearch();
        }
    }

    /**
     * Does nothing for a null result or one without a request. Otherwise it takes the page's POI
     * list and decides the show type: 0 normal paging, 1 no paging footer, 2 recommend footer. It
     * then drops null POIs and rebuilds the list, the paging labels and the animation in that
     * order. The page numbers are read before any of this, so the labels use the page the result
     * was requested with.
     */
    private void loadCurPage(IPoiSearchResult data, boolean isAnimationIn) {
        if (data != null && data.getRequest() != null) {
            this.mSearchResultData = data;
            int pageCount = this.mSearchResultData.getRequest().pagenum;
            int totalPageCount = this.mSearchResultData.getTotalPoiPage();
            if (this.mSearchResultData.getRequest().pagenum == 1) {
                this.mPoiListData = this.mSearchResultData.getPoiResultWithGeo(1);
            } else {
                this.mPoiListData = this.mSearchResultData.getPoiResults();
            }
            // A page without POIs is shown only when it has bus results. With neither, the list
            // keeps its previous content.
            if (this.mPoiListData == null) {
                if (this.mSearchResultData.getBusResults() == null || this.mSearchResultData.getBusResults().size() <= 0) {
                    return;
                }
                if (this.mSearchResultData.hasRecommend() == 1) {
                    this.mSearchResultData.setPoiShowType(2);
                }
            } else if (this.mFirstShowList) {
                this.mSearchResultData.setPoiShowType(0);
                if (this.mSearchResultData.getRequest().pagenum == 1) {
                    this.mPoiListData = this.mSearchResultData.getPoiResultWithGeo(1);
                } else {
                    this.mPoiListData = this.mSearchResultData.getPoiResults();
                }
                this.mFirstShowList = false;
            } else if (this.mSearchResultData.getRequest().pagenum != 1 || this.mSearchResultData.getPoiShowType() != 1) {
                this.showGeoAll = false;
            } else {
                // showGeoAll is true when the separately kept result list holds more POIs than the
                // first POI's geo children. Example: 8 entries against 5 children gives true, and
                // 5 against 5 gives false.
                int resultCount = this.rePoiList != null ? this.rePoiList.size() : 0;
                int geoPoiCount = 0;
                if (this.mPoiListData.get(0) != null) {
                    SearchPOI geopoi = ((POI) this.mPoiListData.get(0)).as(SearchPOI.class);
                    if (geopoi.getGeoChildPois() != null) {
                        geoPoiCount = geopoi.getGeoChildPois().size();
                    }
                }
                if (resultCount > geoPoiCount) {
                    this.showGeoAll = true;
                } else {
                    this.showGeoAll = false;
                }
            }
            // A result with recommendations gets show type 2 whenever the network type is 4 or a
            // connection exists. initListViewFooter then adds the "more results" footer.
            if (this.mSearchResultData.hasRecommend() == 1 && (NetworkUtil.getNetWorkType(getContext()) == 4 || NetworkUtil.isNetworkConnected(getContext()))) {
                this.mSearchResultData.setPoiShowType(2);
            }
            clearNullPoi(this.mPoiListData);
            initListViewData();
            updatePullToRefreshListView(pageCount, totalPageCount);
            this.mResultListView.startAnimation(isAnimationIn ? this.mTopInAnimation : this.mBottomInAnimation);
        }
    }

    /**
     * Starts from a clean state, stops the refresh, shows the footer and sets both pull
     * directions, then narrows it. These setMode calls run after initListViewFooter, so the mode
     * set there is replaced by BOTH or PULL_FROM_START. Page 1 has no previous page, so pulling
     * down and the last-page button are disabled there.
     */
    private void updatePullToRefreshListView(int onPage, int totalPage) {
        boolean hasNextPage = false;
        this.mPullToRefreshListView.onRefreshComplete();
        if (this.mMyFooterLayout != null) {
            this.mMyFooterLayout.setVisibility(0);
        }
        this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        processOfflineTipView();
        this.mPullToRefreshListView.mHeaderLoadingView.setRefreshingLabel(this.mContext.getString(R.string.isloading));
        if (onPage == 1) {
            this.mPullToRefreshListView.hideImageHead();
            this.mPullToRefreshListView.setNeedRefreshing(false);
            this.mPullToRefreshListView.setHeaderText(this.mContext.getString(R.string.first_page_no_last_apage), this.mContext.getString(R.string.first_page_no_last_apage), this.mContext.getString(R.string.isloading));
            this.mPullToRefreshListView.setFooterText(this.mContext.getString(R.string.first_page_pull_to_second_page), this.mContext.getString(R.string.release_to_next), this.mContext.getString(R.string.isloading));
            this.mScrollBtnBar.setLastPageEnabled(false);
        } else {
            this.mPullToRefreshListView.showImageHead();
            this.mPullToRefreshListView.setNeedRefreshing(true);
            this.mPullToRefreshListView.setHeaderText(String.format(this.mContext.getString(R.string.cur_page_pull_down_to_loading_next), new Object[]{Integer.valueOf(onPage)}), this.mContext.getString(R.string.release_to_last), this.mContext.getString(R.string.isloading));
            this.mPullToRefreshListView.setFooterText(String.format(this.mContext.getString(R.string.cur_page_pull_up_to_loading_next), new Object[]{Integer.valueOf(onPage)}), this.mContext.getString(R.string.release_to_next), this.mContext.getString(R.string.isloading));
            this.mScrollBtnBar.setLastPageEnabled(true);
        }
        if (onPage < totalPage) {
            this.mPullToRefreshListView.showImageFoot();
        }
        // A next page exists only when more pages are reported and this page is full at 10 or more
        // POIs. Example: page 2 of 3 with 10 POIs enables next, while page 2 of 3 with 7 POIs
        // falls through to the "no next page" footer, pull-down only, and a disabled next button.
        if (onPage < totalPage && this.mSearchResultData.getPoiResults().size() >= 10) {
            hasNextPage = true;
        }
        if (hasNextPage) {
            this.mScrollBtnBar.setNextPageEnabled(true);
            return;
        }
        this.mPullToRefreshListView.setFooterText(String.format(this.mContext.getString(R.string.current_page_no_next_page), new Object[]{Integer.valueOf(onPage)}), String.format(this.mContext.getString(R.string.current_page_no_next_page), new Object[]{Integer.valueOf(onPage)}), this.mContext.getString(R.string.isloading));
        this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.mPullToRefreshListView.hideImageFoot();
        this.mScrollBtnBar.setNextPageEnabled(false);
    }

    /**
     * Decides the offline tip banner and, through autoSwitchCity, its text. The banner is visible
     * only on page 1 of an offline result while disconnected. On the very first call the
     * visibility is recomputed from checkOfflineResult alone, regardless of connection, and
     * isFirstIn is cleared so later calls use only the branches above.
     */
    private void processOfflineTipView() {
        if (isOfflineResult() || (!NetworkUtil.isNetworkConnected(getContext()) && this.mFirstShowList)) {
            if (NetworkUtil.isNetworkConnected(getContext())) {
                OfflineSearchUtil.isForceOfflineSearch();
            }
            autoSwitchCity();
            if (NetworkUtil.isNetworkConnected(getContext())) {
                this.mOfflineTipWrapperView.setVisibility(8);
            } else if (this.mSearchResultData.getRequest().pagenum == 1) {
                this.mOfflineTipWrapperView.setVisibility(0);
            } else {
                this.mOfflineTipWrapperView.setVisibility(8);
            }
        } else if (NetworkUtil.isNetworkConnected(getContext()) && OfflineSearchUtil.isForceOfflineSearch() && this.mPreloadPage != this.mSearchResultData.getRequest().pagenum) {
            autoSwitchCity();
            if (!NetworkUtil.isNetworkConnected(getContext()) && isOfflineResult()) {
                if (this.mSearchResultData.getRequest().pagenum == 1) {
                    this.mOfflineTipWrapperView.setVisibility(0);
                } else {
                    this.mOfflineTipWrapperView.setVisibility(8);
                }
            } else {
                this.mOfflineTipWrapperView.setVisibility(8);
            }
        } else {
            this.mOfflineTipWrapperView.setVisibility(8);
        }
        if (this.isFirstIn) {
            if (checkOfflineResult()) {
                if (this.mSearchResultData.getRequest().pagenum == 1) {
                    this.mOfflineTipWrapperView.setVisibility(0);
                } else {
                    this.mOfflineTipWrapperView.setVisibility(8);
                }
            } else {
                this.mOfflineTipWrapperView.setVisibility(8);
            }
            this.isFirstIn = false;
        }
    }

    private boolean isOfflineResult() {
        return checkOfflineResult();
    }

    // Offline results are marked with SrcType "nativepoi" on the first POI
    private boolean checkOfflineResult() {
        if (this.mPoiListData == null || this.mPoiListData.size() <= 0) {
            return false;
        }
        // Only the first POI is inspected, so a page is classed offline or online by its first
        // entry. An empty list, a null first POI or a missing or different SrcType all count as
        // online.
        POI poi = (POI) this.mPoiListData.get(0);
        if (poi == null || !poi.getPoiExtra().containsKey("SrcType")) {
            return false;
        }
        String srcType = (String) poi.getPoiExtra().get("SrcType");
        if (TextUtils.isEmpty(srcType) || !"nativepoi".equals(srcType)) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the header and footer first, since both read the current result, then fills the
     * adapter. Each POI is wrapped as a SearchPOI in a new list, so the adapter never holds the
     * result's own list. The adapter is created once and later only pointed at the new result and
     * search source. It gets this view as resultCallback, so row clicks return through the
     * ResultListListener methods.
     */
    private void initListViewData() {
        initListViewHeader();
        initListViewFooter();
        if (this.mSearchResultData != null) {
            List<POI> pois = new ArrayList();
            List<POI> poiListWithGeo;
            if (this.mSearchResultData.getRequest().pagenum == 1) {
                poiListWithGeo = this.mSearchResultData.getPoiResultWithGeo(1);
            } else {
                poiListWithGeo = this.mSearchResultData.getPoiResults(1);
            }
            clearNullPoi(poiListWithGeo);
            if (poiListWithGeo != null) {
                for (POI p : poiListWithGeo) {
                    pois.add(p.as(SearchPOI.class));
                }
            }
            if (this.mSearchResultAdapter == null || !(this.mSearchResultAdapter instanceof SearchResultAdapter)) {
                this.mSearchResultAdapter = new SearchResultAdapter(getContext(), this.mSearchResultData, this.poiItemEvent, this.mSearchFrom);
                ((SearchResultAdapter) this.mSearchResultAdapter).resultCallback = this;
            } else {
                this.mSearchResultAdapter.searchResult = this.mSearchResultData;
                if (this.mSearchResultAdapter instanceof SearchResultAdapter) {
                    ((SearchResultAdapter) this.mSearchResultAdapter).searchFrom = this.mSearchFrom;
                }
            }
            this.mSearchResultAdapter.setPoiList(pois);
            this.mSearchResultAdapter.setSuperId(this.superId);
            this.mResultListView.setAdapter(this.mSearchResultAdapter);
            // With no focused POI and no pending section the list starts at the top. Otherwise the
            // selection is the focused index plus the pending section plus 2, the same +2 offset
            // updateListviewStaus uses. Example: focused index 3 with section 10 selects row 15.
            if (this.mSearchResultData.getFocusedPoiIndex() <= 0 && this.mCurListSection <= 0) {
                this.mResultListView.setSelection(0);
            } else {
                this.mResultListView.setSelection((this.mSearchResultData.getFocusedPoiIndex() + this.mCurListSection) + 2);
            }
            this.mCurListSection = 0;
        }
    }

    /**
     * The header view is inflated and added once as a non-selectable header, and later calls only
     * change its content. The content is one of three states. A city suggestion on page 1 gives a
     * single row that re-runs the search. Word suggestions on page 1 give one row per word.
     * Otherwise a rewrite or range tip, a no-result tip, or nothing is shown. The chosen state
     * also sets the button bar's headerCount.
     */
    private void initListViewHeader() {
        this.wordSuggestion = this.mSearchResultData.getWordSuggestion();
        if (this.listHeader == null) {
            this.listHeader = LayoutInflater.from(this.mContext).inflate(R.layout.auto_search_listview_error_and_city_suggest_header, null);
            this.mErrorTitle = (TextView) this.listHeader.findViewById(R.id.error_title);
            this.error_layout = (LinearLayout) this.listHeader.findViewById(R.id.error_info_layout);
            this.tvNoResultInfo = (TextView) this.listHeader.findViewById(R.id.no_result_info);
            this.mError_info_container = (LinearLayout) this.listHeader.findViewById(R.id.error_info_container);
            this.mResultListView.addHeaderView(this.listHeader, null, false);
        }
        this.mOfflineTipView = (TextView) findViewById(R.id.offline_tipView);
        this.mOfflineTipWrapperView = findViewById(R.id.auto_search_result_tipview_wrapper);
        this.mErrorTitle.setVisibility(View.VISIBLE);
        String suggestTipsCity = this.mSearchResultData.getSuggestTipsCity();
        final String suggestTipsQuery = this.mSearchResultData.getSuggestTipsQuery();
        String suggestContent = this.mSearchResultData.getSuggestContent();
        String currShowCity = this.mSearchResultData.getSuggestTipsCity();

        // The city suggestion row shows the localized "search in this city" text followed by the
        // suggested query, and only the query part is coloured.
        if (!suggestTipsCity.equals("") && this.mSearchResultData.getRequest().pagenum == 1) {
            this.mErrorTitle.setText(suggestContent);
            this.mErrorTitle.setVisibility(View.GONE);
            View layout_error_poi_tab = LayoutInflater.from(this.mContext).inflate(R.layout.auto_search_keyword_error_item_xml, null);
            this.mError_info_container.removeAllViews();
            this.tvErrorInfo = (TextView) layout_error_poi_tab.findViewById(R.id.error_info);
            String firstString = getContext().getString(R.string.insist_search_in_this_city, currShowCity) + " ";
            String allString = firstString + suggestTipsQuery;
            SpannableString spanStr = new SpannableString(allString);
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. firstString already ends with a space,
            // so the colour starts exactly at the query. Example: a 12-character firstString
            // colours characters 12 to the end.
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.search_result_list_item_gas_label_blue_color)), firstString.length(), spanStr.length(), 17);
            this.tvErrorInfo.setText(spanStr);
            layout_error_poi_tab.setTag(spanStr);

            // Clicking re-runs the suggested query through SearchJumper, passing the current
            // request's geoobj or an empty string when there is no request. It tags the superId
            // with bit3 "10" first.
            layout_error_poi_tab.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    String geoObj;
                    if (AutoSearchListView.this.mSearchResultData.getRequest() != null) {
                        geoObj = ((PoiSearchUrlWrapper) AutoSearchListView.this.mSearchResultData.getRequest()).geoobj;
                    } else {
                        geoObj = "";
                    }
                    if (AutoSearchListView.this.superId != null) {
                        AutoSearchListView.this.superId.setBit3("10");
                    }
                    new SearchJumper(AutoSearchListView.this.mCurFragment, suggestTipsQuery, -1, false, AutoSearchListView.this.mSearchFrom, null).search("400001", true, geoObj, AutoSearchListView.this.superId);
                }
            });
            this.mError_info_container.addView(layout_error_poi_tab);
            this.error_layout.setVisibility(View.VISIBLE);
            this.tvNoResultInfo.setVisibility(View.GONE);
            this.mScrollBtnBar.headerCount = 1;
        } else if (this.wordSuggestion == null || this.wordSuggestion.size() <= 0 || this.mSearchResultData.getRequest().pagenum != 1) {
            String tip;
            // Page 1 rewrite or expanded-range tip. With change_query_type 1 the rewrite tip is
            // chosen, but only the error layout is hidden and the no-result text is left as it
            // was. The expand-range tip is shown in the no-result text.
            if (this.mSearchResultData.getRequest().pagenum == 1 && (this.mSearchResultData instanceof PoiSearchResultData) && (((PoiSearchResultData) this.mSearchResultData).change_query_type == 1 || !TextUtils.isEmpty(((PoiSearchResultData) this.mSearchResultData).expand_range_tip))) {
                if (((PoiSearchResultData) this.mSearchResultData).change_query_type == 1) {
                    tip = ((PoiSearchResultData) this.mSearchResultData).change_query_tip;
                } else {
                    tip = ((PoiSearchResultData) this.mSearchResultData).expand_range_tip;
                }
                if (TextUtils.isEmpty(tip)) {
                    this.tvNoResultInfo.setVisibility(View.GONE);
                } else {
                    if (((PoiSearchResultData) this.mSearchResultData).change_query_type != 1) {
                        this.tvNoResultInfo.setVisibility(View.VISIBLE);
                        this.tvNoResultInfo.setText(tip);
                    }
                    if (this.error_layout != null) {
                        this.error_layout.setVisibility(View.GONE);
                    }
                }
                this.mScrollBtnBar.headerCount = 1;
            } else if (this.mSearchResultData.getRequest().pagenum == 1 && (this.mSearchResultData.getPoiResultWithGeo(1) == null || this.mSearchResultData.getPoiResultWithGeo(1).size() == 0 || this.mSearchResultData.getPoiResultWithGeo(1).get(0) == null || TextUtils.isEmpty(((POI) this.mSearchResultData.getPoiResultWithGeo(1).get(0)).getId()))) {
                POI poi = null;
                int refFlag = 0;
                if (this.mSearchResultData.getPoiResultWithGeo(1) != null && this.mSearchResultData.getPoiResultWithGeo(1).size() > 0) {
                    poi = (POI) this.mSearchResultData.getPoiResultWithGeo(1).get(0);
                    refFlag = poi != null ? poi.as(SearchPOI.class).getReferenceRltFlag() : 0;
                }
                if (poi == null || (refFlag & 1) == 1) {
                    tip = Plugin.getPlugin(this).getContext().getString(R.string.no_result_tip);
                    this.tvNoResultInfo.setVisibility(View.VISIBLE);
                    this.tvNoResultInfo.setText(tip);
                    if (this.error_layout != null) {
                        this.error_layout.setVisibility(View.GONE);
                    }
                } else {
                    if (this.error_layout != null) {
                        this.error_layout.setVisibility(View.GONE);
                        this.tvNoResultInfo.setVisibility(View.GONE);
                    }
                }
                this.mScrollBtnBar.headerCount = 1;
            } else if (this.error_layout != null) {
                this.error_layout.setVisibility(View.GONE);
                this.tvNoResultInfo.setVisibility(View.GONE);
                this.mScrollBtnBar.headerCount = 2;
            }
        } else {
            // One clickable row per suggested word. Clicking searches that word in the map's
            // current pixel20 bound, tags superId with bit3 "08", and keeps the current request's
            // city and geoobj when they are set.
            this.tvNoResultInfo.setVisibility(View.GONE);
            this.mError_info_container.removeAllViews();
            this.mErrorTitle.setText(getContext().getResources().getString(R.string.another_is_find));
            int i = 0;
            while (i < this.wordSuggestion.size()) {
                View layout_error_poi_tab = LayoutInflater.from(this.mContext).inflate(R.layout.auto_search_keyword_error_item_xml, null);
                this.tvErrorInfo = (TextView) layout_error_poi_tab.findViewById(R.id.error_info);
                final String word = this.wordSuggestion.get(i);
                this.tvErrorInfo.setText(word);
                this.tvErrorInfo.setTextColor(getContext().getResources().getColor(R.color.search_result_list_item_gas_label_blue_color));
                layout_error_poi_tab.setTag(word);
                layout_error_poi_tab.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        String geo = "";
                        String city = "";
                        if (AutoSearchListView.this.mSearchResultData.getRequest() != null) {
                            geo = ((PoiSearchUrlWrapper) AutoSearchListView.this.mSearchResultData.getRequest()).geoobj;
                            city = ((PoiSearchUrlWrapper) AutoSearchListView.this.mSearchResultData.getRequest()).city;
                        }
                        if (AutoSearchListView.this.superId != null) {
                            AutoSearchListView.this.superId.setBit3("08");
                        }
                        PoiSearchUrlWrapper request = PoiSearchUrlFactory.keywordSearch(word, AutoSearchListView.this.mCurFragment.getMapView().getPixel20Bound(), false, 1, false);
                        request.utd_sceneid = "101000";
                        if (AutoSearchListView.this.superId != null) {
                            request.superid = AutoSearchListView.this.superId.getScenceId();
                        }
                        if (!TextUtils.isEmpty(city)) {
                            request.city = city;
                        }
                        if (!(geo == null || geo.equals(""))) {
                            request.geoobj = geo;
                        }
                        new SearchJumper(AutoSearchListView.this.mCurFragment, word, -1, false, AutoSearchListView.this.mSearchFrom, null).search(request);
                    }
                });
                this.mError_info_container.addView(layout_error_poi_tab);
                this.error_layout.setVisibility(View.VISIBLE);
                i++;
            }
            this.mScrollBtnBar.headerCount = 1;
        }
    }

    /**
     * All three possible footers are removed first, so repeated rebuilds never stack footers.
     * Exactly one is then chosen by show type: type 2 adds the recommend footer, type 1 adds none,
     * and any other type adds the paging footer. The paging footer comes from changeFooter and is
     * created only once.
     */
    private void initListViewFooter() {
        if (this.mMyFooterLayout != null) {
            this.mResultListView.removeFooterView(this.mMyFooterLayout);
        }
        if (this.recommendWordFooter != null) {
            this.mResultListView.removeFooterView(this.recommendWordFooter);
        }
        if (this.recommendMoreFooter != null) {
            this.mResultListView.removeFooterView(this.recommendMoreFooter);
        }
        if (this.mSearchResultData.getPoiShowType() == 2) {
            this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            this.recommendMoreFooter = getRecommondPoiFooter(this.mSearchResultData.getPoiShowType());
            this.recommendMoreFooter.setVisibility(View.VISIBLE);
            this.mResultListView.addFooterView(this.recommendMoreFooter, null, false);
        } else if (this.mSearchResultData.getPoiShowType() == 1) {
            this.mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            if (this.mMyFooterLayout == null) {
                this.mMyFooterLayout = this.mPullToRefreshListView.changeFooter();
                this.mMyFooterLayout.setVisibility(0);
            }
            this.mResultListView.addFooterView(this.mMyFooterLayout, null, false);
        }
    }

    /**
     * Builds the recommend footer text from the show type. Type 2 includes the total POI count. An
     * existing footer is reused by updating its "textview" child, so the click listener below is
     * attached only when the view is first created. 17 is Gravity.CENTER, and the text size is 14
     * in dip units.
     */
    private View getRecommondPoiFooter(int poiShowType) {
        String text = "";
        if (poiShowType == 1) {
            text = getContext().getResources().getString(R.string.poi_search_result_all);
        } else if (poiShowType == 2) {
            text = String.format(getContext().getResources().getString(R.string.poi_search_result_more), new Object[]{Integer.valueOf(this.mSearchResultData.getTotalPoiSize())});
        }
        if (this.recommendMoreFooter != null) {
            ((TextView) this.recommendMoreFooter.findViewWithTag("textview")).setText(text);
            return this.recommendMoreFooter;
        }
        LinearLayout recommendPoiLayout = new LinearLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setTag("textview");
        tv.setText(text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.table_arrow_down, 0);
        tv.setCompoundDrawablePadding(4);
        tv.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        tv.setTextSize(1, 14.0f);
        tv.setTextColor(getContext().getResources().getColor(R.color.v4_font_color_lite_black));
        recommendPoiLayout.addView(tv);
        recommendPoiLayout.setGravity(17);
        recommendPoiLayout.setPadding(0, ResUtil.dipToPixel(getContext(), 15), 0, ResUtil.dipToPixel(getContext(), 15));
        recommendPoiLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // When connected but forced offline the recommend search runs offline. Otherwise
                // the same page is requested again with need_recommend "2", which callback detects
                // and marks for reset.
                if (OfflineSearchUtil.isForceOfflineSearch() && NetworkUtil.isNetworkConnected(AutoSearchListView.this.getContext())) {
                    AutoSearchListView.this.processOfflineSearch();
                } else {
                    PoiSearchUrlWrapper mNewRequestParam = ((PoiSearchUrlWrapper) AutoSearchListView.this.mSearchResultData.getRequest()).clone();
                    mNewRequestParam.need_recommend = "2";
                    CC.get(new TurnPageCallback(AutoSearchListView.this, AutoSearchListView.this.getContext().getResources().getString(R.string.searching), mNewRequestParam, false), mNewRequestParam);
                }
                // Records how many POIs were already shown, so the rebuilt list opens just below
                // them. Example: 10 shown POIs give section 10, and initListViewData then selects
                // focused index + 10 + 2.
                if (AutoSearchListView.this.mPoiListData == null) {
                    AutoSearchListView.this.mCurListSection = 1;
                } else {
                    AutoSearchListView.this.mCurListSection = AutoSearchListView.this.mSearchResultData.getPoiResults().size();
                }
            }
        });
        return recommendPoiLayout;
    }

    /**
     * Opens the error fragment in place of the current one, passing the keyword, rewrite data,
     * request, search source and search rect. The result must be a PoiSearchResultData, since it
     * is cast without a check. A page type of -1 from the bundle is not forwarded.
     */
    private void showNoResultFragment(IPoiSearchResult data) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(AutoSearchErrorFragment.KEYWORD, data.getSearchKeyword());
        bundle.putInt(AutoSearchErrorFragment.QUERY_TYPE, ((PoiSearchResultData) data).change_query_type);
        bundle.putString(AutoSearchErrorFragment.QUERY_TIP, ((PoiSearchResultData) data).change_query_tip);
        if (((PoiSearchResultData) data).getNoResultSuggect() != null) {
            bundle.putObject(AutoSearchErrorFragment.NO_RESULT_SUGGEST, ((PoiSearchResultData) data).getNoResultSuggect());
        }
        bundle.putObject(AutoSearchErrorFragment.REQUEST, data.getRequest());
        StringBuilder builder = (StringBuilder) this.mFragmentBundle.getObject(AutoSearchErrorFragment.KEY_BUILDER);
        bundle.putObject(AutoSearchErrorFragment.KEY_BUILDER, builder);
        int type = this.mFragmentBundle.getInt("search_page_type", 0);
        if (type != -1) {
            bundle.putInt(AutoSearchErrorFragment.PAGE_TYPE, type);
        }
        bundle.putInt("com.autonavi.auto.searchfrom", this.mSearchFrom);
        if (data.getSearchRect() != null) {
            bundle.putObject(AutoSearchErrorFragment.SEARCH_RECT, data.getSearchRect());
        }
        this.mCurFragment.replaceFragment(AutoSearchErrorFragment.class, bundle);
    }

    // Returns true when the no-offline-data dialog was shown for the given city
    private boolean checkOfflineCity(int tmpCityCode, String cityName) {
        // Any exception is printed and treated as "no dialog", so processOfflineSearch goes on
        // with its offline search. A city without offline data but also without a name returns
        // false for the same purpose.
        try {
            MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
            if (instance != null) {
                OfflineManager offlineManager = instance.getOfflineManager();
                if (offlineManager != null && !offlineManager.isCityPoiDataExists(tmpCityCode)) {
                    if (!TextUtils.isEmpty(cityName)) {
                        Logger2.log("rzc", new Object[]{"[checkCityData] showNoDataDialog cityName = " + cityName});
                        int type = this.mFragmentBundle.getInt("search_page_type", 0);
                        OfflineDialogUtil.showNoDataDialog(this.mCurFragment, this.mSearchResultData.getSearchKeyword(), cityName, type, this.mSearchFrom, this.mSearchResultData.getSearchRect(), true);
                        return true;
                    }
                    Logger2.log("rzc", new Object[]{"No OfflineData and No CityName..."});
                    return false;
                }
                Logger2.log("rzc", new Object[]{"offlineEngine == null Or isExistCityData"});
            }
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        return false;
    }

    /**
     * Offline fallback. If the map centre's city has no offline data and a name, the no-data
     * dialog ends it. Otherwise, when offline search can be used, page 1 is served from the memory
     * cache if present, or the offline engine is queried for an eligible keyword. Every other case
     * opens the no-result fragment. The OfflineSearchUtil is created once, so it keeps the city
     * and coordinates of the first request it saw.
     */
    private void processOfflineSearch() {
        GeoPoint mapCenter = this.mCurFragment.getMapView().getMapCenter();
        if (mapCenter == null || !checkOfflineCity(mapCenter.getAdCode(), mapCenter.getCity())) {
            final PoiSearchUrlWrapper request = ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).clone();
            if (this.mOfflineSearchUtil == null) {
                this.mOfflineSearchUtil = new OfflineSearchUtil(this.mCurFragment, request.city, request.longitude, request.latitude);
            }
            if (this.mOfflineSearchUtil.isCanUse()) {
                this.mSearchResultData.setRequest(request);
                // Same key scheme as the page turns: keyword plus city plus coordinates, with no
                // page number.
                this.mCacheKey = MD5Util.getStringMD5(this.mSearchResultData.getSearchKeyword() + request.city + request.longitude + request.latitude);
                if (getOfflineResult(this.mCacheKey, 1)) {
                    return;
                }
                if (this.mOfflineSearchUtil.checkOfflineSearchPoi(this.mSearchResultData.getSearchKeyword())) {
                    this.mOfflineSearchUtil.showOfflineSearchProgressDlg(this.mSearchResultData.getSearchKeyword());
                    this.mOfflineSearchUtil.offlineSearch(new IOfflinePoiEngine.OfflinePoiQueryResponse() {
                        public final void onPoiQuery(IOfflinePoiEngine.EnumPoiResponseType type, List<POI> list) {
                            switch (type) {
                                // On success the whole list is stored in the memory cache under
                                // mCacheKey, so later page turns slice it through
                                // getOfflineResult. The network search cache store is cleared, and
                                // the state is marked as switched to offline. Total pages round up
                                // by 10 per page. Example: 23 POIs give (23 + 9) / 10 = 3 pages.
                                case SUCCESS:
                                    if (AutoSearchListView.this.mSearchResultData.getPoiResults() != null) {
                                        AutoSearchListView.this.mSearchResultData.getPoiResults().clear();
                                    }
                                    AutoSearchListView.this.mLastRequestNetConnected = false;
                                    AutoSearchListView.this.mNormalToOffLine = true;
                                    SearchCacheManager.getInstance().store.clear();
                                    CC.Ext.putMemCache(AutoSearchListView.this.mCacheKey, list);
                                    AutoSearchListView.this.mSearchResultData.clearNoOfflineData();
                                    ((PoiSearchUrlWrapper) AutoSearchListView.this.mSearchResultData.getRequest()).pagenum = 1;
                                    AutoSearchListView.this.mSearchResultData.addPoiResult(OfflineSearchUtil.getPoiResults(list, 1));
                                    AutoSearchListView.this.mSearchResultData.setTotalPoiSize(list.size());
                                    AutoSearchListView.this.mSearchResultData.setTotalPoiPage(((list.size() + 10) - 1) / 10);
                                    if (AutoSearchListView.this.mCurFragment.getActivity() != null) {
                                        // View updates are posted to the activity's UI thread.
                                        // When the fragment has no activity, the result is stored
                                        // but not shown.
                                        AutoSearchListView.this.mCurFragment.getActivity().runOnUiThread(new Runnable() {
                                            public final void run() {
                                                AutoSearchListView.this.mNoOfflineData = false;
                                                AutoSearchListView.this.resetOfflineResultData(AutoSearchListView.this.mSearchResultData);
                                                AutoSearchListView.this.callback(AutoSearchListView.this.mSearchResultData);
                                                AutoSearchListView.this.autoSwitchCity();
                                                AutoSearchListView.this.mOfflineTipWrapperView.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        return;
                                    }
                                    return;
                                // On failure the switch flags are cleared and mNoOfflineData is
                                // set, so showLastPage will not force the network back to page 1.
                                // The error fragment then replaces this page.
                                case FAIL:
                                    if (AutoSearchListView.this.mCurFragment.getActivity() != null) {
                                        AutoSearchListView.this.mCurFragment.getActivity().runOnUiThread(new Runnable() {
                                            public final void run() {
                                                if (AutoSearchListView.this.mOfflineSearchUtil != null) {
                                                    AutoSearchListView.this.mOfflineSearchUtil.dismissProgressDlg();
                                                }
                                                AutoSearchListView.this.mOfflineTipWrapperView.setVisibility(View.GONE);
                                                AutoSearchListView.this.mNormalToOffLine = false;
                                                AutoSearchListView.this.mOffLineToNormal = false;
                                                AutoSearchListView.this.mNoOfflineData = true;
                                                AutoSearchListView.this.showNoResultFragment(AutoSearchListView.this.mSearchResultData);
                                            }
                                        });
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                    return;
                }
            }
            showNoResultFragment(this.mSearchResultData);
        }
    }

    /**
     * Sets the offline tip text. The city is taken from mPoint when the search came from source 4
     * and a point was given, and from the map centre otherwise. An unknown city gives the generic
     * tip with an "unknown city" name. When the first POI's adcode maps to a different city name,
     * the tip names both cities. Example: centre adcode 100 and POI adcode "200" whose city name
     * differs give the two-city tip.
     */
    private void autoSwitchCity() {
        String curCityName;
        if (this.mSearchFrom == 4) {
            if (this.mPoint != null) {
                curCityName = this.mPoint.getCity();
            } else {
                curCityName = this.mCurFragment.getMapView().getMapCenter().getCity();
            }
        } else {
            curCityName = this.mCurFragment.getMapView().getMapCenter().getCity();
        }
        if (curCityName == null || curCityName.isEmpty()) {
            this.mOfflineTipView.setText(this.mContext.getString(R.string.auto_search_force_offline_tips, new Object[]{getContext().getResources().getString(R.string.auto_search_unknown_city)}));
            return;
        }
        if (this.mPoiListData == null || this.mPoiListData.size() <= 0) {
            this.mOfflineTipView.setText(this.mContext.getString(R.string.auto_search_force_offline_tips, new Object[]{curCityName}));
            return;
        }
        POI poi = (POI) this.mPoiListData.get(0);
        int tmpCityCode = this.mCurFragment.getMapView().getMapCenter().getAdCode();
        Logger2.log(TAG, "autoSwitchCity curCityName={?},tmpCityCode={?}", new Object[]{curCityName, Integer.valueOf(tmpCityCode)});
        // The plain tip is used when the first POI is null, has no adcode, or has the same adcode
        // as the map centre.
        if (poi == null || TextUtils.isEmpty(poi.getAdCode()) || TextUtils.equals(String.valueOf(tmpCityCode), poi.getAdCode())) {
            this.mOfflineTipView.setText(this.mContext.getString(R.string.auto_search_force_offline_tips, new Object[]{curCityName}));
            return;
        }
        int adCode = Integer.parseInt(poi.getAdCode());
        if (adCode != -1) {
            CarAlongCityResult cityResult = AdCodeMonitor.getAdCodeInst().getAdCity(adCode);
            if (cityResult != null && !curCityName.equals(cityResult.cityName)) {
                this.mOfflineTipView.setText(getContext().getResources().getString(R.string.auto_search_resultlist_offline_tip, new Object[]{curCityName, cityResult.cityName}));
                return;
            }
        }
        this.mOfflineTipView.setText(this.mContext.getString(R.string.auto_search_force_offline_tips, new Object[]{curCityName}));
    }

    /**
     * Prepares an offline result to be shown as a fresh list. Focus, view region, bus data,
     * conditions and geo point are cleared and the show type becomes 0, so the paging footer is
     * used. mConditions is also cleared so callback does not copy earlier network filters onto
     * offline pages.
     */
    private void resetOfflineResultData(IPoiSearchResult data) {
        data.setReset(true);
        data.setFocusedPoiIndex(0);
        data.setViewRegion(null);
        data.clearBusData();
        data.setPoiShowType(0);
        data.clearConditions();
        data.removeGeoPoint();
        this.mConditions = null;
    }

    // Serves a page of a cached offline search; returns false when nothing is cached
    private boolean getOfflineResult(String key, int nowPage) {
        // Only a non-empty List under the key counts as cached. Anything else returns false so the
        // caller can run a real offline search.
        Object obj = CC.Ext.getMemCache(key);
        if (obj == null || !(obj instanceof List)) {
            return false;
        }
        List<POI> pois = (List) obj;
        if (pois.size() <= 0) {
            return false;
        }
        if (this.mSearchResultData.getPoiResults() != null) {
            this.mSearchResultData.getPoiResults().clear();
        }
        ((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).pagenum = nowPage;
        this.mSearchResultData.addPoiResult(OfflineSearchUtil.getPoiResults(pois, nowPage));
        this.mSearchResultData.setTotalPoiSize(pois.size());
        this.mSearchResultData.setTotalPoiPage(((pois.size() + 10) - 1) / 10);
        // Delivery runs on the UI thread through callback. true is returned even when the activity
        // is gone and nothing is delivered.
        if (this.mCurFragment.getActivity() != null) {
            this.mCurFragment.getActivity().runOnUiThread(new Runnable() {
                public final void run() {
                    AutoSearchListView.this.resetOfflineResultData(AutoSearchListView.this.mSearchResultData);
                    AutoSearchListView.this.callback(AutoSearchListView.this.mSearchResultData);
                }
            });
        }
        return true;
    }

    /**
     * Removes null entries in place, keeping order. Callers holding the same list see the change,
     * and a null list is ignored.
     */
    private void clearNullPoi(List<POI> poiList) {
        if (poiList != null) {
            List<POI> tempPoiList = new ArrayList();
            for (POI poi : poiList) {
                if (poi != null) {
                    tempPoiList.add(poi);
                }
            }
            poiList.clear();
            poiList.addAll(tempPoiList);
        }
    }

    /**
     * TurnPageCallback checks this before delivering, so results for a fragment that is no longer
     * active are dropped.
     */
    private boolean isActive() {
        return this.mCurFragment.isActive();
    }

    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public String getSavePath() {
        return null;
    }

    /**
     * Only stops the refresh indicator. The shown page and the paging state are left unchanged.
     */
    public void onCancelled() {
        if (this.mPullToRefreshListView != null) {
            this.mPullToRefreshListView.onRefreshComplete();
        }
    }

    /**
     * Every page turn from the buttons and pull gestures is posted through this handler. Until it
     * is set, those inputs do nothing.
     */
    public void setHandler(AutoSearchResultMapFragment.ResultHandler handler) {
        this.mHandler = handler;
    }

    /**
     * The listener first gets the current result, with reset false, then the clicked position.
     */
    public void onItemClick(int position) {
        if (!ClickUtil.isFastDoubleClick()) {
            this.mItemListener.onSearchResultChanged(this.mSearchResultData, false);
            this.mItemListener.onItemClick(position);
        }
    }

    /**
     * On page 1 the adapter's header rows shift the group position, so they are subtracted.
     * Example: group 3 with one header row focuses POI 2. A negative index means a header row was
     * clicked. Focus then goes to 0 without the click log, but the listener still receives the
     * negative index. Any exception is printed rather than thrown.
     */
    public void onChildClick(int groupPosition, int childPosition, boolean isPoiAtlas) {
        if (!ClickUtil.isFastDoubleClick()) {
            try {
                JSONObject mJsonObject = new JSONObject();
                try {
                    mJsonObject.put("pageFrom", PageFromUtil.getPageFrom(getContext(), this.mSearchFrom));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00036", "B008", mJsonObject);
                this.mSearchResultData.setFocusPoiAtlasIndex(-1);
                int focusedIndex = groupPosition;
                if (this.mSearchResultData.getRequest().pagenum <= 1) {
                    focusedIndex = groupPosition - this.mSearchResultAdapter.getHeaderCount();
                }
                if (focusedIndex >= 0) {
                    this.mSearchResultData.setFocusedPoiIndex(focusedIndex);
                    if (isPoiAtlas) {
                        LogManager.actionLogV2("P00005", "B031");
                    } else {
                        LogManager.actionLogV2("P00005", "B030");
                    }
                } else {
                    this.mSearchResultData.setFocusedPoiIndex(0);
                }
                this.mItemListener.onSearchResultChanged(this.mSearchResultData, false);
                this.mItemListener.onChildClick(focusedIndex, childPosition, isPoiAtlas);
            } catch (Exception e) {
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
        }
    }

    public void onListChildItemClick() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject(POI_LIST_DATA_KEY, this.mPoiListData);
        bundle.putObject(POI_SEARCH_RESULT_DATA_KEY, this.mSearchResultData);
        bundle.putObject(RES_POI_LIST_KEY, this.rePoiList);
        if (this.superId != null) {
            bundle.putSerializable(SUPER_ID_KEY, this.superId);
        }
        bundle.putInt(SEARCH_PAGE_TYPE_KEY, this.mFragmentBundle.getInt(SEARCH_PAGE_TYPE_KEY, 0));
        bundle.putInt("com.autonavi.auto.searchfrom", this.mSearchFrom);
        if (this.mPoint != null) {
            bundle.putObject("point", this.mPoint);
        }
    }

    public void onListGeoChildClick() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        this.mSearchResultData.setReset(true);
        bundle.putObject(POI_LIST_DATA_KEY, this.mPoiListData);
        bundle.putObject(MAP_CENTER_KEY, this.mMapCenter);
        bundle.putObject(POI_SEARCH_RESULT_DATA_KEY, this.mSearchResultData);
        bundle.putObject(RES_POI_LIST_KEY, this.rePoiList);
        if (this.superId != null) {
            bundle.putSerializable(SUPER_ID_KEY, this.superId);
        }
        bundle.putInt(SEARCH_PAGE_TYPE_KEY, this.mFragmentBundle.getInt(SEARCH_PAGE_TYPE_KEY, 0));
        bundle.putInt("com.autonavi.auto.searchfrom", this.mSearchFrom);
    }

    public void onGoMapClick() {
    }

    public void onGeoRouteClick(int position) {
    }

    public void onShowAllChildGeoClick() {
    }

    public void onBusItemClick(int position) {
    }

    public void onMoreBuslineClick() {
    }

    /**
     * Refreshes the adapter and selects the given row plus 2, the same offset initListViewData
     * uses.
     */
    public void updateListviewStaus(int click_classify) {
        this.mSearchResultAdapter.dataSetObservable.notifyChanged();
        this.mResultListView.setSelection(click_classify + 2);
    }

    /**
     * Central delivery point for network, cached and offline results. It stops the refresh
     * indicator and the offline progress dialog first. A null result changes nothing else. The
     * listener receives the result with reset true, so setItemListener must have been called by
     * then.
     */
    public void callback(IPoiSearchResult data) {
        if (this.mPullToRefreshListView != null && this.mPullToRefreshListView.isRefreshing()) {
            this.mPullToRefreshListView.onRefreshComplete();
        }
        if (this.mOfflineSearchUtil != null) {
            this.mOfflineSearchUtil.dismissProgressDlg();
        }
        if (data != null) {
            this.mFirstShowList = false;
            this.mSearchResultData = data;
            // Page 1 supplies conditions, the show-picture flag and the search type. Later pages
            // get those values copied from it, so every page of one search renders the same way.
            // mSearchType 0 means not yet known. The first known type is kept, and later page 1
            // results are overwritten with it. Example: type 3 from the first result is forced
            // onto every later page.
            if (((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).pagenum == 1) {
                this.mConditions = this.mSearchResultData.getCondition();
                this.mShowPic = this.mSearchResultData.isShowPic();
                if (this.mSearchType == 0) {
                    this.mSearchType = this.mSearchResultData.getSearchType();
                } else {
                    this.mSearchResultData.setSearchType(this.mSearchType);
                }
            } else {
                if (this.mConditions != null) {
                    this.mSearchResultData.setConditon(this.mConditions);
                }
                this.mSearchResultData.setSearchType(this.mSearchType);
            }
            if (this.mShowPic == 0 && this.poiListShowPic) {
                this.mShowPic = 1;
            }
            this.mSearchResultData.setShowPic(this.mShowPic);
            // A response to the recommend footer's request is marked for reset so it replaces,
            // rather than extends, the shown page.
            if (((PoiSearchUrlWrapper) this.mSearchResultData.getRequest()).need_recommend.equals("2")) {
                this.mSearchResultData.setReset(true);
            }
            loadCurPage(this.mSearchResultData, this.mAnimationIn);
            this.mItemListener.onSearchResultChanged(data, true);
        }
    }

    /**
     * Any request failure ends the refresh and falls back to an offline search of the current
     * request.
     */
    public void error(Throwable ex, boolean isOnCallback) {
        if (this.mPullToRefreshListView != null && this.mPullToRefreshListView.isRefreshing()) {
            this.mPullToRefreshListView.onRefreshComplete();
        }
        processOfflineSearch();
    }

    /**
     * Only BUTTON1 is handled. It passes the POI to the host activity when that activity is a
     * MainMapHost, and other buttons are ignored.
     */
    IAutoPoiItemEvent poiItemEvent = new IAutoPoiItemEvent() {
        @Override
        public final void onItemButtonClick(IAutoPoiItemEvent.ButtonId id, POI poi) {
            if (IAutoPoiItemEvent.ButtonId.BUTTON1 == id) {
                FragmentActivity mActivity = AutoSearchListView.this.mCurFragment.getActivity();
                if (mActivity instanceof MainMapHost) {
                    ((MainMapHost) mActivity).onPoiAction(poi);
                }
            }
        }
    };

    /**
     * onSearchResultChanged gets reset true when a new result was delivered through callback and
     * false when the user only clicked an item.
     */
    public interface ItemListener extends ResultListListener {
        void onSearchResultChanged(IPoiSearchResult result, boolean reset);
    }

    /**
     * Request callback for one page turn. It holds the list view only weakly, so an outstanding
     * request does not keep the view alive. Callbacks arriving after the view is collected or its
     * fragment is inactive are dropped. A preload instance never delivers a result or an error.
     */
    public static class TurnPageCallback implements Callback<IPoiSearchResult>, Callback.CacheCallback<IPoiSearchResult>, Callback.CachePolicyCallback, Callback.LoadingCallBack, Callback.PrepareCallback<byte[], IPoiSearchResult>, Callback.ProgressCallback {
        private String mCacheKey;
        private boolean mIsPreload;
        private String mLoadingMessage = "";
        private WeakReference<AutoSearchListView> mRef;
        private PoiSearchUrlWrapper mWrapper;

        public TurnPageCallback(AutoSearchListView listView, String loadingMessage, PoiSearchUrlWrapper wrapper, boolean isPreload) {
            this.mLoadingMessage = loadingMessage;
            this.mWrapper = wrapper;
            // The cache key is fixed when the callback is built, from the request's string form.
            // Two requests with equal strings share a cache entry.
            this.mCacheKey = MD5Util.getStringMD5(wrapper.toString());
            this.mIsPreload = isPreload;
            this.mRef = new WeakReference(listView);
        }

        public void onStart() {
        }

        public void onLoading(long count, long current) {
        }

        public String getSavePath() {
            return null;
        }

        public void onCancelled() {
            if (this.mRef.get() != null && ((AutoSearchListView) this.mRef.get()).isActive()) {
                ((AutoSearchListView) this.mRef.get()).onCancelled();
            }
        }

        /**
         * Parses the raw response and attaches this callback's request and keyword, so the result
         * knows which page it represents.
         */
        public IPoiSearchResult prepare(byte[] rawData) {
            AosPoiSearchParser parser = new AosPoiSearchParser();
            parser.parser(rawData);
            parser.setRequest(this.mWrapper);
            parser.getResult().setSearchKeyword(this.mWrapper.keywords);
            return parser.getResult();
        }

        /**
         * Preload results are not shown. The page turn that later requests the same page receives
         * them.
         */
        public void callback(IPoiSearchResult data) {
            if (!this.mIsPreload && this.mRef != null && this.mRef.get() != null && ((AutoSearchListView) this.mRef.get()).isActive()) {
                ((AutoSearchListView) this.mRef.get()).callback(data);
            }
        }

        // Returns true when the cached result was used instead of a network request
        public boolean cache(IPoiSearchResult result, HttpCacheEntry cacheEntry) {
            // Checks in order. After an offline-to-network switch the search cache store is
            // cleared and nothing is consumed, so the network answers. After a network-to-offline
            // switch the cache is also declined. A preload is consumed without delivery. Otherwise
            // the cached result gets this request and a reset focus and is delivered if the
            // fragment is active. It counts as consumed either way.
            boolean consume = false;
            if (this.mRef != null && this.mRef.get() != null) {
                if (((AutoSearchListView) this.mRef.get()).mOffLineToNormal) {
                    SearchCacheManager.getInstance().store.clear();
                } else if (((AutoSearchListView) this.mRef.get()).mNormalToOffLine) {
                    return consume;
                } else {
                    if (this.mIsPreload) {
                        return true;
                    }
                    result.setRequest(this.mWrapper);
                    if (((AutoSearchListView) this.mRef.get()).isActive()) {
                        result.setFocusedPoiIndex(0);
                        result.setFocusChildIndex(-1);
                        result.setReset(true);
                        ((AutoSearchListView) this.mRef.get()).callback(result);
                    }
                    consume = true;
                }
            }
            return consume;
        }

        /**
         * Preload failures are ignored, so a failed preload never starts the offline fallback.
         */
        public void error(Throwable ex, boolean isOnCallback) {
            if (!this.mIsPreload && this.mRef != null && this.mRef.get() != null && ((AutoSearchListView) this.mRef.get()).isActive()) {
                ((AutoSearchListView) this.mRef.get()).error(ex, isOnCallback);
            }
        }

        /**
         * null for preloads, so a preload carries no loading text. Page turns use the message
         * given at construction.
         */
        public String getLoadingMessage() {
            if (this.mIsPreload) {
                return null;
            }
            return this.mLoadingMessage;
        }

        public String getCacheKey() {
            return this.mCacheKey;
        }

        public Callback.CachePolicyCallback.CachePolicy getCachePolicy() {
            return Callback.CachePolicyCallback.CachePolicy.Any;
        }
    }
}
