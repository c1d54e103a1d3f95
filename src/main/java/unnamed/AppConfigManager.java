package unnamed;

import com.autonavi.sdk.http.app.ConfigerHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's configuration by key (server conditions, page links...). configMap holds values set
 * while the app runs; a key not set there reads the configured value (ConfigerHelper).
 */
public final class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public final Map<String, Object> configMap = new HashMap<String, Object>() {
        @Override
        public Object get(Object key) {
            if (containsKey(key)) {
                return super.get(key);
            }
            return key == null ? null : ConfigerHelper.getInstance().getKeyValue(key.toString());
        }
    };

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** The value under key as text, or null. */
    public String getString(String key) {
        Object value = configMap.get(key);
        return value != null ? value.toString() : null;
    }
}
