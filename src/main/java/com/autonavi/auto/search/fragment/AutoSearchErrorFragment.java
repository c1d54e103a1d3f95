/*
 * Shows the page that replaces search results when a POI search fails. It picks tips by error type
 * and network state, shows up to three suggested keywords, a network/retry button and a
 * switch-city button. Arguments arrive through pendingBundle in onViewCreated and through
 * onReceiveBundle, and both paths run initData, which copies them into fields and then calls
 * initTips and processSwitchCityView. The suggestion links and the retry button share lastWrapper,
 * searchFrom and searchPageType, and rerun the search through PoiSearchManager with a
 * SearchResultCallback. onResult brings back a picked city and sets switchingCity so the next
 * initData keeps it, and the title bar rebuilds a bundle to reopen the matching search input page.
 */
package com.autonavi.auto.search.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;

import java.util.regex.Pattern;

import unnamed.AppContextHolder;
import unnamed.CityDataHelper;
import unnamed.ClickThrottle;
import unnamed.FragmentContainerManager;
import unnamed.InputEventHandler;
import unnamed.MapOverlayManager;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineAddressInfo;
import unnamed.SearchPageUtils;
import unnamed.PoiSearchManager;
import unnamed.SearchNavigator;
import unnamed.SearchResultCallback;
import unnamed.SearchResultHandler;
import unnamed.ServiceRegistry;
import unnamed.AppContextHolder2;

/**
 * One onClick serves the title bar, the network/retry button and the switch-city button, told
 * apart by view id.
 */
public class AutoSearchErrorFragment extends AutoNodeFragment implements InputEventHandler.InputListener, View.OnClickListener {
    /**
     * Argument keys are prefixed with the full class name, while search_page_type and search_from
     * are read by their plain names in initData.
     */
    public static final String keySearchKeyWord = AutoSearchErrorFragment.class.getName() + ".searchKeyWord";
    public static final String keySearchKeyWordBuilder = AutoSearchErrorFragment.class.getName() + ".searchKeyWordBuilder";
    public static final String keyErrorType = AutoSearchErrorFragment.class.getName() + ".errorType";
    public static final String keyErrorDesc = AutoSearchErrorFragment.class.getName() + ".errorDesc";
    public static final String keyNoResultSuggest = AutoSearchErrorFragment.class.getName() + ".noresultsuggest";
    public static final String keyWrapper = AutoSearchErrorFragment.class.getName() + ".wrapper";
    public static final String keyMapCenterRect = AutoSearchErrorFragment.class.getName() + ".map_center_rect";
    /**
     * Holds an int adcode for the city lacking offline data; 0 or less means none, and initTips
     * then shows the plain no-result title.
     */
    public static final String keyNoDataCity = AutoSearchErrorFragment.class.getName() + ".nodataCity";
    /** The page type of the search (read as "search_page_type"). */
    public static final String SEARCH_PAGE_TYPE_KEY = "search_page_type";
    /** 1 when the server changed the query (then CHANGE_QUERY_TIP_KEY holds its tip). */
    public static final String CHANGE_QUERY_TYPE_KEY = AutoSearchErrorFragment.class.getName() + ".changeQueryType";
    public static final String CHANGE_QUERY_TIP_KEY = AutoSearchErrorFragment.class.getName() + ".changeQueryTip";
    final private static String TAG = "AutoSearchErrorFragment";
    private TextView setButtonText;
    private TextView searchAreaText;
    private String keyword;
    private View networkSetView;
    private View noResultSuggestView;
    private TextView linkFirstText;
    private TextView linkSecondText;
    private TextView linkThirdText;
    private View netSettingView;
    private TextView areaText = null;
    private TextView cityText;
    /**
     * Kept across bundles: a later bundle with a null or empty array leaves the previous
     * suggestions in place. Only element 0 is used, split by splitMark.
     */
    private String[] noResultSuggests = null;
    /**
     * Request of the failed search; the suggestion links overwrite its keywords field, so a later
     * retry reuses the last tapped suggestion.
     */
    private PoiSearchUrlWrapper lastWrapper = null;
    private View switchCityView;
    private TextView titleText;
    private Rect mapCenterRect;
    /**
     * Selects the tip in initTips when online: 2, 3 and 4 each have their own layout and any other
     * value leaves the defaults. A bundle without keyErrorType resets it to 0, unlike the other
     * int fields, which keep their old values.
     */
    private int errorType = 0;
    private int noCityDataAdcode;
    /**
     * Set by onResult after a city pick; the next initData skips processSwitchCityView once and
     * clears it, so the picked city name shown in cityText is not replaced.
     */
    private boolean switchingCity = false;
    private int searchPageType = 0;
    private int searchFrom = 0;
    /**
     * Loaded in onViewCreated before initData runs, because initTips splits the suggestion string
     * with it.
     */
    private String splitMark;

