package unnamed;

import com.autonavi.gbl.user.account.model.AccountProfile;

/**
 * The signed-in account as the app keeps it: the profile the account server gave.
 */
public class AccountProfileModel {
    public final AccountProfile profile;

    public AccountProfileModel(AccountProfile profile) {
        this.profile = profile;
    }
}
