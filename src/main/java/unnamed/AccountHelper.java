package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.common.CC;
import com.autonavi.service.api.Account;

/**
 * The logged-in account as the favourites pages read it.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    /** The uid of the logged-in account; empty when nobody is logged in. */
    public static String getUid() {
        Account account = CC.getAccount();
        if (account == null || !account.isLogin()) {
            return "";
        }
        String uid = account.getUid();
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    /**
     * Keeps the user a login just signed in as the app's account: the profile is written to the
     * app's preferences, so it stays signed in after a restart.
     */
    public static void update(Context app) {
        UserInfoManager.getInstance().notifyUserInfoChanged();
    }

    /** Tells the account's listeners that the account changed (after a login). */
    public static void notifyChanged() {
        Account account = CC.getAccount();
        if (account instanceof AccountServiceImpl) {
            ((AccountServiceImpl) account).notifyChanged();
        }
    }
}
