package com.autonavi.amapauto.jni.deviceadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of the device adapter survey: its id (module and key type packed), title and
 * answer options.
 */
public class DevAdapterQuestion {
    public int id;
    public String title;
    public List<String> listOptions = new ArrayList<>();

    @Override
    public String toString() {
        return "DevAdapterQuestion{id=" + id + ", title=" + title + ", listOptions=" + listOptions + "}";
    }
}
