/*
 * Shows one page of area suggestions for a search and lets the user page with pull gestures.
 * installViews reads the result, the area POIs and the search source from the pending bundle,
 * fills the adapter, and sets the pull labels through onBackClick and then updateFooter. The pull
 * listener moves currentPage by one and calls the same two methods again. A tapped row closes the
 * page and hands its POI to SearchAreaSelector together with the result and the source.
 */
package com.autonavi.auto.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshBase;
import com.autonavi.framework.widget.pullToRefresh.PullToRefreshListView;
import com.autonavi.framework.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;

import unnamed.CitySuggestionUtil;
import unnamed.SearchAreaSelector;

/**
 * 大区结果展示
 */
public class AutoSearchAreaSuggestionFragment extends AutoNodeFragment {
    PoiAdapter adapter;
    ArrayList<POI> pois;
    private SearchResult searchResult;
    private TextView areaText;
    private View headerView;
    private LoadingLayout footerLayout;
    /**
     * 1-based; a pull down never takes it below 1, and a pull up raises it only while it is below
     * totalPages.
     */
    int currentPage;
    /**
     * Computed once from the result's citySuggestion by CitySuggestionUtil.
     */
    int totalPages;
    PullToRefreshListView refreshList;
    ListView listView;
    private int searchFrom;
    /**
     * Bound to the thread that builds the fragment; both pull handlers post their work here.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_city_suggestion, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        installViews(view);
    }

    private void installViews(View view) {
        areaText = (TextView) view.findViewById(R.id.stv_text_search_area);
        refreshList = (PullToRefreshListView) view.findViewById(R.id.slv_search_city_suggestion_list);
        refreshList.setVisibility(View.VISIBLE);
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setFootershowflag(false);
        listView = refreshList.getRefreshableView();
        listView.setVisibility(View.VISIBLE);
        listView.setDividerHeight(0);
        // Pulling down goes to the previous page and pulling up to the next. The work is
        // posted with a 10 ms delay instead of running inside the listener call.
        refreshList.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the first page a pull down only ends the refresh and pins the page at
                        // 1.
                        if (currentPage <= 1) {
                            currentPage = 1;
                            refreshList.onRefreshComplete();
                        } else {
                            currentPage--;
                            // Paging changes currentPage and the labels; the adapter gets the same
                            // pois list and is refreshed.
                            adapter.setData(pois);
                            onBackClick();
                            updateFooter();
                        }
                    }
                }, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the last page a pull up only ends the refresh.
                        if (currentPage >= totalPages) {
                            refreshList.onRefreshComplete();
                        } else {
                            currentPage++;
                            adapter.setData(pois);
                            onBackClick();
                            updateFooter();
                        }
                    }
                }, 10);
            }
        });
        listView.setOnItemClickListener(itemClickListener);
        headerView = LayoutInflater.from(getHostContext()).inflate(R.layout.header_auto_search_listview_city_suggest_header_search_city_suggestion, null);
        // Added as non-selectable, and it shifts every row position by getHeaderViewsCount.
        listView.addHeaderView(headerView, null, false);
        footerLayout = refreshList.changeFooter();
        footerLayout.setVisibility(View.VISIBLE);
        // The footer view comes from changeFooter and is likewise non-selectable.
        listView.addFooterView(footerLayout, null, false);
        NodeFragmentBundle nodeFragmentBundle = this.pendingBundle;
        // bundle_key_result must be present, because searchResult.searchInfo is read below without
        // a null check.
        searchResult = (SearchResult) nodeFragmentBundle.get("bundle_key_result");
        pois = (ArrayList<POI>) nodeFragmentBundle.get("Areas");
        searchFrom = nodeFragmentBundle.getInt("search_from", 0);
        currentPage = 1;
        adapter = new PoiAdapter(getHostContext(), pois);
        totalPages = CitySuggestionUtil.getTotalPages(searchResult.searchInfo.citySuggestion);
        areaText.setText(searchResult.mKeyword);
        // Only the first word suggestion goes into the header's error_info view; with none, the
        // view keeps its layout text.
        if (searchResult.searchInfo.wordSuggest != null && searchResult.searchInfo.wordSuggest.size() > 0) {
            ArrayList<String> errinfo = searchResult.searchInfo.wordSuggest;
            TextView textView = ((TextView) headerView.findViewById(R.id.error_info));
            if (errinfo != null && errinfo.size() > 0 && textView != null) {
                String firstSuggestion = errinfo.get(0);
                textView.setText(firstSuggestion);
            }
        }
        listView.setAdapter(adapter);
        // Sets the first-page labels once, before any pull; updateFooter must follow, for the
        // reason given in onBackClick.
        onBackClick();
        updateFooter();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The page is removed before the index is checked, so a tapped row that maps to no POI
            // still closes it.
            hideKeyboardAndRemove();
            // With one header, position 1 maps to pois index 0.
            final int index = position - listView.getHeaderViewsCount();
            if (index >= 0 && pois != null && index < pois.size()) {
                POI poi = pois.get(index);
                SearchAreaSelector.select(getFragmentContainer(), searchResult, poi, searchFrom);
            }
        }
    };

    /**
     * 自定义的poi适配器
     */
    public static final class PoiAdapter extends BaseAdapter {
        private ArrayList<POI> pois;
        private LayoutInflater inflater;

