package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.model.TrafficPOI;
import com.autonavi.auto.search.view.SearchChargingView;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.search.model.DeepinfoPoi;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the search-result map page. A panel over the map shows the title (back, keyword, filter
 * bar), the result list or the filter choices, and the card of one POI ({@link PoiDetailPanel});
 * the map itself shows the result overlays. The page state (2 list and card, 3 a single result,
 * 4 picking a point, 5/6/7 traffic loading/failed/shown) decides what the panel shows. The user's
 * actions go to the presenter ({@link SearchMapContract}).
 */
public class SearchResultMapView implements BaseView<SearchMapContract<SearchResultMapView>> {
    public static final int STATE_LIST = 2;
    public static final int STATE_PICK = 4;
    public static final int STATE_TRAFFIC_LOADING = 5;
    public static final int STATE_TRAFFIC_ERROR = 6;
    public static final int STATE_TRAFFIC = 7;

    private final AutoNodeFragment fragment;
    private SearchMapContract<SearchResultMapView> presenter;
    private View rootView;
    private TextView keywordText;
    private TextView filterBar;
    private View loadingView;
    private ListView listView;
    private PoiDetailPanel detailPanel;
    /** The charging card of a charging station, under the POI's card; made when one is shown. */
    private SearchChargingView chargingView;
    private TextView confirmButton;
    private ArrayAdapter<String> listAdapter;

    private int pageState;
    private NodeFragmentBundle bundle;
    private int searchFrom;
    private String keyword = "";
    private SearchResult searchResult;
    private final List<POI> pois = new ArrayList<POI>();
    private List<ClassifyInfo> classifyList = new ArrayList<ClassifyInfo>();
    /** The filter choices are shown in the list instead of the results. */
    private boolean showingClassify;
    private boolean listMode = true;
    private boolean detailShown;
    /** A point under the moved map waits to be confirmed. */
    private boolean movingState;
    private boolean favorite;
    private POI shownPoi;

