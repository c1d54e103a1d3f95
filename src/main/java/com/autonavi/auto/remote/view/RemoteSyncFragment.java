/*
 * Runs the screen that syncs offline map data between this device and a car unit over a Wi-Fi
 * socket link. onCreate hooks this fragment's syncCallback into the shared ALinkController
 * singleton and wires SocketServerProvider and a new SyncRequester to the controller's listeners.
 * Callbacks post messages to handler, which keeps the connection flags and the list data. A
 * connect leads to requestVersion, and the version reply leads to either an error panel, crash-log
 * sync or requestDataList. A received list becomes grouped rows whose tasks the user starts one at
 * a time or all at once. onDestroy undoes the same wiring and clears the controller's static
 * instance.
 */
package com.autonavi.auto.remote.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.auto.view.GeneralHeadView;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.auto.view.GenerallHeadRightBtn;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.common.utils.Utils;
import com.autonavi.link.adapter.endian.LittleEndianOutputStream;
import com.autonavi.link.adapter.server.SocketServerProvider;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.OfflineModuleMgr;
import com.autonavi.sdk.log.LogManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ALinkController;
import unnamed.ActionChecker;
import unnamed.AutoAsyncExecutor;
import unnamed.AutoEventBus;
import unnamed.AutoEventDispatcher;
import unnamed.AutoOfflineCityInfo;
import unnamed.DistrictData;
import unnamed.ItemActionListener;
import unnamed.Logger2;
import unnamed.OfflineInitManager;
import unnamed.OfflineTaskManager;
import unnamed.SyncListAdapter;
import unnamed.SyncRequester;
import unnamed.SyncTask;
import unnamed.SyncUtils;

/**
 * Which of the four panels shows is decided only in updateViews, from the boolean flags below.
 * Those flags change in handleMessage and in the refresh path, and every change is followed by an
 * updateViews or refreshHeadButton call.
 */
public class RemoteSyncFragment extends NodeFragment {
	private View guideLayout;
	private View connectLayout;
	private View errorLayout;
	private View contentLayout;
	private TextView versionErrorText;
	private TextView errorTip1Text;
	private TextView errorTip2Text;
	private TextView connectWifiButton;
	private View emptyListLayout;
	private TextView wifiNameText;
	private LinearLayout connectBottomLayout;
	private ExpandableListView listView;
	/**
	 * Package-private so the inner listener classes and syncCallback can redraw it after they
	 * change task statuses.
	 */
	SyncListAdapter adapter;
	private GeneralScrollBtnBar scrollBtnBar;
	private GeneralHeadView headView;
	private GenerallHeadRightBtn headRightButton;
	private NodeAlertDialogFragment.Builder exitDialogBuilder;
	/**
	 * Stored by showNoSpaceDialog so that updateViews can dismiss the dialog once no data list is
	 * held.
	 */
	NodeAlertDialogFragment.Builder noSpaceDialogBuilder;