    /**
     * Click handler bound to one suggested keyword; it reruns the stored search with that keyword
     * in place of the failed one.
     */
    final class KeywordClickListener implements View.OnClickListener {
        String keyword;

        KeywordClickListener(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public final void onClick(View view) {
            // Clicks inside the 500 ms throttle window are dropped, so a double tap does not send
            // two searches.
            if (ClickThrottle.isFastClick(500L) || view == null) {
                return;
            }
            // Writes into the shared wrapper object held in lastWrapper, so the retry button and
            // the other links see this keyword afterwards.
            lastWrapper.keywords = keyword;
            final PoiSearchManager poiSearchManager = new PoiSearchManager();
            final SearchResultCallback searchRequest = new SearchResultCallback(getFragmentContainer(), lastWrapper, searchFrom, searchPageType);
            poiSearchManager.search(lastWrapper, searchRequest);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        splitMark = getResString(R.string.auto_search_error_suggest_split_mark);
        view.findViewById(R.id.cbt_titlebar).setOnClickListener(this);
        searchAreaText = (TextView) view.findViewById(R.id.stv_text_search_area);
        switchCityView = view.findViewById(R.id.cl_auto_search_switch_city_btn);
        cityText = (TextView) switchCityView.findViewById(R.id.stv_text_city);
        switchCityView.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.stv_text_tittle);
        areaText = (TextView) view.findViewById(R.id.stv_text_area);
        networkSetView = view.findViewById(R.id.cl_auto_search_error_set_ne);
        networkSetView.setOnClickListener(this);
        setButtonText = (TextView) view.findViewById(R.id.stv_text_set);
        noResultSuggestView = view.findViewById(R.id.cl_auto_search_no_result_sugg);
        netSettingView = view.findViewById(R.id.cbm_netsetting);
        linkFirstText = (TextView) view.findViewById(R.id.stv_text_link_first);
        linkSecondText = (TextView) view.findViewById(R.id.stv_text_link_second);
        linkThirdText = (TextView) view.findViewById(R.id.stv_text_link_third);
        // All three links start hidden; initTips reveals only as many as there are suggestion
        // parts.
        linkFirstText.setVisibility(View.GONE);
        linkSecondText.setVisibility(View.GONE);
        linkThirdText.setVisibility(View.GONE);
        // The first arguments come from pendingBundle, which may be null; initData then only
        // refreshes the switch-city button.
        NodeFragmentBundle arguments = this.pendingBundle;
        if (arguments != null) {
            mapCenterRect = (Rect) arguments.getObject(keyMapCenterRect);
            if (arguments.containsKey(keySearchKeyWord)) {
                keyword = arguments.getString(keySearchKeyWord);
            }
        }
        Logger.logDebug(TAG, "onViewCreated");
        initData(arguments);
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Marks the result as CANCEL before the base class handles back, so a caller waiting in
        // onResult receives CANCEL when the user leaves this way.
        setResultType(NodeFragment.ResultType.CANCEL);
        return super.getBackType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_error, null);
    }

    @Override
    public final void onReceiveBundle(NodeFragmentBundle bundle) {
        super.onReceiveBundle(bundle);
        Logger.logDebug(TAG, "onNewNodeFragmentBundle");
        initData(bundle);
    }

