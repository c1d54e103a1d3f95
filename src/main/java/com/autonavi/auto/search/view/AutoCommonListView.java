/*
 * Generic list panel that shows either favorited points or received points, chosen by ListType.
 * The owner sets the callback, installs the type and adapter through setListTypeAndAdapter, then
 * pushes rows with updateData. A row click passes the item to the callback, empties the list and
 * hides the panel; the close button logs a statistic and empties the list too. While attached to a
 * window it listens for the send2car broadcast action, which in the received-points mode asks the
 * callback to reload and show the list.
 */
package com.autonavi.auto.search.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.skin.view.SkinFontTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.ListDataAdapter;
import unnamed.Logger;
import unnamed.StatisticsUtil;

public class AutoCommonListView<T> extends LinearLayout {
    private static final String TAG = AutoCommonListView.class.getSimpleName();
    /**
     * Starts as FavoriteList, so if the first type set is also FavoriteList, setListTypeAndAdapter
     * skips the header swap and the header keeps the layout file's text.
     */
    private ListType listType = ListType.FavoriteList;
    /**
     * Null until refresh or updateData creates it; the row click handler checks for null and
     * bounds before reading it.
     */
    private List<T> items;
    private Callback2<T> callback;
    private ListView listView;
    private TextView noDataText;
    private GeneralScrollBtnBar scrollBar;
    public Context context;
    /**
     * setCallback clears this, so setListTypeAndAdapter has to be called after setCallback for
     * refresh and updateData to reach an adapter.
     */
    private ListDataAdapter<T> adapter = null;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other list type ignores the broadcast.
            if (AutoCommonListView.this.listType == ListType.AddPassingPointFromReceivedPOI) {
                AutoCommonListView.this.notifyItemSelected();
            }
        }
    };

    public interface Callback2<T> {
        void onDataChanged();

        void onItemSelected(T t);

        void onListShown();

        void onListCleared();
    }

    public enum ListType {
        FavoriteList,
        AddPassingPointFromFavorite,
        AddAgroupDestPointFromFavorite,
        AddPassingPointFromReceivedPOI
    }

    public AutoCommonListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoCommonListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }

    public AutoCommonListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.autonvi.minimap.action.send2car");
        // Registered on attach and unregistered on detach, so the receiver lives only while the
        // view is in a window. The two calls must stay paired, because unregistering a receiver
        // that was never registered throws.
        this.context.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.context.unregisterReceiver(this.receiver);
    }

    /**
     * Empties the list, or creates an empty one on first use, and tells the callback the list was
     * cleared. It then gives the empty list to the adapter and rebinds the scroll bar to the list
     * view. Without an adapter only the list and callback are touched.
     */
    public final void refresh() {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }
        if (this.callback != null) {
            this.callback.onListCleared();
        }
        if (this.adapter != null) {
            this.adapter.setData(this.items);
            this.scrollBar.bindListView(this.listView);
        }
    }

    private void initView() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.auto_favorite_list_layout, this);
        this.scrollBar = (GeneralScrollBtnBar) inflate.findViewById(R.id.auto_favorite_scroll_bar);
        this.listView = (ListView) inflate.findViewById(R.id.lv_favorite_list_layout);
        this.noDataText = (TextView) inflate.findViewById(R.id.auto_favorite_no_data_tip_text);
        ((TextView) inflate.findViewById(R.id.auto_favorite_list_header_layout).findViewById(R.id.favorite_close_btn)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Logs a click statistic for the current type, none for
                // AddAgroupDestPointFromFavorite, then empties the list. The panel itself stays
                // visible.
                if (AutoCommonListView.this.listType == ListType.AddPassingPointFromFavorite) {
                    StatisticsUtil.logClick("P00027", "B010");
                } else if (AutoCommonListView.this.listType == ListType.AddPassingPointFromReceivedPOI) {
                    StatisticsUtil.logClick("P00027", "B011");
                } else if (AutoCommonListView.this.listType == ListType.FavoriteList) {
                    StatisticsUtil.logClick("P00003", "B020");
                }
                AutoCommonListView.this.refresh();
            }
        });
        this.scrollBar.bindListView(this.listView);
        if (this.adapter != null) {
            this.listView.setAdapter(this.adapter);
        }
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (AutoCommonListView.this.listType == ListType.AddPassingPointFromFavorite) {
                    StatisticsUtil.logClick("P00027", "B005");
                } else if (AutoCommonListView.this.listType == ListType.AddPassingPointFromReceivedPOI) {
                    StatisticsUtil.logClick("P00027", "B004");
                }
                // Positions past the end, e.g. 5 in a three-item list, are ignored.
                if (AutoCommonListView.this.items != null && i < AutoCommonListView.this.items.size()) {
                    if (AutoCommonListView.this.items.get(i) != null) {
                        if (AutoCommonListView.this.callback != null) {
                            // The item is read before refresh clears the list, so the callback
                            // still gets it. The panel is then emptied and set GONE (8).
                            AutoCommonListView.this.callback.onItemSelected(AutoCommonListView.this.items.get(i));
                        }
                        AutoCommonListView.this.refresh();
                        AutoCommonListView.this.setVisibility(8);
                    } else {
                        Logger.error(AutoCommonListView.TAG, "mPoiItemListener is null, can't navigation");
                    }
                }
            }
        });
    }

    public final void setListTypeAndAdapter(ListType type, ListDataAdapter<T> listAdapter) throws Exception {
        // The header icon, colour and title change only when the type changes: the three favorite
        // types share one look, and the received type has its own.
        if (type != this.listType) {
            View inflate = this;
            SkinFontTextView skinFontTextView = (SkinFontTextView) inflate.findViewById(R.id.favorite_header_icon);
            if (type == ListType.FavoriteList || type == ListType.AddPassingPointFromFavorite || type == ListType.AddAgroupDestPointFromFavorite) {
                skinFontTextView.setText(DisplayUtil.getContext().getString(R.string.icon_collect_off));
                skinFontTextView.setTextColor(this.context.getResources().getColor(R.color.auto_color_ffa200));
                ((TextView) inflate.findViewById(R.id.favorite_header_title)).setText("收藏的点");
            } else if (type == ListType.AddPassingPointFromReceivedPOI) {
                skinFontTextView.setText(DisplayUtil.getContext().getString(R.string.icon_receiver_point));
                skinFontTextView.setTextColor(this.context.getResources().getColor(R.color.auto_color_78c584));
                ((TextView) inflate.findViewById(R.id.favorite_header_title)).setText("收到的点");
            }
        }
        this.listType = type;
        // Current items are dropped, so rows from the old type never show under the new header;
        // the caller follows with updateData for this type.
        this.adapter = null;
        if (this.items != null) {
            this.items.clear();
        }
        this.adapter = listAdapter;
        this.listView.setAdapter(this.adapter);
        this.scrollBar.bindListView(this.listView);
        // Each call installs a fresh scroll listener that reads listType at click time.
        this.scrollBar.setOnScrollClickListener(new GeneralScrollBtnBar.OnScrollClickListener() {
            @Override
            public final void onScrollClick() {
                if (AutoCommonListView.this.listType == ListType.FavoriteList) {
                    StatisticsUtil.logClick("P00003", "B019");
                }
                if (AutoCommonListView.this.listType == ListType.AddPassingPointFromReceivedPOI) {
                    StatisticsUtil.logClick("P00027", "B007");
                }
                if (AutoCommonListView.this.listType == ListType.AddPassingPointFromFavorite) {
                    StatisticsUtil.logClick("P00027", "B009");
                }
            }
        });
    }

    /**
     * Called from the broadcast receiver; it does nothing until a callback is set.
     */
    public final void notifyItemSelected() {
        if (this.callback != null) {
            this.callback.onDataChanged();
            this.callback.onListShown();
        }
    }

    public final void setCallback(Callback2<T> callback) {
        // Shows the list and hides the empty-state text (0 is VISIBLE, 8 is GONE). It also drops
        // the adapter, so a later setListTypeAndAdapter has to supply one again.
        this.listView.setVisibility(0);
        this.noDataText.setVisibility(8);
        this.adapter = null;
        this.callback = callback;
    }

    public final void updateData(List<T> list, ListType type) {
        // Data for another type, e.g. favorites arriving while the panel shows received points, is
        // logged and dropped.
        if (this.listType != type) {
            Logger.error(TAG, "ERROR,列表数据与当前类型不符,当前类型:={?},更新数据的类型:={?}", this.listType, type);
            return;
        }
        if (this.items != null) {
            this.items.clear();
        }
        // The items are copied into a new list, so later changes to the caller's list do not reach
        // the panel.
        this.items = new ArrayList();
        if (list != null) {
            this.items.addAll(list);
        }
        // Null or empty input shows the empty-state text instead of the list, worded for favorites
        // or for received points according to the type.
        if (this.items == null || this.items.size() <= 0) {
            this.listView.setVisibility(8);
            this.noDataText.setVisibility(0);
            if (type == ListType.FavoriteList || type == ListType.AddPassingPointFromFavorite || type == ListType.AddAgroupDestPointFromFavorite) {
                this.noDataText.setText("暂未收藏任何地点");
            } else {
                this.noDataText.setText("暂未收到任何地点");
            }
        } else {
            this.listView.setVisibility(0);
            this.noDataText.setVisibility(8);
        }
        if (this.adapter != null) {
            this.adapter.setData(this.items);
        }
    }
}
