/*
 * Shows one page of keyword POI search results as a scrollable list, turns pages through pull
 * gestures or page buttons, and hands the tapped POI or the whole result set on to a map page. A
 * result object comes in through the fragment arguments or through this class's own callback().
 * loadCurPage then rebuilds the list header, footer, adapter and pull labels from it. A page turn
 * clones the current request, changes its page number and passes it with a TurnPageCallback, which
 * holds the fragment only weakly and routes answers back to callback() or error(). When the first
 * POI is marked as a local result, or a request fails, pages are cut instead from an in-memory
 * offline list, and three flags record each switch between the two sources.
 */
package com.autonavi.auto.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.autonavi.auto.search.view.AutoSearchKeywordResultTitleView;
import com.autonavi.auto.search.view.AutoSearchKeywordResultTitleView.TitleViewListener;
import com.autonavi.auto.search.view.IAutoPoiItemEvent;
import com.autonavi.auto.task.pool.AutoPriority;
import com.autonavi.auto.view.GeneralLeftBar;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.KeyValueStorage;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.busline.BusLineSearchController;
import com.autonavi.map.busline.net.BusLineSearchKeywordsUrlWrapper;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.offline.engine.IOfflinePoiEngine;
import com.autonavi.map.search.SearchCallback;
import com.autonavi.map.search.SearchType;
import com.autonavi.map.search.view.SearchKeywordResultTabView;
import com.autonavi.map.voice.fragment.VoiceSearchResultListFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.datacenter.IBusLineResult;
import com.autonavi.minimap.datacenter.IPoiSearchResult;
import com.autonavi.minimap.datacenter.PoiSearchResultData;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshListView;
import com.autonavi.framework.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.minimap.offline.OfflineSearchUtil;
import com.autonavi.minimap.search.dialog.PoiSearchUrlFactory;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.wireless.MD5Util;
import com.autonavi.plugin.core.ctx.Plugin;
import com.autonavi.common.sdk.http.app.BaseCallback;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.common.sdk.http.cache.HttpCacheEntry;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.server.aos.response.maps.AosPoiSearchParser;
import com.autonavi.server.data.Bus;
import com.autonavi.server.data.Condition;
import com.autonavi.server.data.SearchPOI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoSearchResultAdapter;
import unnamed.BusLineResponse;
import unnamed.CarAlongCityResult;
import unnamed.KeywordSearchHelper;
import unnamed.Logger2;
import unnamed.MainMapHost;
import unnamed.OfflineCityDialogHelper;
import unnamed.SearchCacheManager;
import unnamed.PageSourceHelper;
import unnamed.SearchPageListener;
import unnamed.SearchResultAdapter;

/**
 * Implements Callback<IPoiSearchResult> itself, so TurnPageCallback, the offline engine and cached
 * offline lists all deliver into the same callback() and error() pair. Being a single-instance
 * launch mode page, a new search can reach an existing instance through onNewNodeFragmentBundle
 * instead of a fresh onCreate.
 */
