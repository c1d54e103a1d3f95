package unnamed;

import com.autonavi.gbl.user.account.model.AccountProfileResult;

/**
 * The login session: the profile of the signed-in account, kept as the stored user of
 * UserInfoManager so that it survives a restart. The session is reached through instance.
 */
public final class UserSession {

    /** Hands out the session. */
    public static final class Holder {
        private final UserSession session = new UserSession();

        public UserSession get() {
            return session;
        }
    }

    public static final Holder instance = new Holder();

    private UserSession() {
    }

    /** model becomes the signed-in account (a null model keeps the current one). */
    public void setProfile(AccountProfileModel model) {
        if (model == null || model.profile == null) {
            return;
        }
        AccountProfileResult result = new AccountProfileResult();
        result.profile = model.profile;
        AccountUtil.saveProfile(result, null);
    }

    /** The uid of the signed-in account, or null. */
    public String getUid() {
        return UserInfoManager.getInstance().getUid();
    }
}
