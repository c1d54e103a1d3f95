/*
 * Shows the offline map data screen: an expandable list of city groups that the search box can
 * filter or that a list of download tasks can replace, with header buttons to pause, resume or
 * refresh downloads. A progress dialog stays up until the offline init manager reports state 3,
 * either when the view is created or later through the event bus listener. initData then builds
 * groupList and cityItems once and creates the adapter. The fragment registers itself as the
 * downloader's weakly held listener, and every download callback is posted to the UI thread. There
 * classifyItems sorts cityItems into status lists and refreshButtons pushes those lists into the
 * buttons and the visible list, while viewMode decides which groups the adapter shows and which
 * header views are attached.
 */
package com.autonavi.auto.offline.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.control.AutoOfflineDownloader;
import com.autonavi.auto.offline.model.AutoOfflineCommonType;
import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.view.GeneralHeadView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.auto.view.GenerallHeadRightBtn;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.ime.InputMethodManager;
import com.autonavi.minimap.ime.widget.EditText;
import com.autonavi.sdk.log.LogManager;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AutoAsyncExecutor;
import unnamed.AutoErrorReporter;
import unnamed.AutoEventBus;
import unnamed.AutoEventDispatcher;
import unnamed.AutoInputHelper;
import unnamed.AutoOfflineCity;
import unnamed.AutoOfflineCityInfo;
import unnamed.AutoOfflineGroup;
import unnamed.AutoOfflineItem;
import unnamed.AutoOfflineListAdapter;
import unnamed.DataDownloadState;
import unnamed.Logger2;
import unnamed.OfflineCityList;
import unnamed.OfflineInitManager;
import unnamed.OfflineTaskManager;