public class AutoSearchResultListFragment extends VoiceSearchResultListFragment implements
        Callback<IPoiSearchResult>, Callback.ProgressCallback, LaunchMode.launchModeSingleInstance, SearchPageListener {

    private static final String TAG = "AutoSearchResultListFragment";
    public static final int PAGE = 11101;
    /**
     * Runs the page turns, each posted 10 ms later. onDestroy removes pending runnables and sets
     * the field to null, which is why every post site checks it for null first.
     */
    public FragmentHandler mHandler = new FragmentHandler(this);

    /**
     * Argument keys shared with AutoSearchResultMapFragment. goToMap, onItemClick and the list
     * click handlers write them, and onCreate and onNewNodeFragmentBundle read the same keys back
     * when a page returns here.
     */
    public static final String POI_LIST_DATA_KEY = "poi_list"; // POI
                                                               // 列表结果对象
    public static final String POI_SEARCH_RESULT_DATA_KEY = "poi_search_result";
    public static final String MAP_CENTER_KEY = "map_center_rect";
    public static final String NEED_REFRESH_FILTER = "refresh_filter";
    public static final String RES_POI_LIST_KEY = "res_poi_list";

    /**
     * Set to true by showLastPage, so the next loadCurPage slides the list in from the top.
     * showNextPage sets it to false, so the list enters from the bottom.
     */
    private boolean mAnimationIn = false;
    private Animation mTopInAnimation;
    private Animation mBottomInAnimation;
    public static final String SUPER_ID_KEY = "SUPER_ID";

    // 用户点击回到地图模式前的地图中心点位置
    private Rect mMapCenter = null;

    /**
     * POIs currently on screen. Page 1 takes the geo-aware list getPoiResultWithGeo(1), other
     * pages take getPoiResults(). checkOfflineResult looks at its first element to tell local
     * results from online ones.
     */
    private List<POI> mPoiListData = new ArrayList<POI>();
    /**
     * The list passed in under RES_POI_LIST_KEY. onShowAllChildGeoClick swaps it in as the result
     * list. loadCurPage compares its size with the first POI's geo child count to set showGeoAll.
     */
    private ArrayList<POI> rePoiList = new ArrayList<POI>();
    private IPoiSearchResult mSearchResultData = null;
    /**
     * Filter conditions taken from a page-1 result and written onto later pages, so a filter
     * survives page turns. resetOfflineResultData clears it, so offline pages carry no filter.
     */
    private Condition mConditions = null;

    private PullToRefreshListView mPullToRefreshListView = null;
    private ListView mResultListView = null;
    private LinearLayout error_layout;

    private View mPopupLocationView = null;
    private LoadingLayout mMyFooterLayout = null;
    private GeneralLeftBar mLeftBar;

    private View listHeader;
    private TextView mErrorTitle;
    private TextView tvNoResultInfo;
    private LinearLayout mError_info_container;
    private View recommendMoreFooter = null;
    private View recommendWordFooter = null;
    private AutoSearchKeywordResultTitleView mSearchKeywordResultTitleView = null;
    private SearchResultAdapter mSearchResultAdapter;

    private boolean mFirstShowList = false;
    private boolean showGeoAll = false;
    /**
     * Page number last requested by preLoad, with -1 meaning none yet. onScroll2 compares it with
     * the current page + 1 so each next page is preloaded only once. showBottomOfflineTip compares
     * it with the current page number.
     */
    private int mPreloadPage = -1;
    /**
     * 0 means no search type is known yet. callback() keeps the first non-zero type it sees and
     * writes it onto every later result.
     */
    private int mSearchType = 0;
    /**
     * -1 until a result supplies a value. callback() raises 0 to 1 when the stored
     * poi_list_show_pic preference is true, and then writes it onto the result.
     */
    private int mShowPic = -1;
    /**
     * Extra rows added to the selection that initListViewData sets. The recommendation footer sets
     * it to the current result count before it expands results. initListViewData, onPause and
     * onBackPressed reset it to 0, so the offset applies at most once.
     */
    private int mCurListSection = 0;

    private TextView tvErrorInfo;

    public static final String POI_LIST_SHOW_PIC = "poi_list_show_pic";

    public static final String SEARCH_PAGE_TYPE_KEY = "search_page_type";
    public static final String FROM_PAGE = "from_page";

    private boolean mNeedRefreshFilter = false;// 点击返回时是否刷新筛选条件
    private ArrayList<String> wordSuggestion;
    private boolean poiListShowPic = false;
    /**
     * True while the last page came through a TurnPageCallback request, false after a page was cut
     * from the offline list. showLastPage and showNextPage compare it with the source they are
     * about to use, to detect a switch.
     */
    private boolean mLastRequestNetConnected = false;
    private OfflineSearchUtil mOfflineSearchUtil;
    private String mCacheKey;
    /**
     * Each flag marks a single switch. mOffLineToNormal marks a network request that follows an
     * offline page, and mNormalToOffLine marks the reverse. TurnPageCallback.cache reads both: the
     * first clears SearchCacheManager's cache and refuses the cached answer, the second refuses it
     * outright. mNoOfflineData, set when the local engine reports FAIL, keeps showLastPage from
     * forcing page 1.
     */
    private boolean mOffLineToNormal = false;
    private boolean mNormalToOffLine = false;
    /**
     * Makes showBottomOfflineTip apply its voice-mode visibility rule only on the first display
     * after creation or after a new bundle arrives.
     */
    private boolean isFirstIn = true;
    private TextView mOfflineTipView;
    private View mOfflineTipWrapperView;
    // 没有离线数据
    private boolean mNoOfflineData = false;
    private GeneralScrollBtnBar mScrollBtnBar;

    private SuperId superId;

    private StringBuilder mKeywordBuilder;

    private int mSearchFrom = 0;
    private GeoPoint mPoint;
    public static final int REUQEST_CODE_OFFLINE_SWITCH_CITY = 1003;
    private GeneralLeftBar.LeftBarItem mSwitch;
    public static final int SCENE_FILTER_OK = 1;
    /**
     * Shared by the POI button listener and both page buttons. A tap on one within 500 ms of a tap
     * on another is therefore also ignored.
     */
    private long lastClickTime;
    private long currentClickTime;

      /**
       * Opens AutoSearchResultMapFragment with the current list, result object, keyword builder
       * and geo list, so the map shows the same page. For mSearchFrom 1 or 2 it opens the map page
       * for a result, with request code 1000 or 1011, and onFragmentResult turns that result into
       * this page's own OK result. Any other value is a plain start. The try block swallows any
       * exception from the action log, so logging cannot stop navigation.
       */
      private void goToMap() {
        try {
            JSONObject json = new JSONObject();
            json.put("cur_page", "1");
            LogManager.actionLog(11101, 11, json);
        } catch (Exception e) {
        }

        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putInt(SEARCH_PAGE_TYPE_KEY, getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0));
        bundle.putObject(POI_LIST_DATA_KEY, mPoiListData);
        bundle.putObject(POI_SEARCH_RESULT_DATA_KEY, mSearchResultData);
        bundle.putObject(AutoSearchErrorFragment.keySearchKeyWordBuilder, mKeywordBuilder);
        bundle.putObject(RES_POI_LIST_KEY, rePoiList);
        if (superId != null) {
            bundle.putSerializable(SUPER_ID_KEY, superId);
        }
        if (mPoint != null) {
            bundle.putObject("point", mPoint);
        }
        // In voice mode the map page gets the current keyword and a flag to keep the voice flow
        // going, with voice_speaking_always turned off.
        if(mBInVoiceProcess){
            bundle.putBoolean("voice_process",true);
            bundle.putString("voice_keyword", getmKeyword());
            bundle.putBoolean("voice_speaking_always", false);
        }
        bundle.putInt("com.autonavi.auto.searchfrom", mSearchFrom);
        bundle.putObject(MAP_CENTER_KEY, mMapCenter);

        if (mSearchFrom == 1) {
            startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1000);
        } else if (mSearchFrom == 2) {
            startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1011);
        } else {
            startFragment(AutoSearchResultMapFragment.class, bundle);
        }
    }

    private View.OnClickListener btnGoMapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToMap();
        }
    };

    /**
     * Handles the action button on a result row. A click less than 500 ms after the previous one
     * is dropped, and a dropped click still moves lastClickTime. With taps at 0, 300 and 700 ms,
     * only the first runs, because 700 − 300 = 400 is still under the limit.
     */
    IAutoPoiItemEvent poiItemListener = new IAutoPoiItemEvent() {
        @Override
        public void onItemButtonClick(ButtonId btnId, POI poi) {
            currentClickTime = System.currentTimeMillis();
            if ( currentClickTime - lastClickTime < 500 ) {
                lastClickTime = currentClickTime;
                return;
            } else {
                lastClickTime = currentClickTime;
            }
            switch (btnId) {
                case BUTTON1:
                    // When this page was opened for a result (mSearchFrom 1 or 2), the chosen POI
                    // goes back to the caller under result_poi and this page closes. The two
                    // branches do the same thing.
                    if (mSearchFrom == 1) {
                        NodeFragmentBundle bundle = new NodeFragmentBundle();
                        bundle.putObject("result_poi", poi);
                        setResult(ResultType.OK, bundle);
                        finishFragment();
                        return;
                    } else if (mSearchFrom == 2) {
                        NodeFragmentBundle bundle = new NodeFragmentBundle();
                        bundle.putObject("result_poi", poi);
                        setResult(ResultType.OK, bundle);
                        finishFragment();
                        return;
                    } else {
                        // In any other case the POI goes to the host activity, but only when it is
                        // a MainMapHost. Otherwise the click has no effect.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainMapHost) {
                            MainMapHost sdkMapHost = (MainMapHost) activity;
                            sdkMapHost.onPoiSelected(poi);
                        }
                    }

                    break;
            }
        }

    };

    private static final int SWITCH_CITY_REQUEST_CODE = 1002;

    private void doGoBack() {
           finishFragment();
    }

    /**
     * The two slide animations are loaded once per attach and reused by every loadCurPage call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mTopInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_top_in);
        mBottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.autonavi_bottom_in);
    }

    /**
     * Reads the result object, list, geo list and map rect from the arguments. The arguments must
     * carry a result that has a request, because getRequest() is dereferenced with no check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchResultData = (IPoiSearchResult) getNodeFragmentArguments().getObject(POI_SEARCH_RESULT_DATA_KEY);
        mPoiListData = (List<POI>) getNodeFragmentArguments().getObject(POI_LIST_DATA_KEY);
        rePoiList = (ArrayList<POI>) getNodeFragmentArguments().getObject(RES_POI_LIST_KEY);
        mMapCenter = (Rect) getNodeFragmentArguments().getObject(MAP_CENTER_KEY);
        // 判断点击返回的时候不要清除当前的筛选条件
        mNeedRefreshFilter = getNodeFragmentArguments().getBoolean(NEED_REFRESH_FILTER, false);

        // mFirstShowList is true only when no list was passed. The first loadCurPage then resets
        // the show type and reads the list again from the result.
        if (mPoiListData == null) {
            mFirstShowList = true;
        } else {
            mFirstShowList = false;
        }
        // 如果不是第一页
        if (mSearchResultData.getRequest().pagenum != 1 && mSearchType != 0) {
            // Reached only on a non-first page once mSearchType is non-zero. The stored type,
            // picture flag and conditions are then forced onto the incoming result, so filters
            // from page 1 carry over.
            mSearchResultData.setSearchType(mSearchType);
            mSearchResultData.setShowPic(mShowPic);
            // 如果查询的参数不为空
            if (mConditions != null) {
                mSearchResultData.setConditon(mConditions);
            }
        } else {
            // While mSearchType is still 0, as it is on a new instance, or on page 1, the fragment
            // adopts the result's own type, picture flag and conditions.
            mSearchType = mSearchResultData.getSearchType();
            mShowPic = mSearchResultData.isShowPic();
            mConditions = mSearchResultData.getCondition();
        }

        if (mBInVoiceProcess) {
            setFeedBackLayoutId(R.id.feedback_layout_all);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_search_result_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Reuses this page for a new search and redraws it through initData. Unlike onCreate, a
     * non-first page gets the stored type and picture flag even while mSearchType is 0. isFirstIn
     * is set again, so the voice-mode tip rule runs once more.
     */
    @Override
    protected void onNewNodeFragmentBundle(final NodeFragmentBundle arguments) {
        super.onNewNodeFragmentBundle(arguments);
        isFirstIn = true;

        mSearchResultData = (IPoiSearchResult) arguments.getObject(POI_SEARCH_RESULT_DATA_KEY);
        mPoiListData = (List<POI>) arguments.getObject(POI_LIST_DATA_KEY);
        if (mPoiListData == null) {
            mFirstShowList = true;
        } else {
            mFirstShowList = false;
        }
        // 如果是第一页
        if (mSearchResultData.getRequest().pagenum == 1) {
            mSearchType = mSearchResultData.getSearchType();
            mShowPic = mSearchResultData.isShowPic();
            mConditions = mSearchResultData.getCondition();
        } else {
            mSearchResultData.setSearchType(mSearchType);
            mSearchResultData.setShowPic(mShowPic);
            if (mConditions != null) {
                mSearchResultData.setConditon(mConditions);
            }
        }

        // The geo list comes from the new bundle, while the map rect is read again from
        // getNodeFragmentArguments().
        rePoiList = (ArrayList<POI>) arguments.getObject(RES_POI_LIST_KEY);
        mMapCenter = (Rect) getNodeFragmentArguments().getObject(MAP_CENTER_KEY);
        initData();

        if (mBInVoiceProcess) {
            setFeedBackLayoutId(R.id.feedback_layout_all);
        }
    }

    /**
     * Takes superId from the arguments when the key is present, makes the title view active again,
     * and clears the CURRENT_BUS_ALIAS web storage entry through clearChildStationsForHtml.
     */
    @Override
    public void onResume() {
         super.onResume();

        Logger2.debug("dev.user OfflineSearch AutoSearchResultListFragment onResume: {?}"
                + (System.currentTimeMillis() - OfflineSearchUtil.startTime), new Object[0]);

        if (getNodeFragmentArguments().containsKey(SUPER_ID_KEY)) {
            superId = (SuperId) getNodeFragmentArguments().get(SUPER_ID_KEY);
        }
        mSearchKeywordResultTitleView.setActive(true);
        clearChildStationsForHtml();
    }

    /**
     * Clearing mCurListSection here means a pending expansion offset is not applied to a list
     * rebuilt after the page comes back.
     */
    @Override
    public void onPause() {
        mCurListSection = 0;
        super.onPause();
    }

    /**
     * Clears the expansion offset before leaving, for the same reason as onPause.
     */
    @Override
    public ON_BACK_TYPE onBackPressed() {
        mCurListSection = 0;
        LogManager.actionLogV2("P00005", "B001");// 返回,地图即搜
        return super.onBackPressed();
    }

    /**
     * Removing the messages and setting the handler to null keeps delayed page turns from running
     * after destruction. The null checks at each post site rely on this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Wires the title view, the list and the two side bars. initData reads them later, so initView
     * must run before it.
     */
    private void initView(View view) {

        mPopupLocationView = view.findViewById(R.id.title_splitline);

        mSearchKeywordResultTitleView = (AutoSearchKeywordResultTitleView) view
                .findViewById(R.id.view_normal_title);
        mSearchKeywordResultTitleView.titleViewListener = mTitleViewListener;
        mOfflineTipView = (TextView) view.findViewById(R.id.offline_tipView);
        mOfflineTipWrapperView = view.findViewById(R.id.auto_search_result_tipview_wrapper);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.vouchers_pull_refresh_list);
        // The pull library's footer loading view is taken out of its frame. initListViewFooter
        // later adds a footer obtained from changeFooter() instead.
        mPullToRefreshListView.mLvFooterLoadingFrame.removeView(mPullToRefreshListView.mFooterLoadingView);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setFootershowflag(false);
        mResultListView = mPullToRefreshListView.getRefreshableView();
        mResultListView.setDividerHeight(0);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Single choice mode plus FOCUS_BLOCK_DESCENDANTS means the row views inside the list
        // cannot take focus.
        mResultListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mResultListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        mLeftBar = (GeneralLeftBar)view.findViewById(R.id.auto_around_left_bar);
        // Back item. ClickUtil debounces it, the page source is logged, and then the page closes.
        GeneralLeftBar.LeftBarItem o = new GeneralLeftBar.LeftBarItem(0, R.drawable.auto_leftbar_back_selector) {
            @Override
            public void onSelected() {

                if ( ClickUtil.isFastDoubleClick() ) {
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("pageFrom", PageSourceHelper.getPageFrom(getContext(),mSearchFrom));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00036", "B001", json);

                doGoBack();
            }
        };
        mLeftBar.bindTopItem(o);

        // Switch-to-map item. It uses the same debounce and log as the back item with a different
        // event code, then calls goToMap.
        mSwitch = new GeneralLeftBar.LeftBarItem(R.string.map_btn_text, R.drawable.auto_switch_to_map_selector) {
            @Override
            public void onSelected() {
                if ( ClickUtil.isFastDoubleClick() ) {
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("pageFrom", PageSourceHelper.getPageFrom(getContext(),mSearchFrom));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00036", "B002", json);

                goToMap();
            }
        };
        List<GeneralLeftBar.LeftBarItem> items = new ArrayList<GeneralLeftBar.LeftBarItem>();
        items.add(mSwitch);
        mLeftBar.bindItems(items);

        // One header row and one footer row are declared at first. initListViewHeader later sets
        // headerCount to 1 or 2, depending on which header branch runs.
        mScrollBtnBar = (GeneralScrollBtnBar)view.findViewById(R.id.auto_from_around_scroll_bar);
        mScrollBtnBar.setScrollTarget(mResultListView);
        mScrollBtnBar.headerCount = 1;
        mScrollBtnBar.footerCount = 1;
        mScrollBtnBar.scrollListener = new GeneralScrollBtnBar.ScrollListener() {
            @Override
            public void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //预加载下一页结果
                if(mSearchResultData == null ||!(firstVisibleItem > 1)){
                    // Preloading starts only once the first visible row index is above 1, and
                    // never before a result exists.
                    return;
                }
                if(!mSearchResultData.needPreload()){
                    return;
                }
                // Outside voice mode the preload also needs a connected network and offline search
                // not being forced. In voice mode it skips these checks.
                if(!mBInVoiceProcess){    //声控模式不需要检查网络
                    //如果不是强制离线
                    //判断当前网络是否可用
                    if(!(NetworkUtil.isNetworkConnected(getContext())) || OfflineSearchUtil.isForceOfflineSearch()){
                        return;
                    }
                }
                // mPreloadPage makes this fire once per page. On page 2 it becomes 3, and further
                // scrolling on page 2 sends no more requests until the page changes.
                final int curPagenNum = mSearchResultData.getRequest().pagenum;
                if (mPreloadPage != curPagenNum + 1) {
                    mPreloadPage = curPagenNum + 1;
                     preLoad();
                }
            }
        };

        mScrollBtnBar.showPageButtons();
        mScrollBtnBar.pageListener = new GeneralScrollBtnBar.PageClickListener() {
            @Override
            public void onNextPage() {
                currentClickTime = System.currentTimeMillis();
                if ( currentClickTime - lastClickTime < 500 ) {
                    lastClickTime = currentClickTime;
                    return;
                } else {
                    lastClickTime = currentClickTime;
                }

                JSONObject json = new JSONObject();
                try {
                    json.put("pageFrom", PageSourceHelper.getPageFrom(getContext(),mSearchFrom));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogManager.actionLogAuto("P00036", "B007", json);

                // Paging stops when the current page is at or past the total and fewer than 10
                // POIs exist in all. For example, page 1 of 1 with 7 POIs only ends the refresh.
                // The turn is posted 10 ms later, and any voice action is cancelled before
                // showNextPage runs.
                if (mSearchResultData.getRequest().pagenum >= mSearchResultData.getTotalPoiPage()
                        && mSearchResultData.getTotalPoiSize()<10) {
                    if (mPullToRefreshListView != null) {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                    return;
                }
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBInVoiceProcess) {
                                cancelVoiceAllAction();
                            }
                            showNextPage();
                        }
                    }, 10);
                }
            }

            @Override
            public void onLastPage() {
                // Same 500 ms debounce as the next-page button. This button sends no log, and
                // showLastPage itself returns early on page 1.
                currentClickTime = System.currentTimeMillis();
                if ( currentClickTime - lastClickTime < 500 ) {
                    lastClickTime = currentClickTime;
                    return;
                } else {
                    lastClickTime = currentClickTime;
                }
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mBInVoiceProcess) {
                                cancelVoiceAllAction();
                            }
                            showLastPage();
                        }
                    }, 10);
                }
            }
        };

        // When the page was opened from a voice flow, the voice title gets an enabled go-to-map
        // button that runs the same goToMap path.
        NodeFragmentBundle nodeFragmentArguments = this.getNodeFragmentArguments();
        if(nodeFragmentArguments != null){
            if(nodeFragmentArguments.getBoolean("voice_process", false)){
                mVoiceTitle.setButtonEnabled(true);
                mVoiceTitle.setMode(1);
                mVoiceTitle.setGoMapClickListener(btnGoMapClickListener);

            }
        }

    }

    /**
     * Expects the clicked view's tag to hold the recommended keyword as a String, and passes it to
     * onRecommendWordClick.
     */
    View.OnClickListener recommendWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String keyword = (String) v.getTag();
            onRecommendWordClick(keyword);
        }

    };

    /**
     * Receives the bus-line keyword search started by onMoreBuslineClick. It stamps the current
     * keyword and city code onto the result. No lines gives a no-result toast. Result type 1 opens
     * the station map page, and any other type opens the line list page, each started by class
     * name through NodeFragmentBundle.
     */
    private BaseCallback<BusLineResponse> mBusLineResultCallback = new BaseCallback<BusLineResponse>() {
        @Override
        public void error(ServerException e) {
            ToastHelper.showLongToast(e.getLocalizedMessage());
        }

        @Override
        public void callback(BusLineResponse res) {
            IBusLineResult busLineResult = res.busLineResult;
            busLineResult.setSearchKeyword(mSearchResultData.getSearchKeyword());
            busLineResult.setCityCode(mSearchResultData.getCityCode());
            if (busLineResult.getTotalPoiSize() <= 0) {
                ToastHelper.showLongToast(CC.getApplication().getString(R.string.ic_net_error_noresult));
            } else if (res.busLineResult.getResultType() == 1) {
                NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.BusLineStationMapFragment",
                        "com.autonavi.amapauto");
                bundle.putObject("bundle_key_result_obj", res.busLineResult);
                startFragment(bundle);
            } else {
                NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.BusLineResultFragment",
                        "com.autonavi.amapauto");
                bundle.putObject("BusLineResultFragment.IBusLineResult", busLineResult);
                startFragment(bundle);
            }
        }
    };

    private TitleViewListener mTitleViewListener = new TitleViewListener(){
        @Override
        public void onBack() {
            LogManager.actionLogV2("P00005", "B001");// 返回,地图即搜
            finishFragment();
        }

        // Reopens a search input for the current keyword. Search page type 2 opens
        // AutoSearchFromAroundFragment with the map rect and centre drawing turned on. Type 1
        // opens it with a different from_page code. Any other type opens
        // AutoSearchForOtherFragment for a result (codes 1000 and 1011 for mSearchFrom 1 and 2) or
        // AutoSearchFragment.
        @Override
        public void onSearch() {

            JSONObject json = new JSONObject();
            try {
                json.put("pageFrom", PageSourceHelper.getPageFrom(getContext(),mSearchFrom));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogManager.actionLogAuto("P00036", "B010", json);

            NodeFragmentBundle bundle = new NodeFragmentBundle();
            int searchPageType = getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0);
            if (searchPageType == 2) {
                // 获取搜索关键字
                bundle.putString("keyword", mSearchResultData.getSearchKeyword());
                bundle.putString(FROM_PAGE, "220000");
                bundle.putObject("map_rect", mMapCenter);
                bundle.putBoolean("draw_center", true);
                bundle.putInt("search_type", 1);
                startFragment(AutoSearchFromAroundFragment.class, bundle);
            } else if (searchPageType == 1) {
                bundle.putString("keyword", mSearchResultData.getSearchKeyword());
                bundle.putString(FROM_PAGE, "620000");
                startFragment(AutoSearchFromAroundFragment.class, bundle);
            } else {

                // This branch stores the keyword under keyWord, while the two branches above use
                // keyword.
                bundle.putString("keyWord",
                        mSearchResultData.getSearchKeyword());
                bundle.putInt("com.autonavi.auto.searchfrom", mSearchFrom);
                if (mSearchFrom == 1) {
                    startFragmentForResult(AutoSearchForOtherFragment.class, bundle, 1000);
                } else if (mSearchFrom == 2) {
                    startFragmentForResult(AutoSearchForOtherFragment.class, bundle, 1011);
                } else {
                    startFragment(AutoSearchFragment.class, bundle);
                }
            }
        }

        // Passes null as the view, which btnGoMapClickListener never reads.
        @Override
        public void onMapClick() {
            try {
                JSONObject json = new JSONObject();
                LogManager.actionLogV2("P00005", "B003", json);// 回到地图
            } catch (Exception e) {
            }
            btnGoMapClickListener.onClick(null);
        }
    };

    /**
     * Reads mSearchFrom and mPoint from the arguments. If a result exists, it applies the stored
     * poi_list_show_pic preference, sets the title keyword, installs the pull listeners and draws
     * the current page.
     */
    private void initData() {
        NodeFragmentBundle bundle = getNodeFragmentArguments();
        if (bundle != null) {
            mSearchFrom = bundle.getInt("com.autonavi.auto.searchfrom");
            mPoint = (GeoPoint) bundle.getObject("point");
        }
        if (mSearchResultData != null) {
            // The preference lives in the private file named SharedPreferences. A missing entry
            // counts as false.
            poiListShowPic = getContext()
                    .getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                    .getBoolean(POI_LIST_SHOW_PIC, false);
            mSearchResultData.setPoiListShowPic(poiListShowPic);
            // 设置searchkeyword
            mSearchKeywordResultTitleView.setKeyword(mSearchResultData.getSearchKeyword());
            mKeywordBuilder = (StringBuilder) getNodeFragmentArguments().getObject(AutoSearchErrorFragment.keySearchKeyWordBuilder);
            // Pulling down shows the previous page and pulling up shows the next one. Both are
            // posted 10 ms later on mHandler and cancel any voice action first.
            mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mBInVoiceProcess) {
                                    cancelVoiceAllAction();
                                }
                                showLastPage();
                            }
                        }, 10);
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("pageFrom", PageSourceHelper.getPageFrom(getContext(),mSearchFrom));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogManager.actionLogAuto("P00036", "B006", json);
                    // Same end-of-results guard as the next-page button: the last page with fewer
                    // than 10 POIs in all only ends the refresh.
                    if (mSearchResultData.getRequest().pagenum >= mSearchResultData.getTotalPoiPage()
                            && mSearchResultData.getTotalPoiSize()<10) {
                        if (mPullToRefreshListView != null) {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mBInVoiceProcess) {
                                    cancelVoiceAllAction();
                                }
                                showNextPage();
                            }
                        }, 10);
                    }
                }
            });
            loadCurPage(mSearchResultData, mAnimationIn);
            // mLastRequestNetConnected starts as true only when the network is connected and,
            // outside voice mode, offline search is not forced. In voice mode a forced offline
            // setting does not count.
            if (!(NetworkUtil.isNetworkConnected(getContext())) || (OfflineSearchUtil.isForceOfflineSearch() && !mBInVoiceProcess)) {
                mLastRequestNetConnected = false;
            } else {
                mLastRequestNetConnected = true;
            }

        }

    }

    // 加载数据获取总页数，填充列表控件
    private void loadCurPage(IPoiSearchResult searchResultData, boolean animationIn) {
        // Returns without any change when the result or its request is missing, so callers may
        // pass whatever arrived.
        if (searchResultData == null || searchResultData.getRequest() == null) {
            return;
        }
        // From here on, the given result is the shared mSearchResultData that every click and page
        // handler reads.
        mSearchResultData = searchResultData;
        int curPage = mSearchResultData.getRequest().pagenum;
        int totalPage = mSearchResultData.getTotalPoiPage();
        if (mSearchResultData.getRequest().pagenum == 1) {
            mPoiListData = mSearchResultData.getPoiResultWithGeo(1);
        } else {
            mPoiListData = mSearchResultData.getPoiResults();
        }

        // With no POI list and no bus results, nothing is redrawn, and the list, footer and labels
        // keep showing the previous page. With bus results the title switches to its bus form, and
        // the voice title's button is turned off.
        if (mPoiListData == null) {
            if (mSearchResultData.getBusResults() == null || mSearchResultData.getBusResults().size() <= 0) {
                return;
            } else {// 公交结果
                mSearchKeywordResultTitleView.showBusTitle();
                if (mBInVoiceProcess) {
                    mVoiceTitle.setButtonEnabled(false);
                    mVoiceTitle.busMode = true;
                }
                if (mSearchResultData.hasRecommend() == 1) {
                    mSearchResultData.setPoiShowType(2);
                }
            }
        } else {
            // A POI list turns the voice title back to normal mode with its button enabled.
            if (mBInVoiceProcess) {
                mVoiceTitle.busMode = false;
                mVoiceTitle.setButtonEnabled(true);
            }
            // 判断是第一次显示，还是因为筛选点击确定，如果是筛选点击的，直接显示筛选之后的
            if (mFirstShowList) {// 第一次进入
                // First display after arguments without a list: the show type is set to
                // checkShowPoiType(), which is 0, and the list is read again from the result.
                mSearchResultData.setPoiShowType(checkShowPoiType());// 默认不展开
                resetShowPoiList();

                mFirstShowList = false;// 第一次显示完置为false
            } else {
                // A later display of page 1 in show type 1 sets showGeoAll by comparing
                // rePoiList's size with the first POI's geo child count. For example, 12 stored
                // against 8 children gives true, and 8 against 8 gives false. Every other case
                // sets it to false.
                if (mSearchResultData.getRequest().pagenum == 1
                        && mSearchResultData.getPoiShowType() == 1) {
                    int rePoiListSize = 0;
                    if (rePoiList != null) {
                        rePoiListSize = rePoiList.size();
                    }
                    int mPoiListDateSize = 0;
                    if (mPoiListData.get(0) != null) {
                        SearchPOI mPoiDetail = mPoiListData.get(0).as(
                                SearchPOI.class);
                        if (mPoiDetail.getGeoChildPois() != null) {
                            mPoiListDateSize = mPoiDetail.getGeoChildPois().size();
                        } else {
                            mPoiListDateSize = 0;
                        }
                    }
                    if (rePoiListSize > mPoiListDateSize) {
                        showGeoAll = true;
                    } else {
                        showGeoAll = false;
                    }
                } else {
                    showGeoAll = false;
                }
            }
        }

        // A result with recommendations switches to show type 2 when the network type reports 4,
        // or in voice mode while connected. initListViewFooter then adds the recommendation footer
        // and turns off pulling.
        if (mSearchResultData.hasRecommend() == 1
                && (NetworkUtil.getNetWorkType(getContext()) == 4
                || mBInVoiceProcess && NetworkUtil.isNetworkConnected(getContext()))) {
            mSearchResultData.setPoiShowType(2);
        }

        // Nulls are removed in place before the adapter and labels are built, so each row index
        // matches a real POI.
        clearNullPoi(mPoiListData);
        initListViewData();
        updatePullToRefreshListView(curPage, totalPage);

        // The list slides in from the top after showLastPage and from the bottom otherwise.
        mResultListView.startAnimation(animationIn ? mTopInAnimation : mBottomInAnimation);
    }

    /**
     * Returns 0 in every case. loadCurPage stores this value as the show type on first display.
     */
    private int checkShowPoiType() {
        // 这里可以增加各种判断
        return 0;
    }

    /**
     * Applies the same page rule as loadCurPage: page 1 uses the geo-aware list, and other pages
     * use the plain result list.
     */
    private void resetShowPoiList() {
        if (mSearchResultData.getRequest().pagenum == 1) {
            mPoiListData = mSearchResultData.getPoiResultWithGeo(1);
        } else {
            mPoiListData = mSearchResultData.getPoiResults();
        }
    }

    // 清空NULL POI
    private void clearNullPoi(List<POI> poiList) {
        // Rewrites the list in place instead of returning a new one, so any other holder of the
        // same list object sees the change. Order is kept: [a, null, b] becomes [a, b]. A null
        // list is ignored.
        if (poiList == null) {
            return;
        }
        List<POI> resultList = new ArrayList<POI>();
        for (POI poi : poiList) {
            if (poi != null) {
                resultList.add(poi);
            }
        }
        poiList.clear();
        poiList.addAll(resultList);
    }

    /**
     * 预加载
     */
    private void preLoad() {
        // Clones the request so the shown result keeps its own page number. The preload
        // TurnPageCallback never forwards callback or error to this fragment, and its cache()
        // reports the answer handled without drawing, so a preload neither redraws the list nor
        // carries loading text.
        PoiSearchUrlWrapper req = mSearchResultData.getRequest().clone();
        req.pagenum = mPreloadPage;

        CC.get(new TurnPageCallback(this, mSearchResultData.getSearchKeyword(), req, true), req);
    }

    /**
     * Rebuilds the header and footer before the rows. Page 1 rows come from the geo-aware list,
     * and other pages from getPoiResults(1). Each POI is converted to SearchPOI for the adapter.
     */
    private void initListViewData() {
        initListViewHeader();
        initListViewFooter();
        // 如果结果集此时还是空。直接返回，不在初始化条目
        if (null == mSearchResultData) {
            return;
        }
        List<SearchPOI> searchPOIList = new ArrayList<SearchPOI>();
        List<POI> poiList = null;
        if (mSearchResultData.getRequest().pagenum == 1) {
            poiList = mSearchResultData.getPoiResultWithGeo(1);
        } else {
            poiList = mSearchResultData.getPoiResults(1);
        }
        clearNullPoi(poiList);
        if (poiList != null) {
            for (POI p : poiList) {
                searchPOIList.add(p.as(SearchPOI.class));
            }
        }
        // The adapter is created once. After that it only receives the new result object and
        // mSearchFrom, and it is set on the list again after its POI list and superId are
        // replaced.
        if (mSearchResultAdapter != null && mSearchResultAdapter instanceof AutoSearchResultAdapter) {
            mSearchResultAdapter.searchResultData = mSearchResultData;
            if (mSearchResultAdapter instanceof AutoSearchResultAdapter) {
                ((AutoSearchResultAdapter) mSearchResultAdapter).searchFrom = mSearchFrom;
            }
        } else {
            mSearchResultAdapter = new AutoSearchResultAdapter(getActivity(), mSearchResultData, poiItemListener, mSearchFrom);
            ((AutoSearchResultAdapter) mSearchResultAdapter).fragment = this;
        }

        mSearchResultAdapter.setPoiList(searchPOIList);
        mSearchResultAdapter.setSuperId(superId);
        mResultListView.setAdapter(mSearchResultAdapter);
        // The selection brings a focused POI or an expansion offset into view. For example,
        // focused index 3 with no offset selects row 3 + 0 + 2 = 5. mCurListSection is cleared
        // right after, so the offset is used once.
        if (mSearchResultData.getFocusedPoiIndex() > 0 || mCurListSection > 0) {
            mResultListView.setSelection(mSearchResultData.getFocusedPoiIndex() + mCurListSection + 2);
        } else {
            mResultListView.setSelection(0);
        }
        mCurListSection = 0;
    }

    // 初始化ListView 的底部显示
    private void initListViewFooter() {
        // Every footer this page may have added is removed before one is chosen, so repeated
        // redraws do not stack footers.
        if (mMyFooterLayout != null) {
            mResultListView.removeFooterView(mMyFooterLayout);
        }

        if (recommendWordFooter != null) {
            mResultListView.removeFooterView(recommendWordFooter);
        }

        if (recommendMoreFooter != null) {
            mResultListView.removeFooterView(recommendMoreFooter);
        }

        // Show type 2 gets the "more results" footer and type 1 gets none. Both turn off pulling.
        if (mSearchResultData.getPoiShowType() == 2) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            recommendMoreFooter = getRecommondPoiFooter(mSearchResultData.getPoiShowType());
            recommendMoreFooter.setVisibility(View.VISIBLE);
            mResultListView.addFooterView(recommendMoreFooter, null, false);
        } else if (mSearchResultData.getPoiShowType() == 1) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            // Any other type gets the loading footer. It is taken from changeFooter() once and
            // reused by later redraws.
            if (mMyFooterLayout == null) {
                mMyFooterLayout = mPullToRefreshListView.changeFooter();
                mMyFooterLayout.setVisibility(View.VISIBLE);
            }
            mResultListView.addFooterView(mMyFooterLayout, null, false);
        }
    }

    // 初始化ListView 头部显示
    private void initListViewHeader() {

        // Each call takes the word suggestions and then picks one header branch in priority order.
        // Every branch except the last applies only on page 1: a suggested city, word suggestions,
        // a changed or widened query, an empty or id-less first result, and otherwise no header
        // text.
        wordSuggestion = mSearchResultData.getWordSuggestion();

        // 第一次加载，初始化控件，填充数据
        if (listHeader == null) {
            // The header is inflated once and stays in the list. Later calls only change the
            // visibility and contents of its parts.
            listHeader = getActivity().getLayoutInflater().inflate(
                    R.layout.auto_search_listview_error_and_city_suggest_header, null);
            mErrorTitle = (TextView) listHeader.findViewById(R.id.error_title);
            error_layout = (LinearLayout) listHeader.findViewById(R.id.error_info_layout);
            tvNoResultInfo = (TextView) listHeader.findViewById(R.id.no_result_info);
            mError_info_container = (LinearLayout) listHeader.findViewById(R.id.error_info_container);
            mResultListView.addHeaderView(listHeader, null, false);
        }
        mErrorTitle.setVisibility(View.VISIBLE);
        String suggestTipsCity = mSearchResultData.getSuggestTipsCity();
        final String suggestTipsQuery = mSearchResultData.getSuggestTipsQuery();
        String suggestTipsCityName = mSearchResultData.getSuggestContent();
        String cityName = mSearchResultData.getSuggestTipsCity();

        // Suggested city: one clickable row shows "search in this city" plus the suggested query,
        // with the query part coloured blue from spanText.length() to the end.
        // getSuggestTipsCity() must not return null, because equals is called on it.
        if (!suggestTipsCity.equals("") && mSearchResultData.getRequest().pagenum == 1) {
            mErrorTitle.setText(suggestTipsCityName);
            mErrorTitle.setVisibility(View.GONE);
            View headerView = getActivity().getLayoutInflater().inflate(
                    R.layout.auto_search_keyword_error_item_xml,
                    null);
            mError_info_container.removeAllViews();
            tvErrorInfo = (TextView) headerView.findViewById(R.id.error_info);
            String spanText = getContext().getString(R.string.insist_search_in_this_city, cityName) + " ";
            String lastSpanText = spanText + suggestTipsQuery;
            SpannableString s = new SpannableString(lastSpanText);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(
                    R.color.search_result_list_item_gas_label_blue_color)),
                    spanText.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvErrorInfo.setText(s);
            headerView.setTag(s);
            // A click searches the suggested query through KeywordSearchHelper.searchInCity,
            // keeping the current request's geoobj and passing superId along after its setBit3
            // update.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   // 沿用之前的geoobj
                    String geoobj = "";
                    if (mSearchResultData.getRequest() != null) {
                        geoobj = mSearchResultData.getRequest().geoobj;
                    }
                    if (superId != null) {
                        superId.setBit3("10");
                    }
                    KeywordSearchHelper keywordSearchHelper = new KeywordSearchHelper(AutoSearchResultListFragment.this,
                            suggestTipsQuery, -1, false, mSearchFrom,null);
                    keywordSearchHelper.searchInCity("400001", true,
                            geoobj, superId);
                }
            });
            mError_info_container.addView(headerView);
            error_layout.setVisibility(View.VISIBLE);
            tvNoResultInfo.setVisibility(View.GONE);
            mScrollBtnBar.headerCount = 1;
        } else if (wordSuggestion != null && wordSuggestion.size() > 0
                && mSearchResultData.getRequest().pagenum == 1) {
            // Word suggestions: every word gets its own row in the container, and any earlier rows
            // are removed first so they do not pile up.
            tvNoResultInfo.setVisibility(View.GONE);
            mError_info_container.removeAllViews();
            mErrorTitle.setText(getContext().getResources().getString(
                    R.string.another_is_find));
            for (int index = 0; index < wordSuggestion.size(); index++) {
                View headerView = getActivity().getLayoutInflater().inflate(
                        R.layout.auto_search_keyword_error_item_xml,
                        null);
                tvErrorInfo = (TextView) headerView.findViewById(R.id.error_info);

                final String keyword = wordSuggestion.get(index);
                tvErrorInfo.setText(keyword);
                tvErrorInfo.setTextColor(getContext().getResources().getColor(
                        R.color.search_result_list_item_gas_label_blue_color));
                headerView.setTag(keyword);
                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 猜你想搜 沿用之前的geoobj
                        String geoobj = "";
                        String cityCode = "";
                        if (mSearchResultData.getRequest() != null) {
                            geoobj = mSearchResultData.getRequest().geoobj;
                            cityCode = mSearchResultData.getRequest().city;
                        }

                        if (superId != null) {
                            superId.setBit3("08");
                        }
                        // Each suggestion starts a fresh page-1 keyword search over the map's
                        // pixel bound. It keeps the current city code and geoobj when they are
                        // non-empty, and copies superId's scene id into the request.
                        PoiSearchUrlWrapper req = PoiSearchUrlFactory.keywordSearch(keyword,
                                getMapView().getPixel20Bound(), false, 1, false);
                        req.utd_sceneid = "101000";
                        if (superId != null) {
                            req.superid = superId.getScenceId();
                        }
                        if (!TextUtils.isEmpty(cityCode)) {
                            req.city = cityCode;
                        }
                        if (geoobj != null && !geoobj.equals("")) {
                            req.geoobj = geoobj;
                        }
                        KeywordSearchHelper keywordSearchHelper = new KeywordSearchHelper(AutoSearchResultListFragment.this,
                                keyword, -1, false,mSearchFrom, null);
                        keywordSearchHelper.search(req);
                    }

                });
                mError_info_container.addView(headerView);
                error_layout.setVisibility(View.VISIBLE);
            }
            mScrollBtnBar.headerCount = 1;
        } else if (mSearchResultData.getRequest().pagenum == 1
                && (mSearchResultData instanceof PoiSearchResultData)
                && (((PoiSearchResultData) mSearchResultData).change_query_type == 1 ||
                        !TextUtils.isEmpty(((PoiSearchResultData) mSearchResultData).expand_range_tip))) {
            // Changed query (change_query_type 1) or widened range: only the widened-range tip is
            // shown as text. A changed query just hides the error rows.
            String change_query_tip = null;
            if (((PoiSearchResultData) mSearchResultData).change_query_type == 1) {
                change_query_tip = (((PoiSearchResultData) mSearchResultData).change_query_tip);
            } else {
                change_query_tip = (((PoiSearchResultData) mSearchResultData).expand_range_tip);
            }
            if (!TextUtils.isEmpty(change_query_tip)) {
                if (((PoiSearchResultData) mSearchResultData).change_query_type != 1) {// 扩大范围才显示
                    tvNoResultInfo.setVisibility(View.VISIBLE);
                    tvNoResultInfo.setText(change_query_tip);
                }
                if (error_layout != null) {
                    error_layout.setVisibility(View.GONE);
                }
            } else {
                tvNoResultInfo.setVisibility(View.GONE);
            }
            mScrollBtnBar.headerCount = 1;
        } else if (mSearchResultData.getRequest().pagenum == 1
                && (mSearchResultData.getPoiResultWithGeo(1) == null  || mSearchResultData.getPoiResultWithGeo(1).size() == 0
                || mSearchResultData.getPoiResultWithGeo(1).get(0) == null ||
                TextUtils.isEmpty(((POI) mSearchResultData.getPoiResultWithGeo(1).get(0)).getId()))) {
            // The first result is missing or has no id. If a POI exists and bit 0x01 of its
            // reference flag is clear, all header text is hidden. Otherwise the no-result tip is
            // shown. For example, flag 2 hides the text, and flag 3 or a null POI shows the tip.
            int type = 0;
            POI poi = null;
            if (mSearchResultData.getPoiResultWithGeo(1) != null && mSearchResultData.getPoiResultWithGeo(1).size() > 0) {
                poi = (POI) mSearchResultData.getPoiResultWithGeo(1).get(0);
                if (poi != null) {
                    type = poi.as(SearchPOI.class).getReferenceRltFlag();
                }
            }
            if (poi != null && (type & 0x01) != 0x01) {
                if (error_layout != null) {
                    error_layout.setVisibility(View.GONE);
                    tvNoResultInfo.setVisibility(View.GONE);
                }
            } else {
                String notInfoByPoiID = Plugin.getPlugin(this).getContext().getString(R.string.no_result_tip);
                tvNoResultInfo.setVisibility(View.VISIBLE);
                tvNoResultInfo.setText(notInfoByPoiID);
                if (error_layout != null) {
                    error_layout.setVisibility(View.GONE);
                }
            }
            mScrollBtnBar.headerCount = 1;
        } else {
            // Only this branch sets headerCount to 2.
            if (error_layout != null) {
                error_layout.setVisibility(View.GONE);
                tvNoResultInfo.setVisibility(View.GONE);
                mScrollBtnBar.headerCount = 2;
            }
        }
    }

    /**
     * Writes the offline tip text. The current city comes from mPoint when mSearchFrom is 4, and
     * from the map centre otherwise.
     */
    private void autoSwitchCity() {
        String curCityName = null;
        if (mSearchFrom == 4) {
            if (mPoint != null) {
                curCityName = mPoint.getCity();
            }
        } else {
            curCityName = getMapView().getMapCenter().getCity();
        }

        // With no city name, the forced-offline tip names an unknown city and nothing else is
        // checked.
        if (null == curCityName || curCityName.isEmpty()) {
            curCityName = getContext().getResources().getString(R.string.auto_search_unknown_city);
            mOfflineTipView.setText(getString(R.string.auto_search_force_offline_tips, curCityName));
            return;
        }

        // Only the first POI is compared. When its adcode string differs from the map centre's
        // adcode, that adcode is looked up through AdCodeMonitor.
        if (mPoiListData != null && mPoiListData.size() > 0) {
            POI poi = mPoiListData.get(0);
            int tmpCityCode = getMapView().getMapCenter().getAdCode();
            Logger2.debugTag(TAG, "autoSwitchCity curCityName={?},tmpCityCode={?}",
                    new Object[]{curCityName, Integer.valueOf(tmpCityCode)});
            if (poi != null) {
                if (!TextUtils.equals(String.valueOf(tmpCityCode), poi.getAdCode())) {
                    int adcode = Integer.parseInt(poi.getAdCode());
                    if (adcode != -1) {
                        CarAlongCityResult carAlongCityResult = AdCodeMonitor.getAdCodeInst().getAdCity(adcode);
                        // A lookup that fails, or that gives the same city name, falls back to the
                        // plain forced-offline tip.
                        if (carAlongCityResult == null || curCityName.equals(carAlongCityResult.cityName)) {
                            mOfflineTipView.setText(getString(R.string.auto_search_force_offline_tips, curCityName));
                            return;
                        }
                        // Otherwise the tip names both the current city and the city the results
                        // belong to.
                        String strTip = getContext().getResources().getString(
                                R.string.auto_search_resultlist_offline_tip, curCityName, carAlongCityResult.cityName);
                        mOfflineTipView.setText(strTip);
                        return;
                    }
                }
            }
        }
        mOfflineTipView.setText(getString(R.string.auto_search_force_offline_tips, curCityName));
    }

    /**
     * Decides whether the offline tip strip is shown. The final voice-mode block can override the
     * earlier choice once, on the first display.
     */
    private void showBottomOfflineTip() {
        // For an online result, with the network up or after the first show, the strip ends up
        // hidden. The tip text is refreshed first when offline search is forced on a live network
        // and the current page was not the one just preloaded.
        if (!isOfflineResult() && (NetworkUtil.isNetworkConnected(getContext()) || !mFirstShowList)) {
            if (NetworkUtil.isNetworkConnected(getContext()) && OfflineSearchUtil.isForceOfflineSearch()
                    && mPreloadPage != mSearchResultData.getRequest().pagenum) {
                autoSwitchCity();
                if (mBInVoiceProcess && (NetworkUtil.isNetworkConnected(getContext())) || !isOfflineResult()) {
                    mOfflineTipWrapperView.setVisibility(View.GONE);
                } else {
                    mOfflineTipWrapperView.setVisibility(View.VISIBLE);
                }
            } else {
                mOfflineTipWrapperView.setVisibility(View.GONE);
            }
        } else {
            // An offline result, or a first online display without network, refreshes the text.
            // The strip is then shown, except in voice mode with a network.
            if (NetworkUtil.isNetworkConnected(getContext())) {
                OfflineSearchUtil.isForceOfflineSearch();
            }
            autoSwitchCity();
            if (mBInVoiceProcess && (NetworkUtil.isNetworkConnected(getContext()))) {
                mOfflineTipWrapperView.setVisibility(View.GONE);
            } else {
                mOfflineTipWrapperView.setVisibility(View.VISIBLE);
            }
        }

        // On the first voice-mode display, the strip is visible exactly when the first POI is a
        // local result, and isFirstIn is cleared so this rule runs once.
        if (mBInVoiceProcess && isFirstIn) {
            if (checkOfflineResult()) {
                mOfflineTipWrapperView.setVisibility(View.VISIBLE);
            } else {
                mOfflineTipWrapperView.setVisibility(View.GONE);
            }
            isFirstIn = false;
        }
    }

    // 更新下拉刷新ListView
    private void updatePullToRefreshListView(int curPage, int totalPage) {
        // Ends any refresh and turns both pull directions back on. The steps below then narrow
        // them, so their order matters.
        mPullToRefreshListView.onRefreshComplete();

        if (mMyFooterLayout != null) {
            mMyFooterLayout.setVisibility(View.VISIBLE);
        }

        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        showBottomOfflineTip();

        mPullToRefreshListView.mHeaderLoadingView.setRefreshingLabel(getString(R.string.isloading));
        // Page 1 hides the header image, turns off pull-to-previous refreshing, shows "no previous
        // page" labels and turns off the previous-page button. Later pages fill the page number
        // into their labels through String.format.
        if (curPage == 1) {
            mPullToRefreshListView.hideImageHead();
            mPullToRefreshListView.setNeedRefreshing(false);
            mPullToRefreshListView.setHeaderText(getString(R.string.first_page_no_last_apage),
                    getString(R.string.first_page_no_last_apage), getString(R.string.isloading));
            mPullToRefreshListView.setFooterText(getString(R.string.first_page_pull_to_second_page),
                    getString(R.string.release_to_next), getString(R.string.isloading));
            mScrollBtnBar.setLastPageEnabled(false);
        } else {
            mPullToRefreshListView.showImageHead();
            mPullToRefreshListView.setNeedRefreshing(true);
            mPullToRefreshListView.setHeaderText(
                    String.format(getString(R.string.cur_page_pull_down_to_loading_next), curPage),
                    getString(R.string.release_to_last), getString(R.string.isloading));
            mPullToRefreshListView.setFooterText(
                    String.format(getString(R.string.cur_page_pull_up_to_loading_next), curPage),
                    getString(R.string.release_to_next), getString(R.string.isloading));
            mScrollBtnBar.setLastPageEnabled(true);
        }

        // The footer image shows whenever more pages exist, even if the next-page button below
        // stays off.
        if (curPage < totalPage) {
            mPullToRefreshListView.showImageFoot();
        }
        // Next page is allowed only when more pages exist and this page holds at least 10 POIs.
        // For example, page 2 of 3 with 10 POIs allows it, while page 3 of 3, or page 2 with 6
        // POIs, gets the last-page label and pull from start only.
        if (curPage < totalPage && mSearchResultData.getPoiResults().size() >= 10) {
            mScrollBtnBar.setNextPageEnabled(true);
        } else {
            mPullToRefreshListView.setFooterText(
                    String.format(getString(R.string.current_page_no_next_page), curPage),
                    String.format(getString(R.string.current_page_no_next_page), curPage),
                    getString(R.string.isloading));
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullToRefreshListView.hideImageFoot();
            mScrollBtnBar.setNextPageEnabled(false);
        }
        // An expanded or recommendation view (show type 1 or 2) turns off pulling after all the
        // steps above.
        if (mSearchResultData.getPoiShowType() == 1 || mSearchResultData.getPoiShowType() == 2) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    // 显示上一页
    private void showLastPage() {
        // Marks the result for reset before the page check, even when no request follows.
        int curPage = mSearchResultData.getRequest().pagenum;
        mSearchResultData.setReset(true);
        // 如果是第一页，就没有上一页了，刷新组件停一下就返回
        if (curPage <= 1) {
            // On page 1 or lower there is no previous page, so the refresh just ends.
            mPullToRefreshListView.onRefreshComplete();
            return;
        } else {
            PoiSearchUrlWrapper turnPageReq = null;
            mAnimationIn = true;
            curPage--;
            turnPageReq = mSearchResultData.getRequest().clone();
            turnPageReq.pagenum = curPage;
            // 当前数据是离线数据时，重新获取离线结果显示
            if (isOfflineResult()) {
                // Offline source: the cache key is the MD5 of keyword, city, longitude and
                // latitude, the same key processOfflineSearch stores the offline list under.
                mCacheKey = MD5Util
                        .getStringMD5(mSearchResultData.getSearchKeyword() + turnPageReq.city
                                + turnPageReq.longitude + turnPageReq.latitude);
                // Coming from an online page other than 1, the offline list starts again at page
                // 1. For example, going back from online page 3 gives offline page 1, not 2.
                int tempPageNum = curPage;
                if (mLastRequestNetConnected && mSearchResultData.getRequest().pagenum != 1) {
                    tempPageNum = 1;
                }
                if (mLastRequestNetConnected) {
                    mNormalToOffLine = true;
                }
                mLastRequestNetConnected = false;
                mOffLineToNormal = false;

                getOfflineResult(mCacheKey, tempPageNum);
            } else {
                // 在1、試試本地搜索，没有结果，再联网
                // 在2、直接联网
                if (!mBInVoiceProcess && NetworkUtil.isNetworkConnected(getContext())
                        && OfflineSearchUtil.isForceOfflineSearch()
                        && !SearchCacheManager.getInstance().cache.contains(MD5Util.getStringMD5(turnPageReq.toString()))) {
                    // Outside voice mode, with a network, forced offline search and no cached
                    // answer for this exact request, local search runs instead of a request.
                    processOfflineSearch();
                } else {
                    // 判定下上次请求是否是离线
                    // 若是正常模式下，上次请求是离线，本次则正变
                    if(!mBInVoiceProcess){
                        // Going online after an offline page restarts at page 1 and marks the
                        // switch, unless the local engine last reported no data.
                        if (mLastRequestNetConnected == false) {
                            if (!mNoOfflineData) {
                                mOffLineToNormal = true;
                                turnPageReq.pagenum = 1;
                            }
                        }
                    }
                    mNormalToOffLine = false;
                    // In voice mode with the network lost and no cached answer for this request,
                    // the request goes back to page 1 and marks the move to offline.
                    if(!SearchCacheManager.getInstance().cache.contains(MD5Util.getStringMD5(turnPageReq.toString()))
                            && mBInVoiceProcess
                            && mLastRequestNetConnected
                            && !(NetworkUtil.isNetworkConnected(getContext()))){
                        turnPageReq.pagenum = 1;
                        mNormalToOffLine = true;
                    }

                    //如果是声控模式，离线模式返回到在线模式
                    if(mBInVoiceProcess
                            && mLastRequestNetConnected == false
                            && (NetworkUtil.isNetworkConnected(getContext()))){
                        // In voice mode, going back online after an offline page also restarts at
                        // page 1.
                        turnPageReq.pagenum = 1;
                        mOffLineToNormal = true;
                    }
                    // Set before the request is made, so the next page turn sees this request as
                    // an online one.
                    mLastRequestNetConnected = true;
                    TurnPageCallback turnPageCallback = new TurnPageCallback(this, getContext().getResources().getString(
                            R.string.searching), turnPageReq, false);
                    CC.get(turnPageCallback, turnPageReq);
                }
            }
        }
    }

    // 显示下一页
    private void showNextPage() {
        // Mirrors showLastPage for page + 1, with no upper-bound check of its own. The button and
        // pull guards stop at the last page before this is posted.
        mAnimationIn = false;
        int curPage = mSearchResultData.getRequest().pagenum + 1;
        PoiSearchUrlWrapper turnPageReq = mSearchResultData.getRequest().clone();
        turnPageReq.pagenum = curPage;
        // 当前数据是离线数据时，重新获取离线结果显示
        if (isOfflineResult()) {
            // Same offline key and page-1 restart rule as in showLastPage. For example, online
            // page 2 followed by an offline next page gives offline page 1.
            mCacheKey = MD5Util.getStringMD5(mSearchResultData.getSearchKeyword() + turnPageReq.city
                    + turnPageReq.longitude + turnPageReq.latitude);
            int tempPageNum = curPage;
            if (mLastRequestNetConnected && mSearchResultData.getRequest().pagenum != 1) {
                tempPageNum = 1;
            }
            if (mLastRequestNetConnected) {
                mNormalToOffLine = true;
            }
            mLastRequestNetConnected = false;
            mOffLineToNormal = false;
            getOfflineResult(mCacheKey, tempPageNum);
        } else {
            // 在1、試試本地搜索，没有结果，再联网
            // 在2、直接联网
            if (!mBInVoiceProcess && NetworkUtil.isNetworkConnected(getContext())
                    && OfflineSearchUtil.isForceOfflineSearch()
                    && !SearchCacheManager.getInstance().cache.contains(MD5Util.getStringMD5(turnPageReq.toString()))) {
                // Same forced-offline rule as in showLastPage: local search runs when no cached
                // answer exists for this exact request.
                processOfflineSearch();
            } else {
                // 判定下上次请求是否是离线
                if (mOffLineToNormal) {
                    // Any earlier switch flag is cleared, so only the check below can set it
                    // again.
                    mOffLineToNormal = false;
                }
                // 若是正常模式下，上次请求是离线，本次则正变
                if(!mBInVoiceProcess){
                    // Unlike showLastPage, going online after an offline page always restarts at
                    // page 1, whatever mNoOfflineData holds.
                    if (mLastRequestNetConnected == false) {
                        mOffLineToNormal = true;
                        turnPageReq.pagenum = 1;
                    }
                }
                mNormalToOffLine = false;
                if(!SearchCacheManager.getInstance().cache.contains(MD5Util.getStringMD5(turnPageReq.toString()))
                        && mBInVoiceProcess
                        && mLastRequestNetConnected
                        && !(NetworkUtil.isNetworkConnected(getContext()))){
                    turnPageReq.pagenum = 1;
                    mNormalToOffLine = true;
                }

                //如果是声控模式，离线模式返回到在线模式
                if(mBInVoiceProcess
                        && mLastRequestNetConnected == false
                        && (NetworkUtil.isNetworkConnected(getContext()))){
                    turnPageReq.pagenum = 1;
                    mOffLineToNormal = true;
                }
                // Recorded before the request is made, as in showLastPage.
                mLastRequestNetConnected = true;
                TurnPageCallback turnPageCallback = new TurnPageCallback(this, getContext().getResources().getString(
                        R.string.searching), turnPageReq, false);
                CC.get(turnPageCallback, turnPageReq);
            }
        }
    }


    /**
     * Builds the footer once and afterwards only changes its text, found through the textview tag.
     * Type 1 reads "all results" and type 2 reads "more" with the total count. Any other type
     * leaves the text empty.
     */
    private View getRecommondPoiFooter(int poiShowType) {
        String tips = "";
        if (poiShowType == 1) {
            tips = getContext().getResources().getString(R.string.poi_search_result_all);
        } else if (poiShowType == 2) {
            tips = String.format(getContext().getResources().getString(
                    R.string.poi_search_result_more), mSearchResultData.getTotalPoiSize());
        }
        View recommendFooter;
        if (recommendMoreFooter == null) {
            LinearLayout recommendHeader = new LinearLayout(getContext());
            recommendFooter = recommendHeader;
            TextView headerTv = new TextView(getContext());
            headerTv.setTag("textview");
            headerTv.setText(tips);
            headerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.table_arrow_down,
                    0);
            headerTv.setCompoundDrawablePadding(4);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerTv.setLayoutParams(layoutParams);
            headerTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            headerTv.setTextColor(getContext().getResources().getColor(R.color.v4_font_color_lite_black));
            recommendHeader.addView(headerTv);
            recommendHeader.setGravity(Gravity.CENTER);
            recommendHeader.setPadding(0, ResUtil.dipToPixel(getContext(), 15), 0, ResUtil.dipToPixel(getContext(), 15));
            // A tap expands the recommendations. Outside voice mode, with forced offline search
            // and a network, local search runs instead of a request.
            recommendHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!mBInVoiceProcess){  //声控状态不需要检查网络
                        if(OfflineSearchUtil.isForceOfflineSearch() && (NetworkUtil.isNetworkConnected(getContext()))){
                            processOfflineSearch();
                            if (mPoiListData == null) {
                                mCurListSection = 1;
                            } else {
                                mCurListSection =
                                        mSearchResultData.getPoiResults().size();
                            }
                            return;
                        }
                    }

                    // Sends the current request again with need_recommend set to 2. callback()
                    // marks that result for reset when it arrives.
                    PoiSearchUrlWrapper tmpRequest = mSearchResultData.getRequest().clone();
                    tmpRequest.need_recommend = "2";// 展开推荐
                    TurnPageCallback resultListAsyncCallback = new TurnPageCallback(
                            AutoSearchResultListFragment.this, getContext().getResources().getString(
                                    R.string.searching), tmpRequest, false);
                    CC.get(resultListAsyncCallback, tmpRequest);
                    // The offset is the number of results already shown, so the rebuilt list
                    // scrolls past them. With 10 POIs shown, the selection becomes the focused
                    // index + 10 + 2.
                    if (mPoiListData == null) {
                        mCurListSection = 1;
                    } else {
                        mCurListSection =
                                mSearchResultData.getPoiResults().size();
                    }

                }
            });
        } else {
            TextView tv = (TextView) recommendMoreFooter.findViewWithTag("textview");
            tv.setText(tips);
            recommendFooter = recommendMoreFooter;
        }
        return recommendFooter;
    }


    /**
     * Starts a new search for a recommended word. In voice mode the voice flow is cancelled and
     * the word kept in mStrKeyword.
     */
    private void onRecommendWordClick(String mStrKeyword){
        if (mBInVoiceProcess) {
            cancelVoiceAllAction();
            this.mStrKeyword = mStrKeyword;
        }
        // The clone gets the new keyword, page 1 and need_recommend set to 1. Its classify data is
        // cleared and the list transfer mode set.
        mSearchResultData.setReset(true);

        PoiSearchUrlWrapper req = mSearchResultData.getRequest().clone();
        req.need_recommend = "1";
        req.keywords = mStrKeyword;
        req.pagenum = 1;
        req.classify_data = "";
        req.transfer_mode = "list";

        // The shared keyword builder is overwritten in place, so every holder of it sees the new
        // word.
        if (mKeywordBuilder != null) {
            mKeywordBuilder.delete(0, mKeywordBuilder.length());
            mKeywordBuilder.append(mStrKeyword);
        }

        // The helper is built against the top fragment, which may not be this page. The voice flag
        // is then copied onto it.
        NodeFragment lastFragment = CC.getLastFragment();

        // 关键字搜索统一使用KeywordSearchHelper进行跳转
        int searchPageType = getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0);
        KeywordSearchHelper keywordSearchHelper = new KeywordSearchHelper(lastFragment, mStrKeyword,
                searchPageType, false);

        //点选推荐词，继续声控开关
        keywordSearchHelper.voiceProcess = mBInVoiceProcess;
        // Forced offline search outside voice mode runs local search. Otherwise the request goes
        // through a SearchCallback with the DEFAULT search target.
        if(!mBInVoiceProcess
                && (OfflineSearchUtil.isForceOfflineSearch())
                && (NetworkUtil.isNetworkConnected(getContext()))){
            processOfflineSearch();
        } else {
            NodeFragment lastFragment2 = CC.getLastFragment();
            keywordSearchHelper.keywordBuilder = mKeywordBuilder;
            SearchType.SearchFor searchFor2 = SearchType.SearchFor.DEFAULT;
            CC.get(new SearchCallback(lastFragment2, req, mStrKeyword, keywordSearchHelper,  searchFor2, null, null), req);
        }

        JSONObject json2 = new JSONObject();
        try {
            json2.put("recommend_word", mStrKeyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogManager.actionLogV2("P00005", "B025");//文字推荐
    }

    /**
     * Copies of the recommend_toast preferences, loaded on first use. null means the value has not
     * been read yet.
     */
    private SharedPreferences recSP = null;
    private Boolean firstSHowPic = null;
    private Boolean firstSHowNoPic = null;

    private SearchKeywordResultTabView.FilterClickListener filterClickListener =
            new SearchKeywordResultTabView.FilterClickListener() {};

    /**
     * Shows each picture hint at most once while the stored flags last. The result must report a
     * picture flag other than -1 and isViewCity set to 1.
     */
    public void showPicToast() {
        if (recSP == null) {
            recSP = getContext().getSharedPreferences(
                    "recommend_toast", 0);
        }
        int isViewCity = mSearchResultData.isViewCity();
        // With pictures, the first time first_show_pic is read as true it is saved as false and
        // the have-pic toast appears. The write goes through apply().
        if (mSearchResultData.isShowPic() != -1 && isViewCity == 1) {
            if (mSearchResultData.isShowPic() == 1) {
                if (firstSHowPic == null) {
                    firstSHowPic = recSP.getBoolean("first_show_pic", true);
                }
                if (firstSHowPic) {
                    recSP.edit().putBoolean("first_show_pic", false).apply();
                    firstSHowPic = false;
                    ToastHelper.showLongToast(getString(R.string.have_pic_tip));
                }

            } else if (mSearchResultData.isShowPic() == 0 && !poiListShowPic) {
                // Without pictures and with the list preference off, the no-pic toast appears once
                // through first_show_no_pic, skipped while firstSHowPic is true.
                if (firstSHowPic == null) {
                    firstSHowPic = recSP.getBoolean("first_show_pic", false);
                }
                if (!firstSHowPic) {
                    if (firstSHowNoPic == null) {
                        firstSHowNoPic = recSP.getBoolean("first_show_no_pic", true);
                    }
                    if (firstSHowNoPic) {
                        recSP.edit().putBoolean("first_show_no_pic", false).apply();
                        firstSHowNoPic = false;
                        ToastHelper.showLongToast(getString(R.string.no_pic_tip));
                    }
                }
            }
        }
    }


    @Override
    public void onItemClick(int position) {
        // Debounced by ClickUtil. The position is stored as the focused POI exactly as given, with
        // no header subtraction, unlike onChildClick.
        if ( !ClickUtil.isFastDoubleClick() ) {
            mSearchResultData.setFocusChildIndex(-1);
            mSearchResultData.setFocusedPoiIndex(position); // 记录选中的POI位置
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            // The result is marked for reset and handed to the map page with the full list state,
            // using the same request-code rule as goToMap.
            mSearchResultData.setReset(true);
            bundle.putObject(POI_LIST_DATA_KEY, mPoiListData);
            bundle.putObject(POI_SEARCH_RESULT_DATA_KEY, mSearchResultData);
            bundle.putObject(RES_POI_LIST_KEY, rePoiList);
            if (superId != null) {
                bundle.putSerializable(SUPER_ID_KEY, superId);
            }
            bundle.putInt(SEARCH_PAGE_TYPE_KEY, getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0));
            bundle.putInt("com.autonavi.auto.searchfrom", mSearchFrom);
            bundle.putObject(MAP_CENTER_KEY, mMapCenter);
            if (mPoint != null) {
                bundle.putObject("point", mPoint);
            }
            if (mSearchFrom == 1) {
                startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1000);
            } else if (mSearchFrom == 2) {
                startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1011);
            } else {
                startFragment(AutoSearchResultMapFragment.class, bundle);
            }
        }
    }

    /**
     * Handles a click on a child or geo row. Exceptions are caught and printed, so a bad index
     * does not crash the list.
     */
    @Override
    public void onChildClick(int groupPosition, int childPosition, boolean isGeoClick) {

        if( ClickUtil.isFastDoubleClick() ) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("pageFrom", PageSourceHelper.getPageFrom(getContext(),mSearchFrom));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogManager.actionLogAuto("P00036", "B008", json);
            mSearchResultData.setFocusChildIndex(childPosition);
            mSearchResultData.setFocusPoiAtlasIndex(-1);
            // On page 1 the adapter's header rows are subtracted. For example, group 3 with one
            // header gives index 2. Later pages use the group position as it is.
            int realIndex = groupPosition;
            if (mSearchResultData.getRequest().pagenum <= 1) {
                realIndex -= mSearchResultAdapter.getHeaderCount();
            }
            // A non-negative index focuses that POI and opens the map page. Expand and collapse
            // are logged apart.
            if (realIndex >= 0) {
                mSearchResultData.setFocusedPoiIndex(realIndex);
                onListChildItemClick();
                if(isGeoClick){
                    LogManager.actionLogV2("P00005", "B031");//子父关系，展开
                }else{
                    LogManager.actionLogV2("P00005", "B030");//子父关系，收起
                }
            } else {
                // A negative index, meaning a header row, focuses the first POI and opens the map
                // page through the geo-child path.
                mSearchResultData.setFocusedPoiIndex(0);
                onListGeoChildClick();
            }

        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
    }

    /**
     * The index counts directly into mPoiListData. The route page opens by name with that POI as
     * its end point and the auto-route setting from AutoSearchFragment.
     */
    public void onGeoRouteClick(int index) {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.RouteFragment", "com.autonavi.amapauto");
        bundle.putObject("bundle_key_poi_end", mPoiListData.get(index));
        bundle.putBoolean("bundle_key_auto_route", AutoSearchFragment.isAutoRoute());
        CC.startFragment(bundle);
    }

    public void onGoMapClick() {
        if( ClickUtil.isFastDoubleClick() ) {
            return;
        }
        goToMap();
    }

    /**
     * Index 100 searches the first listed bus line and 101 the second. Any other index does
     * nothing.
     */
    public void onBusItemClick(int index) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        LogManager.actionLogV2("P00005", "B009");//公交
        ArrayList<Bus> busLines = mSearchResultData.getBuslines();
        // When superId exists, the shared SuperId instance is reset and gets its bit1 and bit2
        // from it, with bit3 set to 11, before the line search.
        if (index == 100) {
            if (null != superId) {
                SuperId.getInstance().reset();
                SuperId.getInstance().setBit1(superId.getBit1());
                SuperId.getInstance().setBit2(superId.getBit2());
                SuperId.getInstance().setBit3("11");
            }
            Bus one = busLines.get(0);
            BusLineSearchController.searchLine(one.id, one.areacode,
                    new BusLineSearchListener());
        } else if (index == 101) {
            if (null != superId) {
                SuperId.getInstance().reset();
                SuperId.getInstance().setBit1(superId.getBit1());
                SuperId.getInstance().setBit2(superId.getBit2());
                SuperId.getInstance().setBit3("11");
            }
            Bus two = busLines.get(1);
            BusLineSearchController.searchLine(two.id, two.areacode,
                    new BusLineSearchListener());
        }
    }

    /**
     * Receives a single-line search from onBusItemClick and opens the line detail page when the
     * first line has stations.
     */
    class BusLineSearchListener extends BaseCallback<BusLineResponse> {
        @Override
        public void error(ServerException e) {
            String errInfo = e.getLocalizedMessage();
            ToastHelper.showToast(errInfo);
        }

        @Override
        public void callback(BusLineResponse res) {
            // An empty line list shows a no-result toast and opens nothing.
            ArrayList<Bus> buslinesEntity = res.busLineResult.getBuslines();
            if (null == buslinesEntity || buslinesEntity.size() <= 0) {
                ToastHelper.showLongToast(getResources().getString(
                        R.string.ic_net_error_noresult));
                return;
            }
            // A comma-separated line id focuses the entry whose id matches the first part. For
            // example, with "12,34" the line with id 12 is focused. If several entries match, the
            // last one wins.
            String id = res.busLineResult.getLineID();
            if (id != null && id.contains(",")) {
                String[] ids = id.split(",");
                for (int i = 0; i < buslinesEntity.size(); i++) {
                    if (buslinesEntity.get(i).id.equals(ids[0])) {
                        res.busLineResult.setFocusBusLineIndex(i);
                    }
                }
            }
            res.busLineResult.setCurPoiPage(1);
            Bus oneResult = buslinesEntity.get(0);
            // Only the first line's stations decide whether the detail page opens.
            if (null != oneResult.stations && oneResult.stations.length > 0) {

                NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.BusLineDetailFragment", "com.autonavi.amapauto");
                bundle.putObject("BusLineDetailFragment.IBusLineResult", res.busLineResult);
                CC.startFragment(bundle);
            } else {
                ToastHelper.showLongToast(getResources().getString(
                        R.string.ic_net_error_noresult));
            }
        }
    }

    /**
     * Searches bus lines for the current keyword and city at the current page number, 10 per page,
     * at UI_TOP priority.
     */
    public void onMoreBuslineClick() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        LogManager.actionLogV2("P00005", "B010");//公交搜索
        String keyword = mSearchResultData.getSearchKeyword();
        int curPage = mSearchResultData.getRequest().pagenum;
        String cityCode = mSearchResultData.getCityCode();
        BaseCallback<BusLineResponse> listener = mBusLineResultCallback;
        // This local superId is the scene id string of the shared SuperId instance, not the field
        // of the same name.
        String superId = SuperId.getInstance().getScenceId();
        BusLineSearchKeywordsUrlWrapper req = new BusLineSearchKeywordsUrlWrapper(keyword,
                cityCode, "", superId, curPage, 10);
        BusLineSearchController.BusLineSearchCallback callback =
                new BusLineSearchController.BusLineSearchCallback(listener, req);
        CC.get(callback, req, AutoPriority.UI_TOP);
    }

    /**
     * Swaps rePoiList in as the results, drops the geo point, focus and view region, sets show
     * type 0 and turns both pull directions back on before rebuilding. initListViewFooter then
     * adds the loading footer.
     */
    public void onShowAllChildGeoClick() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        mSearchResultData.setFocusedPoiIndex(0);
        mSearchResultData.setFocusChildIndex(-1);
        mSearchResultData.setViewRegion(null);
        mSearchResultData.setPoiShowType(0);
        mSearchResultData.setPoiResults(rePoiList, true);
        mSearchResultData.removeGeoPoint();
        mSearchResultData.setReset(true);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPoiListData = mSearchResultData.getPoiResults();
        clearNullPoi(mPoiListData);
        initListViewData();
    }

    /**
     * Same hand-off as onItemClick, with the focus already set by onChildClick. It adds voice
     * extras and leaves out the map rect.
     */
    public void onListChildItemClick() {

            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putObject(POI_LIST_DATA_KEY, mPoiListData);
            bundle.putObject(POI_SEARCH_RESULT_DATA_KEY, mSearchResultData);
            bundle.putObject(RES_POI_LIST_KEY, rePoiList);
            if (superId != null) {
                bundle.putSerializable(SUPER_ID_KEY, superId);
            }
            if(mBInVoiceProcess){
                bundle.putBoolean("voice_process",true);
                bundle.putString("voice_keyword", getmKeyword());
                bundle.putBoolean("voice_speaking_always", false);
            }
            int searchPageType = getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0);
            bundle.putInt(SEARCH_PAGE_TYPE_KEY, searchPageType);
            bundle.putInt("com.autonavi.auto.searchfrom", mSearchFrom);

            if(mPoint != null) {
                bundle.putObject("point", mPoint);
            }
            if (mSearchFrom == 1) {
                startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1000);
            } else if (mSearchFrom == 2) {
                startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1011);
            } else {
                startFragment(AutoSearchResultMapFragment.class, bundle);
            }

    }

    /**
     * Geo-child hand-off: it carries the map rect but neither the voice extras nor the point.
     */
    public void onListGeoChildClick() {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        mSearchResultData.setReset(true);
        bundle.putObject(POI_LIST_DATA_KEY, mPoiListData);
        bundle.putObject(MAP_CENTER_KEY, mMapCenter);
        bundle.putObject(POI_SEARCH_RESULT_DATA_KEY, mSearchResultData);
        bundle.putObject(RES_POI_LIST_KEY, rePoiList);
        if (superId != null) {
            bundle.putSerializable(SUPER_ID_KEY, superId);
        }
        int searchPageType = getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0);
        bundle.putInt(SEARCH_PAGE_TYPE_KEY, searchPageType);
        bundle.putInt("com.autonavi.auto.searchfrom", mSearchFrom);
        if (mSearchFrom == 1) {
            startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1000);
        } else if (mSearchFrom == 2) {
            startFragmentForResult(AutoSearchResultMapFragment.class, bundle, 1011);
        } else {
            startFragment(AutoSearchResultMapFragment.class, bundle);
        }
    }

    /**
     * Shared delivery point for online pages, cached pages and offline lists. It ends any refresh
     * and closes the offline progress dialog before drawing.
     */
    @Override
    public void callback(IPoiSearchResult data) {

        if(mPullToRefreshListView != null && mPullToRefreshListView.isRefreshing()){
            mPullToRefreshListView.onRefreshComplete();
        }

        if (mOfflineSearchUtil != null) {
            mOfflineSearchUtil.dismissProgressDlg();
        }
        // A null result is ignored, leaving the current page on screen.
        if (data != null) {
            mFirstShowList = false;
            mSearchResultData = data;
            // On page 1 the fragment takes conditions and the picture flag from the result, and
            // keeps its first known search type. Later pages get the stored conditions and type
            // written onto them.
            if (mSearchResultData.getRequest().pagenum == 1) {
                mConditions = mSearchResultData.getCondition();
                mShowPic = mSearchResultData.isShowPic();
                if (mSearchType == 0) {
                    mSearchType = mSearchResultData.getSearchType();
                } else {
                    mSearchResultData.setSearchType(mSearchType);
                }
            } else{
                if (mConditions != null) {
                    mSearchResultData.setConditon(mConditions);
                }
                mSearchResultData.setSearchType(mSearchType);
            }
            // The stored list preference raises a picture flag of 0 to 1, and the flag is then
            // written onto the result.
            if (mShowPic == 0 && poiListShowPic) {
                mShowPic = 1;
            }
            mSearchResultData.setShowPic(mShowPic);
            // A recommendation expansion marks the result for reset before it is drawn.
            // need_recommend must not be null here, because equals is called on it.
            if(mSearchResultData.getRequest().need_recommend.equals("2")){
                mSearchResultData.setReset(true);
            }
            loadCurPage(mSearchResultData, mAnimationIn);
            if (mSearchKeywordResultTitleView != null) {
                mSearchKeywordResultTitleView.setKeyword(mSearchResultData.getSearchKeyword());
            }
        }
    }

     /**
      * Expects a PoiSearchResultData and casts to it. It replaces this page instead of stacking on
      * it, passing the keyword, query-change info, suggestions, request, keyword builder and
      * search rect to AutoSearchErrorFragment.
      */
     private void showNoResultFragment(IPoiSearchResult data) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(AutoSearchErrorFragment.keySearchKeyWord, ((PoiSearchResultData)(data)).getSearchKeyword());
        bundle.putInt(AutoSearchErrorFragment.CHANGE_QUERY_TYPE_KEY, ((PoiSearchResultData)(data)).change_query_type);
        bundle.putString(AutoSearchErrorFragment.CHANGE_QUERY_TIP_KEY, ((PoiSearchResultData)(data)).change_query_tip);
        if (((PoiSearchResultData)(data)).getNoResultSuggect() != null) {
            bundle.putObject(AutoSearchErrorFragment.keyNoResultSuggest, ((PoiSearchResultData) (data)).getNoResultSuggect());
        }
        bundle.putObject(AutoSearchErrorFragment.keyWrapper, ((PoiSearchResultData) (data)).getRequest());
        bundle.putObject(AutoSearchErrorFragment.keySearchKeyWordBuilder, mKeywordBuilder);
        int searchPageType = getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0);
        // A search page type of -1 is not forwarded. Any other value, including the default 0, is.
        if (searchPageType != -1) {
            bundle.putInt(AutoSearchErrorFragment.SEARCH_PAGE_TYPE_KEY, searchPageType);
        }
        bundle.putInt("com.autonavi.auto.searchfrom", mSearchFrom);
        if (data.getSearchRect() != null) {
            bundle.putObject(AutoSearchErrorFragment.keyMapCenterRect, data.getSearchRect());
        }
        // Replacing this page means going back from the error page does not return to this list.
        replaceFragment(AutoSearchErrorFragment.class, bundle);
    }

    /**
     * Set by checkOfflineCity when it shows the download dialog. processOfflineSearch reads it
     * once and clears it.
     */
    private boolean isShowNoCityDataDialog = false;

    /**
     * 查询当前城市是否已经下载，未下载提示
     */
    private void checkOfflineCity(int adCode, String cityName) {
        // Shows the offline download dialog when the offline manager reports no POI data for
        // adCode and a city name is known. Every other outcome, including an exception, clears the
        // flag.
        try {
            MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
            if (instance == null) {
                return;
            }
            OfflineManager offlineEngine = instance.getOfflineManager();
            if (offlineEngine != null && !offlineEngine.isCityPoiDataExists(adCode)) {
                if (!TextUtils.isEmpty(cityName)) {
                    isShowNoCityDataDialog = true;
                    Logger2.debug("tester", new Object[]{"[checkCityData] showNoDataDialog cityName = " + cityName});
                    int searchPageType = getNodeFragmentArguments().getInt(SEARCH_PAGE_TYPE_KEY, 0);
                    OfflineCityDialogHelper.showDialog(this, mSearchResultData.getSearchKeyword(),
                            cityName, searchPageType, mSearchFrom, mSearchResultData.getSearchRect(),
                            true);
                } else {
                    isShowNoCityDataDialog = false;
                    Logger2.debug("tester", new Object[]{"No OfflineData and No CityName..."});
                }
            } else {
                isShowNoCityDataDialog = false;
                Logger2.debug("tester", new Object[]{"offlineEngine == null Or isExistCityData"});
            }

        } catch (Exception e) {
            isShowNoCityDataDialog = false;
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
    }

    /**
     * Local search path, used when offline search is forced and after a failed request.
     */
    private void processOfflineSearch() {

        // If the map centre's city has no offline data, the dialog takes over and no search runs.
        GeoPoint mapCenter = getMapView().getMapCenter();
        if (mapCenter != null) {
            checkOfflineCity(mapCenter.getAdCode(), mapCenter.getCity());
            if (isShowNoCityDataDialog) {
                isShowNoCityDataDialog = false;
                return;
            }
        }

        // Works on a clone, which becomes the result's request once the engine is usable.
        PoiSearchUrlWrapper req = mSearchResultData.getRequest().clone();

        // The helper is created only on first use, with the city and coordinates of the request at
        // that time.
        if (mOfflineSearchUtil == null) {
            mOfflineSearchUtil = new OfflineSearchUtil(this, req.city, req.longitude, req.latitude);
        }
        // 判断本地引擎是否可用,如果引擎可用,则可以开始本地搜索
        if (mOfflineSearchUtil.isCanUse()) {
            mSearchResultData.setRequest(req);
            mCacheKey = MD5Util.getStringMD5(mSearchResultData.getSearchKeyword() + req.city
                    + req.longitude + req.latitude);
            // An offline list already in memory for this keyword and place is shown as page 1, and
            // the engine is not queried again.
            boolean getOfflineResultSuccess = getOfflineResult(mCacheKey, 1);
            if (getOfflineResultSuccess) {
                return;
            }
            // The engine is queried only when checkOfflineSearchPoi accepts the keyword. A
            // progress dialog is shown first, and callback() closes it.
            if (mOfflineSearchUtil.checkOfflineSearchPoi(mSearchResultData.getSearchKeyword())) {

                // 显示对话框
                mOfflineSearchUtil.showOfflineSearchProgressDlg(mSearchResultData
                        .getSearchKeyword());
                // 执行本地搜索
                mOfflineSearchUtil.offlineSearch(new IOfflinePoiEngine.OfflinePoiQueryResponse() {

                    @Override
                    public void onPoiQuery(IOfflinePoiEngine.EnumPoiResponseType responseType,
                            final List<POI> offlinePoiList) {
                        // The response may come off the UI thread, so all view work is posted
                        // through runOnUiThread. If the activity is gone, nothing is drawn.
                        switch (responseType) {
                            case SUCCESS:
                                if (mSearchResultData.getPoiResults() != null) {
                                    mSearchResultData.getPoiResults().clear();
                                }
                                // 此次是离线搜索
                                mLastRequestNetConnected = false;
                                mNormalToOffLine = true;
                                // 添加进去之前先清空上次缓存的数据
                                SearchCacheManager.getInstance().cache.clear();
                                // 离线搜索结果放入内存中进行缓存
                                CC.Ext.putMemCache(mCacheKey, offlinePoiList);

                                // Stores the full offline list in memory under mCacheKey for later
                                // slices by getOfflineResult, and fills page 1. For example, 23
                                // POIs give (23 + 9) / 10 = 3 pages. The request cache was cleared
                                // just before, so online pages are fetched again later.
                                mSearchResultData.clearNoOfflineData();
                                mSearchResultData.getRequest().pagenum = 1;
                                mSearchResultData.addPoiResult(
                                        OfflineSearchUtil.getPoiResults(offlinePoiList, 1));
                                mSearchResultData.setTotalPoiSize(offlinePoiList.size());
                                int totalPage =
                                        (offlinePoiList.size() + 10 -
                                                1) / 10;
                                mSearchResultData.setTotalPoiPage(totalPage);
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mNoOfflineData = false;
                                            resetOfflineResultData(mSearchResultData);
                                            callback(mSearchResultData);
                                            autoSwitchCity();
                                            mOfflineTipWrapperView.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                break;
                            // Failure hides the tip, clears both switch flags, records that no
                            // offline data exists, and replaces the page with the no-result page.
                            case FAIL:
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mOfflineSearchUtil != null) {
                                                mOfflineSearchUtil.dismissProgressDlg();
                                            }
                                            mOfflineTipWrapperView.setVisibility(View.GONE);
                                            mNormalToOffLine = false;
                                            mOffLineToNormal = false;
                                            mNoOfflineData = true;
                                            showNoResultFragment(mSearchResultData);
                                        }
                                    });
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
                return;
            }
        }
        // Reached when the engine is not usable or the keyword is refused, and also ends on the
        // no-result page.
        showNoResultFragment(mSearchResultData);
    }

    /**
     * A failed request ends any refresh and falls back to local search. Preload failures never get
     * here, because TurnPageCallback does not forward them.
     */
    @Override
    public void error(Throwable ex, boolean isOnCallback) {
        if (mPullToRefreshListView != null && mPullToRefreshListView.isRefreshing()) {
            mPullToRefreshListView.onRefreshComplete();
        }
        processOfflineSearch();
    }

    /**
     * Removes online-only state before a result is shown as offline data: focus goes to the first
     * POI, the view region is set to null, bus data and conditions are cleared, and show type is
     * 0. mConditions is also set to null, so later pages do not apply old filters again.
     */
    private void resetOfflineResultData(IPoiSearchResult searchResultData) {
        // 显示的时候从第一页显示
        searchResultData.setReset(true);
        // 设置点击的PosIndex
        searchResultData.setFocusedPoiIndex(0);
        // 设置展示区域为空
        searchResultData.setViewRegion(null);
        searchResultData.clearBusData();
        // 0不展开
        searchResultData.setPoiShowType(0);
        // 去除条件搜索
        searchResultData.clearConditions();
        searchResultData.removeGeoPoint();
        mConditions = null;
    }

    /**
     * Returns true only when the memory cache holds a non-empty list under the key. It returns
     * true even when the activity is gone and nothing is drawn.
     */
    private boolean getOfflineResult(String cacheKey, int tempPageNum) {
        Object memCache = CC.Ext.getMemCache(cacheKey);
        if (memCache != null && memCache instanceof List) {
            List<POI> offlinePoiList = (List<POI>) memCache;
            if (offlinePoiList.size() > 0) {
                if (mSearchResultData.getPoiResults() != null) {
                    mSearchResultData.getPoiResults().clear();
                }
                // Replaces the result's POIs with the slice for tempPageNum and sets the totals
                // from the full list. For example, 23 POIs give 3 pages whatever page is asked
                // for.
                mSearchResultData.getRequest().pagenum = tempPageNum;
                mSearchResultData.addPoiResult(
                        OfflineSearchUtil.getPoiResults(offlinePoiList, tempPageNum));
                mSearchResultData.setTotalPoiSize(offlinePoiList.size());
                int totalPage =
                        (offlinePoiList.size() + 10 -
                                1) / 10;
                mSearchResultData.setTotalPoiPage(totalPage);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resetOfflineResultData(mSearchResultData);
                            callback(mSearchResultData);
                        }
                    });
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same answer as checkOfflineResult. The page-turn and tip code calls this name.
     */
    private boolean isOfflineResult() {
        return checkOfflineResult();
    }

    /**
     * True only when the first shown POI has an extra named SrcType equal to nativepoi. An empty
     * list, a null first POI or any other source gives false.
     */
    private boolean checkOfflineResult() {
        if (mPoiListData != null && mPoiListData.size() > 0) {
            POI poi = mPoiListData.get(0);

            if (poi != null && poi.getPoiExtra().containsKey("SrcType")) {
                String srcType = (String) poi.getPoiExtra().get("SrcType");
                if (!TextUtils.isEmpty(srcType)) {

                    if ("nativepoi".equals(srcType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // 下载进度（此处暂时用不上）
    @Override
    public void onLoading(long total, long current) {

    }

    // 取消
    @Override
    public void onCancelled() {
        // A cancelled request ends the pull refresh so the list does not stay in its loading
        // state.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.onRefreshComplete();
        }
    }

    // 获取文件保存路径（此处暂时用不上）
    @Override
    public String getSavePath() {
        return null;
    }

    /**
     * One instance per page request. It holds the fragment weakly, so an answer that arrives after
     * the page is gone is dropped, and every delivery also checks isActive(). Preload instances
     * never forward callback or error.
     */
    public static class TurnPageCallback implements Callback<IPoiSearchResult>,
            Callback.CacheCallback<IPoiSearchResult>,
            Callback.CachePolicyCallback, Callback.LoadingCallBack,
            Callback.PrepareCallback<byte[], IPoiSearchResult>, Callback.ProgressCallback {


        private String mLoadingMessage = "";

        private String mCacheKey;
        private boolean mIsPreload;
        private PoiSearchUrlWrapper mWrapper;
        private WeakReference<AutoSearchResultListFragment> mRef;
        public TurnPageCallback(AutoSearchResultListFragment fragment , String loadingMessage, PoiSearchUrlWrapper req, boolean bPreload) {
            mLoadingMessage = loadingMessage;
            mWrapper = req;
            // The cache key is the MD5 of the full request string. showLastPage and showNextPage
            // build the same form of key when they check SearchCacheManager's cache.
            mCacheKey = MD5Util.getStringMD5(req.toString());
            mIsPreload = bPreload;
            mRef = new WeakReference<>(fragment);
        }

        @Override
        public void callback(IPoiSearchResult data) {
            // Fresh answers reach the fragment only for non-preload requests on an active page.
            if (!mIsPreload && mRef!=null && mRef.get()!=null && mRef.get().isActive()) {
                 mRef.get().callback(data);
            }
        }

        @Override
        public boolean cache(IPoiSearchResult response, HttpCacheEntry entry) {
            boolean handled = false;
            if (mRef == null || mRef.get() == null) {
                return false;
            }
            // Going from offline back to online clears SearchCacheManager's whole cache and
            // refuses the cached answer.
            if (mRef.get().mOffLineToNormal) {
                handled = false;
                SearchCacheManager.getInstance().cache.clear();
                return handled;
            }
            // Going from online to offline refuses it without clearing anything.
            if (mRef.get().mNormalToOffLine) {
                return handled;
            }
            // A preload reports the cached answer handled without drawing it.
            if (mIsPreload) {
                handled = true;
            } else {
                // A normal page request gets its request attached, focus reset and reset marked,
                // and is drawn at once when the page is active. It counts as handled even when the
                // page is not active.
                response.setRequest(mWrapper);
                if (mRef.get().isActive()) {
                    response.setFocusedPoiIndex(0);
                    response.setFocusChildIndex(-1);
                    response.setReset(true);
                    mRef.get().callback(response);
                }
                handled = true;
            }
            return handled;
        }

        @Override
        public IPoiSearchResult prepare(byte[] bytes) {
            AosPoiSearchParser parser = new AosPoiSearchParser();
            parser.parser(bytes);
            parser.setRequest(mWrapper);
            parser.getResult().setSearchKeyword(mWrapper.keywords);
            return parser.getResult();
        }

        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            if (!mIsPreload && mRef!=null && mRef.get()!=null &&mRef.get().isActive()) {
               mRef.get().error(ex,isOnCallback);
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public String getLoadingMessage() {
            // Returns null for preloads and the given message for every other request.
            return mIsPreload ? null : mLoadingMessage;
        }

        @Override
        public String getCacheKey() {
            return mCacheKey;
        }

        @Override
        public CachePolicy getCachePolicy() {
            // Returns Any for every request.
            return CachePolicy.Any;
        }

        @Override
        public void onLoading(long total, long current) {

        }

        @Override
        public void onCancelled() {
            // A cancel reaches the fragment only while its page is active.
            if (mRef.get()!=null && mRef.get().isActive()) {
                mRef.get().onCancelled();
            }
        }

        @Override
        public String getSavePath() {
            return null;
        }

    }

    /**
     * 清除H5内容的缓存
     */
    public void clearChildStationsForHtml() {
        // Writes an empty CURRENT_BUS_ALIAS into the poi_info web storage inside a transaction.
        // onResume calls it every time.
        KeyValueStorage.WebStorage storage = CC.getWebStorage("poi_info");
        storage.beginTransaction();
        storage.set("CURRENT_BUS_ALIAS", "");
        storage.commit();
    }

    /**
     * Holds the fragment weakly. handleMessage does nothing, so the handler only runs the
     * Runnables posted to it.
     */
    static final class FragmentHandler extends Handler {

        WeakReference<AutoSearchResultListFragment> fragmentRef;

        FragmentHandler(AutoSearchResultListFragment fragment) {
            fragmentRef = new WeakReference<AutoSearchResultListFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> raw, int requestCode, ResultType resultType, NodeFragmentBundle resultBundle) {
        super.onFragmentResult(raw, requestCode, resultType, resultBundle);

        // Results that are not OK are ignored, and this page stays open.
        if (resultType != ResultType.OK) {
            return;
        }

        // An OK result from a page opened with 1000 or 1011 goes straight back to this page's
        // caller, and this page closes, so the result bundle passes back through each page in
        // turn.
        if (requestCode == 1000) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        } else if (requestCode == 1011) {
            setResult(ResultType.OK, resultBundle);
            finishFragment();
        }

    }

}
