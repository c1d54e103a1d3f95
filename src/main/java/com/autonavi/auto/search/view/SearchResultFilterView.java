/*
 * Filter bar for a search result list with three tabs, range, category and filter, each backed by
 * its own GridView of ClassifyInfo entries. selectTab shows one grid and highlights its tab;
 * setupGrid fills a grid, sets the tab title from the checked entry, and handles taps. Tapping a
 * leaf entry builds a keyword string from distanceValue, categoryValue and rankValue, with the
 * tapped value replacing the one for its tab, and passes it to filterListener. Tapping a group
 * entry opens a second-level panel filled through the same setupGrid.
 */
package com.autonavi.auto.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.Iterator;
import java.util.List;

import unnamed.ClassifyInfo;
import unnamed.Logger;

/**
 * 搜索结果列表,上面的三个tab(范围,分类,筛选)
 */
public class SearchResultFilterView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    /**
     * Last name passed to selectTab, stored even when it matches none of the three tabs.
     */
    public String selectedTab = "";
    private TextView secondClose;
    public View secondLayout;
    private TextView secondTitle;
    public TextView categoryText;
    public View categoryTab;
    public GridView categoryGrid;
    public GridView rankGrid;
    public GridView distanceGrid;
    public GridView secondGrid;
    public TextView rankText;
    public ImageView categoryOval;
    public ImageView rankOval;
    public ImageView distanceOval;
    public TextView distanceText;
    public View distanceTab;
    public View rankTab;
    /**
     * Children of the group entry most recently opened in the second-level panel.
     */
    public List<ClassifyInfo> subCategories;
    public FilterSelectListener filterListener;
    /**
     * These three values are read by the grid tap handler to fill the two keyword parts not being
     * changed; null or empty ones become empty parts.
     */
    public String rankValue;
    public String distanceValue;
    public String categoryValue;
    public List<ClassifyInfo> items;

    /**
     * gridview数据自定义adapter
     *
     */
    public final class CategoryAdapter extends BaseAdapter {
        /**
         * Value whose entry, or whose parent entry, is drawn selected.
         */
        public String checkedValue;
        public List<ClassifyInfo> items;

        CategoryAdapter(List<ClassifyInfo> items, String checkedValue) {
            this.items = items;
            this.checkedValue = checkedValue;
        }

        @Override
        public final int getCount() {
            // setupGrid only builds this adapter for a non-null, non-empty list.
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            TextView textView;
            // Rows are recycled: a new row is inflated once and its TextView cached in a
            // ViewHolder tag, while a reused row takes the TextView from that tag.
            if (convertView == null) {
                // Inflated against parent without attaching, so the GridView adds the row itself.
                convertView = LayoutInflater.from(SearchResultFilterView.this.context).inflate(
                        R.layout.auto_search_filterview_item, parent, false);
                textView = (TextView) convertView.findViewById(R.id.search_filter_item);
                holder = new ViewHolder();
                holder.textView = textView;
                convertView.setTag(holder);
            } else {
                textView = ((ViewHolder) convertView.getTag()).textView;
            }
            ClassifyInfo categoryInfo = this.items.get(position);
            if (categoryInfo != null) {
                Logger.debug("SearchResultFilterView",
                        "checkValue={?}, categoryInfo={?}, position={?}, parent={?}", this.checkedValue, categoryInfo.value,
                        Integer.valueOf(position), parent);
                textView.setText(categoryInfo.name);
                // An entry is selected when its own value matches or any child's value matches, so
                // a group stays highlighted while one of its sub-entries is the checked one.
                if (categoryInfo.value.equals(this.checkedValue)) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                    if (categoryInfo.children != null && categoryInfo.children.size() > 0) {
                        Iterator<ClassifyInfo> it = categoryInfo.children.iterator();
                        while (it.hasNext()) {
                            if (it.next().value.equals(this.checkedValue)) {
                                textView.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * gridview view holder pattern
     *
     */
    final class ViewHolder {
        TextView textView;

        private ViewHolder() {
        }
    }

    public SearchResultFilterView(Context context) {
        super(context);
        initView(context);
    }

    public SearchResultFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View layoutView = inflate(context, R.layout.auto_search_result_filter_view, null);
        addView(layoutView);
        this.distanceTab = layoutView.findViewById(R.id.search_tab_distance);
        this.categoryTab = layoutView.findViewById(R.id.search_tab_category);
        this.rankTab = layoutView.findViewById(R.id.search_tab_rank);
        this.distanceOval = (ImageView) layoutView.findViewById(R.id.search_tab_distance_oval);
        this.categoryOval = (ImageView) layoutView.findViewById(R.id.search_tab_category_oval);
        this.rankOval = (ImageView) layoutView.findViewById(R.id.search_tab_rank_oval);
        this.distanceText = (TextView) layoutView.findViewById(R.id.search_tab_distance_text);
        this.categoryText = (TextView) layoutView.findViewById(R.id.search_tab_category_text);
        this.rankText = (TextView) layoutView.findViewById(R.id.search_tab_rank_text);
        this.distanceGrid = (GridView) layoutView.findViewById(R.id.search_grid_distance);
        this.categoryGrid = (GridView) layoutView.findViewById(R.id.search_grid_category);
        this.rankGrid = (GridView) layoutView.findViewById(R.id.search_grid_rank);
        this.distanceTab.setOnClickListener(this);
        this.categoryTab.setOnClickListener(this);
        this.rankTab.setOnClickListener(this);
        this.secondLayout = layoutView.findViewById(R.id.search_second_layout);
        this.secondTitle = (TextView) layoutView.findViewById(R.id.search_second_titile);
        this.secondGrid = (GridView) layoutView.findViewById(R.id.search_second_category);
        this.secondClose = (TextView) layoutView.findViewById(R.id.search_second_close);
        this.secondClose.setOnClickListener(this);
    }

    /**
     * Shows the named tab's grid, hides the other two and marks only that tab's text and oval
     * selected; names other than range, category and filter change no views.
     */
    public final void selectTab(String tab) {
        this.selectedTab = tab;
        if ("range".equals(tab)) {
            this.distanceGrid.setVisibility(View.VISIBLE);
            this.categoryGrid.setVisibility(View.GONE);
            this.rankGrid.setVisibility(View.GONE);
            this.distanceText.setSelected(true);
            this.categoryText.setSelected(false);
            this.rankText.setSelected(false);
            this.distanceOval.setSelected(true);
            this.categoryOval.setSelected(false);
            this.rankOval.setSelected(false);
        } else if ("category".equals(tab)) {
            this.distanceGrid.setVisibility(View.GONE);
            this.categoryGrid.setVisibility(View.VISIBLE);
            this.rankGrid.setVisibility(View.GONE);
            this.distanceText.setSelected(false);
            this.categoryText.setSelected(true);
            this.rankText.setSelected(false);
            this.distanceOval.setSelected(false);
            this.categoryOval.setSelected(true);
            this.rankOval.setSelected(false);
        } else if ("filter".equals(tab)) {
            this.distanceGrid.setVisibility(View.GONE);
            this.categoryGrid.setVisibility(View.GONE);
            this.rankGrid.setVisibility(View.VISIBLE);
            this.distanceText.setSelected(false);
            this.categoryText.setSelected(false);
            this.rankText.setSelected(true);
            this.distanceOval.setSelected(false);
            this.categoryOval.setSelected(false);
            this.rankOval.setSelected(true);
        }
    }

    /**
     * 设置gridview数据
     * 
     * @param items  是数据
     * @param checkedValue 高亮
     * @param grid GridView
     * @param titleView 标题
     * @param defaultTitle 默认
     * @param filterType 参数
     */
    public final void setupGrid(final List<ClassifyInfo> items, final String checkedValue, final GridView grid, TextView titleView,
            String defaultTitle, final String filterType) {
        // A null or empty list returns without touching the title or the grid, leaving any earlier
        // adapter and tap handler in place.
        if (items != null && items.size() > 0) {
            String title = "";
            // The title is the name of the first top-level entry whose value, or one of whose
            // children's values, equals checkedValue; a matching child still yields its parent's
            // name.
            outer:
            for (ClassifyInfo category : items) {
                if (category.value.equals(checkedValue)) {
                    title = category.name;
                    break;
                }
                if (category.children != null) {
                    Iterator<ClassifyInfo> it = category.children.iterator();
                    while (it.hasNext()) {
                        if (it.next().value.equals(checkedValue)) {
                            title = category.name;
                            break outer;
                        }
                    }
                }
            }
            // With no match the title stays empty, so defaultTitle is shown instead.
            if (TextUtils.isEmpty(title)) {
                title = defaultTitle;
            }
            titleView.setText(title);
            grid.setAdapter(new CategoryAdapter(items, checkedValue));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    String keywords = "";
                    ClassifyInfo category = items.get(position);
                    // A leaf has a non-empty value and no children list; tapping the leaf that is
                    // already checked, or tapping with no listener set, does nothing.
                    if (category != null && !TextUtils.isEmpty(category.value) && category.children == null) {
                        if (!category.value.equals(checkedValue) && SearchResultFilterView.this.filterListener != null) {
                            // Keywords are ordered distance+category+rank with the tapped value in
                            // the slot for filterType; e.g. under range with tapped value d,
                            // categoryValue null and rankValue r; the result is
                            // d;reserved_keywords=true++r;reserved_keywords=true. Any other
                            // filterType sends an empty string.
                            if (TextUtils.equals(filterType, "range")) {
                                keywords = addReservedKeywords(category.value) + "+" + addReservedKeywords(categoryValue) + "+" + addReservedKeywords(rankValue);
                            } else if (TextUtils.equals(filterType, "category")) {
                                keywords = addReservedKeywords(distanceValue) + "+" + addReservedKeywords(category.value) + "+" + addReservedKeywords(rankValue);
                            } else if (TextUtils.equals(filterType, "filter")) {
                                keywords = addReservedKeywords(distanceValue) + "+" + addReservedKeywords(categoryValue) + "+" + addReservedKeywords(category.value);
                            }
                            filterListener.onFilterSelected(filterType, category.name,keywords);
                        }
                    } else if (category != null && TextUtils.isEmpty(category.value) && category.children != null) {
                        SearchResultFilterView.this.secondLayout.setVisibility(View.VISIBLE);
                        SearchResultFilterView.this.secondTitle.setText(category.name);
                        SearchResultFilterView.this.subCategories = category.children;
                        SearchResultFilterView.this.setupGrid(category.children, checkedValue, secondGrid, secondTitle, category.name, filterType);
                    }
                }
            });
        }
    }

    /**
     * 筛选项选中回调
     */
    public interface FilterSelectListener {
        void onFilterSelected(String filterType, String title, String keywords);
    }

    /**
     * The rank tab selects the tab named filter, matching the filter branches in selectTab and
     * setupGrid; the close button only hides the second-level panel.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_tab_distance) {
            selectTab("range");
        } else if (v.getId() == R.id.search_tab_category) {
            selectTab("category");
        } else if (v.getId() == R.id.search_tab_rank) {
            selectTab("filter");
        } else if (v.getId() == R.id.search_second_close) {
            this.secondLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Appends the reserved_keywords=true marker at most once: null or empty gives an empty string,
     * text already holding the marker is returned as is, text ending in a semicolon gets the
     * marker directly, and other text gets a semicolon first, so a=1 becomes
     * a=1;reserved_keywords=true.
     */
    private static String addReservedKeywords(String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        } else if (!keywords.contains("reserved_keywords=true")) {
            if (keywords.endsWith(";")) {
                keywords = keywords + "reserved_keywords=true";
            } else {
                keywords = keywords + ";reserved_keywords=true";
            }
        }
        return keywords;
    }
}
