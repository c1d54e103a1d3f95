package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.gbl.user.account.model.AccountProfile;
import com.autonavi.gbl.user.account.model.AccountProfileResult;

/**
 * The account as the quick login / register pages use it: the profile being signed in and the
 * request that fetches it from the account server.
 */
public interface AccountService {

    /** Hands out the account service. */
    interface Provider {
        AccountService get();
    }

    void setProfile(AccountProfile profile);

    /** Fetches the profile; the answer goes to callback. */
    void request(Callback<AccountProfileResult> callback);
}
