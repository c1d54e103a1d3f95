package unnamed;

import com.autonavi.amapauto.framework.TurboConfig;

/**
 * The app's turbo configuration as the surface manager (com.autonavi.eaglet.surfacemng) reads
 * and writes it. The writes go to the app's {@link TurboConfig}.
 */
public interface ITurboConfig {

    /** Whether the value of key (or def when unset) is "1" or "true". */
    boolean isEnabled(String key, String def);

    /** Whether the value of key (or def when unset) is "0" or "false". */
    boolean isDisabled(String key, String def);

    String getString(String key, String def);

    default boolean setString(String key, String value) {
        return TurboConfig.getInstance().setString(key, value);
    }

    /** Writes a function-configuration value. */
    default boolean setFnString(String key, String value) {
        return TurboConfig.getInstance().setStringFuncConfig(key, value);
    }
}
