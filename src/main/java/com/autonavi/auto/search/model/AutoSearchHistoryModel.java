/*
 * Drives the list shown under a search bar: it listens to the bar's edit box, reads saved history
 * on a background HandlerThread, and sends input-suggestion requests to the search service 250 ms
 * after the last keystroke. Every list load runs on the background thread, which builds a list and
 * posts it to ModelHandler with a message code (0 history, 1 history merged with suggestions, 2
 * refresh). ModelHandler fills the SearchHistoryAdapter and reports to the HistoryCallback.
 * Network replies come back through InputSuggestionListener, which stores the tips in suggestList
 * and asks for a merged load. The shared fields keyword, suggestList, suppressNext and
 * pendingSearchId link these steps. bindViews must run before the first text change, because
 * onTextChanged uses footerView without a null check.
 */
package com.autonavi.auto.search.model;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.autonavi.auto.search.callback.InputSuggestCallBack;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.dhmi.searchbar.CustomSearchBarView;
import com.autonavi.dhmi.searchbar.CustomSearchEdit;
import com.autonavi.framework.NodeFragment;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.minimap.searchservice.network.NetWorkCallBack;
import com.autonavi.minimap.searchservice.requestparams.AosInputSuggestionParam;
import com.autonavi.map.util.MapSharePreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.CityInfo;
import unnamed.CityManager;
import unnamed.ClickUtil;
import unnamed.HistoryCallback;
import unnamed.HistoryItemListener;
import unnamed.ISearchHistoryModel;
import unnamed.InputSuggestResult;
import com.autonavi.sdk.log.LogManager;
import unnamed.Logger;
import unnamed.MainThreadExecutor;
import unnamed.PredictPoiManager;
import unnamed.SearchContext;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryManager;
import unnamed.SearchParamHelper;
import unnamed.SearchServiceProxy;
import unnamed.SearchUtils;
import unnamed.ServiceProvider;
import unnamed.SuggestionHelper;
import unnamed.TipItem;

/**
 * 搜索历史模型层. adapter的数据源为SearchHistoryManager.getInstance().getHistoryList(); EditText文本改变时更新数据源,重新获取某个关键字的历史记录
 */
public class AutoSearchHistoryModel implements CustomSearchEdit.SearchEditListener, ISearchHistoryModel {
    private static final String TAG = AutoSearchHistoryModel.class.getSimpleName();
    /**
     * Read by loadHistory into each result message's arg1. ModelHandler compares it with the
     * current static value to fill the second argument of onHistoryLoaded.
     */
    private static int initialFlag = 1;

    /**
     * Context
     */
    SearchContext searchContext;
    /**
     * 搜索栏
     */
    CustomSearchBarView searchBar;
    /**
     * 历史记录结果回调处理器
     */
    ModelHandler handler = new ModelHandler(this);
    /**
     * 所在页面
     */
    private NodeFragment fragment;

    /**
     * bindViews sets listView, adapter and footerView together, so once the adapter is bound the
     * other two are expected to be non-null.
     */
    private ListView listView;
    /**
     * The footer's parent, not the view itself, is removed from and re-added to the list. The view
     * itself is shown only when a history load finds at least one item that passes the type
     * filter.
     */
    private View footerView;
    /**
     * 历史记录列表
     */
    private List<TipItem> historyList = null;
    /**
     * 搜索提示列表
     */
    List<TipItem> suggestList = null;
    /**
     * 历史记录adapter
     */
    private SearchHistoryAdapter adapter;
    /**
     * 历史记录回调
     */
    private HistoryCallback historyCallback;
    /**
     * 搜索服务
     */
    private SearchServiceProxy searchService;
    /**
     * 搜索提示回调
     */
    private InputSuggestCallBack<InputSuggestResult> suggestCallBack;
    /**
     * 忽略下一次文本变化
     */
    private boolean suppressNext = false;
    /**
     * 发起的搜索提示请求id
     */
    private int pendingSearchId = -1;
    /**
     * 读取历史记录线程
     */
    private Handler dbHandler = null;
    /**
     * EditText当前的文本
     */
    String keyword;
    /**
     * @param bar 搜索栏
     * @param f Node栈页面
     */
    public AutoSearchHistoryModel(final CustomSearchBarView bar, final NodeFragment f) {
        // Hooks the edit box to this model so its text-change, clear and show-history events
        // arrive here. It also starts with a fresh SearchContext, which setSearchContext can
        // replace later.
        this.searchBar = bar;
        this.fragment = f;
        if (null == searchService) {
            searchService = new SearchServiceProxy();
        }
        // release() clears this listener again, so edits stop reaching a released model.
        this.searchBar.searchEdit.listener = this;
        this.searchContext = new SearchContext();
    }

