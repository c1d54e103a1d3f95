/*
 * Lists the navigation voice packages of the voice download manager, which comes from the U-disk
 * manager in the node arguments. The packages appear in two groups that cannot be collapsed, with
 * an update-all button in the title bar. onCreateView registers this fragment as a state listener
 * on the voice manager and a disk event listener on the U-disk manager; onDestroyView removes
 * both, plus the adapter's item listeners. Data changes refresh the list and button, state 4
 * raises a storage warning on the active page, and removal of the disk in use closes the page.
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

import unnamed.DiskStateListener;
import unnamed.Logger;
import unnamed.ShadowHelper;
import unnamed.TtsGroup;
import unnamed.TtsItem;
import unnamed.TtsListAdapter;
import unnamed.UDiskManager;
import unnamed.VoiceDownloadManager;

public class UsbSyncTtsListFragment extends AutoNodeFragment implements DiskStateListener, UDiskManager.DiskEventListener {
    /**
     * The U-disk manager from the node arguments; it owns voiceDownloadManager and sends the disk
     * events.
     */
    private UDiskManager downloadManager;
    private TtsListAdapter ttsListAdapter;
    private ExpandableListView ttsListView;
    private VoiceDownloadManager ttsDownloadManager;
    private CustomTitleBarView titleBar;
    private CustomTopStrongButton updateAllButton;
    private GeneralScrollBtnBar scrollBar;
    /**
     * Uses the same three tiers as the city list, but the needed size is the whole update size
     * plus the margin 83886080, with no credit for data already downloaded. Example: an update
     * size of 100 needs 100 + 83886080 free; failing that, a confirmation dialog lets the user
     * start updateAll anyway.
     */
    View.OnClickListener updateAllClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (!OfflineFileUtil.hasEnoughSpace(83886080L)) {
                NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(UsbSyncTtsListFragment.this.getActivity());
                dialogBuilder.message = "存储空间不足，请清理空间后重试";
                // This notice closes itself through its negative button, whose only effect is
                // finishFragment on the dialog.
                dialogBuilder.setNegativeButton("我知道了", new NodeAlertDialogFragment.OnButtonClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        nodeAlertDialogFragment.finishFragment();
                    }
                });
                dialogBuilder.cancelable = true;
                UsbSyncTtsListFragment.this.showAlertDialog(dialogBuilder);
            } else if (OfflineFileUtil.hasEnoughSpace(UsbSyncTtsListFragment.this.ttsDownloadManager.getUpdateSize() + 83886080L)) {
                UsbSyncTtsListFragment.this.ttsDownloadManager.updateAll();
            } else {
                NodeAlertDialogFragment.Builder confirmBuilder = new NodeAlertDialogFragment.Builder(UsbSyncTtsListFragment.this.getActivity());
                confirmBuilder.message = UsbSyncTtsListFragment.this.getActivity().getString(R.string.offline_str_storage_maybe_no_enough);
                confirmBuilder.setNegativeButton("取消", new NodeAlertDialogFragment.OnButtonClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        nodeAlertDialogFragment.finishFragment();
                    }
                });
                confirmBuilder.setPositiveButton("继续下载", new NodeAlertDialogFragment.OnButtonClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        UsbSyncTtsListFragment.this.ttsDownloadManager.updateAll();
                    }
                });
                confirmBuilder.cancelable = true;
                UsbSyncTtsListFragment.this.showAlertDialog(confirmBuilder);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragmeng_usb_sync_tts, viewGroup, false);
        // The U-disk manager must be in the node arguments under this key before the page opens,
        // since the next line reads a manager from it.
        this.downloadManager = (UDiskManager) nodeArguments.getObject("BUNDLE_TTS_MANAGER");
        this.ttsDownloadManager = this.downloadManager.voiceDownloadManager;
        this.ttsDownloadManager.addStateListener(this);
        this.titleBar = (CustomTitleBarView) rootView.findViewById(R.id.hv_usb_sync_tts_header_bar);
        this.titleBar.setTitle("导航语音");
        this.updateAllButton = new CustomTopStrongButton(getActivity());
        this.updateAllButton.setButtonText("全部更新");
        this.updateAllButton.setTextSizePx(getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_24));
        this.updateAllButton.setTextColors(R.color.auto_color_ffffff, R.color.auto_color_ffffff);
        this.updateAllButton.setOnClickListener(this.updateAllClickListener);
        this.titleBar.addRightButton(this.updateAllButton);
        this.ttsListView = (ExpandableListView) rootView.findViewById(R.id.elv_usb_sync_tts);
        // The blank header row is added before setAdapter, the order ListView requires for header
        // views before Android 4.4.
        View inflate2 = View.inflate(getNodeContext(), R.layout.item_blank_header_24, null);
        this.ttsListView.addHeaderView(inflate2);
        // The adapter takes the primary and secondary groups as two lists, and onDestroyView walks
        // those same lists to remove item listeners.
        this.ttsListAdapter = new TtsListAdapter(this, this.ttsDownloadManager.getPrimaryGroups(), this.ttsDownloadManager.getSecondaryGroups());
        this.ttsListView.setAdapter(this.ttsListAdapter);
        // Expands group positions 0 and 1.
        for (int i = 0; i < 2; i++) {
            this.ttsListView.expandGroup(i);
        }
        // Groups stay expanded
        this.ttsListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list's default expand or
                // collapse toggle never runs.
                return true;
            }
        });
        this.scrollBar = (GeneralScrollBtnBar) rootView.findViewById(R.id.gsb_usb_sync_tts_scroll);
        this.scrollBar.bindListView(this.ttsListView);
        // The button is enabled only while the voice manager reports an update; onDataChanged
        // repeats this check.
        if (this.ttsDownloadManager.hasUpdate()) {
            this.updateAllButton.setEnabled(true);
        } else {
            this.updateAllButton.setEnabled(false);
        }
        this.downloadManager.addDiskEventListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Here the shadow is applied before super.onViewCreated, the reverse of the order on the
        // other pages.
        ShadowHelper.applyShadow(getNodeContext(), view.findViewById(R.id.ll_usb_sync_tts_shadow));
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onDestroyView() {
        this.downloadManager.removeDiskEventListener(this);
        // Both subscriptions are removed first, then the adapter's item listeners, all before
        // super.onDestroyView.
        this.ttsDownloadManager.removeStateListener(this);
        TtsListAdapter ttsListAdapter = this.ttsListAdapter;
        // Either group list may be null, and a null list is skipped.
        if (ttsListAdapter.primaryGroups != null) {
            for (int i = 0; i < ttsListAdapter.primaryGroups.size(); i++) {
                TtsGroup ttsGroup = ttsListAdapter.primaryGroups.get(i);
                // Walks the listeners from last to first, so removing one does not shift the
                // indexes still to visit. Each listener must be a TtsItem for the cast; only
                // TtsListAdapter.ChildItem instances are removed, and the rest stay.
                for (int size = ttsGroup.getListeners().size() - 1; size >= 0; size--) {
                    TtsItem ttsItem = (TtsItem) ttsGroup.getListeners().get(size);
                    if (ttsItem instanceof TtsListAdapter.ChildItem) {
                        ttsGroup.removeListener(ttsItem);
                    }
                }
            }
        }
        if (ttsListAdapter.secondaryGroups != null) {
            for (int i2 = 0; i2 < ttsListAdapter.secondaryGroups.size(); i2++) {
                TtsGroup ttsGroup2 = ttsListAdapter.secondaryGroups.get(i2);
                for (int size2 = ttsGroup2.getListeners().size() - 1; size2 >= 0; size2--) {
                    TtsItem ttsItem2 = (TtsItem) ttsGroup2.getListeners().get(size2);
                    if (ttsItem2 instanceof TtsListAdapter.ChildItem) {
                        ttsGroup2.removeListener(ttsItem2);
                    }
                }
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onDataChanged() {
        this.ttsListAdapter.notifyDataSetChanged();
        if (this.ttsDownloadManager.hasUpdate()) {
            this.updateAllButton.setEnabled(true);
        } else {
            this.updateAllButton.setEnabled(false);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        // As on the city list, only state 4 on the active page raises the storage warning.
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
        // Removal of the disk in use closes the page, while other disk changes are only logged.
        finishFragment();
    }
}
