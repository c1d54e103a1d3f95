/*
 * Shows the offline map data city list and lets the user search, download, cancel and open the
 * download manager. onCreate registers with OfflineStateNotifier and CityListManager, and
 * onViewCreated shows a progress dialog. Once the offline init state reaches 3, initContentViews
 * builds the search header, the header rows and the expandable list, either at once or later from
 * taskListener. Each edit in the search box goes through a TextWatcher to searchCities, which
 * replaces the list adapter. CityListManager change callbacks are posted to the UI thread to
 * refresh the rows. Keyboard handling branches on imeCompatMode: it uses either a custom
 * InputMethodManager or the system one.
 */
package com.autonavi.auto.offline.download.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.util.AutoOfflineUtilClass;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.ime.InputMethodManager;
import com.autonavi.minimap.ime.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.AroundCityHolder;
import unnamed.CityGroup;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListManager;
import unnamed.CityStateListener;
import unnamed.DataChangeListener;
import unnamed.DayNightUtils;
import unnamed.ImeHelper;
import unnamed.LogUtil;
import unnamed.OfflineDataPreloader;
import unnamed.OfflineInitManager;
import unnamed.OfflineModuleListener;
import unnamed.OfflineModuleService;
import unnamed.OfflineStateNotifier;
import unnamed.PendingCityCache;
import unnamed.ServiceRegistry;
import unnamed.ShadowHelper;
import unnamed.StatsTracker;
import unnamed.ToastHelper;
import unnamed.TtsStateNotifier;
import unnamed.UiThread;
import unnamed.VoiceSelectionHelper;
import unnamed.FragmentManagerService;

public class OfflineDataListFragment extends NodeFragment implements OfflineModuleListener, DataChangeListener {
  View currentAroundView;
  TextView downloadManagerInfoView;
  RelativeLayout downloadManagerLayout;
  View listHeaderView;
  private View rootView;
  private GeneralHeadView headerBar;
  ExpandableListView cityListView;
  CityListAdapter cityListAdapter;
  GeneralScrollBtnBar scrollBtnBar;
  private ProgressDlg progressDlg;
  EditText searchEditText;
  private View searchLayout;
  View clearSearchButton;
  private View searchTitleView;
  TextView noResultView;
  /**
   * Set once in onCreate. When true, imeManager is obtained and every keyboard show or hide goes
   * through it instead of the system input method service.
   */
  boolean imeCompatMode;

  private CityItem currentCityHolder;

  private AroundCityHolder aroundCityHolder;

  /**
   * Set only by initContentViews. onResume and onBackPressed touch the content views only when
   * this is true, because before that the views do not exist.
   */
  private boolean initialized = false;
  private boolean hasAroundCity = false;
  /**
   * True while a non-empty keyword is in the search box. updateDownloadInfo hides the download
   * manager row while it is set.
   */
  boolean searching = false;
  /**
   * Set whenever the custom IME is hidden. The next tap on the search box then calls showSoftInput
   * instead of connect. In onKeyDown, false means the custom keyboard may still be showing.
   */
  boolean imePendingShow;
  InputMethodManager imeManager;
  /**
   * Callbacks may arrive off the UI thread, so the work is posted with runOnUiThread. State 3
   * builds the views; initContentViews is guarded by initialized, so repeated notifications are
   * harmless. State 2 dismisses the progress dialog and shows the failure dialog, but only if a
   * progress dialog was created.
   */
  private TtsStateNotifier.TtsStateListener taskListener = new TtsStateNotifier.TtsStateListener() {
    @Override
    public final void onStateChanged(TtsStateNotifier notifier, Object data) {
      OfflineDataListFragment.this.runOnUiThread(new Runnable() {
        public final void run() {
          if (OfflineInitManager.getInstance().state == 3) {
            OfflineDataListFragment.this.initContentViews();
          } else if (OfflineInitManager.getInstance().state == 2 && OfflineDataListFragment.this.progressDlg != null) {
            OfflineDataListFragment.this.progressDlg.dismiss();
            OfflineDataListFragment.this.showInitFailDialog();
          }
        }
      });
    }
  };

