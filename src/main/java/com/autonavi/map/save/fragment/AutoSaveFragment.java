/*
 * Shows the user's saved favorites list, the home and company labels and the last-sync status, and
 * runs the background sync through the FavoriteDataManager singleton. onViewCreated wires the
 * presenter, adapter and preferences, registers syncListener, and slides the panel in. Each list
 * reload runs an AutoTask that fetches favorite ids off the main thread, then posts message 1 to
 * MessageHandler, which refreshes the labels, adapter and sync text. Sync callbacks either reload
 * with the time refresh on or post message 0 (failure) or 2 (login elsewhere). The shared isClosed
 * flag and the manager's inAction flag keep late callbacks from touching a destroyed view and
 * block overlapping syncs.
 */
package com.autonavi.map.save.fragment;

import unnamed.AppContextHolder2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.auto.task.AutoTask;
import com.autonavi.framework.fragmentcontainer.BasePresenterFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.user.page.AutoLoginFragment;
import com.autonavi.service.api.Account;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.map.util.MapSharePreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SavePresenterImpl;
import unnamed.SavePresenter;
import unnamed.FavoriteListAdapter;
import unnamed.CommonPointName;
import unnamed.FavoriteNameResolver;
import unnamed.FavoriteHelper;
import unnamed.SavedPoint;
import unnamed.DriveService;
import unnamed.SkinManager;
import unnamed.AppContext;
import unnamed.AccountHelper;
import unnamed.FavoriteDataManager;
import unnamed.PoiFactory;
import unnamed.BehaviorLogger;
import unnamed.TaskExecutor;
import unnamed.ClickUtil;
import unnamed.AnimationCallback;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PoiAddType;
import unnamed.ToastHelper;
import unnamed.AnimUtils;
import unnamed.ViewUtil;
import unnamed.FavoriteMenu;

