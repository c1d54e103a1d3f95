/*
 * Drives a search box's list of history and suggestions. Text, focus and clear events from the
 * search edit load saved history on a background thread that is started when first needed.
 * Non-empty input also schedules a delayed network suggestion request. History reads and network
 * results both end up as messages to PresenterHandler, and the message code decides how the shared
 * adapter is filled: 0 is initial history, 2 is plain history, 1 is suggestions merged with
 * history, and 3 or 4 reset the loading and clear buttons. Taps, fills and deletes on list items
 * come back through itemActionListener and are passed on to the PresenterCallback, and destroy
 * stops the background thread and detaches the listeners.
 */
package com.autonavi.auto.search.fragment.presenter;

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
import com.autonavi.minimap.search.callback.NetWorkCallBack;
import com.autonavi.minimap.search.model.SearchMode;
import com.autonavi.minimap.search.model.param.AosInputSuggestionParam;
import com.autonavi.map.util.MapSharePreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.SearchHistoryDao;
import unnamed.PoiItem;
import unnamed.SuggestConfig;
import unnamed.PredictPoiManager;
import unnamed.SuggestResult;
import unnamed.RouteAddressItem;
import unnamed.SuggestAdapter;
import unnamed.SearchEditListener;
import unnamed.PresenterCallback;
import unnamed.SuggestItemListener;
import unnamed.LocationManager;
import unnamed.SuggestParams;
import unnamed.SearchManager;
import unnamed.SearchErrorHandler;
import unnamed.AppContextHolder2;
import unnamed.StatisticsLogger;
import unnamed.TaskRunner;
import unnamed.ClickThrottle;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PageSourceHelper;
import unnamed.ModuleRegistry;

