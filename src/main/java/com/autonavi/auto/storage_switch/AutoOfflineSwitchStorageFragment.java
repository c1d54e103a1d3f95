/*
 * Shows the storage cards from StorageCardManager as a selectable list and moves offline data to
 * the chosen card through AutoOfflineStorageSwitcher. The confirm button starts the switcher's
 * initialisation. The switcher then reports back through onReady, onError, onProgress and
 * onFinish, and each of these posts a numbered message to FragmentHandler, so dialogs and list
 * changes all run on the handler's thread. The atomic switching flag stops a second switch from
 * starting, and list updates that arrive during a switch wait in pendingItems until resetSwitching
 * posts message 6. After a successful copy the map database is reopened, the offline engines are
 * reinitialised in the background, and the old card's data may be deleted.
 */
package com.autonavi.auto.storage_switch;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.init.AutoOfflineInitMgr;
import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.auto.storage_switch.AutoOfflineStorageSwitcher.ErrorType;
import com.autonavi.auto.storage_switch.AutoOfflineStorageSwitcher.FinishType;
import com.autonavi.auto.storage_switch.AutoOfflineStorageSwitcher.ProgressType;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.engine.OfflinePoiQueryMgr;
import com.autonavi.sdk.log.LogManager;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AutoAsyncExecutor;
import unnamed.AutoErrorReporter;
import unnamed.AutoEventBus;
import unnamed.AutoEventDispatcher;
import unnamed.AutoOfflineCityInfo;
import unnamed.Logger2;
import unnamed.OfflineInitManager;
import unnamed.StorageCardManager;
import unnamed.StorageCardManager.CardInfo;
import unnamed.StorageEvent;
import unnamed.StorageMonitor;

/**
 * 存储卡切换界面
 */
public class AutoOfflineSwitchStorageFragment extends NodeFragment implements AutoOfflineStorageSwitcher.SwitchListener {
    // 日志标签
    String logTag = "AutoOfflineSwitchStorageFragment";
    // 画面根布局
    private View rootView = null;
    // 存储卡列表
    private LinearLayout itemListLayout;
    // 存储卡列表
    List<StorageItem> storageItems = null;
    // 准备好数据后，更新列表需要的数据
    private List<CardInfo> pendingItems = null;
    // 当前选中列表项索引
    int selectedIndex;
    // 保存上次数据的项
    private StorageItem lastItem;
    // 保存当前数据的项
    StorageItem currentItem;
    // 执行切换的类
    AutoOfflineStorageSwitcher switcher;
    // 正在切换中的标识
    AtomicBoolean switching = new AtomicBoolean(false);
    // 等待（加载初始化数据）的对话框
    OfflineDialog.OfflineDialogController progressDialog;
    // 处理对话框显示的handler
    private FragmentHandler handler = null;
    // 确认切换对话框
    OfflineDialog.OfflineDialogController alertDialog;
    // 进度条
    ProgressBar switchProgressBar;
    // 地图数据库已关闭的标识
    boolean mapClosed = false;
    // 当前保持旧数据的标识
    boolean keepOldStorage = true;
    // 切换对话框
    NodeAlertDialogFragment.Builder switchProgressDialog;
    // 删除临时文件的进度条
    ProgressBar delJunkProgressBar;
    // 删除临时文件的对话框
    NodeAlertDialogFragment.Builder delJunkDialog;
    // 删除老数据的进度条
    ProgressBar delOldProgressBar;
    // 删除老数据的对话框
    NodeAlertDialogFragment.Builder delOldDialog;

    /**
     * 存储卡信息对象，关联UI和数据
     */
    final class StorageItem {

        // 存储卡其它信息
        CardInfo storage;

        // 存储卡在未列表中的位置
        int index;

        // 存储卡列表项UI
        View itemView;

        // 存储卡列表项分割线
        View divider;

        // 存储卡当前正在使用标记
        View currentMark;

        // 存储卡列表项空间信息
        TextView spaceText;
    }

    /**
     * 处理数据更新，和UI变化<br>
     * <ul>
     * <li>0：初始化数据更新</li>
     * <li>1：数据准备完毕，显示切换对话框</li>
     * <li>2：执行切换错误处理</li>
     * <li>3：执行切换进度更新</li>
     * <li>4：切换数据的正常处理</li>
     * <li>6：切换状态重置后，更新暂存的列表数据</li>
     * </ul>
     */
    final static class FragmentHandler extends Handler {

        /**
         * A weak reference lets a message still in the queue avoid keeping a destroyed fragment
         * alive. Once the fragment is collected, handleMessage ignores every message.
         */
        WeakReference<AutoOfflineSwitchStorageFragment> fragmentRef = null;

        /**
         * The handler is built in onViewCreated with the no-argument Handler constructor, so it is
         * bound to the looper of the thread that creates the view.
         */
        public FragmentHandler(AutoOfflineSwitchStorageFragment fragment) {
            this.fragmentRef = new WeakReference<AutoOfflineSwitchStorageFragment>(fragment);
        }

