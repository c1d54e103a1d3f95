/*
 * Drives a USB-drive update page through a small state machine: it waits for offline data
 * initialization, scans attached drives, then lists the map and voice data on the first drive that
 * has content and lets the user copy it. onCreateView wires the views, registers diskManager and
 * calls startInitialization. initCallback then starts diskManager.startScan, whose diskCallback
 * hands a drive to scanDisk. scanDisk builds download managers on a worker and installs them into
 * diskManager on the main thread. pageState records the current step, and drive events read it to
 * decide whether to reset the page, while each screen makes one of four containers visible and the
 * title button is created, repointed or removed.
 */
package com.autonavi.auto.udisk.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.amapauto.R;
import com.autonavi.auto.offline.util.OfflineFileUtil;
import com.autonavi.common.task.AutoExector;
import com.autonavi.dhmi.custom_button.CustomMajorButton;
import com.autonavi.dhmi.custom_button.CustomTopStrongButton;
import com.autonavi.dhmi.titlebar.CustomTitleBarView;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.DataInitManager;
import unnamed.DiskContentInfo;
import unnamed.DiskStateListener;
import unnamed.MapDownloadManager;
import unnamed.ManagerRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineDataInitializer;
import unnamed.ServiceRegistry;
import unnamed.SkinManager;
import unnamed.StoragePathUtil;
import unnamed.TaskCallbackHost;
import unnamed.TaskExecutor;
import unnamed.ThreadUtils;
import unnamed.UDiskItem;
import unnamed.UDiskManager;
import unnamed.UDiskMonitor;
import unnamed.UdiskInitializer;
import unnamed.UsbSyncListAdapter;
import unnamed.VoiceDownloadManager;
import unnamed.BuriedPointTracker;
import unnamed.Logger;
import unnamed.ShadowHelper;

/**
 * Registers itself as a state listener on the download managers built in scanDisk and as a disk
 * event listener on diskManager. Every field below is shared between the view callbacks, the init
 * callback and the scan callbacks, so they must stay consistent across threads and screens.
 */
public class UsbSyncIndexFragment extends AutoNodeFragment implements DiskStateListener, UDiskManager.DiskEventListener {
   // 标题栏
   CustomTitleBarView titleBar;

   // 标题栏右侧按钮
   CustomTopStrongButton topButton;

   // 等待容器（加载中）
   View waitingContainer;

   // 转轮图标
   ImageView progressIcon;

   // 等待文字
   TextView waitingText;

   // 无U盘容器
   View noDiskContainer;

   // 重试按钮
   CustomMajorButton retryButton;

   // 错误容器
   View errorContainer;

   // 错误标题
   TextView errorTitle;

   // 错误描述文字
   TextView errorMixText;

   // 先联网使用按钮
   TextView connectFirstText;

   // 主容器
   View syncContainer;

   // 提示文字
   TextView tipText;

   // 内容列表
   ListView detailList;

   // 列表数据
   List<String> dataTypes;

   // 列表适配器
   UsbSyncListAdapter listAdapter;

   // 是否已找到带数据的U盘
   boolean diskFound;

   // 页面状态:
   //    0: 空闲
   //    1: 初始化中
   //    2: 扫描中
   //    3: 错误
   //    4: 扫描完成
   int pageState = 0;

   // 磁盘管理器
   UDiskManager diskManager;

