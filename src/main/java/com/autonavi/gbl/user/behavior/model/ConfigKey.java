package com.autonavi.gbl.user.behavior.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a user config key (values in BehaviorEnum: ConfigKeyMapviewMode ... ConfigKeyMute).
 */
public final class ConfigKey {

    private ConfigKey() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigKey1 {
    }
}