    /**
     * Replaces the context object wholesale. setLocation and the suggestion handler dereference it
     * without a check, so it must not be null when either of them runs next.
     */
    @Override
    public final void setSearchContext(SearchContext searchContext) {
        this.searchContext = searchContext;
    }

    /**
     * Type 1 adds a predicted item to plain history loads and turns on action logging in
     * itemListener. Type 2 makes suggestion requests use the context's cityAdcode as the city.
     */
    @Override
    public final void setSearchType( int i) {
        if (this.searchContext != null) {
            this.searchContext.searchType = i;
        }
    }

    /**
     * Removes any queued delayed suggestion message and hides the loading spinner. It shows the
     * clear button again only if text remains, then aborts the last issued request. It always
     * returns false.
     */
    @Override
    public final boolean cancelSearch() {
        suggestHandler.removeMessages(0);
        if (searchBar != null) {
            CustomSearchEdit edit = searchBar.searchEdit;
            edit.loadingView.setVisibility(View.GONE);
            if (edit.editText.getText().length() > 0) {
                edit.clearButton.setVisibility(View.VISIBLE);
            }
        }
        // -1 means this instance has not issued a suggestion request yet.
        if (searchService != null && pendingSearchId != -1) {
            searchService.abortSearch(pendingSearchId);
        }
        return false;
    }

    /**
     * Example: typing "c" and then "ca" within 250 ms. Each change queues a merged history load at
     * once. The second keystroke removes the first delayed message and restarts the delay, so only
     * one request, for "ca", reaches the network.
     */
    @Override
    public final boolean onTextChanged(Editable arg2) {
        // The callback hears every change, including a suppressed one, before any filtering
        // happens here.
        if (historyCallback != null) {
            historyCallback.onTextChanged(arg2);
        }
        // Dropping old suggestions here means that any merge run before new tips arrive shows
        // history without stale suggestions.
        footerView.setVisibility(View.GONE);
        suggestList = null;
        // A suppressed change is consumed once and also leaves keyword unchanged.
        if (suppressNext) {
            suppressNext = false;
            return false;
        }

        // Trimming makes whitespace-only text count as empty, which returns the list to plain
        // history.
        keyword = arg2.toString().trim();
        if ("".equals(keyword)) {
            cancelSearch();
            // Only a focused edit reloads the list. A change made while unfocused only cancels the
            // pending request.
            if (searchBar.searchEdit.editText.isFocused()) {
                loadHistory(0);
            }
            return false;
        }

        cancelSearch();
        if (searchBar.searchEdit.editText.isFocused()) {
            // Merges the now-null suggestList with history, so matching history shows at once
            // while network tips are still awaited.
            loadHistory(1);
            cancelSearch();
            suggestHandler.removeMessages(0);
            // 250 ms debounce. A later keystroke removes this message before it fires.
            suggestHandler.sendEmptyMessageDelayed(0, 250L);
        }
        return false;
    }

    @Override
    public final void onShowHistory() {
        loadHistory(0);
    }

    /**
     * Cancels first in all cases, then ignores null items and a second tap within 500 ms. It
     * forwards to the callback only when one is set.
     */
    @Override
    public final void onItemSelected( TipItem history) {
        cancelSearch();
        if (history == null) {
            return;
        }
        if (ClickUtil.isFastClick(500L)) {
            return;
        }
        if (historyCallback == null) {
            return;
        }
        historyCallback.onItemClick(history);

    }