public class AutoOfflineDataFragment extends NodeFragment implements AutoOfflineDownloader.DownloadListener {
    /**
     * Header row of the list that opens the task view. updateRefreshMissionView shows it only in
     * normal mode while allItems is non-empty.
     */
    private View refreshMissionView;
    private ImageView refreshingIcon;
    private TextView refreshMissionText;
    TextView searchNoneText;
    /**
     * Both setViewMode and refreshButtons enable these three buttons from the has* flags. Pause
     * and start sit in the head view's button bar, while refresh is found inside titleView.
     */
    GenerallHeadRightBtn pauseAllBtn;
    GenerallHeadRightBtn startAllBtn;
    GenerallHeadRightBtn refreshAllBtn;
    private ProgressDlg progressDlg;
    private View rootView;
    ExpandableListView listView;
    AutoOfflineListAdapter adapter;
    public GeneralHeadView headView;
    GeneralScrollBtnBar rightBtnBar;
    public EditText searchEdit;
    public View searchTitleView;
    public View clearSearchView;
    public View titleView;
    public InputMethodManager inputManager;
    /**
     * Set once in onCreate. When true, inputManager is created and every keyboard hide goes
     * through it instead of the system input method service.
     */
    public boolean customImeEnabled;
    /**
     * Set whenever the custom keyboard is hidden. onKeyDown consumes a back press only while this
     * is false.
     */
    public boolean imeHidden;
    // View modes: normal city list, search result, download tasks
    private final int modeNormal = 0;
    private final int modeSearch = 1;
    private final int modeTasks = 2;
    public Animation refreshingAnim = null;
    /**
     * The full list for normal mode: a current-city group first, then every group of
     * OfflineCityList. initData fills it once.
     */
    public List<AutoOfflineGroup> groupList = new ArrayList<>();
    /**
     * classifyItems clears and refills this and the four lists below on each status change, so
     * they always reflect the latest pass over cityItems.
     */
    ArrayList<AutoOfflineItem> updateItems = new ArrayList<>();
    ArrayList<AutoOfflineItem> pausedItems = new ArrayList<>();
    ArrayList<AutoOfflineItem> downloadingItems = new ArrayList<>();
    /**
     * Items whose status is between 1 and 7. They form the task list, and their count is shown in
     * the header row.
     */
    ArrayList<AutoOfflineItem> allItems = new ArrayList<>();
    /**
     * Items with status 9, 3, 0, 5 or 7. The search keyword shortcut downloads them.
     */
    ArrayList<AutoOfflineItem> downloadableItems = new ArrayList<>();
    /**
     * Last status seen per adcode. onItemStatusChanged looks it up with default -1, so the first
     * callback for an adcode always counts as a change.
     */
    SparseIntArray statusCache = new SparseIntArray();
    boolean hasUpdateItems = false;
    boolean hasPausedItems = false;
    boolean hasDownloadingItems = false;
    private String tag = "AutoOfflineDataFragment";
    public int viewMode = 0;
    /**
     * Starts at -1 so the first setViewMode call always adjusts the header views, whatever the
     * mode.
     */
    private int lastViewMode = -1;
    /**
     * Holds only tasksGroup. It is rebuilt from allItems each time tasks mode is entered or
     * refreshed.
     */
    List<AutoOfflineGroup> tasksGroupList = new ArrayList<>(1);
    AutoOfflineGroup tasksGroup = null;
    /**
     * Flat list of the OfflineCityList items whose visible flag is false. Only these are
     * classified and can become tasks.
     */
    private ArrayList<AutoOfflineItem> cityItems = new ArrayList<>();
    /**
     * Size of allItems before the latest classifyItems pass.
     */
    private int lastTaskCount = 0;
    /**
     * Makes initData run at most once. Before it is set, onBackPressed lets back through
     * unchanged.
     */
    private boolean initialized = false;
    /**
     * First visible position of the normal list. It is saved before leaving for search or tasks
     * and restored on return.
     */
    int savedPosition = 0;
    private boolean firstLoad = true;
    /**
     * Registered with AutoEventBus in onViewCreated and removed in onDestroy. It repeats the state
     * check done at view creation on the UI thread, so the data loads even when init finishes
     * after the view exists. initData's own guard stops a second load.
     */
    private AutoEventDispatcher.OnEventListener initListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object o) {
            AutoOfflineDataFragment.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (OfflineInitManager.getInstance().state == 3) {
                        AutoOfflineDataFragment.this.initData();
                    } else if (OfflineInitManager.getInstance().state == 2 && AutoOfflineDataFragment.this.progressDlg != null) {
                        AutoOfflineDataFragment.this.progressDlg.setMessage(AutoOfflineDataFragment.this.getString(R.string.auto_offline_init_fail_prompt));
                    }
                }
            });
        }
    };

    public AutoOfflineDataFragment() {
    }

    /**
     * Called from afterTextChanged with trimmed text. Non-empty text with loaded groups builds a
     * single result group of type 4 and switches to mode 1. Empty text, or no groups yet, restores
     * groupList and savedPosition and returns to mode 0. Nothing happens at all before initData
     * has created the adapter.
     */
    static void searchCities(AutoOfflineDataFragment fragment, String s) {
        if (fragment.adapter != null) {
            if (!TextUtils.isEmpty(s) && fragment.groupList != null && fragment.groupList.size() > 0) {
                // Entering this code starts downloading every downloadable item
                if (s.equalsIgnoreCase("全部下载123456")) {
                    fragment.downloadOnUiThread(fragment.downloadableItems, null);
                    return;
                }
                // Locale.US keeps lowercasing independent of the device locale, for example the
                // Turkish dotless i.
                String lowerCase = s.toLowerCase(Locale.US);
                fragment.clearSearchView.setVisibility(View.VISIBLE);
                ArrayList<AutoOfflineGroup> resultGroups = new ArrayList<>(1);
                ArrayList<AutoOfflineItem> results = new ArrayList<>();
                int size = fragment.groupList.size();
                for (int i = 0; i < size; i++) {
                    AutoOfflineGroup group = fragment.groupList.get(i);
                    // The type 1 group is the current-city group built in initData from items that
                    // also sit in OfflineCityList, so skipping it keeps the current city from
                    // appearing twice.
                    if (group.type != 1 && group != null && group.items != null && group.items.size() > 0) {
                        for (AutoOfflineItem item : group.items) {
                            if (item != null) {
                                AutoOfflineCity city = (AutoOfflineCity) item;
                                // An item with adcode 0 matches only when the lowered text is a
                                // prefix of this fixed string, so "quan" matches it, and its name
                                // fields are never checked.
                                if (city.adcode == 0 && "quanguogaiyaotu".indexOf(lowerCase) == 0) {
                                    results.add(city);
                                    continue;
                                }
                                // Any other item is kept when the text equals its name or is a
                                // prefix of its name, full pinyin, pinyin or abbreviation. Empty
                                // fields never match. Only the text is lowered; the fields are
                                // compared as stored, so a text of "bj" matches an abbreviation
                                // beginning with "bj" but not one beginning with "BJ".
                                if (!lowerCase.equals(city.name) && (TextUtils.isEmpty(city.name) || city.name.indexOf(lowerCase) != 0)
                                        && (TextUtils.isEmpty(city.fullPinyin) || city.fullPinyin.indexOf(lowerCase) != 0)
                                        && (TextUtils.isEmpty(city.pinyin) || city.pinyin.indexOf(lowerCase) != 0)
                                        && (TextUtils.isEmpty(city.abbreviation) || city.abbreviation.indexOf(lowerCase) != 0)) {
                                    continue;
                                }
                                results.add(item);
                            }
                        }
                    }
                }
                // With no results the list is hidden and the not-found text quotes the lowered
                // keyword. The empty result group is still handed to the adapter below.
                if (results.size() <= 0) {
                    fragment.searchNoneText.setVisibility(View.VISIBLE);
                    fragment.searchNoneText.setText("没有找到\"" + lowerCase + "\"相关的城市");
                    fragment.listView.setVisibility(View.INVISIBLE);
                } else {
                    fragment.searchNoneText.setVisibility(View.INVISIBLE);
                    fragment.listView.setVisibility(View.VISIBLE);
                }
                AutoOfflineGroup resultGroup = new AutoOfflineGroup();
                resultGroup.name = "相关城市";
                resultGroup.type = 4;
                resultGroup.items.addAll(results);
                resultGroups.add(resultGroup);
                // The position is saved only when coming from normal mode. Typing more letters in
                // search mode therefore keeps the normal-list position instead of overwriting it
                // with the result list's.
                if (fragment.viewMode == 0) {
                    fragment.savedPosition = fragment.listView.getFirstVisiblePosition();
                }
                fragment.adapter.setData(resultGroups);
                fragment.listView.setSelection(0);
                fragment.viewMode = 1;
                fragment.setViewMode(fragment.viewMode);
            } else {
                fragment.searchNoneText.setVisibility(View.GONE);
                fragment.clearSearchView.setVisibility(View.INVISIBLE);
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.adapter.setData(fragment.groupList);
                fragment.listView.setSelection(fragment.savedPosition);
                fragment.viewMode = 0;
                fragment.setViewMode(fragment.viewMode);
            }
            // The task header row hides itself in any mode other than 0.
            fragment.updateRefreshMissionView();
            // 1 in normal mode and 2 otherwise, the same values that showNormalList and the task
            // view set.
            fragment.rightBtnBar.headerCount = fragment.viewMode == 0 ? 1 : 2;
        }
    }

    /**
     * Syncs the three header buttons with the flags from classifyItems. The normal list shows the
     * cities' statuses again; in tasks mode the task list is rebuilt from allItems, and the screen
     * falls back to the normal list once no task is left.
     */
    static void refreshButtons(AutoOfflineDataFragment fragment) {
        fragment.pauseAllBtn.setEnabled(fragment.hasDownloadingItems);
        fragment.startAllBtn.setEnabled(fragment.hasPausedItems);
        fragment.refreshAllBtn.setEnabled(fragment.hasUpdateItems);
        // Search mode only gets the button update; its result list is left as it was.
        if (fragment.viewMode == 0) {
            fragment.updateRefreshMissionView();
            fragment.adapter.notifyDataSetChanged();
        } else if (fragment.viewMode == 2) {
            // When the last task leaves allItems, the task view closes by itself and the normal
            // list returns.
            if (fragment.allItems.size() == 0) {
                fragment.showNormalList();
            } else {
                fragment.tasksGroup.items.clear();
                fragment.tasksGroup.items.addAll(fragment.allItems);
                fragment.tasksGroupList.clear();
                fragment.tasksGroupList.add(fragment.tasksGroup);
                fragment.adapter.setData(fragment.tasksGroupList);
            }
        }
    }

    // Returns false and pauses downloading when less than 5 MB of storage is left
    static boolean checkStorage(AutoOfflineDataFragment fragment) {
        boolean enough = true;
        // Threshold is 5 MB at the storage path. Below it, downloading is disabled and the dialog
        // is shown. handleDownloadError uses the result to decide whether a network-error toast is
        // still worth showing.
        if (AutoOfflineUtilClass.getAvailableSizeMb(AutoOfflineCityInfo.getStoragePath()) < 5L) {
            OfflineTaskManager.getInstance().setDownloadEnabled(false);
            AutoOfflineUtilClass.showNoStorageDialog(fragment.getContext());
            enough = false;
        }
        return enough;
    }

    /**
     * Runs on the UI thread after initData. The group click listener returns true for groups of
     * type 0 and 1, which consumes the click so those groups do not expand or collapse. Groups of
     * other types toggle as usual.
     */
    static void bindAdapter(final AutoOfflineDataFragment fragment) {
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public final boolean onGroupClick(ExpandableListView view, View groupView, int groupPosition, long id) {
                int type = ((AutoOfflineGroup) fragment.adapter.getGroup(groupPosition)).type;
                return type == 0 || type == 1;
            }
        });
    }

    /**
     * Always returns true, so the Enter key handler in onViewCreated can use it to record the
     * hidden keyboard.
     */
    static boolean markImeHidden(AutoOfflineDataFragment fragment) {
        fragment.imeHidden = true;
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Only one fragment listens at a time: any older reference is cleared and replaced by a
        // weak reference to this fragment, so the downloader's link alone does not keep the
        // fragment alive.
        AutoOfflineDownloader downloader = OfflineTaskManager.getInstance();
        if (downloader.listenerRef != null) {
            downloader.listenerRef.clear();
            downloader.listenerRef = null;
        }
        downloader.listenerRef = new WeakReference<>(this);
        super.onCreate(bundle);
        // AutoInputHelper.init runs before each use in this file, including the release in
        // onDestroy.
        AutoInputHelper.init();
        this.customImeEnabled = AutoInputHelper.isEnabled();
        if (this.customImeEnabled) {
            AutoInputHelper.init();
            this.inputManager = AutoInputHelper.create(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.auto_offline_fragment_map_data, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Builds the header, the task header row and the search box. Then it registers for init
        // events, shows the progress dialog and starts loading if init has already completed.
        this.rootView = view;
        this.headView = (GeneralHeadView) this.rootView.findViewById(R.id.auto_offline_map_head_view);
        // These ids let setViewMode find out, with findViewById, which header views are currently
        // attached.
        this.headView.centerView.setId(R.id.offline_topbar_middle);
        this.titleView = View.inflate(getContext(), R.layout.auto_offline_title_right_all, null);
        this.titleView.setId(R.id.offline_topbar_all);
        // titleView fills the space to the right of the back button.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.auto_headview_back);
        this.titleView.setLayoutParams(layoutParams);
        this.pauseAllBtn = new GenerallHeadRightBtn(getContext());
        this.pauseAllBtn.setTextRes(R.string.offline_btn_text_pause_all);
        this.pauseAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00059", "B002");
                AutoOfflineDataFragment.pauseAll();
            }
        });
        this.startAllBtn = new GenerallHeadRightBtn(getContext());
        this.startAllBtn.setTextRes(R.string.offline_btn_text_start_all);
        this.startAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00059", "B001");
                // Resume requeues pausedItems after the network and storage check.
                AutoOfflineDataFragment.this.downloadOnUiThread(AutoOfflineDataFragment.this.pausedItems, null);
            }
        });
        this.headView.addButton(this.startAllBtn);
        this.headView.addButton(this.pauseAllBtn);
        this.headView.buttonBar.setId(R.id.offline_topbar_right);
        // The refresh button lives inside titleView, so it is detached together with the search
        // box in tasks mode.
        this.refreshAllBtn = (GenerallHeadRightBtn) this.titleView.findViewById(R.id.auto_offline_btn_refresh_all);
        this.refreshAllBtn.setTextRes(R.string.offline_btn_text_refresh_all);
        this.refreshAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Unlike start all, this calls download directly on the click thread. Both copy
                // the list before the asynchronous check.
                AutoOfflineDataFragment.this.download(AutoOfflineDataFragment.this.updateItems, null);
                LogManager.actionLogAuto("P00016", "B002");
            }
        });
        // With viewMode 0 and lastViewMode -1, this attaches titleView and detaches the button bar
        // and center view. The buttons start disabled because every flag is still false.
        setViewMode(this.viewMode);
        this.refreshingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.auto_offline_refreshing_anim);
        this.refreshingAnim.setInterpolator(new LinearInterpolator());
        this.listView = (ExpandableListView) this.rootView.findViewById(R.id.elv_offline_expandlistview);
        View headerView = View.inflate(getContext(), R.layout.auto_offline_map_listview_head, null);
        this.listView.addHeaderView(headerView);
        this.refreshMissionView = headerView.findViewById(R.id.rl_offline_map_refresh_mission);
        this.refreshingIcon = (ImageView) this.refreshMissionView.findViewById(R.id.iv_offline_refreshing);
        this.refreshMissionText = (TextView) this.refreshMissionView.findViewById(R.id.tv_offline_str);
        this.refreshMissionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LogManager.actionLogAuto("P00016", "B016");
                AutoOfflineDataFragment fragment = AutoOfflineDataFragment.this;
                // Does nothing while there are no tasks. Otherwise it saves the normal-list
                // position and shows only tasksGroup, filled from allItems, at the top.
                if (fragment.allItems.size() != 0) {
                    fragment.savedPosition = fragment.listView.getFirstVisiblePosition();
                    fragment.viewMode = 2;
                    fragment.setViewMode(fragment.viewMode);
                    fragment.tasksGroup.items.clear();
                    fragment.tasksGroup.items.addAll(fragment.allItems);
                    fragment.tasksGroupList.clear();
                    fragment.tasksGroupList.add(fragment.tasksGroup);
                    fragment.listView.setVisibility(View.VISIBLE);
                    fragment.listView.setSelection(0);
                    fragment.adapter.setData(fragment.tasksGroupList);
                    fragment.rightBtnBar.headerCount = 2;
                    fragment.updateRefreshMissionView();
                }
            }
        });
        // The header row reuses the list item layout: size, progress, right text, divider and
        // progress bar are hidden, and updateRefreshMissionView rewrites the count text from
        // allItems.
        this.refreshMissionView.findViewById(R.id.rl_offline_listView).setBackgroundResource(R.drawable.auto_offline_listview_bg_slc);
        this.refreshingIcon.clearAnimation();
        this.refreshingIcon.setVisibility(View.GONE);
        ((TextView) this.refreshMissionView.findViewById(R.id.tv_offline_city_name)).setText("下载任务");
        this.refreshMissionView.findViewById(R.id.tv_offline_city_size).setVisibility(View.GONE);
        this.refreshMissionView.findViewById(R.id.tv_offline_progress).setVisibility(View.GONE);
        this.refreshMissionText.setVisibility(View.VISIBLE);
        this.refreshMissionText.setText("1个城市正在下载");
        this.refreshMissionView.findViewById(R.id.tv_childview_right).setVisibility(View.GONE);
        ((ImageView) this.refreshMissionView.findViewById(R.id.btn_childview_right)).setImageResource(R.drawable.auto_offline_refreshing_right_icon);
        this.refreshMissionView.findViewById(R.id.v_auto_offline_listview_divider).setVisibility(View.GONE);
        this.refreshMissionView.findViewById(R.id.pb_offline_progress).setVisibility(View.GONE);
        this.rightBtnBar = (GeneralScrollBtnBar) this.rootView.findViewById(R.id.ll_auto_offline_right_btn);
        // The scroll bar drives this list.
        this.rightBtnBar.setScrollTarget(this.listView);
        this.rightBtnBar.headerCount = 1;
        this.searchTitleView = this.titleView.findViewById(R.id.ll_auto_offline_search_title);
        this.searchEdit = (EditText) this.titleView.findViewById(R.id.tv_offline_title_search);
        // No fullscreen extract UI, and the keyboard shows a Done action.
        this.searchEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        this.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean handled;
                // Enter hides whichever keyboard is in use and is consumed;
                // other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!AutoOfflineDataFragment.this.customImeEnabled) {
                        ((android.view.inputmethod.InputMethodManager) AutoOfflineDataFragment.this.getActivity().getSystemService("input_method"))
                                .hideSoftInputFromWindow(AutoOfflineDataFragment.this.searchEdit.getWindowToken(), 0);
                    } else {
                        AutoOfflineDataFragment.this.inputManager.hideSoftInput();
                        AutoOfflineDataFragment.markImeHidden(AutoOfflineDataFragment.this);
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        });
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Trimming makes whitespace-only text count as empty, which restores the
                    // normal list.
                    String keyword = editable.toString().trim();
                    AutoOfflineDataFragment.searchCities(AutoOfflineDataFragment.this, keyword);
                }
            }
        });
        this.clearSearchView = this.titleView.findViewById(R.id.tv_offline_title_clear_search);
        this.clearSearchView.setVisibility(View.INVISIBLE);
        this.clearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing the text triggers afterTextChanged with empty text, and searchCities
                // then restores the normal list.
                AutoOfflineDataFragment.this.searchEdit.setText("");
            }
        });
        this.searchNoneText = (TextView) this.rootView.findViewById(R.id.tv_city_serach_none);
        this.searchNoneText.setVisibility(View.GONE);
        AutoEventBus.getInstance().register(this.initListener);
        // The dialog is shown first; it stays until initData dismisses it.
        this.progressDlg = AutoOfflineUtilClass.showProgressDlg(getString(R.string.auto_offline_data_list_plg_prompt), this.progressDlg, this);
        if (OfflineInitManager.getInstance().state == 3) {
            initData();
        } else if (OfflineInitManager.getInstance().state == 2) {
            this.progressDlg.setMessage(getString(R.string.auto_offline_init_fail_prompt));
        }
    }

    @Override
    public void onPause() {
        // Hides whichever keyboard is in use so it does not outlive the screen.
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        // The input manager is released, and the fragment is unhooked from the downloader and the
        // event bus so no further callbacks reach it.
        if (this.customImeEnabled) {
            AutoInputHelper.init();
            AutoInputHelper.release(this.inputManager);
        }
        AutoOfflineDownloader downloader = OfflineTaskManager.getInstance();
        if (downloader.listenerRef != null) {
            downloader.listenerRef.clear();
            downloader.listenerRef = null;
        }
        AutoEventBus.getInstance().unregister(this.initListener);
        super.onDestroy();
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        Logger2.debug("lmq", "onBackPressed", new Object[0]);
        NodeFragment.ON_BACK_TYPE type;
        // Back is handled in order: before init it is normal. With search text, the text is
        // cleared and the press consumed. In tasks mode the normal list returns and the press is
        // consumed. Otherwise the keyboard is hidden and back proceeds.
        if (!this.initialized) {
            type = NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
        } else if (!TextUtils.isEmpty(this.searchEdit.getText().toString())) {
            // Clearing the text runs searchCities, which already restores the list. headerCount is
            // also set here.
            this.searchEdit.setText("");
            this.rightBtnBar.headerCount = 1;
            type = NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        } else if (this.viewMode == 2) {
            showNormalList();
            type = NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        } else {
            hideKeyboard();
            type = NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
        }
        return type;
    }

    @Override
    public final void onItemStatusChanged(final AutoOfflineItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (AutoOfflineDataFragment.this.adapter == null) {
                    return;
                }
                // For example, with 1 cached for adcode A, a callback with status 1 does nothing,
                // while status 3 stores 3 and reclassifies.
                if (AutoOfflineDataFragment.this.statusCache.get(item.adcode, -1) != item.status) {
                    AutoOfflineDataFragment.this.statusCache.put(item.adcode, item.status);
                    if (item.status >= 4) {
                        AutoOfflineListAdapter listAdapter = AutoOfflineDataFragment.this.adapter;
                        if (item.adcode == listAdapter.selectedAdcode && listAdapter.dataListener != null) {
                            listAdapter.dataListener.onDataChanged();
                        }
                    }
                    AutoOfflineDataFragment.this.classifyItems();
                    AutoOfflineDataFragment.refreshButtons(AutoOfflineDataFragment.this);
                }
            }
        });
    }

    @Override
    public final void onAllChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (AutoOfflineDataFragment.this.adapter == null) {
                    return;
                }
                AutoOfflineDataFragment.this.classifyItems();
                AutoOfflineDataFragment.refreshButtons(AutoOfflineDataFragment.this);
            }
        });
    }

    @Override
    public final void onItemError(AutoOfflineItem item, AutoOfflineCommonType.AutoDownloadErrorType errorType, Throwable error) {
        onItemStatusChanged(item);
        handleDownloadError(item, errorType, error);
    }

    @Override
    public final void onError(AutoOfflineCommonType.AutoDownloadErrorType errorType, Throwable error) {
        onAllChanged();
        handleDownloadError(null, errorType, error);
    }

    /**
     * Turns an error type into a toast and a follow-up action. item is null when the error comes
     * from onError.
     */
    private void handleDownloadError(final AutoOfflineItem item, final AutoOfflineCommonType.AutoDownloadErrorType errorType, final Throwable error) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (errorType == AutoOfflineCommonType.AutoDownloadErrorType.DATA_ERROR) {
                    ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_data_error));
                } else if (errorType == AutoOfflineCommonType.AutoDownloadErrorType.UNZIP_ERROR) {
                    ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_unzip_error));
                    // Unzip failures also run the storage check, which may disable downloading and
                    // show the no-storage dialog.
                    AutoOfflineDataFragment.checkStorage(AutoOfflineDataFragment.this);
                } else if (errorType == AutoOfflineCommonType.AutoDownloadErrorType.DOWNLOAD_ERROR) {
                    LogManager.actionLogAuto("P00016", "B012");
                    // For download errors: no connection or a SocketException shows a network
                    // error and pauses all. A timeout shows a bad-network toast and leaves
                    // downloads running. FileNotFound or UnknownHost shows a URL error and pauses
                    // all. Any other error shows the no-storage dialog when the item cannot retry;
                    // otherwise it toasts and reports only if storage is at least 5 MB.
                    if (AutoOfflineUtilClass.getNetworkType() != AutoOfflineUtilClass.NetworkType.NO_CONNECT
                            && !(error instanceof SocketException)) {
                        if (error instanceof SocketTimeoutException) {
                            ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_net_bad));
                        } else if (!(error instanceof FileNotFoundException) && !(error instanceof UnknownHostException)) {
                            // A null item skips the retry check and goes straight to the storage
                            // check.
                            if (item != null && !item.supportsRetry) {
                                AutoOfflineUtilClass.showNoStorageDialog(AutoOfflineDataFragment.this.getContext());
                            } else if (AutoOfflineDataFragment.checkStorage(AutoOfflineDataFragment.this)) {
                                ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_net_error));
                                AutoErrorReporter.report(error, "dealDownlaodStateError", false);
                            }
                        } else {
                            ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_url_error));
                            AutoOfflineDataFragment.pauseAll();
                        }
                    } else {
                        ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_net_error));
                        AutoOfflineDataFragment.pauseAll();
                    }
                } else if (errorType == AutoOfflineCommonType.AutoDownloadErrorType.DELETE_ERROR) {
                    ToastHelper.showToast(AutoOfflineDataFragment.this.getString(R.string.offline_str_delete_error));
                }
            }
        });
    }

    /**
     * Only turns downloading off in the task manager; the lists here change through later
     * downloader callbacks.
     */
    public static void pauseAll() {
        OfflineTaskManager.getInstance().setDownloadEnabled(false);
    }

    /**
     * Queues a single item, and only when the network and storage check returns SUCCESS. Other
     * results are dropped silently.
     */
    public final void downloadItem(final AutoOfflineItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AutoOfflineUtilClass.checkNetStorage(new AutoOfflineUtilClass.NetStorageCallback() {
                    @Override
                    public final void onResult(AutoOfflineUtilClass.NetStorageCheckResult result) {
                        if (result == AutoOfflineUtilClass.NetStorageCheckResult.SUCCESS) {
                            OfflineTaskManager taskManager = OfflineTaskManager.getInstance();
                            List<AutoOfflineItem> list = new ArrayList<>(1);
                            list.add(item);
                            taskManager.downloadItems(list);
                        }
                    }
                }, AutoOfflineDataFragment.this.getActivity());
            }
        });
    }

    /**
     * The copy is taken inside the runnable, so it reflects the passed list at the moment the
     * runnable runs. The callback, if any, receives every result, not just SUCCESS.
     */
    public final void downloadOnUiThread(final List<AutoOfflineItem> items, final AutoOfflineUtilClass.NetStorageCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final ArrayList<AutoOfflineItem> list = new ArrayList<>(items);
                AutoOfflineUtilClass.checkNetStorage(new AutoOfflineUtilClass.NetStorageCallback() {
                    @Override
                    public final void onResult(AutoOfflineUtilClass.NetStorageCheckResult result) {
                        if (result == AutoOfflineUtilClass.NetStorageCheckResult.SUCCESS) {
                            OfflineTaskManager.getInstance().downloadItems(list);
                        }
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                }, AutoOfflineDataFragment.this.getActivity());
            }
        });
    }

    /**
     * Copies the list at once on the caller's thread, then queues it only on SUCCESS. The callback
     * gets every result.
     */
    public final void download(List<AutoOfflineItem> items, final AutoOfflineUtilClass.NetStorageCallback callback) {
        final ArrayList<AutoOfflineItem> list = new ArrayList<>(items);
        AutoOfflineUtilClass.checkNetStorage(new AutoOfflineUtilClass.NetStorageCallback() {
            @Override
            public final void onResult(AutoOfflineUtilClass.NetStorageCheckResult result) {
                if (result == AutoOfflineUtilClass.NetStorageCheckResult.SUCCESS) {
                    OfflineTaskManager.getInstance().downloadItems(list);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }, getActivity());
    }

    /**
     * The custom keyboard is hidden through inputManager and recorded in imeHidden. Otherwise the
     * system keyboard is hidden with flag 2, HIDE_NOT_ALWAYS. The null guard covers calls before
     * the search box exists.
     */
    public final void hideKeyboard() {
        if (this.customImeEnabled) {
            this.inputManager.hideSoftInput();
            this.imeHidden = true;
        } else {
            android.view.inputmethod.InputMethodManager systemService = (android.view.inputmethod.InputMethodManager) getContext()
                    .getSystemService("input_method");
            if (systemService != null && this.searchEdit != null) {
                systemService.hideSoftInputFromWindow(this.searchEdit.getApplicationWindowToken(), 2);
            }
        }
    }

    /**
     * For example, with three items in allItems and one downloading, the row is shown, the icon
     * spins, and the text reads "3个城市正在下载".
     */
    final void updateRefreshMissionView() {
        if (this.allItems.size() != 0 && this.viewMode == 0) {
            this.refreshMissionView.setVisibility(View.VISIBLE);
            if (this.downloadingItems.size() != 0) {
                this.refreshingIcon.setVisibility(View.VISIBLE);
                // The animation starts only when none is attached, so repeated calls do not
                // restart the spin.
                if (this.refreshingIcon.getAnimation() == null) {
                    this.refreshingIcon.startAnimation(this.refreshingAnim);
                }
            } else {
                this.refreshingIcon.clearAnimation();
                this.refreshingIcon.setVisibility(View.GONE);
            }
            this.refreshMissionText.setText(this.allItems.size() + "个城市正在下载");
        } else {
            this.refreshMissionView.setVisibility(View.GONE);
        }
    }

    /**
     * Button states are refreshed on every call, but header views are swapped only when the mode
     * changes. Mode 2 removes titleView and attaches the button bar and center view; modes 0 and 1
     * do the opposite. The findViewById checks stop a view from being added twice, as when moving
     * from mode 1 to 0.
     */
    final void setViewMode(int mode) {
        this.refreshAllBtn.setEnabled(this.hasUpdateItems);
        this.pauseAllBtn.setEnabled(this.hasDownloadingItems);
        this.startAllBtn.setEnabled(this.hasPausedItems);
        if (this.lastViewMode != mode) {
            View rightView = this.headView.findViewById(R.id.offline_topbar_right);
            View middleView = this.headView.findViewById(R.id.offline_topbar_middle);
            View allView = this.headView.findViewById(R.id.offline_topbar_all);
            if (mode == 2) {
                if (allView != null) {
                    this.headView.removeView(this.titleView);
                }
                if (rightView == null) {
                    this.headView.addView(this.headView.buttonBar);
                }
                if (middleView == null) {
                    this.headView.addView(this.headView.centerView);
                }
            } else {
                if (rightView != null) {
                    this.headView.removeView(this.headView.buttonBar);
                }
                if (middleView != null) {
                    this.headView.removeView(this.headView.centerView);
                }
                if (allView == null) {
                    this.headView.addView(this.titleView);
                }
            }
            this.lastViewMode = mode;
        }
    }

    /**
     * Used by back press and when the task list empties. It restores groupList, the saved position
     * and the task header row.
     */
    final void showNormalList() {
        this.viewMode = 0;
        setViewMode(this.viewMode);
        this.listView.setVisibility(View.VISIBLE);
        this.adapter.setData(this.groupList);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelection(this.savedPosition);
        this.rightBtnBar.headerCount = 1;
        updateRefreshMissionView();
    }

    /**
     * Runs once. It dismisses the dialog, refreshes DataDownloadState on a background executor,
     * builds the current-city group and groupList, creates the adapter and classifies the items.
     * Button refresh and adapter binding are then posted to the UI thread.
     */
    private void initData() {
        if (!this.initialized) {
            this.initialized = true;
            AutoOfflineUtilClass.dismissProgressDlg(this.progressDlg, this);
            AutoAsyncExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    DataDownloadState.refresh();
                }
            });
            this.groupList.clear();
            this.cityItems.clear();
            // tasksGroup exists only from here on, and the task view depends on it.
            this.tasksGroup = new AutoOfflineGroup();
            this.tasksGroup.type = 6;
            AutoOfflineGroup currentGroup = new AutoOfflineGroup();
            currentGroup.type = 1;
            currentGroup.name = "当前城市";
            int adcode = AutoOfflineCityInfo.getCurrentAdcode();
            // A non-positive stored adcode falls back to the map center's adcode. With no center,
            // the value stays as it was.
            if (adcode <= 0) {
                GeoPoint mapCenter = getMapView().getMapCenter();
                if (mapCenter != null) {
                    adcode = mapCenter.getAdCode();
                }
            }
            Iterator<AutoOfflineGroup> iterator = OfflineCityList.groups.iterator();
            while (iterator.hasNext()) {
                for (AutoOfflineItem item : iterator.next().items) {
                    // Only items whose visible flag is false are collected. Every one whose adcode
                    // matches goes into the current group, so it can hold more than one item.
                    if (!((AutoOfflineCity) item).visible) {
                        this.cityItems.add(item);
                        if (item.adcode == adcode) {
                            currentGroup.items.add(item);
                        }
                    }
                }
            }
            this.groupList.add(currentGroup);
            // The groups from OfflineCityList are added by reference, not copied.
            this.groupList.addAll(OfflineCityList.groups);
            this.adapter = new AutoOfflineListAdapter(getActivity().getApplicationContext(), this, this.groupList, this.listView);
            // Classifying before the posted refreshButtons makes the flags ready when the buttons
            // are first set.
            classifyItems();
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AutoOfflineDataFragment.refreshButtons(AutoOfflineDataFragment.this);
                    AutoOfflineDataFragment.bindAdapter(AutoOfflineDataFragment.this);
                }
            });
        }
    }

    // Sorts the city items into lists by their download status
    private synchronized void classifyItems() {
        // For example, statuses 1, 3, 9 and 5 give one downloading item, one paused, one update
        // and three downloadable (3, 9, 5). allItems holds three items (1, 3, 5), because status 9
        // falls outside 1 to 7. Any status not listed lands in no list except possibly allItems.
        this.lastTaskCount = this.allItems.size();
        this.hasUpdateItems = false;
        this.hasPausedItems = false;
        this.hasDownloadingItems = false;
        this.updateItems.clear();
        this.pausedItems.clear();
        this.downloadingItems.clear();
        this.allItems.clear();
        this.downloadableItems.clear();
        for (AutoOfflineItem item : this.cityItems) {
            int status = item.status;
            if (status == 9) {
                this.hasUpdateItems = true;
                this.updateItems.add(item);
                this.downloadableItems.add(item);
            } else if (status == 3) {
                this.hasPausedItems = true;
                this.pausedItems.add(item);
                this.downloadableItems.add(item);
            } else if (status != 1 && status != 2) {
                if (status == 0 || status == 5 || status == 7) {
                    this.downloadableItems.add(item);
                }
            } else {
                this.hasDownloadingItems = true;
                this.downloadingItems.add(item);
            }
            if (status < 8 && status > 0) {
                this.allItems.add(item);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Any other key, or back once the custom keyboard is already hidden, goes to the default
        // handling.
        boolean handled = true;
        // While the custom keyboard is shown, the first back press only hides
        // it and is consumed.
        if (this.customImeEnabled && !this.imeHidden && keyCode == KeyEvent.KEYCODE_BACK) {
            this.imeHidden = true;
            this.inputManager.hideSoftInput();
        } else {
            handled = super.onKeyDown(keyCode, keyEvent);
        }
        return handled;
    }

    /**
     * The event's X and Y are compared directly with the view's window location, so they must be
     * in the same frame. The bounds are strict: a view at (100, 200) sized 50 by 40 contains a
     * touch only when 100 < x < 150 and 200 < y < 240, so edge touches count as outside. A null
     * view or event gives false.
     */
    public static boolean isTouchInView(View view, MotionEvent motionEvent) {
        boolean inside = true;
        if (view != null && motionEvent != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            if (motionEvent.getX() > left && motionEvent.getX() < right && motionEvent.getY() > top && motionEvent.getY() < bottom) {
                return inside;
            }
        }
        return false;
    }
}
