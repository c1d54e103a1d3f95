/*
 * Lists storage locations for offline map data, lets the user pick one, and moves the data there
 * through an AutoOfflineStorageSwitcher. Storage events, switcher callbacks and offline-init
 * notifications are each turned into a Message with a code from 0 to 8. SwitchHandler handles
 * these messages: it rebuilds or redraws the rows and shows or dismisses the calc, confirm,
 * progress, junk-delete and old-delete dialogs. Rows are loaded only once OfflineInitManager
 * reports state 4. After that, a row click posts a prepare task, onInitFinished leads to the
 * confirm dialog, its positive button calls beginSwitch, and a SwitchFinish saves the new path and
 * re-initialises the engine and offline init. The initializing flag allows only one prepare at a
 * time, and mapClosed records that the map database must be reopened in onDestroy.
 */
package com.autonavi.auto.storageswitch;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

import com.autonavi.amapauto.adapter.external.model.StorageAction;
import com.autonavi.auto.offline.download.fragment.OfflineDialog;
import com.autonavi.auto.util.AutoOfflineUtilClass;
import com.autonavi.common.ae.AEUtil;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.gbl.common.IGBL;
import com.autonavi.gbl.guide.observer.GUpdateCityDataObserver;
import com.autonavi.gbl.offline.GMapData;
import com.autonavi.gbl.voice.GVoiceData;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.AutoMapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionLogger;
import unnamed.AppContextHolder;
import unnamed.CrashReporter;
import unnamed.DayNightUtils;
import unnamed.DriveService;
import unnamed.EngineInitObserver;
import unnamed.FragmentPageStarter;
import unnamed.LogUtil;
import unnamed.OfflineDataNotifier;
import unnamed.OfflineInitManager;
import unnamed.OfflineInitNotifier;
import unnamed.PageStarter;
import unnamed.PathConfig;
import unnamed.PlatformAdapter;
import unnamed.SearchService;
import unnamed.ServiceRegistry;
import unnamed.ShadowHelper;
import unnamed.StorageConfig;
import unnamed.StorageEventSource;
import unnamed.StorageScanner;
import unnamed.StorageWatcher;
import unnamed.ToastUtil;
import unnamed.TtsStateNotifier;
import unnamed.UiThread;

