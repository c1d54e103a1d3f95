/*
 * Presenter for a popup panel on the main map. It builds a MoreView through a factory, fills it
 * from the account, user, drive, offline and message services, and routes the view's clicks to
 * services, pages and statistics logs. The constructor creates the view, wires both listener
 * roles, does one refresh, registers a broadcast receiver and joins the map-selection listeners.
 * The receiver and the logout flow then reuse refreshNewsTip, updateAccountState and
 * updateLimitNumber. The isShow flag gates popup closing and back handling, and canDoAnim blocks a
 * second close animation while one is running. Plate restriction data arrives asynchronously
 * through LimitCallback, which compares plate suffixes against the returned number lists.
 */
package com.autonavi.map.main.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.gbl.user.account.model.AccountLogoutResult;
import com.autonavi.service.api.Account;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimationCallback;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AnimUtils;
import unnamed.AutoActivity;
import unnamed.AutoStateBroadcast;
import unnamed.BaseComponentPresenter;
import unnamed.CarMsgManager;
import unnamed.CarMsg;
import unnamed.ComponentManager;
import unnamed.DriveService;
import unnamed.IMoreComponentPresenter;
import unnamed.LimitResult;
import unnamed.MapSelectionListener;
import unnamed.MapSelectionManager;
import unnamed.ModuleServiceAdapter;
import unnamed.MoreView;
import unnamed.MoreViewFactory;
import unnamed.MoreViewListeners;
import unnamed.OfflineModuleService;
import unnamed.PushMessage;
import unnamed.PushMessageManager;
import unnamed.RestrictedAreaService;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.ToolBox;

/**
 * Plays four roles at once: map-selection listener, presenter contract, and both action and state
 * listener of its own view. The constructor registers it as the last two on the view.
 */
public final class MoreComponentPresenter extends BaseComponentPresenter implements MapSelectionListener, IMoreComponentPresenter, MoreViewListeners.ActionListener, MoreViewListeners.StateListener {

    private MoreViewFactory viewFactory;
    /**
     * Container of the fragment, typed as AutoActivity. updateAccountState and updateLimitNumber
     * fetch the account and locator services from it, while most other lookups go through the
     * fragment.
     */
    private AutoActivity serviceRegistry;
    /**
     * Set from outside through setShow and cleared only by resetShowState. While it is false,
     * onPopupClosed does nothing and onBackPressed defers to the base class.
     */
    private boolean isShow;
    private MapSharePreference sharePreference;
    /**
     * Guards registerReceiver and unregisterReceiver, so each call is a no-op when the receiver is
     * already in the requested state.
     */
    private boolean receiverRegistered = false;
    MoreView view;

    AutoNodeFragment fragment;
    Context context;

    /**
     * False only while the close animation started in onPopupClosed is running. isAnimating
     * reports its inverse.
     */
    boolean canDoAnim = true;

