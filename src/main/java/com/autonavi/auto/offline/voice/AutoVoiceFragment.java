/*
 * Shows a screen of voice packages in two tabs, the user's voices and voices grouped by category,
 * and lets the user download, pause, cancel, apply or delete each one. On creation it builds the
 * views at once if a success flag was saved or there is no network; otherwise it first requests
 * the voice list behind a cancellable progress dialog with an 8000 ms timeout, and the reply, the
 * cancel or the timeout each lead to initViews, which the initialized flag makes run only once.
 * Row taps go through showVoiceDialog and adapter buttons through doClickCallback, and both
 * dispatch on the voice's numeric status to loadVoice, pauseDownload, cancelDownload, applyVoice
 * or deleteVoice. As the manager's registered download listener, the fragment saves each update
 * through VoiceStore and calls refreshList, which rebinds only the visible tab's adapter on the UI
 * thread.
 */
package com.autonavi.auto.offline.voice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dto.AutoVoiceDto;
import com.autonavi.auto.view.GeneralLeftBar;
import com.autonavi.auto.view.GeneralScrollBtnBar;
import com.autonavi.common.CC;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.sdk.log.LogManager;
import com.iflytek.tts.TtsService.Tts;
import com.iflytek.tts.TtsService.TtsManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoOfflineLog;
import unnamed.CategoryExpandableAdapter;
import unnamed.FooterViewFactory;
import unnamed.VoiceItemCallbacks;
import unnamed.VoiceListAdapter;
import unnamed.VoiceSetListener;
import unnamed.VoiceStateNotifier;
import unnamed.VoiceStore;