    public SearchResultMapView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(SearchMapContract<SearchResultMapView> presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = fragment.getHostContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.auto_search_result_map, null);
        keywordText = (TextView) rootView.findViewById(R.id.search_result_keyword);
        filterBar = (TextView) rootView.findViewById(R.id.search_result_filter);
        loadingView = rootView.findViewById(R.id.search_result_loading);
        listView = (ListView) rootView.findViewById(R.id.search_result_list);
        detailPanel = (PoiDetailPanel) rootView.findViewById(R.id.search_result_detail);
        chargingView = null;
        confirmButton = (TextView) rootView.findViewById(R.id.search_result_confirm);
        listAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        rootView.findViewById(R.id.search_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        keywordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onSearchBarClick();
                }
            }
        });
        filterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingClassify = !showingClassify;
                if (showingClassify && presenter != null) {
                    presenter.onClassifyShow();
                }
                refreshLayout();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
        detailPanel.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onFavoriteClick();
                }
            }
        });
        detailPanel.centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onSearchAroundClick();
                }
            }
        });
        detailPanel.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onNaviClick();
                }
            }
        });
        detailPanel.infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageState == STATE_TRAFFIC_ERROR && presenter != null) {
                    presenter.onTrafficRetry();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null) {
                    return;
                }
                if (movingState) {
                    movingState = false;
                    presenter.onMovePoiConfirm();
                } else if (pageState == STATE_PICK) {
                    presenter.onConfirmResultClick();
                } else {
                    presenter.onSelectResultClick();
                }
            }
        });
        refreshLayout();
        return rootView;
    }

    private void onListItemClick(int position) {
        if (presenter == null) {
            return;
        }
        if (showingClassify) {
            if (position >= 0 && position < classifyList.size()) {
                ClassifyInfo info = classifyList.get(position);
                showingClassify = false;
                presenter.onClassifyItemClick(info.value, info.name, info.value);
                refreshLayout();
            }
            return;
        }
        presenter.onPoiListItemClick(position);
    }

    /** The root view of the page (null before inflateView). */
    public View getContentView() {
        return rootView;
    }

    @Override
    public View restoreView() {
        return inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        presenter = null;
        rootView = null;
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }

    // ---- what the presenter sets

    public MapView getMapContainer() {
        return fragment.getDelegate();
    }

    public PoiDetailPanel getDetailPanel() {
        return detailPanel;
    }

    /** Where a search started from this page runs and shows its result. */
    public SearchContext getSearchContext() {
        return new SearchContext(fragment.getFragmentContainer(), presenter);
    }

    public int getPageType() {
        return pageState;
    }

    public void setPageState(int state) {
        this.pageState = state;
        refreshLayout();
    }

    /**
     * The page's arguments; the page state starts as their "search_page_type", and the list shows
     * their "poi_list" (the presenter's list of the result).
     */
    public void setBundle(NodeFragmentBundle bundle) {
        this.bundle = bundle;
        if (pageState == 0 && bundle != null) {
            pageState = bundle.getInt("search_page_type", 0);
        }
        if (bundle != null && bundle.getObject("poi_list") instanceof List) {
            searchResult = (SearchResult) bundle.getObject("poi_search_result");
            pois.clear();
            pois.addAll((List<POI>) bundle.getObject("poi_list"));
            refreshLayout();
        }
    }

    public NodeFragmentBundle getBundle() {
        return bundle;
    }

    public void setSearchFrom(int searchFrom) {
        this.searchFrom = searchFrom;
    }

    public int getSearchFrom() {
        return searchFrom;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        if (keywordText != null) {
            keywordText.setText(this.keyword);
        }
    }

    public void setSearchResult(SearchResult result) {
        this.searchResult = result;
        pois.clear();
        if (result != null && result.searchInfo != null) {
            pois.addAll(result.searchInfo.poiResults);
        }
        refreshLayout();
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    /** The filters the result offers; show opens the filter choices. */
    public void setClassifyList(List<ClassifyInfo> list, boolean show) {
        classifyList = list == null ? new ArrayList<ClassifyInfo>() : new ArrayList<ClassifyInfo>(list);
        showingClassify = show && !classifyList.isEmpty();
        refreshLayout();
    }

    public void setFavoriteState(boolean favorite) {
        this.favorite = favorite;
        if (detailPanel != null) {
            detailPanel.leftButton.setSelected(favorite);
        }
    }

    public void showLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    // ---- list and card

    /** Shows the result list (true) or only the map and card (false). */
    public void showList(boolean listMode) {
        this.listMode = listMode;
        if (listMode) {
            detailShown = false;
        }
        refreshLayout();
    }

    public void showFullList() {
        showingClassify = false;
        showList(true);
    }

    public void backToList() {
        movingState = false;
        showList(true);
    }

    public void switchToDetail() {
        listMode = false;
        detailShown = true;
        refreshLayout();
    }

    /** Scrolls the result list to the entry at the index and marks it. */
    public void scrollToItem(int index) {
        if (listView != null && index >= 0 && index < listAdapter.getCount()) {
            listView.setSelection(index);
            listView.setItemChecked(index, true);
        }
    }

    /** Hides the list of the children of the focused result. */
    public void hideSubList() {
        showingClassify = false;
        refreshLayout();
    }

    public void showPoiDetail(POI poi) {
        movingState = false;
        showCard(poi);
    }

    /** Shows the result at the index (fromList: tapped in the list). */
    public void showPoi(POI poi, int index, boolean fromList) {
        if (listView != null && index >= 0 && index < listAdapter.getCount()) {
            listView.setItemChecked(index, true);
        }
        showPoiDetail(poi);
    }

    public void showSinglePoi(POI poi) {
        listMode = false;
        showPoiDetail(poi);
    }

    /** Shows the result with its child (entrance, terminal) at childIndex focused (-1: none). */
    public void showPoiWithChild(POI poi, int parentIndex, int childIndex) {
        showPoi(poi, parentIndex, false);
    }

    public void showPoiWithChildMode(POI poi, int parentIndex, int childIndex, boolean listMode) {
        this.listMode = listMode;
        showPoiWithChild(poi, parentIndex, childIndex);
    }

    /** Shows the point under the moved map, to be confirmed. */
    public void showSelectedPoi(POI poi) {
        showCard(poi);
        movingState = pageState == STATE_LIST;
        refreshLayout();
    }

    /** The map is moving: the card says the address is being looked up. */
    public void showMovingState() {
        movingState = true;
        listMode = false;
        detailShown = true;
        if (detailPanel != null) {
            detailPanel.nameText.setText("");
            detailPanel.addressText.setText(R.string.getting_address);
        }
        refreshLayout();
    }

    /** Shows the traffic on the road of the POI (page state 5/6/7 tell loading/failed/shown). */
    public void showTrafficDetail(POI poi) {
        showCard(poi);
        AutoTrafficDetail detail = poi == null ? null : poi.as(TrafficPOI.class).getTrafficDetail();
        if (detailPanel != null && detail != null) {
            detailPanel.setInfo(fragment.getHostContext().getString(R.string.auto_search_result_traffic, detail.getDesc()));
        }
    }

    /** Shows the charging plugs of the station, and its charging card under the POI's card. */
    public void showChargingPanel(DeepinfoPoi deepinfoPoi) {
        if (detailPanel != null && deepinfoPoi != null) {
            Context context = fragment.getHostContext();
            detailPanel.setInfo(context.getString(R.string.auto_search_result_charging,
                    deepinfoPoi.num_fast, deepinfoPoi.num_slow));
            if (chargingView == null) {
                chargingView = new SearchChargingView(context);
                detailPanel.addView(chargingView);
            }
            chargingView.numContainer.removeAllViews();
            chargingView.addChargingNum(context.getString(R.string.auto_search_charging_fast), deepinfoPoi.num_fast);
            chargingView.addChargingNum(context.getString(R.string.auto_search_charging_slow), deepinfoPoi.num_slow);
            chargingView.setVisibility(View.VISIBLE);
        }
    }

    public void showScenePanel() {
        if (detailPanel != null) {
            detailPanel.sceneTabs.setVisibility(View.VISIBLE);
        }
    }

    public void hideScenePanel() {
        if (detailPanel != null) {
            detailPanel.sceneTabs.setVisibility(View.GONE);
        }
    }

    /** Back key or back button: from the card back to the list when there is one, else close. */
    public void handleBack() {
        if (showingClassify) {
            showingClassify = false;
            refreshLayout();
            return;
        }
        if (detailShown && pois.size() > 1 && presenter != null) {
            presenter.onBackToList();
            return;
        }
        NodeFragment.popFragment();
    }

    private void showCard(POI poi) {
        if (chargingView != null && poi != shownPoi) {
            chargingView.setVisibility(View.GONE);
        }
        shownPoi = poi;
        detailShown = true;
        if (detailPanel != null) {
            detailPanel.setPoi(poi);
            detailPanel.leftButton.setSelected(favorite);
        }
        refreshLayout();
    }

    public POI getShownPoi() {
        return shownPoi;
    }

    /** Shows the panel as the state says. */
    public void refreshLayout() {
        if (rootView == null) {
            return;
        }
        keywordText.setText(keyword);
        filterBar.setVisibility(classifyList.isEmpty() ? View.GONE : View.VISIBLE);
        listAdapter.clear();
        if (showingClassify) {
            for (ClassifyInfo info : classifyList) {
                listAdapter.add(info.name);
            }
        } else {
            for (POI poi : pois) {
                listAdapter.add(poi.getName() == null ? "" : poi.getName());
            }
        }
        listAdapter.notifyDataSetChanged();
        boolean showListView = showingClassify || (listMode && !pois.isEmpty());
        listView.setVisibility(showListView ? View.VISIBLE : View.GONE);
        detailPanel.setVisibility(!showingClassify && detailShown ? View.VISIBLE : View.GONE);
        if (pageState == STATE_TRAFFIC_LOADING) {
            detailPanel.setInfo(fragment.getHostContext().getString(R.string.auto_search_result_traffic_loading));
        } else if (pageState == STATE_TRAFFIC_ERROR) {
            detailPanel.setInfo(fragment.getHostContext().getString(R.string.auto_search_result_traffic_error)
                    + " " + fragment.getHostContext().getString(R.string.auto_search_result_retry));
        }
        // a search for another page (searchFrom 1 to 4) hands the shown POI back with the confirm
        confirmButton.setVisibility(detailShown && (movingState || pageState == STATE_PICK || searchFrom > 0)
                ? View.VISIBLE : View.GONE);
    }
}