  /**
   * "全部下载" starts downloading every city, "全部取消" cancels all downloads,
   * any other keyword filters the city list; an empty keyword restores the full list.
   */
  private void searchCities(String keyword) {
    // Does nothing until showCityList has created an adapter, so text changes before
    // initialization are ignored.
    if (this.cityListAdapter != null) {
      List<CityGroup> cities = CityListManager.getInstance().getCities();
      // An empty keyword or an empty city list both fall to the else branch, which restores the
      // full list.
      if (!TextUtils.isEmpty(keyword) && cities.size() > 0) {
        this.searching = true;
        if (keyword.equalsIgnoreCase("全部下载")) {
          // With no connection it toasts and stops. On WIFI or OTHER it downloads everything at
          // once. On MOBILE it asks for confirmation. Any other network type returns without
          // acting.
          AutoOfflineUtilClass.NetworkType networkType = AutoOfflineUtilClass.getNetworkType();
          if (networkType == AutoOfflineUtilClass.NetworkType.NO_CONNECT) {
            ToastHelper.show(AppContextHolder.application.getString(R.string.offline_str_start_net_error));
            return;
          }
          if (networkType != AutoOfflineUtilClass.NetworkType.WIFI && networkType != AutoOfflineUtilClass.NetworkType.OTHER) {
            if (networkType == AutoOfflineUtilClass.NetworkType.MOBILE) {
              StatsTracker.trackClick("P00016", "B020");
              // The negative button closes the dialog. The positive button logs the click and
              // starts downloadAll.
              final NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(this.getNodeContext());
              builder.cancelable = true;
              builder.setTitle(R.string.tv_mobile_tip_title);
              builder.setMessage(R.string.tv_mobile_tip_message);
              builder.setNegativeButton(R.string.cancel, new NodeAlertDialogFragment.OnDialogClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment dialog) {
                  dialog.finishFragment();
                }
              });
              builder.setPositiveButton(R.string.tv_mobile_tip_continue, new NodeAlertDialogFragment.OnDialogClickListener() {
                @Override
                public final void onClick(NodeAlertDialogFragment dialog) {
                  StatsTracker.trackClick("P00016", "B019");
                  CityListManager.getInstance().downloadAll();
                }
              });
              this.showDialog(builder);
            }
            return;
          }
          CityListManager.getInstance().downloadAll();
          return;
        }
        // The two command keywords return before the download row refresh at the end of this
        // method.
        if (keyword.equalsIgnoreCase("全部取消")) {
          CityListManager.getInstance();
          CityListManager.cancelAll();
          return;
        }
        // Lower-cased with Locale.US so the keyword passed to matchesKeyword does not depend on
        // the device locale.
        String lowerKeyword = keyword.toLowerCase(Locale.US);
        this.clearSearchButton.setVisibility(0);
        List<CityGroup> results = new ArrayList<CityGroup>();
        // Top-level groups and their children are tested independently and added to one flat list.
        // If a group and one of its children both match, both appear as separate results.
        for (CityGroup city : cities) {
          if (city.matchesKeyword(lowerKeyword)) {
            results.add(city);
          }
          for (CityGroup child : city.getChildren()) {
            if (child.matchesKeyword(lowerKeyword)) {
              results.add(child);
            }
          }
        }
        // Visibility 0 is VISIBLE and 8 is GONE. With no matches, the list and its scroll buttons
        // give way to the no-result text.
        if (results.size() <= 0) {
          this.noResultView.setVisibility(0);
          this.cityListView.setVisibility(8);
          this.scrollBtnBar.hideScrollButtons();
        } else {
          this.noResultView.setVisibility(8);
          this.cityListView.setVisibility(0);
          this.currentAroundView.setVisibility(8);
          this.listHeaderView.setVisibility(8);
          // The current/around and "全部城市" header rows are hidden so only matches are listed.
          // Passing true marks the new adapter as holding search results.
          this.showCityList(results, true);
          this.scrollBtnBar.showScrollButtons();
        }
      } else {
        // The clear button becomes INVISIBLE (4), not GONE, so the title layout keeps its space.
        this.searching = false;
        this.noResultView.setVisibility(8);
        this.clearSearchButton.setVisibility(4);
        this.cityListView.setVisibility(0);
        this.currentAroundView.setVisibility(0);
        this.listHeaderView.setVisibility(0);
        this.showCityList(CityListManager.getInstance().getCities(), false);
        this.scrollBtnBar.showScrollButtons();
      }
      this.updateDownloadInfo();
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both registrations are undone in onDestroy. The CityListManager listener is also removed in
    // onPause and re-added in onResume.
    OfflineStateNotifier.getInstance().addListener(this.taskListener);
    CityListManager.getInstance().addListener(this);
    ImeHelper.getInstance();
    this.imeCompatMode = ImeHelper.isCustomImeEnabled();
    if (imeCompatMode) {
      ImeHelper.getInstance();
      // The custom manager is only obtained in compat mode, and onDestroy releases it under the
      // same condition.
      imeManager = ImeHelper.obtainInputMethodManager(getActivity());
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
                           final ViewGroup container, final Bundle savedInstanceState) {
    // Inflated without a parent, so the layout's root is not attached to the container here.
    return inflater.inflate(R.layout.offline_data_list_fragment, null);
  }

