/*
 * A bottom sheet that lists the U-disks known to the disk manager passed in the node arguments and
 * lets the user pick which disk to use. It slides in from below when its view is created. Closing
 * is done by dispatching a back key press to the activity, with the result type set to OK for a
 * switch and CANCEL otherwise. Picking a disk moves the isUsing flag from the disk in use to the
 * chosen one. While an update runs, the user is asked first, and confirming stops both download
 * managers. Disk events refresh the list and its count, or close the sheet.
 */
package com.autonavi.auto.udisk.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.widget.GeneralScrollBtnBar;

import unnamed.BuriedPointTracker;
import unnamed.DiskListAdapter;
import unnamed.Logger;
import unnamed.UDiskItem;
import unnamed.UDiskManager;

public class UsbSyncDiskListFragment extends DialogFragment implements UDiskManager.DiskEventListener {
    /**
     * The panel moved by the slide animations; the root view behind it, coloured by
     * applyBackground, is not animated.
     */
    View containerView;
    View closeButton;
    TextView diskCountView;
    DiskListAdapter diskListAdapter;
    ListView diskListView;
    UDiskManager diskManager;
    View rootView;
    GeneralScrollBtnBar scrollBar;
    /**
     * Each clicked row's tag must be a UDiskItem, or the cast fails.
     */
    View.OnClickListener diskItemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            final UDiskItem uDiskItem = (UDiskItem) view.getTag();
            if (uDiskItem.isUsing) {
                UsbSyncDiskListFragment.this.setResultType(NodeFragment.ResultType.CANCEL);
                // ACTION_DOWN and then ACTION_UP of KEYCODE_BACK makes a full back press. The
                // result is set first so it is in place when the back press closes the sheet.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent);
                KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent2);
                return;
            }
            BuriedPointTracker.track("P00075", "B001");
            // While an update runs, switching needs confirmation because confirming stops both
            // download managers.
            if (UsbSyncDiskListFragment.this.diskManager.isUpdating()) {
                BuriedPointTracker.track("P00075", "B002");
                StringBuilder sb = new StringBuilder();
                // With no disk in use, the message falls back to a generic term for the current
                // disk. Example: disk A in use and disk B tapped give A's name, the updating text,
                // a line break, then the switch text naming B.
                if (UsbSyncDiskListFragment.this.diskManager.getUsingDisk() == null) {
                    sb.append("当前U盘");
                } else {
                    sb.append(UsbSyncDiskListFragment.this.diskManager.getUsingDisk().name);
                }
                StringBuilder append = sb.append("正在更新数据，\r\n").append("切换到");
                append.append(uDiskItem.name).append("将停止更新");
                NodeAlertDialogFragment.Builder dialogBuilder = new NodeAlertDialogFragment.Builder(UsbSyncDiskListFragment.this.getActivity());
                dialogBuilder.message = append.toString();
                dialogBuilder.setNegativeButton("取消", new NodeAlertDialogFragment.OnButtonClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        BuriedPointTracker.track("P00075", "B004");
                        nodeAlertDialogFragment.finishFragment();
                    }
                });
                dialogBuilder.cancelable = true;
                dialogBuilder.setPositiveButton("确定切卡", new NodeAlertDialogFragment.OnButtonClickListener() {
                    @Override
                    public final void onClick(NodeAlertDialogFragment nodeAlertDialogFragment) {
                        BuriedPointTracker.track("P00075", "B003");
                        // Each manager is null-checked, and its queue is cleared before
                        // stopDownload so no pending item remains after the stop.
                        if (UsbSyncDiskListFragment.this.diskManager.mapDownloadManager != null) {
                            UsbSyncDiskListFragment.this.diskManager.mapDownloadManager.downloadQueue.clear();
                            UsbSyncDiskListFragment.this.diskManager.mapDownloadManager.stopDownload();
                        }
                        if (UsbSyncDiskListFragment.this.diskManager.voiceDownloadManager != null) {
                            UsbSyncDiskListFragment.this.diskManager.voiceDownloadManager.downloadQueue.clear();
                            UsbSyncDiskListFragment.this.diskManager.voiceDownloadManager.stopDownload();
                        }
                        KeyEvent keyEvent3 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                        UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent3);
                        KeyEvent keyEvent4 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                        UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent4);
                        // The flag moves only after the back press. The disk in use, if any, loses
                        // isUsing before the chosen disk gets it, so this step never marks both.
                        if (UsbSyncDiskListFragment.this.diskManager.getUsingDisk() != null) {
                            UsbSyncDiskListFragment.this.diskManager.getUsingDisk().isUsing = false;
                        }
                        uDiskItem.isUsing = true;
                        UsbSyncDiskListFragment.this.setResultType(NodeFragment.ResultType.OK);
                        UsbSyncDiskListFragment.this.finishFragment();
                    }
                });
                UsbSyncDiskListFragment.this.showAlertDialog(dialogBuilder);
                return;
            }
            // Without a running update, the switch happens at once: the flag moves, the result is
            // set to OK, and the sheet closes with the same back press.
            if (UsbSyncDiskListFragment.this.diskManager.getUsingDisk() != null) {
                UsbSyncDiskListFragment.this.diskManager.getUsingDisk().isUsing = false;
            }
            uDiskItem.isUsing = true;
            UsbSyncDiskListFragment.this.setResultType(NodeFragment.ResultType.OK);
            KeyEvent keyEvent3 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent3);
            KeyEvent keyEvent4 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
            UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent4);
        }
    };
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Removing the listener first stops repeated taps from starting more slide-outs during
            // the 300 ms animation.
            view.setOnClickListener(null);
            // Type 1 is Animation.RELATIVE_TO_SELF, so the panel moves from its place down by 1.2
            // times its own height, fully out of sight.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.2f);
            translateAnimation.setDuration(300L);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    // The sheet closes only when the slide-out ends, with CANCEL as the result.
                    UsbSyncDiskListFragment.this.setResultType(NodeFragment.ResultType.CANCEL);
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent);
                    KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                    UsbSyncDiskListFragment.this.getActivity().dispatchKeyEvent(keyEvent2);
                }
            });
            UsbSyncDiskListFragment.this.containerView.startAnimation(translateAnimation);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view;
        // This is the reverse of the close animation: the panel starts 1.2 of its own height below
        // its place and slides up over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.2f, 1, 0.0f);
        translateAnimation.setDuration(300L);
        this.containerView.startAnimation(translateAnimation);
    }

    @Override
    public final void applyBackground() {
        View view = getView();
        // getView is null before onCreateView returns or after the view is gone, so the colour is
        // set only when a view exists.
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(R.color.auto_color_000000_70));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragmeng_usb_sync_select, viewGroup, false);
        // The disk manager must be in the node arguments under this key before the sheet opens,
        // since every later step uses it.
        this.diskManager = (UDiskManager) nodeArguments.getObject("BUNDLE_DISK_MANAGER");
        this.containerView = contentView.findViewById(R.id.ll_usb_select_container);
        this.diskCountView = (TextView) contentView.findViewById(R.id.tv_usb_select_title);
        // Runs only after diskManager and diskCountView are set, because it needs both.
        updateDiskCount();
        this.diskListView = (ListView) contentView.findViewById(R.id.lv_usb_disk_list);
        this.closeButton = contentView.findViewById(R.id.ll_usb_select_close);
        this.closeButton.setOnClickListener(this.closeClickListener);
        this.diskListAdapter = new DiskListAdapter(getActivity(), this.diskItemClickListener);
        // The adapter reads the manager's disk list directly, and onDiskChanged assigns it again
        // before notifying.
        this.diskListAdapter.disks = this.diskManager.diskList;
        this.diskListView.setAdapter(this.diskListAdapter);
        this.scrollBar = (GeneralScrollBtnBar) contentView.findViewById(R.id.gsb_usb_sync_disk_scroll);
        this.scrollBar.bindListView(this.diskListView);
        this.diskManager.addDiskEventListener(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        this.diskManager.removeDiskEventListener(this);
        super.onDestroyView();
    }

    /**
     * Counts disks whose state is not 3. Example: states 1, 3 and 2 give 2, and the title reports
     * that two U-disks were found.
     */
    private void updateDiskCount() {
        int i = 0;
        for (UDiskItem uDiskItem : this.diskManager.diskList) {
            i = uDiskItem.state != 3 ? i + 1 : i;
        }
        this.diskCountView.setText("检测到" + i + "个U盘");
    }

    @Override
    public final void onDiskChanged() {
        Logger.log("udisk", "onDiskChanged:{?}", new Object[]{this});
        int i = 0;
        for (UDiskItem uDiskItem : this.diskManager.diskList) {
            i = uDiskItem.state != 3 ? i + 1 : i;
        }
        // With a single disk left there is nothing to choose, so close the list
        if (i == 1) {
            // Reuses the close handler, so the sheet slides out and closes with CANCEL; this also
            // clears the close button's own listener.
            this.closeClickListener.onClick(this.closeButton);
            return;
        }
        // With zero, two or more counted disks, the sheet stays open and shows the new list and
        // count.
        this.diskListAdapter.disks = this.diskManager.diskList;
        this.diskListAdapter.notifyDataSetChanged();
        updateDiskCount();
    }

    @Override
    public final void onUsingDiskRemoved() {
        Logger.log("udisk", "onUsingDiskRemoved:{?}", new Object[]{this});
        // Removal of the disk in use closes the sheet at once, without the slide-out or a back
        // press.
        finishFragment();
    }
}
