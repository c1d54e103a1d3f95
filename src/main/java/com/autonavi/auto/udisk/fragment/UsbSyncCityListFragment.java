/*
 * Shows the cities of the map download manager, which comes from the U-disk manager passed in the
 * node arguments. It lets the user update all of them and keeps the list and the update-all button
 * in step with the manager. onCreateView registers this fragment as a state listener on the map
 * download manager and as a disk event listener on the U-disk manager; onDestroyView removes both,
 * together with the adapter's listeners for each item. Data changes refresh the list and button,
 * state 4 may raise a storage warning, and losing the disk in use closes the page.
 */
package com.autonavi.auto.udisk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.offline.util.OfflineFileUtil;
import com.autonavi.dhmi.custom_button.CustomTopStrongButton;
import com.autonavi.dhmi.titlebar.CustomTitleBarView;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.widget.GeneralScrollBtnBar;

import unnamed.BuriedPointTracker;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.DiskStateListener;
import unnamed.Logger;
import unnamed.MapDownloadManager;
import unnamed.ShadowHelper;
import unnamed.UDiskManager;

public class UsbSyncCityListFragment extends AutoNodeFragment implements DiskStateListener, UDiskManager.DiskEventListener {
    /**
     * Taken from downloadManager.mapDownloadManager in onCreateView, so it is null until the view
     * is created.
     */
    private MapDownloadManager cityDownloadManager;
    private CityListAdapter cityListAdapter;
    private ExpandableListView cityListView;
    private UDiskManager downloadManager;
    private CustomTitleBarView titleBar;
    private CustomTopStrongButton updateAllButton;
    private GeneralScrollBtnBar scrollBar;
    /**
     * The update-all handler has three tiers. With less free space than the fixed margin 83886080
     * (80 × 1024 × 1024), it only shows an out-of-space notice. With room for the update size
     * minus data already downloaded, plus the margin, it starts updateAll at once. Otherwise it
     * asks the user to confirm first.
     */
    View.OnClickListener updateAllClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            BuriedPointTracker.track("P00061", "B004");
            if (!OfflineFileUtil.hasEnoughSpace(83886080L)) {
                NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(UsbSyncCityListFragment.this.getActivity());
                dialogBuilder.message = "存储空间不足，请清理空间后重试";
                dialogBuilder.setPositiveButton("我知道了", new NodeAlertDialogFragment.OnButtonClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        nodeAlertDialogFragment.finishFragment();
                    }
                });
                dialogBuilder.cancelable = true;
                UsbSyncCityListFragment.this.showAlertDialog(dialogBuilder);
                return;
            }
            long updateSize = UsbSyncCityListFragment.this.cityDownloadManager.getUpdateSize();
            long downloadedSize = 0;
            // Data already on disk for unfinished cities does not need new space
            for (CityItem udiskInitializer : UsbSyncCityListFragment.this.cityDownloadManager.cities) {
                // A city counts only if its state is not 3 and it has downloaded data. Example:
                // cities (state 1, 20 downloaded), (state 3, 10 downloaded) and (state 1, no data)
                // give downloadedSize 20, so an update size of 100 needs 80 plus the margin.
                downloadedSize = (udiskInitializer.getState() == 3 || !udiskInitializer.hasDownloadedData()) ? downloadedSize : downloadedSize + udiskInitializer.getDownloadedSize();
            }
            // The margin is added again on top of the remaining size, so passing the first check
            // alone does not start the update.
            if (OfflineFileUtil.hasEnoughSpace((updateSize - downloadedSize) + 83886080L)) {
                UsbSyncCityListFragment.this.cityDownloadManager.updateAll();
                return;
            }
            NodeAlertDialogFragment.Builder confirmBuilder = new NodeAlertDialogFragment.Builder(UsbSyncCityListFragment.this.getActivity());
            confirmBuilder.message = UsbSyncCityListFragment.this.getActivity().getString(R.string.offline_str_storage_maybe_no_enough);
            confirmBuilder.setNegativeButton("取消", new NodeAlertDialogFragment.OnButtonClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                    nodeAlertDialogFragment.finishFragment();
                }
            });
            confirmBuilder.setPositiveButton("继续下载", new NodeAlertDialogFragment.OnButtonClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                    UsbSyncCityListFragment.this.cityDownloadManager.updateAll();
                }
            });
            confirmBuilder.cancelable = true;
            UsbSyncCityListFragment.this.showAlertDialog(confirmBuilder);
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragmeng_usb_sync_citylist, viewGroup, false);
        // The U-disk manager must be put in the node arguments under this key before the page
        // opens, since every later step reads its managers from it.
        this.downloadManager = (UDiskManager) nodeArguments.getObject("BUNDLE_DOWNLOAD_MANAGER");
        this.cityDownloadManager = this.downloadManager.mapDownloadManager;
        // Paired with removeStateListener in onDestroyView.
        this.cityDownloadManager.addStateListener(this);
        this.titleBar = (CustomTitleBarView) rootView.findViewById(R.id.hv_usb_sync_city_header_bar);
        this.titleBar.setTitle("离线地图");
        this.updateAllButton = new CustomTopStrongButton(getActivity());
        this.updateAllButton.setButtonText("全部更新");
        this.updateAllButton.setTextSizePx(getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_24));
        this.updateAllButton.setTextColors(R.color.auto_color_ffffff, R.color.auto_color_ffffff);
        this.updateAllButton.setOnClickListener(this.updateAllClickListener);
        this.titleBar.addRightButton(this.updateAllButton);
        this.cityListView = (ExpandableListView) rootView.findViewById(R.id.elv_usb_sync_citylist);
        // The adapter is handed the manager's city list, and onDataChanged relies on
        // notifyDataSetChanged to show changes to it.
        this.cityListAdapter = new CityListAdapter(this, this.cityDownloadManager.cities);
        this.cityListView.setAdapter(this.cityListAdapter);
        this.scrollBar = (GeneralScrollBtnBar) rootView.findViewById(R.id.gsb_usb_sync_citylist_scroll);
        this.scrollBar.bindListView(this.cityListView);
        // The button is enabled only while the manager reports an update; onDataChanged repeats
        // this check after each change.
        if (this.cityDownloadManager.hasUpdate()) {
            this.updateAllButton.setEnabled(true);
        } else {
            this.updateAllButton.setEnabled(false);
        }
        // Disk events are subscribed after all fields are set, so a callback that arrives right
        // away finds them ready.
        this.downloadManager.addDiskEventListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ShadowHelper.applyShadow(getNodeContext(), view.findViewById(R.id.ll_usb_sync_citylist_shadow));
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onCreateView: first the disk listener, then the adapter's listeners for
        // each item, then the state listener, all before super.onDestroyView.
        this.downloadManager.removeDiskEventListener(this);
        CityListAdapter cityListAdapter = this.cityListAdapter;
        for (int i = 0; i < cityListAdapter.items.size(); i++) {
            cityListAdapter.removeListeners(cityListAdapter.items.get(i));
        }
        this.cityDownloadManager.removeStateListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onDataChanged() {
        this.cityListAdapter.notifyDataSetChanged();
        if (this.cityDownloadManager.hasUpdate()) {
            this.updateAllButton.setEnabled(true);
        } else {
            this.updateAllButton.setEnabled(false);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        // Only state 4 is acted on, and only while this fragment is the active one, so a page in
        // the background raises no dialog.
        if (state == 4 && isActiveFragment()) {
            NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(getActivity());
            dialogBuilder.message = getString(R.string.offline_str_storage_no_enough);
            dialogBuilder.setPositiveButton("我知道了", new NodeAlertDialogFragment.OnButtonClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                    nodeAlertDialogFragment.finishFragment();
                }
            });
            dialogBuilder.cancelable = true;
            showAlertDialog(dialogBuilder);
        }
    }

    @Override
    public final void onDiskChanged() {
        Logger.log("udisk", "onDiskChanged:{?}", new Object[]{this});
    }

    @Override
    public final void onUsingDiskRemoved() {
        Logger.log("udisk", "onUsingDiskRemoved:{?}", new Object[]{this});
        // Losing the disk in use closes this page, while a plain disk change is only logged.
        finishFragment();
    }
}
