/*
 * Drives the offline-data download manager screen: a two-page ViewPager whose first page lists
 * entries still downloading and whose second lists updateable and downloaded entries, all taken
 * from the three lists returned by CityListManager.getDownloadGroups(). onViewCreated builds both
 * pages, fills the three item lists and registers with CityListManager. From then on
 * onDownloadQueueChanged replaces the lists and redraws the selected page, onDownloadProgress only
 * redraws it, and onPageSelected redraws a page when the user switches to it. Start-all and
 * pause-all hand the real work to CityListManager on a background thread and grey out the pressed
 * button until the next refresh recomputes it.
 */
package com.autonavi.auto.offline.download.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.auto.util.AutoOfflineUtilClass;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CityGroup;
import unnamed.CityListManager;
import unnamed.DataChangeListener;
import unnamed.DownloadedAdapter;
import unnamed.DownloadingAdapter;
import unnamed.FragmentManagerService;
import unnamed.LogUtil;
import unnamed.OfflineCallback;
import unnamed.OfflineService;
import unnamed.ServiceRegistry;
import unnamed.ShadowHelper;
import unnamed.StatisticsLogger;
import unnamed.ToastUtil;
import unnamed.UiThread;

/**
 * 下载管理
 */
public class OfflineDownloadManagerFragment extends NodeFragment implements OfflineCallback, DataChangeListener {


