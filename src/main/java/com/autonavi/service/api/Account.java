package com.autonavi.service.api;

import android.content.Context;

import com.autonavi.common.Callback;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.user.account.model.AccountLogoutResult;

/**
 * The user's account, registered under "account_service": whether a user is logged in, who it
 * is, and logging in and out. Listeners are told whenever the account changes.
 */
public interface Account {

    /** Told whenever the logged-in user or the user's profile changes. */
    interface AccountInfoChangedListener {
        void onChanged();
    }

    boolean isLogin();

    /** Same as isLogin. */
    boolean isLoggedIn();

    /** The user id of the logged-in user, or "" when none is logged in. */
    String getUid();

    /** Same as getUid. */
    String getUserId();

    /** The account name the user logs in with (phone number or mail), or "". */
    String getAccountId();

    String getUserName();

    String getNickname();

    /** The address of the user's picture, or "". */
    String getAvatar();

    /** Asks for the latest profile of the logged-in user; listeners are told when it changed. */
    void getUserInfo();

    /** Opens the login page; its result comes back to the opening page under requestCode. */
    void login(Context context, NodeFragmentBundle bundle, int requestCode);

    /** Same as login. */
    void startLogin(Context context, NodeFragmentBundle bundle, int requestCode);

    /** Logs the user out. */
    void logout();

    /** Logs the user out and calls back with the result. */
    void logout(Callback<AccountLogoutResult> callback);

    /** Forgets the logged-in user's data on this device. */
    void clearUserData();

    /** Forgets the binding of this car to the user's account. */
    void clearCarBinding();

    /** Forgets the user's history; withCloud also drops the copy kept for the account. */
    void clearHistory(boolean withCloud);

    /** The tag names the listener's owner; a second listener under the same tag replaces the first. */
    void addAccountInfoChangedListener(AccountInfoChangedListener listener, String tag);

    void removeAccountInfoChangedListener(String tag);
}
