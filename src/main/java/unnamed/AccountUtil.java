package unnamed;

import com.autonavi.gbl.user.account.model.AccountProfile;
import com.autonavi.gbl.user.account.model.AccountProfileResult;
import com.autonavi.service.api.Account;

/**
 * Keeps the signed-in account of the quick login / register pages: a profile from the account
 * server becomes the stored user (UserInfoManager); clearing the login state drops it and the
 * account service ("account_service" of the registry) forgets its user data.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    /** Stores the account of result as the signed-in user. */
    public static void saveProfile(AccountProfileResult result, ServiceRegistry registry) {
        if (result == null || result.profile == null) {
            return;
        }
        AccountProfile profile = result.profile;
        PersonInfo person = new PersonInfo();
        person.setUid(profile.uid);
        person.setUsername(profile.username);
        person.setNick(profile.nickname);
        person.setBindingmobile(profile.mobile);
        person.setEmail(profile.email);
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.setPersonInfo(person);
        if (profile.avatar != null && !profile.avatar.isEmpty()) {
            manager.updateAvatar(profile.avatar);
        }
        manager.save();
    }

    /** Nobody is signed in any more. */
    public static void clearLoginState(ServiceRegistry registry) {
        UserInfoManager.getInstance().clearLoginState();
        Object service = registry == null ? null : registry.getService("account_service");
        if (service instanceof Account) {
            ((Account) service).clearUserData();
        }
    }
}
