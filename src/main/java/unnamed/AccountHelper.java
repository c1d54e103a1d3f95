package unnamed;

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

    /** Tells the account's listeners that the account changed (after a login). */
    public static void notifyChanged() {
        Account account = CC.getAccount();
        if (account instanceof AccountServiceImpl) {
            ((AccountServiceImpl) account).notifyChanged();
        }
    }
}
