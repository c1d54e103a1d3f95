/*
 * Drives a menu page that routes to the favorites, messages, settings, offline-map and
 * remote-control pages. It shows the account's name and avatar and keeps three indicators current:
 * the unread-message icon, the offline-data red dots and the remote-control link icon.
 * onViewCreated registers listeners with the offline-prompt, TTS-request and link singletons, plus
 * a broadcast receiver, and onDestroy removes each of them, so the two methods must stay paired.
 * Indicators are recomputed in onResume and again whenever a listener fires. A click on the user
 * row either confirms and runs logout or starts login, then redraws the same views.
 */
package com.autonavi.auto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlBTConnectedFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlBTConnectingFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlIntroductionFragment;
import com.autonavi.auto.remotecontrol.fragment.RemoteControlMainFragment;
import com.autonavi.auto.remotecontrol.logic.RemoteControlManager;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.impl.RoundDrawableFactory;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.map.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.save.fragment.AutoSaveFragment;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.minimap.R;
import com.autonavi.minimap.controller.PushConfig;
import com.autonavi.plugin.PluginManager;
import com.autonavi.common.sdk.http.app.ServerException;
import com.autonavi.sdk.log.LogManager;
import com.autonavi.user.controller.AccountManager;
import com.autonavi.user.network.SNSBaseCallback;
import com.autonavi.user.network.SNSException;
import com.autonavi.user.page.AutoLoginFragment;
import com.autonavi.map.message.fragment.MsgCenterFragment;
import com.autonavi.map.set.AutoSettingFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoEventDispatcher;
import unnamed.BtLinkHelper;
import unnamed.ChangeListener;
import unnamed.CarMsgPusher;
import unnamed.DataDownloadState;
import unnamed.Logger2;
import unnamed.OfflinePromptManager;
import unnamed.PushMessageManager;
import unnamed.TtsRequestManager;
import unnamed.UserInfoManager;
import unnamed.ViewUtil;

