/*
 * Shows an expandable list of city groups taken from the F840_DM download manager and lets the
 * user search, start, pause and update their downloads. A list mode field picks what the shared
 * adapter shows: the full group list, one group of cities in a download state (opened by tapping
 * the list header), or one group of search results built as the user types. Loading waits until
 * OfflineInitManager reports state 3, either right away in onCreateView or later through the event
 * bus listener, and runs only once. After that, manager messages arrive on the handler, which
 * redraws the matching row and calls refreshButtons. refreshButtons rebuilds the paused and update
 * lists that the start-all and refresh-all buttons pass to the adapter.
 */
package com.autonavi.auto.roadenlarge.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.roadenlarge.common.ActionType;
import com.autonavi.auto.view.GeneralHeadView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.auto.view.GenerallHeadRightBtn;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.core.LocationMode;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.ime.InputMethodManager;
import com.autonavi.minimap.ime.widget.EditText;
import com.autonavi.minimap.offline.OfflineInitionalier;
import com.autonavi.minimap.offline.base.download.DownloadState;
import com.autonavi.minimap.offline.base.download.DownloadUtil;
import com.autonavi.minimap.offline.base.net.DownloadErrorEnum;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;
import com.autonavi.sdk.log.LogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AutoAsyncExecutor;
import unnamed.AutoEventBus;
import unnamed.AutoEventDispatcher;
import unnamed.AutoInputHelper;
import unnamed.CityDownloadMessage;
import unnamed.CityGroup;
import unnamed.DataDownloadState;
import unnamed.OfflineInitManager;
import unnamed.RoadenlargeAdapter;

public class RoadenlargeFragment extends NodeFragment implements LocationMode.LocationNetworkOnly {
    private View rootView;
    ExpandableListView cityListView;
    /**
     * Shared by all three list modes; setGroups swaps which group list it shows, so the mode and
     * the adapter's groups must be changed together.
     */
    public RoadenlargeAdapter adapter;
    /**
     * Assigned only in loadCityGroups, so the header click, the handler and refreshButtons all
     * depend on loading having run first.
     */
    F840_DM downloadManager;
    public GeneralHeadView headView;
    private View headHintLayout;
    private ProgressBar headProgressBar;
    private TextView headHintText;

    GeneralScrollBtnBar scrollBtnBar;
    public View topBarAllView;
    private GenerallHeadRightBtn pauseAllBtn;
    private GenerallHeadRightBtn startAllBtn;
    private GenerallHeadRightBtn refreshAllBtn;
    TextView notCityText;
    private ProgressDlg progressDialog = null;

    public EditText searchEditText = null;   // 城市名搜索编辑框
    public View searchTitleView;           // topBarAllView - searchTitleView
    public View clearSearchView;            // topBarAllView - clearSearchView