    /**
     * The host context of the fragment is later cast to ServiceRegistry in several lookups, so it
     * must implement that interface.
     */
    public MoreComponentPresenter(AutoNodeFragment autoFragment, MoreViewFactory factory) {
        this.fragment = autoFragment;
        this.context = autoFragment.getHostContext();
        this.serviceRegistry = autoFragment.getFragmentContainer();
        this.viewFactory = factory;
        // The view is created with this presenter before any field it reads is needed. Both
        // listener setters and refresh below depend on the view already existing.
        this.view = this.viewFactory.createView(this);
        this.sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.MAP);
        view.setStateListener((MoreViewListeners.StateListener)this);
        view.setActionListener((MoreViewListeners.ActionListener)this);
        // refresh runs before the receiver is registered, so the first news tip and account state
        // come from this call rather than from a broadcast.
        refresh();
        // The receiver field is a field initializer, so it is already assigned when the
        // constructor body reaches this call.
        registerReceiver();
        MapSelectionManager.getInstance().addListener(this);
    }

    /**
     * Re-reads everything the panel shows: item badges and news tip, login state with name and
     * nickname, and the plate together with its restriction lookup.
     */
    @Override
    public final void refresh() {
        updateItemsState();
        // The login flag comes from the fragment's account service, while updateAccountState reads
        // the user name from the container's account service.
        updateAccountState(((Account)this.fragment.getServiceByName("account_service")).isLogin());
        updateLimitNumber();
    }

    /**
     * Both actions lead to the same handling, a news-tip refresh when the map is in the
     * foreground.
     */
    @Override
    public final void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.autonvi.minimap.action.send2car");
            intentFilter.addAction("com.autonvi.minimap.action.pushmessage");
            this.context.registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public final void unregisterReceiver() {
        // Without this guard, unregistering a receiver that is not registered makes Android throw
        // IllegalArgumentException.
        if (receiverRegistered) {
            receiverRegistered = false;
            this.context.unregisterReceiver(this.receiver);
        }
    }

    @Override
    public final void setShow(boolean show) {
        this.isShow = show;
    }

    @Override
    public final boolean isShowing() {
        Logger.logDebug("MoreComponentView", "function:{?} action:{?} callingChain->methodName:{?} params:(mIsShow:{?})", "POI卡片显示", "是否允许显示检测", "isShow", Boolean.valueOf(isShow));
        return isShow;
    }

    /**
     * Returns true while a close animation is running, meaning canDoAnim is false between
     * animateOut starting and its onAnimationEnd callback.
     */
    @Override
    public final boolean isAnimating() {
        Logger.logDebug("[mainmap].MoreComponentPresenter", "function:{?} action:{?} callingChain->methodName:{?} params:(isCanDoAnim:{?})", "POI卡片显示", "是否允许显示检测", "isAnimating", Boolean.valueOf(canDoAnim));
        return !canDoAnim;
    }

    /**
     * Fills the news tip, plate, user badge and offline badge, in that order. The news tip is
     * filled asynchronously, the other three right away.
     */
    private void updateItemsState() {
        refreshNewsTip();


        // The plate read here from the user service goes only to updateCarPlate. The plate shown
        // in the view is set by updateLimitNumber from the drive service.
        String carPlateNumber = ((IModuleUserService) this.fragment.getServiceByName("module_service_user")).getUserCarPlate();
        Logger.logDebug("[mainmap].MoreComponentPresenter", "updateItemsState carPlateNumber: {?}", carPlateNumber);
        updateCarPlate(carPlateNumber);
        updateUserState();
        updateOfflineState();
    }

    /**
     * Message lookup runs off the calling thread through ThreadUtils.execute, and the view update
     * is handed back through ThreadUtils.post. Both runnables capture context and view as locals,
     * so they don't read the fields later.
     */
    final void refreshNewsTip() {
        final Context context = this.context;
        final MoreView moreView = this.view;
        ThreadUtils.execute(new Runnable() {
            @Override
            public final void run() {
                String tip = "";
                // The source is either car messages or push messages, never both. When
                // CarMsgManager is enabled only its latest message counts, otherwise the latest
                // push message does.
                if (!CarMsgManager.getInstance(context).isEnabled()) {
                    PushMessage message = PushMessageManager.getInstance(context).getLatestMessage();
                    if (message != null) {
                        tip = message.content;
                    }
                } else {
                    CarMsg carMessage = CarMsgManager.getInstance(context).getLatestMessage();
                    if (carMessage != null) {
                        tip = carMessage.content;
                    }
                }
                // If neither source has a message, tip stays the empty string, which selects the
                // placeholder branch below.
                final String newTip = tip;
                ThreadUtils.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (moreView != null) {
                            // An empty tip shows the null_news_tip resource with flag false. Any
                            // non-empty content is shown with flag true.
                            if (TextUtils.isEmpty(newTip)) {
                                moreView.setNewsTip(context.getString(R.string.null_news_tip), false);
                            } else {
                                moreView.setNewsTip(newTip, true);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * When logged in, it shows a greeting built from the user name and also refreshes the
     * nickname. When logged out, it shows the click2login text and leaves the nickname untouched.
     */
    final void updateAccountState(boolean isLogin) {
        Account account = (Account) serviceRegistry.getService("account_service");
        if (isLogin) {
            String name = account.getUserName();
            Logger.logDebug("name = {?} ", name);
            // An empty or null user name is replaced by a fixed fallback, so the greeting never
            // ends in a bare comma.
            if (TextUtils.isEmpty(name)) {
                name = "amap auto";
            }
            this.view.setAccountInfo(true, "Hi，" + name);
            updateNickname();
            return;
        }
        this.view.setAccountInfo(false, this.fragment.getString(R.string.click2login));
    }

    /**
     * Reads the plate from the drive service and shows it. Only when a plate exists and the
     * restriction mode is not 1 does it send an async restriction request.
     */
    final void updateLimitNumber() {
        final String plateNo = ((DriveService) this.fragment.getServiceByName("module_service_drive")).getCarPlateNumber();
        Logger.logDebug("[mainmap].MoreComponentPresenter", "carPlateNumber:{?}", plateNo);
        // With no plate, the view's plate is cleared and no request is made, so any earlier limit
        // state is not refreshed here.
        if (TextUtils.isEmpty(plateNo)) {
            this.view.setCarPlate("");
            return;
        }
        this.view.setCarPlate(plateNo);
        if (1 != ((IModuleUserService) this.fragment.getServiceByName("module_service_user")).getRestrictionMode()) {
            // The request is keyed on the latest position. Its adCode is logged before the call,
            // so the position must be available at this point.
            GeoPoint location = ((Locator) this.serviceRegistry.getService("locator_service")).getLatestPosition();
            Logger.logDebug("[mainmap].MoreComponentPresenter", "function:{?} action:{?} callingChain->methodName:{?} params:(adCode:{?})", "我的爱车-限行功能", "请求尾号限行服务", "processLimitNum",
                    Integer.valueOf(location.getAdCode()));
            // LimitCallback keeps the plate sent in the request, so the result is matched against
            // that plate even if the stored plate changes in the meantime.
            RestrictedAreaService.requestLimitInfo(location, plateNo, new LimitCallback(this, plateNo), true);
        }
    }

    private void updateNickname() {
        String nickname = ((Account) this.fragment.getServiceByName("account_service")).getNickname();
        this.view.setNickname(nickname);
    }

    /**
     * Looks up the toolbox registered under "more_top_right" through the host context cast to
     * ServiceRegistry. A null fragment or a missing toolbox ends the call early.
     */
    final void updateCarPlate(String carPlate) {
        Logger.logDebug("[mainmap].MoreComponentPresenter", "carPlateNumber: {?}", carPlate);
        final MoreView moreView = this.view;
        if (fragment == null) {
            return;
        }
        ToolBox toolBox = ((IModuleMapService) ((ServiceRegistry) fragment.getHostContext())
                .getService("module_service_basemap")).getToolBox("more_top_right");
        if (toolBox == null) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {

            }
        });
    }

    /**
     * The user service is looked up through this.context, which must be a ServiceRegistry. A null
     * service leaves the badge unchanged.
     */
    private void updateUserState() {
        IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) this.context).getService("module_service_user");
        if (iModuleUserService != null) {
            // The badge is on if either condition holds. For example, no unread message but a
            // pending update still gives true.
            this.view.setUserState(iModuleUserService.hasUnreadMessage() || iModuleUserService.hasPendingUpdate());
        }
    }

    /**
     * Shows whether the offline service reports a new version, and skips the update when that
     * service is not registered.
     */
    private void updateOfflineState() {
        OfflineModuleService offlineModuleService = (OfflineModuleService) ((ServiceRegistry) this.context)
                .getService("module_service_offline");
        if (offlineModuleService != null) {
            this.view.setOfflineState(offlineModuleService.hasNewVersion());
        }
    }

    @Override
    public final void onFirstItemClick() {
        // Index 1 is selected only when the view exposes a selector. Without one, the click is
        // ignored.
        if (this.view.getItemSelector() != null) {
            this.view.getItemSelector().select(1);
        }
    }

    /**
     * Logs the click together with the current login state. Only a logged-out user is sent into
     * login with the host context and request code 111.
     */
    @Override
    public final void onLoginClick() {
        final Account account = (Account)this.fragment.getServiceByName("account_service");
        boolean isLogin = account.isLogin();
        // put with a boolean key/value declares JSONException, so the catch is required. On
        // failure the log is still sent with whatever params holds.
        JSONObject params = new JSONObject();
        try {
            params.put("isLogin", isLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsLogger2.actionLog("P00005", "B007", params);
        if (!isLogin) {
            account.login(this.fragment.getHostContext(), null,111);
        }
    }

    /**
     * Builds a confirmation dialog. Confirming with a network connection starts an async logout,
     * shows a progress dialog, and on the callback either tears down user state or shows an error
     * tip.
     */
    @Override
    public final void onLogoutClick() {
        StatisticsLogger2.actionLog("P00005", "B010");
        ModuleServiceAdapter adapter = (ModuleServiceAdapter)
                ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
        // The boolean read here decides both the subtitle wording and, after a successful logout,
        // whether the car binding is cleared. The plate string is read only when it is true.
        final boolean accountSyncSettings = adapter.getBooleanValue(16115);
        final String carNumber = accountSyncSettings?adapter.getStringValue(16112):"";

        // With the flag set, carNumber is inserted at both placeholders of the formatted warning.
        // Otherwise the standard sns_log_out text is used.
        String withAutoTips = accountSyncSettings
                ?String.format("退出后将无法同步手机电脑的数据，同时将解绑%1s车企，清空%1s汽车中的高德数据",carNumber,carNumber):
                AppContextHolder.getContext().getString(R.string.sns_log_out);
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(this.context);
        builder.setTitle(this.fragment.getString(R.string.makesure_signout));
        // Lets a touch outside the dialog dismiss it without choosing either button.
        builder.dismissOnTouch = true;
        builder.setSubtitle(withAutoTips);
        builder.setPositiveButton(this.fragment.getString(R.string.click_ok), new NodeAlertDialogFragment.ButtonListener() {
            @Override
            public final void onClick2(NodeAlertDialogFragment dialog) {
                // Without a network connection, only a toast is shown. Logout is not attempted and
                // no progress dialog appears.
                if (!AppContextHolder2.isNetworkConnected()) {
                    ToastUtil.showToast(MoreComponentPresenter.this.context.getString(R.string.network_error_msg));
                } else {
                    final Account account = (Account) MoreComponentPresenter.this.fragment.getServiceByName("account_service");
                    // Both outcomes of logout post their work through ThreadUtils.post, and each
                    // dismisses the progress dialog that is shown right after this call.
                    account.logout(new Callback<AccountLogoutResult>() {
                        @Override
                        public void callback(AccountLogoutResult accountLogoutResult) {
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public final void run() {
                                    // A null view skips the whole cleanup, including clearUserData
                                    // and the later state broadcasts.
                                    if (MoreComponentPresenter.this.view != null) {
                                        MoreComponentPresenter.this.view.dismissProgressDialog();
                                        account.clearUserData();
                                        Logger.logDebug("[User].AccountUtil ", "Cookie_Sessionid doLogout AutoUserInfoHelper.getInst().clearData()");
                                        // Service lookup and start are wrapped so that any
                                        // exception is swallowed and the remaining cleanup still
                                        // runs.
                                        try {
                                            final Intent intent = new Intent();
                                            intent.setClassName(AppContextHolder2.appContext.getPackageName(), "com.autonavi.amapauto.controller.PushService");
                                            intent.setAction("reset");
                                            List<ResolveInfo> queryIntentServices = AppContextHolder2.appContext.getPackageManager().queryIntentServices(intent, 0);
                                            // The reset intent is sent only if the package manager
                                            // resolves a service for it. It is started 500 ms
                                            // later through ThreadUtils.postDelayed.
                                            if (queryIntentServices != null && queryIntentServices.size() > 0) {
                                                ThreadUtils.postDelayed(new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        AppContextHolder2.appContext.startService(intent);
                                                    }
                                                }, 500L);
                                            }
                                        } catch (Exception ignored) {
                                        }

                                        // These calls redraw the panel after user data is cleared:
                                        // logged-out text, fresh news tip, re-read plate and
                                        // restriction, and an empty plate for the toolbox lookup.
                                        MoreComponentPresenter.this.updateAccountState(false);
                                        MoreComponentPresenter.this.refreshNewsTip();
                                        MoreComponentPresenter.this.updateLimitNumber();
                                        MoreComponentPresenter.this.updateCarPlate("");

                                        // The broadcast is limited to a single package by
                                        // setPackage, so other apps do not receive it.
                                        Intent hasReadIntent = new Intent("com.autonvi.minimap.action.send2car_hasread");
                                        hasReadIntent.setPackage("com.autonavi.amapauto");
                                        MoreComponentPresenter.this.context.sendBroadcast(hasReadIntent);

                                        // Writes null for last_sync_ver and uses commit, so the
                                        // write finishes before the state broadcast and the
                                        // user-service notification below.
                                        AppContextHolder2.appContext.getSharedPreferences("sync_time_file", Context.MODE_PRIVATE).edit().putString("last_sync_ver", null).commit();
                                        // Sends the favorites-changed state through the adapter
                                        // service, then notifies the user service of the logout
                                        // with the host registry.
                                        AutoStateBroadcast stateBroadcast = new AutoStateBroadcast();
                                        stateBroadcast.state = AmapAutoState.FAV_NORAML_CHANGE;
                                        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).sendBroadcast(stateBroadcast);
                                        ((IModuleUserService) MoreComponentPresenter.this.fragment.getServiceByName("module_service_user")).onLogout((ServiceRegistry) MoreComponentPresenter.this.fragment.getHostContext());
                                        // The car binding is cleared only when the flag read
                                        // before the dialog opened was true, so a change to that
                                        // setting during the dialog is not seen.
                                        if (accountSyncSettings){
                                            account.clearCarBinding();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void error(final Throwable th, boolean b) {
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (MoreComponentPresenter.this.view != null) {
                                        MoreComponentPresenter.this.view.dismissProgressDialog();
                                        int code;
                                        try {
                                            code = Integer.parseInt(th.getMessage());
                                        } catch (NumberFormatException e) {
                                            code = -1;
                                        }
                                        Logger.logDebug("[User].UserUtils", "getLocalizeStringByCode code = {?}", Integer.valueOf(code));
                                        // map the server error code to a localized message
                                        int messageRes;
                                        // For example, a message of "24" falls into the 14/24/32
                                        // group and shows exception_login_expired. A message of
                                        // "abc" gives -1 and exception_unkown_err.
                                        switch (code) {
                                            // Code 1 is the only case that returns before the
                                            // common showTip call below. It shows an empty tip
                                            // instead of a resource string.
                                            case 1:
                                                ToastUtil.showTip("");
                                                return;
                                            case 3:
                                                messageRes = R.string.invalid_phone_number;
                                                break;
                                            case 4:
                                                messageRes = R.string.exception_signature_err;
                                                break;
                                            case 5:
                                                messageRes = R.string.exception_license_expired;
                                                break;
                                            case 6:
                                            // Codes 6 and 266 share the retry message, so both map
                                            // to the same text.
                                            case 266:
                                                messageRes = R.string.network_error_and_retry;
                                                break;
                                            case 7:
                                                messageRes = R.string.exception_not_found;
                                                break;
                                            case 14:
                                            case 24:
                                            case 32:
                                                messageRes = R.string.exception_login_expired;
                                                break;
                                            case 15:
                                                messageRes = R.string.exception_invalid_username;
                                                break;
                                            case 16:
                                                messageRes = R.string.exception_invalid_uname_pwd;
                                                break;
                                            case 20:
                                                messageRes = R.string.exception_user_already_exist;
                                                break;
                                            case 21:
                                                messageRes = R.string.exception_nick_already_exist;
                                                break;
                                            case 23:
                                                messageRes = R.string.exception_inco_user_pwd;
                                                break;
                                            case 25:
                                                messageRes = R.string.exception_mobile_already_bind;
                                                break;
                                            case 26:
                                                messageRes = R.string.exception_email_already_bind;
                                                break;
                                            case 27:
                                                messageRes = R.string.exception_mobile_not_bind;
                                                break;
                                            case 28:
                                                messageRes = R.string.exception_email_not_bind;
                                                break;
                                            case 30:
                                                messageRes = R.string.exception_pls_relogin;
                                                break;
                                            case 35:
                                                messageRes = R.string.exception_invalid_pwd;
                                                break;
                                            case 36:
                                                messageRes = R.string.exception_weibo_already_bind;
                                                break;
                                            case 39:
                                                messageRes = R.string.exception_weibo_auth_succeed;
                                                break;
                                            case 40:
                                                messageRes = R.string.exception_user_has_weibo;
                                                break;
                                            case 52:
                                                messageRes = R.string.exception_verifycode_expired;
                                                break;
                                            case 53:
                                                messageRes = R.string.exception_incorrect_username;
                                                break;
                                            case 54:
                                                messageRes = R.string.exception_incorrect_email;
                                                break;
                                            case 55:
                                                messageRes = R.string.exception_incorrect_mobile;
                                                break;
                                            case 56:
                                                messageRes = R.string.exception_incorrectpwd;
                                                break;
                                            case 57:
                                                messageRes = R.string.exception_invalid_nick;
                                                break;
                                            case 58:
                                                messageRes = R.string.exception_taobao_has_bind;
                                                break;
                                            case 59:
                                                messageRes = R.string.exception_taobao_auth_succeed;
                                                break;
                                            case 79:
                                                messageRes = R.string.exception_wo_auth_succeed;
                                                break;
                                            case 88:
                                                messageRes = R.string.exception_qq_notbind;
                                                break;
                                            case 89:
                                                messageRes = R.string.exception_qq_bind;
                                                break;
                                            case 90:
                                                messageRes = R.string.exception_qq_same;
                                                break;
                                            case 91:
                                                messageRes = R.string.exception_qq_read_fail;
                                                break;
                                            case 113:
                                                messageRes = R.string.exception_recomments;
                                                break;
                                            case 138:
                                                messageRes = R.string.exception_pls_bind;
                                                break;
                                            case 143:
                                                messageRes = R.string.exception_wx_same;
                                                break;
                                            case 146:
                                                messageRes = R.string.unregister_description;
                                                break;
                                            case 10001:
                                                messageRes = R.string.exception_too_frequently;
                                                break;
                                            case 10002:
                                                messageRes = R.string.exception_too_frequently_hour;
                                                break;
                                            case 10007:
                                                messageRes = R.string.exception_invalid_verifycode;
                                                break;
                                            // Any code not listed, including the -1 fallback,
                                            // shows the generic unknown-error text.
                                            default:
                                                messageRes = R.string.exception_unkown_err;
                                                break;
                                        }
                                        ToastUtil.showTip(AppContextHolder.getContext().getString(messageRes));
                                    }
                                }
                            });
                        }
                    });
                    // The progress dialog is shown after logout has been issued. If the callback
                    // were posted and run first, its dismiss would come before this show.
                    MoreComponentPresenter.this.view.showProgressDialog(MoreComponentPresenter.this.fragment.getActivity(), MoreComponentPresenter.this.fragment.getString(R.string.logouting));
                }
            }
        }).setNegativeButton(R.string.cancel, new NodeAlertDialogFragment.ButtonListener() {
            @Override
            public final void onClick2(NodeAlertDialogFragment dialog) {
                // Cancel only hides the view. It doesn't go through dismissView, so resetView and
                // resetShowState are not run on this path.
                MoreComponentPresenter.this.view.hideView();
            }
        });
        NodeAlertDialogFragment.Builder w = builder;
        // The builder is fully configured before this call, which creates the dialog from it.
        AutoNodeFragment.createAlertDialog(w);
    }

    /**
     * Logs the click, then lets the user service open the account page with the host registry.
     */
    @Override
    public final void onMyAccountClick() {
        StatisticsLogger2.actionLog("P00005", "B005");
        ((IModuleUserService) this.fragment.getServiceByName("module_service_user")).openAccountPage((ServiceRegistry) this.fragment.getHostContext());
    }

    @Override
    public final void onSaveClick() {
        StatisticsLogger2.actionLog("P00005", "B001");
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        // The bundle carries an animation key that the save page can read when it opens.
        nodeFragmentBundle.putString("animation_action", "animation_more2save");
        ((IModuleUserService) this.fragment.getServiceByName("module_service_user")).openSavePage((ServiceRegistry) this.fragment.getHostContext(), nodeFragmentBundle);
    }

    @Override
    public final void onToolboxClick(String toolBoxItemId) {
        Logger.logDebug("[mainmap].MoreComponentPresenter", "AutoMoreViewNew extras :{?}", toolBoxItemId);
        StatisticsLogger2.actionLog("P00005", "B015");
        IModuleUserService iModuleUserService = (IModuleUserService) this.fragment.getServiceByName("module_service_user");
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        // The toolbox id from the view is passed on unchanged under MORE_VIEW_TOOLBOX_KEY.
        nodeFragmentBundle.putString("MORE_VIEW_TOOLBOX_KEY", toolBoxItemId);
        iModuleUserService.openToolbox((ServiceRegistry) this.fragment.getHostContext(), nodeFragmentBundle);
    }

    @Override
    public final void onOfflineClick() {
        StatisticsLogger2.actionLog("P00005", "B008");
        // The offline page is started by its class name string inside the app package, not through
        // a service lookup.
        AutoNodeFragment.startPage(new NodeFragmentBundle("plugin.offline.OfflineDataMainFragment", "com.autonavi.amapauto"));
    }

    @Override
    public final void onUserCenterClick() {
        ((IModuleUserService) this.fragment.getServiceByName("module_service_user")).openUserCenter((ServiceRegistry) this.fragment.getHostContext());
    }

    @Override
    public final void onTrackClick() {
        ((ComponentManager) this.fragment.getServiceByName("component_manager_service")).startComponent("track",
                null);
    }

    /**
     * Opens car-info editing through the user service with the basemap_click_my_car string as its
     * only non-null extra, then logs the statistics action.
     */
    @Override
    public final void onMyCarClick() {
        Logger.logDebug(getClass().getSimpleName(), "function:{?} action:{?} callingChain->methodName:{?} params:({?})", "我的爱车", "点击按钮", "clickMyCar", "Void");
        ((IModuleUserService) this.fragment.getServiceByName("module_service_user"))
                .openCarInfoEdit((ServiceRegistry) this.fragment.getHostContext(), null, AppContextHolder.getContext().getString(R.string.basemap_click_my_car), null);
        StatisticsLogger2.actionLog("P00005", "B009");
    }

    /**
     * Ignores the call unless the panel is shown. It logs a close type chosen from reason, where
     * 1, 2 and 3 get their own labels and any other value, such as 4 from onBackPressed, gets the
     * fallback label.
     */
    @Override
    public final void onPopupClosed(int reason) {
        if (!isShow) return;
        try {
            JSONObject params = new JSONObject();
            if (reason == 1) {
                params.put("type", "点击返回");
            } else if (reason == 2) {
                params.put("type", "左滑手势");
            } else if (reason == 3) {
                params.put("type", "点击地图蒙层关闭");
            } else {
                params.put("type", "自动延时关闭");
            }
            StatisticsLogger2.actionLog("P00005", "B011", params);
            // With animations enabled, the view is dismissed only in the animation's end callback.
            // With them disabled, it is dismissed at once.
            if (AnimUtils.isAnimationEnabled()) {
                // A close request that arrives while an animation is running is dropped, because
                // canDoAnim is already false. Only the first request dismisses.
                if (canDoAnim) {
                    canDoAnim = false;
                    // The 200 is passed to AnimUtils as the animation length argument.
                    // onAnimationEnd restores canDoAnim before dismissing, so a later open can be
                    // closed again.
                    AnimUtils.animateOut(view.getContentView(), new AnimationCallback() {
                        @Override
                        public void onAnimationEnd() {
                            canDoAnim = true;
                            dismissView();
                        }
                    }, 200);
                }
            } else {
                dismissView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the view, resets its contents, then clears isShow and calls view.onHidden.
     * resetShowState comes last so isShow stays true until the view is hidden.
     */
    final void dismissView() {
        this.view.hideView();
        this.view.resetView();
        resetShowState();
    }

    private void resetShowState() {
        this.isShow = false;
        view.onHidden();
    }

    /**
     * While the panel is shown, back closes it with reason 4 and returns TYPE_IGNORE. Otherwise
     * the base class decides.
     */
    @Override
    public final NodeFragment.ON_BACK_TYPE onBackPressed() {
        if (isShow) {
            onPopupClosed(4);
            return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        }
        return super.onBackPressed();
    }

    /**
     * Handles both registered actions the same way. Nothing is refreshed when the fragment is null
     * or the map is in the background, so the tip catches up on the next refresh.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MoreComponentPresenter.this.fragment == null) {
                return;
            }
            if (((IModuleMapService) MoreComponentPresenter.this.fragment.getServiceByName("module_service_basemap")).isMapForeground()) {
                MoreComponentPresenter.this.refreshNewsTip();
            }
        }
    };

    /**
     * Static nested class holding the presenter only through a WeakReference, so a pending
     * restriction request does not keep the presenter reachable. Once it has been collected,
     * callback does nothing.
     */
    static class LimitCallback implements Callback<LimitResult> {

        private WeakReference<MoreComponentPresenter> presenterRef;
        private String plateNo;

        /**
         * plate is the plate the request was sent with, and each match in callback is done against
         * it.
         */
        public LimitCallback(MoreComponentPresenter presenter, String plate) {
            this.presenterRef = new WeakReference(presenter);
            this.plateNo = plate;
        }

        /**
         * Two comma lists are compared against the plate suffix with endsWith, and a match calls
         * setLimitState with false for the primary list or true for the extra list. No match, an
         * empty plate or a collected presenter leaves the view unchanged.
         */
        @Override
        public void callback(LimitResult result) {
            if (this.presenterRef.get() != null && !TextUtils.isEmpty(this.plateNo)) {
                MoreComponentPresenter presenter = this.presenterRef.get();
                String limitNumbers = result.limitNumbers;
                String extraLimitNumbers = result.extraLimitNumbers;
                Logger.logDebug("LimitCallback", "callback plateNo ={?} result ={?} --log by {?}", limitNumbers, result.toString(), "for_test");
                // Restriction time, judged from the current Date, decides the branch. Inside it
                // the primary list is checked before the extras. Outside it a primary match is
                // checked against the extras first.
                if (RestrictedAreaService.isLimitTime(new Date())) {
                    if (!TextUtils.isEmpty(limitNumbers)) {
                        Logger.logDebug("[mainmap].MoreComponentPresenter", "function:{?} action:{?} callingChain->methodName:{?} params:(plateNo:{?})", "我的爱车-限行功能", "当前城市限行尾号", "LimitCallback.callback", limitNumbers);
                        // During restriction time every entry of the primary list is checked.
                        // For example, "1,6" with plate "A12346" matches "6"
                        // and gives setLimitState(plate, false). A single entry such as "6" is
                        // checked the same way.
                        String[] split = limitNumbers.split(",");
                        int i = 0;
                        if (split.length > 0) {
                            while (i < split.length) {
                                String number = split[i];
                                if (!TextUtils.isEmpty(number) && this.plateNo.endsWith(number)) {
                                    presenter.view.setLimitState(this.plateNo, false);
                                    return;
                                }
                                i++;
                            }
                        }
                        // Reached only when no primary entry matched. For example, primary "1,6",
                        // extra "46" and plate "A12346" never get here, because "6" already
                        // matched.
                        if (!TextUtils.isEmpty(extraLimitNumbers)) {
                            String[] extraSplit = extraLimitNumbers.split(",");
                            int extraIndex = 0;
                            while (extraIndex < extraSplit.length) {
                                String extraNumber = extraSplit[extraIndex];
                                if (!TextUtils.isEmpty(extraNumber) && this.plateNo.endsWith(extraNumber)) {
                                    presenter.view.setLimitState(this.plateNo, true);
                                    return;
                                }
                                extraIndex++;
                            }
                            // No extra match leaves the view unchanged, so any earlier limit state
                            // stays on screen.
                            return;
                        }
                        // An empty primary list during restriction time skips this whole branch,
                        // and the outside-time branch is not tried.
                        return;
                    }
                } else if (!TextUtils.isEmpty(limitNumbers)) {
                    // Outside restriction time. For example, primary "1,6", extra "46" and plate
                    // "A12346": "6" matches, then "46" matches the extras, giving
                    // setLimitState(plate, true).
                    Logger.logDebug("[mainmap].MoreComponentPresenter", "function:{?} action:{?} callingChain->methodName:{?} params:(plateNo:{?})", "我的爱车-限行功能", "当前城市限行尾号", "LimitCallback.callback", limitNumbers);
                    String[] numbers = limitNumbers.split(",");
                    // A primary list with a single entry, such as "6", skips this loop, so only
                    // the extra list below can set a state.
                    if (numbers.length > 1) {
                        for (String number : numbers) {
                            if (!TextUtils.isEmpty(number) && this.plateNo.endsWith(number)) {
                                // After a primary match, the extras decide the flag: a matching
                                // extra gives true, otherwise false. An empty extra list gives
                                // false directly.
                                if (!TextUtils.isEmpty(extraLimitNumbers)) {
                                    for (String extraNumber : extraLimitNumbers.split(",")) {
                                        if (!TextUtils.isEmpty(extraNumber) && this.plateNo.endsWith(extraNumber)) {
                                            presenter.view.setLimitState(this.plateNo, true);
                                            return;
                                        }
                                    }
                                }
                                presenter.view.setLimitState(this.plateNo, false);
                                return;
                            }
                        }
                    }
                    // Reached when the primary list has one entry or no primary entry matched.
                    // Only an extra match sets a state here, with true.
                    if (!TextUtils.isEmpty(extraLimitNumbers)) {
                        for (String extraNumber : extraLimitNumbers.split(",")) {
                            if (!TextUtils.isEmpty(extraNumber) && this.plateNo.endsWith(extraNumber)) {
                                presenter.view.setLimitState(this.plateNo, true);
                                return;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void error(Throwable th, boolean z) {
            MoreComponentPresenter presenter = this.presenterRef.get();
        }
    }

    @Override
    public final void onResumeHook() {

    }

}