    /**
     * Copies known keys into fields, then refreshes tips and the switch-city button; missing keys
     * keep the previous field values, except errorType, which falls back to 0.
     */
    private void initData(NodeFragmentBundle bundle) {
        Logger.logDebug(TAG, "initData");
        SuperId.getInstance().setBit3("14");
        if (bundle != null) {
            if (bundle.containsKey(keyWrapper)) {
                lastWrapper = (PoiSearchUrlWrapper) bundle.getObject(keyWrapper);
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains mLastWrapper");
            }
            // The keyword is taken here only once views are bound; onViewCreated has already
            // copied it from pendingBundle before this call.
            if (bundle.containsKey(keySearchKeyWord) && this.searchAreaText != null) {
                this.keyword = bundle.getString(keySearchKeyWord);
                this.searchAreaText.setText(keyword);
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains keyword = {?}", keyword);
            }
            if (bundle.containsKey("search_page_type")) {
                this.searchPageType = bundle.getInt("search_page_type", 0);
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains mSearchType = {?}", Integer.valueOf(this.searchPageType));
            } else {
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle not contains mSearchType = {?}", Integer.valueOf(this.searchPageType));
            }
            if (bundle.containsKey("search_from")) {
                this.searchFrom = bundle.getInt("search_from", 0);
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains mSearchFrom = {?}", Integer.valueOf(this.searchFrom));
            } else {
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle not contains mSearchFrom = {?}", Integer.valueOf(this.searchFrom));
            }
            if (bundle.containsKey(keyNoDataCity)) {
                this.noCityDataAdcode = bundle.getInt(keyNoDataCity, 0);
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains mNoCityDataAdcode = {?}", Integer.valueOf(this.noCityDataAdcode));
            } else {
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle not contains mNoCityDataAdcode = {?}", Integer.valueOf(this.noCityDataAdcode));
            }
            if (bundle.containsKey(keyErrorType)) {
                this.errorType = bundle.getInt(keyErrorType);
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains mErrorType = {?}", Integer.valueOf(this.errorType));
            } else {
                this.errorType = 0;
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle not contains mErrorType = {?}", Integer.valueOf(this.errorType));
            }
            if (bundle.containsKey(keyNoResultSuggest)) {
                String[] noresultsuggest = (String[]) bundle.getObject(keyNoResultSuggest);
                if (noresultsuggest != null && noresultsuggest.length > 0) {
                    this.noResultSuggests = noresultsuggest;
                }
                Logger.logDebug("AutoSearchErrorFragment", "initData bundle contains mNoResultSuggest");
            }
            // Tips are redrawn only when a bundle was given; a null bundle leaves the current tip
            // text as it is.
            initTips();
        }
        Logger.logDebug(TAG, "initData mSwitchCity = {?}", Boolean.valueOf(this.switchingCity));
        // Example: after a city pick, onResult sets switchingCity; this call skips the refresh and
        // resets the flag, and the following call refreshes again.
        if (!this.switchingCity) {
            processSwitchCityView();
            return;
        }
        this.switchingCity = false;
    }

