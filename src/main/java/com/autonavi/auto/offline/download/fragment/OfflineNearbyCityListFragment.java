/*
 * Shows a list of recommended nearby city groups that arrive through the node bundle under
 * "BUNDLE_OFFLINE_NEARBYCITY", and displays them with a CityAdapter. While the view exists, the
 * fragment is registered with the CityListManager singleton. Each data or status callback from the
 * manager posts a full adapter refresh to the UI thread. onCreateView must run before
 * onDestroyView, which unregisters from the manager and detaches CityItem listeners from the
 * adapter's groups.
 */
package com.autonavi.auto.offline.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.minimap.R;

import java.util.List;

import unnamed.CityAdapter;
import unnamed.CityGroup;
import unnamed.CityItem;
import unnamed.CityListManager;
import unnamed.DataChangeListener;
import unnamed.ListNode;
import unnamed.ShadowHelper;
import unnamed.UiThread;

public class OfflineNearbyCityListFragment extends NodeFragment implements DataChangeListener {
    private CityAdapter cityAdapter;
    private ListView cityListView;
    private List<CityGroup> cities;
    private GeneralHeadView headView;
    private GeneralScrollBtnBar scrollBtnBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.offline_nearby_city_list_fragment, group, false);
        ShadowHelper.applyShadow(getHostContext(), view.findViewById(R.id.ll_offline_nearbycity_shadow));
        // If the bundle holds no entry, cities is null and is handed to the adapter unchanged.
        cities = (List)nodeBundle.getObject(("BUNDLE_OFFLINE_NEARBYCITY"));
        // Registration happens before the adapter exists, so both callbacks check cityAdapter for
        // null inside the posted runnable.
        CityListManager.getInstance().addListener(this);
        headView = (GeneralHeadView)view.findViewById(R.id.offline_nearbycity_hv);
        headView.setTitle("附近城市推荐");
        cityListView = (ListView)view.findViewById(R.id.offline_nearbycity_lv);
        cityAdapter = new CityAdapter(getHostContext(), cities);
        cityListView.setAdapter(cityAdapter);
        scrollBtnBar = (GeneralScrollBtnBar)view.findViewById(R.id.offline_nearbycity_sb);
        scrollBtnBar.bindListView(cityListView);
        return view;
    }
    @Override
    public void onDestroyView() {
        // Unregisters from the manager before the group listeners are detached.
        CityListManager.getInstance().removeListener(this);
        CityAdapter adapter = cityAdapter;
        // groups can be null, in which case unregistering from the manager is the only cleanup.
        if (adapter.groups != null) {
            for (int i = 0; i < adapter.groups.size(); i++) {
                CityGroup group = adapter.groups.get(i);
                // Walk backwards so removals do not shift the entries still to visit
                for (int j = group.getListeners().size() - 1; j >= 0; j--) {
                    ListNode node = (ListNode)group.getListeners().get(j);
                    // Only listeners that are CityItem instances are removed; any other listener
                    // on the group stays attached.
                    if (node instanceof CityItem) {
                        group.removeListener(node);
                    }
                }
            }
        }
        super.onDestroyView();
    }
    @Override
    public final void onDataChanged() {
        // The refresh is posted through UiThread instead of running inline.
        UiThread.post(new Runnable() {
            @Override
            public final void run() {
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public final void onStatusChanged(int index) {
        // The status index is not used, so every status change triggers the same full list
        // refresh.
        UiThread.post(new Runnable() {
            @Override
            public final void run() {
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