	private boolean isConnected = false; // 汽机是否已经连接
	private boolean isGettingDataList = false; // 是否已经请求到数据列表
	private boolean isVersionTooLow = false; // 状态变量 是否客户端版本过低
	private boolean isAppVersionTooLow = false; // 状态变量 是否服务端版本过低
	boolean isRefreshEnabled = false; // 刷新按钮是否可用
	/**
	 * Set only by the two version-error messages. While it is true, a "connected" status message
	 * takes the reset branch in handleMessage instead of requesting the version again.
	 */
	private boolean isDataSynced = false; // 协议是否完成同步
	private List<DistrictData> dataList = new ArrayList<DistrictData>(); // 数据列表
	private SyncItemActionListener itemClickListener = new SyncItemActionListener();
	/**
	 * Collects the task ids reported through onTaskAdded, and exitFragment hands them to
	 * OfflineTaskManager.cancelTasks.
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	private ProgressDlg progressDlg;

	/**
	 * Any connectivity broadcast re-runs updateViews, so that before a list arrives the screen
	 * switches between the Wi-Fi guide and the waiting panel as Wi-Fi comes and goes.
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) { // 连接状态发生变化通知UI
				updateViews();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化协议单例
		ALinkController.getInstance().syncCallback = syncCallback ;
		ALinkController controller = ALinkController.getInstance();
		FragmentActivity activity = getActivity();
		// The socket provider gets the controller's data and Wi-Fi listeners, and a fresh
		// requester gets the controller's request and download callbacks. onDestroy and the
		// disconnect branch of handler tear down or rebuild this same wiring, so the three places
		// must stay in step.
		SocketServerProvider.getInstance().init(activity, 0, 0);
		SocketServerProvider.getInstance().setOnWifiDataReceivedListener(controller.wifiDataReceivedListener);
		SocketServerProvider.getInstance().setOnWifiListerner(controller.wifiListener);
		controller.requester = new SyncRequester();
		controller.requester.callback = controller.requestCallback;
		controller.requester.setDownloadListener(controller.downloadListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.auto_remote_sync_fragment, container, false);
		guideLayout = mView.findViewById(R.id.ll_auto_remote_guide);
		connectLayout = mView.findViewById(R.id.ll_auto_remote_connect);
		errorLayout = mView.findViewById(R.id.ll_auto_remote_error);
		contentLayout = mView.findViewById(R.id.rl_auto_remote_content);
		versionErrorText = (TextView) mView.findViewById(R.id.tv_auto_remote_version_error);
		errorTip1Text = (TextView) mView.findViewById(R.id.tv_auto_remote_error_tip1);
		errorTip2Text = (TextView) mView.findViewById(R.id.tv_auto_remote_error_tip2);
		connectWifiButton = (TextView) mView.findViewById(R.id.btn_auto_remote_connect_wifi);
		connectWifiButton.setOnClickListener(new ConnectWifiClickListener());
		emptyListLayout = mView.findViewById(R.id.ll_remote_empty_list);
		wifiNameText = (TextView) mView.findViewById(R.id.tv_auto_remote_wifi_name);
		connectBottomLayout = (LinearLayout) mView.findViewById(R.id.ll_auto_remote_connect_bottom);
		connectBottomLayout.setOnClickListener(new ConnectBottomClickListener());

		listView = (ExpandableListView) mView.findViewById(R.id.lv_remote_sync_list);

		// The adapter is built with the application context rather than the activity.
		adapter = new SyncListAdapter(listView, getActivity().getApplicationContext());
		adapter.itemActionListener = itemClickListener;
		listView.setAdapter(adapter);

		scrollBtnBar = (GeneralScrollBtnBar) mView.findViewById(R.id.bar_remote_scroll);
		scrollBtnBar.setScrollTarget(listView);

		headView = (GeneralHeadView) mView.findViewById(R.id.fl_auto_remote_head_view);
		headRightButton = new GenerallHeadRightBtn(getContext());
		headRightButton.setTextRes(R.string.offline_btn_text_refresh_all);
		headRightButton.setOnClickListener(new RefreshAllClickListener());
		headView.addButton(headRightButton);
		// The head button stays invisible here because isGettingDataList is still false.
		refreshHeadButton();

		// 注册网络连接监听
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here but unregistered only in onDestroy.
		registerReceiver(connectivityReceiver, filter);

		// Must run after every findViewById above, because updateViews touches all of those views
		// and headView.
		updateViews();

		// The progress dialog is shown first and then closed at once when initState is already 3,
		// or given the failure prompt when it is 2. Otherwise it stays up until eventListener sees
		// a later state.
		progressDlg = AutoOfflineUtilClass.showProgressDlg("正在初始化", progressDlg, RemoteSyncFragment.this);

		AutoEventBus.getInstance().register(eventListener);

		if (OfflineInitManager.getInstance().initState == 3) {
			AutoOfflineUtilClass.dismissProgressDlg(progressDlg, RemoteSyncFragment.this);
		} else if (OfflineInitManager.getInstance().initState == 2) {
			progressDlg.setMessage(getString(R.string.auto_offline_init_fail_prompt));
		}

		return mView;
	}

	@Override
	public void onDestroy() {
		// Pending messages are dropped first so that none of them reaches views or the controller
		// during teardown.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		if (connectivityReceiver != null) { // 注销网络连接监听
			unregisterReceiver(connectivityReceiver);
		}
		
		// Clearing the callback stops the controller from calling into this fragment.
		ALinkController.getInstance().syncCallback = null ;
		if (ALinkController.instance != null) {
			ALinkController controller = ALinkController.instance;
			if (controller.requester != null) {
				controller.requester.callback = null;
				controller.requester.setDownloadListener(null);
				// The requester's current task is stopped and the requester closed before its
				// socket listeners are removed and the provider is uninitialised.
				controller.requester.stopCurrentTask();
				controller.requester.close();
			}
			if (controller.timeoutHandler != null) {
				controller.timeoutHandler.removeCallbacksAndMessages(null);
				controller.timeoutHandler = null;
			}
			SocketServerProvider.getInstance().setOnWifiDataReceivedListener(null);
			SocketServerProvider.getInstance().setOnWifiListerner(null);
			SocketServerProvider.getInstance().unInit();
			// Clears the static controller reference once its requester, timeout handler and
			// socket listeners have been released.
			ALinkController.instance = null;
		}
			
		AutoEventBus.getInstance().unregister(eventListener);

		super.onDestroy();
	}

	@Override
	public ON_BACK_TYPE onBackPressed() {
		return ON_BACK_TYPE.TYPE_NORMAL;
	}

	/**监听退出键**/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With active tasks the user must confirm. "Continue" leaves everything running, and
			// "sure" goes through exitFragment. Without active tasks the fragment exits directly.
			if (SyncUtils.hasActiveTasks(ALinkController.getInstance().syncTasks)) { // 是否有下载任务
				exitDialogBuilder = new NodeAlertDialogFragment.Builder(getContext()).setTitle(R.string.auto_remote_exit_dialog_text)
						.setPositiveButton(R.string.auto_remote_exit_dialog_continue_update, new ContinueUpdateListener())
						.setNegativeButton(R.string.auto_remote_exit_dialog_sure, new ExitSureListener());
				CC.startAlertDialogFragment(exitDialogBuilder);
			} else {
				exitFragment();
			}
			// Both branches return true, so the back key never falls through to the superclass.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/** 更新视图状态 **/
	private void updateViews() {
		guideLayout.setVisibility(View.GONE);
		connectLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

		if (isVersionTooLow) { // 客户端版本过低
			errorLayout.setVisibility(View.VISIBLE);
			headView.setTitle(getString(R.string.auto_remote_wifi_waiting));
			headView.setBackIcon(R.drawable.auto_leftbar_back_selector);
			versionErrorText.setText("您的手机客户端版本过低，暂时无法通过此方式升级");
			errorTip1Text.setText("请检测您的手机客户端是否为最新版本");
			errorTip2Text.setText("或直接在数据更新页面更新");
		} else if (isAppVersionTooLow) { // 服务端版本过低
			errorLayout.setVisibility(View.VISIBLE);
			headView.setTitle(getString(R.string.auto_remote_wifi_waiting));
			headView.setBackIcon(R.drawable.auto_leftbar_back_selector);
			versionErrorText.setText("您的高德地图车机版版本过低，暂时无法通过此方式升级");
			errorTip1Text.setText(Html.fromHtml("您可以在<font color=\"#0091ff\">更多</font>><font color=\"#0091ff\">关于</font>页面尝试检测新版本"));
			errorTip2Text.setText("软件升级或直接在数据更新页面更新");
		} else {
			if (isGettingDataList) { // 已获取清单
				boolean isEmpty = false;
				// Only the group of type 102 is checked, which handler case 2 builds from the
				// whole received list. An empty reply gives that group zero items, so the empty
				// panel replaces the list and the scroll buttons are disabled. The current-city
				// group cannot exist in that case.
				for (DistrictData data : dataList) {
					if (data.type == 102 && data.items != null && data.items.size() == 0) {
						isEmpty = true;
						break;
					}
				}
				contentLayout.setVisibility(View.VISIBLE);
				headView.setTitle(getString(R.string.auto_remote_wifi_connect));
				headView.setBackIcon(R.drawable.auto_leftbar_close_selector);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				if (isEmpty) {
					emptyListLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					scrollBtnBar.disableButtons();
				} else {
					emptyListLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					scrollBtnBar.enableButtons();
				}
			} else { // 未获取清单
				if (Utils.isWifiConnect(getContext())) { // Wifi已经连接
					connectLayout.setVisibility(View.VISIBLE);
					headView.setTitle(getString(R.string.auto_remote_wifi_waiting));
					headView.setBackIcon(R.drawable.auto_leftbar_back_selector);
					String wifiName = Utils.getWifiSSID(getContext());
					wifiName = SyncUtils.formatSsid(wifiName);
					wifiNameText.setText(String.format(getString(R.string.auto_remote_wifi_name), wifiName));
				} else { // Wifi尚未连接
					guideLayout.setVisibility(View.VISIBLE);
					headView.setTitle(getString(R.string.auto_remote_wifi_unconnect));
					headView.setBackIcon(R.drawable.auto_leftbar_back_selector);
				}
				// Without a list, any open exit or no-space dialog is closed, for example after
				// the disconnect reset has cleared the data.
				if (exitDialogBuilder != null) {
					exitDialogBuilder.dismissDlg();
				}
				if (noSpaceDialogBuilder != null) {
					noSpaceDialogBuilder.dismissDlg();
				}
			}
			// Reached only outside the two version-error branches, so the head button keeps its
			// previous state on those panels.
			refreshHeadButton();
		}
	}