public class AutoMoreFragment extends NodeFragment implements View.OnClickListener, LaunchMode.launchModeSingleTask {
    private final String TAG = "chenwei.AutoMoreFr";
    private final int fixedOne = 1;
    /**
     * Reused for every avatar load in loadAvatar2 as the drawable factory passed to CC.bind; the
     * constructor flag is fixed at true.
     */
    private final RoundDrawableFactory avatarDrawableFactory = new RoundDrawableFactory(true);
    private ImageView settingFlag;
    /**
     * Bound to the looper of the thread that constructs the fragment. Message what 1 is posted
     * 5000 ms after a login callback to load the avatar a second time; any other what value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AutoMoreFragment.this.loadAvatar2();
                    return;
                default:
                    return;
            }
        }
    };
    private LinearLayout remoteControlItem;
    private ImageView remoteFlag;
    private LinearLayout favoriteItem;
    /**
     * Created lazily the first time a logout starts and reused after that; dismissProgress closes
     * it when the logout request ends either way.
     */
    ProgressDlg progressDlg;
    private LinearLayout offlineMapItem;
    private ImageView offlineMapFlag;
    private LinearLayout messageItem;
    private ImageView messageIcon;
    private LinearLayout settingItem;
    private TextView userNameText;
    private TextView userHintText;
    private ImageView userHeadPic;
    private View userLine;
    private View userItem;
    /**
     * Offline-data part of the offline-map dot. onResume sets it from DataDownloadState and
     * offline prompt events set it from their bundle, and updateOfflineFlag ORs it with the voice
     * red-point preference.
     */
    private boolean hasRedDot = false;
    private AutoEventDispatcher.OnEventListener offlinePromptListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object data) {
            // Events may be delivered on any thread, so the flag and view updates are posted to
            // the UI thread.
            AutoMoreFragment.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    NodeFragmentBundle arg = (NodeFragmentBundle) data;
                    // Both values default to -1 when the key is absent, which counts as no dot;
                    // only a value of exactly 1 under either key sets the flag. For example, "4"=1
                    // and "7"=0 gives true, while "4" missing and "7"=0 gives false.
                    int isMapRedDot = arg.getInt("4", -1);
                    int isRoadRedDot = arg.getInt("7", -1);
                    if (isMapRedDot == 1 || isRoadRedDot == 1) {
                        AutoMoreFragment.this.hasRedDot = true;
                    } else {
                        AutoMoreFragment.this.hasRedDot = false;
                    }
                    AutoMoreFragment.this.updateOfflineFlag();
                    Logger2.log("offline prompt receive red trigger map = {?},isRoadRedDot = {?}", Integer.valueOf(isMapRedDot), Integer.valueOf(isRoadRedDot));
                }
            });
        }
    };
    /**
     * Registered for the two action strings in onViewCreated. Any matching broadcast re-reads the
     * unread state from the message managers, and the intent itself is only logged.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.log("[AUtoMoreFragment] mMsgReceiver : action = {?}", intent.getAction());
            AutoMoreFragment.this.updateMessageIcon();
        }
    };
    /**
     * Fires on TTS request changes and refreshes both views that read the voice red-point
     * preference, posted to the UI thread because they touch views.
     */
    AutoEventDispatcher.OnEventListener ttsListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public final void onEventOccured(Object obj) {
            Logger2.log("chenwei.AutoMoreFr ttsRequestListener onEventOccured : isTTSRequesting = {?}", Boolean.valueOf(AutoVoiceManager.isRequesting));
            AutoMoreFragment.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AutoMoreFragment.this.updateOfflineFlag();
                    AutoMoreFragment.this.updateRoadRedDot();
                }
            });
        }
    };
    /**
     * The state argument is ignored; the icon is always recomputed from
     * RemoteControlManager.hasConnected.
     */
    private ChangeListener remoteStateListener = new ChangeListener() {
        @Override
        public final void onStateChanged(int state) {
            AutoMoreFragment.this.updateRemoteFlag();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.main_map_menu, container, false);
        // A clickable root consumes touches, so taps on empty parts of the menu do not fall
        // through to views underneath this page.
        contentView.setClickable(true);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every registration in this method has a matching removal in onDestroy. Adding one
        // without the other leaves a singleton holding this fragment after it is destroyed.
        OfflinePromptManager.getInstance().addListener(this.offlinePromptListener);
        TtsRequestManager.getInstance().addListener(this.ttsListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.autonvi.minimap.action.send2car");
        filter.addAction("com.autonvi.minimap.action.pushmessage");
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so onDestroy relies on this line having run.
        registerReceiver(this.msgReceiver, filter);
        view.findViewById(R.id.auto_menu_back_icon).setOnClickListener(new View.OnClickListener() {
            // Simulates a press and release of the back key
            @Override
            public final void onClick(View v) {
                // ACTION_DOWN with KEYCODE_BACK, and the next event is ACTION_UP. Both are sent so
                // the activity sees a complete key press.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                AutoMoreFragment.this.getActivity().dispatchKeyEvent(keyEventDown);
                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                AutoMoreFragment.this.getActivity().dispatchKeyEvent(keyEventUp);
            }
        });
        this.userItem = view.findViewById(R.id.ll_menu_item_user);
        this.userItem.setOnClickListener(this);
        this.userLine = view.findViewById(R.id.user_line);
        this.userHeadPic = (ImageView) view.findViewById(R.id.user_head_pic);
        this.userNameText = (TextView) view.findViewById(R.id.user_name);
        this.userHintText = (TextView) view.findViewById(R.id.user_hint);
        ViewUtil.setupView(view.findViewById(R.id.layout_main_map_menu));
        this.favoriteItem = (LinearLayout) view.findViewById(R.id.ll_menu_item_favorite);
        this.favoriteItem.setOnClickListener(this);
        this.messageItem = (LinearLayout) view.findViewById(R.id.ll_menu_item_message);
        this.messageItem.setOnClickListener(this);
        this.messageIcon = (ImageView) view.findViewById(R.id.auto_menu_message_icon);
        this.offlineMapItem = (LinearLayout) view.findViewById(R.id.ll_menu_item_offlinemap);
        this.offlineMapItem.setOnClickListener(this);
        this.settingItem = (LinearLayout) view.findViewById(R.id.ll_menu_item_setting);
        this.settingItem.setOnClickListener(this);
        this.remoteControlItem = (LinearLayout) view.findViewById(R.id.ll_menu_item_remotecontrol);
        this.remoteControlItem.setOnClickListener(this);
        this.remoteFlag = (ImageView) view.findViewById(R.id.iv_menu_item_remote_flag);
        this.offlineMapFlag = (ImageView) view.findViewById(R.id.iv_menu_item_offlinemap_flag);
        this.settingFlag = (ImageView) view.findViewById(R.id.iv_menu_item_setting_flag);
        // Registered after remoteFlag is looked up, but updateRemoteFlag null-checks the view
        // anyway.
        BtLinkHelper.getInstance().addListener(this.remoteStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All indicators are recomputed on resume, so the page shows current state each time it
        // comes back to the front, whatever the last listener event set.
        updateUserInfo();
        updateMessageIcon();
        boolean isShowRoadRefresh = DataDownloadState.showRoadRefresh();
        boolean isShowMapRefresh = DataDownloadState.showMapRefresh();
        Logger2.log("offline prompt set map red showRoadRefresh = {?} ,showMapRefresh = {?}", Boolean.valueOf(isShowRoadRefresh), Boolean.valueOf(isShowMapRefresh));
        // Either refresh flag alone is enough; hasRedDot is false only when both are false.
        if (isShowRoadRefresh || isShowMapRefresh) {
            this.hasRedDot = true;
        } else {
            this.hasRedDot = false;
        }
        updateOfflineFlag();
        updateRoadRedDot();
        updateRemoteFlag();
    }

    @Override
    public void onDestroy() {
        // Same listener instances as in onViewCreated; removal matches by these references.
        OfflinePromptManager.getInstance().removeListener(this.offlinePromptListener);
        unregisterReceiver(this.msgReceiver);
        TtsRequestManager.getInstance().removeListener(this.ttsListener);
        if (this.remoteStateListener != null) {
            BtLinkHelper.getInstance().removeListener(this.remoteStateListener);
        }
        // The listeners and receiver are removed before the base class teardown runs.
        super.onDestroy();
    }

    /**
     * When logged in, this shows the default photo until the avatar loads and hides the hint and
     * divider. An empty user name falls back to "amap auto". When logged out, it shows
     * the login prompt with the hint and divider visible.
     */
    final void updateUserInfo() {
        if (CC.getAccount().isLogin()) {
            this.userHeadPic.setImageResource(R.drawable.person_center_default_photo);
            String name = UserInfoManager.getInstance().getUserName();
            if (TextUtils.isEmpty(name)) {
                name = "amap auto";
            }
            this.userNameText.setText(name);
            this.userLine.setVisibility(View.GONE);
            this.userHintText.setVisibility(View.GONE);
            // Called after the default photo is set, so the default stays in place when the stored
            // avatar URL is empty.
            loadAvatar2();
            return;
        }
        this.userHeadPic.setImageResource(R.drawable.person_center_not_login_photo);
        this.userLine.setVisibility(View.VISIBLE);
        this.userNameText.setText("点击登录");
        this.userHintText.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the stored avatar URL to the head picture and does nothing when the URL is empty, so
     * the current photo stays. A URL ending in ".jpg&type=m" has that tail rewritten to
     * ".jpg?type=m", for example "a/b.jpg&type=m" becomes "a/b.jpg?type=m". String.replace changes
     * every occurrence, but only the ending is tested. The default photo resource is given to
     * CC.bind alongside the URL.
     */
    private void loadAvatar2() {
        String imageUrl = UserInfoManager.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.endsWith(".jpg&type=m")) {
                imageUrl = imageUrl.replace(".jpg&type=m", ".jpg?type=m");
            }
            Log.i("chenwei.AutoMoreFr", "loadAvatar() url = " + imageUrl);
            CC.bind(this.userHeadPic, imageUrl, this.avatarDrawableFactory, R.drawable.person_center_default_photo);
        }
    }

    /**
     * Picks the red icon when either the send-to-car pusher or the push message manager reports
     * unread messages, otherwise the plain one. The null check covers calls that come before
     * onViewCreated has found the icon.
     */
    final void updateMessageIcon() {
        if (this.messageIcon != null) {
            boolean hasUnRead;
            if (CarMsgPusher.getInstance(getActivity()).hasUnreadMessage() || PushMessageManager.getInstance(getActivity()).hasUnreadMessage()) {
                hasUnRead = true;
            } else {
                hasUnRead = false;
            }
            if (hasUnRead) {
                this.messageIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.auto_mapmenu_icon_message_red_selector));
            } else {
                this.messageIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.auto_mapmenu_icon_message_selector));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When ClickUtil reports a repeat click within the 500 ms window, the click is dropped
        // entirely, so a double tap cannot open two dialogs or pages.
        if (!ClickUtil.isFastDoubleClick(500L)) {
            NodeAlertDialogFragment.Builder alertDialogFragment;
            switch (view.getId()) {
                case R.id.ll_menu_item_user:
                    // The action log records the login state before the click is acted on; a
                    // JSONException only leaves the field out, and the log call still runs.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String loginState;
                        if (CC.getAccount().isLogin()) {
                            loginState = "已登录";
                        } else {
                            loginState = "未登录";
                        }
                        jsonObject.put("isLogin", loginState);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogManager.actionLogAuto("P00005", "B007", jsonObject);
                    // Logged in: a confirmation dialog is shown and logout runs from its positive
                    // button. Logged out: the login task further down starts instead.
                    if (CC.getAccount().isLogin()) {
                        alertDialogFragment = new NodeAlertDialogFragment.Builder(getContext());
                        alertDialogFragment.setTitle("退出登录");
                        alertDialogFragment.setMessage(R.string.sns_log_out);
                        alertDialogFragment.setPositiveButton(R.string.exit_application, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public final void onClick(NodeAlertDialogFragment dialogFragment) {
                                // The logout request is sent before the progress dialog is
                                // prepared, and its Cancelable is captured so that cancelling the
                                // dialog can abort the request.
                                final Callback.Cancelable cancelable = AccountManager.getInstance().logout(new SNSBaseCallback<JSONObject>() {
                                    @Override
                                    public void callback(JSONObject jsonObject) {
                                        AutoMoreFragment.this.dismissProgress();
                                        // On success the cached user info, the saved push login
                                        // uid and both sync markers are emptied. Saved items are
                                        // fetched again and the user row and message icon are
                                        // redrawn in logged-out form.
                                        UserInfoManager.getInstance().clearUserInfo();
                                        PushConfig.saveLoginUID("");
                                        AutoMoreFragment.this.getMapContainer().mapManager.getSaveManager().fetch();
                                        AutoMoreFragment.this.updateUserInfo();
                                        AutoMoreFragment.this.updateMessageIcon();
                                        PluginManager.getApplication().getSharedPreferences("sync_time_file", Context.MODE_PRIVATE).edit().putString("last_sync_ver", "").commit();
                                        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).putStringValue(MapSharePreference.SharePreferenceKeyEnum.last_sync_time, "");
                                    }

                                    @Override
                                    @ServerException.ExceptionType(SNSException.class)
                                    public void error(ServerException e) {
                                        // On failure the dialog is closed and the server message
                                        // is shown as a toast; user info and sync data are left
                                        // untouched.
                                        super.error(e);
                                        AutoMoreFragment.this.dismissProgress();
                                        ToastHelper.showLongToast(e.getMessage());
                                    }
                                });
                                AutoMoreFragment autoMoreFragment = AutoMoreFragment.this;
                                // The dialog is reused across logouts, while the message and
                                // cancel listener are set again each time so the listener refers
                                // to the current request.
                                if (autoMoreFragment.progressDlg == null) {
                                    autoMoreFragment.progressDlg = new ProgressDlg(CC.getTopActivity(), "正在退出...");
                                }
                                autoMoreFragment.progressDlg.updateMessage("正在退出...");
                                autoMoreFragment.progressDlg.setCanceledOnTouchOutside(false);
                                autoMoreFragment.progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public final void onCancel(DialogInterface dialog) {
                                        // When logout returned no Cancelable, cancelling only
                                        // closes the dialog and the request continues.
                                        if (cancelable != null) {
                                            cancelable.cancel();
                                        }
                                    }
                                });
                                autoMoreFragment.progressDlg.show();
                            }
                        });
                        alertDialogFragment.setNegativeButton(com.autonavi.amapauto.R.string.cancel, new NodeAlertDialogFragment.NodeDialogFragmentOnClickListener() {
                            @Override
                            public final void onClick(NodeAlertDialogFragment dialogFragment) {
                            }
                        });
                        CC.startAlertDialogFragment(alertDialogFragment);
                        return;
                    }
                    // Login runs as a task. On a result, the row and message icon refresh at once,
                    // and handler message 1 loads the avatar again 5000 ms later. An error is only
                    // logged.
                    CC.startTask(AutoLoginFragment.class, new com.autonavi.common.Callback<Boolean>() {
                        @Override
                        public void callback(Boolean result) {
                            Logger2.log("[AutoMoreFragment] user login callback：result = {?}", result);
                            AutoMoreFragment.this.updateUserInfo();
                            AutoMoreFragment.this.updateMessageIcon();
                            AutoMoreFragment.this.handler.sendEmptyMessageDelayed(1, 5000);
                        }

                        @Override
                        public void error(Throwable e, boolean isCallbackError) {
                            Logger2.log("[AutoMoreFragment] user login error：callbackError = {?}", Boolean.valueOf(isCallbackError));
                        }
                    });
                    return;
                case R.id.ll_menu_item_favorite:
                    LogManager.actionLogAuto("P00005", "B001");
                    NodeFragmentBundle bundle;
                    bundle = new NodeFragmentBundle();
                    bundle.putInt("param_name_action", 0);
                    startFragment(AutoSaveFragment.class, bundle);
                    return;
                case R.id.ll_menu_item_message:
                    LogManager.actionLogAuto("P00005", "B005");
                    startFragment(MsgCenterFragment.class);
                    return;
                case R.id.ll_menu_item_setting:
                    LogManager.actionLogAuto("P00005", "B002");
                    startFragment(AutoSettingFragment.class);
                    return;
                case R.id.ll_menu_item_offlinemap:
                    LogManager.actionLogAuto("P00005", "B008");
                    startFragment(AutoOfflineManagerFragment.class);
                    return;
                case R.id.ll_menu_item_remotecontrol:
                    LogManager.actionLogAuto("P00005", "B006");
                    RemoteControlManager manager = RemoteControlManager.getInstance();
                    Logger2.logWithTag("byron", "[RemoteControlManager] startRemoteControlFragment getHasConnected:{?}", Boolean.valueOf(manager.hasConnected));
                    // With a live connection, Bluetooth and Wi-Fi both open the connected page; a
                    // None type only logs and opens nothing.
                    if (manager.hasConnected) {
                        Logger2.logWithTag("byron", "[RemoteControlManager] startRemoteControlFragment getConnectionType:{?}", manager.connectionType);
                        if (manager.connectionType == RemoteControlManager.ConnectionType.Bluetooth) {
                            CC.startFragment(RemoteControlBTConnectedFragment.class);
                            return;
                        } else if (manager.connectionType == RemoteControlManager.ConnectionType.Wifi) {
                            CC.startFragment(RemoteControlBTConnectedFragment.class);
                            return;
                        } else {
                            Logger2.logWithTag("RemoteControlManager", "getConnectionType() == ConnectionType.None", new Object[0]);
                            return;
                        }
                    }
                    Logger2.logWithTag("byron", "[RemoteControlManager] startRemoteControlFragment isFirstConnect:{?}", Boolean.valueOf(manager.isFirstConnected()));
                    // Not connected but marked as first connected: the main page opens when the
                    // introduction has been seen, otherwise the introduction page.
                    if (manager.isFirstConnected()) {
                        Logger2.logWithTag("byron", "[RemoteControlManager] startRemoteControlFragment getIsIntroduced:{?}", Boolean.valueOf(manager.isIntroduced()));
                        if (manager.isIntroduced()) {
                            CC.startFragment(RemoteControlMainFragment.class);
                            return;
                        } else {
                            CC.startFragment(RemoteControlIntroductionFragment.class);
                            return;
                        }
                    }
                    // Otherwise the last connection type decides: Bluetooth opens the connecting
                    // page with key_form_more set to true, Wi-Fi calls connectWifi directly
                    // without opening a page, and any other type does nothing.
                    RemoteControlManager.ConnectionType connectionType = manager.connectionType;
                    Logger2.logWithTag("byron", "[RemoteControlManager] startRemoteControlFragment connectionType:{?}", connectionType);
                    if (connectionType == RemoteControlManager.ConnectionType.Bluetooth) {
                        NodeFragmentBundle btDeviceBundle = new NodeFragmentBundle();
                        btDeviceBundle.putBoolean("key_form_more", true);
                        CC.startFragment(RemoteControlBTConnectingFragment.class, btDeviceBundle);
                        return;
                    } else if (connectionType == RemoteControlManager.ConnectionType.Wifi) {
                        manager.connectWifi();
                        return;
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Shows the offline-map dot when hasRedDot or the voice red-point preference is true, and
     * hides it otherwise; for example, hasRedDot false with the preference true still shows it.
     * The null check covers listener calls before onViewCreated binds the view, since the
     * listeners are added before the lookup.
     */
    public final void updateOfflineFlag() {
        if (this.offlineMapFlag != null) {
            boolean isNeedRedDot;
            boolean hasNewVoice = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
            if (this.hasRedDot || hasNewVoice) {
                isNeedRedDot = true;
            } else {
                isNeedRedDot = false;
            }
            if (isNeedRedDot) {
                this.offlineMapFlag.setVisibility(View.VISIBLE);
            } else {
                this.offlineMapFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the same voice preference as updateOfflineFlag, so the settings dot and offline-map
     * dot both appear while it is true. settingFlag is not null-checked here, so callers rely on
     * onViewCreated having bound it.
     */
    public final void updateRoadRedDot() {
        boolean isRoadRedDot = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
        Logger2.log("offline prompt set road red = {?}", Boolean.valueOf(isRoadRedDot));
        if (isRoadRedDot) {
            this.settingFlag.setVisibility(View.VISIBLE);
        } else {
            this.settingFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no logout has created the dialog yet or the dialog is already hidden.
     */
    public final void dismissProgress() {
        if (this.progressDlg != null && this.progressDlg.isShowing()) {
            this.progressDlg.dismiss();
        }
    }

    /**
     * Shows the linked icon when RemoteControlManager.hasConnected is true and the unlinked one
     * otherwise; it is skipped until remoteFlag has been bound.
     */
    private void updateRemoteFlag() {
        boolean isRemoteConnected = true;
        if (this.remoteFlag != null) {
            if (!RemoteControlManager.getInstance().hasConnected) {
                isRemoteConnected = false;
            }
            if (isRemoteConnected) {
                this.remoteFlag.setImageResource(R.drawable.auto_remote_link);
            } else {
                this.remoteFlag.setImageResource(R.drawable.auto_remote_unlink);
            }
        }
    }
}