    /**
     * Sets title, sub text and button per case. Online, errorType 3 lists suggestions, 2 shows a
     * no-answer tip, 4 shows a network exception with retry, and other types return after the two
     * defaults below. Offline, the title depends on whether the failing city lacks offline data,
     * and the button leads to network settings.
     */
    private void initTips() {
        Logger.logDebug("AutoSearchErrorFragment", "initTips");
        String tip;
        // Defaults applied on every call: network panel shown and suggestion panel hidden; each
        // branch then changes only what it needs.
        this.netSettingView.setVisibility(View.VISIBLE);
        this.noResultSuggestView.setVisibility(View.GONE);
        if (AutoNetworkUtil.isNetworkConnected(getHostContext())) {
            Logger.logDebug("AutoSearchErrorFragment", "initTips isNetworkConnected = true");
            if (this.errorType == 3) {
                tip = AppContextHolder.formatString(R.string.search_error_tip_no_result_combine, new Object[]{AppContextHolder.getContext().getString(R.string.search_error_tip_no_result), AppContextHolder.getContext().getString(R.string.search_error_tip_no_result_sub)});
                this.titleText.setText(tip);
                this.netSettingView.setVisibility(View.GONE);
                this.areaText.setVisibility(View.GONE);
                this.setButtonText.setVisibility(View.GONE);
                // Without a usable first suggestion the suggestion panel stays hidden and only the
                // title changes.
                if (this.noResultSuggests == null || TextUtils.isEmpty(this.noResultSuggests[0])) {
                    return;
                }
                try {
                    this.noResultSuggestView.setVisibility(View.VISIBLE);
                    this.linkFirstText.setVisibility(View.GONE);
                    this.linkSecondText.setVisibility(View.GONE);
                    this.linkThirdText.setVisibility(View.GONE);
                    // Pattern.quote makes the mark match literally even if it holds regex
                    // characters. Example with a comma mark: "a,b,c,d" gives four parts and only
                    // a, b, c are shown; "a,," gives one part because trailing empty strings are
                    // dropped; "," gives zero parts and no link is shown.
                    String[] split = this.noResultSuggests[0].split(Pattern.quote(this.splitMark));
                    int i = split.length;
                    if (i >= 3) {
                        this.linkFirstText.setVisibility(View.VISIBLE);
                        this.linkSecondText.setVisibility(View.VISIBLE);
                        this.linkThirdText.setVisibility(View.VISIBLE);
                        this.linkFirstText.setText(split[0]);
                        this.linkSecondText.setText(split[1]);
                        this.linkThirdText.setText(split[2]);
                        this.linkFirstText.setOnClickListener(new KeywordClickListener(split[0]));
                        this.linkSecondText.setOnClickListener(new KeywordClickListener(split[1]));
                        this.linkThirdText.setOnClickListener(new KeywordClickListener(split[2]));
                        return;
                    } else if (i == 2) {
                        this.linkFirstText.setVisibility(View.VISIBLE);
                        this.linkSecondText.setVisibility(View.VISIBLE);
                        this.linkFirstText.setText(split[0]);
                        this.linkSecondText.setText(split[1]);
                        this.linkFirstText.setOnClickListener(new KeywordClickListener(split[0]));
                        this.linkSecondText.setOnClickListener(new KeywordClickListener(split[1]));
                        return;
                    } else if (i == 1) {
                        this.linkFirstText.setVisibility(View.VISIBLE);
                        this.linkFirstText.setText(split[0]);
                        this.linkFirstText.setOnClickListener(new KeywordClickListener(split[0]));
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    Logger.logDebug("AutoSearchErrorFragment", "[initTips] SPLIT_MARK format error");
                    return;
                }
            } else if (this.errorType == 2) {
                // Only the title and the network panel change here; the area text and button keep
                // their earlier state.
                tip = AppContextHolder.formatString(R.string.search_error_tip_dont_give_result, new Object[]{AppContextHolder.getContext().getString(R.string.search_error_tip_no_result), AppContextHolder.getContext().getString(R.string.search_error_tip_no_result_sub)});
                this.titleText.setText(tip);
                this.netSettingView.setVisibility(View.GONE);
                return;
            } else if (this.errorType == 4) {
                this.netSettingView.setVisibility(View.VISIBLE);
                this.noResultSuggestView.setVisibility(View.GONE);
                this.titleText.setText(R.string.auto_search_error_tip_net_exception);
                this.areaText.setVisibility(View.GONE);
                // In this case the button acts as retry, because onClick reruns lastWrapper when
                // errorType is 4.
                this.networkSetView.setVisibility(View.VISIBLE);
                this.setButtonText.setText(getResString(R.string.auto_search_error_btn_retry));
                return;
            } else {
                return;
            }
        }
        Logger.logDebug("AutoSearchErrorFragment", "initTips isNetworkConnected = false");
        // Only a positive adcode whose offline data is missing leads to the city-specific title
        // below; for example adcode 0 gives the plain no-result title.
        if (this.noCityDataAdcode <= 0 || CityDataHelper.isCityDataExist((ServiceRegistry) getHostContext().getApplicationContext(), this.noCityDataAdcode)) {
            Logger.logDebug("AutoSearchErrorFragment", "initTips mNoCityDataAdcode = {?} or dataExit", Integer.valueOf(this.noCityDataAdcode));
            this.titleText.setText(R.string.search_error_tip_no_result);
        } else {
            OfflineAddressInfo adCity = CityDataHelper.getAdCity((ServiceRegistry) getHostContext().getApplicationContext(), this.noCityDataAdcode);
            if (adCity == null || TextUtils.isEmpty(adCity.cityName)) {
                Logger.logDebug("AutoSearchErrorFragment", "initTips adCity null {?}", Boolean.valueOf(adCity == null));
                this.titleText.setText(R.string.search_error_tip_no_result);
            } else {
                Logger.logDebug("AutoSearchErrorFragment", "initTips adCity adcode = {?} cityname = {?}", Integer.valueOf(adCity.adcode), adCity.cityName);
                // Module service flag 13096 chooses between a title naming the city and the
                // network exception text.
                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(13096)) {
                    this.titleText.setText(getFormattedString(R.string.auto_search_no_data_dialog_title, new Object[]{adCity.cityName}));
                } else {
                    this.titleText.setText(R.string.auto_search_error_tip_net_exception);
                }
            }
        }
        // Every offline case ends with this footer: sub text visible and the button labelled for
        // going to network settings.
        this.areaText.setVisibility(View.VISIBLE);
        this.areaText.setText(getString(R.string.auto_search_error_tip_no_result_sub));
        this.networkSetView.setVisibility(View.VISIBLE);
        this.setButtonText.setText(getResString(R.string.auto_search_error_go_to_set_net));
    }

