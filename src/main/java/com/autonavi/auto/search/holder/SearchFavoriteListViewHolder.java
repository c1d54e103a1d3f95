/*
 * Runs a slide-in panel that lists favorite or received POIs, backed by a FavoriteListAdapter
 * supplied for each list mode. A caller picks the mode and adapter with switchListType, then feeds
 * rows with updateList, which only accepts data tagged with the current mode. Tapping a row hands
 * the item to the registered Callback2, clears the list and hides the panel. show and hide drive
 * the panel's visibility with animations, and the backdrop and close button hide it with clearing.
 * A broadcast receiver, tied to the panel's attach state, asks the callback to clear and dismiss
 * when its action arrives in received-POI mode.
 */
package com.autonavi.auto.search.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.FavoriteListAdapter;
import unnamed.StatisticsLogger2;

public class SearchFavoriteListViewHolder<T> implements View.OnClickListener {
    private static final String logTag = SearchFavoriteListViewHolder.class.getSimpleName();
    private View contentView;
    public Context context;
    private View darkBox;
    /**
     * Current mode. It gates updateList, chooses the statistics codes, and decides whether
     * broadcasts are acted on.
     */
    private ListType listType = ListType.FavoriteList;
    public enum ListType {
        FavoriteList,
        AddPassingPointFromFavorite,
        AddAgroupDestPointFromFavorite,
        AddPassingPointFromReceivedPOI
    }
    private View favoriteView;
    private TextView emptyText;
    private ListView listView;
    /**
     * Stays null until switchListType supplies one. While null, clearList and updateList change
     * only items and view visibility.
     */
    private FavoriteListAdapter<T> adapter = null;
    /**
     * The list handed to the adapter. It is null until clearList or updateList creates it.
     */
    private List<T> items;
    /**
     * Tracks whether the receiver is registered, so the attach listener never registers it twice
     * or unregisters it when it is not registered.
     */
    private boolean receiverRegistered;

    public interface Callback2<T> {
        void onItemSelected(T t);

        void onCleared();

        void onDataChanged();

        void onDismissed();
    }

    public SearchFavoriteListViewHolder(Context context, View view) {
        // Both are dereferenced straight away, so a null fails here with IllegalArgumentException
        // rather than later with a NullPointerException.
        if (context == null || view == null) {
            throw new IllegalArgumentException("context == null || favoriteView == null");
        }
        this.context = context;
        favoriteView = view;
        darkBox = favoriteView.findViewById(R.id.siv_box_dark);
        darkBox.setOnClickListener(this);
        contentView = favoriteView.findViewById(R.id.cl_search_favorite_list_content);
        contentView.setOnClickListener(this);
        listView = (ListView) favoriteView.findViewById(R.id.slv_collected_list);
        emptyText = (TextView) favoriteView.findViewById(R.id.stv_text_no_collected);
        favoriteView.findViewById(R.id.sftv_close).setOnClickListener(this);
        if (this.adapter != null) {
            listView.setAdapter(this.adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the two passing-point modes log a tap statistic; the other modes go
                // straight to selection.
                if (listType == ListType.AddPassingPointFromFavorite) {
                    StatisticsLogger2.logAction("P00027", "B005");
                } else if (listType == ListType.AddPassingPointFromReceivedPOI) {
                    StatisticsLogger2.logAction("P00027", "B004");
                }
                // Positions outside items, or a null items list, are ignored without a log.
                if (items != null && position < items.size()) {
                    if (items.get(position) != null) {
                        if (callback != null) {
                            callback.onItemSelected(items.get(position));
                        }
                        // The callback receives the item before clearList empties items and fires
                        // onDataChanged, so the selected object is passed out intact.
                        SearchFavoriteListViewHolder.this.clearList();
                        // 8 is View.GONE. The panel hides at once, without the animation that
                        // hide() plays.
                        SearchFavoriteListViewHolder.this.favoriteView.setVisibility(8);
                        return;
                    }
                    // A null entry only logs, and the panel stays open.
                    Logger.logDebug(logTag, "mPoiItemListener is null, can't navigation");
                    return;
                }
            }
        });
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.autonvi.minimap.action.send2car");
        // Registered at construction, so the receiver is live before the first attach. The flag
        // then stops onViewAttachedToWindow from registering it again.
        context.registerReceiver(sendToCarReceiver, intentFilter);
        receiverRegistered = true;
        // The receiver's lifetime follows the panel view. It is unregistered when the view
        // detaches, and registered again when the view reattaches.
        favoriteView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewDetachedFromWindow(View view) {
                if (receiverRegistered) {
                    SearchFavoriteListViewHolder.this.context.unregisterReceiver(sendToCarReceiver);
                    receiverRegistered = false;
                }
            }