    @Override
    public final void onClearInput() {
        // Set before setText so the empty-text change it fires skips its own handling. The
        // plain-history load below then runs exactly once.
        suppressNext = true;
        searchBar.setText("");
        loadHistory(0);
        if (historyCallback != null) {
            historyCallback.onInputCleared();
        }
    }

    /**
     * The first argument is stored as cityAdcode. The suggestion request sends it as the city when
     * nationwide, when no current city is set, or for type 2. location is read unchecked there for
     * its x and y values.
     */
    @Override
    public final void setLocation(long dataVersion,  GeoPoint location,  Rect bound) {
        searchContext.cityAdcode = dataVersion;
        searchContext.location = location;
        searchContext.bound = bound;
    }

    @Override
    public final void suppressNextChange() {
        // Meant to come just before a programmatic setText, so that change does no history or
        // suggestion work.
        suppressNext = true;
    }

    @Override
    public final void bindViews( ListView listView,  SearchHistoryAdapter adapter,  View footerView) {
        this.listView = listView;
        this.adapter = adapter;
        this.footerView = footerView;
        // The list shows plain history as soon as views are bound.
        loadHistory(0);
    }

    @Override
    public final void setHistoryCallback( HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    /**
     * Creates the background thread on first use and reuses it afterwards; release() quits its
     * looper. Type 2 builds its list on the same path as type 0, but its message code selects
     * ModelHandler's refresh branch.
     */
    private void loadHistory(final int type) {// 0: 历史记录, 1: 合并搜索提示, 2: 刷新历史记录
        // Captured when the load is requested, so the result message carries the flag as it was at
        // that moment.
        final int mIsInitialFlag = initialFlag;
        if (null == dbHandler) {
            HandlerThread thread = new HandlerThread("readHistoryFromDb");
            thread.start();
            dbHandler = new Handler(thread.getLooper());
        }
        dbHandler.post(new Runnable() {
            @Override
            public void run() {
                searchBar.getContext();
                // suggestList and keyword are read when this task runs, not when it was queued, so
                // values from a newer keystroke may be used.
                final List<TipItem> list = SearchHistoryManager.getInstance().getHistoryList();
                List<TipItem> list2;
                if (type == 1) { // 仅合并联想词
                    list2 = SuggestionHelper.mergeSuggestions(suggestList, list, keyword);
                } else { // 仅仅历史记录
                    // Only search type 1 adds a predicted item. If the predict type is neither of
                    // the two checked values, predictItem stays null when passed to
                    // addPredictItem.
                    if (searchContext != null && searchContext.searchType == 1) { // 增加预测点
                        TipItem predictItem = null;
                        if (SearchUtils.getPredictType() == 18) {
                            PredictPoiManager manager = PredictPoiManager.getInstance();
                            Logger.debug("PredictPOIManager", "getLocalCompanyTipItem", new Object[] {});
                            predictItem = manager.getLocalTipItem(MapSharePreference.SharePreferenceKeyEnum.predict_local_company_info);
                        }
                        if (SearchUtils.getPredictType() == 17) {
                            PredictPoiManager manager = PredictPoiManager.getInstance();
                            Logger.debug("PredictPOIManager", "getLocalHomeTipItem", new Object[] {});
                            predictItem = manager.getLocalTipItem(MapSharePreference.SharePreferenceKeyEnum.predict_local_home_info);
                        }
                        list2 = SuggestionHelper.addPredictItem(list, predictItem);
                    } else {
                        list2 = list;
                    }
                }

                // Removing queued codes 0–2 before sending means only the newest list result waits
                // for delivery. Example: if a history result is still queued when a merged one is
                // sent, only the merged one reaches the list.
                handler.removeMessages(0);
                handler.removeMessages(1);
                handler.removeMessages(2);
                Message obtain = Message.obtain();
                obtain.what = type;
                // arg1 carries the captured flag; obj carries the built list.
                obtain.arg1 = mIsInitialFlag;
                obtain.obj = list2;
                handler.sendMessage(obtain);
            }
        });
    }

    @Override
    public final void showHistory() {
        loadHistory(0);
    }

    @Override
    public final void refreshHistory() {
        // Same list as showHistory, but delivered through the refresh branch, which sets
        // fullHistory to false and calls onListRefreshed.
        loadHistory(2);
    }

    @Override
    public final void resetAdapter() {
        if (adapter != null) {
            adapter.reset();
        }
    }

    /**
     * Order matters: stop the background thread so no new results are produced, cancel the
     * debounce and any request, detach the text watcher and listener so edits stop arriving, and
     * finally clear results already queued for ModelHandler.
     */
    @Override
    public final void release() {
        if (null != dbHandler) {
            dbHandler.removeCallbacksAndMessages(null);
            dbHandler.getLooper().quit();
        }
        cancelSearch();
        if (searchBar != null) {
            CustomSearchEdit edit = searchBar.searchEdit;
            edit.editText.removeTextChangedListener(edit.textWatcher);
            if (edit.listener != null) {
                edit.listener = null;
            }
            if (edit.actionListener != null) {
                edit.actionListener = null;
            }
        }
        if (historyCallback != null) {
            historyCallback = null;
        }
        if (handler != null) {
            // Drops queued list and spinner messages so no view is touched after release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 网络层回调
     */
    class InputSuggestionListener extends NetWorkCallBack {

        /**
         * 搜索提示结果
         */
        @Override
        public void callback(final Object result,  final int index) {
            // The network result is cast to InputSuggestResult; index is passed on as the search
            // id.
            onSuggestResult(((InputSuggestResult) result), index);
        }
        @Override
        public void error(final Throwable e, final boolean ignore, final int errorCode) {
            // If called off the main thread, it re-posts itself through MainThreadExecutor and
            // returns. Everything below therefore runs on the main looper.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public final void run() {
                        InputSuggestionListener.this.error(e, ignore, errorCode);
                    }
                });
                return;
            }
            // Code 3 hides the spinner and shows the clear button. The merged load that follows
            // still shows history, because onTextChanged cleared suggestList.
            handler.removeMessages(3);
            handler.removeMessages(4);
            handler.sendEmptyMessage(3);
            loadHistory(1);
        }

