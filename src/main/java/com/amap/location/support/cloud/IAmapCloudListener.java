package com.amap.location.support.cloud;

/**
 * Listens to one key of the cloud configuration: onUpdated when its value changes, onDisabled when
 * the key goes away.
 */
public abstract class IAmapCloudListener {
    private final String key;

    public IAmapCloudListener(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void onUpdated();

    public void onDisabled() {
    }
}