    /**
     * Shows the switch-city button only offline, outside page type 2 and for searchFrom other than
     * 3 and 4. The name comes from the no-data adcode, then from the shared current search city,
     * and the button hides if neither has a name.
     */
    private void processSwitchCityView() {
        Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView");
        // Returns when the view has not been bound yet.
        if (this.switchCityView == null) {
            return;
        }
        if (this.searchPageType == 2) {
            this.switchCityView.setVisibility(View.GONE);
            return;
        }
        OfflineAddressInfo curSearchCity;
        boolean isNetworkConnected = AutoNetworkUtil.isNetworkConnected(getHostContext());
        Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView isNetworkConnected = {?}", Boolean.valueOf(isNetworkConnected));
        if (isNetworkConnected || this.searchFrom == 3 || this.searchFrom == 4) {
            this.switchCityView.setVisibility(View.GONE);
            return;
        }
        Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView mNoCityDataAdcode = {?}", Integer.valueOf(this.noCityDataAdcode));
        // If this lookup yields no city or no name, the current search city shared through
        // MapOverlayManager is used instead.
        OfflineAddressInfo adCity = CityDataHelper.getAdCity((ServiceRegistry) getHostContext().getApplicationContext(), this.noCityDataAdcode);
        if (adCity == null || TextUtils.isEmpty(adCity.cityName)) {
            Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView adCity null {?}", Boolean.valueOf(adCity == null));
            // onResult writes this shared city when the user picks one, and the retry in onClick
            // passes it to SearchPageUtils.canSearch.
            curSearchCity = MapOverlayManager.getInstance().curSearchCity;
            if (curSearchCity == null || TextUtils.isEmpty(curSearchCity.cityName)) {
                Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView curSearchAdcode null {?}", Boolean.valueOf(curSearchCity == null));
                this.switchCityView.setVisibility(View.GONE);
                return;
            }
            Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView curSearchAdcode adcode = {?} cityname = {?}", Integer.valueOf(curSearchCity.adcode), curSearchCity.cityName);
            this.cityText.setText(curSearchCity.cityName);
            this.switchCityView.setVisibility(View.VISIBLE);
            return;
        }
        Logger.logDebug("AutoSearchErrorFragment", "processSwitchCityView adCity adcode = {?} cityname = {?}", Integer.valueOf(adCity.adcode), adCity.cityName);
        this.cityText.setText(adCity.cityName);
        this.switchCityView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle resultBundle) {
        if (NodeFragment.ResultType.OK.equals(resultType)) {
            // Request 16400 opens the main map fragment, named by class and package.
            if (requestCode == 16400) {
                NodeFragmentBundle nfb = new NodeFragmentBundle("plugin.minimap.MainMapFragment", "com.autonavi.amapauto");
                FragmentContainerManager.getInstance().startFragment(nfb);
            } else if (requestCode == 3001 && resultBundle != null) {
                // Request 3001 returns the picked city under "key_city"; it becomes the shared
                // current search city and its name is shown on the button.
                OfflineAddressInfo city = (OfflineAddressInfo) resultBundle.getObject("key_city");
                if (city != null) {
                    MapOverlayManager.getInstance().curSearchCity = city;
                    this.cityText.setText(city.cityName);
                }
                // Set even when no city came back, so the next initData skips the switch-city
                // refresh once.
                this.switchingCity = true;
            }
        }
        super.onResult(requestCode, resultType, resultBundle);
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick(500L) || view == null) {
            return;
        }
        if (view.getId() == R.id.cl_auto_search_error_set_ne) {
            // Only errorType 4 makes this button a retry. The retry needs a stored wrapper, and
            // SearchPageUtils.canSearch must allow it.
            if (this.errorType == 4) {
                if (this.lastWrapper != null) {
                    OfflineAddressInfo curAdCity = MapOverlayManager.getInstance().curSearchCity;
                    // canSearch gets the current search city, keyword, map rect, page type and
                    // source; when it returns false no search is sent.
                    if (SearchPageUtils.canSearch(getFragmentContainer(), curAdCity, keyword, this.mapCenterRect, false, searchPageType, searchFrom)) {
                        PoiSearchManager poiSearchManager = new PoiSearchManager();
                        SearchResultCallback searchRequest = new SearchResultCallback(getFragmentContainer(), this.lastWrapper, this.searchFrom, this.searchPageType);
                        // Set before search is called so the flag is already on the handler when
                        // results come back.
                        searchRequest.resultHandler.isRetry = true;
                        poiSearchManager.search(this.lastWrapper, searchRequest);
                    }
                } else {
                    Logger.logDebug(TAG, " setNetOrRetryClick mLastWrapper == null");
                }
            } else {
                getHostContext();
                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(12045);
            }
        } else if (view.getId() == R.id.cl_auto_search_switch_city_btn) {
            SearchNavigator.openSwitchCity(this, this.searchFrom);
        }
        // A separate if rather than else-if; the ids differ, so at most one branch acts per click.
        if (view.getId() == R.id.cbt_titlebar) {
            // Rebuilds arguments from pendingBundle to open the search input page for this source;
            // with no pending bundle the tap does nothing.
            NodeFragmentBundle nodeFragmentBundle = this.pendingBundle;
            NodeFragmentBundle nfb = new NodeFragmentBundle();
            if (nodeFragmentBundle != null) {
                // The page type is read again from the bundle rather than from searchPageType, and
                // mapCenterRect is refreshed from it as well.
                int intValue = nodeFragmentBundle.getInt("search_page_type", 0);
                mapCenterRect = (Rect) nodeFragmentBundle.getObject(keyMapCenterRect);
                nfb.putInt("search_from", searchFrom);
                // Page type 2 reopens around search centred on the map rect with search_type 1;
                // page type 1 reopens it with only the keyword.
                if (intValue == 2) {
                    if (mapCenterRect != null) {
                        nfb.putObject("map_rect", mapCenterRect);
                    }
                    nfb.putBoolean("draw_center", true);
                    nfb.putInt("search_type", 1);
                    if (keyword != null) {
                        nfb.putString("keyword", keyword);
                    }
                    AutoNodeFragment.openFragmentLegacy(AutoSearchAroundFragment.class, nfb);
                } else if (intValue == 1) {
                    if (keyword != null) {
                        nfb.putString("keyword", keyword);
                    }
                    AutoNodeFragment.openFragmentLegacy(AutoSearchAroundFragment.class, nfb);
                } else if (searchFrom == 1) {
                    nfb.putString("keyword", keyword);
                    AutoNodeFragment.openFragmentWithCode(AutoSearchFromOtherFragment.class, nfb, 1001);
                } else if (searchFrom == 2) {
                    nfb.putString("keyword", keyword);
                    AutoNodeFragment.openFragmentWithCode(AutoSearchFromOtherFragment.class, nfb, 1002);
                } else if (searchFrom == 3) {
                    nfb.putString("keyword", keyword);
                    AutoNodeFragment.openFragmentWithCode(AutoSearchFromOtherFragment.class, nfb, 1011);
                } else if (searchFrom == 4) {
                    nfb.putString("keyword", keyword);
                    AutoNodeFragment.openFragmentWithCode(AutoSearchFromOtherFragment.class, nfb, 1021);
                } else {
                    nfb.putString("keyword", keyword);
                    AutoNodeFragment.openFragmentLegacy(AutoSearchFragment.class, nfb);
                }
            }
        }
    }
}