        public final void onSuggestResult(final InputSuggestResult suggestResult,  final int searchID) {
            // A null result only sends code 4, from whatever thread this runs on. It does not
            // switch threads or touch suggestList.
            if (suggestResult == null) {
                handler.removeMessages(3);
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            } else {
                // A non-null result switches to the main thread first, so suggestList is written
                // there.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    MainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            InputSuggestionListener.this.onSuggestResult(suggestResult, searchID);
                        }
                    });
                    return;
                }
                handler.removeMessages(3);
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
                // Stored before loadHistory(1) so the background merge sees these tips.
                suggestList = suggestResult.tipList;
                loadHistory(1);
            }
        }
    }

    /**
     * 历史记录消息处理器
     * 
     */
    static final class ModelHandler extends Handler {
        /**
         * A weak reference lets queued messages outlive the model without keeping it alive.
         * handleMessage returns early once the model is collected.
         */
        WeakReference<AutoSearchHistoryModel> modelRef;

        ModelHandler( final AutoSearchHistoryModel model) {
            modelRef = new WeakReference<AutoSearchHistoryModel>(model);
        }

        /**
         * Runs on the looper of the thread that created the model. Codes 0 and 2 load history
         * (fullHistory true for 0, false for 2), 1 loads the merged list in suggestion mode, and 3
         * and 4 update the spinner and the clear button.
         */
        @Override
        public final void handleMessage( Message msg) {
            AutoSearchHistoryModel model = modelRef.get();
            if (model == null) {
                return;
            }
            switch (msg.what) {
                case 0: // 加载搜索历史
                    // Stored even when views are unbound, so the count passed to the callback
                    // still reflects the load.
                    model.historyList = (List<TipItem>) msg.obj;
                    if (model.listView != null && model.adapter != null && model.historyList != null) {
                        model.footerView.setVisibility(View.GONE);
                        List<TipItem> historyList = model.historyList;
                        final ListView listView = model.listView;
                        final SearchHistoryAdapter adapter = model.adapter;
                        final boolean isHistoryList = true;
                        final boolean isSearchMode = false;
                        // Removing and then re-adding keeps exactly one footer at the end of the
                        // list. setAdapter follows so the list wraps the adapter together with the
                        // current footer.
                        listView.removeFooterView((View) model.footerView.getParent());
                        listView.addFooterView((View) model.footerView.getParent());
                        listView.setAdapter(adapter);
                        boolean hasValidData = false;
                        List<TipItem> validData = new ArrayList<TipItem>();
                        // This loop only decides whether the footer is shown; the adapter below
                        // receives the full historyList. Example: two items whose types are both
                        // excluded leave the footer hidden, yet both items are still listed.
                        for (int i = 0; i < historyList.size(); i++) {
                            TipItem item = historyList.get(i);
                            int type = item.dataType;
                            /** 过滤掉无文字描述的历史纪录 */
                            if (type == 15 && TextUtils.isEmpty(item.detail) && isSearchMode) {
                                continue;
                            }
                            /** 过滤掉周边搜和收藏 */
                            if (type == 2 ||
                                    type == 1 ||
                                    type == 3
                                    ) {
                                continue;
                            } else {
                                validData.add(item);
                                hasValidData = true;
                            }
                        }
                        // The adapter's mode fields are set before dataList is replaced and
                        // notifyDataSetChanged is called, so rows render in the new mode.
                        if (model.adapter != null) {
                            String keyword = model.keyword;
                            SearchHistoryAdapter adapter1 = model.adapter;
                            int searchType = model.searchContext.searchType;
                            HistoryItemListener itemListener = model.itemListener;
                            View.OnTouchListener touchListener = model.touchListener;
                            adapter1.keyword = keyword;
                            adapter1.fullHistory = isHistoryList;
                            adapter1.suggestMode = isSearchMode;
                            adapter1.searchType = searchType;
                            adapter1.dataList.clear();
                            if (historyList != null) {
                                adapter1.dataList.addAll(historyList);
                            }
                            adapter1.itemListener = itemListener;
                            adapter1.touchListener = touchListener;
                            adapter1.notifyDataSetChanged();
                        }
                        // Shown only when at least one item passed the filter.
                        if (hasValidData) {
                            model.footerView.setVisibility(View.VISIBLE);
                        }

                    }
                    // The count passed on is the size of the unfiltered list. The second argument
                    // is true when the captured flag equals the current static flag.
                    if (model.historyCallback != null) {
                        HistoryCallback callback = model.historyCallback;
                        int listCount = model.historyList == null ? 0 : model.historyList.size();
                        model.historyCallback.onListUpdated();
                        model.historyCallback.onHistoryLoaded(listCount, msg.arg1 == initialFlag ? true : false);
                    }
                    break;
                case 1:// 加载搜索提示列表
                    // In this branch the adapter is reset before new data arrives, and rebuilding
                    // happens only when a merged list exists.
                    model.suggestList = (List<TipItem>) msg.obj;
                    if (model.adapter != null) {
                        model.adapter.reset();
                        if (model.suggestList != null) {
                            List<TipItem> historyList = model.suggestList;
                            final ListView listView_1 = model.listView;
                            final SearchHistoryAdapter adapter_1 = model.adapter;
                            final boolean isHistoryList = false;
                            final boolean isSearchMode = true;
                            listView_1.removeFooterView((View) model.footerView.getParent());
                            listView_1.addFooterView((View) model.footerView.getParent());
                            listView_1.setAdapter(adapter_1);
                            boolean hasValidData = false;

                            List<TipItem> validData = new ArrayList<TipItem>();
                            for (int i = 0; i < historyList.size(); i++) {
                                TipItem item = historyList.get(i);
                                int type = item.dataType;
                                /** 过滤掉无文字描述的历史纪录 */
                                if (type == 15 && TextUtils.isEmpty(item.detail) && isSearchMode) {
                                    continue;
                                }
                                /** 过滤掉周边搜和收藏 */
                                if (type == 2 || type == 1 || type == 3) {
                                    continue;
                                } else {
                                    validData.add(item);
                                    hasValidData = true;
                                }
                            }
                            if (model.adapter != null) {
                                String keyword = model.keyword;
                                SearchHistoryAdapter adapter12 = model.adapter;
                                int searchType = model.searchContext.searchType;
                                HistoryItemListener itemListener = model.itemListener;
                                View.OnTouchListener touchListener = model.touchListener;
                                adapter12.keyword = keyword;
                                adapter12.fullHistory = isHistoryList;
                                adapter12.suggestMode = isSearchMode;
                                adapter12.searchType = searchType;
                                adapter12.dataList.clear();
                                if (historyList != null) {
                                    adapter12.dataList.addAll(historyList);
                                }
                                adapter12.itemListener = itemListener;
                                adapter12.touchListener = touchListener;
                                adapter12.notifyDataSetChanged();
                            }
                        }
                    }
                    // Suggestion results never show the footer, even when the list has valid
                    // items.
                    model.footerView.setVisibility(View.GONE);
                    if (model.historyCallback != null) {
                        HistoryCallback callback_1 = model.historyCallback;
                        int listCount = model.suggestList == null ? 0 : model.suggestList.size();
                        model.historyCallback.onListUpdated();
                        // Merged loads report onListRefreshed instead of onHistoryLoaded.
                        model.historyCallback.onListRefreshed();
                    }
                    break;
                case 2:// 刷新搜索历史
                    // Same steps as code 0, but in non-full mode, and it ends with
                    // onListRefreshed.
                    model.historyList = (List<TipItem>) msg.obj;
                    if (model.listView != null && model.adapter != null && model.historyList != null) {
                        model.footerView.setVisibility(View.GONE);
                        List<TipItem> historyList = model.historyList;
                        final ListView listView = model.listView;
                        final SearchHistoryAdapter adapter = model.adapter;
                        final boolean isHistoryList = false;
                        final boolean isSearchMode = false;
                        listView.removeFooterView((View) model.footerView.getParent());
                        listView.addFooterView((View) model.footerView.getParent());
                        listView.setAdapter(adapter);
                        boolean hasValidData = false;
                        List<TipItem> validData = new ArrayList<TipItem>();
                        for (int i = 0; i < historyList.size(); i++) {
                            TipItem item = historyList.get(i);
                            int type = item.dataType;
                            /** 过滤掉无文字描述的历史纪录 */
                            if (type == 15 && TextUtils.isEmpty(item.detail) && isSearchMode) {
                                continue;
                            }
                            /** 过滤掉周边搜和收藏 */
                            if (type == 2 || type == 1 || type == 3) {
                                continue;
                            } else {
                                validData.add(item);
                                hasValidData = true;
                            }
                        }
                        if (model.adapter != null) {
                            String keyword = model.keyword;
                            SearchHistoryAdapter adapter1 = model.adapter;
                            int searchType = model.searchContext.searchType;
                            HistoryItemListener itemListener = model.itemListener;
                            View.OnTouchListener touchListener = model.touchListener;
                            adapter1.keyword = keyword;
                            adapter1.fullHistory = isHistoryList;
                            adapter1.suggestMode = isSearchMode;
                            adapter1.searchType = searchType;
                            adapter1.dataList.clear();
                            if (historyList != null) {
                                adapter1.dataList.addAll(historyList);
                            }
                            adapter1.itemListener = itemListener;
                            adapter1.touchListener = touchListener;
                            adapter1.notifyDataSetChanged();
                        }
                        if (hasValidData) {
                            model.footerView.setVisibility(View.VISIBLE);
                        }

                    }
                    if (model.historyCallback != null) {
                        HistoryCallback callback = model.historyCallback;
                        int listCount = model.historyList == null ? 0 : model.historyList.size();
                        model.historyCallback.onListUpdated();
                        model.historyCallback.onListRefreshed();
                    }
                    break;
                case 3:// 网络搜索提示失败
                    // On failure the spinner is hidden and the clear button is shown, whatever
                    // text is present.
                    CustomSearchEdit failEdit = model.searchBar.searchEdit;
                    if (failEdit.loadingView != null && failEdit.clearButton != null) {
                        failEdit.loadingView.setVisibility(View.GONE);
                        failEdit.clearButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:// 网络搜索提示返回
                    // On reply, the clear button follows the current text: shown if text exists,
                    // hidden if empty.
                    CustomSearchEdit edit = model.searchBar.searchEdit;
                    if (edit.loadingView != null && edit.clearButton != null) {
                        edit.loadingView.setVisibility(View.GONE);
                        String text = edit.getInputText();
                        if (text.length() > 0) {
                            edit.clearButton.setVisibility(View.VISIBLE);
                        } else if (text.length() == 0) {
                            edit.clearButton.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 延时发起搜索提示请求
     */
    private Handler suggestHandler = new Handler(new Handler.Callback() {
        // Created on the constructing thread's looper. It reads the edit's current text, not the
        // text at keystroke time, and here that text is not trimmed. SuggestionHelper decides
        // whether a request is worth sending at all.
        @Override
        public boolean handleMessage(Message msg) {
            keyword = searchBar.searchEdit.getInputText();
            if (fragment != null) {
                if (!TextUtils.isEmpty(keyword)) {
                    int searchType;
                    // The context's category code alone picks the suggestion search type passed
                    // on, 2 or 0.
                    if (searchContext.categoryCode == 10049) {
                        searchType = 2;
                    } else {
                        searchType = 0;
                    }

                    CityInfo defaultCity = CityManager.getInstance().currentCity;
                    if (SuggestionHelper.shouldRequestSuggestion(fragment.getHostContext(), defaultCity, keyword,
                            searchContext.bound, true, searchType,
                            searchContext.searchType)) {
                        CustomSearchEdit edit = searchBar.searchEdit;
                        // The spinner replaces the clear button until code 3 or 4 restores it.
                        edit.clearButton.setVisibility(View.GONE);
                        edit.loadingView.setVisibility(View.VISIBLE);

                        Locator locator = (Locator) ((ServiceProvider) AppGlobals.application.getApplicationContext())
                                .getService("locator_service");

                        String city;
                        // Example: in nationwide mode the city is the context's cityAdcode as
                        // text; otherwise, with a current city and types other than 2, its
                        // cityCode is used.
                        if (AppGlobals.isNationwide() || defaultCity == null
                                || searchContext.searchType == 2 || searchType == 2 ) {
                            city = String.valueOf(searchContext.cityAdcode);
                        } else {
                            city = defaultCity.cityCode.toString();
                        }
                        String keywords = keyword;
                        SearchParamHelper.getInstance();
                        String adcode = SearchParamHelper.getAdCode();
                        // The locator service is fetched through the application context cast to
                        // ServiceProvider, and its latest position's adcode is sent as text.
                        String did = "" + locator.getLatestPosition().getAdCode();
                        String t = searchContext.suggestType;
                        String x = searchContext.suggestCategory;

                        boolean special = false;
                        if (searchContext.categoryCode == 10049) {
                            special = true;
                        }

                        Rect searchRect = searchContext.bound;
                        int gps_x = searchContext.location.x;
                        int gps_y = searchContext.location.y;
                        AosInputSuggestionParam param;
                        param =
                                new AosInputSuggestionParam(keywords, city, adcode, did, t, x,
                                        special, searchRect, gps_x, gps_y);
                        // setBit2 runs before the scene id is read, so the request carries the
                        // updated id.
                        SuperId.getInstance().setBit2("14");
                        param.superid = SuperId.getInstance().getScenceId();

                        // Created once and reused, so every request reports to the same
                        // InputSuggestionListener.
                        if (suggestCallBack == null) {
                            suggestCallBack =
                                    new InputSuggestCallBack<InputSuggestResult>(new InputSuggestResult(),
                                            new InputSuggestionListener());
                        }
                        // Kept so that cancelSearch can abort this request.
                        pendingSearchId =
                                searchService.searchInputSuggestion(param, suggestCallBack,
                                        SearchMode.SEARCH_MODE_AUTO);
                    }
                }
            }
            // Returning false lets Handler.handleMessage run as well; the base Handler's version
            // does nothing.
            return false;
        }
    });

    /**
     * 点击历史记录各项的相关功能
     * 
     */
    private HistoryItemListener itemListener = new HistoryItemListener() {
        // When search type is 1, logs an action first. Then it records the typed text and shows
        // the item's name in the bar. Marker bits are set on SuperId according to the item kind
        // before the callback receives the item.
        @Override
        public final void onItemClick( TipItem history) {
            if (searchContext.searchType == 1) {
                JSONObject maps = new JSONObject();
                try {
                    maps.put("pageFrom", SearchUtils.getPageFrom(searchBar.getContext(), searchContext.pageFrom));
                    maps.put("type", "1");
                } catch (Exception e) {
                    Logger.error(TAG, "Exception={?}", e, new Object[] {});
                }
                LogManager.actionLog("P00068", "B003", maps);
            }
            String typedKeyword = searchBar.searchEdit.getInputText();
            // setText fires onTextChanged while the edit may still be focused, which can queue a
            // merged load and a delayed request. cancelSearch below removes that queued request.
            searchBar.setText(history.name);
            searchBar.clearFocus();
            cancelSearch();
            // For itemType 1, the text the user had typed is kept on the item.
            if (history.itemType == 1) {
                history.inputKeyword = typedKeyword;
            }
            // The bar already shows name, but the callback receives searchName in its place when
            // that is set.
            if (!TextUtils.isEmpty(history.searchName)) {
                history.name = history.searchName;
            }
            if (historyCallback != null) {
                // Example: an item of itemType 0 that has POI info gets bit2 "02" and bit3 "07".
                // Child POIs are checked only for other item types.
                if (history.itemType == 0) {
                    SuperId.getInstance().setBit2("02");
                    if (!SearchHistoryManager.hasPoiInfo(history)) {
                        SuperId.getInstance().setBit3("06");
                    } else {
                        SuperId.getInstance().setBit3("07");
                    }
                } else {
                    SuperId.getInstance().setBit2("01");
                    if ((history.childPois != null && history.childPois.size() > 0) || history.hasChildPoi) {
                        SuperId.getInstance().setBit3("03");
                    } else if (!SearchHistoryManager.hasPoiInfo(history)) {
                        SuperId.getInstance().setBit3("02");
                    } else {
                        SuperId.getInstance().setBit3("01");
                    }
                }
                historyCallback.onItemClick(history);
            }
        }

        @Override
        public final void onItemDelete( TipItem item) {
            // Deletion is left entirely to the callback; no list reload happens here.
            if (historyCallback != null) {
                historyCallback.onItemDelete(item);
            }
        }

        @Override
        public final void onItemRoute( TipItem item) {
            if (historyCallback != null) {
                historyCallback.onItemRoute(item);
            }
        }

        @Override
        public final void onItemFill( TipItem item) {
            // Cleared so the change from setText passes through onTextChanged normally. Its focus
            // check sees the focus as it was before requestEditFocus runs.
            suppressNext = false;
            searchBar.setText(item.name);
            searchBar.requestEditFocus();
            // Logged only for itemType 1 in search type 1, with type "2" to tell it apart from the
            // click log.
            if (item.itemType == 1 && searchContext.searchType == 1) {
                JSONObject maps = new JSONObject();
                try {
                    maps.put("pageFrom", SearchUtils.getPageFrom(searchBar.getContext(), searchContext.pageFrom));
                    maps.put("type", "2");
                } catch (Exception e) {
                    Logger.error(TAG, "Exception={?}", e, new Object[] {});
                }
                LogManager.actionLog("P00068", "B003", maps);
            }
        }
    };

    /**
     * Hides the soft keyboard on any touch of the list. Returning false lets the list still handle
     * scrolling and clicks.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            searchBar.searchEdit.hideSoftInput();
            return false;
        }
    };
}