public class AutoOfflineSwitchStorageFragment extends NodeFragment
  implements AutoOfflineStorageSwitcher.SwitchListener, GUpdateCityDataObserver
{
  /**
   * Created on the first click on a row that is not the current storage, and reused after that. It
   * stays null until then, which is why onBackPressed and onDestroy test it first.
   */
  AutoOfflineStorageSwitcher switcher;
  private LinearLayout itemListLayout;
  /**
   * Set on SwitchFinish to the row that was current before the switch. The old-data delete dialog
   * and the DelOldFinish and OldDelError branches read it.
   */
  private StorageItem previousItem;
  /**
   * The row whose storage has isCurrent set. initItemViews and refreshItemViews assign it, and
   * SwitchFinish replaces it with the target row.
   */
  StorageItem currentItem;
  /**
   * Index of the highlighted row. The row click handler clears isSelected on this index before it
   * selects the clicked row. When no row is highlighted, it falls back to the current row's index.
   */
  int currentIndex;
  /**
   * Configuration for the "calculating" dialog. It is also stored in the static
   * OfflineDialog.config while that page is shown.
   */
  OfflineDialog.PendingDialogConfig offlineDialog;
  private ProgressDlg loadingDialog;
  /**
   * Holds the switch progress dialog built in beginSwitch. dismissInitProgressDialog dismisses it
   * and sets it back to null.
   */
  NodeAlertDialogFragment.Builder initProgressDialog;
  NodeAlertDialogFragment.Builder switchConfirmDialog;
  NodeAlertDialogFragment.Builder delJunkDialog;
  NodeAlertDialogFragment.Builder delOldDialog;
  /**
   * These three bars belong to the switch, junk-delete and old-delete dialogs. Each is set to null
   * when its dialog is cancelled, and message 3 checks for null before it sets progress.
   */
  ProgressBar switchProgressBar;
  ProgressBar delJunkProgressBar;
  ProgressBar delOldProgressBar;
  Resources resources;
  String logTag = AutoOfflineSwitchStorageFragment.class.getSimpleName();
  private View rootView = null;
  List<StorageItem> storageItems = null;
  /**
   * A scan result that arrived while a switch was initializing. It is applied by message 6, which
   * resetInitState sends, and then cleared.
   */
  private List<StorageScanner.StorageInfo> pendingStorages = null;
  /**
   * Result of the first scan in loadStorages. Message 8 turns it into rows.
   */
  List<StorageScanner.StorageInfo> storageList = null;
  /**
   * compareAndSet in the row click handler lets only one prepare task start. resetInitState clears
   * the flag after a finish, an error or a cancel.
   */
  AtomicBoolean initializing = new AtomicBoolean(false);
  /**
   * Created with Handler's no-argument constructor, so it runs on the looper of the thread that
   * constructs the fragment. All UI work in this class is sent through it.
   */
  SwitchHandler handler = new SwitchHandler(this);
  /**
   * Set when beginSwitch closes the map database, and cleared once the engine callback has changed
   * the map environment. If it is still true in onDestroy, the database is reopened.
   */
  boolean mapClosed = false;
  /**
   * Passed to the switcher as overwrite in beginSwitch. It is reset to true each time the confirm
   * dialog offers the choice.
   */
  boolean useInternalStorage = true;

  /**
   * Registered with AEUtil when a switch finishes. onDestroy removes it so the callback no longer
   * reaches this fragment.
   */
  EngineInitObserver engineObserver;
  /**
   * Passed to StorageScanner.scan. Each storage event is posted to the handler as message 0
   * carrying the event object, so the rescan and the row rebuild run on the handler's thread.
   */
  StorageEventSource.Listener storageListener = new StorageEventSource.Listener(){

        @Override
        public final void onEventOccured(Object arg) {
            Message localMessage = AutoOfflineSwitchStorageFragment.this.handler.obtainMessage();
            localMessage.obj = arg;
            localMessage.what = 0;
            AutoOfflineSwitchStorageFragment.this.handler.sendMessage(localMessage);
        }

    };
    /**
     * The GUpdateCityDataObserver callbacks are all empty, so city-data events have no effect on
     * this page.
     */
    @Override
    public void onPrepareUpdateCityData(int cityId, int result)
    {
    }

    @Override
    public void onUpdateCityDataFinish(int adcode, int requestId)
    {
    }

    @Override
    public void onDeleteCityData(int adCode, int requestId)
    {
    }

    @Override
    public void onChangeCityDataDir(int result, int dirType)
    {
    }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Strings, colors and drawables come from the application resources. Dialog dimensions use
    // getNodeResources or the same application resources.
    this.resources = AppContextHolder.app.getResources();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    // The layout is inflated without a parent, so any layout parameters set on its root are not
    // applied here.
    return inflater.inflate(R.layout.auto_layout_storage_switch, null);
  }

  /**
   * Waits for offline init when it was not finished at view creation. The listener removes itself
   * on the first notification, whatever the state. State 4 sends message 7 to load the rows. State
   * 5 dismisses the loading dialog and shows the failure dialog, but only if that loading dialog
   * exists.
   */
  private TtsStateNotifier.TtsStateListener storageSwitchListener = new TtsStateNotifier.TtsStateListener() {
    @Override
    public final void onNotify(TtsStateNotifier sender, Object data) {
      AutoOfflineSwitchStorageFragment.this.runOnUiThread(new Runnable(){
            @Override
            public final void run() {
                OfflineInitNotifier.getInstance().removeListener(AutoOfflineSwitchStorageFragment.this.storageSwitchListener);
                if (OfflineInitManager.getInstance().initState == 4) {
                    AutoOfflineSwitchStorageFragment.this.handler.sendEmptyMessage(7);
                } else if (OfflineInitManager.getInstance().initState == 5 && AutoOfflineSwitchStorageFragment.this.loadingDialog != null) {
                    AutoOfflineSwitchStorageFragment.this.loadingDialog.dismiss();
                    AutoOfflineSwitchStorageFragment.this.showInitFailDialog();
                }
            }
        });
    }
  };

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The loading dialog is shown first. The init listener is registered before the state is read,
    // so a notification that arrives between the two is not lost.
    super.onViewCreated(view, savedInstanceState);
    ShadowHelper.apply(this.getNodeContext(), view.findViewById(R.id.ll_offline_storage_switch_shadow));
    this.rootView = view;
    GeneralHeadView headView = (GeneralHeadView)this.rootView.findViewById(R.id.auto_head_view);
    headView.setTitle("选择数据存储位置");
    GeneralScrollBtnBar scrollBtnBar = (GeneralScrollBtnBar)this.rootView.findViewById(R.id.auto_selectpath_bar);
    View itemList = this.rootView.findViewById(R.id.sv_storage_item_list);
    scrollBtnBar.setScrollView(itemList);
    this.loadingDialog = AutoOfflineUtilClass
        .showLoadingDialog(this.resources.getString(R.string.auto_offline_data_list_plg_prompt),
                this.loadingDialog, this);
    OfflineInitNotifier.getInstance().addListener(this.storageSwitchListener);
    // With state 4 already reached, the listener is removed and the rows load at once. Any state
    // other than 4 or 5 leaves the loading dialog up until storageSwitchListener fires.
    if (OfflineInitManager.getInstance().initState == 4) {
        OfflineInitNotifier.getInstance().removeListener(this.storageSwitchListener);
        this.loadStorages();
    } else if (OfflineInitManager.getInstance().initState == 5) {
        this.loadingDialog.dismiss();
        this.showInitFailDialog();
    }
  }

  /**
   * Starts StorageWatcher and posts the scan through UiThread. The scan result goes into
   * storageList, and message 8 then dismisses the loading dialog and builds the rows. The list
   * layout is looked up here because initItemViews needs it.
   */
  private void loadStorages() {
    this.itemListLayout = ((LinearLayout)this.rootView.findViewById(R.id.ll_storage_switch_item_list));
    StorageWatcher.start();
    UiThread.post(new Runnable(){
            @Override
            public final void run() {
                AutoOfflineSwitchStorageFragment.this.storageList = StorageScanner
                        .scan(AutoOfflineSwitchStorageFragment.this.storageListener);
                LogUtil.d("Falcon",
                        "loadSotrages sotrageList={?}",
                        new Object[] { AutoOfflineSwitchStorageFragment.this.storageList
                                .toString() });
                if (AutoOfflineSwitchStorageFragment.this.handler != null) {
                    AutoOfflineSwitchStorageFragment.this.handler
                            .sendEmptyMessage(8);
                }
            }
    });
  }

  /**
   * Redraws every row from its StorageInfo: space text, current mark, and colors chosen by
   * isSelected and day or night mode. It then hides two dividers: the highlighted row's own and
   * the one of the row above it. Example: with three rows and row 1 selected, the dividers of rows
   * 1 and 0 are hidden and row 2's stays visible. If no row is selected, currentItem must already
   * be set, because its index is used instead.
   */
  final void refreshItemViews() {
    View activeDivider = null;
    View prevDivider = null;
    int activeIndex = -1;
    for (int i = 0; i < this.storageItems.size(); ++i) {
      StorageItem item = this.storageItems.get(i);
      item.spaceText.setText(item.storage.getSpaceText());
      if (item.storage.isCurrent) {
        item.currentMarkView.setVisibility(View.VISIBLE);
        // If more than one row is marked current, the last one wins.
        this.currentItem = item;
      } else {
        item.currentMarkView.setVisibility(View.INVISIBLE);
      }
      // Every divider is made visible first, so that only the two chosen after the loop end up
      // hidden.
      item.dividerView.setVisibility(View.VISIBLE);
      TextView nameText = (TextView)item.itemView.findViewById(R.id.auto_sd_name);
      TextView spaceText = (TextView)item.itemView.findViewById(R.id.auto_sd_space);
      TextView pathText = (TextView)item.itemView.findViewById(R.id.auto_sd_path);
      TextView isCurrentText = (TextView)item.itemView.findViewById(R.id.auto_sd_isCurrent);
      boolean isActive = item.storage.isSelected;
      Drawable cur_path_drawable;
      if(isActive) {
        item.itemView.setBackgroundColor(this.resources.
            getColor(R.color.auto_color_1566c2));
        item.itemView.setAlpha(0.8f);
        nameText.setTextColor(this.resources.
            getColor(R.color.auto_color_ffffff));
        spaceText.setTextColor(this.resources.
            getColor(R.color.auto_color_ffffff));
        pathText.setTextColor(this.resources.
            getColor(R.color.auto_color_ffffff));
        isCurrentText.setTextColor(this.resources.
            getColor(R.color.auto_color_ffffff));
        cur_path_drawable = this.resources.getDrawable(R.drawable.auto_ic_offline_current_path);
        cur_path_drawable.setBounds(0, 0, 
            cur_path_drawable.getMinimumWidth(),
            cur_path_drawable.getMinimumHeight());
        isCurrentText.setCompoundDrawables(cur_path_drawable, null,
            null, null);
        // The click handler reads this later to deselect this row.
        this.currentIndex = i;

        activeDivider = item.dividerView;
        // The first row has no row above it, so prevDivider keeps its previous value, which is
        // null.
        prevDivider = i > 0 ? (this.storageItems.get(i -1).dividerView) : prevDivider;
        activeIndex = i;
      } else {
        spaceText.setTextColor(this.resources.
            getColor(R.color.auto_color_3197f1));
        isCurrentText.setTextColor(this.resources.
            getColor(R.color.auto_color_3197f1));
        if (DayNightUtils.isNightMode()) {
            nameText.setTextColor(this.resources.
                getColor(R.color.auto_color_ffffff));
            pathText.setTextColor(this.resources.
                getColor(R.color.auto_color_b4c4d9));
        } else {
            nameText.setTextColor(this.resources.
                getColor(R.color.auto_color_212125));
            pathText.setTextColor(this.resources.
                getColor(R.color.auto_color_586c7f));
        }
        cur_path_drawable = this.resources.getDrawable(R.drawable.auto_ic_offline_current_path_click);
        cur_path_drawable.setBounds(0, 0,
        cur_path_drawable.getMinimumWidth(),
        cur_path_drawable.getMinimumHeight());
        isCurrentText.setCompoundDrawables(cur_path_drawable, null, null, null);
        // A value of 0 is a fully transparent color, which removes the highlight background.
        item.itemView.setBackgroundColor(0);
      }
    }
    // This check runs once after all rows are drawn. If no selected item was seen, the current
    // item's divider and the one above it are hidden instead of the selected item's.
    if (activeIndex < 0) {
      this.currentIndex = this.currentItem.index;
      activeDivider = this.currentItem.dividerView;
      if (this.currentIndex > 0) {
        prevDivider = this.storageItems.get(this.currentIndex - 1).dividerView;
      }
    }
    if (activeDivider != null)
      activeDivider.setVisibility(View.INVISIBLE);
    if (prevDivider != null)
      prevDivider.setVisibility(View.INVISIBLE);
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
    // Teardown runs in this order. The engine observer is removed and the storage watcher
    // released. The init listener is removed. Queued handler messages are cleared so none can
    // touch views after destroy. The map database is reopened if beginSwitch closed it. Finally,
    // the switcher's work looper is told to quit, which ends its message loop.
    if (this.engineObserver != null) {
      AEUtil.removeObserver(this.engineObserver);
      this.engineObserver = null;
    }
    if (StorageWatcher.instance != null) {
      StorageWatcher.instance.release();
      StorageWatcher.instance = null;
    }
    OfflineInitNotifier.getInstance().removeListener(this.storageSwitchListener);
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }
    if (this.mapClosed) {
      UiThread.post(new Runnable() {
        @Override
        public final void run() {
          // Posted through UiThread rather than run directly inside onDestroy.
          AutoOfflineSwitchStorageFragment.this.getMapView().openMapDB();
        }
      });
    }
    if (this.switcher != null) {
      AutoOfflineStorageSwitcher activeSwitcher = this.switcher;
      if (activeSwitcher.workHandler != null) {
        activeSwitcher.workHandler.removeCallbacksAndMessages(null);
        activeSwitcher.workHandler.getLooper().quit();
      }
    }
    super.onDestroy();
  }

  @Override
  public final NodeFragment.ON_BACK_TYPE onBackPressed() {
    // Any running switch is cancelled. When a current storage is known, the caller receives its
    // name under "storage_switch_result".
    if (this.switcher != null) {
      this.switcher.cancel();
    }
    if (this.currentItem != null) {
      NodeFragmentBundle result = new NodeFragmentBundle();
      result.putString("storage_switch_result", this.currentItem.storage.name);
      setResult(NodeFragment.ResultType.OK, result);
    }
    return super.onBackPressed();
  }

  @Override
  public final void onInitFinished() {
    this.handler.sendEmptyMessage(1);
  }

  @Override
  public final void onError(Throwable error, AutoOfflineStorageSwitcher.ErrorType type) {
    // resetInitState queues message 6 before this message 2. Any storage list held back during
    // init is therefore applied before the error is shown.
    resetInitState();
    Message localMessage = this.handler.obtainMessage();
    localMessage.what = 2;
    localMessage.obj = type;
    this.handler.sendMessage(localMessage);
    CrashReporter.report(error, "offlineStorageSwitch", false);
  }

  @Override
  public final void onProgress(float percent, AutoOfflineStorageSwitcher.ProgressType type) {
    Message localMessage = this.handler.obtainMessage();
    localMessage.what = 3;
    // The percentage is cut to an int, not rounded, so 42.9 becomes 42 on the progress bar.
    localMessage.arg1 = (int)percent;
    localMessage.obj = type;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public final void onFinish(AutoOfflineStorageSwitcher.FinishType type) {
    // The initializing flag is cleared before the finish is handled. A new row click can therefore
    // start another prepare while deletion of junk or old data is still running.
    resetInitState();
    Message localMessage = this.handler.obtainMessage();
    localMessage.what = 4;
    localMessage.obj = type;
    this.handler.sendMessage(localMessage);
  }

  /**
   * Linear search over the rows that compares paths with String.equals. It returns the first row
   * that matches, or null when none does.
   */
  public final StorageItem findItemByPath(String path) {
    Iterator<StorageItem> localIterator = this.storageItems.iterator();
    while (localIterator.hasNext()) {
      StorageItem item = localIterator.next();
      if (item.storage.path.equals(path)) {
        return item;
      }
    }
    return null;
  }

  /**
   * Clears the flag and sends message 6, which rebuilds the rows from any scan deferred while the
   * switch was initializing.
   */
  public final void resetInitState() {
    this.initializing.set(false);
    this.handler.sendEmptyMessage(6);
  }

  /**
   * The single button closes the whole page, since without offline init there is nothing to list.
   */
  private void showInitFailDialog() {
    NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getNodeContext());
    builder.setTitle(R.string.auto_offline_init_fail_title);
    builder.setMessage(R.string.auto_offline_init_fail_prompt);
    builder.setMiddleButton(getNodeContext().getString(R.string.auto_offline_init_fail_ok),
            new NodeAlertDialogFragment.OnClickListener() {
        @Override
        public final void onClick(NodeAlertDialogFragment d) {
            AutoOfflineSwitchStorageFragment.this.finish();
        }
    });
    showDialog(builder);
  }

  private void dismissCalcDialog() {
    Activity parentActivity = getNodeActivity();
    // Dismissing a dialog while the host activity is finishing or gone is skipped.
    if ((parentActivity != null) && (!parentActivity.isFinishing())
            && (this.offlineDialog != null)) {
      this.offlineDialog.dismissDialog();
    }
  }

  private void dismissInitProgressDialog() {
    if (this.initProgressDialog != null) {
      this.initProgressDialog.dismiss();
      this.initProgressDialog = null;
    }
  }

  private void dismissSwitchConfirmDialog() {
    Activity parentActivity = getNodeActivity();
    if ((parentActivity != null) && (!parentActivity.isFinishing())
            && (this.switchConfirmDialog != null)) {
      this.switchConfirmDialog.dismiss();
    }
  }

  /**
   * Needs a non-null switcher. The flag is reset before cancel, so message 6 is queued however
   * cancel behaves.
   */
  private void cancelSwitch(boolean showToast) {
    resetInitState();
    this.switcher.cancel();
    if (showToast) {
      ToastUtil.show(this.resources.getString(R.string.auto_offline_storage_cancel));
    }
  }

  /**
   * Builds the confirm dialog for the switch target. When at least one entry is not junk, a radio
   * group lets the user choose between the two cards and the dialog is made taller. Cancelling or
   * dismissing it cancels the switch. The positive button calls beginSwitch.
   */
  private void showSwitchConfirmDialog() {
    AutoOfflineStorageSwitcher activeSwitcher = this.switcher;
    // true when the entry list holds at least one entry that is not junk
    boolean hasNonJunk = false;
    if ((activeSwitcher.allEntries != null) && (activeSwitcher.allEntries.size() > 0)) {
      Iterator<AutoOfflineStorageSwitcher.FileEntry> it = activeSwitcher.allEntries.iterator();
      while (it.hasNext()) {
        if (!it.next().isJunk) {
          hasNonJunk = true;
          break;
        }
      }
    }
    // The result is copied into a final local so the button listeners below can read it.
    final boolean withChoice = hasNonJunk;
    View v = LayoutInflater.from(getNodeActivity()).inflate(
            R.layout.auto_offline_storage_switch_alert_dlg, null);
    Resources nodeResources = getNodeResources();
    v.setLayoutParams(new RelativeLayout.LayoutParams(
            nodeResources.getDimensionPixelSize(R.dimen.auto_dimen_522), -2));
    ((TextView)v.findViewById(R.id.auto_offline_storage_switch_alert_dlg_title))
            .setText(String.format(this.resources.getString(R.string.auto_offline_storage_alert_title),
                    this.switcher.targetInfo.name));
    String sw_confirm_dlg_msg = withChoice ? this.resources
            .getString(R.string.auto_offline_storage_alert2) : this.resources
            .getString(R.string.auto_offline_storage_alert1);
    ((TextView)v.findViewById(R.id.auto_offline_storage_switch_alert_dlg_msg))
            .setText(sw_confirm_dlg_msg);
    RadioGroup rg = (RadioGroup)v.findViewById(R.id.auto_offline_storage_switch_rg);
    int dlg_width;
    int dlg_height;
    if (withChoice) {
      ActionLogger.log("P00062", "B009");
      rg.setVisibility(View.VISIBLE);
      dlg_width = AppContextHolder.app.getResources()
              .getDimensionPixelSize(R.dimen.auto_dimen2_520);
      dlg_height = AppContextHolder.app.getResources()
              .getDimensionPixelSize(R.dimen.auto_dimen2_510);
      // Each checked change flips the flag instead of reading checkedId. Its value therefore
      // depends only on how many changes there have been since this reset to true.
      this.useInternalStorage = true;
      rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
          AutoOfflineSwitchStorageFragment.this.useInternalStorage =
                  !AutoOfflineSwitchStorageFragment.this.useInternalStorage;
        }
      });
      // Both radio labels use the same format string, filled with a storage name and a fixed tag:
      // the current storage for one and the target for the other.
      String ol = String.format(this.resources
                      .getString(R.string.auto_offline_switch_sdcard_check_btn_txt),
              this.currentItem.storage.name, "原卡");
      String nw = String.format(this.resources
                      .getString(R.string.auto_offline_switch_sdcard_check_btn_txt),
              this.switcher.targetInfo.name, "新卡");
      ((RadioButton)v.findViewById(R.id.auto_offline_storage_switch_btn_old)).setText(ol);
      ((RadioButton)v.findViewById(R.id.auto_offline_storage_switch_btn_new)).setText(nw);
    } else {
      ActionLogger.log("P00062", "B006");
      rg.setVisibility(View.GONE);
      dlg_width = AppContextHolder.app.getResources()
              .getDimensionPixelSize(R.dimen.auto_dimen2_520);
      dlg_height = AppContextHolder.app.getResources()
              .getDimensionPixelSize(R.dimen.auto_dimen2_386);
    }

    NodeAlertDialogFragment.Builder confirmDlg = new NodeAlertDialogFragment.Builder(getNodeActivity())
            .setView(v);
    // The dialog cannot be cancelled, so it closes only through its buttons or a dismissal.
    confirmDlg.cancelable = false;
    this.switchConfirmDialog = confirmDlg.setNegativeButton("取消",
            new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        if (withChoice) {
          ActionLogger.log("P00062", "B011");
        } else {
          ActionLogger.log("P00062", "B008");
        }
        AutoOfflineSwitchStorageFragment.this.dismissSwitchConfirmDialog();
        AutoOfflineSwitchStorageFragment.this.cancelSwitch(false);
      }
    }).setPositiveButton("确定", new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        if (withChoice) {
          HashMap extra_data = new HashMap();
          if (AutoOfflineSwitchStorageFragment.this.useInternalStorage) {
            extra_data.put("status", "内卡");
          } else {
            extra_data.put("status", "外卡");
          }
          ActionLogger.log("P00062", "B010", extra_data);
        } else {
          ActionLogger.log("P00062", "B007");
        }
        AutoOfflineSwitchStorageFragment.this.dismissSwitchConfirmDialog();
        LogUtil.d(AutoOfflineSwitchStorageFragment.this.logTag + " sure to switch", new Object[0]);
        AutoOfflineSwitchStorageFragment.this.beginSwitch();
      }
    });
    this.switchConfirmDialog.setSize(dlg_width, dlg_height);
    // On dismissal the switch is cancelled and the initializing flag is reset, the same as the
    // negative button.
    this.switchConfirmDialog.dismissListener = new NodeAlertDialogFragment.OnDismissListener() {
      @Override
      public final void onDismiss() {
        AutoOfflineSwitchStorageFragment.this.dismissSwitchConfirmDialog();
        AutoOfflineSwitchStorageFragment.this.cancelSwitch(false);
      }
    };
    showDialog(this.switchConfirmDialog);
  }

  /**
   * Shows the switch progress dialog and closes the map database, recording that in mapClosed. It
   * then sets up the switcher: started is cleared and overwrite is taken from useInternalStorage.
   * If the switcher is ready, the switch starts at once. Otherwise it waits for
   * foregroundListener.
   */
  private void beginSwitch() {
    View v = LayoutInflater.from(getNodeActivity()).inflate(
            R.layout.auto_offline_storage_switch_progress_dlg, null);
    this.switchProgressBar = ((ProgressBar)v.findViewById(R.id.pb_switch_progress));
    NodeAlertDialogFragment.Builder progressBuilder = new NodeAlertDialogFragment.Builder(
            getNodeActivity()).setView(v);
    progressBuilder.cancelable = false;
    NodeAlertDialogFragment.Builder progressDlg = progressBuilder.setMiddleButton("取消",
            new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        ActionLogger.log("P00062", "B003");
        AutoOfflineSwitchStorageFragment.this.cancelSwitch(true);
        // Both references are cleared, so later progress messages skip the bar and
        // dismissInitProgressDialog does nothing.
        AutoOfflineSwitchStorageFragment.this.initProgressDialog = null;
        AutoOfflineSwitchStorageFragment.this.switchProgressBar = null;
        LogUtil.d("switch cancel switch(NegativeButton)", new Object[0]);
      }
    });
    progressDlg.cancelListener = new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        AutoOfflineSwitchStorageFragment.this.cancelSwitch(false);
        AutoOfflineSwitchStorageFragment.this.initProgressDialog = null;
        AutoOfflineSwitchStorageFragment.this.switchProgressBar = null;
        LogUtil.d("switch cancel switch(OnCancelListener)", new Object[0]);
      }
    };
    if (DayNightUtils.isNightMode()) {
      progressDlg.middleButtonBackground = R.drawable.auto_dialog_middle_btn_normal_night;
    } else {
      progressDlg.middleButtonBackground = R.drawable.auto_dialog_middle_btn_normal;
    }
    progressDlg.setSize(AppContextHolder.app.getResources()
                    .getDimensionPixelSize(R.dimen.auto_dimen2_520),
            AppContextHolder.app.getResources()
                    .getDimensionPixelSize(R.dimen.auto_dimen2_424));
    this.initProgressDialog = progressDlg;
    ActionLogger.log("P00062", "B002");
    showDialog(progressDlg);
    if (getMapView() != null) {
      LogUtil.d("switch", "getMapView().closeMapDB()", new Object[0]);
      getMapView().closeMapDB();
      this.mapClosed = true;
    } else {
      Log.e("switch", "getMapView is null");
    }
    AutoOfflineStorageSwitcher startSwitcher = this.switcher;
    boolean useInternal = this.useInternalStorage;
    // The listener is removed and then added again so it is registered once, even after an earlier
    // switch on the same switcher.
    startSwitcher.started = false;
    startSwitcher.overwrite = useInternal;
    OfflineDataNotifier.getInstance().removeListener(startSwitcher.foregroundListener);
    OfflineDataNotifier.getInstance().addListener(startSwitcher.foregroundListener);
    if (startSwitcher.isReady()) {
      LogUtil.d("{?} {?}", new Object[] { "AutoOfflineStorageSwitcher", "offline has inited" });
      // Once the switcher is ready the listener is no longer needed, so it is removed before
      // startSwitch runs.
      OfflineDataNotifier.getInstance().removeListener(startSwitcher.foregroundListener);
      startSwitcher.startSwitch();
    } else {
      LogUtil.d("{?} {?}", new Object[] { "AutoOfflineStorageSwitcher",
              "offline has not inited, wait listener" });
    }
  }

  /**
   * Progress dialog for deleting junk on the target card to make room. Cancelling it stops the
   * deletion and dismisses it, and dismissing also refreshes the target's free space.
   */
  private void showDelJunkDialog() {
    LogUtil.d(this.logTag, "showDelJunkDlg", new Object[0]);
    View v = LayoutInflater.from(getNodeActivity()).inflate(
            R.layout.auto_offline_storage_switch_progress_dlg, null);
    this.delJunkProgressBar = ((ProgressBar)v.findViewById(R.id.pb_switch_progress));
    ((TextView)v.findViewById(R.id.auto_offline_storage_switch_dlg_title))
            .setText(this.resources.getString(R.string.auto_offline_switch_sdcard_del_junk_title));
    ((TextView)v.findViewById(R.id.auto_offline_storage_switch_dlg_msg))
            .setText(String.format(this.resources
                            .getString(R.string.auto_offline_switch_sdcard_del_junk_msg),
                    this.switcher.targetInfo.name));
    NodeAlertDialogFragment.Builder delJunkProgDlg = new NodeAlertDialogFragment.Builder(
            getNodeActivity()).setView(v);
    delJunkProgDlg.cancelable = false;
    NodeAlertDialogFragment.Builder dialog = delJunkProgDlg.setMiddleButton("取消",
            new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        AutoOfflineSwitchStorageFragment.this.switcher.cancelJunkDelete();
        AutoOfflineSwitchStorageFragment.this.dismissDelJunkDialog();
        AutoOfflineSwitchStorageFragment.this.delJunkProgressBar = null;
        LogUtil.d("switch cancel switch(NegativeButton)", new Object[0]);
      }
    });
    dialog.cancelListener = new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        AutoOfflineSwitchStorageFragment.this.switcher.cancelJunkDelete();
        AutoOfflineSwitchStorageFragment.this.dismissDelJunkDialog();
        AutoOfflineSwitchStorageFragment.this.delJunkProgressBar = null;
        LogUtil.d("switch cancel switch(OnCancelListener)", new Object[0]);
      }
    };
    if (DayNightUtils.isNightMode()) {
      dialog.middleButtonBackground = R.drawable.auto_dialog_middle_btn_normal_night;
    } else {
      dialog.middleButtonBackground = R.drawable.auto_dialog_middle_btn_normal;
    }
    dialog.setSize(AppContextHolder.app.getResources()
                    .getDimensionPixelSize(R.dimen.auto_dimen2_520),
            AppContextHolder.app.getResources()
                    .getDimensionPixelSize(R.dimen.auto_dimen2_424));
    this.delJunkDialog = dialog;
    showDialog(dialog);
  }

  /**
   * Re-reads free space on the switch target, because deletion changed it, and redraws the rows
   * before closing the dialog.
   */
  private void dismissDelJunkDialog() {
    LogUtil.d(this.logTag, "dismiss DelJunkDlg", new Object[0]);
    StorageItem item = findItemByPath(this.switcher.targetInfo.path);
    if (item != null) {
      item.storage.updateSpace();
      refreshItemViews();
    }
    if (this.delJunkDialog != null) {
      this.delJunkDialog.dismiss();
    }
  }

  /**
   * Progress dialog for deleting data from the previous storage. Unlike the other dialogs it can
   * be cancelled. Its button, cancel and dismiss paths all clear the dialog and bar fields, so
   * message 3 stops updating a closed bar.
   */
  private void showDelOldDialog() {
    LogUtil.d(this.logTag, "showDelOldDlg", new Object[0]);
    View v = LayoutInflater.from(getNodeActivity()).inflate(
            R.layout.auto_offline_storage_switch_progress_dlg, null);
    this.delOldProgressBar = ((ProgressBar)v.findViewById(R.id.pb_switch_progress));
    ((TextView)v.findViewById(R.id.auto_offline_storage_switch_dlg_title))
            .setText(this.resources.getString(R.string.auto_offline_switch_sdcard_del_old_title));
    ((TextView)v.findViewById(R.id.auto_offline_storage_switch_dlg_msg))
            .setText(String.format(this.resources
                            .getString(R.string.auto_offline_switch_sdcard_del_old_msg),
                    this.previousItem.storage.name));
    NodeAlertDialogFragment.Builder delOldBuilder = new NodeAlertDialogFragment.Builder(
            getNodeActivity()).setView(v);
    delOldBuilder.cancelable = true;
    NodeAlertDialogFragment.Builder delOldDlg = delOldBuilder.setMiddleButton("确定",
            new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        AutoOfflineSwitchStorageFragment.this.delOldDialog = null;
        AutoOfflineSwitchStorageFragment.this.delOldProgressBar = null;
      }
    });
    delOldDlg.cancelListener = new NodeAlertDialogFragment.OnClickListener() {
      @Override
      public final void onClick(NodeAlertDialogFragment d) {
        AutoOfflineSwitchStorageFragment.this.delOldDialog = null;
        AutoOfflineSwitchStorageFragment.this.delOldProgressBar = null;
      }
    };
    delOldDlg.dismissListener = new NodeAlertDialogFragment.OnDismissListener() {
      @Override
      public final void onDismiss() {
        AutoOfflineSwitchStorageFragment.this.delOldDialog = null;
        AutoOfflineSwitchStorageFragment.this.delOldProgressBar = null;
      }
    };
    delOldDlg.setSize(AppContextHolder.app.getResources()
                    .getDimensionPixelSize(R.dimen.auto_dimen2_580),
            AppContextHolder.app.getResources()
                    .getDimensionPixelSize(R.dimen.auto_dimen2_424));
    this.delOldDialog = delOldDlg;
    showDialog(delOldDlg);
  }

  private void dismissDelOldDialog() {
    LogUtil.d(this.logTag, "dismiss OldJunkDlg", new Object[0]);
    if (this.delOldDialog != null) {
      this.delOldDialog.dismiss();
    }
  }

  /**
   * Shows the calculating dialog, but only while the activity is alive. The page is started only
   * when no other OfflineDialog config is pending, since the config is handed over through a
   * static field. The close button cancels the switch.
   */
  private void showCalcDialog() {
    Activity activity = getNodeActivity();
    if ((activity != null) && (!activity.isFinishing())) {
      this.offlineDialog = new OfflineDialog.PendingDialogConfig();
      View dlgView = View.inflate(activity, R.layout.widget_progress_dlg, null);
      Resources nodeResources = getNodeResources();
      dlgView.setLayoutParams(new LinearLayout.LayoutParams(-2,
              nodeResources.getDimensionPixelSize(R.dimen.auto_dimen_130)));
      ((TextView)dlgView.findViewById(R.id.msg))
              .setText(this.resources.getString(R.string.auto_offline_cal_storage));
      dlgView.findViewById(R.id.progress_btn_close).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          AutoOfflineSwitchStorageFragment.this.cancelSwitch(false);
          AutoOfflineSwitchStorageFragment.this.offlineDialog.dismissDialog();
        }
      });
      this.offlineDialog.customView = dlgView;
      this.offlineDialog.cancelable = false;
      this.offlineDialog.dismissOnTouch = false;
      PageStarter starter = new FragmentPageStarter(this);
      OfflineDialog.PendingDialogConfig config = this.offlineDialog;
      if (OfflineDialog.config == null) {
        OfflineDialog.config = config;
        starter.startPage(OfflineDialog.class);
      }
    }
  }

  /**
   * Rebuilds all rows from scratch, tagging each row view with its index. A click moves the
   * highlight to that row. If the clicked storage is not the current one and no prepare is
   * running, the click creates the switcher if needed, shows the calc dialog, and posts a prepare
   * task.
   */
  private void initItemViews(List<StorageScanner.StorageInfo> list) {
    this.storageItems = new ArrayList<>(list.size());
    this.itemListLayout.removeAllViews();
    LayoutInflater inflater = getNodeActivity().getLayoutInflater();
    for (int i = 0; i < list.size(); ++i) {
      StorageScanner.StorageInfo storageInfo = list.get(i);
      StorageItem item = new StorageItem();
      if (storageInfo.isCurrent) {
        this.currentItem = item;
        this.currentIndex = i;
      }
      item.index = i;
      item.storage = storageInfo;
      View itemView = inflater.inflate(R.layout.auto_storagecard_item, null);
      itemView.setTag(Integer.valueOf(i));
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          AutoOfflineSwitchStorageFragment fragment = AutoOfflineSwitchStorageFragment.this;
          ActionLogger.log("P00062", "B004");
          // The row's position is read from its tag, which matches its index in storageItems
          // because both are filled in the same loop.
          int index = (Integer)v.getTag();
          fragment.storageItems.get(fragment.currentIndex).storage.isSelected = false;
          fragment.storageItems.get(index).storage.isSelected = true;
          fragment.currentIndex = index;
          fragment.refreshItemViews();
          StorageScanner.StorageInfo target = fragment.storageItems.get(fragment.currentIndex).storage;
          // compareAndSet makes a second click during init only move the highlight and start no
          // new prepare.
          if (!(target.isCurrent) && (fragment.initializing.compareAndSet(false, true))) {
            if (fragment.switcher == null) {
              fragment.switcher = new AutoOfflineStorageSwitcher(fragment);
            }
            fragment.showCalcDialog();
            LogUtil.d(fragment.logTag, "storage switch start init", new Object[0]);
            AutoOfflineStorageSwitcher switcher = fragment.switcher;
            // copy() results are passed to the task rather than the row objects themselves.
            StorageScanner.StorageInfo targetInfo = target.copy();
            StorageScanner.StorageInfo currentInfo = fragment.currentItem.storage.copy();
            // Any work still queued from an earlier prepare is dropped before the new task is
            // posted.
            if (switcher.workHandler != null) {
              switcher.workHandler.removeCallbacksAndMessages(null);
            }
            switcher.post(new AutoOfflineStorageSwitcher.SwitchPrepareTask(switcher, targetInfo, currentInfo));
          }
        }
      });
      ((TextView)itemView.findViewById(R.id.auto_sd_name)).setText(storageInfo.name);
      ((TextView)itemView.findViewById(R.id.auto_sd_path)).setText("路径：" + storageInfo.path);
      item.itemView = itemView;
      item.currentMarkView = itemView.findViewById(R.id.auto_sd_isCurrent);
      item.dividerView = itemView.findViewById(R.id.v_storage_item_divider);
      item.spaceText = ((TextView)itemView.findViewById(R.id.auto_sd_space));
      this.storageItems.add(item);
      this.itemListLayout.addView(itemView);
    }
    refreshItemViews();
  }

  /**
   * Holds the fragment through a WeakReference, so queued messages do not keep it in memory.
   * Messages that arrive after the fragment has been collected are ignored.
   */
  static final class SwitchHandler extends Handler {
    WeakReference<AutoOfflineSwitchStorageFragment> fragmentRef = null;

    public SwitchHandler(AutoOfflineSwitchStorageFragment fragment)
    {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
      if ((this.fragmentRef != null) && (this.fragmentRef.get() != null)){
          final AutoOfflineSwitchStorageFragment fragment = this.fragmentRef.get();

          switch (msg.what) {
          case 0:
              // Message 0 is a storage mount event. Objects that are not a StorageAction are
              // ignored.
              if (msg.obj instanceof StorageAction) {
                  List<StorageScanner.StorageInfo> list = StorageScanner.scan(null);
                  StorageAction action = (StorageAction)msg.obj;
                  // During init the list is only stored for message 6 to apply later. If the
                  // action type is -1 and the target path is no longer in the new scan, every
                  // switch dialog is closed and the switch is cancelled.
                  if (fragment.initializing.get()) {
                      if ((action.getActionType() == -1) &&
                              (fragment.switcher != null)) {
                          boolean remove = true;
                          for (StorageScanner.StorageInfo info : list) {
                              if (info.path.equals(fragment.switcher.targetInfo.path)) {
                                  remove = false;
                                  break;
                              }
                          }
                          if (remove) {
                              ToastUtil.show(fragment.resources
                                      .getString(R.string.auto_offline_switch_sdcard_remove));
                              fragment.dismissCalcDialog();
                              fragment.dismissSwitchConfirmDialog();
                              fragment.dismissInitProgressDialog();
                              fragment.cancelSwitch(false);
                          }
                      }
                      fragment.pendingStorages = list;
                      break;
                  }
                  // Outside init, the rows are rebuilt straight from the fresh scan.
                  fragment.initItemViews(list);
              }
              break;
          case 1:
              // Message 1 means prepare finished. The confirm dialog is shown unless the user
              // cancelled meanwhile; in that case the flag is reset instead.
              fragment.dismissCalcDialog();
              if (!(fragment.switcher.cancelled.get())) {
                  fragment.showSwitchConfirmDialog();
                  LogUtil.d(fragment.logTag, "storage switch init finish",
                          new Object[0]);
                  break;
              }
              fragment.resetInitState();
              LogUtil.d(fragment.logTag, "storage switch init finish but cancel",
                      new Object[0]);
              break;
          case 2:
              // Message 2 carries an ErrorType. Without one, a generic error toast naming the
              // target is shown. In every case the calc and switch progress dialogs are closed at
              // the end.
              if ((msg.obj != null)
                      && ((msg.obj instanceof AutoOfflineStorageSwitcher.ErrorType))) {
                  AutoOfflineStorageSwitcher.ErrorType error = (AutoOfflineStorageSwitcher.ErrorType)msg.obj;
                  switch (error) {
                  case DataLoading:
                      ToastUtil.show(fragment.resources.getString(R.string.auto_offline_has_loading_data));
                      break;
                  case PathInvalid:
                      ToastUtil.show(fragment.switcher.targetInfo.name
                              + fragment.resources.getString(R.string.auto_offline_path_can_not_use));
                      break;
                  case SpaceNotEnough:
                      // When space is short and the target has junk, deletion is tried before the
                      // user is told there is not enough room.
                      if (!(fragment.switcher.hasJunk())) {
                          ToastUtil.show(fragment.resources
                                  .getString(R.string.auto_offline_storage_switch_not_enough));
                          break;
                      }
                      if (fragment.switcher.startDeleteJunk()) {
                          fragment.showDelJunkDialog();
                          AutoOfflineStorageSwitcher switcher = fragment.switcher;
                          if (switcher.junkDeleter != null) {
                              switcher.deleteTask = switcher.junkDeleter.start();
                              break;
                          }
                          // A missing deleter is reported to the switcher as a JunkDelError.
                          switcher.notifyError(
                              new Throwable("startDelJunk junkDeleter is null"),
                              AutoOfflineStorageSwitcher.ErrorType.JunkDelError);
                          break;
                      }
                      // No toast is shown when the shortage was caused by a cancel.
                      if (!(fragment.switcher.cancelled.get())) {
                          ToastUtil.show(fragment.resources
                                  .getString(R.string.auto_offline_storage_switch_not_enough));
                      }
                      break;
                  case JunkDelError:
                      ToastUtil.show(fragment.resources
                              .getString(R.string.auto_offline_switch_sdcard_del_junk_error));
                      fragment.dismissDelJunkDialog();
                      break;
                  case OldDelError:
                      // A failed old-data delete still closes its dialog and refreshes the
                      // previous row's space, but only when a previous row exists.
                      if (fragment.previousItem != null) {
                          fragment.dismissDelOldDialog();
                          fragment.previousItem.storage.updateSpace();
                          fragment.refreshItemViews();
                      }
                      break;
                  default:
                      break;
                  }
              } else {
                  ToastUtil.show(String.format(
                          fragment.resources
                          .getString(R.string.auto_offline_storage_switch_error),
                          fragment.switcher.targetInfo.name));
              }
              fragment.dismissCalcDialog();
              fragment.dismissInitProgressDialog();
              break;
          case 3:
              // Message 3 routes arg1 to the bar that matches the ProgressType. A bar that has
              // been set to null is skipped, so progress after a cancel is dropped.
              if ((msg.obj != null) && (msg.obj instanceof AutoOfflineStorageSwitcher.ProgressType)) {
                  AutoOfflineStorageSwitcher.ProgressType pt = (AutoOfflineStorageSwitcher.ProgressType)msg.obj;
                  if ((pt == AutoOfflineStorageSwitcher.ProgressType.SwitchPb) &&
                          (fragment.switchProgressBar != null)) {
                      LogUtil.d(fragment.logTag,
                              "storage switch progress = {?}",
                              new Object[] { Integer.valueOf(msg.arg1) });
                      fragment.switchProgressBar
                      .setProgress(msg.arg1);
                      break;
                  }
                  if ((pt == AutoOfflineStorageSwitcher.ProgressType.DelJunkPb) &&
                          (fragment.delJunkProgressBar != null)) {
                      fragment.delJunkProgressBar
                              .setProgress(msg.arg1);
                      break;
                  }
                  if ((pt == AutoOfflineStorageSwitcher.ProgressType.DelOldPb) &&
                          (fragment.delOldProgressBar != null)) {
                      fragment.delOldProgressBar
                              .setProgress(msg.arg1);
                  }
              }
              break;
          case 4:
              if ((msg.obj != null)
                      && ((msg.obj instanceof AutoOfflineStorageSwitcher.FinishType))) {
                  AutoOfflineStorageSwitcher.FinishType ft = (AutoOfflineStorageSwitcher.FinishType)msg.obj;
                  // Message 4 carries a FinishType. A SwitchFinish that was not cancelled marks
                  // the target as current, saves its type and path, and tells OfflineInitManager.
                  // It then re-initialises the engine and starts deleting the old data.
                  if ((ft == AutoOfflineStorageSwitcher.FinishType.SwitchFinish) &&
                          (!(fragment.switcher.cancelled.get())))
                  {
                      fragment.dismissInitProgressDialog();
                      fragment.previousItem = fragment.currentItem;
                      fragment.previousItem.storage.isCurrent = false;
                      // The target path must still be one of the rows, because the result is used
                      // without a null check.
                      fragment.currentItem = fragment
                              .findItemByPath(fragment.switcher.targetInfo.path);
                      fragment.currentItem.storage.isCurrent = true;
                      fragment.currentItem.storage.updateSpace();
                      StorageConfig.saveStorage(
                              fragment.currentItem.storage.type,
                              fragment.currentItem.storage.path);
                      StorageConfig.savePath(
                              fragment.currentItem.storage.path);

                      OfflineInitManager.getInstance().onStorageChanged();

                      UiThread.post(new Runnable() {
                          @Override
                          public final void run() {
                              LogUtil.d("xkwSwitch",
                                      "notifyEngine",
                                      new Object[0]);
                              // rootPath is the target path followed by the app directory name.
                              // drivePath adds "data/", and the voice and map work paths add
                              // "data". For a target path P and directory name D, these give
                              // P+D+"data/" and P+D+"data".
                              final String rootPath = fragment.switcher.targetInfo.path
                                      + PathConfig.getAppDirName();

                              final DriveService drivePg = (DriveService) fragment.getService("module_service_drive");
                              fragment.engineObserver = new EngineInitObserver() {

                                  @Override
                                  public final void onEngineInit(boolean ret) {
                                      AutoMapView mapView = fragment.getMapView();
                                      if (mapView != null) {

                                          LogUtil.d("switch",
                                                  "glMapView.changeMapEnv",
                                                  new Object[0]);
                                          mapView.changeMapEnv();
                                          fragment.mapClosed = false;
                                      } else {
                                          Log.e("switch",
                                                  "getMapView is null");
                                      }
                                      String drivePath = rootPath
                                              + "data/";
                                      LogUtil.d("switch",
                                              "drivePath={?}",
                                              new Object[] { drivePath });
                                      drivePg.setDataPath(drivePath);
                                      ((SearchService) ((ServiceRegistry) AppContextHolder.app).getService("module_service_search")).release();
                                      IGBL.startup(rootPath, PathConfig.getCachePath(), new PlatformAdapter());
                                      GVoiceData.getInstance().setWorkPath(fragment.switcher.targetInfo.path+PathConfig.getAppDirName()+"data");
                                      GMapData.GetInstance().SetWorkPath(fragment.switcher.targetInfo.path+PathConfig.getAppDirName()+"data");
                                  }
                              };
                              // The observer is added before AEUtil.init, so the init callback is
                              // not missed.
                              AEUtil.addObserver(fragment.engineObserver);
                              AEUtil.init();
                              // The mode read before release is passed back to init, so the
                              // restart keeps the same mode.
                              int savedMode = OfflineInitManager.getInstance().initMode;
                              OfflineInitManager.getInstance().release();
                              OfflineInitManager.getInstance().init(savedMode);
                          }

                      });
                      fragment.refreshItemViews();
                      // Without an oldDeleter the old-data step is reported as finished at once,
                      // which closes the dialog through the DelOldFinish branch.
                      if (fragment.switcher.startDeleteOld()) {
                          fragment.showDelOldDialog();
                          AutoOfflineStorageSwitcher startOldDel = fragment.switcher;
                          if (startOldDel.oldDeleter != null) {
                              startOldDel.oldDeleter.start();
                              break;
                          }
                          startOldDel
                          .notifyFinish(AutoOfflineStorageSwitcher.FinishType.DelOldFinish);
                      }
                      break;
                  }
                  if (ft == AutoOfflineStorageSwitcher.FinishType.DelJunkFinish)
                  {
                      // After junk deletion, space is checked again against requiredSpace. If
                      // there is enough, cancelled is cleared and the switch restarts through
                      // notifyStart. Otherwise the shortage toast is shown unless the switch was
                      // cancelled.
                      fragment.dismissDelJunkDialog();
                      AutoOfflineStorageSwitcher afterDelSwitcher = fragment.switcher;
                      boolean switchOk;
                      if (!afterDelSwitcher.isSpaceEnough(afterDelSwitcher.requiredSpace)) {
                          switchOk = false;
                      } else {
                          afterDelSwitcher.cancelled.set(false);
                          afterDelSwitcher.notifyStart();
                          switchOk = true;
                      }
                      if ((!switchOk) && (!(fragment.switcher.cancelled.get()))) {
                          ToastUtil.show(fragment.resources.getString(R.string.auto_offline_storage_switch_not_enough));
                      }
                      break;
                  }
                  // DelOldFinish closes the old-data dialog and refreshes the previous storage's
                  // free space on screen.
                  if ((ft == AutoOfflineStorageSwitcher.FinishType.DelOldFinish) &&
                          (fragment.previousItem != null))
                  {
                      fragment.dismissDelOldDialog();
                      fragment.previousItem.storage
                      .updateSpace();
                      fragment.refreshItemViews();
                  }
              }
              break;
          case 6:
              // Message 6 applies a storage list that arrived during init, then clears it so it is
              // applied only once.
              if (fragment.pendingStorages != null) {
                  fragment.initItemViews(fragment.pendingStorages);
                  fragment.pendingStorages = null;
              }
              break;
          case 7:
              // Message 7 comes from storageSwitchListener once init reaches state 4.
              fragment.loadStorages();
              break;
          case 8:
              // Message 8 follows the scan posted by loadStorages. A null list leaves the page
              // without rows.
              AutoOfflineUtilClass.dismissLoadingDialog(fragment.loadingDialog, fragment);
              if (fragment.storageList != null) {
                  fragment.initItemViews(fragment.storageList);
              }
              break;
          default:
              break;
          }
      }
    }
  }

  /**
   * View holder for one storage row. index equals the row's position in storageItems and in the
   * list layout.
   */
  final class StorageItem {
    int index;
    StorageScanner.StorageInfo storage;
    View itemView;
    View dividerView;
    View currentMarkView;
    TextView spaceText;
  }

}
