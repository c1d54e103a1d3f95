package unnamed;

import com.autonavi.service.api.Account;

/**
 * The phone number of the logged-in user, for forms that ask for a contact number.
 */
public final class UserPhoneHelper {

    private UserPhoneHelper() {
    }

    /**
     * The account name the user logs in with when it is a phone number (digits only); "" when
     * nobody is logged in or the account name is not a phone number.
     */
    public static String getPhoneNumber(ServiceRegistry registry) {
        if (registry == null) {
            return "";
        }
        Object service = registry.getService("account_service");
        if (!(service instanceof Account)) {
            return "";
        }
        Account account = (Account) service;
        if (!account.isLogin()) {
            return "";
        }
        String accountId = account.getAccountId();
        if (accountId == null || accountId.isEmpty()) {
            return "";
        }
        for (int i = 0; i < accountId.length(); i++) {
            if (!Character.isDigit(accountId.charAt(i))) {
                return "";
            }
        }
        return accountId;
    }
}
