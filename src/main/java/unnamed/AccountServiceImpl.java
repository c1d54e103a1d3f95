package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.common.Callback;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.user.account.model.AccountLogoutResult;
import com.autonavi.minimap.controller.PushConfig;
import com.autonavi.service.api.Account;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's account, registered under "account_service". The signed-in user is the profile that
 * UserInfoManager keeps (in the "user_info" preferences); the login page is opened on the page
 * stack ("fragment_manager_service"). Listeners are told whenever the account changes.
 */
public class AccountServiceImpl implements Account {

    private static final String TAG = "AccountService";
    /** The login page. */
    static final String LOGIN_PAGE = "com.autonavi.map.login.fragment.AutoLoginFrament";
    /** Binding of the car to the account of a uid ("module_user" preferences, ModuleUserServiceImpl.isAccountBound). */
    private static final String KEY_BOUND = "account_bound_";

    private final ServiceRegistry registry;
    private final Map<String, AccountInfoChangedListener> listeners =
            new LinkedHashMap<String, AccountInfoChangedListener>();

    public AccountServiceImpl(ServiceRegistry registry) {
        this.registry = registry;
    }

    private static UserInfoManager users() {
        return UserInfoManager.getInstance();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(users().getUid());
    }

    @Override
    public boolean isLoggedIn() {
        return isLogin();
    }

    @Override
    public String getUid() {
        return orEmpty(users().getUid());
    }

    @Override
    public String getUserId() {
        return getUid();
    }

    @Override
    public String getAccountId() {
        PersonInfo person = users().getPersonInfo();
        if (person == null) {
            return "";
        }
        return TextUtils.isEmpty(person.getBindingmobile()) ? orEmpty(person.getEmail()) : person.getBindingmobile();
    }

    @Override
    public String getUserName() {
        return orEmpty(users().getUserName());
    }

    @Override
    public String getNickname() {
        PersonInfo person = users().getPersonInfo();
        return person == null ? "" : orEmpty(person.getNick());
    }

    @Override
    public String getAvatar() {
        return orEmpty(users().getAvatarUrl());
    }

    @Override
    public void getUserInfo() {
        users().notifyUserInfoChanged();
        notifyChanged();
    }

    @Override
    public void login(Context context, NodeFragmentBundle bundle, int requestCode) {
        Object service = registry.getService("fragment_manager_service");
        if (!(service instanceof IFragmentContainerManager)) {
            Logger2.log(TAG, "no page stack to open the login page on");
            return;
        }
        try {
            Class<? extends NodeFragment> page = Class.forName(LOGIN_PAGE).asSubclass(NodeFragment.class);
            ((IFragmentContainerManager) service).openFragment(page, bundle, requestCode);
        } catch (ClassNotFoundException e) {
            Logger2.log(TAG, "login page {?} not in the app", LOGIN_PAGE);
        }
    }

    @Override
    public void startLogin(Context context, NodeFragmentBundle bundle, int requestCode) {
        login(context, bundle, requestCode);
    }

    @Override
    public void logout() {
        clearUserData();
    }

    @Override
    public void logout(final Callback<AccountLogoutResult> callback) {
        clearUserData();
        final AccountLogoutResult result = new AccountLogoutResult();
        result.code = 1;
        result.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (callback != null) {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(result);
                }
            });
        }
    }

    @Override
    public void clearUserData() {
        boolean wasLoggedIn = isLogin();
        users().clearUserInfo();
        // the push connection's account (UserContentProvider) goes with the user
        PushConfig.saveLoginUID("");
        if (wasLoggedIn) {
            notifyChanged();
        }
    }

    /**
     * Forgets the car's binding to an account (the bindings isAccountBound reads, kept per uid);
     * logout calls it after the user data is gone, so every binding of this car is dropped.
     */
    @Override
    public void clearCarBinding() {
        SharedPreferences prefs = bindings();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(KEY_BOUND)) {
                editor.remove(key);
            }
        }
        editor.apply();
        Logger2.log(TAG, "car binding cleared");
        notifyChanged();
    }

    /** The car was bound to the signed-in user's account. */
    public static void recordCarBinding() {
        bindings().edit().putBoolean(KEY_BOUND + orEmpty(users().getUid()), true).apply();
    }

    private static SharedPreferences bindings() {
        return AppContextHolder2.context.getSharedPreferences("module_user", Context.MODE_PRIVATE);
    }

    /** Forgets the search and destination history; the account keeps no copy of it here. */
    @Override
    public void clearHistory(boolean withCloud) {
        SearchHistoryDao.getInstance().clear();
        Logger2.log(TAG, "history cleared, cloud copy too: {?}", withCloud);
    }

    @Override
    public void addAccountInfoChangedListener(AccountInfoChangedListener listener, String tag) {
        synchronized (listeners) {
            listeners.put(tag, listener);
        }
    }

    @Override
    public void removeAccountInfoChangedListener(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Tells every listener that the account changed. */
    public void notifyChanged() {
        List<AccountInfoChangedListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<AccountInfoChangedListener>(listeners.values());
        }
        for (AccountInfoChangedListener listener : copy) {
            listener.onChanged();
        }
    }
}