   // 初始化完成回调
   private TaskCallbackHost.TaskCallback initCallback = new TaskCallbackHost.TaskCallback() {
      // Runs when offline data initialization reports back. It detaches itself before checking the
      // result, so the same registration is not called again. State 4 is treated as success and
      // starts the drive scan, and any other state is treated as failure. Screen changes are
      // posted to the main thread, while pageState and startScan run on the thread that delivered
      // the callback.
      @Override
      public final void onTaskFinished(final TaskCallbackHost msg, final Object obj) {
         Logger.debug("udisk", "finish init offline data:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), new Object[0]);
         OfflineDataInitializer.getInstance().removeCallback(UsbSyncIndexFragment.this.initCallback);
         Logger.debug("udisk", "init state:{?}", new Object[]{DataInitManager.getInstance().state});
         // The same state value 4 is checked in startInitialization, so both paths end in the same
         // fetching screen followed by a scan.
         if (DataInitManager.getInstance().state == 4) {
            ThreadUtils.postToMain(new Runnable() {
               @Override
               public final void run() {
                  UsbSyncIndexFragment.this.showFetchingState();
               }
            });
            // pageState moves to 2 before startScan, so drive events during the scan no longer
            // take the pageState == 1 reset path in onDiskChanged and onUsingDiskRemoved.
            UsbSyncIndexFragment.this.pageState = 2;
            UsbSyncIndexFragment.this.diskManager.startScan(UsbSyncIndexFragment.this.getActivity());
         }
         else {
            Logger.debug("udisk", "init state failed", new Object[0]);
            UsbSyncIndexFragment.this.pageState = 3;
            ThreadUtils.postToMain(new Runnable() {
               @Override
               public final void run() {
                  UsbSyncIndexFragment.this.showInitFailedState();
               }
            });
         }
      }
   };

   // 磁盘扫描回调
   UDiskManager.DiskScanCallback diskCallback = new UDiskManager.DiskScanCallback() {
      // Only the first drive reported with a non-null contentInfo is used. diskFound latches to
      // true, so later drives in the same scan are ignored until startInitialization clears it.
      // Any exception is caught and logged, so a bad item does not break the rest of the scan
      // callbacks.
      @Override
      public final void onFound(final UDiskItem uDiskItem) {
         try {
            Logger.debug("udisk", "onFound: uDiskItem:{?}", new Object[]{uDiskItem.rootPath});
            if (uDiskItem.contentInfo != null && !UsbSyncIndexFragment.this.diskFound) {
               UsbSyncIndexFragment.this.diskFound = true;
               UsbSyncIndexFragment.this.scanDisk(uDiskItem);
            }
         } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("udisk", "onFound: error:{?}", new Object[]{e.getMessage()});
         }
      }

      // Marks the scan as finished (pageState 4) and picks the final screen. If a drive with
      // content was found, only the title button and tip are refreshed, because scanDisk shows the
      // content itself. Otherwise, a drive in state 4 leads to the version-mismatch error, and
      // having no such drive leads to the no-disk screen.
      @Override
      public final void onScanFinished(final List<UDiskItem> list) {
         UsbSyncIndexFragment.this.pageState = 4;
         Logger.debug("udisk", "finish check u disk data:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), new Object[0]);
         if (!UsbSyncIndexFragment.this.diskFound) {
            boolean hasIncompatibleDisk = false;
            // Stops at the first item with state 4. One such drive is enough to show the mismatch
            // error instead of the no-disk screen.
            Iterator<UDiskItem> iterator = list.iterator();
            while (iterator.hasNext()) {
               if (iterator.next().state == 4) {
                  hasIncompatibleDisk = true;
                  break;
               }
            }
            if (hasIncompatibleDisk) {
               // Both branches show the same error title and text. They differ only in the
               // tracking code and in the connectFirstText link, which is shown only when
               // AppContext.isIncompatibleVersion() returns false.
               if (AppContext.isIncompatibleVersion()) {
                  UsbSyncIndexFragment fragment = UsbSyncIndexFragment.this;
                  BuriedPointTracker.track("P00060", "B012");
                  // Exactly one of the four containers stays visible.
                  fragment.waitingContainer.setVisibility(View.GONE);
                  fragment.noDiskContainer.setVisibility(View.GONE);
                  fragment.errorContainer.setVisibility(View.VISIBLE);
                  fragment.syncContainer.setVisibility(View.GONE);
                  // The title button is removed from the bar and the field is cleared, so a later
                  // screen that needs a button builds a new one.
                  if (fragment.topButton != null) {
                     fragment.titleBar.rightContainer.removeAllViews();
                     fragment.topButton = null;
                  }
                  fragment.errorTitle.setText("U盘数据与导航版本不兼容，无法进行更新");
                  fragment.errorMixText.setText(Html.fromHtml("请去官网下载<font color=\"#1781f8\">V2.0</font>离线地图"));
                  fragment.connectFirstText.setVisibility(View.GONE);
                  // The spinner is cleared only if an animation is attached. clearAnimation leaves
                  // getAnimation() null, which is what lets showFetchingState attach a new one
                  // later.
                  if (fragment.progressIcon != null && fragment.progressIcon.getAnimation() != null) {
                     fragment.progressIcon.clearAnimation();
                  }
               }
               else {
                  UsbSyncIndexFragment fragment2 = UsbSyncIndexFragment.this;
                  BuriedPointTracker.track("P00060", "B013");
                  fragment2.waitingContainer.setVisibility(View.GONE);
                  fragment2.noDiskContainer.setVisibility(View.GONE);
                  fragment2.errorContainer.setVisibility(View.VISIBLE);
                  fragment2.syncContainer.setVisibility(View.GONE);
                  if (fragment2.topButton != null) {
                     fragment2.titleBar.rightContainer.removeAllViews();
                     fragment2.topButton = null;
                  }
                  fragment2.errorTitle.setText("U盘数据与导航版本不兼容，无法进行更新");
                  fragment2.errorMixText.setText(Html.fromHtml("请去官网下载<font color=\"#1781f8\">V2.0</font>离线地图"));
                  // The link is underlined HTML text, and tapping it runs
                  // connectFirstClickListener.
                  fragment2.connectFirstText.setText(Html.fromHtml("<u><font color=\"#1781f8\">先联网使用</font></u>"));
                  fragment2.connectFirstText.setVisibility(View.VISIBLE);
                  if (fragment2.progressIcon != null && fragment2.progressIcon.getAnimation() != null) {
                     fragment2.progressIcon.clearAnimation();
                  }
               }
            }
            else {
               UsbSyncIndexFragment.this.showNoDiskState();
            }
         }
         else {
            UsbSyncIndexFragment.this.refreshDataTypes();
         }
      }

      @Override
      public final void onScanFailed() {
         // A scan failure lands on the no-disk screen rather than the error screen, with pageState
         // 3. The screen change is posted to the main thread.
         Logger.debug("udisk", "onFailed:{?}", new Object[]{2});
         UsbSyncIndexFragment.this.pageState = 3;
         ThreadUtils.postToMain(new Runnable() {
            @Override
            public final void run() {
               UsbSyncIndexFragment.this.showNoDiskState();
            }
         });
      }
   };

   // 列表点击监听器
   AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
      @Override
      public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
         // Opens the detail list for the tapped row. The offline-map row goes to
         // UsbSyncCityListFragment, and every other row goes to UsbSyncTtsListFragment. Both
         // receive the same diskManager under different bundle keys. position indexes dataTypes,
         // which scanDisk fills in the same map-then-voice order that showDiskContent uses for the
         // adapter rows, so the index matches the row shown.
         NodeFragmentBundle bundle;
         if ("离线地图".equals(UsbSyncIndexFragment.this.dataTypes.get(position))) {
            BuriedPointTracker.track("P00060", "B004");
            bundle = new NodeFragmentBundle();
            bundle.putObject("BUNDLE_DOWNLOAD_MANAGER", UsbSyncIndexFragment.this.diskManager);
            UsbSyncIndexFragment.this.openFragment(UsbSyncCityListFragment.class, bundle);
         }
         else {
            BuriedPointTracker.track("P00060", "B006");
            final NodeFragmentBundle ttsBundle = new NodeFragmentBundle();
            ttsBundle.putObject("BUNDLE_TTS_MANAGER", UsbSyncIndexFragment.this.diskManager);
            UsbSyncIndexFragment.this.openFragment(UsbSyncTtsListFragment.class, ttsBundle);
         }
      }
   };

   // 先联网使用按钮点击监听器
   View.OnClickListener connectFirstClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(final View view) {
         // Records the tap, then calls getBooleanValue(12045) on the module service adapter
         // fetched from the app context's service registry.
         BuriedPointTracker.track("P00060", "B014");
         ((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.appContext).getService("module_service_adapter")).getBooleanValue(12045);
      }
   };

   // 重试按钮点击监听器
   View.OnClickListener retryClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(final View view) {
         // Restarts the whole flow from initialization, which clears diskFound and pageState and
         // shows the waiting screen again.
         BuriedPointTracker.track("P00060", "B003");
         UsbSyncIndexFragment.this.startInitialization();
      }
   };

   // 下载按钮点击监听器
   View.OnClickListener downloadClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(final View view) {
         // Guards every copy with free-space checks before calling updateAll. First it requires
         // 83886080 bytes (80 × 1024 × 1024) free, and below that it only shows a notice. Then,
         // chosen by the button's tag, it checks the manager's update size plus the same 80 MiB.
         // If that check fails, the user may still continue from the dialog. Example: a 500 MiB
         // update needs 580 MiB free to start without the prompt.
         if (!OfflineFileUtil.hasEnoughSpace(83886080L)) {
            NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(UsbSyncIndexFragment.this.getActivity());
            builder.message = UsbSyncIndexFragment.this.getActivity().getString(R.string.offline_str_storage_no_enough);
            builder.setPositiveButton("我知道了", new NodeAlertDialogFragment.OnButtonClickListener() {
               @Override
               public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
                  nodeAlertDialogFragment.finishFragment();
               }
            });
            builder.cancelable = true;
            UsbSyncIndexFragment.this.showAlertDialog(builder);
         }
         else {
            // The tag is compared with the map label. Any other tag, including null, takes the
            // voice path.
            if ("离线地图".equals(view.getTag())) {
               BuriedPointTracker.track("P00060", "B007");
               if (OfflineFileUtil.hasEnoughSpace(UsbSyncIndexFragment.this.diskManager.mapDownloadManager.getUpdateSize() + 83886080L)) {
                  UsbSyncIndexFragment.this.diskManager.mapDownloadManager.updateAll();
               }
               else {
                  NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(UsbSyncIndexFragment.this.getActivity());
                  builder.message = UsbSyncIndexFragment.this.getActivity().getString(R.string.offline_str_storage_maybe_no_enough);
                  builder.setNegativeButton("取消", new NodeAlertDialogFragment.OnButtonClickListener() {
                     @Override
                     public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
                        nodeAlertDialogFragment.finishFragment();
                     }
                  });
                  builder.setPositiveButton("继续下载", new NodeAlertDialogFragment.OnButtonClickListener() {
                     @Override
                     public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
                        UsbSyncIndexFragment.this.diskManager.mapDownloadManager.updateAll();
                     }
                  });
                  builder.cancelable = true;
                  UsbSyncIndexFragment.this.showAlertDialog(builder);
               }
            }
            else {
               BuriedPointTracker.track("P00060", "B009");
               if (OfflineFileUtil.hasEnoughSpace(UsbSyncIndexFragment.this.diskManager.voiceDownloadManager.getUpdateSize() + 83886080L)) {
                  UsbSyncIndexFragment.this.diskManager.voiceDownloadManager.updateAll();
               }
               else {
                  NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(UsbSyncIndexFragment.this.getActivity());
                  builder.message = "存储空间可能不足，是否继续下载";
                  builder.setNegativeButton("取消", new NodeAlertDialogFragment.OnButtonClickListener() {
                     @Override
                     public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
                        nodeAlertDialogFragment.finishFragment();
                     }
                  });
                  builder.setPositiveButton("继续下载", new NodeAlertDialogFragment.OnButtonClickListener() {
                     @Override
                     public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
                        UsbSyncIndexFragment.this.diskManager.voiceDownloadManager.updateAll();
                     }
                  });
                  builder.cancelable = true;
                  UsbSyncIndexFragment.this.showAlertDialog(builder);
               }
            }
            // Runs once per tap after either branch, whether updateAll ran or a dialog was shown.
            UsbSyncIndexFragment.this.listAdapter.notifyDataSetChanged();
         }
      }
   };

   // 打开磁盘列表点击监听器
   View.OnClickListener openDiskListClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(final View view) {
         // Opens the drive list for a result with request code 0. When that page returns OK,
         // onResult rescans the drive now in use.
         BuriedPointTracker.track("P00060", "B011");
         NodeFragmentBundle bundle = new NodeFragmentBundle();
         bundle.putObject("BUNDLE_DISK_MANAGER", UsbSyncIndexFragment.this.diskManager);
         UsbSyncIndexFragment.this.openFragmentForResult(UsbSyncDiskListFragment.class, bundle, 0);
      }
   };

   // 帮助按钮点击监听器
   View.OnClickListener helpClickListener = new View.OnClickListener() {
      @Override
      public final void onClick(final View view) {
         BuriedPointTracker.track("P00060", "B015");
         // Shows the help page through replaceFragment, while the data lists use openFragment.
         UsbSyncIndexFragment.this.replaceFragment(UsbSyncHelpFragment.class);
      }
   };

   // 创建视图
   @Override
   public void onViewCreated(View v, Bundle savedInstanceState) {
      super.onViewCreated(v, savedInstanceState);

      View container = v.findViewById(R.id.ll_usb_sync_index_shadow);
      // Applies the shadow to the container from the inflated layout, using the host context.
      ShadowHelper.apply(getHostContext(), container);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Order matters here. diskManager and its scanCallback exist before anything else. All
      // findViewById calls finish before startInitialization, which touches the waiting views.
      // startInitialization can also call startScan immediately when initialization is already
      // complete, so the listener and registry registration come before it.
      diskManager = new UDiskManager();
      diskManager.scanCallback = diskCallback;
      View view = inflater.inflate(R.layout.fragmeng_usb_sync_index, container, false);
      UdiskInitializer.init(AppContextHolder2.getContext());

      // Initialize view references
      titleBar = (CustomTitleBarView) view.findViewById(R.id.hv_usb_sync_header_bar);
      titleBar.setTitle("U盘更新");
      waitingContainer = view.findViewById(R.id.rl_usb_sync_waiting_container);
      progressIcon = (ImageView) view.findViewById(R.id.iv_usb_sync_waiting_progress);
      waitingText = (TextView) view.findViewById(R.id.tv_usb_sync_waiting);
      noDiskContainer = view.findViewById(R.id.rl_usb_sync_noavailableudisk_container);
      retryButton = (CustomMajorButton) view.findViewById(R.id.tv_usb_sync_retry);
      // Retry and the connect-first link are the only buttons wired here. The title button gets
      // its listener later, from whichever screen creates or reuses it.
      retryButton.setOnClickListener(retryClickListener);
      errorContainer = view.findViewById(R.id.ll_usb_sync_error_container);
      errorTitle = (TextView) view.findViewById(R.id.tv_usb_sync_error_title);
      errorMixText = (TextView) view.findViewById(R.id.tv_usb_sync_mixtext);
      connectFirstText = (TextView) view.findViewById(R.id.tv_usb_sync_connect_first);
      connectFirstText.setOnClickListener(connectFirstClickListener);
      syncContainer = view.findViewById(R.id.ll_usb_sync_container);
      detailList = (ListView) view.findViewById(R.id.lv_usb_sync_detail);
      detailList.setOnItemClickListener(itemClickListener);
      tipText = (TextView) view.findViewById(R.id.tv_usb_sync_tip);
      // Both the listener and the registry entry are removed again in onDestroyView.
      diskManager.addDiskEventListener(this);
      UDiskMonitor.getRegistry().register(diskManager);
      startInitialization();
      return view;
   }

   // 销毁视图
   @Override
   public void onDestroyView() {
      // Tears down in order. It removes diskManager from the monitor registry, then detaches this
      // listener and the scan callback. It drops initCallback so a late init result cannot reach
      // this view. Finally it stops the spinner and releases both download managers after
      // detaching this fragment from them.
      ManagerRegistry registry = UDiskMonitor.getRegistry();
      UDiskManager localUDiskManager = diskManager;
      if (localUDiskManager != null) {
         registry.managers.remove(localUDiskManager);
      }
      diskManager.removeDiskEventListener(this);
      diskManager.scanCallback = null;
      OfflineDataInitializer.getInstance().removeCallback(initCallback);
      if ((progressIcon != null) && (progressIcon.getAnimation() != null)) {
         progressIcon.clearAnimation();
      }
      if (diskManager.voiceDownloadManager != null) {
         diskManager.voiceDownloadManager.removeStateListener(this);
         diskManager.voiceDownloadManager.release();
      }
      if (diskManager.mapDownloadManager != null) {
         diskManager.mapDownloadManager.removeStateListener(this);
         diskManager.mapDownloadManager.release();
      }
      localUDiskManager = diskManager;
      // Clears pending messages and quits the worker handler's looper, so no queued work runs
      // after the view is gone. The handler is then set to null.
      if (localUDiskManager.workerHandler != null) {
         localUDiskManager.workerHandler.removeCallbacksAndMessages(null);
         localUDiskManager.workerHandler.getLooper().quit();
         localUDiskManager.workerHandler = null;
      }
      super.onDestroyView();
   }

   // Fragment停止时
   @Override
   public void onStop() {
      super.onStop();
      // Unbinds the title button from SkinManager only when a button currently exists.
      if (topButton != null) {
         SkinManager.getInstance().unbind(topButton);
      }
   }

   // ========== 业务方法 ==========

   // 开始初始化
   private void startInitialization() {
      // Resets the page to its waiting state, then either waits for offline data initialization or
      // acts at once. The callback is added before the state is read, so a completion between the
      // check and the registration is not missed. If the state is already 4, the callback is
      // removed again and the scan starts directly. State 5 goes to the failure screen, and any
      // other state leaves initCallback registered with pageState 1.
      diskFound = false;
      pageState = 0;
      waitingContainer.setVisibility(View.VISIBLE);
      noDiskContainer.setVisibility(View.GONE);
      errorContainer.setVisibility(View.GONE);
      syncContainer.setVisibility(View.GONE);
      // Spins 0 to 359 degrees around the icon's own center (relative to self, pivot 0.5). Each
      // turn takes 2000 ms, and it repeats forever.
      RotateAnimation animation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animation.setDuration(2000L);
      animation.setRepeatCount(Animation.INFINITE);
      animation.setInterpolator(new LinearInterpolator());
      progressIcon.setAnimation(animation);
      waitingText.setText("正在初始化数据");
      Logger.debug("Fragment_Life", "trace_start init offline data:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), new Object[0]);
      // pageState 1 marks the wait for initialization. onDiskChanged and onUsingDiskRemoved reset
      // the page to no-disk only while it is 1.
      pageState = 1;
      OfflineDataInitializer.getInstance().addCallback(initCallback);
      Logger.debug("udisk", "init state:{?}", new Object[]{DataInitManager.getInstance().state});
      if (DataInitManager.getInstance().state == 4) {
         OfflineDataInitializer.getInstance().removeCallback(initCallback);
         showFetchingState();
         pageState = 2;
         diskManager.startScan(getActivity());
      } else if (DataInitManager.getInstance().state == 5) {
         Logger.debug("udisk", "init state failed", new Object[0]);
         pageState = 3;
         ThreadUtils.postToMain(new Runnable() {
            @Override
            public final void run() {
               UsbSyncIndexFragment.this.showInitFailedState();
            }
         });
      }
   }

   // 刷新数据类型显示
   private void refreshDataTypes() {
      // Counts the drives in diskManager.diskList whose state is not 3. With two or more, the
      // title button opens the drive list and shows the count. With one or none, the button is
      // removed. Example: three drives with one in state 3 give a count of 2, the button text
      // includes 2, and the tip names the drive in use if there is one.
      int diskCount = 0;
      Iterator<UDiskItem> iterator = diskManager.diskList.iterator();
      while (iterator.hasNext()) {
         UDiskItem diskItem = iterator.next();
         if (diskItem.state != 3) {
            diskCount += 1;
         }
      }
      if (diskCount > 1) {
         BuriedPointTracker.track("P00060", "B010");
         // Reuses an existing button and only repoints its listener and text, since
         // showNoDiskState may already have created it for help.
         if (topButton == null) {
            topButton = new CustomTopStrongButton(getActivity());
            topButton.setTextSizePx(getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_24));
            topButton.setTextColors(R.color.auto_color_ffffff, R.color.auto_color_ffffff);
            titleBar.addRightButton(topButton);
         }
         topButton.setOnClickListener(openDiskListClickListener);
         topButton.setButtonText("检测到" + diskCount + "个U盘");
         if (diskManager.getUsingDisk() != null) {
            tipText.setText(diskManager.getUsingDisk().name + "中有以下数据类型");
         } else {
            tipText.setText("U盘中有以下数据类型");
         }
      } else {
         if (topButton != null) {
            titleBar.rightContainer.removeAllViews();
            topButton = null;
         }
         tipText.setText("U盘中有以下数据类型");
      }
   }

   // 显示获取状态
   public final void showFetchingState() {
      // Attaches a spinner only when none is attached, so a running animation from
      // startInitialization is not restarted.
      waitingContainer.setVisibility(View.VISIBLE);
      noDiskContainer.setVisibility(View.GONE);
      errorContainer.setVisibility(View.GONE);
      syncContainer.setVisibility(View.GONE);
      if ((progressIcon != null) && (progressIcon.getAnimation() == null)) {
         RotateAnimation animation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
         animation.setDuration(2000L);
         animation.setRepeatCount(Animation.INFINITE);
         animation.setInterpolator(new LinearInterpolator());
         progressIcon.setAnimation(animation);
      }
      waitingText.setText("正在获取U盘数据");
   }

   // 显示无磁盘状态
   public final void showNoDiskState() {
      // Here the title button becomes a help link. The same button object can later be repointed
      // to the drive list by refreshDataTypes.
      waitingContainer.setVisibility(View.GONE);
      noDiskContainer.setVisibility(View.VISIBLE);
      errorContainer.setVisibility(View.GONE);
      syncContainer.setVisibility(View.GONE);
      if (topButton == null) {
         topButton = new CustomTopStrongButton(getActivity());
         topButton.setTextSizePx(getResources().getDimensionPixelOffset(R.dimen.auto_dimen2_24));
         topButton.setTextColors(R.color.auto_color_ffffff, R.color.auto_color_ffffff);
         titleBar.addRightButton(topButton);
      }
      topButton.setOnClickListener(helpClickListener);
      topButton.setButtonText("查看帮助");
      if ((progressIcon != null) && (progressIcon.getAnimation() != null)) {
         progressIcon.clearAnimation();
      }
   }

   // 显示初始化失败状态
   public final void showInitFailedState() {
      // Unlike the version-mismatch error, this screen hides the connect-first link and sets plain
      // text rather than HTML.
      waitingContainer.setVisibility(View.GONE);
      noDiskContainer.setVisibility(View.GONE);
      errorContainer.setVisibility(View.VISIBLE);
      syncContainer.setVisibility(View.GONE);
      if (topButton != null) {
         titleBar.rightContainer.removeAllViews();
         topButton = null;
      }
      errorTitle.setText("数据初始化失败，无法进行更新");
      errorMixText.setText("您依然可以使用其他功能，或尝试重启软件继续U盘更新");
      connectFirstText.setVisibility(View.GONE);
      if ((progressIcon != null) && (progressIcon.getAnimation() != null)) {
         progressIcon.clearAnimation();
      }
   }

   // 显示磁盘内容
   public final void showDiskContent() {
      // Does nothing unless a drive is in use and has contentInfo. It rebuilds the adapter rows
      // from the file lists, map before voice, so a kind with no files has no row. listAdapter
      // must already exist; scanDisk creates it just before calling this method.
      UDiskItem selectedDisk = diskManager.getUsingDisk();
      if ((selectedDisk != null) && (selectedDisk.contentInfo != null)) {
         DiskContentInfo contentInfo = selectedDisk.contentInfo;
         waitingContainer.setVisibility(View.GONE);
         noDiskContainer.setVisibility(View.GONE);
         errorContainer.setVisibility(View.GONE);
         syncContainer.setVisibility(View.VISIBLE);
         if ((progressIcon != null) && (progressIcon.getAnimation() != null)) {
            progressIcon.clearAnimation();
         }
         List<String> list = new ArrayList<>();
         if ((contentInfo.mapFiles != null) && (contentInfo.mapFiles.size() > 0)) {
            list.add("离线地图");
         }
         if ((contentInfo.voiceFiles != null) && (contentInfo.voiceFiles.size() > 0)) {
            list.add("导航语音");
         }
         listAdapter.items = list;
         listAdapter.notifyDataSetChanged();
      }
   }

   // 为U盘中的数据创建下载管理器并刷新列表
   private void scanDisk(UDiskItem diskItem) {
      // Builds the managers off the main thread on the UDISK_DOWNLOAD executor, then installs them
      // into diskManager on the main thread. The old managers are detached and released before the
      // new ones take their place, so only the current drive's managers report to this fragment. A
      // kind with no files gets no manager, and its row is left out.
      TaskExecutor.getExecutor(AutoExector.UDISK_DOWNLOAD).execute(new Runnable() {
         @Override
         public final void run() {
            MapDownloadManager mapDownloadManager = null;
            VoiceDownloadManager voiceDownloadManager = null;
            if ((diskItem != null) && (diskItem.contentInfo != null)) {
               // The item is flagged as downloading as soon as this work starts, before any
               // manager exists.
               diskItem.downloading = true;
               if ((diskItem.contentInfo.mapFiles != null) && (diskItem.contentInfo.mapFiles.size() > 0)) {
                  // Both managers copy from the drive's root path into the app download directory,
                  // with a trailing slash appended.
                  mapDownloadManager = new MapDownloadManager(diskItem.contentInfo.mapFiles, diskItem.rootPath, StoragePathUtil.getDownloadDir() + "/");
               }
               if ((diskItem.contentInfo.voiceFiles != null) && (diskItem.contentInfo.voiceFiles.size() > 0)) {
                  voiceDownloadManager = new VoiceDownloadManager(diskItem.contentInfo.voiceFiles, diskItem.rootPath, StoragePathUtil.getDownloadDir() + "/");
               }
               final MapDownloadManager finalMap = mapDownloadManager;
               final VoiceDownloadManager finalVoice = voiceDownloadManager;
               ThreadUtils.postToMain(new Runnable() {
                  @Override
                  public final void run() {
                     // The item is checked again when the posted block runs on the main thread.
                     if ((diskItem != null) && (diskItem.contentInfo != null)) {
                        // dataTypes is replaced with a new list rather than cleared, so the new
                        // adapter and item clicks read only this drive's rows.
                        UsbSyncIndexFragment.this.dataTypes = new ArrayList<>();
                        if (diskManager.mapDownloadManager != null) {
                           diskManager.mapDownloadManager.removeStateListener(UsbSyncIndexFragment.this);
                           diskManager.mapDownloadManager.release();
                           diskManager.mapDownloadManager = null;
                        }
                        if (diskManager.voiceDownloadManager != null) {
                           diskManager.voiceDownloadManager.removeStateListener(UsbSyncIndexFragment.this);
                           diskManager.voiceDownloadManager.release();
                           diskManager.voiceDownloadManager = null;
                        }
                        if (finalMap != null) {
                           finalMap.addStateListener(UsbSyncIndexFragment.this);
                           diskManager.mapDownloadManager = finalMap;
                           // Each new manager is given diskManager.downloadHandler, so the map and
                           // voice managers share one handler.
                           diskManager.mapDownloadManager.handler = diskManager.downloadHandler;
                           UsbSyncIndexFragment.this.dataTypes.add("离线地图");
                        }
                        if (finalVoice != null) {
                           finalVoice.addStateListener(UsbSyncIndexFragment.this);
                           diskManager.voiceDownloadManager = finalVoice;
                           diskManager.voiceDownloadManager.handler = diskManager.downloadHandler;
                           dataTypes.add("导航语音");
                        }
                        // A new adapter is built for every scan from the managers just installed,
                        // with downloadClickListener serving the rows' buttons.
                        UsbSyncIndexFragment.this.listAdapter = new UsbSyncListAdapter(UsbSyncIndexFragment.this.getActivity(), downloadClickListener, diskManager.mapDownloadManager, diskManager.voiceDownloadManager);
                        listAdapter.items = dataTypes;
                        detailList.setAdapter(listAdapter);
                        showDiskContent();
                     }
                  }
               });
            }
         }
      });
   }

   // ========== 回调方法 ==========

   @Override
   public final void onDataChanged() {
      // Any data change reported by a download manager redraws every row.
      this.listAdapter.notifyDataSetChanged();
   }

   @Override
   public final void onStateChanged(final int state) {
      // Only state 4, and only while this page is active, raises the storage notice. Every other
      // state is ignored here.
      if (state == 4 && this.isActiveFragment()) {
         final NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(this.getActivity());
         builder.message = this.getString(R.string.offline_str_storage_no_enough);
         builder.setPositiveButton("我知道了", new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public final void onClick(final NodeAlertDialogFragment nodeAlertDialogFragment) {
               nodeAlertDialogFragment.finishFragment();
            }
         });
         builder.cancelable = true;
         this.showAlertDialog(builder);
      }
   }

   @Override
   public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle data) {
      // On OK from the drive list, rescans the drive now in use and names it in the tip. Any other
      // result, or no drive in use, leaves the page as it is.
      super.onResult(requestCode, resultType, data);
      if (resultType == NodeFragment.ResultType.OK && diskManager.getUsingDisk() != null) {
         scanDisk(diskManager.getUsingDisk());
         tipText.setText(diskManager.getUsingDisk().name + "中有以下数据类型");
      }
   }

   @Override
   public final boolean onKeyBack(int keyCode, KeyEvent event) {
      boolean handled = false;
      // The back key is always consumed here. While an update runs, leaving
      // needs confirmation.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         // isUpdating chooses between a confirmation dialog and leaving at once. Choosing exit
         // first sends a synthetic back press and then finishes this fragment, while the continue
         // button has an empty handler.
         if (this.diskManager.isUpdating()) {
            NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getActivity());
            builder.message = AppContextHolder2.appContext.getString(R.string.auto_remote_exit_dialog_text);
            builder.setNegativeButton("退出", new NodeAlertDialogFragment.OnButtonClickListener() {
               @Override
               public final void onClick(NodeAlertDialogFragment dialog) {
                  UsbSyncIndexFragment.this.sendBackKeyEvent();
                  UsbSyncIndexFragment.super.finishFragment();
               }
            });
            builder.setPositiveButton("继续更新", new NodeAlertDialogFragment.OnButtonClickListener() {
               @Override
               public final void onClick(NodeAlertDialogFragment dialog) {}
            });
            builder.cancelable = true;
            showAlertDialog(builder);
            handled = true;
         } else {
            super.finishFragment();
            handled = true;
         }
      } else {
         // Key codes other than back go to the superclass, and its answer is returned.
         handled = super.onKeyBack(keyCode, event);
      }
      return handled;
   }

   @Override
   public final void onDiskChanged() {
      // Refreshes the title button only while the content list is visible. During the init wait
      // (pageState 1), it checks the external root paths. If none are left, it stops waiting on
      // init, shows the no-disk screen and moves to pageState 3.
      Logger.debug("udisk", "onDiskChanged:{?}", new Object[]{this});
      if (syncContainer.getVisibility() == View.VISIBLE) {
         refreshDataTypes();
      }
      if (pageState == 1) {
         List<String> rootPaths = ((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.appContext).getService("module_service_adapter")).getAvailableExternalRootPaths();
         if ((rootPaths == null) || (rootPaths.size() == 0)) {
            Logger.debug("udisk", "因无U盘导致页面重置", new Object[0]);
            OfflineDataInitializer.getInstance().removeCallback(initCallback);
            showNoDiskState();
            pageState = 3;
         }
      }
   }

   @Override
   public final void onUsingDiskRemoved() {
      // Applies the same early reset as onDiskChanged when no external roots remain during the
      // init wait, and then returns. Otherwise it shows a toast with the drive's name, or a
      // generic text when no drive is in use. It sends a back press if a NodeAlertDialogFragment
      // is the current fragment, and then finishes this page.
      Logger.debug("udisk", "onUsingDiskRemoved:{?}", new Object[]{this});
      if (pageState == 1) {
         List<String> rootPaths = ((ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.appContext).getService("module_service_adapter")).getAvailableExternalRootPaths();
         if ((rootPaths == null) || (rootPaths.size() == 0)) {
            Logger.debug("udisk", "因无U盘导致页面重置", new Object[0]);
            OfflineDataInitializer.getInstance().removeCallback(initCallback);
            showNoDiskState();
            pageState = 3;
            return;
         }
      }
      if (diskManager.getUsingDisk() != null) {
         Toast.makeText(getActivity(), diskManager.getUsingDisk().name + "已拔出", Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(getActivity(), "当前U盘已拔出", Toast.LENGTH_SHORT).show();
      }
      // Only a NodeAlertDialogFragment on top of the container gets the synthetic back press. Any
      // other current fragment is left alone before finishing.
      AutoNodeFragment currentFragment = ((IFragmentContainerManager)((ServiceRegistry)AppContextHolder2.appContext).getService("fragment_manager_service")).getCurrentFragment();
      if ((currentFragment != null) && (currentFragment instanceof NodeAlertDialogFragment)) {
         sendBackKeyEvent();
      }
      finishFragment();
   }

   /**
    * Dispatches the back key through the activity. onKeyBack uses it before finishing after the
    * exit choice, and onUsingDiskRemoved uses it when a dialog is on top.
    */
   private void sendBackKeyEvent() {
      // Down then up of the back key make one full back press.
      KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
      getActivity().dispatchKeyEvent(downEvent);
      KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
      getActivity().dispatchKeyEvent(upEvent);
   }
}