        /**
         * Each case reads and writes fields of the fragment directly. This is safe to reason about
         * only because all of them run one at a time on this handler's looper.
         */
        @Override
        public void handleMessage(final Message msg) {
            // A message that arrives after the fragment is gone is dropped without any effect.
            if (fragmentRef != null && fragmentRef.get() != null) {
                final AutoOfflineSwitchStorageFragment fragment = fragmentRef.get();
                switch (msg.what) {
                // The event object only decides whether the switch must be abandoned. The list
                // shown is always a fresh read from StorageCardManager, not data carried in the
                // message.
                case 0:
                    if (msg.obj instanceof StorageEvent) {
                        final List<CardInfo> items = StorageCardManager.getStorageList(null);
                        StorageEvent pluggedStorage = (StorageEvent) msg.obj;
                        boolean needReinit = false;
                        // While a switch runs the list views are not rebuilt. The new list is
                        // parked in pendingItems and shown later by message 6, after
                        // resetSwitching.
                        if (fragment.switching.get()) {
                            // For an event whose state is -1, the switch is abandoned only if the
                            // target card's path is missing from the fresh list. If the target is
                            // still listed, needReinit goes back to false and nothing is torn
                            // down.
                            if (pluggedStorage.state == -1 && fragment.switcher != null) {
                                // 检查是否是初始化中断开的SD卡
                                needReinit = true;
                                // This is a plain path equality scan. For example, with a target
                                // of /mnt/ext and a list holding only /mnt/int, the loop ends
                                // without a match and needReinit stays true.
                                for (CardInfo item : items) {
                                    if (item.path.equals(fragment.switcher.targetStorage.path)) {
                                        needReinit = false;
                                        break;
                                    }
                                }
                                // The toast tells the user the target card went away. Then every
                                // dialog of the switch flow that may be open is closed: the
                                // calculating dialog, the confirmation dialog and the copy
                                // progress dialog.
                                if (needReinit) {
                                    ToastHelper.showToast(fragment.getString(R.string.auto_offline_switch_sdcard_remove));
                                    Activity activity = fragment.getActivity();
                                    if (activity != null && !activity.isFinishing()) {
                                        if (fragment.progressDialog != null) {
                                            fragment.progressDialog.dismiss();
                                        }
                                    }
                                    activity = fragment.getActivity();
                                    if (activity != null && !activity.isFinishing()) {
                                        if (fragment.alertDialog != null) {
                                            // 关闭确认对话框
                                            fragment.alertDialog.dismiss();
                                        }
                                    }
                                    if (fragment.switchProgressDialog != null) {
                                        // 关闭切换进度对话框
                                        fragment.switchProgressDialog.dismissDlg();
                                    }
                                    // resetSwitching queues message 6 behind this message. By the
                                    // time message 6 runs, pendingItems has already been set a few
                                    // lines below, so the latest list is what gets shown.
                                    fragment.resetSwitching();
                                    fragment.switcher.cancel();
                                }
                            }
                            // This is reached for every event during a switch, the removal case
                            // included, so the parked list is always the most recent one.
                            fragment.pendingItems = items;
                        } else {
                            // With no switch in progress, the list is rebuilt at once and the
                            // selection falls back to whichever card is flagged current.
                            fragment.showStorageItems(items);
                        }
                    }
                    break;
                // Message 1 comes from onReady once the switcher has finished its preparation. The
                // calculating dialog is closed first, whatever happens next.
                case 1:
                    Activity activity = fragment.getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        if (fragment.progressDialog != null) {
                            fragment.progressDialog.dismiss();
                        }
                    }
                    // If the switcher was aborted while it prepared (for example through the
                    // calculating dialog's close button), no confirmation is shown and only the
                    // switching flag is reset.
                    if (!fragment.switcher.aborted.get()) {
                        // 显示切换开始的对话框
                        boolean hasJunk = false;
                        // hasJunk becomes true at the first entry whose junk flag is false and
                        // whose size is positive. A null or empty list leaves it false. For
                        // example, entries {junk=true,size=10} and {junk=false,size=5} give true
                        // at the second entry.
                        if (fragment.switcher.junkFiles != null && fragment.switcher.junkFiles.size() > 0) {
                            for (AutoOfflineStorageSwitcher.FileItem entry : fragment.switcher.junkFiles) {
                                if (!entry.junk && entry.size > 0) {
                                    hasJunk = true;
                                    break;
                                }
                            }
                        }
                        // The view is inflated without a parent, so its layout params are set by
                        // hand: a fixed width from a dimension resource and a height that wraps
                        // the content.
                        final View alertView = LayoutInflater.from(fragment.getActivity()).inflate(
                                R.layout.auto_offline_storage_switch_alert_dlg, null);
                        Resources resources = fragment.getActivity().getResources();
                        alertView.setLayoutParams(new RelativeLayout.LayoutParams(resources
                                .getDimensionPixelSize(R.dimen.auto_dimen_522), ViewGroup.LayoutParams.WRAP_CONTENT));
                        ((TextView) alertView.findViewById(R.id.auto_offline_storage_switch_alert_dlg_title))
                        .setText(String.format(fragment.getString(R.string.auto_offline_storage_alert_title),
                                fragment.switcher.targetStorage.name));
                        // The message text depends only on hasJunk, and it pairs with whether the
                        // keep-or-delete choice below is shown.
                        String alertMsg = null;
                        if (hasJunk) {
                            alertMsg = fragment.getString(R.string.auto_offline_storage_alert2);
                        } else {
                            alertMsg = fragment.getString(R.string.auto_offline_storage_alert1);
                        }
                        ((TextView) alertView.findViewById(R.id.auto_offline_storage_switch_alert_dlg_msg))
                        .setText(alertMsg);
                        RadioGroup choiceGroup = (RadioGroup) alertView
                                .findViewById(R.id.auto_offline_storage_switch_rg);
                        // The choice group appears only when hasJunk is true. keepOldStorage is
                        // reset to true each time the dialog is built, so a choice from an earlier
                        // dialog does not carry over.
                        if (hasJunk) {
                            choiceGroup.setVisibility(View.VISIBLE);
                            fragment.keepOldStorage = true;
                            choiceGroup
                            .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                                    // Each change flips the flag without reading checkedId. With
                                    // the two buttons, going old→new→old gives false then true
                                    // again.
                                    fragment.keepOldStorage = !fragment.keepOldStorage;
                                }
                            });
                            // The old button names the card now in use and the new button names
                            // the target card. Both use the same format string with a different
                            // label.
                            String oldBtnTxt = String.format(
                                    fragment.getString(R.string.auto_offline_switch_sdcard_check_btn_txt),
                                    fragment.currentItem.storage.name, "原卡");
                            String newBtnTxt = String.format(
                                    fragment.getString(R.string.auto_offline_switch_sdcard_check_btn_txt),
                                    fragment.switcher.targetStorage.name, "新卡");
                            ((RadioButton) alertView.findViewById(R.id.auto_offline_storage_switch_btn_old))
                            .setText(oldBtnTxt);
                            ((RadioButton) alertView.findViewById(R.id.auto_offline_storage_switch_btn_new))
                            .setText(newBtnTxt);
                        } else {
                            // 如果没有老数据不显示数据保留选择
                            choiceGroup.setVisibility(View.GONE);
                        }
                        // 对话框"确认"按钮
                        alertView.findViewById(R.id.btn_storage_alert_sure).setOnClickListener(
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(final View v) {
                                        // The confirm path closes this dialog, opens the copy
                                        // progress dialog, closes the map database and then starts
                                        // or queues the copy.
                                        Activity activity = fragment.getActivity();
                                        if (activity != null && !activity.isFinishing()) {
                                            if (fragment.alertDialog != null) {
                                                // 关闭确认对话框
                                                fragment.alertDialog.dismiss();
                                            }
                                        }
                                        // This log line marks the user's confirmation of the
                                        // switch.
                                        Logger2.log(fragment.logTag + " sure to switch", new Object[0]);
                                        // 显示切换进度对话框
                                        final View progressView = LayoutInflater.from(fragment.getActivity()).inflate(
                                                R.layout.auto_offline_storage_switch_progress_dlg, null);
                                        // 获取进度条
                                        fragment.switchProgressBar = (ProgressBar) progressView
                                                .findViewById(R.id.pb_switch_progress);
                                        // The progress bar reference is kept so that message 3 can
                                        // update it. Both cancel routes clear it again.
                                        fragment.switchProgressDialog = new NodeAlertDialogFragment.Builder(fragment.getActivity())
                                        .setView(progressView)
                                        .setCanceledOnTouchOutside(false)
                                        .setNegativeButton("取消",
                                                new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                            @Override
                                            public void onClick(final NodeAlertDialogFragment dialog) {
                                                // The user action is logged before the switch is
                                                // torn down.
                                                LogManager.actionLogAuto("P00062", "B003");
                                                // The flag is reset before the switcher is
                                                // cancelled, so message 6 is already queued to show
                                                // any parked list.
                                                fragment.resetSwitching();
                                                fragment.switcher.cancel();
                                                ToastHelper
                                                .showToast(fragment.getString(R.string.auto_offline_storage_cancel));
                                                // Clearing these references makes later progress
                                                // messages skip the bar. It also keeps the error and
                                                // finish handling from dismissing this dialog a
                                                // second time.
                                                fragment.switchProgressDialog = null;
                                                fragment.switchProgressBar = null;
                                                Logger2.log("switch cancel switch(NegativeButton)");
                                            }
                                        }).setOnCancelListener(
                                                new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                            // Cancelling by back or by system dismissal does the
                                            // same as the negative button, but without the toast
                                            // or the action log.
                                            @Override
                                            public void onClick(final NodeAlertDialogFragment dialog) {
                                                fragment.resetSwitching();
                                                fragment.switcher.cancel();
                                                fragment.switchProgressDialog = null;
                                                fragment.switchProgressBar = null;
                                                Logger2.log("switch cancel switch(OnCancelListener)");
                                            }
                                        });
                                        // This action log is sent before the copy progress dialog
                                        // is shown.
                                        LogManager.actionLogAuto("P00062", "B002");
                                        // The dialog is shown before the map database is closed
                                        // and the copy is started.
                                        CC.startAlertDialogFragment(fragment.switchProgressDialog);
                                        // 关闭offline engine的map数据库，在切换结束时会更新map设置来重新打开
                                        if (fragment.getMapView() != null) {
                                            // mapClosed records that the database is shut. If the
                                            // fragment is destroyed before message 4 handles
                                            // SwitchFinish, onDestroy uses this flag to reopen it.
                                            fragment.getMapView().closeMapDB();
                                            fragment.mapClosed = true;
                                        } else {
                                            // With no map view, the map database is not closed and
                                            // mapClosed stays false, so nothing will later try to
                                            // reopen it.
                                            Log.e("switch", "getMapView is null");
                                        }
                                        // 开始切换，离线数据未初始化时等待监听
                                        AutoOfflineStorageSwitcher switcher = fragment.switcher;
                                        // keepOld is taken from the dialog choice at the moment of
                                        // confirmation. Later changes to keepOldStorage do not
                                        // reach the switcher.
                                        switcher.finished = false;
                                        switcher.keepOld = fragment.keepOldStorage;
                                        // The listener is removed and then added again, so it is
                                        // registered once while the switcher waits for offline
                                        // data to finish initialising.
                                        AutoEventBus.getInstance().unregister(switcher.eventListener);
                                        AutoEventBus.getInstance().register(switcher.eventListener);
                                        // If the data are already ready, the listener is removed
                                        // straight away and the copy starts at once. Otherwise the
                                        // registered listener is left to start the copy later.
                                        if (switcher.checkDataReady()) {
                                            Logger2.log("{?} {?}", new Object[]{"AutoOfflineStorageSwitcher", "offline has inited"});
                                            AutoEventBus.getInstance().unregister(switcher.eventListener);
                                            switcher.startCopy();
                                        } else {
                                            Logger2.log("{?} {?}", new Object[]{"AutoOfflineStorageSwitcher",
                                                    "offline has not inited, wait listener"});
                                        }
                                    };
                                });
                        // 对话框"取消按钮"
                        alertView.findViewById(R.id.btn_storage_alert_cancel).setOnClickListener(
                                new View.OnClickListener() {

                                    // Declining the switch closes the dialog, resets the flag and
                                    // cancels the switcher. The map database is not touched on
                                    // this path.
                                    @Override
                                    public void onClick(final View v) {
                                        Activity activity = fragment.getActivity();
                                        if (activity != null && !activity.isFinishing()) {
                                            if (fragment.alertDialog != null) {
                                                // 关闭确认对话框
                                                fragment.alertDialog.dismiss();
                                            }
                                        }
                                        fragment.resetSwitching();
                                        fragment.switcher.cancel();
                                    }
                                });
                        // touchDismiss and allowBack are both false, so only the confirm and
                        // cancel buttons can close this dialog.
                        fragment.alertDialog = new OfflineDialog.OfflineDialogController();
                        fragment.alertDialog.view = alertView;
                        fragment.alertDialog.touchDismiss = false;
                        fragment.alertDialog.allowBack = false;
                        fragment.alertDialog.show();
                        Logger2.log(fragment.logTag, "storage switch init finish", new Object[0]);
                    } else {
                        // Nothing is shown in this case. Clearing the flag lets a new switch start
                        // and lets message 6 show any parked list.
                        fragment.resetSwitching();
                        Logger2.log(fragment.logTag, "storage switch init finish but cancel", new Object[0]);
                    }
                    break;
                // Message 2 comes from onError, which has already reset the switching flag before
                // posting it.
                case 2:
                    // A missing or non-ErrorType object falls through to a generic toast that
                    // names the target card.
                    if (msg.obj != null && msg.obj instanceof ErrorType) {
                        ErrorType errorType = (ErrorType) msg.obj;
                        switch (errorType) {
                        case OfflineDataInitFail:
                            // A failed offline data initialisation gets a long toast. The other
                            // errors use the short one.
                            ToastHelper.showLongToast(fragment.getString(R.string.auto_offline_init_fail_prompt));
                            break;
                        case DataLoading:
                            ToastHelper.showToast(fragment.getString(R.string.auto_offline_has_loading_data));
                            break;
                        case PathInvalid:
                            // The target card's name is put in front of the message so the user
                            // knows which path cannot be used.
                            ToastHelper.showToast(fragment.switcher.targetStorage.name + fragment.getString(R.string.auto_offline_path_can_not_use));
                            break;
                        // When space is short, the switcher first tries to free space by deleting
                        // junk files on the target. The result comes back as DelJunkFinish in
                        // message 4 or as JunkDelError here.
                        case SpaceNotEnough:
                            // If there is no junk to delete, or startDeleteJunk returns false, the
                            // flow ends with the not-enough-space toast.
                            if (fragment.switcher.hasJunkFiles()) {
                                // 删除临时文件
                                if (fragment.switcher.startDeleteJunk()) {
                                    // 显示删除临时文件的进度对话框
                                    Logger2.log(fragment.logTag, "showDelJunkDlg", new Object[0]);
                                    // The copy progress layout is reused, with its title and
                                    // message replaced for junk deletion.
                                    final View currentDeleteView = LayoutInflater.from(fragment.getActivity()).inflate(
                                            R.layout.auto_offline_storage_switch_progress_dlg, null);
                                    fragment.delJunkProgressBar = (ProgressBar) currentDeleteView
                                            .findViewById(R.id.pb_switch_progress);
                                    ((TextView) currentDeleteView.findViewById(R.id.auto_offline_storage_switch_dlg_title))
                                    .setText(fragment
                                            .getString(R.string.auto_offline_switch_sdcard_del_junk_title));
                                    ((TextView) currentDeleteView.findViewById(R.id.auto_offline_storage_switch_dlg_msg))
                                    .setText(String.format(
                                            fragment.getString(R.string.auto_offline_switch_sdcard_del_junk_msg),
                                            fragment.switcher.targetStorage.name));
                                    // The negative button and the cancel listener do the same
                                    // work. They stop the pending task, refresh the target card's
                                    // free space and dismiss the dialog.
                                    fragment.delJunkDialog = new NodeAlertDialogFragment.Builder(fragment.getActivity()).setView(currentDeleteView)
                                            .setCanceledOnTouchOutside(false).setNegativeButton("取消",
                                                    new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                                @Override
                                                public void onClick(final NodeAlertDialogFragment dialog) {
                                                    fragment.switcher.cancelPendingTask();
                                                    Logger2.log(fragment.logTag, "dismiss DelJunkDlg", new Object[0]);
                                                    // The space is refreshed because a partial deletion
                                                    // may already have freed room. The card may also
                                                    // have left the list, hence the null check.
                                                    StorageItem item = fragment.findItemByPath(fragment.switcher.targetStorage.path);
                                                    if (item != null) {
                                                        item.storage.refreshSpace();
                                                        fragment.refreshSelection();
                                                    }
                                                    if (fragment.delJunkDialog != null) {
                                                        fragment.delJunkDialog.dismissDlg();
                                                    }
                                                    fragment.delJunkProgressBar = null;
                                                    Logger2.log("switch cancel switch(NegativeButton)");
                                                }
                                            }).setOnCancelListener(new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                                @Override
                                                public void onClick(final NodeAlertDialogFragment dialog) {
                                                    fragment.switcher.cancelPendingTask();
                                                    Logger2.log(fragment.logTag, "dismiss DelJunkDlg", new Object[0]);
                                                    StorageItem item = fragment.findItemByPath(fragment.switcher.targetStorage.path);
                                                    if (item != null) {
                                                        item.storage.refreshSpace();
                                                        fragment.refreshSelection();
                                                    }
                                                    if (fragment.delJunkDialog != null) {
                                                        fragment.delJunkDialog.dismissDlg();
                                                    }
                                                    fragment.delJunkProgressBar = null;
                                                    Logger2.log("switch cancel switch(OnCancelListener)");
                                                }
                                            });
                                    // The dialog is shown before the deletion task starts, so the
                                    // first progress message has a bar to update.
                                    CC.startAlertDialogFragment(fragment.delJunkDialog);
                                    // 开始删除临时文件
                                    AutoOfflineStorageSwitcher junkSwitcher = fragment.switcher;
                                    // Storing the task as pendingTask lets cancelPendingTask stop
                                    // it from the dialog. A missing task is reported as
                                    // JunkDelError and comes back as another message 2.
                                    if (junkSwitcher.junkDeleteTask != null) {
                                        junkSwitcher.junkDeleteTask.start();
                                        junkSwitcher.pendingTask = junkSwitcher.junkDeleteTask;
                                    } else {
                                        junkSwitcher.notifyError(new Throwable("startDelJunk junkDeleter is null"),
                                                ErrorType.JunkDelError);
                                    }
                                } else {
                                    // startDeleteJunk returned false, so no deletion runs and the
                                    // user only sees the not-enough-space toast.
                                    ToastHelper.showToast(fragment.getString(R.string.auto_offline_storage_switch_not_enough));
                                }
                            } else {
                                ToastHelper.showToast(fragment.getString(R.string.auto_offline_storage_switch_not_enough));
                            }
                            break;
                        // On a junk deletion failure the target's space is re-read and the
                        // deletion dialog is closed, the same way as on a user cancel.
                        case JunkDelError:
                            // 删除临时文件失败
                            ToastHelper.showToast(fragment.getString(R.string.auto_offline_switch_sdcard_del_junk_error));
                            Logger2.log(fragment.logTag, "dismiss DelJunkDlg", new Object[0]);
                            StorageItem item = fragment.findItemByPath(fragment.switcher.targetStorage.path);
                            if (item != null) {
                                item.storage.refreshSpace();
                                fragment.refreshSelection();
                            }
                            if (fragment.delJunkDialog != null) {
                                fragment.delJunkDialog.dismissDlg();
                            }
                            break;
                        // A failure deleting old data is handled only when a previous card is
                        // known. Its space is refreshed so the list shows what remains.
                        case OldDelError:
                            if (fragment.lastItem != null) {
                                Logger2.log(fragment.logTag, "dismiss OldJunkDlg", new Object[0]);
                                if (fragment.delOldDialog != null) {
                                    fragment.delOldDialog.dismissDlg();
                                }
                                fragment.lastItem.storage.refreshSpace();
                                fragment.refreshSelection();
                            }
                            break;
                        default:
                            break;
                        }
                    } else {
                        // This generic toast covers a null or unknown error object and names the
                        // target card.
                        ToastHelper.showToast(String.format(fragment.getString(R.string.auto_offline_storage_switch_error),
                                fragment.switcher.targetStorage.name));
                    }
                    // 关闭进度对话框
                    Activity errorActivity = fragment.getActivity();
                    // Whatever the error, the calculating dialog and the copy progress dialog are
                    // closed. A junk deletion dialog opened earlier in this same message stays
                    // open.
                    if (errorActivity != null && !errorActivity.isFinishing()) {
                        if (fragment.progressDialog != null) {
                            fragment.progressDialog.dismiss();
                        }
                    }
                    if (fragment.switchProgressDialog != null) {
                        // 关闭切换进度对话框
                        fragment.switchProgressDialog.dismissDlg();
                    }
                    break;
                // The percent is cast to int in onProgress, so 42.7 arrives as 42. Each progress
                // type updates only its own bar, and a bar set to null by its dialog's cancel is
                // skipped.
                case 3:
                    // 更新进度
                    if (msg.obj != null && msg.obj instanceof ProgressType) {
                        ProgressType type = (ProgressType) msg.obj;
                        if (type == ProgressType.SwitchPb && fragment.switchProgressBar != null) {
                            Logger2.log(fragment.logTag, "storage switch progress = {?}", msg.arg1);
                            fragment.switchProgressBar.setProgress(msg.arg1);
                        } else if (type == ProgressType.DelJunkPb && fragment.delJunkProgressBar != null) {
                            fragment.delJunkProgressBar.setProgress(msg.arg1);
                        } else if (type == ProgressType.DelOldPb && fragment.delOldProgressBar != null) {
                            fragment.delOldProgressBar.setProgress(msg.arg1);
                        }
                    }
                    break;
                case 4:
                    // 更新切换结束的数据，完成新数据的操作流程
                    if (msg.obj != null && msg.obj instanceof FinishType) {
                        FinishType finishType = (FinishType) msg.obj;
                        // A SwitchFinish that arrives after the switcher was aborted is ignored,
                        // so neither the list nor the stored path changes.
                        if (finishType == FinishType.SwitchFinish && !fragment.switcher.aborted.get()) {
                            if (fragment.switchProgressDialog != null) {
                                // 关闭切换进度对话框
                                fragment.switchProgressDialog.dismissDlg();
                            }
                            // 更新列表的选中项
                            fragment.lastItem = fragment.currentItem;
                            // The old current item becomes lastItem, and the item whose path
                            // equals the target becomes current. The two isCurrent flags are
                            // swapped in that order.
                            fragment.lastItem.storage.isCurrent = false;
                            fragment.currentItem = fragment
                                    .findItemByPath(fragment.switcher.targetStorage.path);
                            fragment.currentItem.storage.isCurrent = true;
                            // The new card's space is re-read because the copy has used part of
                            // it.
                            fragment.currentItem.storage.refreshSpace();
                            // The new card's id and path are saved, and the data path is set. The
                            // background task below then uses this path through getDataPath.
                            AutoOfflineCityInfo.saveStorage(fragment.currentItem.storage.id,
                                    fragment.currentItem.storage.path);
                            AutoOfflineCityInfo.setStoragePath(fragment.currentItem.storage.path);
                            // Reopening the map runs on the handler thread, where mapClosed is
                            // cleared. Reinitialising the offline engines runs off the handler
                            // thread.
                            // 重新打开offline engine的map数据库
                            GLMapView mapView = fragment.getMapView();
                            // changeMapEnv reopens the map on the new storage. mapClosed is
                            // cleared only when this call is made.
                            if (mapView != null) {
                                mapView.changeMapEnv();
                                fragment.mapClosed = false;
                            } else {
                                Log.e("switch", "getMapView is null");
                            }
                            // The path is captured here so the background task uses the target as
                            // it is now, even if the switcher's target changes later.
                            final String switchedPath = fragment.switcher.targetStorage.path;
                            final boolean switchedKeepOld = fragment.keepOldStorage;
                            // The steps run in order on a background executor: notify the storage
                            // change, pass on the new path, start the POI engine on the data path
                            // with a trailing separator, initialise, then apply the switcher's
                            // configuration.
                            AutoAsyncExecutor.execute(new Runnable() {

                                @Override
                                public void run() {
                                    OfflineInitManager.getInstance().onStorageChanged();
                                    AutoOfflineInitMgr.onStoragePathChanged(switchedPath, false);
                                    OfflinePoiQueryMgr.getInstance().initPoiEngine(
                                            CC.getApplication().getApplicationContext(),
                                            AutoOfflineCityInfo.getDataPath() + File.separator);
                                    OfflineInitManager.init();
                                    // Uses keepOldStorage as it was when the task was posted.
                                    OfflineInitManager.apply(fragment.switcher.cfgContent, switchedKeepOld);
                                }
                            });
                            // Redrawing after the isCurrent swap moves the current mark to the new
                            // card and updates both cards' space text.
                            fragment.refreshSelection();
                            // 删除老版本数据
                            if (fragment.switcher.startDeleteOld()) {
                                // 显示删除老数据的进度对话框
                                Logger2.log(fragment.logTag, "showDelOldDlg", new Object[0]);
                                // This dialog is built only when startDeleteOld returns true, so
                                // when the old data are kept no deletion dialog appears.
                                final View currentDeleteView = LayoutInflater.from(fragment.getActivity()).inflate(
                                        R.layout.auto_offline_storage_switch_progress_dlg, null);
                                // This progress bar receives DelOldPb updates in message 3 until
                                // the dialog clears it.
                                fragment.delOldProgressBar = (ProgressBar) currentDeleteView
                                        .findViewById(R.id.pb_switch_progress);
                                ((TextView) currentDeleteView.findViewById(R.id.auto_offline_storage_switch_dlg_title))
                                .setText(fragment
                                        .getString(R.string.auto_offline_switch_sdcard_del_old_title));
                                ((TextView) currentDeleteView.findViewById(R.id.auto_offline_storage_switch_dlg_msg))
                                .setText(String.format(
                                        fragment.getString(R.string.auto_offline_switch_sdcard_del_old_msg),
                                        fragment.lastItem.storage.name));
                                // 保存删除老存储卡的对话框
                                fragment.delOldDialog = new NodeAlertDialogFragment.Builder(fragment.getActivity()).setView(currentDeleteView)
                                        .setCanceledOnTouchOutside(false).setPositiveButton("确定",
                                                new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                            // The positive button and the cancel listener only
                                            // drop the references. The deletion itself goes on,
                                            // and DelOldFinish or OldDelError later refreshes the
                                            // old card's space.
                                            @Override
                                            public void onClick(final NodeAlertDialogFragment dialog) {
                                                fragment.delOldDialog = null;
                                                fragment.delOldProgressBar = null;
                                            }
                                        }).setOnCancelListener(new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {

                                            @Override
                                            public void onClick(final NodeAlertDialogFragment dialog) {
                                                fragment.delOldDialog = null;
                                                fragment.delOldProgressBar = null;
                                            }
                                        });
                                // The dialog is shown before the deletion task starts, as with the
                                // junk dialog.
                                CC.startAlertDialogFragment(fragment.delOldDialog);
                                // 开始删除老数据
                                AutoOfflineStorageSwitcher oldSwitcher = fragment.switcher;
                                // Without a task, DelOldFinish is posted at once. It arrives as
                                // another message 4 and closes the dialog just shown.
                                if (oldSwitcher.oldDeleteTask != null) {
                                    oldSwitcher.oldDeleteTask.start();
                                } else {
                                    oldSwitcher.notifyFinish(FinishType.DelOldFinish);
                                }
                            }
                        } else if (finishType == FinishType.DelJunkFinish) {
                            // 删除临时文件结束
                            Logger2.log(fragment.logTag, "dismiss DelJunkDlg", new Object[0]);
                            // After junk deletion the target's free space is re-read before the
                            // space check below, so the list matches what the switcher sees.
                            StorageItem item = fragment.findItemByPath(fragment.switcher.targetStorage.path);
                            if (item != null) {
                                item.storage.refreshSpace();
                                fragment.refreshSelection();
                            }
                            if (fragment.delJunkDialog != null) {
                                fragment.delJunkDialog.dismissDlg();
                            }
                            // If there is still not enough space, the flow ends with a toast. The
                            // switching flag was already reset by onFinish.
                            if (!fragment.switcher.hasEnoughSpace()) {
                                ToastHelper.showToast(fragment.getString(R.string.auto_offline_storage_switch_not_enough));
                            } else {
                                // 删除完成后，可用空间足够，进入正常流程
                                fragment.switcher.aborted.set(false);
                                // aborted is cleared first because message 1 skips the
                                // confirmation dialog when it is set.
                                fragment.switcher.notifyInitDone();
                            }
                        } else if (finishType == FinishType.DelOldFinish && fragment.lastItem != null) {
                            // The old-data deletion dialog is closed, and the previous card's
                            // freed space is shown.
                            Logger2.log(fragment.logTag, "dismiss OldJunkDlg", new Object[0]);
                            if (fragment.delOldDialog != null) {
                                fragment.delOldDialog.dismissDlg();
                            }
                            fragment.lastItem.storage.refreshSpace();
                            fragment.refreshSelection();
                        }
                    }
                    break;
                // 切换状态重置后，更新暂存的列表数据
                case 6:
                    // A list parked during a switch is shown once and then cleared. If nothing was
                    // parked, this message does nothing.
                    if (fragment.pendingItems != null) {
                        fragment.showStorageItems(fragment.pendingItems);
                        fragment.pendingItems = null;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout is inflated without a container, so the fragment framework attaches the returned
     * view itself.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auto_layout_storage_switch, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView, handler and itemListLayout must be set here before any storage callback or
        // click can use them.
        rootView = view;
        handler = new FragmentHandler(this);
        itemListLayout = (LinearLayout) rootView.findViewById(R.id.ll_storage_switch_item_list);
        // The monitor started here is stopped in onDestroy, which bounds the time storage events
        // are delivered to eventListener.
        StorageMonitor.start();
        // Passing eventListener makes later storage events post message 0. The first list is drawn
        // right away.
        showStorageItems(StorageCardManager.getStorageList(eventListener));
        GeneralScrollBtnBar scrollBar = (GeneralScrollBtnBar) rootView.findViewById(R.id.auto_selectpath_bar);
        // The scroll bar widget is tied to the scroll view that holds the card list.
        scrollBar.setScrollTarget(rootView.findViewById(R.id.sv_storage_item_list));
        rootView.findViewById(R.id.auto_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // A fast double click is ignored so one tap cannot start two flows.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                LogManager.actionLogAuto("P00062", "B001");
                // The card taken is the one at selectedIndex, which showStorageItems and
                // refreshSelection keep up to date.
                CardInfo storageItem = storageItems.get(selectedIndex).storage;
                if (storageItem.isCurrent) {
                    // 选中当前存储卡
                    return;
                }
                // compareAndSet checks and sets the flag in one step. Every way out of a switch
                // clears it through resetSwitching.
                if (!switching.compareAndSet(false, true)) {
                    // 正在执行切换
                    return;
                }
                // One switcher is created lazily and reused for later switches. onDestroy quits
                // its worker looper.
                if (switcher == null) {
                    switcher = new AutoOfflineStorageSwitcher(AutoOfflineSwitchStorageFragment.this);
                }
                // 显示计算空间的对话框
                Activity activity = getActivity();
                // The calculating dialog is shown only while the activity is alive. Its close
                // button resets the flag and cancels the switcher.
                if (activity != null && !activity.isFinishing()) {
                    progressDialog = new OfflineDialog.OfflineDialogController();
                    final View progressView = View.inflate(activity, R.layout.widget_progress_dlg, null);
                    Resources resources = activity.getResources();
                    progressView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources
                            .getDimensionPixelSize(R.dimen.auto_dimen_130)));
                    TextView msgTextView = (TextView) progressView.findViewById(R.id.msg);
                    msgTextView.setText(getString(R.string.auto_offline_cal_storage));
                    progressView.findViewById(R.id.progress_btn_close).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(final View v) {
                                    resetSwitching();
                                    switcher.cancel();
                                    progressDialog.dismiss();
                                }
                            });
                    progressDialog.view = progressView;
                    // 可触摸边界part外,关闭对话框
                    progressDialog.touchDismiss = false;
                    // 菜单按钮是否可以关闭对话框
                    progressDialog.allowBack = false;
                    progressDialog.show();
                }
                Logger2.log(logTag, "storage switch start init");
                // 初始化对象
                CardInfo target = storageItem.copy();
                CardInfo current = currentItem.storage.copy();
                // Work queued from an earlier attempt is cleared so it cannot run against the new
                // target.
                if (switcher.workHandler != null) {
                    switcher.workHandler.removeCallbacksAndMessages(null);
                }
                switcher.startInit(target, current);
            }
        });
    }

    /**
     * 更新列表标识成数据的格式
     */
    private void showStorageItems(final List<CardInfo> datas) {
        // 更新页面的SD卡信息
        storageItems = new ArrayList<StorageItem>(datas.size());
        // The list is rebuilt from scratch on every call. currentItem and selectedIndex follow the
        // card flagged isCurrent. If no card is flagged, they keep their old values.
        itemListLayout.removeAllViews();
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        for (int i = 0; i < datas.size(); i++) {
            final CardInfo sdcardInfo = datas.get(i);
            StorageItem item = new StorageItem();
            if (sdcardInfo.isCurrent) {
                currentItem = item;
                selectedIndex = i;
            }
            item.index = i;
            item.storage = sdcardInfo;
            int layoutId = R.layout.auto_storagecard_item;
            View storageItemView = inflater.inflate(layoutId, null);
            // The tag holds the row's position. The click handler reads it back to find the
            // StorageItem in storageItems.
            storageItemView.setTag(i);
            storageItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    int index = (Integer) v.getTag();
                    // Tapping the selected row does nothing. Otherwise the isSelected flag moves
                    // from the old row to the tapped one and the list is redrawn.
                    if (index == selectedIndex) {
                        return;
                    }
                    storageItems.get(selectedIndex).storage.isSelected = false;
                    storageItems.get(index).storage.isSelected = true;
                    selectedIndex = index;
                    refreshSelection();
                }
            });
            TextView tv = (TextView) storageItemView.findViewById(R.id.auto_sd_name);
            tv.setText(sdcardInfo.name);
            // The path is shown in brackets under the card name.
            String path = "(路径：" + sdcardInfo.path + ")";
            tv = (TextView) storageItemView.findViewById(R.id.auto_sd_path);
            tv.setText(path);
            item.itemView = storageItemView;
            item.currentMark = storageItemView.findViewById(R.id.auto_sd_isCurrent);
            item.divider = storageItemView.findViewById(R.id.v_storage_item_divider);
            item.spaceText = (TextView) storageItemView.findViewById(R.id.auto_sd_space);
            storageItems.add(item);
            itemListLayout.addView(storageItemView);
        }
        // This first redraw fills in space text, the current mark, backgrounds and dividers.
        refreshSelection();
    }

    /**
     * 刷新选中状态
     */
    final void refreshSelection() {
        // A single pass updates every row. Then the dividers next to the selected row are hidden,
        // along with the last one. For example, with three rows and row 1 selected, the dividers
        // of rows 0, 1 and 2 are all hidden.
        int selectIndex = -1;
        View selectedDivider = null;
        View previousDivider = null;
        for (int i = 0; i < storageItems.size(); i++) {
            StorageItem item = storageItems.get(i);
            item.spaceText.setText(item.storage.getSpaceText());
            if (item.storage.isCurrent) {
                item.currentMark.setVisibility(View.VISIBLE);
                currentItem = item;
            } else {
                item.currentMark.setVisibility(View.INVISIBLE);
            }
            // 分割线还原
            item.divider.setVisibility(View.VISIBLE);
            // The first row with isSelected gets the highlight and sets selectedIndex. The row
            // before it gives up its divider so no line touches the highlight.
            if (item.storage.isSelected) {
                // 改变选中索引
                selectedIndex = i;
                // 当前分割线
                selectedDivider = item.divider;
                // 前一个分割线
                if (i > 0) {
                    previousDivider = storageItems.get(i - 1).divider;
                }
                item.itemView.setBackgroundResource(R.drawable.auto_sd_selectpath_select);
                selectIndex = i;
                continue;
            }
            item.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
        // If no row is flagged isSelected, the selection falls back to the current card. Its
        // dividers are hidden, but its background is not highlighted.
        if (selectIndex < 0) {
            selectedIndex = currentItem.index;
            selectedDivider = currentItem.divider;
            if (selectedIndex > 0) {
                previousDivider = storageItems.get(selectedIndex - 1).divider;
            }
        }
        // 最后的分割线影藏
        storageItems.get(storageItems.size() - 1).divider.setVisibility(View.INVISIBLE);
        if (selectedDivider != null) {
            selectedDivider.setVisibility(View.INVISIBLE);
        }
        if (previousDivider != null) {
            previousDivider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The monitor is stopped and queued messages are removed first, so no handler work runs
        // against a destroyed fragment.
        StorageMonitor.stop();
        handler.removeCallbacksAndMessages(null);
        // 重新打开offline engine的map数据库
        if (mapClosed) {
            // This reopens the map database if the switch closed it and no finish message reopened
            // it.
            getMapView().openMapDB();
        }
        if (switcher != null) {
            if (switcher.workHandler != null) {
                switcher.workHandler.removeCallbacksAndMessages(null);
                // Quitting the looper ends the switcher's worker thread, so this switcher cannot
                // run work after destruction.
                switcher.workHandler.getLooper().quit();
            }
        }
        super.onDestroy();
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        // Back cancels any running switch work but does not clear the switching flag here.
        if (switcher != null) {
            switcher.cancel();
        }
        return super.onBackPressed();
    }

    /**
     * 初始化完毕，显示确认对话框
     */
    @Override
    public final void onReady() {
        // Only a message is posted here, so the confirmation dialog is built on the handler's
        // thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    public final void onError(final Throwable e, final ErrorType type) {
        // The flag is cleared before the error message is queued, so message 6 runs ahead of
        // message 2.
        resetSwitching();
        // 通知错误
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = type;
        handler.sendMessage(msg);
        // 报告未知错误
        AutoErrorReporter.report(e, "offlineStorageSwitch", false);
    }

    @Override
    public final void onProgress(final float percent, final ProgressType type) {
        Message msg = handler.obtainMessage();
        msg.what = 3;
        // The fractional part of the percent is dropped before it goes into arg1.
        msg.arg1 = (int) percent;
        msg.obj = type;
        handler.sendMessage(msg);
    }

    @Override
    public final void onFinish(final FinishType type) {
        // 切换完成
        resetSwitching();
        // resetSwitching has already queued message 6, so a parked list is shown before the finish
        // handling runs.
        Message msg = handler.obtainMessage();
        msg.what = 4;
        msg.obj = type;
        handler.sendMessage(msg);
    }

    /**
     * 根据地址找到列表项
     */
    public final StorageItem findItemByPath(final String path) {
        // Returns the first row whose path equals the argument, or null if none does. storageItems
        // must already have been built by showStorageItems.
        for (StorageItem item : storageItems) {
            if (item.storage.path.equals(path)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 存储卡数据更新的监听
     */
    private AutoEventDispatcher.OnEventListener eventListener = new AutoEventDispatcher.OnEventListener() {

        @Override
        public final void onEventOccured(final Object data) {
            // Storage events are passed on unchanged as message 0, so the data is read only on the
            // handler's thread.
            Message message = handler.obtainMessage();
            message.obj = data;
            message.what = 0;
            handler.sendMessage(message);
        }
    };

    /**
     * 重置为非切换状态
     */
    public final void resetSwitching() {
        // The flag clears at once. The list refresh is queued as message 6, so it runs after any
        // message already waiting.
        switching.set(false);
        handler.sendEmptyMessage(6);
    }
}