public class AutoSaveFragment extends BasePresenterFragment<SavePresenter> {
	/**
	 * Format of the sync timestamp stored under last_sync_time; refreshLastSyncTime appends the
	 * stored text as-is to the last-sync hint.
	 */
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());	
	private View panelView;
	/**
	 * Read from "param_name_action" (default 0) and checked in onPoiSelected: 0 opens the point on
	 * the map, 1 plans a route to it, 2 returns it to the caller as a result; openPoiSearch also
	 * marks the search as a waypoint add when it is 2.
	 */
	public int action = 0;
	public Account account;
	/**
	 * Assigned from outside this class; onStateChanged dismisses it on every state change.
	 */
	public FavoriteMenu syncCallback;
	/**
	 * The only background id load this fragment tracks; an unfinished one is cancelled before a
	 * new one starts and when the view closes.
	 */
	private AutoTask<List<Integer>> loadTask;
	
	private FavoriteListAdapter favoriteAdapter;
	
	private MapSharePreference sharePreference;
	
	/**
	 * Ids from the last finished load, in list order; position i in the adapter maps to element i
	 * here, which onFavoriteClicked relies on.
	 */
	public List<Integer> favoriteDataIds = new ArrayList<>();
	public FavoritePOI homePoi = null;
	public FavoritePOI companyPoi = null;
	
	/**
	 * Messages: 0 = sync failed, 1 = id load finished (obj is a Boolean), 2 = account logged in
	 * elsewhere.
	 */
	Handler handler = new MessageHandler();
	
	/**
	 * True only until the first onResume or a login attempt; after that onResume reloads only when
	 * the manager reports changed favorites instead of starting a sync.
	 */
	private boolean isReadyToSync = true;
	
	/**
	 * True only while a user-started sync runs; it gates the failure and success toasts and forces
	 * the sync time to refresh on message 1.
	 */
	private boolean isManualSync = false;
	/**
	 * Set once by closeView; checked by the sync listener, the load task and message 1 so nothing
	 * updates views after onDestroyView.
	 */
	private boolean isClosed = false;
	
	/**
	 * Registered in onViewCreated and removed in closeView.
	 */
	private FavoriteDataManager.SyncListener syncListener = new FavoriteDataManager.SyncListener() {
		@Override
		public final void onUpdateSuccess() {
			Logger.debug("jsmith.AutoSaveFragment", "updateSuccess() ", new Object[0]);
			if (isClosed) {
				return;
			}
			if (sharePreference != null) {
					// Stored before reloading so the message-1 refresh (isShowAnimate = true)
					// shows this new time.
					String syncTime = dateTimeFormat.format(new Date());
					sharePreference.putStringValue(
							MapSharePreference.SharePreferenceKeyEnum.last_sync_time, syncTime);
			}
				
			loadFavoritesAsync(true);
		}
		
		@Override
		public final void onShowOtherLogin() {
			Logger.debug("jsmith.AutoSaveFragment", "showOtherLogin()", new Object[0]);
			// Clears the manual flag and the in-action guard before message 2 resets the sync text
			// and opens the login page.
			isManualSync = false;
			FavoriteDataManager.getInstance().setInAction(false);
			
			if (handler != null) {
				handler.sendEmptyMessage(2);
			}
		}
		
		@Override
		public final void onSyncFailed() {
			FavoriteDataManager.getInstance().setInAction(false);
			Message message = handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	};
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The presenter must init its views before it receives the adapter and any label or sync
		// text below.
		ViewUtil.adaptLeftPanel(getNodeContext(), view.findViewById(R.id.panel));
		
		// Must be set before refreshLastSyncTime and onResume, which both call account.isLogin().
		account = (Account) getService("account_service");
		
		//从参数获取信息
		if (nodeArguments != null) {
			// Without arguments action stays 0, so list clicks open the map view.
			action = nodeArguments.getInt("param_name_action", 0);
		}
		
		presenter.initView(view);
		
		//列表Adapter
		favoriteAdapter = new FavoriteListAdapter(getNodeContext());
		presenter.setAdapter(favoriteAdapter);
		// List clicks go through onFavoriteClicked by position.
		favoriteAdapter.onItemClickListener = new FavoriteListAdapter.OnItemClickListener() {
			@Override
			public final void onItemClick(int position) {
				onFavoriteClicked(position);
			}
		};
		
		//SharedPreferences，存取数据用
		sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
		
		//上次同步时间
		refreshLastSyncTime();
		
		FavoriteDataManager.getInstance().addSyncListener(syncListener);
		
		// Assigned before animatePanel, which slides this view.
		panelView = view.findViewById(R.id.panel);
		animatePanel(true);
		
	}
	
	@Override
	protected final void onStateChanged(int state) {
		super.onStateChanged(state);
		
		// Dismisses the open favorite menu on any state change.
		if (syncCallback != null) {
			syncCallback.dismiss();
		}
	}
	
	@Override
	protected final Class<? extends SavePresenter> getPresenterClass() {
		return SavePresenterImpl.class;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("jsmith.AutoSaveFragment", "onResume()   isReadyToSync = {?}", new Object[]{isReadyToSync});
		// First resume: when logged in with network it loads the list and starts an automatic sync
		// (isAction false, so no toasts); otherwise it only loads. A sync already in action makes
		// startSync just log.
		if (isReadyToSync) {
			isReadyToSync = false;
			if (account.isLogin() && NetworkUtil.isNetworkAvailable(AppContextHolder2.application)) {
				loadFavoritesAsync(false);
				String uid = AccountHelper.getUid();
				startSync(uid, false);
			} else {
				loadFavoritesAsync(false);
			}
		} else {
			// Later resumes reload only if favorites changed since the last loadFavoritesAsync,
			// which resets this flag.
			FavoriteDataManager dataManager = FavoriteDataManager.getInstance();
			Logger.debug("jsmith.SyncManager", "isFavoritePoiChanged()", new Object[0]);
			if (dataManager.favoritePoiChanged) {
				loadFavoritesAsync(false);
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		Logger.debug("jsmith.AutoSaveFragment", "onDestroyView()", new Object[0]);
		closeView();
		super.onDestroyView();
	}

	/**
	 * Cancels the load, clears the in-action guard, stops the spinner, drops the listener and
	 * every pending handler message, then marks the fragment closed so already-running callbacks
	 * return early.
	 */
	private void closeView() {
		Logger.debug("jsmith.AutoSaveFragment", "closeView()", new Object[0]);
		if (loadTask != null) {
			loadTask.cancel();
		}
		loadTask = null;
		//标记同步组件没有在运行
		FavoriteDataManager.getInstance().setInAction(false);
		
		if (presenter != null) {
			if (presenter instanceof SavePresenterImpl) {
				((SavePresenterImpl) presenter).stopSyncAnimation();
			}
		}
		
		FavoriteDataManager.getInstance().removeSyncListener(syncListener);
		
		if (handler != null) {
			// A null token removes all queued messages and callbacks, so no 0/1/2 message runs
			// after close.
			handler.removeCallbacksAndMessages(null);
		}
		
		isClosed = true;
		
		FavoriteDataManager.getInstance().removeSyncListener(syncListener);
	}
	
	/**
	 * Slides only when "animation_action" equals "animation_more2save" (ignoring case). Without
	 * that, creation shows the panel as-is and back closes at once; with it, back finishes the
	 * fragment only after the slide-out ends.
	 */
	private void animatePanel(boolean isCreateView) {
		if (nodeArguments == null) {
			if (!isCreateView) {
				finishFragment();
			}
			return;
		}
		if (!"animation_more2save".equalsIgnoreCase(nodeArguments.getString("animation_action"))) {
			if (!isCreateView) {
				finishFragment();
			}
			return;
		}

		if (isCreateView) {
			AnimUtils.slideIn(panelView, null);
		} else {
			AnimUtils.slideOut(panelView, new AnimationCallback() {
				
				@Override
				public void onAnimationEnd() {
					finishFragment();
					
				}
			}, 300);
		}
		
	}
	
	@Override
	public final NodeFragment.ON_BACK_TYPE onBackPressed() {
		// Presses within 500 ms of the last are dropped; every path returns TYPE_IGNORE because
		// this page finishes itself through animatePanel.
		if (ClickUtil.isFastClick(500L)) {
			return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
		}
		animatePanel(false);
		return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		Logger.debug("jsmith.AutoSaveFragment", "onPause()", new Object[0]);
	}
	
	/**
	 * 异步加载收藏点数据，加载完成后向Handler发送消息1刷新页面
	 * isShowAnimate为true时刷新同步时间
	 */
	void loadFavoritesAsync(final boolean isShowAnimate) {
		// Clearing the changed flag before loading means only changes made after this point
		// trigger the onResume reload.
		FavoriteDataManager dataManager = FavoriteDataManager.getInstance();
		Logger.debug("jsmith.SyncManager", "resetFavoritePoiChangedStatus()", new Object[0]);
		dataManager.favoritePoiChanged = false;
		Logger.debug("jsmith.AutoSaveFragment", "loadDataAsync(),加载前　time = {?}", new Object[]{timeFormat.format(new Date())});
		
		// Keeps one load in flight; a cancelled task clears inAction in onCancelled.
		if (loadTask != null && !loadTask.isDone()) {
			loadTask.cancel();
		}
		loadTask = new AutoTask<List<Integer>>() {
			@Override
			protected final List<Integer> doBackground() throws Exception {
				Logger.debug("jsmith.AutoSaveFragment", "doBackground() time = "+timeFormat.format(new Date()), new Object[0]);
				// Runs on the background thread; the result reaches views only through the
				// handler.
				return FavoriteDataManager.getInstance().getFavoriteIds();
			}
			
			@Override
			protected final void onCancelled(AutoTask.CancelledException e) {
				super.onCancelled(e);
				FavoriteDataManager.getInstance().setInAction(false);
				Logger.debug("jsmith.AutoSaveFragment", "取消加载　time = " + timeFormat.format(new Date()), new Object[0]);
			}
			
			@Override
			protected final void onFinished(List<Integer> result) {
				Logger.debug("jsmith.AutoSaveFragment", "加载完成　time =  isShowAnimate = {?}"+timeFormat.format(new Date()), new Object[]{isShowAnimate});
				
				// The view may already be gone when the load finishes.
				if (isClosed) {
					return;
				}
				
				// Copies rather than keeps the result list; a null result leaves an empty list, so
				// the adapter is cleared.
				if (favoriteDataIds == null) {
					favoriteDataIds = new ArrayList<>();
				}
				favoriteDataIds.clear();
				if (result != null) {
					favoriteDataIds.addAll(result);
				}

				// isShowAnimate rides along as a boxed Boolean; message 1 casts it back.
				Message m = handler.obtainMessage(1);
				m.obj = isShowAnimate;
				handler.sendMessage(m);
			}
			
			@Override
			protected final void onError(Throwable ex, boolean isCallbackError) {
				Logger.debug("jsmith.AutoSaveFragment", "加载失败　time = " + timeFormat.format(new Date()), new Object[0]);
				Log.e("jsmith.AutoSaveFragment", "onError() = " + ex.toString() +" , b= " + isCallbackError);
				// On failure no message 1 is sent, so the list keeps its previous contents.
				FavoriteDataManager.getInstance().setInAction(false);
			}
			
		};
		
		//异步加载
		TaskExecutor.runInBackground(loadTask);
	}	
	
	//刷新“回家” lab
	private void refreshHomeLabel() {
		if (presenter == null) {
			return;
		}
		
		// Label choice: custom name first, then the POI name, then the select-point string when
		// both are empty; with no saved home point it shows "点击设置", the text isHomeSet compares
		// against.
		SavedPoint homePoint = FavoriteDataManager.getInstance().getHomePoint();
		if (homePoint != null) {
			homePoi = homePoint.getPoi().as(
					FavoritePOI.class);
		} else {
			homePoi = null;
		}

		if (homePoi != null) {
			if (!TextUtils.isEmpty(homePoi.getCustomName())) {
				presenter.setHomeText(homePoi.getCustomName());
			} else {
				presenter.setHomeText(TextUtils.isEmpty(homePoi.getName()) ? getNodeContext()
						.getResources().getString(
								R.string.select_point_from_map)
						: homePoi.getName());
			}
		} else {
			presenter.setHomeText("点击设置");
		}
	}

	//刷新“上班” lab
	private void refreshCompanyLabel() {
		if (presenter == null) {
			return;
		}

		// Same label rules as the home label; "点击设置" here is what isCompanySet compares against.
		SavedPoint companyPoint = FavoriteDataManager.getInstance().getCompanyPoint();
		if (companyPoint != null) {
			companyPoi = companyPoint.getPoi()
					.as(FavoritePOI.class);
		} else {
			companyPoi = null;
		}
		if (companyPoi != null) {
			if (!TextUtils.isEmpty(companyPoi.getCustomName())) {
				presenter.setCompanyText(companyPoi.getCustomName());
			} else {
				presenter.setCompanyText(TextUtils.isEmpty(companyPoi.getName()) ? getNodeContext().getResources().getString(R.string.select_point_from_map)
								: companyPoi.getName());
			}
		} else {
			presenter.setCompanyText("点击设置");
		}
	}
	
	//子页面返回结果
	@Override
	public final void onFragmentResult(Class<? extends NodeFragment> destFragment, int requestCode,
			NodeFragment.ResultType resultType, NodeFragmentBundle resultBundle) {
		super.onFragmentResult(destFragment, requestCode, resultType, resultBundle);
		Logger.debug("jsmith.AutoSaveFragment",
						"onFragmentResult()  requestCode={?}, resultType={?}",
						new Object[]{requestCode, resultType});

		// Cancelled or failed results from child pages are ignored.
		if (resultType != NodeFragment.ResultType.OK) {
			return;
		}
		switch (requestCode) {
		// 新增收藏点回调
		case 1000:
			POI result = null;
			if (resultBundle != null && resultBundle.containsKey("result_poi")) {
				result = (POI) resultBundle.getObject("result_poi");
			}
			if (result == null) {
				return;
			}
			// Request 1000 comes from openPoiSearch; the add type read here decides whether the
			// chosen point becomes home or company.
			int type = PoiAddType.getCurrentType();
			doAddNewPoint(type, result);

			break;
		case 243:
			// 在地图上查看收藏点回调
			if (!FavoriteDataManager.getInstance().isInAction()) {
				refreshLastSyncTime();
			}
			loadFavoritesAsync(FavoriteDataManager.getInstance().isInAction());
			break;
		case 244:
			// 编辑收藏点回调
			loadFavoritesAsync(FavoriteDataManager.getInstance().isInAction());
			break;
		//登陆页面回调
		case 1001:
			String uid = AccountHelper.getUid();
			Logger.debug("jsmith.AutoSaveFragment", "scheduleSync()  uid = {?}", new Object[]{uid});
			// If login was abandoned the list reloads without syncing; otherwise a manual sync
			// starts.
			if (!account.isLogin()) {
				isReadyToSync = false;
				isManualSync = false;
				loadFavoritesAsync(false);
			} else {
				scheduleSync2();
			}
			
			break;
		}
	}

	private void startSync(String uid, boolean isAction) {
		Logger.debug("jsmith.AutoSaveFragment", "doSync()  uid = {?}, isManualAction={?}", new Object[]{uid, isAction});
		// Without a uid nothing happens, not even a toast.
		if (TextUtils.isEmpty(uid)) {
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(getNodeContext())) {
			ToastHelper
					.show(AppContextHolder2.application.getResources().getString(
							R.string.ic_net_error_tipinfo));
		} else if (!FavoriteDataManager.getInstance().isInAction()) {
			// Manual (true) syncs show toasts on success or failure; automatic ones from onResume
			// stay silent.
			isManualSync = isAction;
			if (presenter != null) {
				if (presenter instanceof SavePresenterImpl) {
					SavePresenterImpl savePresenter = (SavePresenterImpl) presenter;
					if (savePresenter.syncButton != null) {
						// The button stays unclickable while the spinner runs; stopSyncAnimation
						// is the path that ends the spinner.
						savePresenter.syncButton.setClickable(false);
						savePresenter.syncButton.setImageResource(R.drawable.auto_webview_loading_icon,
								R.drawable.auto_webview_loading_icon);
						SkinManager.getInstance().applySkin(savePresenter.syncButton);
						savePresenter.syncAnimation = AnimationUtils.loadAnimation(
								AppContextHolder2.application.getBaseContext(), R.anim.auto_save_sync_anim);
						savePresenter.syncAnimation.setInterpolator(new LinearInterpolator());
					}
					savePresenter.syncButton.startAnimation(savePresenter.syncAnimation);
				}
			}
			presenter.setSyncText(getNodeResources().getString(R.string.syncing));
			FavoriteDataManager.getInstance().startSync();
			// Raised after startSync; cleared by every message handler branch, the load callbacks
			// and closeView.
			FavoriteDataManager.getInstance().setInAction(true);
		} else {
			Logger.debug(
					"jsmith.AutoSaveFragment",
					"isSyncing ={?}, isAction={?}",
					new Object[]{FavoriteDataManager.getInstance().isSyncing(),
					FavoriteDataManager.getInstance().isInAction()});
		}
	}
	
	public final boolean isHomeSet() {
		// Relies on refreshHomeLabel writing the exact placeholder "点击设置" when no home is set.
		return !TextUtils.equals(presenter.getHomeText(), "点击设置");
	}
	
	public final boolean isCompanySet() {
		return !TextUtils.equals(presenter.getCompanyText(), "点击设置");
	}
	
	//更新同步时间
	private void refreshLastSyncTime() {
		String timeStamp = sharePreference.getStringValue(
				MapSharePreference.SharePreferenceKeyEnum.last_sync_time, "");
		Logger.debug("jsmith.AutoSaveFragment", "showLastSyncTime()  timeStamp = {?}", new Object[]{timeStamp});
		// Logged out, or no sync recorded yet, shows the unsynced text; otherwise the hint plus
		// the stored time, e.g. hint + "2020-01-01 08:00:00" in dateTimeFormat.
		if (!account.isLogin() || TextUtils.isEmpty(timeStamp)) {
			Logger.debug("jsmith.AutoSaveFragment", "showLastSyncTime()  timeStamp = {?} R.string.fav_unsyn",
					new Object[]{timeStamp});
			presenter.setSyncText(getNodeResources().getString(
							R.string.fav_unsyn));
		} else {
			presenter.setSyncText(getNodeResources().getString(
						R.string.last_sync_hint)+ timeStamp);
		}
		
		// Every sync-text refresh also stops the spinner.
		if (presenter != null && presenter instanceof SavePresenterImpl) {
			((SavePresenterImpl) presenter).stopSyncAnimation();
		}
	}
	
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss SSS", Locale.getDefault());
	
	/**
	 * Bound to the looper of the thread that builds the fragment; all view updates from sync and
	 * load callbacks run here.
	 */
	final class MessageHandler extends Handler {

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			Logger.debug("jsmith.AutoSaveFragment", "handleMessage()  msg.what={?}", new Object[]{msg.what});
			switch (msg.what) {
			case 0:
				// Failure: toast only for manual syncs, then restore the sync text and release the
				// guard.
				if (isManualSync) {
					ToastHelper.show(getString(R.string.fav_unsyn));
					isManualSync = false;
				}
				refreshLastSyncTime();
				FavoriteDataManager.getInstance().setInAction(false);
				break;
			case 1:
				// Safe to unbox because onFinished always sets a Boolean for message 1.
				boolean isShowAnimate = (Boolean) msg.obj;
				if (isClosed) {
					return;
				}
				
				refreshHomeLabel();
				refreshCompanyLabel();

				Logger.debug("jsmith.AutoSaveFragment", "handleMessage()  CATEGORY_FINISHED    time = {?}",
						new Object[]{timeFormat.format(new Date())});
				
				// 通知刷新数据
				Logger.debug("jsmith.AutoSaveFragment", "notifyDataChanged()", new Object[0]);
				if (favoriteDataIds != null) {
					Logger.debug("jsmith.AutoSaveFragment",
									"notifyDataChanged()  favoriteDataIds.size() = {?}",
									new Object[]{favoriteDataIds.size()});
				} else {
					Logger.debug("jsmith.AutoSaveFragment",
							"notifyDataChanged()  favoriteDataIds为null", new Object[0]);
				}
				
				if (favoriteDataIds != null) {
					// The adapter keeps its own id list; it is replaced wholesale, not merged.
					favoriteAdapter.dataIds.clear();
					favoriteAdapter.dataIds.addAll(favoriteDataIds);
					favoriteAdapter.notifyDataSetChanged();
				}
				
				// 更新同步时间
				if (isShowAnimate || isManualSync) {
					refreshLastSyncTime();
				}
				
				// 加载完成
				FavoriteDataManager.getInstance().setInAction(false);
				// 同步操作Toast
				if (isManualSync) {
					ToastHelper.show("同步成功");
					isManualSync = false;
				}
				
				break;
			case 2:
				refreshLastSyncTime();
				((SavePresenter) AutoSaveFragment.this.presenter).setSyncText(getNodeResources().getString(R.string.fav_unsyn));
				if (presenter != null) {
					if (presenter instanceof SavePresenterImpl) {
						((SavePresenterImpl) presenter).stopSyncAnimation();
					}
				}
				
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("buttonFrom", "同步");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				BehaviorLogger.log("P00020", "B001", jsonObject);
				
				startFragment(AutoLoginFragment.class);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Manual sync entry: a logged-out user is sent to the login page instead and the pending
	 * auto-sync is dropped; a logged-in user gets startSync with isAction true.
	 */
	public final void scheduleSync2() {
		String uid = AccountHelper.getUid();
		Logger.debug("jsmith.AutoSaveFragment", "scheduleSync()  uid = {?}", new Object[]{uid});
		
		if (!account.isLogin()) {
			isReadyToSync = false;
			startFragment(AutoLoginFragment.class);
		} else {
			startSync(uid, true);
		}
	}
	
	
	/**
	 * 打开地图搜索页面
	 */
	public final void openPoiSearch(int poiType) {
		// Does nothing without node arguments. The search starts from the "poi" argument or, if
		// absent, a default-named POI at the map center; the result returns as request 1000.
		if (nodeArguments != null) {
			NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.AutoSearchForOtherFragment",
					"com.autonavi.amapauto");
			bundle.putObject("com.autonavi.auto.searchfrom", 1);
			bundle.putObject("FROM_TYPE", poiType);
			POI poi = null;
			if (nodeArguments.containsKey("poi")) {
				poi = (POI) nodeArguments.getObject("poi");
			}
			bundle.putObject("poi", poi == null ? PoiFactory.createPoi(getNodeContext().getString(R.string.poicard_default_name),
							GeoPoint.glGeoPoint2GeoPoint(getMapView().getGlCenter()))
							: poi);
			if (action == 2) {
				bundle.putBoolean("ADD_NEW_FOR_ADD_WAYPOINT", true);
			}
			
			startPageForResult(bundle, 1000);
		}
	}
	
	/**
	 * 按添加类型把新选的点保存为家或公司
	 */
	private void doAddNewPoint(int addPoiType, POI poi) {
		Logger.debug("jsmith.AutoSaveFragment", "doAddNewPoint()", new Object[0]);
		switch (addPoiType) {
		case 16:
			break;
		// 保存常用点
		case 17:
			saveCommonPoint(poi, CommonPointName.HOME);
			break;
		case 18:
			saveCommonPoint(poi, CommonPointName.COMPANY);
			break;
		}
	}
	
	/**
	 * 保存常用地点
	 * 
	 * @param poi
	 * @param commonName
	 */
	private void saveCommonPoint(final POI poi, final String commonName) {
		// A point not yet favorited is set at once; an already favorited one first asks through a
		// dialog, and only confirming re-saves it, updates the map overlay and reloads the list.
		if (poi == null) {
			return;
		}

		final FavoritePOI favoritePoi = poi.as(FavoritePOI.class);
		favoritePoi.setCommonName(commonName);
		final String uuId = FavoriteHelper.getUid();
		//检查之前是否收藏过
		boolean checkIsFavor = FavoriteHelper.isFavorite(poi);
		if (!checkIsFavor) {
			if (commonName.equals(CommonPointName.HOME)) {
				FavoriteNameResolver.setUid(uuId);
				FavoriteNameResolver.setHome(favoritePoi);
				ToastHelper.show(getString(R.string.set_home_company_sucess, AppContextHolder2.application
								.getString(R.string.home)));
			} else if (commonName.equals(CommonPointName.COMPANY)) {
				FavoriteNameResolver.setUid(uuId);
				FavoriteNameResolver.setCompany(favoritePoi);
				ToastHelper.show(getString(R.string.set_home_company_sucess, AppContextHolder2.application
						.getString(R.string.company)));
			}
			refreshHomeLabel();
			refreshCompanyLabel();
		} else {
			// 已收藏过，询问是否重新添加
			NodeAlertDialogFragment.Builder alterBuilder = new NodeAlertDialogFragment.Builder(getNodeContext());
			alterBuilder.setSubtitle("您已收藏过此地点，是否重新添加？");
			NodeAlertDialogFragment.Builder dialogBuilder = alterBuilder.setPositiveButton("确定", new NodeAlertDialogFragment.OnDialogClickListener() {

				@Override
				public void onClick(NodeAlertDialogFragment dialog) {
					BehaviorLogger.log("P00068", "B007");
					FavoriteNameResolver.setUid(uuId);
					FavoriteNameResolver.getFavoritePoi((POI) favoritePoi);
					FavoriteOverlayBLManager.getInstance().updateFavorite(favoritePoi);
					if (commonName.equals(CommonPointName.HOME)) {
						FavoriteNameResolver.setUid(uuId);
						FavoriteNameResolver.setHome(favoritePoi);
						ToastHelper.show(getString(R.string.set_home_company_sucess, AppContextHolder2.application
										.getString(R.string.home)));
					} else if (commonName.equals(CommonPointName.COMPANY)) {
						FavoriteNameResolver.setUid(uuId);
						FavoriteNameResolver.setCompany(favoritePoi);
						ToastHelper.show(getString(R.string.set_home_company_sucess, AppContextHolder2.application
										.getString(R.string.company)));
					}
					
					refreshHomeLabel();
					refreshCompanyLabel();
					loadFavoritesAsync(false);	
				}
			
			}).setNegativeButton("取消", new NodeAlertDialogFragment.OnDialogClickListener() {

                @Override
                public void onClick(NodeAlertDialogFragment dialog) {
                    BehaviorLogger.log("P00068", "B008");
                }
			});
			// Lets the dialog be dismissed without choosing, which saves nothing.
			dialogBuilder.cancelable = true;
			showAlertDialog(dialogBuilder);
			
		}
	}
	
	
	public final void onFavoriteClicked(int position) {
		// Out-of-range positions, e.g. position 3 with 3 ids, return silently.
		if (position < 0 || favoriteDataIds == null
				|| favoriteDataIds.size() <= position) {
			return;
		}
		Integer hashCode = favoriteDataIds.get(position);

		// A stale id can resolve to null, which onPoiSelected ignores.
		FavoritePOI target = FavoriteDataManager.getInstance().getFavorite(
				hashCode.intValue());
		
		onPoiSelected(target);
	}
	
	public final void onPoiSelected(FavoritePOI poi) {
		if (poi == null) {
			return;
		}
		FavoriteNameResolver.setUid(FavoriteHelper.getUid());
		// Uses the detail POI from the resolver, not the list entry; a null result stops here.
		FavoritePOI detailPoi = FavoriteNameResolver.getFavoritePoi(poi);
		
		if (detailPoi == null) {
			Logger.debug("jsmith.AutoSaveFragment", "get detail poi failed",
					new Object[0]);
			return;
		}
		
		if (action == 0) { // 点击查看地图
			String poiName = "";
			if (TextUtils.isEmpty(detailPoi.getCommonName())) {
				if (TextUtils.isEmpty(detailPoi.getCustomName())) {
					poiName = detailPoi.getName();
				} else {
					poiName = detailPoi.getCustomName();
				}
			} else {
				poiName = detailPoi.getCommonName();
			}
			
			NodeFragmentBundle bundle = new NodeFragmentBundle();
			bundle.putObject("currentSelectedPoi", detailPoi);
			// Request 243 makes onFragmentResult reload the list when the map page returns OK.
			startFragmentForResult(AutoSavePointToMapFragment.class, bundle, 243);
		} else if (action == 1) { // 计算路线
			DriveService dirveService = (DriveService) getService(
					"module_service_drive");
			dirveService.planRoute(getPageContext(), detailPoi);
		} else if (action == 2) { // 搜索途径点
			NodeFragmentBundle bundle = new NodeFragmentBundle();
			bundle.putObject("result_poi",  detailPoi);
			// Returns the point to the page that opened this one, then closes.
			setResult(NodeFragment.ResultType.OK, bundle);
			finishFragment();
		}
	}	
}
