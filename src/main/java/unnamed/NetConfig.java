package unnamed;

import android.text.TextUtils;

import com.autonavi.sdk.http.app.ConfigerHelper;

/**
 * The server configuration under the name the account and push code use: the values are those of
 * ConfigerHelper (server addresses and page links by key).
 */
public final class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();

    private NetConfig() {
    }

    public static NetConfig getInstance() {
        return INSTANCE;
    }

    /** The value configured under key, or null. */
    public String getString(String key) {
        return ConfigerHelper.getInstance().getKeyValue(key);
    }

    /** Same as getString. */
    public String getValue(String key) {
        return getString(key);
    }

    /** Which servers the app uses: the configured "net_condition", "public" when none is set. */
    public String getNetCondition() {
        String condition = getString("net_condition");
        return TextUtils.isEmpty(condition) ? "public" : condition;
    }
}
