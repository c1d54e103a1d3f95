package com.autonavi.framework;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面间传递的参数包。值按键保存为对象，不做序列化，所以任何对象（包括回调）都可以放进去。
 * 读取时类型不符或键不存在都返回调用方给的默认值，与 android.os.Bundle 一样。
 * 以页面名和插件包名构造的参数包同时说明要打开或通知的页面。
 */
public class NodeFragmentBundle {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /** 目标页面名，如 "plugin.minimap.MainMapFragment"；普通参数包为 null。 */
    private final String fragmentName;
    /** 目标页面所在插件的包名。 */
    private final String pluginName;

    public NodeFragmentBundle() {
        this(null, null);
    }

    public NodeFragmentBundle(String fragmentName, String pluginName) {
        this.fragmentName = fragmentName;
        this.pluginName = pluginName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Object getObject(String key) {
        return values.get(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    public double getDouble(String key, double defaultValue) {
        Object value = values.get(key);
        return value instanceof Double ? (Double) value : defaultValue;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Serializable getSerializable(String key) {
        Object value = values.get(key);
        return value instanceof Serializable ? (Serializable) value : null;
    }

    public byte[] getByteArray(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NodeFragmentBundle{");
        if (fragmentName != null) {
            sb.append("fragment=").append(fragmentName).append('@').append(pluginName).append(", ");
        }
        return sb.append(values).append('}').toString();
    }
}