        public PoiAdapter(Context context, ArrayList<POI> pois) {
            this.pois = pois;
            inflater = LayoutInflater.from(context);
        }

        public final void setData(ArrayList<POI> pois) {
            this.pois = pois;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return pois != null ? pois.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            if (pois != null && position >= 0 && position < pois.size()) {
                return pois.get(position);
            }

            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            POI poi = (POI) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                View view = inflater.inflate(R.layout.item_auto_search_city_suggestion_item_search_city_suggestion, parent,
                        false);
                holder = new ViewHolder();
                holder.nameText = (TextView) view.findViewById(R.id.stv_text_suggestion);
                holder.cityNumText = (TextView) view.findViewById(R.id.stv_text_city_num);
                view.setTag(holder);
                convertView = view;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (poi != null) {
                holder.nameText.setText(poi.getName());
            }
            holder.cityNumText.setVisibility(View.GONE);
            return convertView;
        }

        static final class ViewHolder {
            TextView nameText;
            TextView cityNumText;
        }
    }

    /**
     * 刷新页头及上下拉提示文字
     */
    public final void onBackClick() {
        if (footerLayout != null) {
            footerLayout.setVisibility(View.VISIBLE);
        }
        // Ends any refresh and resets the mode to BOTH, which undoes the PULL_FROM_START that
        // updateFooter sets on the last page; updateFooter therefore has to run after this call.
        refreshList.onRefreshComplete();
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.mHeaderLoadingView.setRefreshingLabel(getResString(R.string.isloading));
        // 当页码为第一页的时候，提示没有上一页
        if (currentPage == 1) {
            refreshList.hideImageHead();
            // Page 1 has no previous page, so pulling down shows no refresh.
            refreshList.setNeedRefreshing(false);
            refreshList.setHeaderText(getResString(R.string.first_page_no_last_apage), getResString(R.string.first_page_no_last_apage),
                    getResString(R.string.isloading));
            refreshList.setFooterText(getResString(R.string.first_page_pull_to_second_page), getResString(R.string.release_to_next),
                    getResString(R.string.isloading));
        } else {
            refreshList.showImageHead();
            refreshList.setNeedRefreshing(true);
            // The labels are format strings that take the page number; on page 3 they are filled
            // with 3.
            refreshList.setHeaderText(String.format(getResString(R.string.cur_page_pull_down_to_loading_next), currentPage),
                    getResString(R.string.release_to_last), getResString(R.string.isloading));
            refreshList.setFooterText(String.format(getResString(R.string.cur_page_pull_up_to_loading_next), currentPage),
                    getResString(R.string.release_to_next), getResString(R.string.isloading));
        }
    }

    /**
     * 更新页脚
     */
    public final void updateFooter() {
        // With totalPages 3, page 3 hides the footer image, shows the no-next-page text and allows
        // only pull down; page 2 only shows the image and keeps the footer text set by
        // onBackClick.
        if (currentPage >= totalPages) {
            // 当页码等于最后一页的时候，提示已经是最后一页
            refreshList.hideImageFoot();
            refreshList.setFooterText(String.format(getResString(R.string.current_page_no_next_page), currentPage),
                    String.format(getResString(R.string.current_page_no_next_page), currentPage), getResString(R.string.isloading));
            refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            refreshList.showImageFoot();
        }
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // Back closes the page and consumes the key; other keys go to the superclass.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            hideKeyboardAndRemove();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }
}