            @Override
            public final void onViewAttachedToWindow(View view) {
                if (!receiverRegistered) {
                    SearchFavoriteListViewHolder.this.context.registerReceiver(sendToCarReceiver, intentFilter);
                    receiverRegistered = true;
                }
            }
        });
    }

    /**
     * Empties the existing list in place, since the adapter may hold it, or creates one. Then it
     * fires onDataChanged and pushes the list to the adapter. Empty-text visibility is left
     * unchanged.
     */
    public final void clearList() {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }
        if (this.callback != null) {
            this.callback.onDataChanged();
        }
        if (this.adapter != null) {
            this.adapter.setData(this.items);
        }
    }

    /**
     * Resets the list to visible with the empty text hidden, and drops the adapter reference.
     * Until switchListType runs again, data changes are not pushed to any adapter.
     */
    public final void setCallback(Callback2<T> callback2) {
        this.listView.setVisibility(0);
        this.emptyText.setVisibility(8);
        this.adapter = null;
        this.callback = callback2;
    }

    private BroadcastReceiver sendToCarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts in any other mode are ignored.
            if (listType == ListType.AddPassingPointFromReceivedPOI) {
                notifyCallbacks();
            }
        }
    };
    private Callback2<T> callback;

    public final void switchListType(ListType listType2, FavoriteListAdapter<T> listViewAdapter) {
        // The three favorite modes show the collected-title views and hide the received ones;
        // received-POI mode does the reverse.
        if (listType2 == ListType.FavoriteList || listType2 == ListType.AddPassingPointFromFavorite || listType2 == ListType.AddAgroupDestPointFromFavorite) {
            this.favoriteView.findViewById(R.id.sftv_collected_title).setVisibility(0);
            this.favoriteView.findViewById(R.id.stv_text_collected_title).setVisibility(0);
            this.favoriteView.findViewById(R.id.sftv_receiv).setVisibility(8);
            this.favoriteView.findViewById(R.id.stv_text_rec).setVisibility(8);
        } else if (listType2 == ListType.AddPassingPointFromReceivedPOI) {
            this.favoriteView.findViewById(R.id.sftv_collected_title).setVisibility(8);
            this.favoriteView.findViewById(R.id.stv_text_collected_title).setVisibility(8);
            this.favoriteView.findViewById(R.id.sftv_receiv).setVisibility(0);
            this.favoriteView.findViewById(R.id.stv_text_rec).setVisibility(0);
        }
        this.listType = listType2;
        this.adapter = null;
        // Items are cleared in place, and the new adapter is installed without being given data;
        // the next updateList fills it.
        if (this.items != null) {
            this.items.clear();
        }
        this.adapter = listViewAdapter;
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Calls onCleared, then onDismissed. Views are not touched here; dismissing is left to the
     * callback.
     */
    public final void notifyCallbacks() {
        if (this.callback != null) {
            this.callback.onCleared();
            this.callback.onDismissed();
        }
    }

    public final void updateList(List<T> list, ListType listType2) {
        // Data tagged with a mode other than the current one is dropped, leaving only a debug log.
        if (this.listType != listType2) {
            Logger.logDebug(logTag, "ERROR,\u5217\u8868\u6570\u636e\u4e0e\u5f53\u524d\u7c7b\u578b\u4e0d\u7b26,\u5f53\u524d\u7c7b\u578b:={?},\u66f4\u65b0\u6570\u636e\u7684\u7c7b\u578b:={?}", this.listType, listType2);
            return;
        }
        if (this.items != null) {
            this.items.clear();
        }
        // A fresh list is built each time, so the caller's list is copied rather than kept. The
        // old list is emptied first.
        this.items = new ArrayList();
        if (list != null) {
            this.items.addAll(list);
        }
        // items cannot be null at this point. For example, updateList(null, FavoriteList) in
        // FavoriteList mode hides the list and shows the no-favorite message.
        if (this.items == null || this.items.size() <= 0) {
            this.listView.setVisibility(8);
            this.emptyText.setVisibility(0);
            // The three favorite modes share the no-favorite text, and received-POI mode gets the
            // send-to-car text.
            if (listType2 == ListType.FavoriteList || listType2 == ListType.AddPassingPointFromFavorite || listType2 == ListType.AddAgroupDestPointFromFavorite) {
                this.emptyText.setText(R.string.auto_dest_no_favorite_point);
            } else {
                this.emptyText.setText(R.string.auto_dest_no_send2car_point);
            }
        } else {
            this.listView.setVisibility(0);
            this.emptyText.setVisibility(8);
        }
        if (this.adapter != null) {
            this.adapter.setData(this.items);
        }
    }

    public final void hide(boolean needClear) {
        if (needClear) {
            clearList();
        }
        // favoriteView turns GONE only when the animation ends, so isShowing still returns true
        // while it plays.
        AnimUtils.startHideAnimation(this.contentView, this.darkBox, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                SearchFavoriteListViewHolder.this.favoriteView.setVisibility(8);
            }
        });
    }

    public final void show() {
        // The panel is made visible before the animation starts, so the animated views are drawn.
        this.favoriteView.setVisibility(0);
        AnimUtils.startShowAnimation(this.contentView, this.darkBox);
    }

    public final boolean isShowing() {
        // Only VISIBLE (0) counts as showing; INVISIBLE and GONE both return false.
        return this.favoriteView.getVisibility() == 0;
    }

    @Override
    public void onClick(View view) {
        // Tapping the backdrop or the close button clears the list and hides the panel.
        if (view.getId() == R.id.siv_box_dark) {
            hide(true);
        } else if (view.getId() == R.id.sftv_close) {
            // The close button logs a code for each mode; AddAgroupDestPointFromFavorite logs
            // nothing. Clicks on the content view match neither branch and do nothing.
            if (this.listType == ListType.AddPassingPointFromFavorite) {
                StatisticsLogger2.logAction("P00027", "B010");
            } else if (this.listType == ListType.AddPassingPointFromReceivedPOI) {
                StatisticsLogger2.logAction("P00027", "B011");
            } else if (this.listType == ListType.FavoriteList) {
                StatisticsLogger2.logAction("P00003", "B020");
            }
            hide(true);
        }
    }
}
