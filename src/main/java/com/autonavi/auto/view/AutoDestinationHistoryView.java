/*
 * Lists navigation history under a custom address header, with a footer chosen by whether any
 * history exists. When history is present, clicking the footer opens a confirmation dialog.
 * Confirming deletes the history through RouteUtil, reloads the adapter from the now-current list
 * and swaps in the empty-history footer; cancelling only closes the dialog.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.autonavi.common.CC;
import com.autonavi.common.utils.CatchExceptionUtil;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NaviHistoryAdapter;
import unnamed.NaviHistoryItem;

public class AutoDestinationHistoryView extends AutoListViewWithHeader {
    HistoryListener listener;
    private AutoCustomAddressView addressView;
    NaviHistoryAdapter adapter;
    List<NaviHistoryItem> historyList;

    class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            NaviHistoryItem poi = AutoDestinationHistoryView.this.adapter.getHistoryItem(position);
            if (AutoDestinationHistoryView.this.listener != null && poi != null) {
                HistoryListener historyListener = AutoDestinationHistoryView.this.listener;
            }
        }
    }

    /**
     * Closes the confirmation dialog without touching the history.
     */
    class ClearCancelListener implements NodeAlertDialogFragment.NodeDialogFragmentOnClickListener {
        ClearCancelListener() {
        }

        @Override
        public final void onClick(NodeAlertDialogFragment nodeFragment) {
            nodeFragment.finishFragment();
        }
    }

    class ClearHistoryClickListener implements View.OnClickListener {

        class ClearConfirmListener implements NodeAlertDialogFragment.NodeDialogFragmentOnClickListener {
            ClearConfirmListener() {
            }

            @Override
            public final void onClick(NodeAlertDialogFragment nodeFragment) {
                View footerView;
                // The whole refresh sits in one try block, so a failure at any step is printed and
                // skips the remaining steps, including the footer swap, while the listener check
                // below still runs.
                try {
                    RouteUtil.delNaviHistoryList();
                    // Reloads after deleting, so the adapter shows whatever RouteUtil still
                    // returns.
                    AutoDestinationHistoryView.this.historyList = RouteUtil.getNaviHistoryList();
                    NaviHistoryAdapter adp = AutoDestinationHistoryView.this.adapter;
                    List<NaviHistoryItem> list = AutoDestinationHistoryView.this.historyList;
                    // The selection is reset before the items are replaced, and a null reload
                    // becomes an empty list, so this path never leaves the adapter's items null.
                    adp.selection = null;
                    if (list != null) {
                        adp.items = list;
                    } else {
                        adp.items = new ArrayList<>();
                    }
                    adp.notifyDataSetChanged();
                    // Swap the "clear history" footer for the empty-history footer.
                    AutoDestinationHistoryView.this.removeFooterView(AutoDestinationHistoryView.this.footerView);
                    // The replacement footer gets no click listener, so clearing cannot be started
                    // again from it.
                    footerView = View.inflate(AutoDestinationHistoryView.this.getContext(), R.layout.auto_destination_no_history, null);
                    AutoDestinationHistoryView.this.addFooterView(footerView);
                } catch (Exception e) {
                    CatchExceptionUtil.normalPrintStackTrace(e);
                }
                if (AutoDestinationHistoryView.this.listener != null) {
                    HistoryListener historyListener = AutoDestinationHistoryView.this.listener;
                }
            }
        }

        ClearHistoryClickListener() {
        }

        @Override
        public final void onClick(View view) {
            NodeAlertDialogFragment.Builder configBuilder = new NodeAlertDialogFragment.Builder(AutoDestinationHistoryView.this.getContext());
            // Only the positive button, wired to ClearConfirmListener, deletes history; the
            // negative button goes to ClearCancelListener.
            CC.startAlertDialogFragment(configBuilder.setTitle(R.string.clean_history_).setPositiveButton(AutoDestinationHistoryView.this.getContext().getString(R.string.del_now), new ClearConfirmListener()).setNegativeButton(AutoDestinationHistoryView.this.getContext().getString(R.string.cancel), new ClearCancelListener()));
        }
    }

    public interface HistoryListener {
    }

    public AutoDestinationHistoryView(Context context, AttributeSet set) {
        super(context, set);
        this.adapter = new NaviHistoryAdapter(context);
        setListAdapter(this.adapter);
        // itemClickListener is not declared here, so it is a field inherited from
        // AutoListViewWithHeader.
        this.itemClickListener = new ItemClickListener();
    }

    @Override
    protected final int getHeaderHeight() {
        // The header height comes from a dimension resource, converted to whole pixels.
        return getResources().getDimensionPixelSize(R.dimen.auto_destination_home_company_height);
    }

    @Override
    protected final View createHeaderView() {
        this.addressView = new AutoCustomAddressView(getContext());
        return this.addressView;
    }

    @Override
    protected final View createFooterView() {
        View historyClearLayout;
        // History is read fresh whenever the footer is built and cached in historyList. A null or
        // empty list gives the no-history layout with no click handler; otherwise the clear layout
        // opens the confirmation dialog when clicked.
        this.historyList = RouteUtil.getNaviHistoryList();
        if (this.historyList == null || this.historyList.size() <= 0) {
            historyClearLayout = View.inflate(getContext(), R.layout.auto_destination_no_history, null);
        } else {
            historyClearLayout = View.inflate(getContext(), R.layout.auto_destination_clear_history, null);
            historyClearLayout.setOnClickListener(new ClearHistoryClickListener());
        }
        return historyClearLayout;
    }
}