	/**立即更新按钮**/
	class RefreshAllClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The click is logged before the enabled check, so clicks on a disabled button are
			// logged too.
			LogManager.actionLogAuto("P00065", "B004");
			if (!isRefreshEnabled) { // 按钮不可用
				return;
			}
			// If ActionChecker refuses, only the no-space dialog is shown and no task changes
			// status.
			if (!ActionChecker.allowAction(2)) {
				showNoSpaceDialog();
				return;
			}

			ALinkController help = ALinkController.getInstance();
			if (help.syncTasks != null) {
				// Only tasks that SyncUtils.isRetryable accepts are moved to WAITTING, and then
				// startTasks runs once for the whole batch. Nothing starts when the controller
				// holds no task list.
				for (SyncTask task : help.syncTasks) {
					if (SyncUtils.isRetryable(task)) {
						task.setStatus(BaseSync.DownloadStatus.WAITTING);
					}
				}
				help.startTasks();
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			refreshHeadButton();
		}
	}

	/**设置按钮**/
	final void refreshHeadButton() {
		if (headRightButton != null) {
			if (isGettingDataList) {
				headRightButton.setVisibility(View.VISIBLE);
				if (isConnected) {
					isRefreshEnabled = SyncUtils.canRefresh(ALinkController.getInstance().syncTasks);
					headRightButton.setEnabled(isRefreshEnabled);
				} else {
					headRightButton.setEnabled(false);
				}
			} else {
				headRightButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**"立即连接" 返回车机连接Wifi界面**/
	class ConnectBottomClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			LogManager.actionLogAuto("P00064", "B001");
			Utils.openWifiActivity(getContext());
		}
	}

	/** 返回车机连接Wifi界面**/
	class ConnectWifiClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			LogManager.actionLogAuto("P00063", "B001");
			Utils.openWifiActivity(getContext());
		}
	}

	/**列表项点击监听器**/
	private final class SyncItemActionListener implements ItemActionListener {
		@Override
		public boolean onItemAction(View v) { // 列表项点击事件
			// The task comes from the clicked view's tag. Without one, nothing is logged or
			// started and false is returned.
			SyncTask task = (SyncTask) v.getTag();
			if (task == null) {
				return false;
			}
			// Only the status decides which action code is logged. Statuses not listed log
			// nothing.
			switch (task.getStatus()) {
			case UNDOWNLOAD:
				LogManager.actionLogAuto("P00065", "B001");
				break;
			case IS_UPDATE:
				LogManager.actionLogAuto("P00065", "B002");
				break;
			case RETRY:
				LogManager.actionLogAuto("P00065", "B003");
				break;
			default:
				break;
			}
			// When ActionChecker refuses, the click is still reported as handled with true, but
			// the task is left unchanged.
			if (!ActionChecker.allowAction(1)) {
				showNoSpaceDialog();
				return true;
			}
			ALinkController help = ALinkController.getInstance();
			if (help.requester != null) {
				if (task != null) {
					// Only the clicked task is set to WAITTING before startTasks runs. Nothing
					// starts when the controller has no requester.
					task.setStatus(BaseSync.DownloadStatus.WAITTING);
					help.startTasks();
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			refreshHeadButton();
			return true;
		}
	}

	/** 显示空间不足对话框 **/
	final void showNoSpaceDialog() {
		noSpaceDialogBuilder = new NodeAlertDialogFragment.Builder(getContext()).setTitle(R.string.auto_remote_no_space_dialog_text)
				.setNegativeButton(R.string.auto_remote_no_space_dialog_sure, new NoSpaceSureListener());
		CC.startAlertDialogFragment(noSpaceDialogBuilder);
	}

	class NoSpaceSureListener implements NodeAlertDialogFragment.NodeDialogFragmentOnClickListener {
		@Override
		public void onClick(NodeAlertDialogFragment dialog) {
		}
	}

	class ContinueUpdateListener implements NodeAlertDialogFragment.NodeDialogFragmentOnClickListener {
		@Override
		public void onClick(NodeAlertDialogFragment dialog) {
			// 继续下载 什么都不做
		}
	}

	/** 退出fragment **/
	final void exitFragment() {
		AutoOfflineCityInfo.clear();
		OfflineTaskManager.getInstance().cancelTasks(selectedIds);
		finishFragment();
	}

	class ExitSureListener implements NodeAlertDialogFragment.NodeDialogFragmentOnClickListener {
		@Override
		public void onClick(NodeAlertDialogFragment dialog) {
			exitFragment();
		}
	}

	/** 向车机请求版本号 **/
	private static void requestVersion() {
		ALinkController controller = ALinkController.getInstance();
		if (controller.requester != null) {
			Logger2.log("remote_sync", "[ALinkController] requestVersion", new Object[0]);
			SyncRequester requester = controller.requester;
			try {
				synchronized (requester) {
					if (requester.byteStream == null) {
						requester.byteStream = new ByteArrayOutputStream();
					}
					if (requester.dataStream == null) {
						requester.dataStream = new LittleEndianOutputStream(requester.byteStream);
					}
					requester.byteStream.reset();
					requester.dataStream.writeShort(20);
					requester.dataStream.writeInt(1);
					requester.dataStream.writeInt(5);
					requester.dataStream.flush();
					byte[] data = requester.byteStream.toByteArray();
					if (data != null) {
						SocketServerProvider.getInstance().sendDataRequest(data);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 同步崩溃日志 **/
	private static void syncCrashLog() {
		ALinkController controller = ALinkController.getInstance();
		if (controller.requester != null) {
			Logger2.log("remote_sync", "[ALinkController] syncCrash", new Object[0]);
			SyncRequester requester = controller.requester;
			Logger2.log("remote_sync", "[SyncDataHelp] syncCrashLog", new Object[0]);
			if (requester.crashLogTask == null) {
				requester.crashLogTask = requester.new CrashLogTask();
			}
			if (!requester.crashLogTask.running) {
				AutoAsyncExecutor.execute(requester.crashLogTask);
			}
		}
	}

	/** 向车机请求数据清单 **/
	private static void requestDataList() {
		ALinkController controller = ALinkController.getInstance();
		if (controller.requester != null) {
			Logger2.log("remote_sync", "[ALinkController] requestDatalist", new Object[0]);
			SyncRequester requester = controller.requester;
			try {
				synchronized (requester) {
					if (requester.byteStream == null) {
						requester.byteStream = new ByteArrayOutputStream();
					}
					if (requester.dataStream == null) {
						requester.dataStream = new LittleEndianOutputStream(requester.byteStream);
					}
					requester.byteStream.reset();
					requester.dataStream.writeShort(16);
					requester.dataStream.flush();
					byte[] data = requester.byteStream.toByteArray();
					if (data != null) {
						SocketServerProvider.getInstance().sendDataRequest(data);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each callback in syncCallback lands here. Message 1 carries the connect status, 2 the task
	 * list, 3 and 4 the version errors, 5 a list parse failure and 6 an accepted version. The
	 * usual order is 1, then 6, then 2, with requestVersion and requestDataList sending the
	 * requests in between.
	 */
	private Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {
				isConnected = (Boolean) msg.obj;
				Logger2.log("remote_sync", "WHAT_ON_CONNECT_STATUS_CHANGE: mIsConnect:{?} mIsGetDataList:{?}",
						new Object[]{Boolean.valueOf(isConnected), Boolean.valueOf(isGettingDataList)});
				// The reset runs on a disconnect, and also when a connect arrives after a version
				// error has set isDataSynced.
				if (isConnected && !isDataSynced) {
					requestVersion();
				} else { // 链接断开重置相关状态变量
					if (handler != null) {
						// Drops every queued message, including a list that has not been handled
						// yet.
						handler.removeCallbacksAndMessages(null); // 移除所有的操作
					}
					ALinkController controller = ALinkController.getInstance();
					if (controller.timeoutHandler != null) {
						controller.timeoutHandler.removeCallbacksAndMessages(null);
					}
					if (controller.requester != null) {
						controller.requester.callback = null;
						controller.requester.setDownloadListener(null);
						controller.requester.stopCurrentTask();
						controller.requester.close();
						controller.requester = null;
					}
					if (controller.syncTasks != null) {
						for (SyncTask task : controller.syncTasks) {
							// Only tasks that are still downloading are stopped before the
							// controller's task list is discarded.
							if (task.getStatus() == BaseSync.DownloadStatus.DOWNLOADING) {
								SyncUtils.stopTask(task);
							}
						}
					}
					controller.syncTasks = null;
					// A new requester is wired exactly as in onCreate, so the next connection can
					// send requests again.
					controller.requester = new SyncRequester();
					controller.requester.callback = controller.requestCallback;
					controller.requester.setDownloadListener(controller.downloadListener);
					isConnected = false;
					isGettingDataList = false;
					isVersionTooLow = false;
					isAppVersionTooLow = false;
					isRefreshEnabled = false;
					isDataSynced = false;
					dataList.clear();
					if (listView != null && adapter != null) {
						// The emptied list is given to the adapter, and the adapter is set on the
						// list view again so the groups are rebuilt.
						adapter.setData(dataList);
						listView.setAdapter(adapter);
					}
				}
				updateViews(); // 更新UI
				break;
			}
			case 2: { // 已经获取到数据列表
				Logger2.log("remote_sync", "WHAT_ON_REVEICE_DATALIST_SUCCESS", new Object[0]);
				if (adapter != null) {
					List<SyncTask> data = (List<SyncTask>) msg.obj;
					if (data != null) {
						dataList.clear();
						int currentAdcode = OfflineModuleMgr.getCurrentCityAdcode(); // 获取当前城市
						// A nonpositive current-city adcode falls back to the map centre's adcode.
						// If the centre is null, the value stays nonpositive and a task matches it
						// only if its district reports that code.
						if (currentAdcode <= 0) { // 如果当前城市为空,则获取地图中心点的城市
							GeoPoint mapCenter = getMapView().getMapCenter();
							if (mapCenter != null) {
								currentAdcode = mapCenter.getAdCode();
							}
						}

						// Only the first matching task is used. For example, with three tasks
						// where the second matches, dataList becomes a one-item current-city group
						// followed by an all-cities group holding all three, so the matched task
						// appears twice.
						for (SyncTask task : data) {
							if (task.district.getAdcode() == currentAdcode) {
								DistrictData current = new DistrictData();
								current.title = "当前城市";
								current.type = 100;
								List<SyncTask> items = new ArrayList<SyncTask>();
								items.add(task);
								current.items.clear();
								current.items.addAll(items);
								dataList.add(current);
								break;
							}
						}
						DistrictData allCity = new DistrictData();
						allCity.title = "全部城市";
						allCity.type = 102;
						allCity.items.clear();
						allCity.items.addAll(data);
						dataList.add(allCity);
					}
					// When msg.obj is null, dataList keeps its previous groups, but the screen
					// still switches to the list view.
					adapter.setData(dataList); // 将获取的清单存入adapter的数据源
					isGettingDataList = true;
					updateViews();
				}
				break;
			}
			case 3: { //客户端版本过低
				isVersionTooLow = true;
				// Marking the exchange as done makes a later connect message reset the state
				// instead of requesting the version again.
				isDataSynced = true;
				updateViews();
				break;
			}
			case 5: {// 数据异常
				ToastHelper.showToast("清单解析异常！");
				break;
			}
			case 4: { // 服务端版本过低
				isAppVersionTooLow = true;
				isDataSynced = true;
				updateViews();
				break;
			}
			case 6: { // 同步版本号接收成功
				// arg1 carries the platform value from onReceiveVersionResult. Zero starts
				// crash-log sync, and any other value requests the data list.
				if (msg.arg1 == 0) {
					syncCrashLog();
				} else {
					requestDataList();
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/** 汽机相关回调 **/
	ALinkController.SyncCallback syncCallback = new ALinkController.SyncCallback() {
		@Override
		public final void onConnectStatusChanged(boolean connected) {
			// The status is posted to handler instead of being acted on here, so the flags and
			// views change only inside handleMessage.
			handler.obtainMessage(1, Boolean.valueOf(connected)).sendToTarget();
		}

		@Override
		public final void onReceiveDataList(List<SyncTask> list) {
			// A null list becomes message 5, which only shows the parse-error toast and leaves the
			// current state unchanged.
			if (list != null) {
				handler.obtainMessage(2, list).sendToTarget();
			} else {
				handler.obtainMessage(5).sendToTarget();
			}
		}

		@Override
		public final void onReceiveVersionResult(int result, int platform) {
			Logger2.log("remote_sync", "onReceiveVersionResult:{?} platform:{?}",
					new Object[]{Integer.valueOf(result), Integer.valueOf(platform)});
			// Result 2 maps to message 3 and result 3 to message 4. Any other result maps to
			// message 6. The platform value is passed along as arg1 in every case.
			if (result == 2) {
				handler.obtainMessage(3, platform, 0).sendToTarget();
			} else if (result == 3) {
				handler.obtainMessage(4, platform, 0).sendToTarget();
			} else {
				handler.obtainMessage(6, platform, 0).sendToTarget();
			}
		}

		@Override
		public final void onRequestDataList() {
			// Unlike the other callbacks, this one sends the request directly without going
			// through handler.
			requestDataList();
		}

		@Override
		public final void onProgressChanged() {
			// Progress and status updates only redraw the rows, and the head button is not
			// re-evaluated.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public final void onStatusChanged() {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public final void onTaskAdded(int id) {
			// The id is kept so that exitFragment can cancel the task.
			selectedIds.add(Integer.valueOf(id));
			updateViews();
		}

		@Override
		public final void onTaskFinished() {
			updateViews();
		}

		@Override
		public final void onTaskFailed() {
			updateViews();
		}

		@Override
		public final void onNoSpace() {
			// The views are redrawn before the no-space dialog is opened.
			updateViews();
			showNoSpaceDialog();
		}
	};

	/** 离线地图初始化事件丢列监听器 **/
	private AutoEventDispatcher.OnEventListener eventListener = new AutoEventDispatcher.OnEventListener() {

		@Override
		public void onEventOccured(Object event) {

			// Each event re-checks the offline init state on the UI thread, using the same rules
			// as onCreateView. Unlike onCreateView, the dialog is null-checked before the failure
			// prompt is set.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if (OfflineInitManager.getInstance().initState == 3) {
						AutoOfflineUtilClass.dismissProgressDlg(progressDlg, RemoteSyncFragment.this);
					} else if (OfflineInitManager.getInstance().initState == 2 && progressDlg != null) {
						progressDlg.setMessage(getString(R.string.auto_offline_init_fail_prompt));
					}
				}
			});

		}
	};
}