    /**
     * Fields are reset explicitly and the tab click listener is created here, before any view
     * exists; onViewCreated later attaches it to both tab labels.
     */
    public OfflineDownloadManagerFragment() {
        downloadingAdapter = null;
        downloadedAdapter = null;
        downloadingList = null;
        downloadingEmptyText = null;
        downloadedEmptyText = null;
        currentTab = 0;

        tabClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Views are matched by identity, so the first tab label selects page 0 and the
                // second selects page 1; the null checks cover a click arriving before
                // onViewCreated has assigned viewPager.
                if (v == tab1Text) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                    }
                } else if (v == tab2Text) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                }
            }
        };
    }

    /**
     * Tag for the page-selection log line.
     */
    private static final String logTag = "[OfflineDownloadManagerFragment]";
    private ViewPager viewPager;

    // 下载中，已下载Tab
    int currentTab;
    /**
     * Tab labels and their underline views in the custom title bar; updateTabSelection keeps
     * exactly the selected pair highlighted.
     */
    private TextView tab1Text;
    private TextView tab2Text;
    private View tab1BottomLine;
    private View tab2BottomLine;
    private View.OnClickListener tabClickListener;

    // 下载中，已下载列表Item
    List<CityGroup> downloadingItems;
    /**
     * Second and third lists from getDownloadGroups; the same list objects are cleared and
     * refilled in onDownloadQueueChanged and then passed to refreshDownloadedList.
     */
    List<CityGroup> updateableItems;
    List<CityGroup> downloadedItems;
    // 下载中，已下载Tab的PagerAdapter
    ArrayList<View> pages;
    // 下载中Page
    View downloadingView;
    // 已下载Page
    View downloadedView;

    // 下载中Page控件
    private DownloadingAdapter downloadingAdapter;
    /**
     * Created in onViewCreated together with a blank header view; its adapter is only created on
     * the first loadDownloadingList call.
     */
    private ListView downloadingList;
    private TextView downloadingEmptyText;
    /**
     * Container of the start-all and pause-all buttons; it is hidden whenever the downloading list
     * is empty.
     */
    private View downloadingButtons;
    /**
     * Enabled state and alpha are recomputed by updateStartPauseButtons and also changed directly
     * by the click handlers and by resumeAllDownloads.
     */
    TextView startAllButton;
    TextView pauseAllButton;
    /**
     * Spacer inside the downloading list's header; its visibility depends on the status of the
     * first downloading item.
     */
    private View downloadingBlankHeader;

    // 已下载Page控件
    DownloadedAdapter downloadedAdapter;
    /**
     * Expandable list for updateable and downloaded entries, with a spacer header and an
     * empty-state text shown in its place when both groups are empty.
     */
    ExpandableListView downloadedList;
    TextView downloadedEmptyText;
    View downloadedBlankHeader;

    // ViewPager滚动按钮
    GeneralScrollBtnBar scrollBtnBar;

    /**
     * 更新已下载列表
     *
     * @param updateableItems
     * @param downloadedItems
     */
    private void refreshDownloadedList(List<CityGroup> updateableItems, List<CityGroup> downloadedItems) {
        // Both sizes are read here, so null lists are not accepted.
        LogUtil.log("zqd", "refreshDownloadedList updateableAreaItems size={?}", updateableItems.size());
        LogUtil.log("zqd", "refreshDownloadedList downloadedAreaItems size={?}", downloadedItems.size());
        // The list and the empty text swap visibility: the list is hidden only when both inputs
        // are empty.
        if (updateableItems.size() == 0 && downloadedItems.size() == 0) {
            this.downloadedList.setVisibility(View.GONE);
            this.downloadedEmptyText.setVisibility(View.VISIBLE);
        } else {
            this.downloadedList.setVisibility(View.VISIBLE);
            this.downloadedEmptyText.setVisibility(View.GONE);
        }
        // The first call builds the adapter from the two lists; later calls refill the adapter's
        // own group item lists and rebuild its group list so only non-empty groups appear,
        // updateable before downloaded. Example: 0 updateable and 3 downloaded leaves groups
        // holding just the downloaded group.
        if (this.downloadedAdapter == null) {
            this.downloadedAdapter = new DownloadedAdapter(getFragmentContext(), updateableItems, downloadedItems);
            this.downloadedList.setAdapter(this.downloadedAdapter);
            this.downloadedAdapter.notifyDataSetChanged();
        } else {
            DownloadedAdapter adapter = this.downloadedAdapter;
            adapter.updateableGroup.items.clear();
            adapter.updateableGroup.items.addAll(updateableItems);
            adapter.downloadedGroup.items.clear();
            adapter.downloadedGroup.items.addAll(downloadedItems);
            adapter.groups.clear();
            if (updateableItems.size() > 0) {
                adapter.groups.add(adapter.updateableGroup);
            }
            if (downloadedItems.size() > 0) {
                adapter.groups.add(adapter.downloadedGroup);
            }
            adapter.notifyDataSetChanged();
        }

        // The spacer is hidden only when there is nothing updateable and the first downloaded item
        // has status 0; in every other case, including both lists empty, it is shown.
        if (updateableItems.size() == 0 && downloadedItems.size() != 0) {
            CityGroup city = downloadedItems.get(0);
            if (city.getStatus() == 0) {
                this.downloadedBlankHeader.setVisibility(View.GONE);
            } else {
                this.downloadedBlankHeader.setVisibility(View.VISIBLE);
            }
        } else {
            this.downloadedBlankHeader.setVisibility(View.VISIBLE);
        }

        // Returning true marks each group click as handled, so tapping a group header never
        // collapses or expands it.
        this.downloadedList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // getCount also counts the header row and any shown child rows, so it is never below the
        // number of groups (at most two) and every group index gets expanded.
        int expandableListViewCount = this.downloadedList.getCount();
        for (int i = 0; i < expandableListViewCount; ++i) {
            this.downloadedList.expandGroup(i);
        }
        // The scroll buttons are rebound to this list; updateScrollBar binds them to the
        // downloading list instead, so the bar follows whichever page was refreshed last.
        this.scrollBtnBar.bindListView(this.downloadedList);
        this.scrollBtnBar.updateButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the returned view is what onViewCreated
        // receives.
        View contentView = inflater.inflate(R.layout.offline_data_downloadmanager_fragment, null);
        return contentView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a shadow to the container view inside the inflated layout.
        ShadowHelper.applyShadow(this.getFragmentContext(),
                view.findViewById(R.id.ll_offline_data_download_manager_shadow));

        // The three lists must exist before any refresh or callback, since every update path
        // clears and reads them.
        this.downloadingItems = new ArrayList<>();
        this.updateableItems = new ArrayList<>();
        this.downloadedItems = new ArrayList<>();

        // 顶部导航栏
        View tab = View.inflate(this.getFragmentContext(), R.layout.tab_downloadmanager, null);
        // The tab bar is inflated separately and installed as the custom view of the head view.
        this.tab1Text = (TextView) tab.findViewById(R.id.auto_download_manager_tab1_tv);
        this.tab1BottomLine = tab.findViewById(R.id.auto_download_manager_tab_bottom_line_1);
        this.tab1Text.setOnClickListener(this.tabClickListener);
        this.tab2Text = (TextView) tab.findViewById(R.id.auto_download_manager_tab2_tv);
        this.tab2BottomLine = tab.findViewById(R.id.auto_download_manager_tab_bottom_line_2);
        this.tab2Text.setOnClickListener(this.tabClickListener);
        ((GeneralHeadView) view.findViewById(R.id.hv_downloadmanager_title)).setCustomView(tab);

        // 下载中，已下载Tab PagerAdapter
        this.pages = new ArrayList<>();
        // 下载中Page
        this.downloadingView = this.getActivity().getLayoutInflater().inflate(R.layout.offline_data_downloading_fragment, null);
        // The downloading page is added first so it sits at index 0, and the downloaded page is
        // added later at index 1, matching the indices used for currentTab and the tab clicks.
        this.pages.add(this.downloadingView);
        View downLoadingView = downloadingView;
        // 全部开始&全部暂停
        downloadingButtons = downLoadingView.findViewById(R.id.downloading_buttons);
        // Start-all goes through startAllDownloads, which checks network and storage before
        // anything starts.
        startAllButton = (TextView) downLoadingView.findViewById(R.id.tv_all_start);
        pauseAllButton = (TextView) downLoadingView.findViewById(R.id.tv_all_pause);
        startAllButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LogUtil.log("zqd", "mTvAllStart onClick");
                StatisticsLogger.logEvent("P00059", "B001");
                startAllDownloads();
            }
        });
        // Pause-all runs CityListManager.pauseAll() off the UI thread and greys out its button at
        // once; updateStartPauseButtons turns it back on once a later refresh finds an active item
        // in state 1 or 2.
        pauseAllButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                LogUtil.log("zqd", "mTvAllPause onClick");
                StatisticsLogger.logEvent("P00059", "B002");
                UiThread.runInBackground(new Runnable() {
                    public final void run() {
                        CityListManager.getInstance().pauseAll();
                    }
                });
                pauseAllButton.setAlpha(0.6f);
                pauseAllButton.setEnabled(false);
            }
        });
        // 下载中列表
        downloadingList = (ListView) downLoadingView.findViewById(R.id.lv_offline_downloading_citylist);
        downloadingEmptyText = (TextView) downLoadingView.findViewById(R.id.tv_city_none);
        // The spacer is added as a header before loadDownloadingList sets any adapter, so it
        // appears above the first row.
        View downloadingBlankHeaderView = View.inflate(this.getFragmentContext(), R.layout.item_blank_header, null);
        this.downloadingList.addHeaderView(downloadingBlankHeaderView);
        this.downloadingBlankHeader = downloadingBlankHeaderView.findViewById(R.id.ll_blank_header_view);

        // 已下载Page
        this.downloadedView = this.getActivity().getLayoutInflater().inflate(R.layout.offline_data_downloaded_fragment, null);
        View downLoadedView = downloadedView;
        // 已下载列表
        downloadedList = (ExpandableListView) downLoadedView.findViewById(R.id.elv_downloaded_list);
        // Same spacer arrangement for the expandable list, using a different header layout.
        View downloadedBlankHeaderView = View.inflate(this.getFragmentContext(), R.layout.item_blank_header_24, null);
        this.downloadedList.addHeaderView(downloadedBlankHeaderView);
        this.downloadedBlankHeader = downloadedBlankHeaderView.findViewById(R.id.ll_blank_header_view);
        downloadedEmptyText = (TextView) downLoadedView.findViewById(R.id.tv_city_none_downloaded);
        this.pages.add(this.downloadedView);

        // ViewPager翻页右侧滚动按钮
        this.scrollBtnBar = (GeneralScrollBtnBar) view.findViewById(R.id.auto_download_manager_scroll);
        // 初始化ViewPager
        this.viewPager = (ViewPager) view.findViewById(R.id.auto_downloadmanager_viewpager);
        // PagerAdapter
        this.viewPager.setAdapter(new PagerAdapter() {
            // Pages are the two prebuilt views in pages, so the count is 2.
            public final int getCount() {
                return pages.size();
            }

            // instantiateItem returns the page view itself as the key, so a page matches only its
            // own view.
            public final boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            // The stored view is reused and attached to the container rather than inflated again;
            // destroyItem detaches the same view.
            public final Object instantiateItem(ViewGroup container, int position) {
                View v = pages.get(position);
                container.addView(v);
                return v;
            }

            public final void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public final CharSequence getPageTitle(int i) {
                return null;
            }
        });
        // A limit of 3 exceeds the two pages, so neither page is detached during swipes and both
        // keep their list state.
        this.viewPager.setOffscreenPageLimit(3);
        // Selecting a page records it in currentTab, highlights its tab and redraws only that page
        // from the current lists.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public final void onPageSelected(int arg0) {
                LogUtil.log(logTag, "initSwitchBtn onPageSelected : arg0 = {?}", arg0);
                currentTab = arg0;
                updateTabSelection(currentTab == 0, currentTab == 1);
                if (arg0 == 0) {
                    updateStartPauseButtons(downloadingItems);
                    loadDownloadingList(downloadingItems);
                    updateScrollBar();
                }
                if (arg0 == 1) {
                    refreshDownloadedList(updateableItems, downloadedItems);
                }
            }
        });

        // Index 0 holds downloading items, 1 updateable items and 2 downloaded items; the list
        // must have at least three entries.
        List<List<CityGroup>> items = CityListManager.getInstance().getDownloadGroups();
        this.downloadingItems.addAll(items.get(0));
        this.updateableItems.addAll(items.get(1));
        this.downloadedItems.addAll(items.get(2));
        // With nothing downloading the screen opens on the downloaded tab. Moving the pager from 0
        // to 1 fires onPageSelected, which fills the downloaded page. When it stays on 0, no
        // selection event fires, so the downloading page is loaded directly here.
        if (downloadingItems.size() == 0) {
            currentTab = 1;
        } else {
            updateStartPauseButtons(downloadingItems);
            loadDownloadingList(downloadingItems);
            updateScrollBar();
        }
        this.viewPager.setCurrentItem(currentTab, true);
        // Called directly because the tab highlight is otherwise only updated by onPageSelected,
        // which does not fire when the page stays on 0.
        updateTabSelection(currentTab == 0, currentTab == 1);

        // Registered only after lists and views exist; onDestroy removes the same listener.
        CityListManager.getInstance().addListener(this);
    }


    /**
     * 更改横线和文字颜色区分选中及未选中
     *
     * @param isTab1Selected
     * @param isTab2Selected
     */
    private void updateTabSelection(boolean isTab1Selected, boolean isTab2Selected) {
        // The underline uses INVISIBLE rather than GONE so both tabs keep their layout space.
        this.tab1Text.setSelected(isTab1Selected);
        this.tab2Text.setSelected(isTab2Selected);
        this.tab1BottomLine.setVisibility((isTab1Selected) ? View.VISIBLE : View.INVISIBLE);
        this.tab2BottomLine.setVisibility((isTab2Selected) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 更新滚动条
     */
    final void updateScrollBar() {
        // Points the shared scroll buttons at the downloading list and refreshes their state.
        this.scrollBtnBar.bindListView(this.downloadingList);
        this.scrollBtnBar.updateButtons();
    }

    /**
     * Both buttons start disabled and at alpha 0.6. Each active group in state 3, 4 or 6 enables
     * start; state 1 or 2 enables pause. The two flags only let the loop stop once both are
     * enabled. Example: an active group in state 2 and an inactive one in state 4 enable pause
     * only. An empty list leaves both disabled.
     */
    private void updateStartPauseButtons(List<CityGroup> downloadingItems) {
        boolean startAvailable = false;
        boolean pauseAvailable = false;

        startAllButton.setAlpha(0.6f);
        startAllButton.setEnabled(false);
        pauseAllButton.setAlpha(0.6f);
        pauseAllButton.setEnabled(false);

        for (CityGroup group : downloadingItems) {
            if (group.isActive()) {
                int state = group.getState();
                if (state == 3 || state == 4 || state == 6) {
                    startAllButton.setAlpha(1.0f);
                    startAllButton.setEnabled(true);
                    startAvailable = true;
                }
                if (state == 2 || state == 1) {
                    pauseAllButton.setAlpha(1.0f);
                    pauseAllButton.setEnabled(true);
                    pauseAvailable = true;
                }
                if (startAvailable && pauseAvailable) {
                    break;
                }
            }
        }

    }

    /**
     * 更新下载中列表
     *
     * @param items
     */
    private void loadDownloadingList(List<CityGroup> items) {
        // Buttons and list are shown together, and the empty text replaces both when there are no
        // items.
        if (items.size() > 0) {
            this.downloadingButtons.setVisibility(View.VISIBLE);
            this.downloadingList.setVisibility(View.VISIBLE);
            this.downloadingEmptyText.setVisibility(View.GONE);
        } else {
            this.downloadingButtons.setVisibility(View.GONE);
            this.downloadingList.setVisibility(View.GONE);
            this.downloadingEmptyText.setVisibility(View.VISIBLE);
        }
        LogUtil.log("zqd", "loadDataToDownloadingList size={?}", items.size());
        // The first visible row is read before the data swap so the scroll position can be
        // restored.
        int listViewSelection = this.downloadingList.getFirstVisiblePosition();
        LogUtil.log("zqd", "loadDataToDownloadingList listViewSelection={?}", listViewSelection);

        // The first call creates the adapter; later calls refill adapter.items in place. If the
        // row count changed, the list jumps back to the saved first visible row, for example 5
        // rows dropping to 4 restores the earlier top row.
        if (this.downloadingAdapter == null) {
            this.downloadingAdapter = new DownloadingAdapter(getFragmentContext(), items);
            this.downloadingList.setAdapter(this.downloadingAdapter);
            this.downloadingAdapter.notifyDataSetChanged();
        } else {
            int previousCount = this.downloadingAdapter.getCount();
            DownloadingAdapter adapter = this.downloadingAdapter;
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            int laterCount = this.downloadingAdapter.getCount();
            if (previousCount != laterCount) {
                this.downloadingList.setSelection(listViewSelection);
            }
        }

        // Same spacer rule as the downloaded page: it is hidden only when the first item has
        // status 0.
        if (items.size() > 0) {
            CityGroup city = items.get(0);
            if (city.getStatus() == 0) {
                this.downloadingBlankHeader.setVisibility(View.GONE);
            } else {
                this.downloadingBlankHeader.setVisibility(View.VISIBLE);
            }
        } else {
            this.downloadingBlankHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算需要的空间并检查网络及存储后开始全部下载
     */
    private void startAllDownloads() {
        // Builds a flat list: a group with status 0 that is standalone is added alone; any other
        // group is added only if it has children, followed by those children. Example: group A
        // with children a1 and a2 gives [A, a1, a2]; a non-standalone group with no children is
        // skipped.
        CityListManager manager = CityListManager.getInstance();
        List<CityGroup> items = new ArrayList<>();
        for (CityGroup group : manager.getGroups()) {
            if (group.getStatus() == 0 && group.isStandalone()) {
                items.add(group);
                continue;
            }
            boolean groupAdded = false;
            for (CityGroup child : group.getChildren()) {
                if (!groupAdded) {
                    items.add(group);
                    groupAdded = true;
                }
                items.add(child);
            }
        }
        // Sums the sizes of active entries only; a fixed 80 is added to that sum before the
        // network and storage check.
        long totalSize = 0L;
        for (CityGroup item : items) {
            if (item.isActive()) {
                totalSize += item.getSize();
            }
        }
        // Only three check results are acted on; any other result does nothing.
        AutoOfflineUtilClass.checkNetAndStorage(80L + totalSize, new AutoOfflineUtilClass.NetStorageCheckCallback() {
            @Override
            public final void onResult(AutoOfflineUtilClass.NetStorageCheckResult result) {
                // On possibly insufficient storage a cancelable dialog is shown; its negative
                // button just closes it, and its positive button checks the network type again
                // before starting.
                if (result == AutoOfflineUtilClass.NetStorageCheckResult.STORAGE_NO_ENOUGH) {
                    NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(AppContextHolder.context.getApplicationContext());
                    builder.message = getFragmentContext().getString(R.string.offline_str_storage_maybe_no_enough);
                    builder.setNegativeButton("\u53d6\u6d88", new NodeAlertDialogFragment.OnButtonClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment dialog) {
                            dialog.finishFragment();
                        }
                    });
                    builder.setPositiveButton("\u7ee7\u7eed\u4e0b\u8f7d", new NodeAlertDialogFragment.OnButtonClickListener() {
                        @Override
                        public final void onClick(NodeAlertDialogFragment dialog) {
                            AutoOfflineUtilClass.NetworkType type = AutoOfflineUtilClass.getNetworkType();
                            // WIFI or OTHER starts immediately, MOBILE asks for confirmation,
                            // NO_CONNECT shows an error toast, and any other type does nothing.
                            if (type != AutoOfflineUtilClass.NetworkType.WIFI && type != AutoOfflineUtilClass.NetworkType.OTHER) {
                                if (type == AutoOfflineUtilClass.NetworkType.MOBILE) {
                                    showMobileNetworkDialog();
                                } else if (type == AutoOfflineUtilClass.NetworkType.NO_CONNECT) {
                                    ToastUtil.show(AppContextHolder.context.getString(R.string.offline_str_start_net_error));
                                }
                            } else {
                                resumeAllDownloads();
                            }
                        }
                    });
                    builder.cancelable = true;
                    showAlertDialog(builder);
                } else if (result == AutoOfflineUtilClass.NetStorageCheckResult.SUCCESS) {
                    resumeAllDownloads();
                } else if (result == AutoOfflineUtilClass.NetStorageCheckResult.MOBILE) {
                    showMobileNetworkDialog();
                }
            }
        }, getFragmentContext());
    }

    /**
     * startAll runs on a background thread while the start button is greyed out at once; the next
     * call to updateStartPauseButtons sets its state again from the item states.
     */
    private void resumeAllDownloads() {
        UiThread.runInBackground(new Runnable() {
            @Override
            public final void run() {
                CityListManager.getInstance();
                CityListManager.startAll();
            }
        });
        startAllButton.setAlpha(0.6f);
        startAllButton.setEnabled(false);
    }

    /**
     * 移动网络下提示是否继续下载
     */
    private void showMobileNetworkDialog() {
        // Logs a statistics event and shows a cancelable confirmation; continuing logs a second
        // event and starts all downloads, and cancel only closes the dialog.
        StatisticsLogger.logEvent("P00016", "B020");
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(AppContextHolder.context.getApplicationContext());
        builder.cancelable = true;
        builder.setTitle(R.string.tv_mobile_tip_title);
        builder.setMessage(R.string.tv_mobile_tip_message);
        builder.setPositiveButton(R.string.tv_mobile_tip_continue, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public final void onClick(NodeAlertDialogFragment dialog) {
                StatisticsLogger.logEvent("P00016", "B019");
                resumeAllDownloads();
            }
        });
        builder.setNegativeButton(R.string.cancel, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public final void onClick(NodeAlertDialogFragment dialog) {
                dialog.finishFragment();
            }
        });
        showAlertDialog(builder);
    }

    /**
     * The fragment is the offline service's callback only while resumed; onPause clears it again
     * before the superclass pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        OfflineService offline = (OfflineService) this.getModuleService("module_service_offline");
        offline.setCallback(this);
    }

    @Override
    public void onPause() {
        OfflineService offline = (OfflineService) this.getModuleService("module_service_offline");
        offline.setCallback(null);
        super.onPause();
    }

    /**
     * Pairs with the addListener call at the end of onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CityListManager.getInstance().removeListener(this);
    }

    /**
     * Only an OK result from a returning fragment makes CityListManager reload its data.
     */
    @Override
    public final void onFragmentResult(Class<? extends NodeFragment> previousFragmentClass, int previousPageId, ResultType resultType, NodeFragmentBundle resultBundle) {
        super.onFragmentResult(previousFragmentClass, previousPageId, resultType, resultBundle);
        if (resultType == ResultType.OK) {
            CityListManager.getInstance().refreshData();
        }
    }

    /**
     * The groups are read on the calling thread and copied into the fragment's lists on the UI
     * thread. When all three lists are empty the page leaves via back key events. Otherwise only
     * the selected tab is redrawn; the other tab is redrawn by onPageSelected when the user
     * switches to it.
     */
    @Override
    public final void onDownloadQueueChanged() {
        final List<List<CityGroup>> groups = CityListManager.getInstance().getDownloadGroups();
        UiThread.runOnUiThread(new Runnable() {
            public final void run() {
                downloadingItems.clear();
                downloadingItems.addAll(groups.get(0));
                updateableItems.clear();
                updateableItems.addAll(groups.get(1));
                downloadedItems.clear();
                downloadedItems.addAll(groups.get(2));
                int downloadingSize = downloadingItems.size();
                int updateableSize = updateableItems.size();
                int downloadedSize = downloadedItems.size();
                LogUtil.log("zqd", "onDownloadQueueChanged downloadingSize={?}, updateableSize={?},downloadedSize={?},tab={?}",
                        downloadingSize, updateableSize, downloadedSize, currentTab);
                // 检查是否存在下载队列中有数据，如果没有则直接返回界面
                if (downloadingItems.size() <= 0 && updateableItems.size() <= 0 && downloadedItems.size() <= 0) {
                    ServiceRegistry registry = ((ServiceRegistry) AppContextHolder.context);
                    FragmentManagerService fragmentManagerService = (FragmentManagerService) registry.getService("fragment_manager_service");
                    NodeFragment topFragment = fragmentManagerService.getTopFragment();
                    if (topFragment != null && topFragment instanceof NodeAlertDialogFragment) {
                        // KeyEvent(0, 4) and KeyEvent(1, 4) are ACTION_DOWN and ACTION_UP of
                        // KEYCODE_BACK. When an alert dialog fragment is on top, one extra back
                        // press is dispatched before the one for this page.
                        KeyEvent keyDown = new KeyEvent(0, 4);
                        Activity context = getActivity();
                        if (context != null) {
                            context.dispatchKeyEvent(keyDown);
                            context.dispatchKeyEvent(new KeyEvent(1, 4));
                        }
                    }
                    KeyEvent keyDown = new KeyEvent(0, 4);
                    Activity context = getActivity();
                    if (context != null) {
                        context.dispatchKeyEvent(keyDown);
                        context.dispatchKeyEvent(new KeyEvent(1, 4));
                    }
                    return;
                }
                // The refresh steps match those in onPageSelected for the same tab.
                if (currentTab == 0) {
                    updateStartPauseButtons(downloadingItems);
                    loadDownloadingList(downloadingItems);
                    updateScrollBar();
                } else if (currentTab == 1) {
                    refreshDownloadedList(updateableItems, downloadedItems);
                }
            }
        });
    }

    /**
     * Only the visible page's adapter is redrawn, and on the downloading tab the buttons are
     * recomputed, which re-enables a button greyed out by a start-all or pause-all click.
     */
    @Override
    public final void onDownloadProgress(int taskId) {
        UiThread.runOnUiThread(new Runnable() {
            public final void run() {
                if (currentTab == 0) {
                    if (downloadingAdapter != null) {
                        downloadingAdapter.notifyDataSetChanged();
                    }
                    updateStartPauseButtons(downloadingItems);
                } else if (currentTab == 1) {
                    if (downloadedAdapter != null) {
                        downloadedAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * The work is posted to the UI thread and the method returns 1 immediately, before that work
     * runs.
     */
    @Override
    public final int checkHotSpotTransfer() {
        UiThread.runOnUiThread(new Runnable() {
            public final void run() {
                FragmentManagerService fragmentManagerService = (FragmentManagerService) ((ServiceRegistry) AppContextHolder.context).getService("fragment_manager_service");
                OfflineService offlineService = (OfflineService) getModuleService("module_service_offline");
                // Nothing happens unless this fragment is showing.
                if (isShowing()) {
                    NodeFragment topFragment = fragmentManagerService.getTopFragment();
                    // 关闭覆盖在本页面上的提示框
                    if (topFragment instanceof NodeAlertDialogFragment) {
                        // An alert dialog on top is closed only when the entry just below it on
                        // the fragment stack is this page.
                        NodeAlertDialogFragment alertTopFragment = (NodeAlertDialogFragment) topFragment;
                        if (fragmentManagerService.getFragmentStack().get(fragmentManagerService.getFragmentStack().size() -2 ) instanceof OfflineDownloadManagerFragment) {
                            alertTopFragment.finishFragment();
                        }
                    }
                    // The top fragment is read again after the possible close. If the offline
                    // service does not count it as its top fragment, the hotspot transfer page
                    // opens, except when an alert dialog is on top of a fragment the service does
                    // count.
                    if (isShowing() && !offlineService.isTopFragment(fragmentManagerService.getTopFragment())) {
                        if ((fragmentManagerService.getTopFragment() instanceof NodeAlertDialogFragment &&
                                offlineService.isTopFragment((NodeFragment) (fragmentManagerService.getFragmentStack().get(fragmentManagerService.getFragmentStack().size() -2))))) {
                            return;
                        }
                        // The target page is named by class name and package, with integer type 2
                        // and notification 1; the request code is 0.
                        NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.offline.HotSpotTransferFragment", "com.autonavi.amapauto");
                        bundle.putInt("HOTSPOT_FRAGMENT_TYPE", 2);
                        bundle.putInt("HOTSPOT_FRAGMENT_NOTIFICATION", 1);
                        startFragment(bundle, 0);
                    }

                }
            }
        });
        // The returned value does not depend on what the posted work later finds.
        return 1;
    }

}