public class AutoVoiceFragment extends NodeFragment
		implements
			android.view.View.OnClickListener,
			AutoVoiceDownLoader.DownLoadListener {
	/**
	 * Set to true just before onDownLoadCallback raises the use-confirmation dialog, and set back
	 * to false by each of that dialog's buttons and its cancel, so a second finished download does
	 * not stack another dialog on top.
	 */
	private boolean isDialogShowing = false;
	/**
	 * Set once by initViews; it keeps the view setup and the request-result handling from running
	 * twice when the timeout, the dialog cancel and the server reply race each other.
	 */
	boolean initialized = false;
	/**
	 * Main-looper handler that carries the request timeout; onDestroy clears everything posted to
	 * it.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	private final long timeoutMillis = 8000;// 8s
	ProgressDlg progressDlg;
	/**
	 * Fires only if the list request has not answered within timeoutMillis: it closes the progress
	 * dialog, cancels the request and builds the views from whatever data the manager already
	 * holds. The request callback removes this runnable first, so normally only one of the two
	 * builds the views.
	 */
	Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			if (progressDlg != null) {
				progressDlg.dismiss();
			}
			if (AutoVoiceManager.isRequesting) {
				AutoVoiceManager.getInstance().cancelRequest();
			}
			initViews();
		}
	};

	/**
	 * Tab 1 is the user tab, matching the user button that initViews marks as selected.
	 */
	public AutoVoiceFragment() {
		super();
		currentTab = 1;
		hasRedPoint = false;
		clickDialog = null;
		serviceNumber = 0;
	}

	private View userBtn;
	/**
	 * 1 shows the user list and any other value shows the category list; onClick only ever passes
	 * 1 or 2, and refreshList reads this to choose which adapter to rebind.
	 */
	private int currentTab;
	private View userBottomLine;
	private View listBtn;
	private View bottomLine;
	private ImageView redPointView;
	/**
	 * Mirrors the "AutoVoice_redPoint" preference; switchTab clears both the field and the
	 * preference the first time the category tab is opened.
	 */
	private boolean hasRedPoint;
	private VoiceListAdapter userAdapter;
	private ListView userListView;
	private CategoryExpandableAdapter categoryAdapter;
	private ExpandableListView categoryListView;
	private GeneralScrollBtnBar scrollBar;

	/**
	 * Holds the most recent action dialog from showVoiceDialog, so the confirmation dialogs and a
	 * finished download can close it later.
	 */
	private OfflineDialog.OfflineDialogController clickDialog;
	private Context context;
	/**
	 * Copied from the voice whose action dialog was shown last; a finished download carrying the
	 * same service number closes that dialog.
	 */
	private int serviceNumber;

	private View footerView;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is made clickable so touches on its empty areas are consumed here instead of
		// reaching views behind the fragment.
		final View rootView = inflater.inflate(
				R.layout.auto_voice_fragment, container, false);
		rootView.setClickable(true);
		return rootView;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		AutoOfflineLog.debug(
				"devtag [AutoVoiceFragment] onViewCreated : isTTSRequesting before {?}",
				AutoVoiceManager.isRequesting);
		// isRequesting is static state on the manager, so a request still flagged as running is
		// cancelled before this screen decides whether to start its own.
		if (AutoVoiceManager.isRequesting) {
			AutoVoiceManager.getInstance().cancelRequest();
		}
		this.rootView = rootView;
		context = CC.getApplication().getApplicationContext();
		// Once one request has succeeded, this flag persists in preferences and later visits never
		// hit the network.
		boolean savedIsRequestSuccess = AutoVoiceManager.getInstance().prefs
				.getBoolean("AutoVoice_isRequestSuccess", false);
		if (savedIsRequestSuccess) {
			// 查询记录无需请求网络
			initViews();
		} else {
			int select = NetworkUtil.getCheckNetWork(CC.getApplication()
					.getApplicationContext());
			// With no connection the views are built from stored data right away, with no progress
			// dialog and no timeout.
			if (select == 0) { //无网络
				initViews();
			} else {

				if (progressDlg == null) {
					progressDlg = new ProgressDlg(getActivity(),
							"正在检查最新语音包，请耐心等待");
				}
				// Cancelling the dialog, for example with the back key, does the same as the
				// timeout: it cancels the request and builds the views.
				progressDlg.setCancelable(true);
				progressDlg
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								if (AutoVoiceManager.isRequesting) {
									AutoVoiceManager.getInstance().cancelRequest();
								}
								initViews();
							}
						});
				progressDlg.show();
				// The timeout is posted before the request starts, so even a reply that comes back
				// at once finds it there to remove.
				handler.postDelayed(timeoutRunnable, timeoutMillis);
				AutoVoiceManager.getInstance().requestVoiceList(
						new AutoVoiceManager.RequestCallback() {
							@Override
							public void onRequestResult(final boolean isRequestSuccess) {
								// The callback's thread is not guaranteed, so all UI and state
								// work is moved onto the main thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										AutoOfflineLog
												.debug("devtag [AutoVoiceFragment]  requestVoice requestCallback : isSuccess = {?} ,isTTSRequesting = {?}",
														isRequestSuccess,
														AutoVoiceManager.isRequesting);
										if (handler != null) {
											handler.removeCallbacks(timeoutRunnable);
										}
										// Clearing the static flag keeps later cancelRequest
										// checks, such as the one in timeoutRunnable, from firing
										// after the request has ended.
										AutoVoiceManager.isRequesting = false;
										// If the timeout or the cancel has already built the
										// views, a late reply is dropped completely: the success
										// flag is not saved, nothing is merged and no download is
										// restarted.
										if (!initialized) {
											// Subnames are collected before the downloads are
											// cancelled, because the merge below replaces the
											// voice objects and the restarts must find the voices
											// again by name.
											final List<String> userList = new ArrayList<String>();
											if (isRequestSuccess) {
												AutoVoiceManager
														.getInstance()
														.prefsEditor.putBoolean(
																"AutoVoice_isRequestSuccess",
																true)
														.commit();

												// 记下正在下载或暂停的语音，取消后重新开始下载
												for (AutoVoiceDto dto : AutoVoiceManager.getInstance().allVoices) {
													if (dto != null) {
														final AutoVoice autoVoice = dto
																.getAutoVoice();
														// Only statuses 1 and 2 are recorded; for example, a
														// voice at status 2 before the request is cancelled
														// here and then restarted by loadVoice further down.
														if (autoVoice != null
																&& (autoVoice
																		.getStatus() == 1 || autoVoice
																		.getStatus() == 2)) {
															userList.add(autoVoice
																	.getSubname());
														}
													}
												}
												// Every voice's download is cancelled, and each
												// cancel callback refreshes the visible list.
												AutoVoiceManager
														.getInstance()
														.cancelDownloads(AutoVoiceManager
																		.getInstance().allVoices,
																new AutoVoiceDownLoader.CancelCallback() {
																	@Override
																	public void onCancel(
																			AutoVoiceManager.EReturnStatus returnStatus) {
																		AutoOfflineLog
																				.debug("devtag [AutoVoiceFragment] requestVoice cancleCallback : status = {?}",
																						returnStatus);
																		refreshList();
																	}
																});
												// 更新数据
												AutoVoiceManager
														.getInstance()
														.updateVoices(VoiceStore
																.getInstance()
																.mergeVoices((AutoVoiceManager
																		.getInstance().serverVoices)));
											}
											// The progress dialog is closed whether the request
											// succeeded or not.
											if (progressDlg != null) {
												progressDlg.dismiss();
											}
											if (isRequestSuccess) {
												for (String userdVoiceName : userList) {
													AutoVoiceDto dto = AutoVoiceManager
															.getInstance().findVoiceBySubname(
																	userdVoiceName);
													loadVoice(dto);
												}
											}
											// initViews runs last, so the adapters are built from
											// the updated voice lists.
											initViews();
										}
									}
								});
							}
						});
			}
		}
		AutoOfflineLog
				.debug("devtag [AutoVoiceFragment] onViewCreated : isTTSRequesting = {?}",
						AutoVoiceManager.isRequesting);
	}

	/**
	 * Builds the tab buttons, both lists, the scroll bar and the left bar, and registers this
	 * fragment as the manager's download listener, which onDestroy clears again. It can be called
	 * from the timeout, the cancel listener and the request result because the initialized flag
	 * turns every call after the first into a no-op.
	 */
	final void initViews() {
		if (!initialized) {
			AutoVoiceManager.getInstance().setDownloadListener(this);
			initialized = true;

			// 初始化数据
			hasRedPoint = AutoVoiceManager.getInstance().prefs
					.getBoolean("AutoVoice_redPoint", false);
			// The footer is added but kept invisible and unclickable, so it takes up space at the
			// end of the list without reacting to taps.
			footerView = FooterViewFactory.createFooterView(context);
			footerView.setClickable(false);
			footerView.setVisibility(View.INVISIBLE);

			// 初始化View.
			userBtn = rootView.findViewById(R.id.auto_voice_user_btn_rl);
			userBtn.setSelected(true);
			userBtn.setOnClickListener(this);
			userBottomLine = rootView.findViewById(R.id.bottom_line_user);
			redPointView = (ImageView) rootView
					.findViewById(R.id.auto_voice_red_point);
			if (hasRedPoint) {
				redPointView.setVisibility(View.VISIBLE);
			} else {
				redPointView.setVisibility(View.GONE);
			}
			// -- 语音列表
			listBtn = rootView.findViewById(R.id.auto_voice_btn_rl);
			listBtn.setOnClickListener(this);
			bottomLine = rootView.findViewById(R.id.bottom_line);

			// Init List
			// -- user
			userListView = (ListView) rootView
					.findViewById(R.id.auto_voice_user_list);
			userListView.addFooterView(footerView);
			// The adapter starts on the manager's current user voices; refreshList later reassigns
			// its data field.
			userAdapter = new VoiceListAdapter(getActivity(), AutoVoiceManager
					.getInstance().getUserVoices());
			userAdapter.actionListener = new VoiceItemCallbacks.OnItemActionListener() {
				@Override
				public void onItemAction(int actionType, int position,
						int childPosition) {
					// actionType 2 为更新操作，需要网络
					if (actionType == 2
							&& NetworkUtil.getCheckNetWork(CC.getApplication()
									.getApplicationContext()) == 0) {
						ToastHelper.showToast("网络不通，语音更新失败");
					} else {
						doClickCallback(actionType, AutoVoiceManager
								.getInstance().getUserVoices().get(position));
					}
				}
			};
			userListView.setAdapter(userAdapter);
			userListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Taps within 500 ms of the previous one are ignored. The size check
							// skips the footer row, whose position equals the number of voices.
							if (!ClickUtil.isFastDoubleClick(500)) {
								if (position < AutoVoiceManager.getInstance().getUserVoices()
										.size()) {
									final AutoVoiceDto autoVoice = AutoVoiceManager
											.getInstance().getUserVoices().get(position);
									AutoOfflineLog
											.debug("devtag [AutoVoiceFragment]  mAutoVoiceUserListView : position = {?} ,autoVoice = {?}",
													position, autoVoice);
									showVoiceDialog(autoVoice);
								}
							}
						}
					});
			// -- category
			categoryListView = (ExpandableListView) rootView
					.findViewById(R.id.auto_voice_list);
			View categoryFooterView = FooterViewFactory.createFooterView(context);
			categoryFooterView.setClickable(false);
			categoryFooterView.setVisibility(View.INVISIBLE);
			categoryListView.addFooterView(categoryFooterView);
			categoryAdapter = new CategoryExpandableAdapter(getActivity(),
					AutoVoiceManager.getInstance().getCategoryVoices(), categoryListView);
			categoryAdapter.actionListener = new VoiceItemCallbacks.OnItemActionListener() {
				@Override
				public void onItemAction(int actionType, int groupPosition,
						int childPosition) {
					// Type 2 gets the same network check as the user list. In addition, any voice
					// whose status is not 4 is stopped with a network toast when offline, so
					// offline only status 4 actions reach doClickCallback.
					if (actionType == 2
							&& NetworkUtil.getCheckNetWork(CC.getApplication()
									.getApplicationContext()) == 0) {
						ToastHelper.showToast("网络不通，语音更新失败");
					} else {
						AutoVoiceDto dto = AutoVoiceManager.getInstance()
								.getCategoryVoices().get(groupPosition)
								.getCategoryList().get(childPosition);
						if (dto != null
								&& dto.getAutoVoice() != null
								&& dto.getAutoVoice().getStatus().intValue() != 4
								&& NetworkUtil.getCheckNetWork(CC.getApplication()
										.getApplicationContext()) == 0) {
							ToastHelper.showToast("网络不通，请检查网络后重试");
						} else {
							doClickCallback(actionType, dto);
						}
					}
				}
			};
			categoryListView.setAdapter(categoryAdapter);
			categoryListView
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
						// Returning true consumes the header click, so tapping a group header
						// never expands or collapses it.
						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							return true;
						}
					});
			categoryListView
					.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
						@Override
						public boolean onChildClick(ExpandableListView parent,
								View v, int groupPosition, int childPosition,
								long id) {
							// After the 500 ms double-tap guard, the child's voice is looked up
							// through group and child index. Returning false leaves the list's
							// default child handling in place.
							if (!ClickUtil.isFastDoubleClick(500)) {
								final AutoVoiceDto autoVoice = AutoVoiceManager
										.getInstance()
										.getCategoryVoices()
										.get(groupPosition)
										.getCategoryList()
										.get(childPosition);
								AutoOfflineLog
										.debug("devtag [AutoVoiceFragment]  mAutoVoiceListView : groupPosition = {?} ,childPosition = {?}",
												groupPosition, childPosition);
								showVoiceDialog(autoVoice);
							}
							return false;
						}
					});
			// -- scroll
			scrollBar = (GeneralScrollBtnBar) rootView
					.findViewById(R.id.auto_voice_scrollbar);
			// -- set
			scrollBar.setScrollTarget(userListView);
			GeneralLeftBar leftBar = (GeneralLeftBar) rootView
					.findViewById(R.id.auto_voice_left_bar);
			GeneralLeftBar.LeftBarItem btn;
			// The left bar has a single item, and selecting it opens the USB information dialog.
			btn = new GeneralLeftBar.LeftBarItem(R.string.auto_u_text,
					R.drawable.auto_voice_usb_icon) {
				@Override
				public void onSelected() {
					showUsbDialog();
				}
			};

			List<GeneralLeftBar.LeftBarItem> list = new ArrayList<GeneralLeftBar.LeftBarItem>();
			list.add(btn);
			leftBar.bindItems(list);
		}
	}

	/**
	 * Switches list visibility, underline bars and scroll target. The first time the category tab
	 * opens, the red point is cleared in the preference and in the field so it stays hidden on
	 * later visits. It ends with refreshList, so the newly shown adapter picks up changes made
	 * while it was hidden.
	 */
	private void switchTab(int tab) {
		currentTab = tab;
		if (currentTab == 1) {
			userListView.setVisibility(View.VISIBLE);
			categoryListView.setVisibility(View.GONE);
			userBottomLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.GONE);
			scrollBar.setScrollTarget(userListView);
		} else {
			userListView.setVisibility(View.GONE);
			categoryListView.setVisibility(View.VISIBLE);
			userBottomLine.setVisibility(View.GONE);
			bottomLine.setVisibility(View.VISIBLE);
			if (hasRedPoint) {
				AutoVoiceManager
						.getInstance()
						.prefsEditor
						.putBoolean("AutoVoice_redPoint", false)
						.commit();
				hasRedPoint = false;
			}
			redPointView.setVisibility(View.GONE);
			scrollBar.setScrollTarget(categoryListView);
		}

		refreshList();
	}

	/**
	 * Posts to the UI thread because download, cancel and voice-set callbacks call it from their
	 * own threads. Only the visible tab's adapter is rebound, and the adapter's data is reassigned
	 * from the manager before notifying.
	 */
	final void refreshList() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (currentTab == 1) {
					userAdapter.data = AutoVoiceManager.getInstance()
							.getUserVoices();
					userAdapter.notifyDataSetChanged();
				} else {
					categoryAdapter.data = AutoVoiceManager.getInstance()
							.getCategoryVoices();
					categoryAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Status 0, 3, 5 and 6 start or resume a download; 1 and 2 pause it; 4 re-downloads for action
	 * type 2, otherwise applies the voice if its usestatus is 0, or opens the action dialog. For
	 * example, status 4 with action type 1 and usestatus 1 goes to showVoiceDialog. Any other
	 * status does nothing.
	 */
	private void doClickCallback(int actionType, AutoVoiceDto dto) {
		int status = dto.getAutoVoice().getStatus();
		AutoOfflineLog.debug(
				"devtag [AutoVoiceFragment]  doClickCallback: voiceStatus = {?}",
				status);
		switch (status) {
			case 0:
			case 3:
			case 5:
			case 6:
				loadVoice(dto);
				break;
			case 1:
			case 2:
				AutoVoiceManager
						.getInstance()
						.pauseDownload(dto,
								new AutoVoiceDownLoader.CancelCallback() {
									@Override
									public void onCancel(
											AutoVoiceManager.EReturnStatus type) {
										AutoOfflineLog
												.debug("devtag [AutoVoiceFragment] initVoice cancleCallback : type = {?}",
														type.name());
										refreshList();
									}
								});
				break;
			case 4:
				if (actionType == 2) {
					loadVoice(dto);
					break;
				}
				if (dto != null && dto.getAutoVoice() != null) {
					if (dto.getAutoVoice().getUsestatus().intValue() == 0) {
						applyVoice(dto);
						break;
					}
					showVoiceDialog(dto);
				}
				break;
			default:
				break;
		}
	}

	private void showVoiceDialog(final AutoVoiceDto dto) {
		if (dto != null && dto.getAutoVoice() != null) {
			// The voice whose voicename is "Resource.irf" gets the default-voice confirmation
			// instead of the action dialog.
			if ("Resource.irf".equals(dto.getAutoVoice().getVoicename())) {
				showUseConfirmDialog(false, dto);
			} else {
				if (dto != null && dto.getAutoVoice() != null) {
					final AutoVoice autoVoice1 = dto.getAutoVoice();
					int status = autoVoice1.getStatus().intValue();
					// Voices at status 0 get no dialog here.
					if (status != 0) {
						// Slot 0 holds the left button's label and slot 1 the right button's; the
						// right button defaults to the cancel-download text, and status 4 replaces
						// it with the delete text.
						final String[] dialogText = new String[2];
						final int mode;

						clickDialog = new OfflineDialog.OfflineDialogController();
						View view = View.inflate(getActivity(),
								R.layout.auto_voice_click_dialog, null);
						Resources res = getActivity().getResources();
						view.setLayoutParams(new LinearLayout.LayoutParams(res
								.getDimensionPixelSize(R.dimen.auto_offline_dialog_width),
								res.getDimensionPixelSize(R.dimen.auto_offline_dialog_height)));
						TextView tvLeft = (TextView) view
								.findViewById(R.id.auto_offline_dialog_left_btn_tv);

						dialogText[1] = context
								.getString(R.string.auto_tts_dialog_text_load_cancle_tts);

						switch (status) {
							case 0:
								dialogText[0] = context
										.getString(R.string.auto_tts_dialog_text_load_tts);
								break;
							case 1:
								dialogText[0] = context
										.getString(R.string.auto_tts_dialog_text_load_pause_tts);
								break;
							case 2:
								dialogText[0] = context
										.getString(R.string.auto_tts_dialog_text_load_pause_tts);
								break;
							case 3:
								dialogText[0] = context
										.getString(R.string.auto_tts_dialog_text_load_continue_tts);
								break;
							case 4:
								// 当前为使用中?
								if (autoVoice1.getUsestatus().intValue() == 1) {
									dialogText[0] = context
											.getString(R.string.auto_tts_dialog_text_use_continue_tts);
								} else {
									dialogText[0] = context
											.getString(R.string.auto_tts_dialog_text_use_now_tts);
								}
								dialogText[1] = context
										.getString(R.string.auto_tts_dialog_text_del_tts);
								break;
							case 5:
								dialogText[0] = context
										.getString(R.string.auto_tts_dialog_text_load_reload_tts);
								break;
							case 6:
								dialogText[0] = context
										.getString(R.string.auto_tts_dialog_text_load_continue_tts);
								break;
						}

						tvLeft.setText(dialogText[0]);
						view.findViewById(R.id.auto_offline_dialog_middle_btn_tv);
						TextView tvRight = (TextView) view
								.findViewById(R.id.auto_offline_dialog_right_btn_tv);
						tvRight.setText(dialogText[1]);

						View leftLl = view
								.findViewById(R.id.auto_offline_dialog_left_btn_ll);
						View middleLl = view
								.findViewById(R.id.auto_offline_dialog_middle_btn_ll);
						// The middle button re-downloads through loadVoice and is shown only for a
						// voice at status 4 whose newvoice value is 2.
						if ((autoVoice1.getStatus().intValue() == 4)
								&& (autoVoice1.getNewvoice().intValue() == 2)) {
							middleLl.setVisibility(View.VISIBLE);
						} else {
							middleLl.setVisibility(View.GONE);
						}

						View rightLl = view
								.findViewById(R.id.auto_offline_dialog_right_btn_ll);
						// mode is 2, so the left button picks its action from the voice's status
						// as read at click time.
						mode = 2;

						leftLl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								clickDialog.dismiss();
								if (mode == 1) {
									if (autoVoice1.getUsestatus()
											.intValue() == 0) {
										applyVoice(dto);
									}
								} else {
									// Status 3, 5 and 6 check the network and then start a
									// download whose listener only refreshes the list; 1 and 2
									// pause; 4 applies the voice only when usestatus is 0.
									switch (autoVoice1.getStatus()) {
										case 0: {
											// 开始下载
										}
										case 3:
										case 5:
										case 6:
										{ // 判断网络
											final int select = NetworkUtil
													.getCheckNetWork(CC
															.getApplication()
															.getApplicationContext());
											if (select == 0) { //无网络
												ToastHelper
														.showToast("网络不通，请检查网络后重试");
											} else {
												AutoVoiceManager
														.getInstance()
														.startDownload(dto,
																new AutoVoiceDownLoader.DownLoadListener() {
																	@Override
																	public void onDownLoadCallback(
																			AutoVoiceDownLoader.EDownLoaderCallbackType type,
																			AutoVoiceDto autoVoiceDto) {
																		refreshList();
																	}

																	@Override
																	public void onDownLoadErrorCallback(
																			AutoVoiceDownLoader.EDownLoaderCallbackType type,
																			boolean callbackError,
																			Throwable ex) {
																	}
																});
											}
											break;
										}
										case 1:
										case 2:
										{ // 暂停下载
											AutoVoiceManager
													.getInstance()
													.pauseDownload(dto,
															new AutoVoiceDownLoader.CancelCallback() {
																@Override
																public void onCancel(
																		final AutoVoiceManager.EReturnStatus type) {
																	refreshList();
																}
															});
											break;
										}
										case 4:
										{
											// 当前非使用版本，使用
											if (autoVoice1
													.getUsestatus()
													.intValue() == 0) {
												applyVoice(dto);
											}
										}
									}
								}
							}
						});
						middleLl.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								clickDialog.dismiss();
								loadVoice(dto);
							}
						});
						rightLl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								clickDialog.dismiss();
								// status = 4 时删除语音，否则取消下载
								if (autoVoice1.getStatus() == 4) {
									if (autoVoice1.getServicenumber() == 0) {
										//不能删除
										ToastHelper.showToast("该语音不能被删除");
									} else {
										//可以删除
										deleteVoice(dto);
									}
								} else if (autoVoice1.getStatus() == 1 || autoVoice1.getStatus() == 2
										|| autoVoice1.getStatus() == 3) {
									AutoVoiceManager
											.getInstance()
											.cancelDownload(dto,
													new AutoVoiceDownLoader.CancelCallback() {
														@Override
														public void onCancel(
																AutoVoiceManager.EReturnStatus type) {
															refreshList();
														}
													});
								}
							}
						});

						clickDialog.view = view;
						// Both the back key and a touch outside the dialog close it.
						clickDialog.allowBack = true;
						clickDialog.touchDismiss = true;
						clickDialog.show();
						// Recorded so that a finished download with the same service number can
						// close this dialog in onDownLoadCallback.
						serviceNumber = autoVoice1.getServicenumber();
					}
				}

			}
		}
	}

	/**
	 * Shows an information dialog with title and text from string resources; its only button has
	 * no action of its own.
	 */
	private void showUsbDialog() {
		View v = android.view.View.inflate(CC.getApplication()
				.getApplicationContext(), R.layout.auto_voice_dialog_view, null);
		TextView title = (TextView) v
				.findViewById(R.id.auto_voice_dialog_view_title);
		title.setVisibility(View.VISIBLE);
		TextView content = (TextView) v
				.findViewById(R.id.auto_voice_dialog_view_context);
		content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		String titleText = CC.getApplication().getApplicationContext()
				.getResources().getString(R.string.auto_tts_usb_dialog_title_text);
		String contentText = CC.getApplication().getApplicationContext()
				.getResources().getString(R.string.auto_tts_usb_dialog_context);

		title.setText(titleText);
		content.setText(contentText);

		CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(
				getActivity()).setView(v).setPositiveButton(
				R.string.auto_tts_usb_dialog_click_text,
				new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
					@Override
					public void onClick(NodeAlertDialogFragment dialog) {
					}
				}));
	}

	/**
	 * With isFromDownload true, it offers to use a voice that has just finished downloading. With
	 * false, it is the default-voice dialog: if that voice's usestatus is not 0, only an
	 * acknowledgement is shown, otherwise an offer to use it. Each button and the cancel reset
	 * isDialogShowing, and "use now" also closes clickDialog before applyVoice.
	 */
	private void showUseConfirmDialog(boolean isFromDownload,
			final AutoVoiceDto dto) {
		if (dto != null && dto.getAutoVoice() != null) {
			final AutoVoice autoVoice = dto.getAutoVoice();
			View v = android.view.View
					.inflate(CC.getApplication().getApplicationContext(),
							R.layout.auto_voice_dialog_view, null);
			TextView content = (TextView) v
					.findViewById(R.id.auto_voice_dialog_view_context_gravity_left);
			content.setVisibility(View.VISIBLE);
			TextView oldContent = (TextView) v
					.findViewById(R.id.auto_voice_dialog_view_context);
			oldContent.setVisibility(View.GONE);

			if (autoVoice.getUsestatus().intValue() != 0 && !isFromDownload) {
				// 当前为使用中语音
				content.setText("标准女音为默认语音，\n无法删除。");
				CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(
						CC.getApplication().getApplicationContext()).setView(v)
						.setPositiveButton("我知道了",
								new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
									@Override
									public void onClick(
											NodeAlertDialogFragment dialog) {
										isDialogShowing = false;
									}
								}));
			} else {
				String showText;
				if (isFromDownload) {
					showText = autoVoice.getAutoname() + "语音下载完成，\n是否马上使用？";
				} else {
					showText = "标准女音为默认语音，\n是否马上使用？";
				}
				content.setText(showText);
				CC.startAlertDialogFragment(new NodeAlertDialogFragment.Builder(
						CC.getApplication().getApplicationContext())
						.setView(v)
						.setPositiveButton(
								R.string.auto_tts_dialog_text_use_now_tts,
								new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
									@Override
									public void onClick(
											NodeAlertDialogFragment dialog) {
										if (clickDialog != null) {
											clickDialog.dismiss();
										}
										applyVoice(dto);
										isDialogShowing = false;
									}
								})
						.setNegativeButton("以后再说",
								new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
									@Override
									public void onClick(
											NodeAlertDialogFragment dialog) {
										if (clickDialog != null) {
											clickDialog.dismiss();
										}
										isDialogShowing = false;
									}
								})
						.setOnCancelListener(
								new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
									@Override
									public void onClick(
											NodeAlertDialogFragment dialog) {
										isDialogShowing = false;
									}
								}));
			}
		}
	}
	
	/**
	 * A running download at status 1 or 2 is cancelled, the file is deleted, and the record is
	 * reset to status 0, usestatus 0, loadsize 0 and version "0.0" and saved. If the deleted voice
	 * was in use, VoiceStore's default voice is marked in use and applied, so some voice stays
	 * active.
	 */
	private void deleteVoice(AutoVoiceDto dto) {
		if (dto != null) {
			if (dto.getAutoVoice() == null) {
				ToastHelper.showToast("语音删除失败");
			} else {
				final AutoVoice autoVoice = dto.getAutoVoice();
				int status = autoVoice.getStatus().intValue();
				if (status == 1 || status == 2) {
					AutoVoiceManager
							.getInstance()
							.cancelDownload(dto,
									new AutoVoiceDownLoader.CancelCallback() {
										@Override
										public void onCancel(
												AutoVoiceManager.EReturnStatus type) {
											refreshList();
										}
									});
				}
				
				AutoVoiceManager.getInstance().deleteVoiceFile(autoVoice.getVoicename());
				
				// Read before setUsestatus(0) below overwrites it.
				boolean isUsing = autoVoice.getUsestatus().intValue() == 1 ? true
						: false;
				
				autoVoice.setStatus(0);
				autoVoice.setUsestatus(0);
				autoVoice.setLoadsize(0L);
				autoVoice.setCurrentversion("0.0");
				VoiceStore.getInstance().saveVoice(autoVoice);
				
				if (isUsing) {
					AutoVoiceDto dto0 = VoiceStore
							.getInstance().getDefaultVoice();
					dto0.getAutoVoice().setUsestatus(1);
					applyVoice(dto0);
				}
				
				refreshList();
			}
		}
	}

	/**
	 * Records an action-log code for each recognised subname; the default voice and any unknown
	 * subname log nothing. It then stops speech if a playback is running and asks the manager to
	 * switch voices. Observers are notified only on success, but the list refreshes either way.
	 */
	final void applyVoice(final AutoVoiceDto dto) {
		if (dto != null && dto.getAutoVoice() != null) {
			final AutoVoice autoVoice = dto.getAutoVoice();
			String subName = autoVoice.getSubname();
			// 规划日志:
			if ("morenyuyin".equals(subName)) {
				// 标准
			} else if ("zhouxx".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B003");
			} else if ("linzhilingyuyinauto".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B001");
			} else if ("guodegangyuyin".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B002");
			} else if ("putonghuanan".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B004");
			} else if ("dongbeihua".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B010");
			} else if ("henanhua".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B008");
			} else if ("hunanhua".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B006");
			} else if ("sichuanhua".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B009");
			} else if ("taiwanhua".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B007");
			} else if ("guangdonghua".equals(subName)) {
				LogManager.actionLogAuto("P00054", "B005");
			}

			// 正在播报时先停止播报
			int isPlaying = Tts.JniIsPlaying();
			AutoOfflineLog
					.debug("devtag [AutoVoiceFragment]  setTTS Tts.JniIsPlaying()  = {?}",
							isPlaying);
			if (isPlaying == 1) {
				TtsManager.TTS_Stop();
			}
			AutoVoiceManager.getInstance().setVoice(autoVoice,
					new VoiceSetListener() {
						@Override
						public void onVoiceSet(boolean isSuccess) {
							if (isSuccess) {
								VoiceStateNotifier.getInstance().notifyChanged((Object) null);
							}
							AutoOfflineLog
									.debug("devtag [AutoVoiceFragment]  setTTS IAutoSetVoiceIdListener :isSuccess = {?}",
											isSuccess);
							refreshList();
						}
					});
		}
	}

	/**
	 * Starts or resumes a download with a listener that only refreshes the list and logs errors;
	 * saving the record is done in onDownLoadCallback, not here.
	 */
	final void loadVoice(AutoVoiceDto autoVoiceDto) {
		AutoVoiceManager
				.getInstance()
				.startDownload(autoVoiceDto,
						new AutoVoiceDownLoader.DownLoadListener() {
							@Override
							public void onDownLoadCallback(AutoVoiceDownLoader.EDownLoaderCallbackType type,
									AutoVoiceDto autoVoiceDto) {
								AutoOfflineLog
										.debug("devtag [AutoVoiceFragment] doStartAutoVoice onDownLoadCallback : type = {?}",
												type.name());
								refreshList();
							}

							@Override
							public void onDownLoadErrorCallback(AutoVoiceDownLoader.EDownLoaderCallbackType type,
									boolean callbackError, Throwable ex) {
								AutoOfflineLog
										.debug("devtag [AutoVoiceFragment] doStartAutoVoice onDownLoadErrorCallback : type = {?} ,callbackError = {?} ,\nex = {?}",
												type.name(), callbackError,
												ex.toString());
							}
						});
	}

	/**
	 * The manager's listener is cleared so downloads that keep running after the screen closes no
	 * longer call into this fragment, and every pending post, including timeoutRunnable, is
	 * removed.
	 */
	@Override
	public void onDestroy() {
		AutoVoiceManager.getInstance().setDownloadListener((AutoVoiceDownLoader.DownLoadListener) null);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Each tab button marks itself selected and the other one unselected, keeping the selection in
	 * step with currentTab.
	 */
	@Override
	public void onClick(View v) {
		if (v == userBtn) {
			userBtn.setSelected(true);
			listBtn.setSelected(false);
			switchTab(1);
		} else if (v == listBtn) {
			userBtn.setSelected(false);
			listBtn.setSelected(true);
			switchTab(2);
		}
	}

	/**
	 * A null voice DTO or record only shows a toast. Otherwise each callback saves the record
	 * first. TYPE_FINISH refreshes the list and then, on the UI thread, offers to use the voice;
	 * every other type refreshes, with a toast added only for an MD5 error.
	 */
	@Override
	public final void onDownLoadCallback(final AutoVoiceDownLoader.EDownLoaderCallbackType type,
			final AutoVoiceDto autoVoiceDto) {
		if (autoVoiceDto == null) {
			ToastHelper.showToast("autoVoiceDto == null");
		} else if (autoVoiceDto.getAutoVoice() == null) {
			ToastHelper.showToast("autoVoiceDto.getAutoVoice == null");
		} else {
			AutoOfflineLog.debug(
					"devtag [AutoVoiceFragment] onDownLoadCallback : type = {?}",
					type.name());
			// 更新数据库
			final AutoVoice autoVoice = autoVoiceDto.getAutoVoice();
			VoiceStore.getInstance().saveVoice(
					autoVoiceDto.getAutoVoice());
			if (type == AutoVoiceDownLoader.EDownLoaderCallbackType.TYPE_FINISH) {
				refreshList();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AutoOfflineLog
								.debug("devtag [AutoVoiceFragment] onDownLoadCallback : isShowDialog = {?}",
										isDialogShowing);
						// 屏幕上只出现一个确认使用Dialog
						if (!isDialogShowing) {
							// 如果下载时候的serviceNumber跟当前一致
							if ((autoVoice.getServicenumber().intValue() == serviceNumber)
									&& (clickDialog != null)) {
								clickDialog.dismiss();
							}
							// A voice already in use (usestatus 1) gets no confirmation, and
							// isDialogShowing stays false.
							if (autoVoice.getUsestatus().intValue() != 1) {
								isDialogShowing = true;
								showUseConfirmDialog(true, autoVoiceDto);
							}
						}
					}
				});
			} else {
				if (type == AutoVoiceDownLoader.EDownLoaderCallbackType.TYPE_ERROR_MD5) {
					ToastHelper.showToast("下载失败，请重新下载");
				}
				refreshList();
			}
		}
	}

	/**
	 * Timeout and storage errors get their own toasts, and every other type gets a generic network
	 * message; the list is refreshed in all cases.
	 */
	@Override
	public final void onDownLoadErrorCallback(
			AutoVoiceDownLoader.EDownLoaderCallbackType type,
			boolean callbackError, Throwable ex) {
		if (type == AutoVoiceDownLoader.EDownLoaderCallbackType.TYPE_ERROR_TIMEOUT) {
			ToastHelper.showToast("网络超时，请检查网络后重试");
		} else if (type == AutoVoiceDownLoader.EDownLoaderCallbackType.TYPE_ERROR_UNSTORAGE) {
			ToastHelper.showToast("存储空间不够，请清理数据或切换存储卡后再试");
		} else {
			ToastHelper.showToast("网络错误，请检查网络后重试");
		}
		refreshList();
	}
}