public final class AutoSearchEditPresenter
  implements CustomSearchEdit.OnEditListener, SearchEditListener
{
  /**
   * Captured by each history read and compared again when the result is delivered; onHistoryShown
   * is told whether the two values still match.
   */
  private static int readHistoryFlag = 1;
  private View footerView;
  private SuggestAdapter adapter;
  private NodeFragment fragment;
  private ListView listView;
  private SearchManager searchManager;
  private PresenterCallback presenterCallback;
  CustomSearchBarView searchBar;
  SuggestParams suggestParams;
  /**
   * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
   * created the presenter; every list and button update goes through it.
   */
  AutoSearchEditPresenter.PresenterHandler handler = new PresenterHandler(this);
  /**
   * The trimmed text last seen by onInputChanged or by the suggestion request; it feeds the
   * history merge and becomes the adapter's keyword.
   */
  String inputText;

  private List<PoiItem> historyList = null;
  List<PoiItem> suggestionList = null;
  /**
   * A one-shot flag: while set, the next text change is swallowed without any suggestion or
   * history work, and the flag is then cleared.
   */
  private boolean suppressSearch = false;
  /**
   * Id returned by searchInputSuggestion; cancelSuggestion passes it to abortSearch, and -1 means
   * no request has been made yet.
   */
  private int searchRequestId = -1;
  /**
   * Handler for a HandlerThread that is created on the first loadHistory call, so database reads
   * stay off the UI thread.
   */
  private Handler dbHandler = null;
  /**
   * Receives the delayed message 0 that onInputChanged posts, and turns the current input into a
   * network suggestion request.
   */
  private Handler suggestHandler = new Handler(new Handler.Callback()
  {
    public final boolean handleMessage(Message message)
    {
      // Reads the text when the message fires, not when it was posted, so the request uses
      // whatever the user typed last.
      AutoSearchEditPresenter.this.inputText = AutoSearchEditPresenter.this.searchBar.searchEdit.getInputText();
      if ((AutoSearchEditPresenter.this.fragment == null) || (TextUtils.isEmpty(AutoSearchEditPresenter.this.inputText)))
      {
        return false;
      }

      // A requestCode of 10049 sets limit to 2, which also forces the city choice below to use
      // suggestParams.cityCode.
      int limit = AutoSearchEditPresenter.this.suggestParams.requestCode == 10049 ? 2 : 0;
      RouteAddressItem origin = (LocationManager.getInstance()).currentAddress;
      // canSearch returns false for input it rejects; in that case nothing is requested and the
      // loading view stays hidden.
      if (SearchErrorHandler.canSearch(AutoSearchEditPresenter.this.fragment.getHostActivity(), origin, AutoSearchEditPresenter.this.inputText, AutoSearchEditPresenter.this.suggestParams.bounds, true, limit, AutoSearchEditPresenter.this.suggestParams.suggestType))
      {
        CustomSearchEdit searchEdit = AutoSearchEditPresenter.this.searchBar.searchEdit;
        // The loading spinner takes the place of the clear button until a result or error message
        // (3 or 4) swaps them back.
        searchEdit.clearButton.setVisibility(View.GONE);
        searchEdit.loadingView.setVisibility(View.VISIBLE);
        Locator locator = (Locator)((ModuleRegistry)AppContextHolder2.application.getApplicationContext()).getService("locator_service");
        // Uses the current address's city code only when all of these hold: the app is online, an
        // origin exists, suggestType is not 2 and limit is not 2. For example, requestCode 10049
        // gives limit 2, so suggestParams.cityCode is used.
        String location = (!NetworkUtil.isOfflineMode(AutoSearchEditPresenter.this.fragment.getHostContext())) && (origin != null) && (AutoSearchEditPresenter.this.suggestParams.suggestType != 2) && (limit != 2) ? origin.cityCode.toString() : String.valueOf(AutoSearchEditPresenter.this.suggestParams.cityCode);
        String keyword = AutoSearchEditPresenter.this.inputText;
        SuggestConfig.getInstance();
        String cityId = SuggestConfig.getCityId();
        String adCode = "" + locator.getLatestPosition().getAdCode();
        String city = AutoSearchEditPresenter.this.suggestParams.city;
        String poiType = AutoSearchEditPresenter.this.suggestParams.poiType;
        boolean isPoiSearch = AutoSearchEditPresenter.this.suggestParams.requestCode == 10049;
        Rect bounds = AutoSearchEditPresenter.this.suggestParams.bounds;
        int x = AutoSearchEditPresenter.this.suggestParams.centerPoint.x;
        int y = AutoSearchEditPresenter.this.suggestParams.centerPoint.y;
        AosInputSuggestionParam param = new AosInputSuggestionParam(keyword, location, cityId, adCode, city, poiType, isPoiSearch, bounds, x, y);
        // The scene bit is set before getScenceId is read, so the request carries "14" in that
        // position.
        SuperId.getInstance().setBit2("14");
        param.superid = SuperId.getInstance().getScenceId();
        // The callback is created on the first request and reused afterwards; its listener sends
        // each result to onSuggestionResult.
        if (AutoSearchEditPresenter.this.suggestCallBack == null)
        {
          AutoSearchEditPresenter.this.suggestCallBack = new InputSuggestCallBack(new SuggestResult(), AutoSearchEditPresenter.this.new InputSuggestionListener());
        }
        // The id is kept so that a later cancelSuggestion can abort this request while it is still
        // in flight.
        AutoSearchEditPresenter.this.searchRequestId = AutoSearchEditPresenter.this.searchManager.searchInputSuggestion(param, AutoSearchEditPresenter.this.suggestCallBack, SearchMode.SEARCH_MODE_AUTO);
      }
      return false;
    }
  });

  /**
   * Handles user actions on adapter rows; the adapter receives it from each PresenterHandler list
   * refresh.
   */
  private SuggestItemListener itemActionListener = new SuggestItemListener()
  {
    @Override
    public final void onItemClick(PoiItem item)
    {
      // Only suggestType 1 logs a statistic; the "type" value "1" marks a selection, while
      // onItemFill logs "2".
      if (AutoSearchEditPresenter.this.suggestParams.suggestType == 1)
      {
        JSONObject params = new JSONObject();
        try
        {
          params.put("pageFrom", PageSourceHelper.getPageFrom(AutoSearchEditPresenter.this.searchBar.getContext(), AutoSearchEditPresenter.this.suggestParams.pageFrom));
          params.put("type", "1");
        }
        catch (Exception e)
        {
          Logger.error("AutoSearchEditPresenter", "Exception={?}", e, new Object[0]);
        }
        StatisticsLogger.log("P00068", "B003", params);
      }
      // The typed text must be read before setText replaces it with the item name, or the keyword
      // stored on the item would be lost.
      String typedKeyword = AutoSearchEditPresenter.this.searchBar.searchEdit.getInputText();
      AutoSearchEditPresenter.this.searchBar.setText(item.name);
      AutoSearchEditPresenter.this.searchBar.clearFocus();
      // Cancels any pending or running suggestion request, so a late result cannot overwrite the
      // list after a selection.
      AutoSearchEditPresenter.this.cancelSuggestion();
      if (item.itemType == 1)
      {
        item.inputKeyword = typedKeyword;
      }
      // The bar has already been given item.name, so only the item handed to the callback carries
      // searchQuery as its name.
      if (!TextUtils.isEmpty(item.searchQuery))
      {
        item.name = item.searchQuery;
      }
      if (AutoSearchEditPresenter.this.presenterCallback != null)
      {
        // The scene bits are set only when a callback exists. itemType 0 gets bit2 "02" and bit3
        // "06" if unsaved or "07" if saved. Other types get bit2 "01" and bit3 "03" for items with
        // child POIs, otherwise "02" if unsaved or "01" if saved.
        if (item.itemType == 0)
        {
          SuperId.getInstance().setBit2("02");
          if (!SearchHistoryDao.isSaved(item))
          {
            SuperId.getInstance().setBit3("06");
          }
          else
          {
            SuperId.getInstance().setBit3("07");
          }
        }
        else
        {
          SuperId.getInstance().setBit2("01");
          if ((item.childPois != null) && (item.childPois.size() > 0) || (item.hasSubPoi))
          {
            SuperId.getInstance().setBit3("03");
          }
          else if (!SearchHistoryDao.isSaved(item))
          {
            SuperId.getInstance().setBit3("02");
          }
          else
          {
            SuperId.getInstance().setBit3("01");
          }
        }
        AutoSearchEditPresenter.this.presenterCallback.onItemSelected(item);
      }
    }

    @Override
    public final void onItemDelete(PoiItem item)
    {
      if (AutoSearchEditPresenter.this.presenterCallback != null)
      {
        AutoSearchEditPresenter.this.presenterCallback.onItemDelete(item);
      }
    }

    @Override
    public final void onItemNavigate(PoiItem item)
    {
      if (AutoSearchEditPresenter.this.presenterCallback != null)
      {
        AutoSearchEditPresenter.this.presenterCallback.onItemNavigate(item);
      }
    }

    @Override
    public final void onItemFill(PoiItem item)
    {
      // Clearing the flag makes the filled text go through onInputChanged as normal typing, which
      // starts a new suggestion search.
      AutoSearchEditPresenter.this.suppressSearch = false;
      AutoSearchEditPresenter.this.searchBar.setText(item.name);
      AutoSearchEditPresenter.this.searchBar.requestEditFocus();
      // A fill is logged only for itemType 1 while suggestType is 1.
      if ((item.itemType == 1) && (AutoSearchEditPresenter.this.suggestParams.suggestType == 1))
      {
        JSONObject params = new JSONObject();
        try
        {
          params.put("pageFrom", PageSourceHelper.getPageFrom(AutoSearchEditPresenter.this.searchBar.getContext(), AutoSearchEditPresenter.this.suggestParams.pageFrom));
          params.put("type", "2");
        }
        catch (Exception e)
        {
          Logger.error("AutoSearchEditPresenter", "Exception={?}", e, new Object[0]);
        }
        StatisticsLogger.log("P00068", "B003", params);
      }
    }
  };

  /**
   * Hides the soft keyboard on any touch on the list; returning false lets the touch still reach
   * the row.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener()
  {
    public final boolean onTouch(View v, MotionEvent event)
    {
      AutoSearchEditPresenter.this.searchBar.searchEdit.hideSoftInput();
      return false;
    }
  };
  private InputSuggestCallBack<SuggestResult> suggestCallBack;

  /**
   * Registers itself as the edit listener and starts with empty SuggestParams until
   * setSuggestParams or setSearchArea fills them.
   */
  public AutoSearchEditPresenter(CustomSearchBarView searchBarView, NodeFragment fragment)
  {
    this.searchBar = searchBarView;
    this.fragment = fragment;
    if (this.searchManager == null)
    {
      this.searchManager = new SearchManager();
    }
    this.searchBar.searchEdit.editListener = this;
    this.suggestParams = new SuggestParams();
  }

  @Override
  public final void setSuggestParams(SuggestParams suggestParams) {
	  this.suggestParams = suggestParams;
  }

  @Override
  public final void setSuggestType(int suggestType) {
    // Ignored when suggestParams has been set to null.
    if (this.suggestParams != null) {
    	this.suggestParams.suggestType = suggestType;
    }
  }

  /**
   * Called for every text change. It always hides the footer and drops the old suggestions, then
   * either consumes the suppress flag or refreshes the list. footerView is used without a null
   * check, so bindList must run first.
   */
  @Override
  public final boolean onInputChanged(Editable editable)
  {
    if (this.presenterCallback != null)
    {
      this.presenterCallback.onTextChanged(editable);
    }
    this.footerView.setVisibility(View.GONE);
    this.suggestionList = null;
    // Set by onClear and suppressNextSearch, so text set by code does not start a search.
    if (this.suppressSearch)
    {
      this.suppressSearch = false;
    }
    else
    {
      this.inputText = editable.toString().trim();
      // Empty input shows the initial history (type 0), but only while the edit has focus.
      if ("".equals(this.inputText))
      {
        cancelSuggestion();
        if (this.searchBar.searchEdit.editText.isFocused())
        {
          loadHistory(0);
        }
      }
      else
      {
        cancelSuggestion();
        if (this.searchBar.searchEdit.editText.isFocused())
        {
          // With no suggestions yet, type 1 shows the history merged against the new text right
          // away, before the network answers.
          loadHistory(1);
          cancelSuggestion();
          // debounce typing before requesting suggestions
          this.suggestHandler.removeMessages(0);
          // Each keystroke removes the pending message and posts it again, so a request goes out
          // only after 250 ms without typing.
          this.suggestHandler.sendEmptyMessageDelayed(0, 250L);
        }
      }
    }
    return false;
  }

  @Override
  public final void onFocused() {
	  loadHistory(0);
  }

  @Override
  public final void onSearch(PoiItem poiItem) {
    cancelSuggestion();
    // Fast repeated searches within 500 ms are dropped, as are null items.
    if ((poiItem != null) && (!ClickThrottle.isFastClick(500L)) && (this.presenterCallback != null)) {
    	this.presenterCallback.onItemSelected(poiItem);
    }
  }

  @Override
  public final void onClear() {
    // Set before setText so that the text change it triggers is ignored; history is then loaded
    // here directly.
    this.suppressSearch = true;
    this.searchBar.setText("");
    loadHistory(0);
    if (this.presenterCallback != null) {
    	this.presenterCallback.onTextCleared();
    }
  }

  @Override
  public final void setSearchArea(long cityCode, GeoPoint point, Rect rec)
  {
    // Overwrites the area fields of the current SuggestParams object in place.
    this.suggestParams.cityCode = cityCode;
    this.suggestParams.centerPoint = point;
    this.suggestParams.bounds = rec;
  }

  @Override
  public final void suppressNextSearch() {
	  this.suppressSearch = true;
  }

  @Override
  public final void bindList(ListView listView, SuggestAdapter adapter, View footView)
  {
    this.listView = listView;
    this.adapter = adapter;
    this.footerView = footView;
    // Shows the history once the list exists. Results arriving before this find listView null and
    // leave the list unchanged.
    loadHistory(0);
  }

  @Override
  public final void setPresenterCallback(PresenterCallback callback) {
	  this.presenterCallback = callback;
  }

  /**
   * type selects the message code: 0 initial history, 1 history merged with suggestionList, 2
   * plain history. The read runs on the database thread and the result is sent to
   * PresenterHandler.
   */
  private void loadHistory(final int type)
  {
    // Read on the calling thread so the handler can tell whether the flag changed while the read
    // was running.
    final int readFlag = readHistoryFlag;

    Runnable readHistoryFromDb = new Runnable()
    {
      public final void run()
      {
        AutoSearchEditPresenter.this.searchBar.getContext();
        List historyList = (SearchHistoryDao.getInstance()).getHistoryList();
        // Type 1 reads suggestionList and inputText on the background thread as they are at that
        // moment.
        if (type == 1) {
          historyList = SearchErrorHandler.mergeSuggestions(AutoSearchEditPresenter.this.suggestionList, historyList, AutoSearchEditPresenter.this.inputText);
        } else if ((AutoSearchEditPresenter.this.suggestParams != null) && (AutoSearchEditPresenter.this.suggestParams.suggestType == 1)) {
          PoiItem tipItem = null;
          // With suggestType 1 and type 0, current page 18 adds the saved company tip and page 17
          // the saved home tip; any other page passes a null tip.
          if (PageSourceHelper.getCurrentPage() == 18)
          {
            PredictPoiManager predictManager = PredictPoiManager.getInstance();
            Logger.debug("PredictPOIManager", "getLocalCompanyTipItem", new Object[0]);
            tipItem = predictManager.getTipItem(MapSharePreference.SharePreferenceKeyEnum.predict_local_company_info);
          }

          if (PageSourceHelper.getCurrentPage() == 17)
          {
            PredictPoiManager predictManager = PredictPoiManager.getInstance();
            Logger.debug("PredictPOIManager", "getLocalHomeTipItem", new Object[0]);
            tipItem = predictManager.getTipItem(MapSharePreference.SharePreferenceKeyEnum.predict_local_home_info);
          }
          historyList = SearchErrorHandler.addTipItem(historyList, tipItem);
        }

        // Drops list updates still queued from earlier reads, so only this newest result is shown.
        AutoSearchEditPresenter.this.handler.removeMessages(0);
        AutoSearchEditPresenter.this.handler.removeMessages(1);
        AutoSearchEditPresenter.this.handler.removeMessages(2);
        Message msg = Message.obtain();
        msg.what = type;
        // arg1 carries the flag captured at call time for the comparison in case 0.
        msg.arg1 = readFlag;
        msg.obj = historyList;
        AutoSearchEditPresenter.this.handler.sendMessage(msg);
      }
    };
    // The thread is started only once; later calls reuse its looper, so reads run one at a time in
    // call order.
    if (this.dbHandler == null)
    {
      HandlerThread thread = new HandlerThread("readHistoryFromDb");
      thread.start();
      this.dbHandler = new Handler(thread.getLooper());
    }
    this.dbHandler.post(readHistoryFromDb);
  }

  @Override
  public final void reloadHistory() {
    loadHistory(0);
  }

  @Override
  public final void reloadPlainHistory() {
    loadHistory(2);
  }

  @Override
  public final void clearList()
  {
    if (this.adapter != null)
    {
      this.adapter.clearItems();
    }
  }

  /**
   * Removes a pending debounced request, swaps the spinner back for the clear button when there is
   * text, and aborts the last network request. It always returns false.
   */
  @Override
  public final boolean cancelSuggestion()
  {
    this.suggestHandler.removeMessages(0);
    if (this.searchBar != null)
    {
      CustomSearchEdit searchEdit = this.searchBar.searchEdit;
      searchEdit.loadingView.setVisibility(View.GONE);
      if (searchEdit.editText.getText().length() > 0)
      {
        searchEdit.clearButton.setVisibility(View.VISIBLE);
      }
    }
    if ((this.searchManager != null) && (this.searchRequestId != -1))
    {
      this.searchManager.abortSearch(this.searchRequestId);
    }

    return false;
  }

  @Override
  public final void destroy()
  {
    // Queued history reads are dropped before the thread's looper stops, so none of them run after
    // destroy.
    if (this.dbHandler != null)
    {
      this.dbHandler.removeCallbacksAndMessages(null);
      this.dbHandler.getLooper().quit();
    }
    cancelSuggestion();
    if (this.searchBar != null)
    {
      CustomSearchEdit searchEdit = this.searchBar.searchEdit;
      // Detaches the text watcher and both listeners so the edit no longer calls into this
      // presenter.
      searchEdit.editText.removeTextChangedListener(searchEdit.textWatcher);
      if (this.searchBar.searchEdit.editListener != null)
      {
        this.searchBar.searchEdit.editListener = null;
      }
      if (this.searchBar.searchEdit.actionListener != null)
      {
        this.searchBar.searchEdit.actionListener = null;
      }
    }
    if (this.presenterCallback != null)
    {
      this.presenterCallback = null;
    }
    if (this.handler != null)
    {
      // Discards list and button updates still queued for the UI.
      this.handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * Holds the presenter only weakly, so queued messages do not keep it alive; a message that
   * arrives after it is collected does nothing.
   */
  static final class PresenterHandler extends Handler
  {
    WeakReference<AutoSearchEditPresenter> presenterRef;

    PresenterHandler(AutoSearchEditPresenter presenter)
    {
      this.presenterRef = new WeakReference(presenter);
    }

    public final void handleMessage(Message msg)
    {
      AutoSearchEditPresenter presenter = presenterRef.get();
      if (presenter != null)
      {
        switch (msg.what)
        {
        case 0:
        	// Case 0 is the initial history: the adapter is flagged isInitialHistory and the
        	// callback gets the count, or 0 for a null list.
        	presenter.historyList = ((List) msg.obj);
          if ((presenter.listView != null) && (presenter.adapter != null) && (presenter.historyList != null)) {
            presenter.footerView.setVisibility(View.GONE);
            boolean hasHistory = false;
            // The footer's parent is removed before it is added, so repeated refreshes never leave
            // more than one footer in the list.
            presenter.listView.removeFooterView((View) presenter.footerView.getParent());
            presenter.listView.addFooterView((View) presenter.footerView.getParent());
            presenter.listView.setAdapter(presenter.adapter);
            ArrayList shownItems = new ArrayList();
            for (int i = 0; i < presenter.historyList.size(); i++) {
              PoiItem poiItem = presenter.historyList.get(i);
              int dataType = poiItem.dataType;
              // hasHistory becomes true only when some item's dataType is not 1, 2 or 3. For
              // example, items with dataTypes [2, 0] show the footer, and [1, 3] do not. The
              // adapter gets the whole list either way.
              if ((dataType == 2) || (dataType == 1) || (dataType == 3))
              {
                continue;
              }
              shownItems.add(poiItem);
              hasHistory = true;
            }
            if (presenter.adapter != null) {
              SuggestAdapter adapter = presenter.adapter;
              String inputText = presenter.inputText;
              int suggestType = presenter.suggestParams.suggestType;
              SuggestItemListener itemListener = presenter.itemActionListener;
              View.OnTouchListener touchListener = presenter.touchListener;
              adapter.keyword = inputText;
              adapter.isInitialHistory = true;
              adapter.isSuggestion = false;
              adapter.suggestType = suggestType;
              adapter.items.clear();
              if (presenter.historyList != null) {
              	adapter.items.addAll(presenter.historyList);
              }
              adapter.itemListener = itemListener;
              adapter.touchListener = touchListener;
              adapter.notifyDataSetChanged();
            }
            if (hasHistory) {
              presenter.footerView.setVisibility(View.VISIBLE);
            }
          }
          if (presenter.presenterCallback != null) {
            int count = presenter.historyList == null ? 0 : presenter.historyList.size();
            presenter.presenterCallback.onDataChanged();
            // The second argument is true when the flag captured at read time still equals
            // readHistoryFlag.
            presenter.presenterCallback.onHistoryShown(count, msg.arg1 == AutoSearchEditPresenter.readHistoryFlag);
          }
          break;
        case 2:
        	// Case 2 is the same as case 0 except that isInitialHistory is false and the callback
        	// gets onListShown instead of a history count.
        	presenter.historyList = ((List) msg.obj);
          if ((presenter.listView != null) && (presenter.adapter != null) && (presenter.historyList != null)) {
            presenter.footerView.setVisibility(View.GONE);
            boolean hasItems = false;
            presenter.listView.removeFooterView((View) presenter.footerView.getParent());
            presenter.listView.addFooterView((View) presenter.footerView.getParent());
            presenter.listView.setAdapter(presenter.adapter);
            ArrayList shownItems = new ArrayList();
            for (int i = 0; i < presenter.historyList.size(); i++) {
              PoiItem poiItem = presenter.historyList.get(i);
              int dataType = poiItem.dataType;
              if ((dataType == 2) || (dataType == 1) || (dataType == 3))
              {
                continue;
              }
              shownItems.add(poiItem);
              hasItems = true;
            }
            if (presenter.adapter != null) {
              SuggestAdapter adapter = presenter.adapter;
              String inputText = presenter.inputText;
              int suggestType = presenter.suggestParams.suggestType;
              SuggestItemListener itemListener = presenter.itemActionListener;
              View.OnTouchListener touchListener = presenter.touchListener;
              adapter.keyword = inputText;
              adapter.isInitialHistory = false;
              adapter.isSuggestion = false;
              adapter.suggestType = suggestType;
              adapter.items.clear();
              if (presenter.historyList != null) {
              	adapter.items.addAll(presenter.historyList);
              }
              adapter.itemListener = itemListener;
              adapter.touchListener = touchListener;
              adapter.notifyDataSetChanged();
            }
            if (hasItems) {
              presenter.footerView.setVisibility(View.VISIBLE);
            }
          }
          if (presenter.presenterCallback != null) {
            PresenterCallback itemCallback = presenter.presenterCallback;
            if (presenter.historyList != null) {
              presenter.historyList.size();
            }
            itemCallback.onDataChanged();
            presenter.presenterCallback.onListShown();
          }
          break;
        case 1:
        	// Case 1 receives the list merged by loadHistory(1) and stores it as suggestionList,
        	// so the next merge starts from it.
        	presenter.suggestionList = ((List) msg.obj);
          if (presenter.adapter != null) {
            presenter.adapter.clearItems();
            if (presenter.suggestionList != null) {
              boolean hasSuggestions = false;
              presenter.listView.removeFooterView((View) presenter.footerView.getParent());
              presenter.listView.addFooterView((View) presenter.footerView.getParent());
              presenter.listView.setAdapter(presenter.adapter);
              ArrayList shownItems = new ArrayList();
              for (int i = 0; i < presenter.suggestionList.size(); i++) {
                PoiItem poiItem = presenter.suggestionList.get(i);
                int dataType = poiItem.dataType;
                // hasSuggestions skips items with dataType 15 and an empty poiId, and items with
                // dataType 1, 2 or 3; the adapter still gets every item.
                if ((dataType == 15) && (TextUtils.isEmpty(poiItem.poiId)))
                {
                  continue;
                }
                else if ((dataType == 2) || (dataType == 1) || (dataType == 3))
                {
                  continue;
                }
                shownItems.add(poiItem);
                hasSuggestions = true;
              }
              if (presenter.adapter != null) {
                SuggestAdapter adapter = presenter.adapter;
                String inputText = presenter.inputText;
                int suggestType = presenter.suggestParams.suggestType;
                SuggestItemListener itemListener = presenter.itemActionListener;
                View.OnTouchListener touchListener = presenter.touchListener;
                adapter.keyword = inputText;
                adapter.isInitialHistory = false;
                adapter.isSuggestion = true;
                adapter.suggestType = suggestType;
                adapter.items.clear();
                if (presenter.suggestionList != null) {
                	adapter.items.addAll(presenter.suggestionList);
                }
                adapter.itemListener = itemListener;
                adapter.touchListener = touchListener;
                adapter.notifyDataSetChanged();
              }
            }
          }
          // The footer is hidden after every suggestion refresh, even when the adapter is missing.
          presenter.footerView.setVisibility(View.GONE);
          if (presenter.presenterCallback != null) {
            PresenterCallback itemCallback = presenter.presenterCallback;
            if (presenter.suggestionList != null) {
              presenter.suggestionList.size();
            }
            itemCallback.onDataChanged();
            presenter.presenterCallback.onListShown();
          }
          break;
        case 3:
          // Case 3 follows a network error and always shows the clear button again.
          CustomSearchEdit edit = presenter.searchBar.searchEdit;
          if ((edit.loadingView == null) || (edit.clearButton == null)) {
            break;
          }
          edit.loadingView.setVisibility(View.GONE);
          edit.clearButton.setVisibility(View.VISIBLE);
          break;
        case 4:
          // Case 4 follows a result and shows the clear button only when the input holds text.
          CustomSearchEdit searchEdit = presenter.searchBar.searchEdit;
          if ((searchEdit.loadingView == null) || (searchEdit.clearButton == null)) {
            break;
          }
          searchEdit.loadingView.setVisibility(View.GONE);
          String text = searchEdit.getInputText();
          if (text.length() > 0)
          {
            searchEdit.clearButton.setVisibility(View.VISIBLE);
          }
          else if (text.length() == 0)
          {
            searchEdit.clearButton.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  class InputSuggestionListener extends NetWorkCallBack
  {
    private InputSuggestionListener()
    {
    }


    /**
     * Results are passed on to onSuggestionResult, which takes care of switching threads.
     */
    public void callback(Object response, int flag)
    {
      onSuggestionResult((SuggestResult) response, flag);
    }


    public void error(final Throwable t, final boolean isConnect, final int callbackFlag)
    {
      // Off the main thread, the method posts itself to the UI thread and returns, so the work
      // below runs only on the main thread.
      if ((Looper.getMainLooper() != Looper.myLooper()))
      {
        TaskRunner.runOnUiThread(new Runnable() {
	          public final void run()
	          {
	        	  InputSuggestionListener.this.error(t, isConnect, callbackFlag);
	          }
        });
        return;
      }

      // Earlier button-reset messages are removed so that only this error's reset, message 3,
      // runs.
      AutoSearchEditPresenter.this.handler.removeMessages(3);
      AutoSearchEditPresenter.this.handler.removeMessages(4);
      AutoSearchEditPresenter.this.handler.sendEmptyMessage(3);
      // Shows the history merged with whatever suggestionList holds now, instead of leaving the
      // old list in place.
      AutoSearchEditPresenter.this.loadHistory(1);
    }

    public final void onSuggestionResult(final SuggestResult result, final int flag)
    {
      // A null result only resets the buttons, from whichever thread calls; the message is still
      // handled on the handler's own looper.
      if (result == null)
      {
        AutoSearchEditPresenter.this.handler.removeMessages(3);
        AutoSearchEditPresenter.this.handler.removeMessages(4);
        AutoSearchEditPresenter.this.handler.sendEmptyMessage(4);
      }
      else if ((Looper.getMainLooper() != Looper.myLooper()))
      {
        TaskRunner.runOnUiThread(new Runnable() {
	          public final void run()
	          {
	        	  InputSuggestionListener.this.onSuggestionResult(result, flag);
	          }
        });
      } else {
        
          AutoSearchEditPresenter.this.handler.removeMessages(3);
          AutoSearchEditPresenter.this.handler.removeMessages(4);
          AutoSearchEditPresenter.this.handler.sendEmptyMessage(4);
          // The raw result items are stored first, then loadHistory(1) merges them with history
          // and sends the result back as message 1.
          AutoSearchEditPresenter.this.suggestionList = result.items;
          AutoSearchEditPresenter.this.loadHistory(1);
        
      }
    }
  }

}