    public InputMethodManager inputMethodManager;
    /**
     * Chooses how the keyboard is hidden: through the custom InputMethodManager when true, or
     * through the system input method service when false.
     */
    public boolean hasInputMethod;
    /**
     * Set once the custom keyboard has been hidden, so onKeyDown stops consuming the back key for
     * that purpose.
     */
    public boolean inputHidden;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AutoInputHelper.init();
        // inputMethodManager is created only when this is true and stays null otherwise; each use
        // of it in this class is guarded by hasInputMethod.
        hasInputMethod = AutoInputHelper.isSupported();
        if (hasInputMethod) {
            AutoInputHelper.init();
            this.inputMethodManager = AutoInputHelper.create(getActivity());
        }
    }

    /**
     * Captured in onCreateView and used later by the handler for toasts and storage dialogs.
     */
    FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.auto_fragment_roadenlarge, container, false);
        activity = getActivity();
        cityListView = (ExpandableListView) rootView.findViewById(R.id.lv_auto_roadenlarge_list);

        // The header is added here, before setupListView calls setAdapter, because on older
        // Android versions a header view must be added before the adapter is set.
        View header = View.inflate(activity, R.layout.offline_roadenlarge_listview_head, null);
        headHintLayout = header.findViewById(R.id.ll_head);
        headProgressBar = (ProgressBar) header.findViewById(R.id.pb_enlarge);
        headHintText = (TextView) header.findViewById(R.id.tv_assistant);
        cityListView.addHeaderView(header);

        // Switches to downloading mode. The scroll position is saved first so that showNormalList
        // can return to the same place.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listMode = LIST_MODE_DOWNLOADING;
                scrollBtnBar.headerCount = 2;
                savedScrollPosition = cityListView.getFirstVisiblePosition();
                // The single downloading group exists only after loadCityGroups has added it, and
                // its city list is reused and refilled on every switch.
                CityGroup group = downloadingGroupList.get(0);
                group.cities.clear();
                ArrayList<CityInfo> cityList = downloadManager.getDownloadList();
                for (int i = 0; i < cityList.size(); i++) {
                    CityInfo cityInfo = cityList.get(i);
                    // Uses the same isDownloadState filter that refreshButtons uses for
                    // downloadingCount, so the count in the header hint matches the length of this
                    // list.
                    if (DownloadState.isDownloadState(cityInfo.state)) {
                        group.cities.add(cityInfo);
                    }
                }
                adapter.setGroups(downloadingGroupList);
                cityListView.expandGroup(0);
                refreshButtons();
            }
        });

        headView = (GeneralHeadView) rootView.findViewById(R.id.auto_roadenlarge_head_view);
        // Gives the view a fixed id so updateTopBar can find it with findViewById and decide
        // whether to add it or remove it.
        headView.centerView.setId(R.id.offline_topbar_middle);

        // Holds the search box and the refresh-all button, and is shown in normal and search
        // modes; downloading mode swaps it for the button bar and center view.
        topBarAllView = View.inflate(getContext(), R.layout.auto_offline_title_right_all, null);
        topBarAllView.setId(R.id.offline_topbar_all);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.auto_headview_back);
        topBarAllView.setLayoutParams(params);

        pauseAllBtn = new GenerallHeadRightBtn(getContext());
        pauseAllBtn.setTextRes(R.string.offline_btn_text_pause_all);

        pauseAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause-all calls the manager directly. Start-all and refresh-all instead pass the
                // lists that the latest refreshButtons call collected.
                F840_DM.getInstance().pauseAll();
            }
        });

        startAllBtn = new GenerallHeadRightBtn(getContext());
        startAllBtn.setTextRes(R.string.offline_btn_text_start_all);

        startAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pausedCityList is rebuilt on each refreshButtons call, so this acts on the
                // paused cities as of the last refresh.
                adapter.handleAction(null, pausedCityList, ActionType.ContinueAllDownload);
            }
        });
        headView.addButton(startAllBtn);
        headView.addButton(pauseAllBtn);
        // The id lets updateTopBar detect whether the bar is currently attached.
        headView.buttonBar.setId(R.id.offline_topbar_right);

        refreshAllBtn = (GenerallHeadRightBtn) topBarAllView.findViewById(R.id.auto_offline_btn_refresh_all);
        refreshAllBtn.setTextRes(R.string.offline_btn_text_refresh_all);

        refreshAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.handleAction(null, updateCityList, ActionType.UpdateAll);
                LogManager.actionLogAuto("P00018", "B002");
            }
        });
        // topBarMode starts at -1, so this first call always applies the normal layout: it removes
        // the button bar and center view if present and adds topBarAllView if absent.
        updateTopBar(LIST_MODE_NORMAL);

        searchTitleView = topBarAllView.findViewById(R.id.ll_auto_offline_search_title);
        searchEditText = (EditText) topBarAllView.findViewById(R.id.tv_offline_title_search);
        // IME_FLAG_NO_EXTRACT_UI keeps a full-screen extract editor from covering the list while
        // the user types.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Enter only hides the keyboard and consumes the key. Filtering is not started
                // here, because afterTextChanged already refilters on every edit.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!hasInputMethod) {
                        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);   //隐藏手机端的键盘
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    } else {
                        inputMethodManager.hideSoftInput();
                        inputHidden = true;
                    }
                    handled = true;
                }
                return handled;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String cityName = editable.toString();
                    // Cleared text leaves search mode; showNormalList restores the adapter groups
                    // and the scroll position saved when the search began.
                    if (TextUtils.isEmpty(cityName)) {
                        notCityText.setVisibility(View.INVISIBLE);
                        clearSearchView.setVisibility(View.INVISIBLE);
                        cityListView.setVisibility(View.VISIBLE);
                        showNormalList();
                    } else {
                        // Lowercased with Locale.US so prefix matching against jianPin and pinYin
                        // does not depend on the device locale.
                        cityName = cityName.toLowerCase(Locale.US);
                        clearSearchView.setVisibility(View.VISIBLE);
                        // The single search group's city list is reused and refilled on each
                        // change.
                        List<CityInfo> searchResultList = searchResultGroupList.get(0).cities;
                        searchResultList.clear();
                        int size = groupList.size();
                        for (int i = 0; i < size; i++) {
                            CityGroup group = groupList.get(i);
                            // The type 0 group is the one-city group built from getCountryCity. If
                            // the typed text is a prefix of the fixed string, for example "jichu",
                            // indexOf returns 0, so that city is added and name matching for the
                            // group is skipped.
                            if (group.type == 0) {
                                if (group.cities.size() > 0) {
                                    if ("jichugongnengbao".indexOf(cityName) == 0) {
                                        CityInfo basicMapCity = group.cities.get(0);
                                        searchResultList.add(basicMapCity);
                                        continue;
                                    }
                                }
                            }

                            // A city matches when the typed text is a prefix of its jianPin, name
                            // or pinYin; for example, "sh" matches any city whose pinYin starts
                            // with "sh". The equals test also accepts an exact match.
                            for (CityInfo cityInfo : group.cities) {
                                if (cityName.equals(cityInfo.jianPin)
                                        || !TextUtils.isEmpty(cityInfo.jianPin) && cityInfo.jianPin.indexOf(cityName) == 0
                                        || !TextUtils.isEmpty(cityInfo.name) && cityInfo.name.indexOf(cityName) == 0
                                        || !TextUtils.isEmpty(cityInfo.pinYin) && cityInfo.pinYin.indexOf(cityName) == 0) {
                                    searchResultList.add(cityInfo);
                                }
                            }
                        }

                        // The scroll position is saved only on entering search mode, so later
                        // keystrokes do not overwrite the normal-mode position with a search-list
                        // position.
                        if (listMode != LIST_MODE_SEARCH) {
                            savedScrollPosition = cityListView.getFirstVisiblePosition();
                        }
                        listMode = LIST_MODE_SEARCH;

                        // With no matches, the list is hidden and notCityText shows the raw typed
                        // text rather than the lowercased copy.
                        if (searchResultGroupList.get(0).cities.size() <= 0) {
                            notCityText.setVisibility(View.VISIBLE);
                            notCityText.setText("没有找到\"" + editable.toString() + "\"相关的城市");
                            cityListView.setVisibility(View.INVISIBLE);
                        } else {
                            notCityText.setVisibility(View.INVISIBLE);
                            cityListView.setVisibility(View.VISIBLE);
                        }
                        // The search group is always group 0, so expanding index 0 opens it.
                        adapter.setGroups(searchResultGroupList);
                        cityListView.expandGroup(0);
                        refreshButtons();
                    }
                }
            }
        });
        // Clearing the text runs afterTextChanged with an empty string, which returns the list to
        // normal mode.
        clearSearchView = topBarAllView.findViewById(R.id.tv_offline_title_clear_search);
        clearSearchView.setVisibility(View.INVISIBLE);
        clearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
            }
        });

        notCityText = (TextView) rootView.findViewById(R.id.not_city_txt);

        // Starts GONE; the search code later switches it between INVISIBLE and VISIBLE.
        notCityText.setVisibility(View.GONE);
        scrollBtnBar = (GeneralScrollBtnBar) rootView.findViewById(R.id.ll_auto_roadenlarge_right_btn);
        scrollBtnBar.setScrollTarget(cityListView);
        scrollBtnBar.headerCount = 1;
        // The listener is registered before initState is checked, so an initialization event
        // arriving later still triggers loading. The initialized flag in loadCityGroups makes a
        // second call do nothing.
        AutoEventBus.getInstance().register(eventListener);
        // The dialog stays up until loadCityGroups dismisses it, or shows the failure prompt when
        // initState is 2.
        progressDialog = AutoOfflineUtilClass.showProgressDlg(
                getString(R.string.auto_offline_data_list_plg_prompt),
                progressDialog, this);

        if (OfflineInitManager.getInstance().initState == 3) {
            loadCityGroups();
        } else if (OfflineInitManager.getInstance().initState == 2) {
            progressDialog.showMessage(getString(R.string.auto_offline_init_fail_prompt));
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Posts its work to the UI thread because loadCityGroups and the dialog touch views.
     */
    private AutoEventDispatcher.OnEventListener eventListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (OfflineInitManager.getInstance().initState == 3) {
                        loadCityGroups();
                    } else if (OfflineInitManager.getInstance().initState == 2 && progressDialog != null) {
                        progressDialog.showMessage(getString(R.string.auto_offline_init_fail_prompt));
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        // Stores the current update count under the given key and saves the manager state before
        // tearing down.
        F840_DM instance = F840_DM.getInstance();
        ArrayList<CityInfo> updateList = instance.getUpdateList();
        int updateNum = updateList.size();
        OfflineInitionalier.getInstance().putOffUpdateNumToSp("showEnlargementDownload", updateNum);
        instance.save();
        // The manager's handler is detached before pending messages are removed and the field is
        // cleared, so nothing queued afterwards reaches this fragment.
        instance.setHandler(null);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        AutoEventBus.getInstance().unregister(eventListener);
        if (hasInputMethod) {
            AutoInputHelper.init();
            AutoInputHelper.release(inputMethodManager);
        }
        super.onDestroy();
    }

    @Override
    public ON_BACK_TYPE onBackPressed() {
        ON_BACK_TYPE type = ON_BACK_TYPE.TYPE_NORMAL;
        // Back in downloading mode returns to the normal list. In search mode it clears the text,
        // whose listener does the same. TYPE_IGNORE keeps the fragment open in both cases.
        if (listMode == LIST_MODE_DOWNLOADING) {
            showNormalList();
            type = ON_BACK_TYPE.TYPE_IGNORE;
        } else if (listMode == LIST_MODE_SEARCH) {
            searchEditText.setText("");
            type = ON_BACK_TYPE.TYPE_IGNORE;
        }
        return type;
    }

    /**
     * 判断MotionEvent.x, MotionEvent.y是否在View有限范围内
     */
    public static boolean isTouchInsideView(View view, MotionEvent ev) {
        if (view == null || ev == null) {
            return false;
        } else {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int xStart = location[0];
            int yStart = location[1];
            int xEnd = xStart + view.getWidth();
            int yEnd = yStart + view.getHeight();
            return ev.getX() > (float) xStart && ev.getX() < (float) xEnd && ev.getY() > (float) yStart && ev.getY() < (float) yEnd;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the custom keyboard shown, the first back press only hides it and is consumed;
        // later presses go to the superclass.
        if (hasInputMethod && !inputHidden && keyCode == KeyEvent.KEYCODE_BACK) {
            inputHidden = true;
            inputMethodManager.hideSoftInput();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private boolean initialized = false;
    /**
     * Both lists are cleared and refilled by refreshButtons and read by the start-all and
     * refresh-all buttons.
     */
    ArrayList<CityInfo> updateCityList = new ArrayList<>();
    ArrayList<CityInfo> pausedCityList = new ArrayList<>();
    /**
     * groupList holds the normal-mode groups. The two single-slot lists each hold exactly one
     * group once loadCityGroups has run.
     */
    List<CityGroup> groupList = Collections.synchronizedList(new ArrayList<>());
    List<CityGroup> downloadingGroupList = Collections.synchronizedList(new ArrayList<>(1));
    List<CityGroup> searchResultGroupList = Collections.synchronizedList(new ArrayList<>(1));

    final static int LIST_MODE_NORMAL = 0;
    final static int LIST_MODE_DOWNLOADING = 1;
    final static int LIST_MODE_SEARCH = 2;
    /**
     * Decides what the adapter shows, what back does, whether the header hint appears and which
     * top bar layout updateTopBar applies.
     */
    int listMode = LIST_MODE_NORMAL;
    /**
     * -1 matches no list mode, which forces the first updateTopBar call to apply a layout.
     */
    private int topBarMode = -1;
    /**
     * Set from the isDownloadState count in refreshButtons; the handler returns to the normal list
     * when it drops to 0 in downloading mode.
     */
    private int downloadingCount = 0;  // 正在下载的城市数.

    /**
     * Handler信息回调
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // 解析消息中的城市信息
            int adCode = 0;
            CityDownloadMessage dcd = null;
            CityInfo city = null;
            // msg.obj may be a bare CityInfo, which is wrapped with a null error, or a
            // CityDownloadMessage. Any other object leaves city null and adCode 0, so no row is
            // redrawn.
            if (msg.obj != null && msg.obj instanceof CityInfo) {
                city = (CityInfo) msg.obj;
                dcd = new CityDownloadMessage(city, null);
                adCode = city.adCode;
            } else if (msg.obj != null && msg.obj instanceof CityDownloadMessage) {
                dcd = (CityDownloadMessage) msg.obj;
                city = ((CityDownloadMessage) msg.obj).city;
                adCode = city.adCode;
            }

            // The row is redrawn only when the view the city refers to still exists and its tag
            // equals this city, so a view now showing another city is left alone.
            if (city != null && city.m_oViewL != null) {
                View v = city.m_oViewL.get();
                if (v != null) {
                    Object tag = v.getTag();
                    if (tag != null && city.equals(tag)) {
                        RoadenlargeAdapter.updateItemView(dcd, v);
                    }
                }
            }
            // Runs before the switch so that downloadingCount is current when the downloading-mode
            // check below reads it.
            refreshButtons();

            switch (msg.what) {
                case 0:
                case 4:
                case 64:
                    // The adapter's currentItem is refreshed only when the message concerns the
                    // city the adapter marks as current.
                    if (adCode == adapter.currentAdCode) {
                        if (adapter.currentItem != null) {
                            adapter.currentItem.refresh();
                        }
                    }
                    // In downloading mode, once no city is in a download state the list returns to
                    // normal and the manager saves. Otherwise the downloading group is rebuilt the
                    // same way as in the header click.
                    if (listMode == LIST_MODE_DOWNLOADING) {
                        if (downloadingCount == 0) {
                            showNormalList();
                            F840_DM.getInstance().save();
                        } else {
                            listMode = LIST_MODE_DOWNLOADING;
                            scrollBtnBar.headerCount = 2;
                            CityGroup group = downloadingGroupList.get(0);
                            group.cities.clear();
                            ArrayList<CityInfo> cityList = downloadManager.getDownloadList();
                            for (int i = 0; i < cityList.size(); i++) {
                                CityInfo cityInfo = cityList.get(i);
                                if (DownloadState.isDownloadState(cityInfo.state)) {
                                    group.cities.add(cityInfo);
                                }
                            }
                            adapter.setGroups(downloadingGroupList);
                            cityListView.expandGroup(0);
                            refreshButtons();
                        }
                    }
                    break;
                case 5://失败
                    // Only a CityDownloadMessage carries an error; a message with a bare CityInfo
                    // shows nothing here.
                    if (msg.obj != null && msg.obj instanceof CityDownloadMessage) {
                        DownloadErrorEnum error = ((CityDownloadMessage) msg.obj).error;
                        if (error != null) {
                            if (error.equals(DownloadErrorEnum.network_exception)) {
                                ToastHelper.showToast(activity.getString(R.string.offline_str_net_error));
                            } else if (error.equals(DownloadErrorEnum.download_not_enoughspace)) {
                                AutoOfflineUtilClass.showNoStorageDialog(activity);
                            } else if (error.equals(DownloadErrorEnum.file_io_exception)) {
                                // An I/O error pauses every download, and the storage dialog
                                // appears only when less than 5 MB is available.
                                F840_DM.getInstance().pauseAll();
                                if (DownloadUtil.getAvailableSizeMB(activity) < 5L) {
                                    AutoOfflineUtilClass.showNoStorageDialog(activity);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void loadCityGroups() {

        // Guards against running twice, since both onCreateView and the initialization event can
        // call this.
        if (!this.initialized) {
            this.initialized = true;
            AutoOfflineUtilClass.dismissProgressDlg(progressDialog, this);

            this.downloadManager = F840_DM.getInstance();
            // The handler is attached only here, so download messages start reaching the fragment
            // only after loading.
            F840_DM.getInstance().setHandler(handler);

            // The downloading and search groups live outside groupList, so normal mode never shows
            // them.
            CityGroup downloadingGroup = new CityGroup();
            downloadingGroup.title = "正在下载";
            downloadingGroup.type = 4;
            downloadingGroup.cities = new ArrayList<>();
            downloadingGroupList.add(downloadingGroup);

            final CityGroup searchResultGroup = new CityGroup();
            searchResultGroup.title = "搜索结果";
            searchResultGroup.type = 5;
            searchResultGroup.cities = new ArrayList<>();
            searchResultGroupList.add(searchResultGroup);

            // The country group (type 0), hot cities (type 1) and provinces (type 2) are added in
            // that order, each only when its data exists, so groupList may hold zero to three
            // groups.
            if (downloadManager.getCountryCity() != null) {
                CityGroup countryCityGroup = new CityGroup();
                ArrayList<CityInfo> countryList = new ArrayList<>();
                countryCityGroup.title = "基础放大图";
                countryCityGroup.type = 0;
                countryList.add(downloadManager.getCountryCity());
                countryCityGroup.cities = countryList;
                groupList.add(countryCityGroup);
            }

            ArrayList<CityInfo> hotCityList = downloadManager.getPopularCityList();
            if (hotCityList != null && hotCityList.size() > 0) {
                CityGroup hotCityGroup = new CityGroup();
                hotCityGroup.title = "热门城市实景放大图";
                hotCityGroup.cities = hotCityList;
                hotCityGroup.type = 1;
                groupList.add(hotCityGroup);
            }

            ArrayList<CityInfo> provinceList = downloadManager.getProvinceList();
            if (provinceList != null && provinceList.size() > 0) {
                CityGroup provinceGroup = new CityGroup();
                provinceGroup.title = "省份";
                provinceGroup.cities = provinceList;
                provinceGroup.type = 2;
                groupList.add(provinceGroup);
            }

            setupListView();
            refreshButtons();
            // DataDownloadState.refresh runs on a background executor after the list is built,
            // keeping that work off the UI thread.
            AutoAsyncExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    DataDownloadState.refresh();
                }
            });
        }

    }

    /**
     * 设置ListView
     */
    private void setupListView() {
        adapter = new RoadenlargeAdapter(groupList, activity);
        cityListView.setAdapter(adapter);
        // Every group starts expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            cityListView.expandGroup(i);
        }

        //点击分组不回收起来
        cityListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Consuming the group click stops the list from collapsing a group when its title
                // is tapped.
                return true;
            }
        });
    }


    private void updateTopBar(int mode) {
        // Does nothing when the mode is unchanged. The findViewById checks keep a view from being
        // added twice, since addView throws when the child already has a parent.
        if (topBarMode != mode) {
            View rightBtnView = headView.findViewById(R.id.offline_topbar_right);
            View centerView = headView.findViewById(R.id.offline_topbar_middle);
            View allView = headView.findViewById(R.id.offline_topbar_all);
            // Downloading mode shows the button bar and center view; normal and search modes show
            // topBarAllView instead.
            if (mode == LIST_MODE_DOWNLOADING) {
                if (allView != null)
                    headView.removeView(topBarAllView);
                if (rightBtnView == null)
                    headView.addView(headView.buttonBar);
                if (centerView == null)
                    headView.addView(headView.centerView);
            } else {
                if (rightBtnView != null)
                    headView.removeView(headView.buttonBar);
                if (centerView != null)
                    headView.removeView(headView.centerView);
                if (allView == null)
                    headView.addView(topBarAllView);
            }
            topBarMode = mode;
        }
    }

    int savedScrollPosition = 0;

    final void showNormalList() {
        // headerCount goes back to 1 here, matching the value of 2 set on entering downloading
        // mode.
        scrollBtnBar.headerCount = 1;
        listMode = LIST_MODE_NORMAL;
        adapter.setGroups(groupList);
        cityListView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            cityListView.expandGroup(i);
        }
        // Returns to the position saved when the downloading or search mode was entered.
        cityListView.setSelection(savedScrollPosition);
        refreshButtons();
    }

    /**
     * 1:全部更新---展示list的更新的城市列表
     * 2:全部暂停---展示list的下载的城市列表
     * 3:全部开始---展示list的暂停的城市列表
     */
    final void refreshButtons() {

        // These shared lists are emptied first so they reflect only the current states of the
        // download list.
        updateCityList.clear();
        pausedCityList.clear();
        boolean validUpdate = false;
        boolean validPause = false;
        boolean validDownload = false;
        List<CityInfo> allTask = new ArrayList<CityInfo>();
        List<CityInfo> newDownloadList = new ArrayList<CityInfo>();

        ArrayList<CityInfo> cityList = downloadManager.getDownloadList();
        for (int i = 0; i < cityList.size(); i++) {
            CityInfo cityInfo = cityList.get(i);
            int cityInfoState = cityInfo.state;
            // The four checks are independent, so one city can land in several lists; cities with
            // state 64 are the ones the refresh-all button acts on.
            if (cityInfoState == 64) { // 更新列表
                updateCityList.add(cityInfo);
                validUpdate = true;
            }

            if (DownloadState.isPauseState(cityInfoState)) {
                validPause = true;
                pausedCityList.add(cityInfo);
            }

            if (DownloadState.isDownloadingState(cityInfoState)) {
                validDownload = true;
                allTask.add(cityInfo);
            }

            if (DownloadState.isDownloadState(cityInfoState)) {
                newDownloadList.add(cityInfo);
            }
        }

        downloadingCount = newDownloadList.size();
        // The hint shows only in normal mode. For example, with 3 cities in a download state, of
        // which 1 is downloading, it reads "3" plus the suffix, and the progress bar is visible;
        // with none downloading, the bar is hidden.
        if (downloadingCount > 0 && listMode == LIST_MODE_NORMAL) {
            //更新顶部的正在下载提示
            headHintLayout.setVisibility(View.VISIBLE);
            headHintText.setText(downloadingCount + "个城市" + "正在下载");
            if (allTask.size() > 0) {
                headProgressBar.setVisibility(View.VISIBLE);
            } else {
                headProgressBar.setVisibility(View.GONE);
            }
        } else {
            headHintLayout.setVisibility(View.GONE);
        }

        // Each top button is enabled only when its list or state check found at least one city.
        refreshAllBtn.setEnabled(validUpdate);
        pauseAllBtn.setEnabled(validDownload);
        startAllBtn.setEnabled(validPause);
        // Runs last so the top bar always matches the list mode current at the end of the refresh.
        updateTopBar(listMode);
    }
}