  @Override
  public void onViewCreated(final View view,
      final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.rootView = view;
    // The dialog is dismissed by initContentViews on success, or just before the init failure
    // dialog. Otherwise it stays until taskListener reports a state change.
    this.progressDlg = AutoOfflineUtilClass.showProgressDialog(getString(R.string.auto_offline_data_list_plg_prompt), this.progressDlg, this);
    ShadowHelper.applyShadow(this.getNodeContext(), view.findViewById(R.id.ll_offline_data_list_shadow));
    // If initialization already finished, the views are built now. On state 2 the failure dialog
    // is shown. In any other state the fragment waits for taskListener.
    if (OfflineInitManager.getInstance().state == 3) {
      this.initContentViews();
      return;
    }
    if (OfflineInitManager.getInstance().state == 2) {
      this.progressDlg.dismiss();
      this.showInitFailDialog();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Before initialization there are no holders, adapter or download row to refresh.
    if (this.initialized) {
      LogUtil.debug("zqd", "OfflineDataListFragment onResume", new Object[0]);
      // Re-registers the CityListManager listener that onPause removed, so changes made while
      // paused are caught by the refresh below.
      CityListManager.getInstance().addListener(this);
      updateDownloadInfo();
      if (this.currentCityHolder != null) {
        this.currentCityHolder.refresh();
      }
      if (this.aroundCityHolder != null) {
        this.aroundCityHolder.refresh();
      }
      if (this.cityListAdapter != null) {
        this.cityListAdapter.notifyDataSetChanged();
      }
    }
    ((OfflineModuleService) getModuleService("module_service_offline")).setListener(this);
  }

  /**
   * Sets the offline module listener to null, mirroring the set in onResume. Then it stops
   * CityListManager callbacks and hides the keyboard before leaving.
   */
  @Override
  public void onPause() {
    ((OfflineModuleService) getModuleService("module_service_offline")).setListener((OfflineModuleListener) null);
    super.onPause();
    LogUtil.debug("zqd", "OfflineDataListFragment onPause", new Object[0]);
    CityListManager.getInstance().removeListener(this);
    hideSoftKeyboard();
  }

  @Override
  public void onDestroy() {
    // Releases the custom input manager obtained in onCreate.
    if (this.imeCompatMode) {
      ImeHelper.getInstance();
      ImeHelper.releaseInputMethodManager(this.imeManager);
    }
    // Detach the listeners still registered on every city.
    CityListManager cityListManager = CityListManager.getInstance();
    if (cityListManager.cityMap != null && cityListManager.cityMap.size() > 0) {
      for (int i = 0; i < cityListManager.cityMap.size(); i++) {
        CityGroup city = cityListManager.cityMap.valueAt(i);
        if (city != null) {
          // Walks each city's listener list from the end, so removing by index does not skip
          // entries as the list shrinks.
          for (int j = city.getListeners().size() - 1; j >= 0; j--) {
            city.removeListener((CityStateListener) city.getListeners().get(j));
          }
        }
      }
    }
    CityListManager.getInstance().removeListener(this);
    OfflineStateNotifier.getInstance().removeListener(this.taskListener);
    super.onDestroy();
  }

  @Override
  public final ON_BACK_TYPE onBackPressed() {
    LogUtil.debug("lmq", "onBackPressed", new Object[0]);
    ON_BACK_TYPE backType;
    // Before initialization the search box does not exist, so back behaves normally.
    if (!this.initialized) {
      backType = ON_BACK_TYPE.TYPE_NORMAL;
    } else if (TextUtils.isEmpty(this.searchEditText.getText().toString())) {
      hideSoftKeyboard();
      backType = ON_BACK_TYPE.TYPE_NORMAL;
    } else {
      this.searchEditText.setText("");
      backType = ON_BACK_TYPE.TYPE_IGNORE;
    }
    return backType;
  }

  private void initContentViews() {
    // Runs once, whether reached from onViewCreated or from taskListener.
    if (!this.initialized) {
      this.initialized = true;
      AutoOfflineUtilClass.dismissProgressDialog(this.progressDlg, this);
      // Preloading runs off the UI thread so view setup is not delayed.
      UiThread.runInBackground(new Runnable() {
        @Override
        public final void run() {
          OfflineDataPreloader.preload();
        }
      });
      final View root = this.rootView;
      // City names queued in PendingCityCache are handed to CityListManager. The cache is then
      // cleared and its flag reset so the same names are not added again on a later call.
      if ((PendingCityCache.hasPendingCities) && (PendingCityCache.pendingCities != null) && (PendingCityCache.pendingCities.size() > 0)) {
        CityListManager.getInstance().addCities(PendingCityCache.pendingCities);
        PendingCityCache.pendingCities.clear();
        PendingCityCache.hasPendingCities = false;
      }
      // A single pending city is wrapped in a one-element list so the same addCities call can take
      // it.
      if (PendingCityCache.hasPendingCity) {
        ArrayList<String> pendingCityList = new ArrayList<String>(1);
        pendingCityList.add(PendingCityCache.pendingCity);
        CityListManager.getInstance().addCities(pendingCityList);
        PendingCityCache.pendingCity = null;
        PendingCityCache.hasPendingCity = false;
      }
      headerBar = (GeneralHeadView) root.findViewById(R.id.offlinedata_header_bar);
      searchTitleView = View.inflate(getNodeContext(), R.layout.offline_data_search_title, null);
      searchTitleView.setId(R.id.offline_topbar_all);
      // -1 is MATCH_PARENT in both directions, and rule 1 is RIGHT_OF. The search title fills the
      // header to the right of the back button.
      final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
      layoutParams.addRule(1, R.id.auto_headview_back);
      searchTitleView.setLayoutParams(layoutParams);
      headerBar.addView(searchTitleView);
      searchLayout = searchTitleView.findViewById(R.id.ll_auto_offline_search_title);
      searchEditText = (EditText) searchTitleView.findViewById(R.id.tv_offline_title_search);
      // The cursor stays hidden until dispatchTouch sees a touch inside the box.
      searchEditText.setCursorVisible(false);
      if (AmapAutoAdapter.getInstance().isCompatibleWithIME()) {
        searchEditText.setImeOptions(0x2000002 | 0x6);
      } else {
        searchEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
      }
      searchEditText.setOnKeyListener(new View.OnKeyListener() {
        public final boolean onKey(View view, int keyCode, KeyEvent event) {
          boolean flag = false;
          // Key code 66 is KEYCODE_ENTER. It hides whichever keyboard is in use and consumes the
          // key. In compat mode it also marks imePendingShow so the next tap shows the keyboard
          // again.
          if (keyCode == 66) {
            if(!imeCompatMode) {
              ((android.view.inputmethod.InputMethodManager) OfflineDataListFragment.this.getNodeContext().getSystemService("input_method")).hideSoftInputFromWindow(OfflineDataListFragment.this.searchEditText.getWindowToken(), 0);
            } else {
              imeManager.hideSoftInput();
              imePendingShow = true;
            }
            flag = true;
          }
          return flag;
        }
      });
      searchEditText.addTextChangedListener(new TextWatcher() {
        // Every edit reruns searchCities with the full current text, including the empty text set
        // by the clear button or back.
        public final void afterTextChanged(Editable editable) {
          OfflineDataListFragment.this.searchCities(editable.toString());
        }

        public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
        }

        public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        }
      });
      clearSearchButton = searchTitleView.findViewById(R.id.tv_offline_title_clear_search);
      clearSearchButton.setVisibility(4);
      clearSearchButton.setOnClickListener(new View.OnClickListener() {
        public final void onClick(final View view) {
          // Setting empty text triggers afterTextChanged, which restores the full list and hides
          // this button again.
          OfflineDataListFragment.this.searchEditText.setText("");
        }
      });
      noResultView = (TextView) root.findViewById(R.id.tv_city_serach_none);
      noResultView.setVisibility(8);
      cityListView = (ExpandableListView) root.findViewById(R.id.elv_offlinedata_citylist);
      final View downloadManagerView = View.inflate(getNodeContext(), R.layout.item_downloadmanager_info, null);
      // Three header views are added in order: the download manager row, the current/around city
      // row, then the "全部城市" label. All of them are added before showCityList sets the adapter.
      cityListView.addHeaderView(downloadManagerView);
      downloadManagerLayout = (RelativeLayout) downloadManagerView.findViewById(R.id.rl_download_manager);
      downloadManagerInfoView = (TextView) downloadManagerView.findViewById(R.id.tv_downloadmanager_info);
      downloadManagerLayout.setOnClickListener(new View.OnClickListener() {
        public final void onClick(final View view)
        {
          StatsTracker.trackClick("P00016", "B016");
          OfflineDataListFragment.this.startFragment(OfflineDownloadManagerFragment.class, null);
        }
      });
      // Fills the download row now; searching is still false, so the row can show.
      updateDownloadInfo();

      final View currentAroundContainer = View.inflate(this.getNodeContext(), R.layout.item_current_and_around_city, null);
      this.cityListView.addHeaderView(currentAroundContainer);
      this.currentAroundView = currentAroundContainer.findViewById(R.id.ll_current_around_view);
      VoiceSelectionHelper.getInstance().applyDayNightMode(this.currentAroundView, DayNightUtils.isNightMode(), true);

      // With no current city, its divider and update views are made INVISIBLE.
      CityGroup currentCity = CityListManager.getInstance().getCurrentCity();
      if(currentCity != null) {
        LogUtil.debug("zqd", "initCurrentAroundCityView currentCity name={?}", new Object[] { currentCity.getName() });
        currentCityHolder = new CityItem(getNodeContext(), true, false, false, false);
        currentCityHolder.bindView(this.currentAroundView);
        currentCityHolder.setCity(currentCity);
        currentCityHolder.refresh();
      } else {
        this.currentAroundView.findViewById(R.id.view_current_city_line).setVisibility(4);
        this.currentAroundView.findViewById(R.id.tv_usb_city_udpate).setVisibility(4);
      }
      // The around-city row is only bound when a current city exists and has at least one around
      // city. The holder gets its views and click listeners from the current/around layout before
      // it is refreshed.
      if ((currentCity != null) && (currentCity.getAroundCities().size() > 0)) {
        hasAroundCity = true;
        List<CityGroup> aroundCities = currentCity.getAroundCities();
        aroundCityHolder = new AroundCityHolder(getNodeContext());
        aroundCityHolder.totalSizeView = (TextView) this.currentAroundView.findViewById(R.id.tv_around_city_totalsize);
        aroundCityHolder.updateView = (TextView) this.currentAroundView.findViewById(R.id.tv_around_city_udpate);
        aroundCityHolder.statusView = (TextView) this.currentAroundView.findViewById(R.id.tv_around_city_status);
        aroundCityHolder.lineView = this.currentAroundView.findViewById(R.id.view_around_city_line);
        aroundCityHolder.updateView.setOnClickListener(aroundCityHolder.updateClickListener);
        aroundCityHolder.downloadStatusView = this.currentAroundView.findViewById(R.id.ll_around_download_status);
        this.currentAroundView.findViewById(R.id.ll_around_city_left).setOnClickListener(aroundCityHolder.leftClickListener);
        aroundCityHolder.setCities(aroundCities);
        aroundCityHolder.refresh();
      } else {
        hasAroundCity = false;
        currentAroundView.findViewById(R.id.view_around_city_line).setVisibility(4);
        currentAroundView.findViewById(R.id.tv_around_city_udpate).setVisibility(4);
        currentAroundView.findViewById(R.id.tv_around_city_info).setVisibility(4);
      }
      final View listHeaderContainer = View.inflate(this.getNodeContext(), R.layout.item_list_header, null);
      final TextView listHeaderText = (TextView) listHeaderContainer.findViewById(R.id.tv_list_header);
      this.listHeaderView = listHeaderContainer.findViewById(R.id.ll_list_header);
      VoiceSelectionHelper.getInstance().applyDayNightMode(this.listHeaderView, DayNightUtils.isNightMode(), true);


      listHeaderText.setText("全部城市");
      this.cityListView.addHeaderView(listHeaderContainer);
      this.scrollBtnBar = (GeneralScrollBtnBar) root.findViewById(R.id.offlinedata_citylist_scroll);
      this.scrollBtnBar.bindListView(this.cityListView);

      // Starts with the full city list, not marked as search results.
      showCityList(CityListManager.getInstance().getCities(), false);
    }
  }

  private void showCityList(List<CityGroup> cities, boolean isSearchResult)
  {
    // A new adapter is built on every call, for search results and the full list alike, and both
    // listeners are set again.
    this.cityListAdapter = new CityListAdapter(this.getNodeContext(), cities);
    this.cityListView.setAdapter(this.cityListAdapter);
    this.cityListAdapter.isSearchResult = isSearchResult;
    this.cityListAdapter.notifyDataSetChanged();
    this.cityListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
    {
      public boolean onGroupClick(final ExpandableListView parent, final View view, final int groupPosition, final long id)
      {
        // Returning false leaves the list's default expand and collapse handling in place.
        return false;
      }
    });
    this.cityListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
    {
      public final void onGroupExpand(final int groupPosition) {
        final CityGroup group = (CityGroup)OfflineDataListFragment.this.cityListAdapter.getGroup(groupPosition);
        // Only a group whose status is 3 is scrolled to the top when expanded. The click is logged
        // for every group.
        if ((group != null) && (group.getStatus() == 3)) {
          OfflineDataListFragment.this.cityListView.setSelectedGroup(groupPosition);
        }
        StatsTracker.trackClick("P00016", "B033");
      }
    });
  }

  private void showInitFailDialog()
  {
    final NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(this.getNodeContext());
    builder.setTitle(R.string.auto_offline_init_fail_title);
    builder.setMessage(R.string.auto_offline_init_fail_prompt);
    // The single button finishes the whole list fragment, not just the dialog.
    builder.setSingleButton(this.getNodeContext().getString(R.string.auto_offline_init_fail_ok), new NodeAlertDialogFragment.OnDialogClickListener()
    {
      public final void onClick(final NodeAlertDialogFragment dialog)
      {
    	OfflineDataListFragment.this.finishFragment();
      }
    });
    this.showDialog(builder);
  }

  final void updateDownloadInfo()
  {
    // Both views are null until initContentViews runs, so earlier calls from onResume or
    // onDataChanged return here.
    if (this.downloadManagerInfoView == null){
      return;
    }
    if (this.downloadManagerLayout == null) {
      return;
    }
    // The checks run in order: searching hides the row; then any downloading cities; then any
    // updatable cities; then any downloaded cities, which show the row without text; and with none
    // of these the row is hidden. For example, 0 downloading and 3 updatable shows "3个城市有更新".
    if(this.searching == true) {
      this.downloadManagerLayout.setVisibility(8);
      return;
    }
    this.downloadManagerLayout.setVisibility(0);
    this.downloadManagerInfoView.setVisibility(0);
    int itemsSize = CityListManager.getInstance().getDownloadingCities().size();
    LogUtil.debug("zqd", "updateDonwloadInfo downloadingItemsSize={?}", new Object[] { Integer.valueOf(itemsSize) });
    if (itemsSize > 0) {
      this.downloadManagerInfoView.setText(itemsSize + "个城市下载更新中...");
      return;
    }
    List<CityGroup> updateList = CityListManager.getInstance().getUpdatableCities();
    itemsSize = updateList.size();
    if (updateList.size() > 0) {
      this.downloadManagerLayout.setVisibility(0);
      this.downloadManagerInfoView.setVisibility(0);
      this.downloadManagerInfoView.setText(itemsSize + "个城市有更新");
      return;
    }
    if (CityListManager.getInstance().getDownloadedCities().size() > 0) {
      this.downloadManagerInfoView.setVisibility(8);
      this.downloadManagerLayout.setVisibility(0);
      return;
    }
    this.downloadManagerInfoView.setVisibility(8);
    this.downloadManagerLayout.setVisibility(8);
  }

  @Override
  public final void onDataChanged() {
    // Manager callbacks may come from other threads, so the refresh is posted to the UI thread. It
    // covers the same views as onResume.
    UiThread.post(new Runnable() {
      @Override
      public final void run() {
        OfflineDataListFragment.this.updateDownloadInfo();
        if (OfflineDataListFragment.this.currentCityHolder != null) {
          OfflineDataListFragment.this.currentCityHolder.refresh();
        }
        if (OfflineDataListFragment.this.aroundCityHolder != null) {
          OfflineDataListFragment.this.aroundCityHolder.refresh();
        }
        if (OfflineDataListFragment.this.cityListAdapter != null) {
          OfflineDataListFragment.this.cityListAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public final void onItemChanged(int position) {
    // Any single item change triggers a full refresh; the position is not used.
    this.onDataChanged();
  }

  @Override
  public final void dispatchTouch(MotionEvent event) {
    // Action 0 is ACTION_DOWN, so only the start of each touch is handled.
    if (event.getAction() != 0) {
      return;
    }
    boolean isSearchEditText = this.isTouchInside(this.searchEditText, event);
    // A touch outside both the box and the clear button hides the cursor and keyboard. A touch on
    // the clear button alone does nothing here, because its click listener clears the text.
    if (!this.isTouchInside(this.clearSearchButton, event) && !isSearchEditText) {
      if (this.searchEditText != null) {
        this.searchEditText.setCursorVisible(false);
      }
      this.hideSoftKeyboard();
    } else {
      if (isSearchEditText){
        if(this.searchLayout != null) {
          this.searchLayout = null;
        }
        if (this.searchEditText != null) {
          this.searchEditText.setCursorVisible(true);
        }
        StatsTracker.trackClick("P00016", "B005");
        // In compat mode, a keyboard hidden earlier is shown again, and otherwise the box is
        // connected to the custom IME. The flag is then reset.
        if (imeCompatMode) {
          if (imePendingShow) {
            imeManager.showSoftInput(searchEditText);
          } else {
            imeManager.connect(searchEditText);
          }
          imePendingShow=false;
        } else {
          searchEditText.requestFocus();
          android.view.inputmethod.InputMethodManager inpM = (android.view.inputmethod.InputMethodManager) OfflineDataListFragment.this.getNodeContext().getSystemService("input_method");
          if ((inpM != null) && (searchEditText != null)) {
            inpM.showSoftInput(OfflineDataListFragment.this.searchEditText, 0);
          }
        }
      }

    }
  }

  private void hideSoftKeyboard() {
    if(this.imeCompatMode) {
      // Marks imePendingShow so the next tap in dispatchTouch calls showSoftInput rather than
      // connect.
      imeManager.hideSoftInput();
      this.imePendingShow = true;
    } else {
      android.view.inputmethod.InputMethodManager inpM = (android.view.inputmethod.InputMethodManager) OfflineDataListFragment.this.getNodeContext().getSystemService("input_method");
      if((inpM != null) && (searchEditText != null)) {
        // Flag 2 is HIDE_NOT_ALWAYS.
        inpM.hideSoftInputFromWindow(OfflineDataListFragment.this.searchEditText.getApplicationWindowToken(), 2);
      }
    }

  }

  @Override
  public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
    boolean flag = false;
    // Key code 4 is KEYCODE_BACK. In compat mode, while the keyboard is not marked hidden, the
    // first back press only hides it and is consumed. The next one goes to the superclass.
    if((imeCompatMode) && (!imePendingShow) && (keyCode == 4)) {
      imePendingShow = true;
      imeManager.hideSoftInput();
      flag = true;
    } else {
      flag = super.onKeyDown(keyCode, event);
    }
    return flag;
  }

  private static boolean isTouchInside(final View view, final MotionEvent motionEvent) {
    if(view != null) {
      if(motionEvent != null) {
        int[] position = { 0, 0 };
        // Uses the view's window position and strict comparisons, so edges count as outside. For
        // example, a view at (100, 50) sized 200x40 accepts 100 < x < 300 and 50 < y < 90; x = 100
        // is rejected.
        view.getLocationInWindow(position);
        final int leftPosition = position[0];
        final int topPosition = position[1];
        final int bottomPosition = topPosition + view.getHeight();
        final int rightPosition = leftPosition + view.getWidth();
        if ((motionEvent.getX() > leftPosition) && (motionEvent.getX() < rightPosition) && (motionEvent.getY() > topPosition) && (motionEvent.getY() < bottomPosition)) {
            return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int onHotspotTransferRequest() {
    // The work is posted and 1 is returned at once, whatever the posted code later decides.
    UiThread.post(new Runnable() {
      @Override
      public final void run() {
        FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ServiceRegistry) AppContextHolder.application).getService("fragment_manager_service");
        final OfflineModuleService offlineModuleService = (OfflineModuleService) OfflineDataListFragment.this.getModuleService("module_service_offline");
        // Index size - 2 is the fragment directly beneath the top one; in a stack of 4 that is
        // index 2. If this fragment is active and a dialog sits directly above it, the dialog is
        // closed first.
        if (((OfflineDataListFragment.this.isActive()) && ((fragmentManagerService.getTopFragment() instanceof NodeAlertDialogFragment)) && ((fragmentManagerService.getFragmentStack().get(-2 + fragmentManagerService.getFragmentStack().size()) instanceof OfflineDataListFragment)))) {
          fragmentManagerService.getTopFragment().finishFragment();
        }
        // The transfer screen opens only if this fragment is active and the top fragment is not an
        // offline module fragment. If the top fragment is a dialog, the fragment beneath it must
        // not be a module fragment either.
        boolean shouldOpenTransfer = (OfflineDataListFragment.this.isActive()) && (!offlineModuleService.isModuleFragment(fragmentManagerService.getTopFragment())) && (((!(fragmentManagerService.getTopFragment() instanceof NodeAlertDialogFragment)) || (!offlineModuleService.isModuleFragment((NodeFragment) fragmentManagerService.getFragmentStack().get(-2 + fragmentManagerService.getFragmentStack().size())))));
        if (shouldOpenTransfer) {
          NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.offline.HotSpotTransferFragment", "com.autonavi.amapauto");
          bundle.putInt("HOTSPOT_FRAGMENT_TYPE", 2);
          bundle.putInt("HOTSPOT_FRAGMENT_NOTIFICATION", 1);
          OfflineDataListFragment.this.startPluginFragment(bundle, 0);
        }
      }
    });
    return 1;
  }

  @Override
  public final void onFragmentResult(Class<? extends NodeFragment> fragmentClass, int requestCode, ResultType resultType, NodeFragmentBundle bundle)
  {
    super.onFragmentResult(fragmentClass, requestCode, resultType, bundle);
    // Only an OK result from a started fragment makes CityListManager reload its cities.
    if (resultType == ResultType.OK)
      CityListManager.getInstance().reloadCities();
  }
}
