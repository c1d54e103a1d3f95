package com.autonavi.amapauto.jni.deviceadapter;

/**
 * The user's answer to one survey question; optionsIndex is -1 when none was chosen.
 */
public class DevAdapterAnswer {
    public int id;
    public int optionsIndex = -1;

    @Override
    public String toString() {
        return "DevAdapterAnswer{id=" + id + ", optionsIndex=" + optionsIndex + "}";
    }
}
